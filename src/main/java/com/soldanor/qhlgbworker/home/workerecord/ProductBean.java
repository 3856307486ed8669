/*
 * A plain data holder for one entry, filled from JSON by field name. All five fields are text, the
 * submit date included, and none is checked or converted.
 */
package com.soldanor.qhlgbworker.home.workerecord;

/**
 * One production entry.
 */
public class ProductBean {

    private String id;

    private String headline;

    private String submitDate;

    private String dictApproverStatus;

    /**
     * Holds a URL string as received; nothing here loads or validates it.
     */
    private String breviaryUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getDictApproverStatus() {
        return dictApproverStatus;
    }

    public void setDictApproverStatus(String dictApproverStatus) {
        this.dictApproverStatus = dictApproverStatus;
    }

    public String getBreviaryUrl() {
        return breviaryUrl;
    }

    public void setBreviaryUrl(String breviaryUrl) {
        this.breviaryUrl = breviaryUrl;
    }
}
