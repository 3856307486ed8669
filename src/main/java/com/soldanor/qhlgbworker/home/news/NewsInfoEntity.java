package com.soldanor.qhlgbworker.home.news;

import java.util.List;

/**
 * One page of news items; isMore is 1 while more pages follow.
 */
public class NewsInfoEntity {

    private List<NewsInfo> items;

    private int isMore;

    public List<NewsInfo> getItems() {
        return items;
    }

    public void setItems(List<NewsInfo> items) {
        this.items = items;
    }

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }
}
