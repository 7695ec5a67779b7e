package com.dormerex.stubs;

import com.dormerex.core.Decryptor;
import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Dream+ endpoints: the app and DREAMwallet terms, the e-Statement/e-NCB registration,
 * the lucky-draw privileges and their redemption, member-get-member, the statement lists and their
 * PDFs (made here from the statement's data, at a one-time address), and the stand-in pages of the
 * card gateway (the DREAMwallet virtual card) and of the e-Statement registration site.
 */
public final class DreamPlusEndpoints {

    static final String NOT_REDEEMABLE = "สิทธิ์นี้ถูกใช้แล้วหรือหมดอายุ";
    static final String WRONG_TERM = "ข้อกำหนดและเงื่อนไขไม่ถูกต้อง กรุณาลองใหม่อีกครั้ง";
    static final String NO_DOCUMENT = "ไม่พบเอกสาร";

    /** The PDFs handed out by the URL endpoints, by their one-time key. */
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private DreamPlusEndpoints() {
    }

    static void register(LocalServer s) {
        s.route("api/user/term/accept", true, r -> accept(s, r, s.data.getJSONObject("init").getJSONArray("terms"), "term_cond_id", "accepted_term"));
        s.route("api/user/dreamplus/term/accept", true, r -> r.fields.optInt("accept_1_status") != 1
                ? LocalServer.fail(WRONG_TERM, "E010")
                : accept(s, r, s.data.getJSONObject("init").getJSONArray("dreamplus_term"), "dreamplus_term_cond_id", "accepted_dreamplus_term"));
        s.route("api/user/estmencb/register", true, r -> {
            r.customer.put("estatement", r.customer.optBoolean("estatement") || "Y".equals(r.fields.optString("flag_estm")));
            r.customer.put("encb", r.customer.optBoolean("encb") || "Y".equals(r.fields.optString("flag_encb")));
            return s.ok(new JSONObject());
        });
        s.route("api/user/luckydraw/get", true, r -> okArray(rewards(s, r.customer)));
        s.route("api/user/luckydraw/reward/confirm", true, r -> confirmReward(s, r));
        s.route("api/user/mgm/getinfo", true, r -> s.ok(mgm(s, r.customer)));
        s.route("api/user/mgm/savelogs", true, r -> {
            JSONArray logs = r.customer.optJSONArray("mgm_shares");
            r.customer.put("mgm_shares", (logs == null ? new JSONArray() : logs).put(r.fields.optString("channel")));
            return s.ok(new JSONObject());
        });
        s.route("api/user/estatement/list", true, r -> okArray(documents(s, r.customer, "estatements")));
        s.route("api/user/encb/inquiry", true, r -> okArray(documents(s, r.customer, "encb")));
        s.route("api/user/estatement/result/url", true, r -> documentUrl(s, r, "estatements",
                "contractNo", "contract_no", "cutOffDate", "cut_off_date"));
        s.route("api/user/encb/geturlfile", true, r -> documentUrl(s, r, "encb",
                "yearMonth", "year_month", "docNo", "doc_no"));
        s.route("api/user/dreamplus/payment/qr", true, r -> payByQr(s, r));
        s.context("/mobile/document/", DreamPlusEndpoints::file);
        s.context("/mobile/omise/pay", exchange -> page(exchange, "DREAMwallet payment",
                "merchant: " + query(exchange.getRequestURI(), "merchant")));
        s.context("/mobile/omise/card", exchange -> page(exchange, "DREAMwallet virtual card",
                "token: " + query(exchange.getRequestURI(), "token")));
        s.context("/Register/MobileChannel", exchange -> page(exchange, "สมัครใช้บริการ e-Statement และ e-NCB",
                "e-Statement: " + query(exchange.getRequestURI(), "estm") + ", e-NCB: " + query(exchange.getRequestURI(), "encb")));
    }

    /** Records the acceptance of the init reply's current terms; other ids or addresses are refused. */
    private static JSONObject accept(LocalServer s, LocalServer.Request r, JSONArray terms, String idField, String key)
            throws JSONException {
        JSONObject term = terms.getJSONObject(0);
        if (!term.getString("term_id").equals(r.fields.optString(idField))
                || !term.getString("term_url").equals(r.fields.optString("term_url"))) {
            return LocalServer.fail(WRONG_TERM, "E010");
        }
        r.customer.put(key, term.getString("term_id") + "/" + term.getString("term_version"));
        return s.ok(new JSONObject());
    }

    /**
     * DREAMwallet payment by QR: a registered wallet and a merchant's QR ("00") give the gateway's
     * payment page and a token; otherwise the reject code, header and reason the app shows.
     */
    private static JSONObject payByQr(LocalServer s, LocalServer.Request r) throws JSONException {
        JSONObject reply = new JSONObject().put("header", "ไม่สามารถชำระเงินได้");
        if (!r.customer.optBoolean("dreamplus")) {
            return s.ok(reply.put("response_code", "02").put("reject_reason_description", "ท่านยังไม่ได้สมัครใช้บริการ DREAMwallet"));
        }
        JSONArray merchants = s.data.getJSONObject("dreamplus").getJSONArray("merchants");
        for (int i = 0; i < merchants.length(); i++) {
            JSONObject merchant = merchants.getJSONObject(i);
            if (merchant.getString("qr").equals(r.fields.optString("qr_string"))) {
                String token = UUID.randomUUID().toString();
                return s.ok(new JSONObject().put("response_code", "00").put("token", token).put("header", merchant.getString("name"))
                        .put("payment_url", s.baseUrl() + "mobile/omise/pay?merchant=" + merchant.getString("merchant_id") + "&token=" + token));
            }
        }
        return s.ok(reply.put("response_code", "01").put("reject_reason_description", "QR Code นี้ไม่รองรับการชำระเงินผ่าน DREAMwallet"));
    }

    /** A success whose data is a JSON array, as the list screens read it. */
    private static JSONObject okArray(JSONArray list) throws JSONException {
        return new JSONObject().put("status", 1).put("data", new Decryptor().encrypt(list.toString()));
    }

    /** The privileges, each redeemable only until the customer has redeemed it. */
    private static JSONArray rewards(LocalServer s, JSONObject customer) throws JSONException {
        JSONArray all = s.data.getJSONObject("dreamplus").getJSONArray("lucky_draw");
        JSONArray redeemed = customer.optJSONArray("redeemed_rewards");
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = new JSONObject(all.getJSONObject(i).toString());
            boolean used = redeemed != null && redeemed.toString().contains(JSONObject.quote(item.getString("campaignId")));
            list.put(item.put("redeemable", item.optBoolean("redeemable") && !used));
        }
        return list;
    }

    private static JSONObject confirmReward(LocalServer s, LocalServer.Request r) throws JSONException {
        JSONArray list = rewards(s, r.customer);
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            if (item.getString("campaignId").equals(r.fields.optString("campaign_id")) && item.getBoolean("redeemable")) {
                JSONArray redeemed = r.customer.optJSONArray("redeemed_rewards");
                r.customer.put("redeemed_rewards", (redeemed == null ? new JSONArray() : redeemed).put(item.getString("campaignId")));
                r.customer.put("reward_mobile_" + item.getString("campaignId"), r.fields.optString("mobile_number"));
                return new JSONObject().put("status", 1).put("friendly_msg_th", "รับสิทธิ์ " + item.getString("title") + " สำเร็จ");
            }
        }
        return LocalServer.fail(NOT_REDEEMABLE, "E020");
    }

    /**
     * Member gets member: a customer with an active card may recommend; the apply link carries the
     * customer's id as the reference. Others get no link, which the app reads as not eligible. The
     * share message goes without the link: the share screen appends it to the SMS itself.
     */
    private static JSONObject mgm(LocalServer s, JSONObject customer) throws JSONException {
        JSONObject mgm = s.data.getJSONObject("dreamplus").getJSONObject("mgm");
        boolean eligible = !"N".equals(customer.optString("card_activate", "Y"));
        String link = s.data.getJSONObject("config").getString("ApplyCard") + "?ref=" + customer.getString("user_id");
        return new JSONObject().put("ApplyCard", eligible ? link : "null")
                .put("MessageShare", mgm.getString("message"))
                .put("LinkPicture", mgm.getString("picture")).put("RemarkMessage", mgm.getString("remark"));
    }

    private static JSONArray documents(LocalServer s, JSONObject customer, String kind) throws JSONException {
        JSONObject byUser = s.data.getJSONObject("dreamplus").getJSONObject(kind);
        JSONArray list = byUser.optJSONArray(customer.getString("user_id"));
        return list == null ? new JSONArray() : list;
    }

    /** The one-time address of the customer's document that the two request fields select. */
    private static JSONObject documentUrl(LocalServer s, LocalServer.Request r, String kind,
            String key1, String field1, String key2, String field2) throws JSONException {
        JSONArray list = documents(s, r.customer, kind);
        for (int i = 0; i < list.length(); i++) {
            JSONObject doc = list.getJSONObject(i);
            if (doc.getString(key1).equals(r.fields.optString(field1)) && doc.getString(key2).equals(r.fields.optString(field2))) {
                String key = UUID.randomUUID().toString();
                files.put(key, pdf(r.customer, doc));
                return s.ok(new JSONObject().put("result", s.baseUrl() + "mobile/document/" + key + ".pdf"));
            }
        }
        return LocalServer.fail(NO_DOCUMENT, "E030");
    }

    /** A one-page PDF listing the document's fields for the customer. */
    static byte[] pdf(JSONObject customer, JSONObject doc) throws JSONException {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL (Statement of " + customer.getString("user_id") + ") Tj");
        for (java.util.Iterator<String> keys = doc.keys(); keys.hasNext(); ) {
            String key = keys.next();
            text.append(" T* (").append(key).append(": ").append(doc.get(key).toString().replaceAll("[()\\\\]", "")).append(") Tj");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Serves a PDF once; its address is then spent. */
    private static void file(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().replaceFirst("^/mobile/document/", "").replaceFirst("\\.pdf$", "");
        byte[] bytes = files.remove(key);
        exchange.getRequestBody().readAllBytes();
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/pdf");
        reply(exchange, bytes);
    }

    /** Stand-in page: a plain HTML page with a title and one line. */
    static void page(HttpExchange exchange, String title, String line) throws IOException {
        exchange.getRequestBody().readAllBytes();
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        reply(exchange, ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>"
                + line.replaceAll("[<>&]", "") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange exchange, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String query(URI uri, String name) throws IOException {
        String query = uri.getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name)) {
                return kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
            }
        }
        return "";
    }
}
