/*
 * A plain data holder for one record, filled from JSON by field name. All four fields are text,
 * the time included, so any date handling happens elsewhere.
 */
package com.soldanor.qhlgbworker.home.workerecord;

/**
 * One visit record.
 */
public class SympathyBean {

    private String id;

    private String userRealName;

    private String address;

    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
