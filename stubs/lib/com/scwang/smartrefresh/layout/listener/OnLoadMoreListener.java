/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): called by a pull
 * up at the end of the list.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
