/*
 * A plain data holder for one list item, filled from the server's JSON by matching field names
 * through the setters. Every value is kept as text, the count and the times included, so nothing
 * is parsed or checked here.
 */
package com.soldanor.qhlgbworker.home.news;

/**
 * A news, vote or report item.
 */
public class NewsInfo {

    private String id;

    private String headline;

    private String type;

    private String attachmentUrl;

    /**
     * The count is text, so it must be parsed before any arithmetic or numeric comparison.
     */
    private String supportCount;

    /**
     * timeStart and timeEnd are kept exactly as received; no date format is enforced.
     */
    private String timeStart;

    private String timeEnd;

    private String createOrgName;

    private String releaseTime;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public String getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(String supportCount) {
        this.supportCount = supportCount;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getCreateOrgName() {
        return createOrgName;
    }

    public void setCreateOrgName(String createOrgName) {
        this.createOrgName = createOrgName;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }
}
