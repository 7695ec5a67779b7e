package com.dormerex.stubs;

import com.dormerex.core.Decryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * The cash endpoints. Cardless withdrawal: the bank list with each bank's service hours and
 * the server's time, a case that reserves its amount against the customer's cash credit
 * (rl_credit_available, and the total with it), its cancel (releases the amount), its confirmation
 * by the QR of an ATM of the same bank (text "bankCode:ATM id") before it expires, the history and
 * the cardless OTP. Transfer to a bank account (EMC): the channels, the consent per channel, the OTP
 * for an amount within the total available credit, its check (answers the customer's account and a
 * document number) and the confirmation, which takes the amount off the available credit. OB+: the
 * confirmation of a new limit (a multiple of 100, above the current limit, at most the offer) raises
 * the limit and the available credit by the difference.
 */
public final class CashEndpoints {

    static final String NO_CREDIT = "ขออภัยค่ะ วงเงินคงเหลือของคุณไม่เพียงพอ";
    static final String BAD_AMOUNT = "ขออภัยค่ะ ท่านระบุจำนวนเงินไม่ถูกต้อง กรุณาระบุใหม่อีกครั้ง";
    static final String BAD_OTP = "รหัส OTP ไม่ถูกต้อง กรุณาลองใหม่อีกครั้ง";
    static final String BAD_QR = "QR code นี้ไม่ใช่ของตู้ ATM ธนาคารของรายการนี้";
    static final String NO_CASE = "ไม่พบรายการ หรือรายการสิ้นสุดแล้ว";

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    private CashEndpoints() {
    }

    static void register(LocalServer s) {
        s.route("api/user/cardless/otp/request", true, r -> sendOtp(s, r, "cardless"));
        s.route("api/user/cardless/otp/verify", true, r -> check(r, "cardless", r.fields.optString("otp")) == null
                ? LocalServer.fail(BAD_OTP, "E301") : s.ok(new JSONObject()));
        s.route("api/user/cardless/create", true, r -> createCase(s, r));
        s.route("api/user/cardless/cancel", true, r -> cancelCase(s, r));
        s.route("api/user/cardless/confirm", true, r -> confirmCase(s, r));
        s.route("api/user/cardless/history", true, r -> list(r.customer.optJSONArray("cardless_transactions")));
        s.route("api/user/emc/transfer/channel/get", true, r -> list(s.data.getJSONArray("emc_channels")));
        s.route("api/user/emc/consent", true, r -> s.ok(new JSONObject().put("data",
                consents(r.customer).optString(r.fields.optString("channel"), ""))));
        s.route("api/user/emc/consent/confirm", true, r -> {
            if ("Y".equals(r.fields.optString("accept"))) {
                consents(r.customer).put(r.fields.optString("channel"), LocalDateTime.now().toString());
            }
            return s.ok(new JSONObject());
        });
        s.route("api/user/emc/otp", true, r -> !(amount(r.fields.optString("cash_amount")) > 0) ? LocalServer.fail(BAD_AMOUNT, "E310")
                : amount(r.fields.optString("cash_amount")) > money(r.customer, "credit_available")
                ? LocalServer.fail(NO_CREDIT, "E311") : sendOtp(s, r, "emc"));
        s.route("api/user/emc/otp/verify", true, r -> verifyEmc(s, r));
        s.route("api/user/emc/confirm", true, r -> confirmEmc(s, r));
        s.route("api/user/obplus/confirm", true, r -> confirmObPlus(s, r));
    }

    /** The bank list of the cardless check: each bank with the server's time of day. */
    static JSONArray banks(LocalServer s) throws JSONException {
        JSONArray banks = new JSONArray(s.data.getJSONArray("cardless_banks").toString());
        for (int i = 0; i < banks.length(); i++) {
            banks.getJSONObject(i).put("currentTime", LocalTime.now().format(TIME));
        }
        return banks;
    }

    private static JSONObject sendOtp(LocalServer s, LocalServer.Request r, String flow) throws JSONException {
        if (!r.fields.optString("card_number").equals(r.customer.getString("card_number").replace("-", ""))) {
            return LocalServer.fail("หมายเลขบัตรไม่ถูกต้อง", "E300");
        }
        String ref = Otps.send(r.customer.getString("mobile"), new JSONObject().put("flow", flow)
                .put("user_id", r.customer.getString("user_id")).put("cash_amount", r.fields.optString("cash_amount")));
        return s.ok(new JSONObject().put("mobileNumber", r.customer.getString("mobile")).put("refOTP", ref));
    }

