package com.soldanor.qhlgbworker.network;

/**
 * Common part of every server reply. success and text come from the server; status (1 when the
 * request got an answer) and tag (the caller's request tag) are set by NetManager.
 */
public class BaseEntity {

    private int status;
    private String success;
    private String text;
    private int tag;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
