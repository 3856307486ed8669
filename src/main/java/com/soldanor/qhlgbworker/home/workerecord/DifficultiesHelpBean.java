/*
 * Holds one help record from the list reply, with every value kept as a String. The list screen
 * reads only id, realName, helpReason and helpDate.
 */
package com.soldanor.qhlgbworker.home.workerecord;

public class DifficultiesHelpBean {
    
    /**
     * This id is used in the detail page query and in the delete request's ids array.
     */
    private String id;
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }


    private String userId;
    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * 姓名
     */
    private String realName;
    /**
     * Shown as the row title in the help list.
     */
    public String getRealName() {
        return this.realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }


    /**
     * 出生日期
     */
    private String dateOfBirth;
    public String getDateOfBirth() {
        return this.dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }


    /**
     * 性别
     */
    private String dictSex;
    public String getDictSex() {
        return this.dictSex;
    }

    public void setDictSex(String dictSex) {
        this.dictSex = dictSex;
    }


    /**
     * 探望日期
     */
    private String helpDate;
    /**
     * Shown in the row's date slot, passed through as text and not parsed.
     */
    public String getHelpDate() {
        return this.helpDate;
    }

    public void setHelpDate(String helpDate) {
        this.helpDate = helpDate;
    }


    /**
     * 探望金额(元)
     */
    private String helpMoney;
    public String getHelpMoney() {
        return this.helpMoney;
    }

    public void setHelpMoney(String helpMoney) {
        this.helpMoney = helpMoney;
    }


    /**
     * 探望单位
     */
    private String helpOrganization;
    public String getHelpOrganization() {
        return this.helpOrganization;
    }

    public void setHelpOrganization(String helpOrganization) {
        this.helpOrganization = helpOrganization;
    }


    /**
     * 探望原因
     */
    private String helpReason;
    /**
     * Shown in the row's tv_address view.
     */
    public String getHelpReason() {
        return this.helpReason;
    }

    public void setHelpReason(String helpReason) {
        this.helpReason = helpReason;
    }


    /**
     * 被探望人
     */
    private String helpPeople;
    public String getHelpPeople() {
        return this.helpPeople;
    }

    public void setHelpPeople(String helpPeople) {
        this.helpPeople = helpPeople;
    }


    /**
     * 探望领导
     */
    private String helpLeader;
    public String getHelpLeader() {
        return this.helpLeader;
    }

    public void setHelpLeader(String helpLeader) {
        this.helpLeader = helpLeader;
    }


    /**
     * 随同人员
     */
    private String entourage;
    public String getEntourage() {
        return this.entourage;
    }

    public void setEntourage(String entourage) {
        this.entourage = entourage;
    }


    /**
     * 备注
     */
    private String remark;
    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Attachment links are held in one string, with any separators left to the server's format.
     */
    public String getAttachmentURLs() {
        return attachmentURLs;
    }

    public void setAttachmentURLs(String attachmentURLs) {
        this.attachmentURLs = attachmentURLs;
    }

    /**
     * This field is declared after its accessors, which does not change how it is read or written.
     */
    private String attachmentURLs;

    /**
     * 性质
     */
    private String dictRetirementType;
    public String getDictRetirementType() {
        return this.dictRetirementType;
    }

    public void setDictRetirementType(String dictRetirementType) {
        this.dictRetirementType = dictRetirementType;
    }

}
