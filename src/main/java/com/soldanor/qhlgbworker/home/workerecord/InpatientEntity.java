/*
 * Carries the hospital-stay list reply: BaseEntity's status, success and text, plus the page in
 * code.
 */
package com.soldanor.qhlgbworker.home.workerecord;

import com.soldanor.qhlgbworker.network.BaseEntity;

public class InpatientEntity extends BaseEntity {
    private InpatientListEntity code;

    public InpatientListEntity getCode() {
        return code;
    }

    public void setCode(InpatientListEntity code) {
        this.code = code;
    }
}
