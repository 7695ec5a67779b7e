package com.dormerex.stubs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Map;

/**
 * The credentials endpoints: the forgot-password and forgot-PIN OTP and resets, the change
 * of password, the card's activation by OTP and the cash-card PIN (check, SMS approve code with its
 * attempt count, OTP). Codes are made at random and written to the server's log in place of SMS.
 */
public final class CredentialsEndpoints {

    /** Wrong approve codes after which the code is void and the app goes back to the main menu. */
    static final int MAX_APPROVE_TRIES = 3;
    static final String WRONG_PERSON = "ข้อมูลบัตรประชาชนหรือวันเกิดไม่ถูกต้อง กรุณาตรวจสอบอีกครั้ง";
    static final String WRONG_OLD_PASSWORD = "รหัสผ่านเดิมไม่ถูกต้อง";
    static final String PASSWORD_RULE = "รหัสผ่านต้องมี 8-15 ตัวอักษร ประกอบด้วยตัวพิมพ์ใหญ่ ตัวพิมพ์เล็ก และตัวเลข";
    static final String WRONG_APPROVE_CODE = "รหัสยืนยันไม่ถูกต้อง";
    static final String APPROVE_CODE_LOCKED = "ท่านระบุรหัสยืนยันไม่ถูกต้องเกิน 3 ครั้ง กรุณาติดต่อฝ่ายลูกค้าสัมพันธ์";

    private static final SecureRandom RANDOM = new SecureRandom();

    private CredentialsEndpoints() {
    }

    static void register(LocalServer s) {
        s.route("api/user/forgot/otp", false, r -> forgotOtp(s, r));
        s.route("api/user/forgot/otp/verify", false, r -> verify(s, r.fields.optString("ref_otp"), r.fields.optString("otp"),
                r.fields.optString("ref_number"), "forgot-" + r.fields.optString("type"), r.fields.optString("username")));
        s.route("api/user/forgot/change/password", false, r -> forgotPassword(s, r));
        s.route("api/user/forgot/change/pin", false, r -> forgotPin(s, r));
        s.route("api/user/change/password", true, r -> !r.customer.getString("password").equals(r.fields.optString("current_password"))
                ? LocalServer.fail(WRONG_OLD_PASSWORD, "E201") : setPassword(s, r.customer, r.fields.optString("new_password")));
        s.route("api/user/active_card/otp", true, r -> !LocalServer.born(r.customer, r.fields.optString("birth_date"), "dd/MM/yyyy")
                || !r.customer.getString("thai_id").equals(r.fields.optString("id_card_number"))
                ? LocalServer.fail(WRONG_PERSON, "E202") : s.ok(sendOtp(r.customer, "activate")));
        s.route("api/user/active_card/otp/verify", true, r -> verify(s, r.fields.optString("ref_otp"), r.fields.optString("code_otp"),
                r.fields.optString("ref_number"), "activate", r.customer.getString("username")));
        s.route("api/user/active_card/save", true, r -> {
            if (!LocalServer.born(r.customer, r.fields.optString("birth_date"), "dd/MM/yyyy") || take("activate", r.customer) == null) {
                return LocalServer.fail("กรุณายืนยันรหัส OTP ก่อนเปิดใช้งานบัตร", "E203");
            }
            r.customer.put("card_activate", "Y");
            return s.ok(new JSONObject());
        });
        s.route("api/user/createpin/check", true, r -> createPinCheck(s, r));
        s.route("api/user/createpin/approvecode/verify", true, r -> approveCode(s, r));
        s.route("api/user/createpin/otp/request", true, r -> !r.customer.optBoolean("createpin_approved")
                ? LocalServer.fail("กรุณายืนยันรหัสจาก SMS ก่อน", "E204") : s.ok(sendOtp(r.customer, "createpin")));
        s.route("api/user/createpin/otp/verify", true, r -> {
            JSONObject reply = verify(s, r.fields.optString("ref_otp"), r.fields.optString("code_otp"), null, "createpin",
                    r.customer.getString("username"));
            if (reply.getInt("status") == 1) {
                take("createpin", r.customer);
                r.customer.put("createpin_approved", false).put("cash_pin_set", true);
            }
            return reply;
        });
    }

    private static JSONObject forgotOtp(LocalServer s, LocalServer.Request r) throws JSONException {
        JSONArray customers = s.data.getJSONArray("customers");
        for (int i = 0; i < customers.length(); i++) {
            JSONObject c = customers.getJSONObject(i);
            if (c.getString("thai_id").equals(r.fields.optString("thai_id")) && !c.optString("username").isEmpty()
                    && LocalServer.born(c, r.fields.optString("birth_date"), "dd/MM/yyyy")) {
                return s.ok(sendOtp(c, "forgot-" + r.fields.optString("type")).put("userName", c.getString("username")));
            }
        }
        return LocalServer.fail(WRONG_PERSON, "E202");
    }

    private static JSONObject forgotPassword(LocalServer s, LocalServer.Request r) throws JSONException {
        JSONObject c = s.customer(r.fields.optString("username"));
        if (c == null || !rule(r.fields.optString("new_password"))) {
            return LocalServer.fail(PASSWORD_RULE, "E205");
        }
        if (take("forgot-PASSWORD", c) == null) {
            return LocalServer.fail("กรุณายืนยันรหัส OTP ก่อนตั้งรหัสผ่านใหม่", "E203");
        }
        return setPassword(s, c, r.fields.optString("new_password"));
    }

