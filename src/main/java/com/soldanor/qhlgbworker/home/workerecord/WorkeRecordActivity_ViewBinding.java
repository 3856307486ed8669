/*
 * Looks up the RecyclerView with id recycle_view under WorkeRecordActivity's decor view, or a
 * supplied source view, and assigns it to recycleView. unbind nulls that field and drops the
 * target; calling unbind again finds the target null and throws IllegalStateException.
 */
package com.soldanor.qhlgbworker.home.workerecord;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldanor.qhlgbworker.R;

public class WorkeRecordActivity_ViewBinding implements Unbinder {
  private WorkeRecordActivity target;

  public WorkeRecordActivity_ViewBinding(WorkeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkeRecordActivity_ViewBinding(WorkeRecordActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
