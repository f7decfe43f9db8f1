/*
 * A mutable bean with a getter and setter for each field and no logic: nothing is validated or
 * derived. Any field a document lacks keeps its default: null for the strings and 0 for the
 * numbers.
 */
package com.norlevan.network.model;

/**
 * One document of the Firestore Payments collection. Field names match the document's fields, so
 * toObjects can fill it through the no-arg constructor and the setters.
 */
public class PaymentModel {
    /**
     * The underscored names appear in the accessors too, as getTransaction_id, so the property
     * names the mapper derives match the document's field names; renaming the accessors would
     * break that match.
     */
    private String uid, planName, planId, transaction_id, status, receipt;
    /**
     * Primitive, so a payment without an amount reads as 0.0 rather than null.
     */
    private double amount;
    /**
     * The request date as dd-MM-yyyy, kept unparsed.
     */
    private String date;
    /**
     * Primitive; a missing value reads as 0.
     */
    private int validity;
    /**
     * Primitive long; a document without it gives 0.
     */
    private long created_at;

    /**
     * Reflection-based mapping needs this no-argument constructor to create an instance before
     * calling the setters; removing it stops toObjects from building this type.
     */
    public PaymentModel() {
    }

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }

    public String getPlanName() { return planName; }
    public void setPlanName(String planName) { this.planName = planName; }

    public String getPlanId() { return planId; }
    public void setPlanId(String planId) { this.planId = planId; }

    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }

    public String getTransaction_id() { return transaction_id; }
    public void setTransaction_id(String transaction_id) { this.transaction_id = transaction_id; }

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }

    public int getValidity() { return validity; }
    public void setValidity(int validity) { this.validity = validity; }

    public String getReceipt() { return receipt; }
    public void setReceipt(String receipt) { this.receipt = receipt; }

    public long getCreated_at() { return created_at; }
    public void setCreated_at(long created_at) { this.created_at = created_at; }
}
