package com.soldanor.qhlgbworker.home.workerecord;

import java.util.List;

/**
 * One page of records; isMore is 1 while more pages follow.
 */
public class SympathyListEntity {

    private List<SympathyBean> items;

    private int isMore;

    public List<SympathyBean> getItems() {
        return items;
    }

    public void setItems(List<SympathyBean> items) {
        this.items = items;
    }

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }
}
