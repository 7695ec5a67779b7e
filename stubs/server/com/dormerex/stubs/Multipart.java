package com.dormerex.stubs;

import com.dormerex.core.Decryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A multipart/form-data request body (the app's uploads through ApiClient3): each text part
 * becomes a field, an encrypted JSON part ("enc_data") gives its keys as fields, and each file
 * part is appended to the field of its name as {filename, content} (content as sent: the app's
 * files travel as encrypted Base64 text).
 */
final class Multipart {

    private Multipart() {
    }

    static void addTo(JSONObject fields, String contentType, String body, Decryptor cipher) throws JSONException {
        String boundary = "--" + contentType.replaceFirst("(?s).*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : body.split(boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4).replaceFirst("\r\n$", "");
            String name = headers.replaceFirst("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) {
                fields.append(name, new JSONObject().put("content", content)
                        .put("filename", headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1")));
            } else if (name.equals("enc_data")) {
                JSONObject json = new JSONObject(cipher.decrypt(content));
                for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    fields.put(key, json.get(key));
                }
            } else {
                fields.put(name, content);
            }
        }
    }
}
