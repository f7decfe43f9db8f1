/*
 * Holds one holiday record as plain fields: an id, the uid, username and profile image of the
 * person it belongs to, start and end values, a status and a creation time. Nothing is checked or
 * converted. The full constructor fills all eight fields at once, while the empty constructor plus
 * the setters lets a caller fill them one at a time.
 */
package com.norlevan.network.model;

public class HolidaysModel {
    /**
     * Start and end stay the raw strings they were given, so any ordering or date comparison is
     * left to whoever reads them.
     */
    private  String id,uid,username,profileImage,holiday_start,holiday_end,status;
    private long created_at;

    /**
     * Leaves every String null and created_at at 0 until the setters run.
     */
    public HolidaysModel() {
    }

    public HolidaysModel(String id, String uid, String username, String profileImage, String holiday_start, String holiday_end, String status, long created_at) {
        this.id = id;
        this.uid = uid;
        this.username = username;
        this.profileImage = profileImage;
        this.holiday_start = holiday_start;
        this.holiday_end = holiday_end;
        this.status = status;
        this.created_at = created_at;
    }

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getHoliday_start() {
        return holiday_start;
    }

    public String getHoliday_end() {
        return holiday_end;
    }

    public String getStatus() {
        return status;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setHoliday_start(String holiday_start) {
        this.holiday_start = holiday_start;
    }

    public void setHoliday_end(String holiday_end) {
        this.holiday_end = holiday_end;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }
}
