package com.dormerex.stubs;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The home hub's endpoints: the profile's balance reload and history, the two notification lists
 * with the customer's read marks, the full-card-number setting and the entry checks of the account
 * tab (an active card for the card's services, an inactive one for activation).
 */
public final class HomeEndpoints {

    static final String CARD_INACTIVE = "บัตรของท่านยังไม่ได้เปิดใช้งาน กรุณาเปิดใช้งานบัตรก่อน";
    static final String NO_OFFER = "ขออภัย ท่านยังไม่มีข้อเสนอเพิ่มวงเงิน";
    static final String CARD_ACTIVE = "บัตรของท่านเปิดใช้งานแล้ว";

    private HomeEndpoints() {
    }

    static void register(LocalServer s) {
        s.route("api/user/reload", true, r -> s.ok(balance(r.customer)));
        s.route("api/user/withdraw/transaction", true,
                r -> s.ok(new JSONObject().put("transactionList", r.customer.optJSONArray("balance_history"))));
        s.route("api/sns/message/history", true, r -> notifications(s, s.data.getJSONArray("notifications"),
                new JSONObject().put("read_noti_id", r.customer.optInt("read_noti_id", -1))));
        s.route("api/sns/individual/history", true, r -> notifications(s, r.customer.getJSONArray("notifications"),
                new JSONObject().put("read_ind_noti_id", r.customer.optInt("read_ind_noti_id", -1))));
        s.route("api/sns/user/read", true, r -> {
            markRead(r, "read_noti_id");
            markRead(r, "read_ind_noti_id");
            return s.ok(new JSONObject());
        });
        s.route("api/user/myconfig/digit", true, r -> {
            r.customer.put("is_show_digit", r.fields.optInt("is_show_digit", 0));
            return s.ok(new JSONObject());
        });
        s.route("api/user/active_card/check", true,
                r -> active(r) ? LocalServer.fail(CARD_ACTIVE, "E001") : s.ok(new JSONObject()));
        s.route("api/user/cardless/check", true, r -> !active(r) ? LocalServer.fail(CARD_INACTIVE, "E001")
                : s.ok(new JSONObject().put("banks", CashEndpoints.banks(s))));
        card(s, "api/user/il/check", c -> PersonalDataEndpoints.personalInfo(s, c).put("isNdid", c.optBoolean("ndid")));
        card(s, "api/user/reissue/check", c -> new JSONObject().put("mobileNumber", c.getString("mobile")));
        s.route("api/user/obplus/otp", true, r -> r.customer.has("obplus_offer")
                ? s.ok(new JSONObject().put("rclNew", r.customer.getDouble("obplus_offer")).put("rclOld", r.customer.optString("credit_limit")))
                : LocalServer.fail(NO_OFFER, "E002"));
        s.route("api/user/cust/data/change/check", true, r -> s.ok(PersonalDataEndpoints.personalInfo(s, r.customer)));
        card(s, "api/user/dreamplus/check", c -> new JSONObject().put("statusCode", c.optBoolean("dreamplus") ? "S001" : "S002"));
        s.context("/mobile/api/user/oauth/", exchange -> carrierSignIn(s, exchange));
        s.route("api/user/theme/list", true, r -> s.ok(new JSONObject().put("themes", s.data.getJSONArray("themes"))));
        s.route("api/user/theme/current", true, r -> s.ok(theme(s, r.customer.optString("theme_code", "001"))));
        // The pay-forward theme ("002") is the one whose terms are accepted.
        s.route("api/user/theme/payforward/accept", true, r -> {
            r.customer.put("theme_code", "002");
            return s.ok(theme(s, "002"));
        });
        s.route("api/user/theme/payforward/clear", true, r -> {
            r.customer.put("theme_code", "001");
            return s.ok(theme(s, "001"));
        });
        s.route("api/user/dreamplus/register", true, r -> {
            r.customer.put("dreamplus", true);
            return s.ok(new JSONObject().put("token", UUID.randomUUID().toString()));
        });
    }

    /** The card's services: an active card, then the reply [then] makes from the customer. */
    private static void card(LocalServer s, String path, Reply then) {
        s.route(path, true, r -> active(r) ? s.ok(then.make(r.customer)) : LocalServer.fail(CARD_INACTIVE, "E001"));
    }

    interface Reply {
        JSONObject make(JSONObject customer) throws JSONException;
    }

    private static boolean active(LocalServer.Request r) {
        return !"N".equals(r.customer.optString("card_activate", "Y"));
    }

    /**
     * Stand-in for a carrier's sign-in: the device's own carrier (msisdn.carrier) sends the browser
     * back to the app with a code; any other carrier cannot confirm the number and sends no redirect.
     */
    private static void carrierSignIn(LocalServer s, HttpExchange exchange) throws IOException {
        String carrier = exchange.getRequestURI().getPath().replaceFirst("^/mobile/api/user/oauth/", "");
        boolean subscriber = carrier.equalsIgnoreCase(s.data.optJSONObject("msisdn").optString("carrier"));
        exchange.getRequestBody().readAllBytes();
        if (subscriber) {
            exchange.getResponseHeaders().set("Location", "umay://oauth/" + carrier + "?code=" + UUID.randomUUID());
        }
        exchange.sendResponseHeaders(subscriber ? 302 : 204, -1);
        exchange.close();
    }

    private static JSONObject theme(LocalServer s, String code) throws JSONException {
        JSONArray themes = s.data.getJSONArray("themes");
        for (int i = 0; i < themes.length(); i++) {
            if (themes.getJSONObject(i).getString("themeCode").equals(code)) {
                return themes.getJSONObject(i);
            }
        }
        return new JSONObject();
    }

    /** The limits and available credit the profile's reload and the balance screen read. */
    private static JSONObject balance(JSONObject c) throws JSONException {
        return new JSONObject().put("totalCreditLimit", c.optString("credit_limit"))
                .put("totalCreditAvailable", c.optString("credit_available"))
                .put("rlCreditLimit", c.optString("rl_credit_limit"))
                .put("rlCreditAvailable", c.optString("rl_credit_available"));
    }

    /** The list newest first (the app takes the first id as the one read), with the read mark. */
    private static JSONObject notifications(LocalServer s, JSONArray list, JSONObject read) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            items.add(list.getJSONObject(i));
        }
        items.sort((a, b) -> Long.compare(b.optLong("noti_id"), a.optLong("noti_id")));
        return s.ok(new JSONObject().put("noti", new JSONArray(items)).put("read", read));
    }

    /** A read mark only moves forward: the highest id the customer has read. */
    private static void markRead(LocalServer.Request r, String key) throws JSONException {
        String id = r.fields.optString(key).trim();
        if (id.matches("-?\\d+") && Integer.parseInt(id) > r.customer.optInt(key, -1)) {
            r.customer.put(key, Integer.parseInt(id));
        }
    }
}
