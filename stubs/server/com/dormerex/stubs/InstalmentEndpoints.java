package com.dormerex.stubs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

/**
 * The instalment loan (IL): the shop's code (eKYC and vendor checks), its products by type, brand
 * and model with their promotions, the price check that computes the loan and the instalment, the
 * laser-ID (DOPA) and NDID identity checks, and the contract: OTP, status polling, confirm or
 * cancel. The data is data.json's "instalment"; each customer's contract and NDID request are
 * kept on the customer ("il_contract", "ndid_request").
 */
public final class InstalmentEndpoints {

    static final String UNKNOWN_VENDOR = "ไม่พบข้อมูลร้านค้า กรุณาตรวจสอบรหัสร้านค้าอีกครั้ง";
    static final String CREDIT_SHORT = "ขออภัย วงเงินคงเหลือของท่านไม่เพียงพอสำหรับสินเชื่อนี้";
    private static final SecureRandom RANDOM = new SecureRandom();

    private InstalmentEndpoints() {
    }

    static void register(LocalServer s) {
        JSONObject il = s.data.optJSONObject("instalment");
        s.route("api/user/il/ekyc/verify", true, r -> vendor(il, r) == null
                ? s.ok(new JSONObject().put("status", 404).put("message", UNKNOWN_VENDOR))
                : s.ok(new JSONObject().put("status", 200).put("listIdp", il.getJSONArray("identity_providers"))));
        s.route("api/user/il/vendor/verify", true, r -> {
            JSONObject v = vendor(il, r);
            if (v == null) {
                return LocalServer.fail(UNKNOWN_VENDOR, "E404");
            }
            JSONObject detail = new JSONObject(v.toString());
            detail.remove("listProductCode");
            return s.ok(new JSONObject().put("vendorDetail", detail).put("listProductCode", v.getJSONArray("listProductCode")));
        });
        s.route("api/user/il/brand", true, r -> s.ok(new JSONObject().put("listProductBrand", brands(il, r))));
        s.route("api/user/il/brand/item", true, r -> s.ok(new JSONObject().put("listProductItem", items(il, r))));
        s.route("api/user/il/brand/item/promotion", true, r -> s.ok(new JSONObject().put("listPromotion", promotions(il, r))));
        s.route("api/user/il/payment/check", true, r -> paymentCheck(s, il, r));
        s.route("api/user/il/dopa", true, r -> r.fields.optString("laser_id").equalsIgnoreCase(
                il.getJSONObject("laser_ids").optString(r.customer.getString("username"), "-"))
                ? s.ok(new JSONObject().put("status", 200))
                : LocalServer.fail("เลขหลังบัตรประชาชนไม่ตรงกับข้อมูลของท่าน กรุณาตรวจสอบอีกครั้ง", "E410"));
        s.route("api/user/il/contract/rp/request", true, r -> requestRp(s, il, r));
        s.route("api/user/il/contract/rp/check", true, r -> checkRp(s, r));
        s.route("api/user/il/contract/rp/cancel", true, r -> {
            JSONObject rp = rp(r);
            if (rp == null) {
                return LocalServer.fail("ไม่พบรายการยืนยันตัวตน", "E420");
            }
            rp.put("state", "cancelled");
            return s.ok(new JSONObject().put("status", 200));
        });
        s.route("api/user/il/contract/otp/request", true, r -> requestOtp(s, r));
        s.route("api/user/il/contract/otp/verify", true, r -> verifyOtp(s, il, r));
        s.route("api/user/il/contract/status/check", true, r -> contractStatus(s, il, r));
        s.route("api/user/il/contract/product/confirm", true, r -> {
            JSONObject c = contract(r, "ready");
            if (c == null) {
                return LocalServer.fail("ไม่พบสัญญาที่รอการยืนยัน", "E430");
            }
            c.put("state", "confirmed");
            return s.ok(new JSONObject().put("status", 200).put("url", c.getString("url")));
        });
        s.route("api/user/il/contract/product/cancel", true, r -> {
            JSONObject c = contract(r, "ready");
            if (c == null) {
                return LocalServer.fail("ไม่พบสัญญาที่รอการยืนยัน", "E430");
            }
            c.put("state", "cancelled");
            return s.ok(new JSONObject().put("status", 200));
        });
    }

    // ---- shop and products -----------------------------------------------------------------

    private static JSONObject vendor(JSONObject il, LocalServer.Request r) throws JSONException {
        return find(il.getJSONArray("vendors"), "vendorCode", r.fields.optString("vendor_code"));
    }

