/*
 * Holds app-wide settings in one object: version and link, support contacts, a UPI value, a status
 * string, a minimum withdrawal, a task timer, two pairs of start and end time strings, and two
 * holiday flags. Every field has a plain getter and setter with no validation or parsing, so times
 * stay in whatever string form they arrive in. The fourteen-argument constructor sets every field
 * except appLink, which only setAppLink fills.
 */
package com.norlevan.network.model;

public class SettingsModel {
    private String appVersion;
    private String appLink;

    private String supportNumber;
    private String whatsappNumber;
    private String supportEmail;
    private String upi;
    private String appStatus;

    /**
     * minWithdrawal and taskTimer are ints, so neither can hold a fractional value.
     */
    private int minWithdrawal;
    private int taskTimer;
    /**
     * Two separate time windows are kept, startTime/endTime and appStartTime/appEndTime. Nothing
     * here ties them together or checks that a start comes before its end.
     */
    private String startTime;
    private String endTime;
    private String appStartTime;
    private String appEndTime;
    /**
     * Both flags are read through the is-prefixed boolean getters and stay false unless set.
     */
    private boolean sundayHoliday;
    private boolean governmentHoliday;

    /**
     * Leaves all strings null, both ints 0 and both flags false.
     */
    public SettingsModel() {}


    /**
     * Parameter order differs from field order: upi and appStatus come last, after the two holiday
     * flags. Positional callers must follow this signature rather than the field list. appLink has
     * no parameter here and stays null.
     */
    public SettingsModel(String appVersion, String supportNumber, String whatsappNumber, String supportEmail, int minWithdrawal, int taskTimer, String startTime, String endTime, String appStartTime, String appEndTime, boolean sundayHoliday, boolean governmentHoliday, String upi, String  appStatus) {
        this.appVersion = appVersion;
        this.supportNumber = supportNumber;
        this.whatsappNumber = whatsappNumber;
        this.supportEmail = supportEmail;
        this.minWithdrawal = minWithdrawal;
        this.taskTimer = taskTimer;
        this.startTime = startTime;
        this.endTime = endTime;
        this.appStartTime = appStartTime;
        this.appEndTime = appEndTime;
        this.sundayHoliday = sundayHoliday;
        this.governmentHoliday = governmentHoliday;
        this.upi = upi;
        this.appStatus = appStatus;
    }

    // Getters and setters
    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }

    public String getSupportNumber() { return supportNumber; }
    public void setSupportNumber(String supportNumber) { this.supportNumber = supportNumber; }

    public String getSupportEmail() { return supportEmail; }
    public void setSupportEmail(String supportEmail) { this.supportEmail = supportEmail; }

    public int getMinWithdrawal() { return minWithdrawal; }
    public void setMinWithdrawal(int minWithdrawal) { this.minWithdrawal = minWithdrawal; }

    public int getTaskTimer() { return taskTimer; }
    public void setTaskTimer(int taskTimer) { this.taskTimer = taskTimer; }

    public String getWhatsappNumber() {
        return whatsappNumber;
    }

    public void setWhatsappNumber(String whatsappNumber) {
        this.whatsappNumber = whatsappNumber;
    }

    public String getAppStartTime() {
        return appStartTime;
    }

    public void setAppStartTime(String appStartTime) {
        this.appStartTime = appStartTime;
    }

    public String getAppEndTime() {
        return appEndTime;
    }

    public void setAppEndTime(String appEndTime) {
        this.appEndTime = appEndTime;
    }

    public String getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(String appStatus) {
        this.appStatus = appStatus;
    }

    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }

    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }

    public boolean isSundayHoliday() { return sundayHoliday; }
    public void setSundayHoliday(boolean sundayHoliday) { this.sundayHoliday = sundayHoliday; }

    public boolean isGovernmentHoliday() { return governmentHoliday; }
    public void setGovernmentHoliday(boolean governmentHoliday) { this.governmentHoliday = governmentHoliday; }

    public String getUpi() {return upi;}
    public void setUpi(String upi) {this.upi = upi;}

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }
}
