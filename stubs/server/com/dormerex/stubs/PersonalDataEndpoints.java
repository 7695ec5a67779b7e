package com.dormerex.stubs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;


/**
 * The personal-data endpoints: the personal information (addresses, phones, mobile,
 * e-mail) the change check returns, the address lookup lists, the checks of an address, name or
 * office-phone change, the documents of a name change, and the OTP pairs of the address/phone/
 * document-address/name, e-mail and mobile changes. Each verified OTP applies its change to the
 * customer. Codes go to the server's log, as the other OTPs do ("SMS to" or "E-mail to").
 */
public final class PersonalDataEndpoints {

    static final String BAD_OTP = "รหัส OTP ไม่ถูกต้อง กรุณาลองใหม่อีกครั้ง";
    static final String BAD_PHONE = "หมายเลขโทรศัพท์ไม่ถูกต้อง";
    static final String NO_ID_CARD = "กรุณาแนบรูปภาพบัตรประชาชนอย่างน้อย 1 รูป";

    /** Address changes by the verify path's type, and the stored address each one changes. */
    private static final String[][] ADDRESS_KINDS = {
            {"typea/address", "address"}, {"typec/homeadr", "home_address"}, {"typec/officeadr", "office_address"}};
    private static final String[] ADDRESS_KEYS = {"buildingTypeCode", "buildingName", "villageName", "addressNumber",
            "floor", "roomNo", "moo", "soi", "road", "tambolCode", "amphurCode", "provinceCode", "zipCode"};
    private static final String[] PHONE_KEYS = {"telephoneNumber", "toNumber", "extensionNumber"};

    private PersonalDataEndpoints() {
    }