    private static JSONObject forgotPin(LocalServer s, LocalServer.Request r) throws JSONException {
        JSONObject c = s.customer(r.fields.optString("username"));
        JSONObject otp = c == null ? null : take("forgot-PIN", c);
        if (otp == null || !otp.getString("ref_number").equals(r.fields.optString("ref"))) {
            return LocalServer.fail("กรุณายืนยันรหัส OTP ก่อนตั้งรหัส PIN ใหม่", "E203");
        }
        if (!r.fields.optString("new_pin").matches("\\d{6}")) {
            return LocalServer.fail("รหัส PIN ต้องเป็นตัวเลข 6 หลัก", "E_PIN");
        }
        c.put("pin", r.fields.optString("new_pin")).put("wrong_pin_count", 0);
        return s.ok(new JSONObject());
    }

    private static JSONObject setPassword(LocalServer s, JSONObject c, String password) throws JSONException {
        if (!rule(password)) {
            return LocalServer.fail(PASSWORD_RULE, "E205");
        }
        c.put("password", password);
        return s.ok(new JSONObject());
    }

    /** 8-15 characters with an upper-case and a lower-case letter and a digit, no space. */
    private static boolean rule(String password) {
        return password.matches("(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])\\S{8,15}");
    }

    /** The cash-card PIN's check: the customer's own ID and birth date (yyyyMMdd, Buddhist year); sends the approve code. */
    private static JSONObject createPinCheck(LocalServer s, LocalServer.Request r) throws JSONException {
        JSONObject c = r.customer;
        if (!c.getString("thai_id").equals(r.fields.optString("thai_id")) || !LocalServer.born(c, r.fields.optString("birth_date"), "yyyyMMdd")) {
            return LocalServer.fail(WRONG_PERSON, "E202");
        }
        String code = String.format("%04d", RANDOM.nextInt(10_000));
        c.put("approve_code", code).put("approve_tries", 0).put("createpin_approved", false);
        System.out.println("SMS to " + c.getString("mobile") + ": approve code " + code);
        return s.ok(new JSONObject());
    }

    private static JSONObject approveCode(LocalServer s, LocalServer.Request r) throws JSONException {
        JSONObject c = r.customer;
        synchronized (c) {
            if (c.optString("approve_code").isEmpty()) {
                return LocalServer.fail(APPROVE_CODE_LOCKED, "E206");
            }
            if (!c.getString("approve_code").equals(r.fields.optString("approve_code"))) {
                int tries = c.optInt("approve_tries") + 1;
                c.put("approve_tries", tries);
                if (tries >= MAX_APPROVE_TRIES) {
                    c.put("approve_code", "");
                    return LocalServer.fail(APPROVE_CODE_LOCKED, "E206");
                }
                return LocalServer.fail(WRONG_APPROVE_CODE, "E207");
            }
            c.put("approve_code", "").put("createpin_approved", true);
        }
        return s.ok(new JSONObject());
    }

    /** Makes an OTP for the customer's flow and "sends" it: the reply's mobileNumber, refOTP and refNumber. */
    private static JSONObject sendOtp(JSONObject c, String flow) throws JSONException {
        String refNumber = "C" + String.format("%09d", RANDOM.nextInt(1_000_000_000));
        String ref = Otps.send(c.getString("mobile"), new JSONObject().put("ref_number", refNumber).put("flow", flow)
                .put("username", c.getString("username")).put("verified", false));
        return new JSONObject().put("mobileNumber", c.getString("mobile")).put("refOTP", ref).put("refNumber", refNumber);
    }

    /** Checks the code under its reference for the flow and user (and refNumber unless null). */
    private static JSONObject verify(LocalServer s, String refOtp, String code, String refNumber, String flow, String username)
            throws JSONException {
        synchronized (CredentialsEndpoints.class) {
            JSONObject otp = Otps.SENT.get(refOtp);
            if (otp == null || !otp.optString("flow").equals(flow) || !otp.getString("username").equals(username)
                    || (refNumber != null && !otp.getString("ref_number").equals(refNumber))) {
                return LocalServer.fail("รหัสอ้างอิง OTP ไม่ถูกต้อง กรุณาขอรหัส OTP ใหม่", "E104");
            }
            if (!otp.getString("code").equals(code)) {
                return LocalServer.fail("รหัส OTP ไม่ถูกต้อง กรุณาลองใหม่อีกครั้ง", "E105");
            }
            otp.put("verified", true);
        }
        return s.ok(new JSONObject());
    }

    /** Removes and returns the customer's verified OTP of the flow, or null when there is none. */
    private static synchronized JSONObject take(String flow, JSONObject c) throws JSONException {
        for (Map.Entry<String, JSONObject> e : Otps.SENT.entrySet()) {
            JSONObject otp = e.getValue();
            if (otp.optBoolean("verified") && otp.optString("flow").equals(flow) && otp.getString("username").equals(c.optString("username"))) {
                return Otps.SENT.remove(e.getKey());
            }
        }
        return null;
    }
}
