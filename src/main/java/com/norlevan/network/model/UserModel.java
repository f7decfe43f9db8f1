/*
 * Holds one user's profile and account state: identity and contact fields, referral data, a device
 * id, a task counter, a daily task map, two wallet balances, and the current plan's id, name,
 * status, expiry, time window and task timer. It also holds holiday start and end, a start date,
 * extra work days and a blocked flag. There is no explicit constructor, so the implicit
 * no-argument one creates an empty object and each field is filled through its setter. Each field
 * has one getter and one setter that store and return values as given, with no checks or
 * conversion.
 */
package com.norlevan.network.model;

import java.util.Map;

public class UserModel {
    private String uid, username, phone, place, email;
    private long created_at;
    private String referral_code;
    private String status;
    private String refer_by;
    private String profile_image;
    /**
     * redeemed and blocked are read through isRedeemed and isBlocked, following the boolean getter
     * form, and both are false until set.
     */
    private boolean redeemed;
    private String device_id;
    private int total_tasks;
    /**
     * dailyTask maps String keys to Long values and is null until setDailyTask is called.
     */
    private Map<String, Long> dailyTask;
    /**
     * Both wallets start at 0.0 and change only through their setters. Nothing here keeps them
     * non-negative or adds amounts; callers compute the new balance and set it.
     */
    private double primary_wallet, bonus_wallet;
    /**
     * Plan data lives on the user as its own fields rather than as a reference to a plan object.
     * Expiry and the app time window are raw text and are never parsed here.
     */
    private String plan_status, plan_name, plan_expiry, plan_app_start_time, plan_app_end_time;
    private String holiday_start, holiday_end;
    /**
     * plan_task_timer and total_tasks are ints that start at 0.
     */
    private int plan_task_timer;
    private String plan_id;
    /**
     * start_date is a raw string. additional_work_days is an int that starts at 0 and is not tied
     * to any date here.
     */
    private  String start_date;
    private int additional_work_days;
    private boolean blocked;

    public String getUid() { return uid; }
    public String getUsername() { return username; }
    public String getPhone() { return phone; }
    public String getPlace() { return place; }
    public String getEmail() { return email; }
    public long getCreated_at() { return created_at; }
    public String getReferral_code() { return referral_code; }
    public String getStatus() { return status; }
    public String getRefer_by() { return refer_by; }
    public String getProfile_image() { return profile_image; }
    public boolean isRedeemed() { return redeemed; }
    public String getDevice_id() { return device_id; }
    public int getTotal_tasks() { return total_tasks; }
    /**
     * Returns the stored map reference itself, so changes made through it alter this object's
     * state.
     */
    public Map<String, Long> getDailyTask() { return dailyTask; }
    public double getPrimary_wallet() { return primary_wallet; }
    public double getBonus_wallet() { return bonus_wallet; }
    public String getPlan_status() { return plan_status; }
    public String getPlan_name() { return plan_name; }
    public String getPlan_expiry() { return plan_expiry; }
    public String getPlan_app_start_time() { return plan_app_start_time; }
    public String getPlan_app_end_time() { return plan_app_end_time; }
    public int getPlan_task_timer() { return plan_task_timer; }

    public void setUid(String uid) { this.uid = uid; }
    public void setUsername(String username) { this.username = username; }
    public void setPhone(String phone) { this.phone = phone; }
    public void setPlace(String place) { this.place = place; }
    public void setEmail(String email) { this.email = email; }
    public void setCreated_at(long created_at) { this.created_at = created_at; }
    public void setReferral_code(String referral_code) { this.referral_code = referral_code; }
    public void setStatus(String status) { this.status = status; }
    public void setRefer_by(String refer_by) { this.refer_by = refer_by; }
    public void setProfile_image(String profile_image) { this.profile_image = profile_image; }
    public void setRedeemed(boolean redeemed) { this.redeemed = redeemed; }
    public void setDevice_id(String device_id) { this.device_id = device_id; }
    public void setTotal_tasks(int total_tasks) { this.total_tasks = total_tasks; }
    public void setDailyTask(Map<String, Long> dailyTask) { this.dailyTask = dailyTask; }
    public void setPrimary_wallet(double primary_wallet) { this.primary_wallet = primary_wallet; }
    public void setBonus_wallet(double bonus_wallet) { this.bonus_wallet = bonus_wallet; }
    public void setPlan_status(String plan_status) { this.plan_status = plan_status; }

    /**
     * Holiday start and end mirror the same two fields on a holiday record but are independent
     * copies of the text. Changing one object does not change the other.
     */
    public String getHoliday_start() {
        return holiday_start;
    }

    public String getHoliday_end() {
        return holiday_end;
    }

    public void setPlan_name(String plan_name) { this.plan_name = plan_name; }
    public void setPlan_expiry(String plan_expiry) { this.plan_expiry = plan_expiry; }
    public void setPlan_app_start_time(String plan_app_start_time) { this.plan_app_start_time = plan_app_start_time; }
    public void setPlan_app_end_time(String plan_app_end_time) { this.plan_app_end_time = plan_app_end_time; }
    public void setPlan_task_timer(int plan_task_timer) { this.plan_task_timer = plan_task_timer; }

    public String getPlan_id() { return plan_id;}

    public void setPlan_id(String plan_id) {this.plan_id = plan_id;}

    public int getAdditional_work_days() {return additional_work_days;}

    public String getStart_date() {return start_date;}

    public void setStart_date(String start_date) {this.start_date = start_date;}

    public void setAdditional_work_days(int additional_work_days) {this.additional_work_days = additional_work_days;}

    /**
     * Defaults to false, so a user built through the no-argument constructor is unblocked until
     * setBlocked(true) is called.
     */
    public boolean isBlocked() {return blocked;}

    public void setBlocked(boolean blocked) {this.blocked = blocked;}

    public void setHoliday_start(String holiday_start) {
        this.holiday_start = holiday_start;
    }

    public void setHoliday_end(String holiday_end) {
        this.holiday_end = holiday_end;
    }
}
