/*
 * Binds VisitActivity's recycleView to the view with id recycle_view, found under the window's
 * decor view unless a source view is given. unbind clears that field and the stored target, and a
 * second unbind throws IllegalStateException because the target is already null.
 */
package com.soldanor.qhlgbworker.home.workerecord;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldanor.qhlgbworker.R;

public class VisitActivity_ViewBinding implements Unbinder {
  private VisitActivity target;

  public VisitActivity_ViewBinding(VisitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitActivity_ViewBinding(VisitActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VisitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
