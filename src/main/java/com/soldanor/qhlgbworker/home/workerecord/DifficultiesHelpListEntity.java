/*
 * If the reply lacks a field, items stays null and isMore keeps the int default of 0, which reads
 * as no further page.
 */
package com.soldanor.qhlgbworker.home.workerecord;

import java.util.List;

/**
 * One page of records; isMore is 1 while more pages follow.
 */
public class DifficultiesHelpListEntity {

    private List<DifficultiesHelpBean> items;

    private int isMore;

    public List<DifficultiesHelpBean> getItems() {
        return items;
    }

    public void setItems(List<DifficultiesHelpBean> items) {
        this.items = items;
    }

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }
}