    /** The OTP sent to this customer for [flow] under ref_otp with this code, used up; else null. */
    private static synchronized JSONObject check(LocalServer.Request r, String flow, String code) throws JSONException {
        JSONObject otp = Otps.SENT.get(r.fields.optString("ref_otp"));
        if (otp == null || !otp.optString("flow").equals(flow) || !otp.getString("code").equals(code)
                || !otp.getString("user_id").equals(r.customer.getString("user_id"))) {
            return null;
        }
        Otps.SENT.remove(r.fields.optString("ref_otp"));
        return otp;
    }

    // ---- cardless ----------------------------------------------------------------------------

    private static JSONObject createCase(LocalServer s, LocalServer.Request r) throws JSONException {
        JSONObject bank = null;
        JSONArray banks = s.data.getJSONArray("cardless_banks");
        for (int i = 0; i < banks.length(); i++) {
            if (banks.getJSONObject(i).getString("bankCode").equals(r.fields.optString("bank_code"))) {
                bank = banks.getJSONObject(i);
            }
        }
        int amount = r.fields.optInt("amount", 0);
        if (bank == null || amount < bank.getInt("minCash") || amount > bank.getInt("maxCash")
                || amount % bank.getInt("minBankNote") != 0) {
            return LocalServer.fail(BAD_AMOUNT, "E302");
        }
        if (amount > money(r.customer, "rl_credit_available")) {
            return LocalServer.fail(NO_CREDIT, "E303");
        }
        reserve(r.customer, amount);
        LocalDateTime now = LocalDateTime.now();
        JSONObject tx = new JSONObject().put("transactionID", "CL" + System.currentTimeMillis() + RANDOM.nextInt(10))
                .put("transactionAmount", String.format(Locale.ROOT, "%.2f", (double) amount))
                .put("transactionExpire", now.plusMinutes(30).format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")))
                .put("bankCode", bank.getString("bankCode")).put("bankName", bank.getString("bankName"))
                .put("bankLogo", bank.optString("bankLogo")).put("feeAmount", bank.optDouble("feeAmount", 0))
                .put("transactionCreateDate", now.format(DATE)).put("transactionCreateTime", now.format(TIME))
                .put("expires", now.plusMinutes(30).toString());
        status(tx, "P", "รอทำรายการที่ตู้ ATM");
        if (!r.customer.has("cardless_transactions")) {
            r.customer.put("cardless_transactions", new JSONArray());
        }
        r.customer.getJSONArray("cardless_transactions").put(tx);
        return s.ok(tx);
    }

    private static JSONObject cancelCase(LocalServer s, LocalServer.Request r) throws JSONException {
        JSONObject tx = pending(r.customer, r.fields.optString("transaction_id"));
        if (tx == null) {
            return LocalServer.fail(NO_CASE, "E304");
        }
        reserve(r.customer, -amount(tx.getString("transactionAmount")));
        status(tx, "C", "ยกเลิกรายการ");
        return s.ok(new JSONObject());
    }

    private static JSONObject confirmCase(LocalServer s, LocalServer.Request r) throws JSONException {
        JSONObject tx = pending(r.customer, r.fields.optString("transaction_id"));
        if (tx == null) {
            return LocalServer.fail(NO_CASE, "E304");
        }
        String[] qr = r.fields.optString("qr_code").split(":");
        if (qr.length != 2 || !qr[0].equals(tx.getString("bankCode")) || !r.fields.optString("bank_code").equals(qr[0])) {
            return LocalServer.fail(BAD_QR, "E305");
        }
        status(tx, "S", "ทำรายการสำเร็จ");
        tx.put("atm", qr[1]);
        return s.ok(new JSONObject());
    }

    /** The customer's case with this id that waits at the ATM and has not expired, or null. */
    private static JSONObject pending(JSONObject customer, String id) throws JSONException {
        JSONArray list = customer.optJSONArray("cardless_transactions");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject tx = list.getJSONObject(i);
            if (tx.getString("transactionID").equals(id) && tx.getString("transactionStatus").equals("P")) {
                if (LocalDateTime.parse(tx.getString("expires")).isBefore(LocalDateTime.now())) {
                    reserve(customer, -amount(tx.getString("transactionAmount")));
                    status(tx, "E", "รายการหมดอายุ");
                    return null;
                }
                return tx;
            }
        }
        return null;
    }

    private static void status(JSONObject tx, String status, String desc) throws JSONException {
        tx.put("transactionStatus", status).put("transactionStatusDesc", desc)
                .put("transactionBankDesc", tx.getString("bankName") + " " + desc);
    }

