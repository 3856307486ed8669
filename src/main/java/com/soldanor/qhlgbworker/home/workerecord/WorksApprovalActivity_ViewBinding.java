/*
 * Assigns the view with id recycle_view to WorksApprovalActivity's recycleView field, searching
 * the window's decor view when no source view is passed. unbind releases the field and the target
 * reference; a second unbind finds the target already null and throws IllegalStateException.
 */
package com.soldanor.qhlgbworker.home.workerecord;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldanor.qhlgbworker.R;

public class WorksApprovalActivity_ViewBinding implements Unbinder {
  private WorksApprovalActivity target;

  public WorksApprovalActivity_ViewBinding(WorksApprovalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorksApprovalActivity_ViewBinding(WorksApprovalActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorksApprovalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
