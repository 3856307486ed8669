/*
 * The user record that App stores as JSON in preferences and reads back with fastjson. The
 * property names here are therefore also the stored keys: renaming a field or its getter and
 * setter means the stored value under the old name is not read back. Every field but scoring is
 * text.
 */
package com.soldanor.qhlgbworker.login;

/**
 * The logged-in user.
 */
public class UserInfoBean {

    private String id;

    private String account;

    private String name;

    private String idCard;

    private String dictSex;

    private String dateOfBirth;

    private String phonenumber;

    private String organizationId;

    private String organizationName;

    /**
     * An int, so a reply or stored record without this field parses to 0, not null.
     */
    private int scoring;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getDictSex() {
        return dictSex;
    }

    public void setDictSex(String dictSex) {
        this.dictSex = dictSex;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public int getScoring() {
        return scoring;
    }

    public void setScoring(int scoring) {
        this.scoring = scoring;
    }
}