    /** Takes [amount] off the cash credit and the total available credit (a negative one gives it back). */
    private static void reserve(JSONObject customer, double amount) throws JSONException {
        customer.put("rl_credit_available", format(money(customer, "rl_credit_available") - amount));
        customer.put("credit_available", format(money(customer, "credit_available") - amount));
    }

    // ---- EMC -----------------------------------------------------------------------------------

    private static JSONObject consents(JSONObject customer) throws JSONException {
        if (!customer.has("emc_consents")) {
            customer.put("emc_consents", new JSONObject());
        }
        return customer.getJSONObject("emc_consents");
    }

    /** A right OTP for the amount it was sent for: the customer's account and a document number. */
    private static JSONObject verifyEmc(LocalServer s, LocalServer.Request r) throws JSONException {
        JSONObject otp = check(r, "emc", r.fields.optString("code_otp"));
        if (otp == null || amount(otp.getString("cash_amount")) != amount(r.fields.optString("cash_amount"))) {
            return LocalServer.fail(BAD_OTP, "E312");
        }
        JSONObject account = r.customer.getJSONObject("emc_account");
        String doc = "EMC" + System.currentTimeMillis() + RANDOM.nextInt(10);
        if (!r.customer.has("emc_documents")) {
            r.customer.put("emc_documents", new JSONObject());
        }
        r.customer.getJSONObject("emc_documents").put(doc, new JSONObject().put("cash_amount", otp.getString("cash_amount"))
                .put("channel", r.fields.optString("channel")));
        return s.ok(new JSONObject().put("bankCode", account.getString("bankCode")).put("bankName", account.getString("bankName"))
                .put("bankAccountNumber", account.getString("bankAccountNumber")).put("refDocumentNumber", doc)
                .put("receiveDate", LocalDate.now().plusDays(1).format(DATE)));
    }

    private static JSONObject confirmEmc(LocalServer s, LocalServer.Request r) throws JSONException {
        JSONObject docs = r.customer.optJSONObject("emc_documents");
        JSONObject doc = docs == null ? null : docs.optJSONObject(r.fields.optString("ref_document_number"));
        double amount = amount(r.fields.optString("cash_amount"));
        if (doc == null || amount(doc.getString("cash_amount")) != amount
                || !r.customer.getJSONObject("emc_account").getString("bankAccountNumber").equals(r.fields.optString("bank_account_number"))) {
            return LocalServer.fail(NO_CASE, "E313");
        }
        if (amount > money(r.customer, "credit_available")) {
            return LocalServer.fail(NO_CREDIT, "E311");
        }
        docs.remove(r.fields.optString("ref_document_number"));
        double total = money(r.customer, "credit_available") - amount;
        r.customer.put("credit_available", format(total));
        r.customer.put("rl_credit_available", format(Math.min(total, money(r.customer, "rl_credit_available"))));
        return s.ok(new JSONObject());
    }

    // ---- OB+ -----------------------------------------------------------------------------------

    private static JSONObject confirmObPlus(LocalServer s, LocalServer.Request r) throws JSONException {
        double limit = money(r.customer, "credit_limit");
        double rclNew = r.fields.optDouble("rcl_new", 0);
        if (!r.customer.has("obplus_offer")) {
            return LocalServer.fail(HomeEndpoints.NO_OFFER, "E002");
        }
        if (rclNew % 100 != 0 || rclNew <= limit || rclNew > r.customer.getDouble("obplus_offer")) {
            return LocalServer.fail("วงเงินที่ระบุต้องไม่มากกว่าหรือไม่น้อยกว่าวงเงินที่ท่านได้รับการอนุมัติ", "E321");
        }
        r.customer.remove("obplus_offer");
        r.customer.put("credit_limit", format(rclNew));
        r.customer.put("credit_available", format(money(r.customer, "credit_available") + rclNew - limit));
        return s.ok(new JSONObject().put("rclNew", rclNew).put("rclOld", format(limit)));
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** A list reply: status 1 with the array itself encrypted in data. */
    private static JSONObject list(JSONArray items) throws JSONException {
        return new JSONObject().put("status", 1).put("data", new Decryptor().encrypt((items == null ? new JSONArray() : items).toString()));
    }

    private static double money(JSONObject customer, String key) {
        return amount(customer.optString(key, "0"));
    }

    private static double amount(String text) {
        try {
            return Double.parseDouble(text.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static String format(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
