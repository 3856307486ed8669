/*
 * A plain data holder for one record, filled from JSON by field name. Every field is text, the
 * date of birth included, so no date parsing happens here.
 */
package com.soldanor.qhlgbworker.home.workerecord;

/**
 * One hospital stay.
 */
public class InpatientBean {

    private String id;

    private String realName;

    private String dateOfBirth;

    /**
     * Kept exactly as the server sends it; no lookup or translation happens in this class.
     */
    private String dictRetirementType;

    private String hospitalName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getDictRetirementType() {
        return dictRetirementType;
    }

    public void setDictRetirementType(String dictRetirementType) {
        this.dictRetirementType = dictRetirementType;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }
}
