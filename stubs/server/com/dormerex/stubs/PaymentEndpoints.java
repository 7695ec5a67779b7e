package com.dormerex.stubs;

import com.dormerex.core.Decryptor;
import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Bill payment: the customer's amounts due (`payment.contracts` of data.json, by username), the
 * banks, a payment transaction with its URL on this server, and the transaction's status. The
 * payment page under /pay/ stands in for the bank's web payment: a plain form that marks the
 * transaction paid, takes the amount off the bill and sends the browser to the return URL.
 */
public final class PaymentEndpoints {

    static final String NO_CONTRACT = "ไม่พบข้อมูลสัญญา";
    static final String NO_BANK = "ไม่พบธนาคารที่เลือก";
    static final String BAD_AMOUNT = "จำนวนเงินไม่ถูกต้อง";
    static final String BAD_MOBILE = "หมายเลขโทรศัพท์ไม่ถูกต้อง";
    static final String NO_TRANSACTION = "ไม่พบรายการชำระเงิน";
    static final String PAID = "ชำระเงินสำเร็จ";
    static final String PENDING = "รอการชำระเงิน";

    private PaymentEndpoints() {
    }

    static void register(LocalServer s) {
        JSONObject payment = s.data.optJSONObject("payment");
        // The transactions made, by id; kept in the state so that tests can see them.
        JSONObject transactions = new JSONObject();
        try {
            payment.put("transactions", transactions);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        s.route("api/user/payment/check", true, r -> {
            JSONArray bills = new JSONArray();
            JSONArray contracts = contracts(s, r.customer);
            Date now = new Date();
            for (int i = 0; i < contracts.length(); i++) {
                JSONObject c = contracts.getJSONObject(i);
                bills.put(new JSONObject().put("contractNumber", c.getString("contractNumber"))
                        .put("dueDate", c.getString("dueDate")).put("dueAmount", money(c.getDouble("dueAmount")))
                        .put("closingAmount", money(c.getDouble("closingAmount"))).put("remarkMessage", c.optString("remarkMessage"))
                        .put("asOfDate", thai("dd/MM/yyyy", now)).put("asOfTime", new SimpleDateFormat("HH:mm:ss", Locale.US).format(now))
                        .put("barcode", barcode(payment.getString("biller_id"), c)));
            }
            return array(bills);
        });
        s.route("api/user/payment/bank", true, r -> array(payment.getJSONArray("banks")));
        s.route("api/user/payment/genurl", true, r -> {
            JSONObject contract = find(contracts(s, r.customer), "contractNumber", r.fields.optString("contract_number"));
            JSONObject bank = find(payment.getJSONArray("banks"), "bankCode", r.fields.optString("bank_code"));
            double amount = r.fields.optDouble("amount", 0);
            if (contract == null) {
                return LocalServer.fail(NO_CONTRACT, "E301");
            } else if (bank == null) {
                return LocalServer.fail(NO_BANK, "E302");
            } else if (!(amount > 0) || amount > contract.getDouble("closingAmount")) {
                return LocalServer.fail(BAD_AMOUNT, "E303");
            } else if ("Y".equalsIgnoreCase(bank.optString("telFlag")) && !r.fields.optString("mobile_no").matches("\\d{10}")) {
                return LocalServer.fail(BAD_MOBILE, "E304");
            }
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase(Locale.ROOT);
            transactions.put(id, new JSONObject().put("username", r.customer.getString("username"))
                    .put("contractNumber", contract.getString("contractNumber")).put("amount", amount)
                    .put("bankCode", bank.getString("bankCode")).put("mobile", r.fields.optString("mobile_no"))
                    .put("name", r.fields.optString("name")).put("status", PENDING));
            return s.ok(new JSONObject().put("PaymentUrl", s.baseUrl() + "pay/" + id)
                    .put("ReturnUrl", s.baseUrl() + "pay/" + id + "/return").put("TransactionId", id));
        });
        s.route("api/user/payment/transaction/info", true, r -> {
            JSONObject t = transactions.optJSONObject(r.fields.optString("trans_id"));
            if (t == null || !t.getString("username").equals(r.customer.getString("username"))) {
                return LocalServer.fail(NO_TRANSACTION, "E305");
            }
            JSONObject bank = find(payment.getJSONArray("banks"), "bankCode", t.getString("bankCode"));
            return s.ok(new JSONObject().put("transaction", r.fields.optString("trans_id")).put("status", t.getString("status"))
                    .put("date", t.optString("paidAt")).put("bank", bank.getString("bankName")));
        });
        s.context("/pay/", exchange -> page(s, transactions, exchange));
    }

    /** The bank's page: GET shows the form, POST pays and redirects, /return is the return URL. */
    private static void page(LocalServer s, JSONObject transactions, HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String[] path = exchange.getRequestURI().getPath().replaceFirst("^/pay/", "").split("/");
        JSONObject t = transactions.optJSONObject(path[0]);
        String html;
        try {
            if (t == null) {
                html = NO_TRANSACTION;
            } else if (path.length > 1) {
                html = t.getString("status");
            } else if ("POST".equals(exchange.getRequestMethod())) {
                pay(s, t);
                exchange.getResponseHeaders().set("Location", s.baseUrl() + "pay/" + path[0] + "/return");
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
                return;
            } else {
                html = "<form method=\"post\"><p>" + t.getString("contractNumber") + "</p><p>" + money(t.getDouble("amount"))
                        + " บาท</p><button type=\"submit\">ชำระเงิน</button></form>";
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = ("<html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(t == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Marks a pending transaction paid and takes its amount off the bill (once). */
    private static synchronized void pay(LocalServer s, JSONObject t) throws JSONException {
        if (!PENDING.equals(t.getString("status"))) {
            return;
        }
        JSONObject contract = find(contracts(s, s.customer(t.getString("username"))), "contractNumber", t.getString("contractNumber"));
        double amount = t.getDouble("amount");
        contract.put("closingAmount", Math.round((contract.getDouble("closingAmount") - amount) * 100) / 100.0);
        contract.put("dueAmount", Math.max(0, Math.round((contract.getDouble("dueAmount") - amount) * 100) / 100.0));
        t.put("status", PAID).put("paidAt", thai("dd/MM/yyyy HH:mm", new Date()));
    }

    private static JSONArray contracts(LocalServer s, JSONObject customer) throws JSONException {
        JSONArray list = s.data.getJSONObject("payment").getJSONObject("contracts").optJSONArray(customer.getString("username"));
        return list == null ? new JSONArray() : list;
    }

    private static JSONObject find(JSONArray list, String key, String value) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString(key).equals(value)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * The bill-payment barcode: "|", the biller's tax id and suffix, then reference 1 (the contract),
     * reference 2 (the due date, ddMMyyyy) and the due amount in satang, each after a carriage return.
     */
    private static String barcode(String billerId, JSONObject c) throws JSONException {
        return "|" + billerId + "\r" + c.getString("contractNumber") + "\r" + c.getString("dueDate").replace("/", "")
                + "\r" + Math.round(c.getDouble("dueAmount") * 100);
    }

    private static String money(double amount) {
        return new DecimalFormat("#,##0.00", java.text.DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }

    /** A date in the Buddhist year, as the app shows dates. */
    private static String thai(String pattern, Date date) {
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.setTime(date);
        calendar.add(Calendar.YEAR, 543);
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    /** A success whose data is a JSON array, as the list replies carry it. */
    private static JSONObject array(JSONArray list) throws JSONException {
        return new JSONObject().put("status", 1).put("data", new Decryptor().encrypt(list.toString()));
    }
}
