/*
 * Built whole through one constructor and read-only afterwards: there are no setters, and only six
 * of the ten fields have getters. Rows are therefore fixed once created.
 */
package com.norlevan.network.model;

/**
 * One withdrawal request from get_transactions.php, with the bank it was sent to.
 */
public class TransactionsModel {
    private String id, uid, bank_id;
    private double amount;
    private String status, date;
    private long created_at;
    /**
     * Set by the backend for rejected or cancelled requests; empty otherwise.
     */
    private String reason;
    private String bank_name, account_number;

    /**
     * Takes ten values in a fixed order, and eight of them are Strings. Swapping two String
     * arguments still compiles, and the values silently land in the wrong fields.
     */
    public TransactionsModel(String id, String uid, String bank_id, double amount, String status, String date, long created_at, String reason, String bank_name, String account_number) {
        this.id = id;
        this.uid = uid;
        this.bank_id = bank_id;
        this.amount = amount;
        this.status = status;
        this.date = date;
        this.created_at = created_at;
        this.reason = reason;
        this.bank_name = bank_name;
        this.account_number = account_number;
    }

    /**
     * Primitive double, so the amount can never be null; it is exactly the value passed to the
     * constructor.
     */
    public double getAmount() { return amount; }
    public String getStatus() { return status; }
    public String getDate() { return date; }
    public String getReason() { return reason; }
    public String getBank_name() { return bank_name; }
    public String getAccount_number() { return account_number; }
}
