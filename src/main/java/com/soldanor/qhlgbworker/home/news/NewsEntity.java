package com.soldanor.qhlgbworker.home.news;

import com.soldanor.qhlgbworker.network.BaseEntity;

/**
 * Reply of the news, vote, daily-report and work-dynamics lists.
 */
public class NewsEntity extends BaseEntity {

    private NewsInfoEntity code;

    public NewsInfoEntity getCode() {
        return code;
    }

    public void setCode(NewsInfoEntity code) {
        this.code = code;
    }
}