    private static JSONObject find(JSONArray list, String key, String value) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).optString(key).equals(value)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    /** The vendor's product type (code and product code) the request names, or null. */
    private static JSONObject type(JSONObject il, LocalServer.Request r) throws JSONException {
        JSONObject v = vendor(il, r);
        if (v == null) {
            return null;
        }
        JSONArray types = v.getJSONArray("listProductCode");
        for (int i = 0; i < types.length(); i++) {
            JSONObject t = types.getJSONObject(i);
            if (t.getString("productTypeCode").equals(r.fields.optString("product_type_code"))
                    && t.getString("productCodeCode").equals(r.fields.optString("product_code_code"))) {
                return t;
            }
        }
        return null;
    }

    private static JSONArray brands(JSONObject il, LocalServer.Request r) throws JSONException {
        JSONArray out = new JSONArray();
        JSONObject t = type(il, r);
        JSONArray all = il.getJSONArray("brands");
        for (int i = 0; t != null && i < all.length(); i++) {
            if (all.getJSONObject(i).getString("productTypeCode").equals(t.getString("productTypeCode"))) {
                out.put(all.getJSONObject(i));
            }
        }
        return out;
    }

    private static JSONArray items(JSONObject il, LocalServer.Request r) throws JSONException {
        JSONArray out = new JSONArray();
        JSONObject brand = find(brands(il, r), "productBrandCode", r.fields.optString("product_brand_code"));
        JSONArray all = il.getJSONArray("items");
        for (int i = 0; brand != null && i < all.length(); i++) {
            if (all.getJSONObject(i).getString("productBrandCode").equals(brand.getString("productBrandCode"))) {
                out.put(all.getJSONObject(i));
            }
        }
        return out;
    }

    /** The model's promotions, each with the vendor, type, brand and model it is offered for. */
    private static JSONArray promotions(JSONObject il, LocalServer.Request r) throws JSONException {
        JSONArray out = new JSONArray();
        JSONObject item = find(items(il, r), "productItemCode", r.fields.optString("product_item_code"));
        if (item == null) {
            return out;
        }
        JSONObject v = vendor(il, r);
        JSONObject t = type(il, r);
        JSONObject brand = find(il.getJSONArray("brands"), "productBrandCode", item.getString("productBrandCode"));
        JSONArray all = il.getJSONArray("promotions");
        for (int i = 0; i < all.length(); i++) {
            JSONObject p = all.getJSONObject(i);
            if (p.getString("productItemCode").equals(item.getString("productItemCode"))) {
                out.put(new JSONObject(p.toString())
                        .put("vendorCode", v.getString("vendorCode")).put("vendorName", v.getString("vendorName"))
                        .put("vendorBranch", v.getString("vendorBranch"))
                        .put("productTypeCode", t.getString("productTypeCode")).put("productTypeDesc", t.getString("productCodeDesc"))
                        .put("productCodeCode", t.getString("productCodeCode")).put("productCodeDesc", t.getString("productCodeDesc"))
                        .put("productBrandCode", brand.getString("productBrandCode")).put("productBrandDesc", brand.getString("productBrandDesc"))
                        .put("productItemDesc", item.getString("productItemDesc")));
            }
        }
        return out;
    }

    // ---- price -----------------------------------------------------------------------------

    private static BigDecimal money(String text) {
        return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * The promotion the request names; the loan (price less down payment, which the shop must
     * allow) within the promotion's price range and the customer's available credit. Its reply is
     * the product with the loan; the contract-to-be, with its monthly instalment (flat rate per
     * month), is kept on the customer.
     */
    private static JSONObject paymentCheck(LocalServer s, JSONObject il, LocalServer.Request r) throws JSONException {
        JSONObject f = r.fields;
        JSONObject promotion = null;
        JSONArray offered = promotions(il, r);
        for (int i = 0; i < offered.length(); i++) {
            JSONObject p = offered.getJSONObject(i);
            if (p.getString("campaignCode").equals(f.optString("campaign_code")) && p.getString("campaignSeq").equals(f.optString("campaign_seq"))) {
                promotion = p;
            }
        }
        if (promotion == null) {
            return s.ok(new JSONObject().put("status", 404).put("message", "ไม่พบโปรโมชันที่เลือก กรุณาเลือกใหม่อีกครั้ง"));
        }
        BigDecimal price = money(f.optString("product_price", "0"));
        BigDecimal down = money(f.optString("down_payment", "0"));
        BigDecimal loan = money(f.optString("loan_request", "0"));
        if (down.signum() > 0 && !vendor(il, r).getBoolean("downEnable")) {
            return s.ok(new JSONObject().put("status", 400).put("message", "ร้านค้านี้ไม่รับเงินดาวน์"));
        }
        if (loan.compareTo(price.subtract(down)) != 0 || loan.signum() <= 0) {
            return s.ok(new JSONObject().put("status", 400).put("message", "ยอดสินเชื่อไม่ถูกต้อง กรุณาตรวจสอบราคาและเงินดาวน์"));
        }
        if (price.doubleValue() < promotion.getDouble("minPrice") || price.doubleValue() > promotion.getDouble("maxPrice")) {
            return s.ok(new JSONObject().put("status", 400).put("message",
                    "ราคาสินค้าต้องอยู่ระหว่าง " + promotion.get("minPrice") + " ถึง " + promotion.get("maxPrice") + " บาท"));
        }
        if (loan.compareTo(money(r.customer.optString("credit_available", "0"))) > 0) {
            return s.ok(new JSONObject().put("status", 560).put("message", CREDIT_SHORT));
        }
        int term = promotion.getInt("totalTerm");
        BigDecimal rate = new BigDecimal(promotion.get("interestRate").toString());
        BigDecimal interest = loan.multiply(rate).multiply(BigDecimal.valueOf(term)).divide(BigDecimal.valueOf(100));
        BigDecimal instalment = loan.add(interest).divide(BigDecimal.valueOf(term), 2, RoundingMode.HALF_UP);
        JSONObject product = new JSONObject(promotion.toString()).put("productPrice", price.toPlainString())
                .put("downPayment", down.toPlainString()).put("loanRequest", loan.toPlainString())
                .put("productCode", promotion.getString("productCodeDesc")).put("productName", promotion.getString("productItemDesc"));
        JSONObject settings = il.getJSONObject("contract");
        String number = "IL" + String.format("%08d", RANDOM.nextInt(100_000_000));
        r.customer.put("il_contract", new JSONObject().put("state", "priced").put("contractNumber", number)
                .put("dateTransaction", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")))
                .put("customerName", r.customer.getString("first_name") + " " + r.customer.getString("last_name"))
                .put("idCardNumber", r.customer.getString("thai_id")).put("umayCardNumber", r.customer.getString("card_number"))
                .put("productBrand", promotion.getString("productBrandDesc")).put("productCode", promotion.getString("productCodeDesc"))
                .put("productName", promotion.getString("productItemDesc")).put("productType", promotion.getString("productTypeDesc"))
                .put("productPrice", price.toPlainString()).put("downPayment", down.toPlainString()).put("loanRequest", loan.toPlainString())
                .put("interestRate", rate.toPlainString()).put("totalTerm", String.valueOf(term))
                .put("stampDutyFee", settings.get("stamp_duty_fee").toString()).put("ncbFee", settings.get("ncb_fee").toString())
                .put("creditUsageRate", rate.toPlainString())
                .put("installment", instalment.toPlainString()).put("firstInstallment", instalment.toPlainString())
                .put("secondInstallment", instalment.toPlainString()).put("lastInstallment", instalment.toPlainString())
                .put("dueAmount", instalment.toPlainString())
                .put("vendorCode", promotion.getString("vendorCode")).put("vendorName", promotion.getString("vendorName"))
                .put("campaignCode", promotion.getString("campaignCode")).put("url", settings.getString("receive_url") + number));
        return s.ok(new JSONObject().put("status", 200).put("productDetail", product).put("urlTerm", il.getJSONObject("term_urls")));
    }

    // ---- NDID ------------------------------------------------------------------------------

    /** A request to the chosen identity provider; it stays pending until the next status poll. */
    private static JSONObject requestRp(LocalServer s, JSONObject il, LocalServer.Request r) throws JSONException {
        JSONObject idp = find(il.getJSONArray("identity_providers"), "node_id", r.fields.optString("node_id"));
        if (idp == null) {
            return s.ok(new JSONObject().put("status", 404).put("message", "ไม่พบผู้ให้บริการยืนยันตัวตนที่เลือก"));
        }
        String reference = String.format("%06d", RANDOM.nextInt(1_000_000));
        r.customer.put("ndid_request", new JSONObject().put("reference_id", reference).put("state", "pending")
                .put("node_id", idp.getString("node_id")));
        String name = idp.getJSONObject("node_name").getString("marketing_name_th");
        return s.ok(new JSONObject().put("status", 200).put("request_id", UUID.randomUUID().toString())
                .put("reference_id", reference).put("ndidCountdown", il.getString("ndid_countdown"))
                .put("message1", "กรุณายืนยันตัวตนที่แอปพลิเคชันของ " + name)
                .put("message2", "ภายในเวลาที่กำหนด"));
    }

    private static JSONObject rp(LocalServer.Request r) throws JSONException {
        JSONObject rp = r.customer.optJSONObject("ndid_request");
        return rp != null && rp.getString("reference_id").equals(r.fields.optString("reference_id")) ? rp : null;
    }

    /** The first poll finds the request pending (and the provider then approves it); the next, approved. */
    private static JSONObject checkRp(LocalServer s, LocalServer.Request r) throws JSONException {
        JSONObject rp = rp(r);
        if (rp == null || rp.getString("state").equals("cancelled")) {
            return LocalServer.fail("ไม่พบรายการยืนยันตัวตน", "E420");
        }
        if (rp.getString("state").equals("pending")) {
            rp.put("state", "approved");
            return s.ok(new JSONObject().put("status", 201).put("message", "รอการยืนยันตัวตน"));
        }
        return s.ok(new JSONObject().put("status", 200).put("header", "ยืนยันตัวตนสำเร็จ")
                .put("message", "ท่านได้ยืนยันตัวตนผ่าน NDID เรียบร้อยแล้ว"));
    }

    // ---- contract --------------------------------------------------------------------------

    /** The customer's contract when it is in one of the states given, else null. */
    private static JSONObject contract(LocalServer.Request r, String... states) throws JSONException {
        JSONObject c = r.customer.optJSONObject("il_contract");
        for (String state : states) {
            if (c != null && c.getString("state").equals(state)) {
                return c;
            }
        }
        return null;
    }

    /** The contract OTP: only after the NCB consent, for a priced contract. */
    private static JSONObject requestOtp(LocalServer s, LocalServer.Request r) throws JSONException {
        JSONObject c = contract(r, "priced", "otp");
        if (c == null || !"1".equals(r.fields.optString("accept_ncb"))) {
            return LocalServer.fail("ไม่พบรายการขอสินเชื่อ กรุณาทำรายการใหม่อีกครั้ง", "E431");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        String ref = Integer.toString(100000 + RANDOM.nextInt(900000), 36).toUpperCase();
        c.put("state", "otp").put("otp_code", code).put("otp_ref", ref)
                .put("accept_term", r.fields.optString("accept_term")).put("accept_credit_model", r.fields.optString("accept_credit_model"))
                .put("accept_signature", r.fields.optString("accept_signature"));
        System.out.println("SMS to " + r.customer.getString("mobile") + ": OTP " + code + " (ref " + ref + ")");
        return s.ok(new JSONObject().put("mobileNumber", r.customer.getString("mobile")).put("refOTP", ref));
    }

    private static JSONObject verifyOtp(LocalServer s, JSONObject il, LocalServer.Request r) throws JSONException {
        JSONObject c = contract(r, "otp");
        if (c == null || !c.getString("otp_ref").equals(r.fields.optString("ref_otp"))) {
            return LocalServer.fail("รหัสอ้างอิง OTP ไม่ถูกต้อง กรุณาขอรหัส OTP ใหม่", "E432");
        }
        if (!c.getString("otp_code").equals(r.fields.optString("code_otp"))) {
            return LocalServer.fail("รหัส OTP ไม่ถูกต้อง กรุณาลองใหม่อีกครั้ง", "E433");
        }
        c.put("state", "signed").put("polls", 0);
        JSONObject settings = il.getJSONObject("contract");
        return s.ok(new JSONObject().put("timePeriod", settings.getInt("time_period")).put("maxRetry", settings.getInt("max_retry")));
    }

    /** A signed contract is ready after the set number of polls; before that it is being made. */
    private static JSONObject contractStatus(LocalServer s, JSONObject il, LocalServer.Request r) throws JSONException {
        JSONObject c = contract(r, "signed", "ready");
        if (c == null) {
            return s.ok(new JSONObject().put("status", 500)).put("friendly_msg_th", "ไม่พบสัญญาสินเชื่อของท่าน");
        }
        int polls = c.getInt("polls") + 1;
        c.put("polls", polls);
        if (polls < il.getJSONObject("contract").getInt("ready_after_polls")) {
            return s.ok(new JSONObject().put("status", 202).put("message", "ระบบกำลังจัดทำสัญญา กรุณารอสักครู่"));
        }
        c.put("state", "ready");
        JSONObject reply = new JSONObject(c.toString()).put("status", 200);
        for (String key : new String[]{"state", "polls", "otp_code", "otp_ref"}) {
            reply.remove(key);
        }
        return s.ok(reply);
    }
}
