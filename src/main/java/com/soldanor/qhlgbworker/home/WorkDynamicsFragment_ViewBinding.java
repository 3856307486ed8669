/*
 * Sets the fragment's recycleView field to the view with that id in the inflated layout and clears
 * it on unbind. findRequiredViewAsType throws when the view is missing or has the wrong type.
 */
package com.soldanor.qhlgbworker.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldanor.qhlgbworker.R;

public class WorkDynamicsFragment_ViewBinding implements Unbinder {
  private WorkDynamicsFragment target;

  @UiThread
  public WorkDynamicsFragment_ViewBinding(WorkDynamicsFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDynamicsFragment target = this.target;
    // Clearing target makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
