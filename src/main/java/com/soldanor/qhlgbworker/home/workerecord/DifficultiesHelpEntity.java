/*
 * Carries the help-list reply: status, success and text from BaseEntity, plus the page in code.
 */
package com.soldanor.qhlgbworker.home.workerecord;

import com.soldanor.qhlgbworker.network.BaseEntity;

public class DifficultiesHelpEntity extends BaseEntity {
    private DifficultiesHelpListEntity code;

    public DifficultiesHelpListEntity getCode() {
        return code;
    }

    public void setCode(DifficultiesHelpListEntity code) {
        this.code = code;
    }
}
