/*
 * The login endpoints of the local server (see LocalServer): password login, the
 * customer's profile, and setting, checking and changing the PIN kept per customer.
 */
package com.dormerex.stubs;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginEndpoints {

    /** Wrong PIN tries after which the app makes the customer log in again. */
    static final int MAX_WRONG_PIN = 3;

    private LoginEndpoints() {
    }

    static void register(LocalServer s) {
        s.route("api/user/login", false, r -> login(s, r));
        s.route("api/user/me", true, r -> s.ok(profile(r.customer)));
        s.route("api/user/pin/set", true, r -> setPin(s, r.customer, r.fields.optString("pin")));
        s.route("api/user/pin/check", true, r -> checkPin(s, r));
        s.route("api/user/change/pin", true, r -> r.customer.optString("pin").equals(r.fields.optString("current_pin"))
                ? setPin(s, r.customer, r.fields.optString("new_pin"))
                : LocalServer.fail("รหัส PIN ปัจจุบันไม่ถูกต้อง", "E_PIN"));
    }

    private static JSONObject login(LocalServer s, LocalServer.Request r) throws JSONException {
        JSONObject customer = s.customer(r.fields.optString("username"));
        if (customer == null || !customer.getString("password").equals(r.fields.optString("password"))) {
            return LocalServer.fail("ชื่อผู้ใช้หรือรหัสผ่านไม่ถูกต้อง", "E_LOGIN");
        }
        JSONObject reply = new JSONObject().put("esb_user_data", esbUser(customer));
        // A customer who has not registered the app yet gets no tokens: the app opens registration.
        if (customer.optBoolean("registered", true)) {
            JSONObject tokens = s.issueTokens(customer.getString("username"));
            reply.put("x_token", tokens.remove("x_token")).put("token", tokens);
        }
        return s.ok(reply);
    }

    /** The api/user/me payload: user_info and esb_user_data. The PIN itself stays here: only whether one is set. */
    static JSONObject profile(JSONObject c) throws JSONException {
        JSONObject userInfo = new JSONObject().put("user_id", c.getString("user_id"))
                .put("thai_id", c.getString("thai_id")).put("card_number", c.getString("card_number"))
                .put("cus_name_th", c.getString("first_name") + " " + c.getString("last_name"))
                .put("is_show_digit", c.optInt("is_show_digit", 0))
                .put("pin", c.optString("pin").isEmpty() ? "" : "******");
        return new JSONObject().put("user_info", userInfo).put("esb_user_data", esbUser(c));
    }

    private static JSONObject esbUser(JSONObject c) throws JSONException {
        return new JSONObject().put("id", c.getString("user_id")).put("idCardNumber", c.getString("thai_id"))
                .put("customerNameTH", c.getString("first_name") + " " + c.getString("last_name"))
                .put("customerNameEN", c.optString("name_en")).put("cardNumber", c.getString("card_number"))
                .put("contractNumber", c.optString("contract_number")).put("cardActivate", c.optString("card_activate", "Y"))
                .put("cardType", c.optString("card_type")).put("csnNumber", c.optString("csn_number"))
                .put("totalCreditLimit", c.optString("credit_limit")).put("totalCreditAvailable", c.optString("credit_available"))
                .put("rlCreditLimit", c.optString("rl_credit_limit")).put("rlCreditAvailable", c.optString("rl_credit_available"))
                .put("lastLogin", c.optString("last_login")).put("linkImage", "");
    }

    private static JSONObject setPin(LocalServer s, JSONObject customer, String pin) throws JSONException {
        if (!pin.matches("\\d{6}")) {
            return LocalServer.fail("รหัส PIN ต้องเป็นตัวเลข 6 หลัก", "E_PIN");
        }
        synchronized (customer) {
            customer.put("pin", pin).put("wrong_pin_count", 0);
        }
        return s.ok(new JSONObject());
    }

    /** Checks the PIN; each wrong one counts unless nocount, a right one clears the count, the last one drops the PIN. */
    private static JSONObject checkPin(LocalServer s, LocalServer.Request r) throws JSONException {
        JSONObject c = r.customer;
        boolean right;
        int wrong;
        synchronized (c) {
            right = !c.optString("pin").isEmpty() && c.optString("pin").equals(r.fields.optString("pin"));
            wrong = right ? 0 : c.optInt("wrong_pin_count", 0) + (r.fields.optBoolean("nocount", false) ? 0 : 1);
            if (wrong >= MAX_WRONG_PIN) {
                c.put("pin", "").remove("wrong_pin_count");
            } else {
                c.put("wrong_pin_count", wrong);
            }
        }
        return s.ok(new JSONObject().put("status", right).put("user_id", c.getString("user_id"))
                .put("ref_id", r.fields.optString("ref_id")).put("wrong_pin_count", wrong));
    }
}
