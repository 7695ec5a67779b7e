package com.dormerex.stubs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The higher-limit endpoints. A request for more limit: the contact details open a
 * transaction, each document step uploads its files (kept decrypted under the transaction and the
 * step's type), the submit checks that the required steps have files and, for a customer who has
 * not yet given the credit-check consent, that the consent's OTP was verified. A change of due
 * date: the check offers the due days (data.json "change_due_dates"), the save keeps the new days
 * and the slip photo, and the OTP's verify changes the customer's due and salary days.
 */
public final class HigherLimitEndpoints {

    static final String NO_DOCUMENT = "กรุณาแนบเอกสารที่บังคับให้ครบ (สำเนาบัตรประชาชนและสลิปเงินเดือน)";
    static final String NO_CONSENT = "กรุณายืนยันการให้ความยินยอมตรวจสอบข้อมูลเครดิตก่อน";
    static final String BAD_OTP = "รหัส OTP ไม่ถูกต้อง กรุณาลองใหม่อีกครั้ง";
    static final String UNKNOWN = "ไม่พบรายการ กรุณาเริ่มใหม่อีกครั้ง";
    /** The document steps without which a request is refused: the ID card and the salary slip. */
    static final String[] REQUIRED = {"1", "2"};

    private static final SecureRandom RANDOM = new SecureRandom();
    /** Transactions by transactionFileId: username, kind ("limit"/"due"), their data. */
    private static final Map<String, JSONObject> TRANSACTIONS = new HashMap<>();
    /** The files received, by transactionFileId + "/" + step type: file name to plain bytes. */
    private static final Map<String, Map<String, byte[]>> FILES = new HashMap<>();

    private HigherLimitEndpoints() {
    }

    static void register(LocalServer s) {
        s.route("api/user/econsent/save", true, r -> open(s, r, "limit", new JSONObject().put("email", r.fields.optString("email"))));
        s.route("api/user/econsent/upload/file", true, r -> upload(s, r, "limit", "transaction_file_id"));
        s.route("api/user/econsent/customer/get", true, r -> s.ok(customer(r.customer)));
        // After a due-date change, "request more limit" asks for the same contact details.
        s.route("api/user/econsent/check", true, r -> s.ok(customer(r.customer)));
        s.route("api/user/econsent/salary/update", true, r -> submit(s, r));
        s.route("api/user/econsent/accept", true, r -> accept(s, r));
        s.route("api/user/econsent/otp/resend", true, r -> sendOtp(s, r, latest(r, "limit")));
        s.route("api/user/econsent/otp/verify", true, r -> verifyConsent(s, r));
        s.route("api/user/changedue/check", true, r -> "N".equals(r.customer.optString("card_activate", "Y"))
                ? LocalServer.fail(HomeEndpoints.CARD_INACTIVE, "E001") : changeDueCheck(s, r));
        s.route("api/user/changedue/trans/save", true, r -> upload(s, r, "due", "transaction_field"));
        s.route("api/user/changedue/trans/otp/request", true, r -> sendOtp(s, r, latest(r, "due")));
        s.route("api/user/changedue/trans/otp/verify", true, r -> verifyChangeDue(s, r));
    }

    /** The plain bytes of the files the transaction's step received, in the order sent. */
    public static synchronized List<byte[]> files(String transactionFileId, String type) {
        Map<String, byte[]> files = FILES.get(transactionFileId + "/" + type);
        return files == null ? new ArrayList<>() : new ArrayList<>(files.values());
    }

    /** The document types a submitted request listed, or null while the request is not submitted. */
    public static synchronized String submitted(String transactionFileId) {
        JSONObject t = TRANSACTIONS.get(transactionFileId);
        return t == null || !t.optBoolean("submitted") ? null : t.optString("documents");
    }

    private static synchronized JSONObject open(LocalServer s, LocalServer.Request r, String kind, JSONObject data) throws JSONException {
        if (kind.equals("limit") && !r.customer.getString("mobile").equals(r.fields.optString("mobile_number"))) {
            return LocalServer.fail("หมายเลขโทรศัพท์มือถือไม่ตรงกับข้อมูลของท่าน", "E301");
        }
        return s.ok(new JSONObject().put("transactionFileId", newTransaction(r, kind, data)));
    }

    private static String newTransaction(LocalServer.Request r, String kind, JSONObject data) throws JSONException {
        String id = UUID.randomUUID().toString();
        TRANSACTIONS.put(id, data.put("username", r.customer.getString("username")).put("kind", kind).put("at", System.nanoTime()));
        return id;
    }

    /** The customer's own transaction of this kind, or null. */
    private static JSONObject owned(LocalServer.Request r, String id, String kind) throws JSONException {
        JSONObject t = TRANSACTIONS.get(id);
        return t != null && t.getString("kind").equals(kind) && t.getString("username").equals(r.customer.getString("username")) ? t : null;
    }

    /** The customer's last transaction of this kind (the OTP requests name none), or null. */
    private static synchronized String latest(LocalServer.Request r, String kind) throws JSONException {
        String found = null;
        for (Map.Entry<String, JSONObject> e : TRANSACTIONS.entrySet()) {
            if (owned(r, e.getKey(), kind) != null && (found == null || e.getValue().getLong("at") > TRANSACTIONS.get(found).getLong("at"))) {
                found = e.getKey();
            }
        }
        return found;
    }

    /** A step's files replace those the step sent before (the app sends the step's whole list each time). */
    private static synchronized JSONObject upload(LocalServer s, LocalServer.Request r, String kind, String idField) throws JSONException {
        String id = r.fields.optString(idField);
        JSONObject t = owned(r, id, kind);
        String type = kind.equals("due") ? "due" : r.fields.optString("file_upload_type");
        if (t == null || r.files.isEmpty() || type.isEmpty()) {
            return LocalServer.fail(UNKNOWN, "E302");
        }
        if (kind.equals("due")) {
            String dueDay = r.fields.optString("new_due_date");
            JSONArray salaryDays = dueOption(s, dueDay);
            if (salaryDays == null || dueDay.equals(r.customer.optString("due_date"))
                    || !salaryDays.toString().contains("\"" + r.fields.optString("new_salary_date") + "\"")) {
                return LocalServer.fail("กรุณาเลือกวันครบกำหนดชำระและวันที่รับเงินเดือนใหม่", "E303");
            }
            t.put("new_due_date", dueDay).put("new_salary_date", r.fields.optString("new_salary_date"));
        }
        t.put("at", System.nanoTime());
        FILES.put(id + "/" + type, new LinkedHashMap<>(r.files));
        return s.ok(new JSONObject().put("transactionFileId", id).put("fileUploadType", type)
                .put("files", new JSONArray(r.files.keySet())));
    }

    /** The e-consent customer: "Y" in eConsentFlag asks for the credit-check consent, which is given once. */
    private static JSONObject customer(JSONObject c) throws JSONException {
        String id = c.getString("thai_id");
        String mobile = c.getString("mobile");
        return new JSONObject().put("eConsentFlag", c.optBoolean("econsent") ? "N" : "Y")
                .put("idCardNumber", id.substring(0, 1) + "-XXXX-XXXXX-" + id.substring(10, 12) + "-" + id.substring(12))
                .put("_idCardNumber", id).put("firstName", c.getString("first_name")).put("lastName", c.getString("last_name"))
                .put("birthDate", c.getString("birth_date")).put("mobileNumber", mobile).put("_mobileNumber", mobile)
                .put("email", c.optString("email")).put("loanType", "ขอเพิ่มวงเงิน").put("channelDisplay", "Mobile Application")
                .put("refNo", c.optString("econsent_ref"));
    }

    private static synchronized JSONObject submit(LocalServer s, LocalServer.Request r) throws JSONException {
        String id = r.fields.optString("transaction_file_id");
        JSONObject t = owned(r, id, "limit");
        if (t == null || t.optBoolean("declined")) {
            return LocalServer.fail(UNKNOWN, "E302");
        }
        List<String> listed = List.of(r.fields.optString("list_file_upload").split(","));
        for (String type : REQUIRED) {
            if (!listed.contains(type) || files(id, type).isEmpty()) {
                return LocalServer.fail(NO_DOCUMENT, "E304");
            }
        }
        if (!r.customer.optBoolean("econsent")) {
            return LocalServer.fail(NO_CONSENT, "E305");
        }
        t.put("submitted", true).put("documents", r.fields.optString("list_file_upload"));
        return s.ok(new JSONObject().put("transactionFileId", id));
    }

    private static synchronized JSONObject accept(LocalServer s, LocalServer.Request r) throws JSONException {
        JSONObject t = owned(r, r.fields.optString("transaction_file_id"), "limit");
        if (t == null) {
            return LocalServer.fail(UNKNOWN, "E302");
        }
        if (!"Y".equals(r.fields.optString("flag_accept"))) {
            t.put("declined", true);
            FILES.keySet().removeIf(k -> k.startsWith(r.fields.optString("transaction_file_id") + "/"));
            return s.ok(new JSONObject());
        }
        Date now = new Date();
        Locale th = new Locale("th", "TH");
        t.put("consent_date_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
        sendOtp(s, r, r.fields.optString("transaction_file_id"));
        return s.ok(new JSONObject().put("refOTP", t.getString("ref_otp"))
                .put("consentDate", new SimpleDateFormat("dd MMMM yyyy", th).format(now))
                .put("consentTime", new SimpleDateFormat("HH:mm:ss", th).format(now))
                .put("consentDateTime", t.getString("consent_date_time")));
    }

    /** A new code for the transaction, "sent" to the customer's mobile (the server's log). */
    private static synchronized JSONObject sendOtp(LocalServer s, LocalServer.Request r, String id) throws JSONException {
        JSONObject t = id == null ? null : TRANSACTIONS.get(id);
        if (t == null || (t.getString("kind").equals("due") && !t.has("new_due_date"))) {
            return LocalServer.fail(UNKNOWN, "E302");
        }
        String ref = Otps.send(r.customer.getString("mobile"), new JSONObject().put("transaction", id));
        t.put("ref_otp", ref);
        return s.ok(new JSONObject().put("mobileNumber", r.customer.getString("mobile")).put("refOTP", ref));
    }

    /** The transaction whose last code is this one, or null. */
    private static JSONObject checkOtp(LocalServer.Request r, String kind) throws JSONException {
        JSONObject otp = Otps.SENT.get(r.fields.optString("ref_otp"));
        JSONObject t = otp == null ? null : owned(r, otp.optString("transaction"), kind);
        if (t == null || !r.fields.optString("ref_otp").equals(t.optString("ref_otp"))
                || !otp.getString("code").equals(r.fields.optString("code_otp"))) {
            return null;
        }
        Otps.SENT.remove(r.fields.optString("ref_otp"));
        return t;
    }

    private static synchronized JSONObject verifyConsent(LocalServer s, LocalServer.Request r) throws JSONException {
        JSONObject t = checkOtp(r, "limit");
        if (t == null) {
            return LocalServer.fail(BAD_OTP, "E306");
        }
        String ref = "EC" + String.format("%08d", RANDOM.nextInt(100_000_000));
        r.customer.put("econsent", true).put("econsent_ref", ref);
        t.put("consent_ref", ref);
        return s.ok(new JSONObject().put("refNo", ref));
    }

    private static synchronized JSONObject changeDueCheck(LocalServer s, LocalServer.Request r) throws JSONException {
        JSONObject c = r.customer;
        return s.ok(new JSONObject().put("transactionFileId", newTransaction(r, "due", new JSONObject()))
                .put("custName", c.getString("first_name") + " " + c.getString("last_name")).put("officeName", c.optString("office_name"))
                .put("currentDueDate", c.optString("due_date")).put("currentSalaryDate", c.optString("salary_date"))
                .put("listDueDateInfo", s.data.getJSONArray("change_due_dates")));
    }

    /** The salary days offered with this due day, or null when it is not one of the due days. */
    private static JSONArray dueOption(LocalServer s, String dueDay) throws JSONException {
        JSONArray options = s.data.getJSONArray("change_due_dates");
        for (int i = 0; i < options.length(); i++) {
            if (options.getJSONObject(i).getString("duedate").equals(dueDay)) {
                return options.getJSONObject(i).getJSONArray("salaryDate");
            }
        }
        return null;
    }

    private static synchronized JSONObject verifyChangeDue(LocalServer s, LocalServer.Request r) throws JSONException {
        JSONObject t = checkOtp(r, "due");
        if (t == null || t != TRANSACTIONS.get(r.fields.optString("transaction_fileId"))) {
            return LocalServer.fail(BAD_OTP, "E306");
        }
        r.customer.put("due_date", t.getString("new_due_date")).put("salary_date", t.getString("new_salary_date"));
        return s.ok(new JSONObject().put("dueDate", t.getString("new_due_date")));
    }
}
