/*
 * Built empty and filled through setters, the reverse of how TransactionsModel is built. Only
 * points, date and status can be read back.
 */
package com.norlevan.network.model;

/**
 * One bonus-to-primary wallet transfer, filled field by field from get_wallet_transfers.php.
 */
public class TransferModel {
    private String id, uid, date, status;
    private double points;
    private long timestamp;

    /**
     * Until each setter is called, the strings stay null and points and timestamp stay 0.
     */
    public TransferModel() {
    }

    public double getPoints() { return points; }
    public String getDate() { return date; }
    public String getStatus() { return status; }

    public void setId(String id) { this.id = id; }
    public void setUid(String uid) { this.uid = uid; }
    public void setPoints(double points) { this.points = points; }
    public void setDate(String date) { this.date = date; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public void setStatus(String status) { this.status = status; }
}
