package com.soldanor.qhlgbworker.home.workerecord;

import java.util.List;

/**
 * One page of records; isMore is 1 while more pages follow.
 */
public class ProductListEntity {

    private List<ProductBean> items;

    private int isMore;

    public List<ProductBean> getItems() {
        return items;
    }

    public void setItems(List<ProductBean> items) {
        this.items = items;
    }

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }
}
