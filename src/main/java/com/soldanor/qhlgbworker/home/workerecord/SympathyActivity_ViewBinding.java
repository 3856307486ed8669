/*
 * Binds SympathyActivity's recycler view, refresh layout and search view by id from a given root
 * or from the window's decor view. unbind nulls them again. Each view is required to exist with
 * the stated class, and the quoted field name labels the failure if it does not.
 */
package com.soldanor.qhlgbworker.home.workerecord;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldanor.qhlgbworker.R;
import com.soldanor.qhlgbworker.view.SearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SympathyActivity_ViewBinding implements Unbinder {
    private SympathyActivity target;

    public SympathyActivity_ViewBinding(SympathyActivity target) {
        // Without an explicit root, the whole window is searched, so this must run after the
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public SympathyActivity_ViewBinding(SympathyActivity target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    }

    @Override
    public void unbind() {
        SympathyActivity target = this.target;
        // Unbinding twice throws, because the target reference is already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.refreshLayout = null;
        target.searchView = null;
    }
}
