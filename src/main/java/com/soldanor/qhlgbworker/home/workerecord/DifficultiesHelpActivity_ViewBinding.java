/*
 * Binds the three required views of DifficultiesHelpActivity by id, looking them up in the given
 * source view, and assigns them to its fields. unbind clears those fields and can run only once.
 */
package com.soldanor.qhlgbworker.home.workerecord;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldanor.qhlgbworker.R;
import com.soldanor.qhlgbworker.view.SearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DifficultiesHelpActivity_ViewBinding implements Unbinder {
  private DifficultiesHelpActivity target;

  public DifficultiesHelpActivity_ViewBinding(DifficultiesHelpActivity target) {
    // With no source view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public DifficultiesHelpActivity_ViewBinding(DifficultiesHelpActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    DifficultiesHelpActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;
    target.searchView = null;
  }
}