    static void register(LocalServer s) {
        s.route("api/user/cust/data/init", true, r -> s.ok(s.data.getJSONObject("cust_init")));
        for (String[] kind : ADDRESS_KINDS) {
            s.route("api/user/cust/data/" + kind[0] + "/verify", true, r -> {
                String refused = checkAddress(s, r.fields, kind[1]);
                return refused == null ? s.ok(new JSONObject()) : LocalServer.fail(refused, "E301");
            });
        }
        for (String kind : new String[]{"typeb/telhome", "typeb/teloffice"}) {
            s.route("api/user/cust/data/" + kind + "/verify", true, r -> checkPhone(r.fields) == null
                    ? s.ok(new JSONObject()) : LocalServer.fail(checkPhone(r.fields), "E302"));
        }
        s.route("api/user/cust/data/change/info", true, r -> {
            String id = UUID.randomUUID().toString();
            r.customer.put("change_documents", new JSONObject().put(id, new JSONObject()));
            return s.ok(new JSONObject().put("transactionFileId", id));
        });
        s.route("api/user/cust/data/change/info/upload/document", true, r -> upload(s, r));
        for (String type : new String[]{"home/address", "office/address", "tel/home", "tel/office", "senddoc/address", "info"}) {
            s.route("api/user/cust/data/change/" + type + "/otp/request", true,
                    r -> sendOtp(s, r.customer, r.customer.getString("mobile"), "change:" + type, ""));
            s.route("api/user/cust/data/change/" + type + (type.equals("info") ? "/otp/validate" : "/otp/verify"), true,
                    r -> changeVerified(s, r, type));
        }
        s.route("api/user/cust/email/change/otp/request", true, r -> r.fields.optString("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
                ? sendOtp(s, r.customer, r.customer.getString("mobile"), "email", r.fields.getString("email"))
                : LocalServer.fail("กรุณาระบุอีเมลให้ถูกต้อง", "E303"));
        s.route("api/user/cust/email/change/otp/verify", true, r -> {
            JSONObject otp = verified(r, "email", "email");
            if (otp == null) {
                return LocalServer.fail(BAD_OTP, "E304");
            }
            r.customer.put("email", otp.getString("value"));
            return s.ok(new JSONObject());
        });
        // A new mobile number: an OTP by e-mail first, then one by SMS to the new number.
        s.route("api/user/cust/phone/change/otp/email/request", true, r -> r.fields.optString("telephone_number").matches("0\\d{9}")
                ? sendOtp(s, r.customer, r.customer.optString("email"), "mobile:email", r.fields.getString("telephone_number"))
                : LocalServer.fail(BAD_PHONE, "E302"));
        s.route("api/user/cust/phone/change/otp/email/verify", true, r -> verified(r, "mobile:email", "telephone_number") == null
                ? LocalServer.fail(BAD_OTP, "E304") : s.ok(new JSONObject()));
        s.route("api/user/cust/phone/change/otp/request", true, r -> {
            if (!emailStepDone(r.customer, r.fields.optString("telephone_number"))) {
                return LocalServer.fail("กรุณายืนยันรหัส OTP ที่ส่งไปยังอีเมลก่อน", "E305");
            }
            return sendOtp(s, r.customer, r.fields.getString("telephone_number"), "mobile:sms", r.fields.getString("telephone_number"));
        });
        s.route("api/user/cust/phone/change/otp/verify", true, r -> {
            JSONObject otp = verified(r, "mobile:sms", "telephone_number");
            if (otp == null) {
                return LocalServer.fail(BAD_OTP, "E304");
            }
            r.customer.put("mobile", otp.getString("value"));
            return s.ok(new JSONObject());
        });
    }

    // ---- personal information --------------------------------------------------------------

    /**
     * The PersonalInfo the app reads (the change check's answer, HomeEndpoints): names, the three
     * addresses, the mobile and the e-mail.
     */
    static JSONObject personalInfo(LocalServer s, JSONObject c) throws JSONException {
        return new JSONObject().put("titleNameCode", c.optString("title_name_code"))
                .put("titleNameDesc", c.optString("title_name_desc"))
                .put("customerNameTh", c.getString("first_name")).put("customerSurnameTh", c.getString("last_name"))
                .put("customerNameEn", c.optString("first_name_en")).put("customerSurnameEn", c.optString("last_name_en"))
                .put("birthDate", c.getString("birth_date"))
                .put("addressInfo", address(s, c, "address"))
                .put("homeAddressInfo", address(s, c, "home_address"))
                .put("officeAddressInfo", address(s, c, "office_address"))
                .put("mobileInfo", new JSONObject().put("type", "mobile").put("mobileNumber", c.getString("mobile")).put("enable", true))
                .put("emailInfo", new JSONObject().put("type", "email").put("email", c.optString("email")).put("enable", true));
    }

    /** A stored address with the names of its codes, its phone and whether documents go there. */
    private static JSONObject address(LocalServer s, JSONObject c, String key) throws JSONException {
        JSONObject stored = c.optJSONObject(key) == null ? new JSONObject() : c.getJSONObject(key);
        JSONObject a = new JSONObject();
        for (String k : ADDRESS_KEYS) {
            a.put(k, stored.optString(k));
        }
        for (String k : new String[]{"officeTypeCode", "officeName", "department"}) {
            a.put(k, stored.optString(k));
        }
        a.put("provinceDesc", describe(s, "listProvince", "provinceCode", stored.optString("provinceCode")))
                .put("amphurDesc", describe(s, "listAmphurCode", "amphurCode", stored.optString("amphurCode")))
                .put("tambolDesc", describe(s, "listTambolCode", "tambolCode", stored.optString("tambolCode")))
                .put("buildingTypeDesc", describe(s, "listBuildingType", "buildingTypeCode", stored.optString("buildingTypeCode")))
                .put("officeTypeDesc", describe(s, "listTitleOffice", "officeTypeCode", stored.optString("officeTypeCode")))
                .put("enable", true);
        JSONObject phone = new JSONObject().put("enable", !key.equals("address"));
        for (String k : PHONE_KEYS) {
            phone.put(k, stored.optString(k));
        }
        String place = key.replace("_address", "");
        return a.put("phoneNumberInfo", phone).put("addressSendDocInfo", new JSONObject()
                .put("flag", place.equals(c.optString("send_doc"))).put("enable", !key.equals("address")));
    }

    /** The list entry with this code, or null. */
    private static JSONObject entry(LocalServer s, String list, String codeKey, String code) throws JSONException {
        JSONArray items = s.data.getJSONObject("cust_init").getJSONArray(list);
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getString(codeKey).equals(code)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    private static String describe(LocalServer s, String list, String codeKey, String code) throws JSONException {
        JSONObject e = entry(s, list, codeKey, code);
        return e == null ? "" : e.getString("description");
    }

    // ---- checks ------------------------------------------------------------------------------

    /**
     * Why an address (and, for the ID-card address, the names; for the office, its kind and name)
     * is refused, or null: the sub-district must lie in the district, the district in the
     * province, and the zip code be the sub-district's.
     */
    static String checkAddress(LocalServer s, JSONObject f, String kind) throws JSONException {
        if (f.optString("addressNumber").isEmpty() || f.optString("road").isEmpty()) {
            return "กรุณาระบุเลขที่และถนน";
        }
        JSONObject tambol = entry(s, "listTambolCode", "tambolCode", f.optString("tambolCode"));
        JSONObject amphur = entry(s, "listAmphurCode", "amphurCode", f.optString("amphurCode"));
        if (tambol == null || amphur == null || !tambol.getString("amphurCode").equals(amphur.getString("amphurCode"))
                || !amphur.getString("provinceCode").equals(f.optString("provinceCode"))) {
            return "จังหวัด เขต/อำเภอ และแขวง/ตำบลไม่ตรงกัน";
        }
        if (!tambol.getString("zipCode").equals(f.optString("zipCode"))) {
            return "รหัสไปรษณีย์ไม่ตรงกับแขวง/ตำบล";
        }
        if (kind.equals("address") && (entry(s, "listTitleName", "titleNameCode", f.optString("titleNameCode")) == null
                || f.optString("customerNameTh").isEmpty() || f.optString("customerSurnameTh").isEmpty())) {
            return "กรุณาระบุคำนำหน้าชื่อ ชื่อและนามสกุล";
        }
        if (kind.equals("office_address") && (entry(s, "listTitleOffice", "officeTypeCode", f.optString("officeTypeCode")) == null
                || f.optString("officeName").isEmpty())) {
            return "กรุณาระบุประเภทและชื่อบริษัท";
        }
        return null;
    }

    /** Why a landline is refused, or null: 9 or 10 digits from 0, a to-number and extension of digits. */
    static String checkPhone(JSONObject f) {
        return f.optString("telephoneNumber").matches("0\\d{8,9}") && f.optString("toNumber").matches("\\d*")
                && f.optString("extensionNumber").matches("\\d*") ? null : BAD_PHONE;
    }

    // ---- documents ---------------------------------------------------------------------------

    /** Keeps how many pictures of each kind ("1" ID card, "2" others) the change's transaction has. */
    private static JSONObject upload(LocalServer s, LocalServer.Request r) throws JSONException {
        JSONObject docs = r.customer.optJSONObject("change_documents");
        String id = r.fields.optString("transaction_file_id");
        String kind = r.fields.optString("file_upload_type");
        if (docs == null || !docs.has(id) || !kind.matches("[12]") || r.files.isEmpty()) {
            return LocalServer.fail("ไม่พบรายการเปลี่ยนแปลงข้อมูล", "E306");
        }
        JSONArray names = new JSONArray();
        for (Map.Entry<String, byte[]> file : r.files.entrySet()) {
            if (!isJpeg(file.getValue())) {
                return LocalServer.fail("ไฟล์เอกสารไม่ถูกต้อง", "E307");
            }
            names.put(file.getKey());
        }
        docs.getJSONObject(id).put(kind, docs.getJSONObject(id).optInt(kind) + r.files.size());
        return s.ok(new JSONObject().put("list_file", names));
    }

    /** Whether the bytes are a JPEG picture. */
    private static boolean isJpeg(byte[] bytes) {
        return bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
    }

    // ---- OTPs --------------------------------------------------------------------------------

    private static JSONObject sendOtp(LocalServer s, JSONObject c, String to, String flow, String value) throws JSONException {
        String ref = Otps.send(to, new JSONObject().put("username", c.getString("username"))
                .put("flow", flow).put("value", value).put("verified", false));
        return s.ok(new JSONObject().put("refOTP", ref).put("mobileNumber", c.getString("mobile"))
                .put("email", c.optString("email")));
    }

    /**
     * The OTP the request answers (its reference, code, customer and flow, and the new value under
     * valueKey when the flow has one), marked verified; null when it does not match.
     */
    private static synchronized JSONObject verified(LocalServer.Request r, String flow, String valueKey) throws JSONException {
        JSONObject otp = Otps.SENT.get(r.fields.optString("ref_otp"));
        if (otp == null || !otp.optString("flow").equals(flow) || otp.optBoolean("verified")
                || !otp.getString("username").equals(r.customer.getString("username"))
                || !otp.getString("code").equals(r.fields.optString("code_otp"))
                || (valueKey != null && !otp.getString("value").equals(r.fields.optString(valueKey)))) {
            return null;
        }
        return otp.put("verified", true);
    }

    private static synchronized boolean emailStepDone(JSONObject c, String number) throws JSONException {
        for (JSONObject otp : Otps.SENT.values()) {
            if (otp.optString("flow").equals("mobile:email") && otp.optBoolean("verified")
                    && otp.getString("username").equals(c.getString("username")) && otp.getString("value").equals(number)) {
                return true;
            }
        }
        return false;
    }

    /** A verified address, phone, document-address or name change, applied to the customer. */
    private static JSONObject changeVerified(LocalServer s, LocalServer.Request r, String type) throws JSONException {
        if (verified(r, "change:" + type, null) == null) {
            return LocalServer.fail(BAD_OTP, "E304");
        }
        JSONObject c = r.customer;
        JSONObject f = r.fields;
        switch (type) {
            case "senddoc/address":
                c.put("send_doc", "O".equals(f.optString("send_to")) ? "office" : "home");
                break;
            case "tel/home":
            case "tel/office":
                if (checkPhone(f) != null) {
                    return LocalServer.fail(BAD_PHONE, "E302");
                }
                String key = type.equals("tel/home") ? "home_address" : "office_address";
                JSONObject stored = c.optJSONObject(key) == null ? new JSONObject() : c.getJSONObject(key);
                for (String k : PHONE_KEYS) {
                    stored.put(k, f.optString(k));
                }
                c.put(key, stored);
                break;
            default:
                String kind = type.equals("info") ? "address" : type.replace("/address", "_address");
                String refused = checkAddress(s, f, kind);
                if (refused != null) {
                    return LocalServer.fail(refused, "E301");
                }
                if (kind.equals("address")) {
                    JSONObject docs = c.optJSONObject("change_documents");
                    JSONObject mine = docs == null ? null : docs.optJSONObject(f.optString("transaction_file_id"));
                    if (mine == null || mine.optInt("1") < 1 || !("," + f.optString("list_file_upload") + ",").contains(",1,")) {
                        return LocalServer.fail(NO_ID_CARD, "E308");
                    }
                    c.put("title_name_code", f.getString("titleNameCode"))
                            .put("title_name_desc", describe(s, "listTitleName", "titleNameCode", f.getString("titleNameCode")))
                            .put("first_name", f.getString("customerNameTh")).put("last_name", f.getString("customerSurnameTh"))
                            .put("first_name_en", f.optString("customerNameEn")).put("last_name_en", f.optString("customerSurnameEn"));
                }
                JSONObject address = c.optJSONObject(kind) == null ? new JSONObject() : c.getJSONObject(kind);
                for (String k : ADDRESS_KEYS) {
                    address.put(k, f.optString(k));
                }
                if (kind.equals("office_address")) {
                    for (String k : new String[]{"officeTypeCode", "officeName", "department"}) {
                        address.put(k, f.optString(k));
                    }
                }
                c.put(kind, address);
        }
        return s.ok(new JSONObject());
    }
}
