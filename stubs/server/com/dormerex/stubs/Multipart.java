package com.dormerex.stubs;

import com.dormerex.core.Decryptor;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;


/**
 * The app's uploads (ApiClient3): a multipart/form-data body whose "enc_data" part holds the
 * request's fields as encrypted JSON and whose file parts hold each file's bytes encrypted
 * (Base64 text of the payload cipher, Decryptor.encryptBytes).
 */
final class Multipart {

    private static final Decryptor CIPHER = new Decryptor();

    private Multipart() {
    }

    /** Puts the fields of enc_data into fields and each file part's plain bytes into files. */
    static void read(byte[] body, String contentType, JSONObject fields, Map<String, byte[]> files) throws JSONException {
        String boundary = "--" + contentType.replaceFirst(".*boundary=", "").replace("\"", "").trim();
        byte[] mark = ("\r\n" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // Each part: its boundary line, its headers, a blank line, its content, CRLF and the next boundary.
        int start = indexOf(body, boundary.getBytes(StandardCharsets.ISO_8859_1), 0);
        while (start >= 0) {
            int headersStart = start + boundary.length() + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int end = indexOf(body, mark, headersStart);
            if (headersEnd < 0 || end < 0 || headersEnd > end) {
                return;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            String content = new String(Arrays.copyOfRange(body, headersEnd + 4, end), StandardCharsets.UTF_8);
            String name = param(headers, "name");
            String fileName = param(headers, "filename");
            if (fileName != null) {
                files.put(fileName, CIPHER.decryptBytes(content));
            } else if ("enc_data".equals(name)) {
                JSONObject form = new JSONObject(CIPHER.decrypt(content));
                for (Iterator<String> keys = form.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    fields.put(key, form.get(key));
                }
            }
            start = end + 2;
        }
    }

    private static String param(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
