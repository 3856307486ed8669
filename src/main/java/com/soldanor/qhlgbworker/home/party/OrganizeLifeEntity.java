/*
 * One entry parsed from JSON by field name, with its label in remarks and its value in code.
 */
package com.soldanor.qhlgbworker.home.party;

/**
 * One dictionary entry: its label and code.
 */
public class OrganizeLifeEntity {

    private String remarks;

    private String code;

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
