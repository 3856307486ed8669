/*
 * Binds EveryDayFragment's views for ButterKnife. The constructor looks up the list and refresh
 * layout by id and stores them in the fragment's fields, failing if either is missing or of
 * another type. unbind clears those fields.
 */
package com.soldanor.qhlgbworker.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldanor.qhlgbworker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EveryDayFragment_ViewBinding implements Unbinder {
  private EveryDayFragment target;

  public EveryDayFragment_ViewBinding(EveryDayFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EveryDayFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;
  }
}
