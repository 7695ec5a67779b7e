package com.dormerex.core;

/**
 * The bill-payment result of genPaymentTransaction shown on the payment summary (SummaryScreen):
 * the transaction number, its date, its status text and the bank it was paid through.
 */
public final class TransactionDetail {
    private final String transaction;
    private final String date;
    private final String status;
    private final String bank;

    public TransactionDetail(JsonWrapper json) {
        transaction = json.getStringOrDefault("transaction", "");
        date = json.getStringOrDefault("date", "");
        status = json.getStringOrDefault("status", "");
        bank = json.getStringOrDefault("bank", "");
    }

    public String getTransaction() {
        return transaction;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public String getBank() {
        return bank;
    }
}
