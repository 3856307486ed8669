/*
 * Reply wrapper for visit list requests, holding BaseEntity's fields plus the page data in code,
 * which SympathyActivity reads for its rows and isMore flag.
 */
package com.soldanor.qhlgbworker.home.workerecord;

import com.soldanor.qhlgbworker.network.BaseEntity;

public class SympathyEntity extends BaseEntity {

    private SympathyListEntity code;

    public SympathyListEntity getCode() {
        return code;
    }

    public void setCode(SympathyListEntity code) {
        this.code = code;
    }

}
