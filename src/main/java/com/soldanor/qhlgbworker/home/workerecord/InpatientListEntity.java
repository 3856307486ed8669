package com.soldanor.qhlgbworker.home.workerecord;

import java.util.List;

/**
 * One page of records; isMore is 1 while more pages follow.
 */
public class InpatientListEntity {

    private List<InpatientBean> items;

    private int isMore;

    public List<InpatientBean> getItems() {
        return items;
    }

    public void setItems(List<InpatientBean> items) {
        this.items = items;
    }

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }
}
