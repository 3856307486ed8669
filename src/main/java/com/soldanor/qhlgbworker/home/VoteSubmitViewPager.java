/*
 * A ViewPager with no behaviour of its own, with the constructor needed to build it from a layout
 * with attributes.
 */
package com.soldanor.qhlgbworker.home;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the home tabs.
 */
public class VoteSubmitViewPager extends ViewPager {

    public VoteSubmitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
