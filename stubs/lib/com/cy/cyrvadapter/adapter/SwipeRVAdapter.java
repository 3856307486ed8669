/*
 * Stand-in for the CYRVAdapter library (com.cy.cyrvadapter.adapter), which no registry here
 * serves. Each row is a <merge> layout of two views: the row itself and, after it, its menu (a
 * delete item). A horizontal swipe to the left slides the row over and reveals the menu; one row
 * is open at a time, closeOpenedSL closes it, and a tap on an open row closes it instead of
 * clicking it.
 */
package com.cy.cyrvadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.List;

public abstract class SwipeRVAdapter<T> extends RVAdapter<T> {

    private SwipeLayout openedSL;

    public SwipeRVAdapter(List<T> list_bean) {
        super(list_bean);
    }

    public abstract void bindSwipeDataToView(RVViewHolder holder, int position, T bean, boolean selected);

    public void closeOpenedSL() {
        if (openedSL != null) {
            openedSL.scrollTo(0, 0);
            openedSL = null;
        }
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final SwipeLayout swipeLayout = new SwipeLayout(parent.getContext());
        LayoutInflater.from(parent.getContext()).inflate(viewType, swipeLayout, true);
        final RVViewHolder holder = new RVViewHolder(swipeLayout);
        swipeLayout.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (openedSL != null) {
                    closeOpenedSL();
                } else if (position >= 0) {
                    onItemClick(position, list_bean.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        holder.itemView.scrollTo(0, 0);
        bindSwipeDataToView(holder, position, list_bean.get(position), false);
    }

    /** The row (first child) spans the width; the menu (second child) waits beyond its right edge. */
    private class SwipeLayout extends ViewGroup {

        private final int touchSlop;
        private float downX;
        private float downY;
        private int downScroll;
        private boolean dragging;

        SwipeLayout(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        private int menuWidth() {
            return getChildAt(1).getMeasuredWidth();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            View row = getChildAt(0);
            View menu = getChildAt(1);
            row.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = row.getMeasuredHeight();
            menu.measure(getChildMeasureSpec(widthMeasureSpec, 0, menu.getLayoutParams().width), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            getChildAt(0).layout(0, 0, width, b - t);
            getChildAt(1).layout(width, 0, width + menuWidth(), b - t);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    downScroll = getScrollX();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - downX;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                        dragging = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                default:
                    break;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    int scroll = (int) (downScroll + downX - event.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth(), scroll)), 0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (getScrollX() > menuWidth() / 2) {
                        if (openedSL != this) {
                            closeOpenedSL();
                        }
                        scrollTo(menuWidth(), 0);
                        openedSL = this;
                    } else {
                        scrollTo(0, 0);
                        if (openedSL == this) {
                            openedSL = null;
                        }
                    }
                    dragging = false;
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}
