/*
 * Gateway response whose code field holds the dictionary list; the activity takes its items as
 * tile data.
 */
package com.soldanor.qhlgbworker.home.party;

import com.soldanor.qhlgbworker.network.BaseEntity;

public class OrganizeLifeCodeEntity extends BaseEntity {

    private OrganizeLifeListEntity code;

    public OrganizeLifeListEntity getCode() {
        return code;
    }

    public void setCode(OrganizeLifeListEntity code) {
        this.code = code;
    }

}
