/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout), which no registry
 * here serves. It wraps one scrolling child: a pull down while the child is at its top calls the
 * refresh listener, a pull up while it is at its end calls the load-more listener, until
 * finishLoadMoreWithNoMoreData; a finished refresh allows load-more again. The child follows the
 * finger while pulled; no header or footer is drawn.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;
    private float pull;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    private View content() {
        return getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pull = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                return (dy > touchSlop && !content().canScrollVertically(-1))
                        || (dy < -touchSlop && !content().canScrollVertically(1));
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                pull = event.getY() - downY;
                content().setTranslationY(pull / 2);
                return true;
            case MotionEvent.ACTION_UP:
                content().setTranslationY(0);
                // The real library starts a refresh or load-more only once the header or footer
                // has been pulled past its trigger height, while this stub needs just twice the
                // touch slop of finger travel.
                if (pull > 2 * touchSlop && !content().canScrollVertically(-1)) {
                    autoRefresh();
                } else if (pull < -2 * touchSlop && !content().canScrollVertically(1)) {
                    autoLoadMore();
                }
                pull = 0;
                return true;
            default:
                content().setTranslationY(0);
                pull = 0;
                return true;
        }
    }

    /**
     * Here this is private and runs only after a finished pull, whereas the library offers a
     * public autoRefresh to start a refresh from code.
     */
    private void autoRefresh() {
        if (!refreshing && !loading && onRefreshListener != null) {
            refreshing = true;
            onRefreshListener.onRefresh(this);
        }
    }

    private void autoLoadMore() {
        if (!refreshing && !loading && !noMoreData && onLoadMoreListener != null) {
            loading = true;
            onLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        noMoreData = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }
}
