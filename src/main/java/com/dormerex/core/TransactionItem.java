package com.dormerex.core;

/** One entry of the credit history list ("transactionList" of getHistoryBalance). */
public class TransactionItem {
    public final String transactionDate;
    public final String transactionDesc;
    public final String transactionAmount;

    public TransactionItem(JsonWrapper json) {
        this.transactionDate = json.getString("transactionDate", "");
        this.transactionDesc = json.getString("transactionDesc", "");
        this.transactionAmount = json.getString("transactionAmount", "");
    }
}
