package com.dormerex.stubs;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The OTP endpoints: the card/ID/birth-date check that sends a register or login OTP, the
 * verify calls, the device's mobile number and the creation of a new login. Each OTP code is made
 * at random and written to the server's log, which stands in for the SMS.
 */
public final class RegisterEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** The carrier's tokens handed out and not yet used. */
    private static final Set<String> CARRIER_TOKENS = new HashSet<>();

    private RegisterEndpoints() {
    }

    static void register(LocalServer s) {
        s.route("api/user/register/otp", false, r -> requestOtp(s, r, "register"));
        s.route("api/user/login2/otp", false, r -> requestOtp(s, r, "login"));
        s.route("api/user/register/otp/verify", false, r -> verifyOtp(s, r, "register"));
        s.route("api/user/login2/otp/verify", false, r -> verifyOtp(s, r, "login"));
        s.route("check_msisdn.php", false, r -> s.ok(s.data.getJSONObject("msisdn")));
        s.route("api/user/register", false, r -> createLogin(s, r));
        s.context("/carrier/", exchange -> carrier(s, exchange));
        s.context("/mobile/check_msisdn_true", exchange -> carrier(s, exchange));
    }

    /** Stand-in for the True carrier's header enrichment: an XML token for the device, then its number. */
    private static void carrier(LocalServer s, HttpExchange exchange) throws IOException {
        String xml;
        String query = exchange.getRequestURI().getRawQuery();
        synchronized (RegisterEndpoints.class) {
            if (exchange.getRequestURI().getPath().startsWith("/carrier/")) {
                String token = UUID.randomUUID().toString();
                CARRIER_TOKENS.add(token);
                xml = "<UpdateMobileResponse><token-id>" + token + "</token-id></UpdateMobileResponse>";
            } else if (query != null && CARRIER_TOKENS.remove(query.replaceFirst("^token=", ""))) {
                xml = "<MsisdnResponse><X-msisdn>" + s.data.optJSONObject("msisdn").optString("mobile_no") + "</X-msisdn></MsisdnResponse>";
            } else {
                xml = "<MsisdnResponse><error>unknown token</error></MsisdnResponse>";
            }
        }
        exchange.getRequestBody().readAllBytes();
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject requestOtp(LocalServer s, LocalServer.Request r, String flow) throws JSONException {
        JSONObject customer = byCard(s, r.fields);
        if (customer == null) {
            return LocalServer.fail("ข้อมูลบัตรหรือวันเกิดไม่ถูกต้อง กรุณาตรวจสอบอีกครั้ง", "E101");
        }
        boolean hasLogin = !customer.optString("username").isEmpty();
        if (flow.equals("register") && hasLogin) {
            return LocalServer.fail("ท่านได้ลงทะเบียนแล้ว กรุณาเข้าสู่ระบบ", "E102");
        }
        if (flow.equals("login") && !hasLogin) {
            return LocalServer.fail("ท่านยังไม่ได้ลงทะเบียน", "E103");
        }
        String refNumber = "R" + String.format("%09d", RANDOM.nextInt(1_000_000_000));
        String refOtp = Otps.send(customer.getString("mobile"), new JSONObject().put("ref_number", refNumber)
                .put("thai_id", customer.getString("thai_id")).put("flow", flow).put("verified", false));
        return s.ok(new JSONObject().put("mobileNumber", customer.getString("mobile")).put("refOTP", refOtp)
                .put("refNumber", refNumber).put("email", customer.optString("email")));
    }

    private static JSONObject verifyOtp(LocalServer s, LocalServer.Request r, String flow) throws JSONException {
        JSONObject otp;
        synchronized (RegisterEndpoints.class) {
            otp = Otps.SENT.get(r.fields.optString("ref_otp"));
            if (otp == null || !otp.optString("flow").equals(flow)
                    || !otp.getString("ref_number").equals(r.fields.optString("ref_number"))) {
                return LocalServer.fail("รหัสอ้างอิง OTP ไม่ถูกต้อง กรุณาขอรหัส OTP ใหม่", "E104");
            }
            if (!otp.getString("code").equals(r.fields.optString("otp"))) {
                return LocalServer.fail("รหัส OTP ไม่ถูกต้อง กรุณาลองใหม่อีกครั้ง", "E105");
            }
            otp.put("verified", true);
        }
        JSONObject customer = byField(s, "thai_id", otp.getString("thai_id"));
        if (flow.equals("login")) {
            Otps.SENT.remove(r.fields.optString("ref_otp"));
            return s.ok(s.issueTokens(customer.getString("username")));
        }
        return s.ok(new JSONObject().put("new_user", true).put("ref_number", otp.getString("ref_number")));
    }

    private static JSONObject createLogin(LocalServer s, LocalServer.Request r) throws JSONException {
        String username = r.fields.optString("username");
        String thaiId = r.fields.optString("thai_id");
        synchronized (RegisterEndpoints.class) {
            String ref = null;
            for (Map.Entry<String, JSONObject> e : Otps.SENT.entrySet()) {
                JSONObject otp = e.getValue();
                if (otp.optBoolean("verified") && otp.optString("flow").equals("register")
                        && otp.getString("ref_number").equals(r.fields.optString("ref_number"))
                        && otp.getString("thai_id").equals(thaiId)) {
                    ref = e.getKey();
                }
            }
            if (ref == null) {
                return LocalServer.fail("กรุณายืนยันรหัส OTP ก่อนลงทะเบียน", "E106");
            }
            if (username.isEmpty() || byField(s, "username", username) != null) {
                return LocalServer.fail("ชื่อผู้ใช้งานนี้มีผู้ใช้แล้ว", "E107");
            }
            Otps.SENT.remove(ref);
        }
        JSONObject customer = byField(s, "thai_id", thaiId);
        customer.put("username", username).put("password", r.fields.optString("password"))
                .put("email", r.fields.optString("email"));
        if (!r.fields.optString("mobile").isEmpty()) {
            customer.put("mobile", r.fields.optString("mobile"));
        }
        return s.ok(new JSONObject().put("username", username));
    }

    /** The customer whose card number, Thai ID and birth date (dd/MM/yyyy, Buddhist year) match. */
    private static JSONObject byCard(LocalServer s, JSONObject f) throws JSONException {
        JSONObject customer = byField(s, "thai_id", f.optString("thai_id"));
        if (customer == null || !customer.getString("card_number").replace("-", "").equals(f.optString("card_number"))) {
            return null;
        }
        return LocalServer.born(customer, f.optString("birth_date"), "dd/MM/yyyy") ? customer : null;
    }

    private static JSONObject byField(LocalServer s, String key, String value) throws JSONException {
        JSONArray customers = s.data.getJSONArray("customers");
        for (int i = 0; i < customers.length(); i++) {
            if (customers.getJSONObject(i).optString(key).equals(value)) {
                return customers.getJSONObject(i);
            }
        }
        return null;
    }
}
