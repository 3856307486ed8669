/*
 * Looks up recycleView by id in the activity's decor view, or in a given root, and assigns it to
 * the activity field. The lookup fails if the view is missing or is not a RecyclerView. unbind
 * clears the field and its own target, so a second call throws IllegalStateException.
 */
package com.soldanor.qhlgbworker.home.party;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldanor.qhlgbworker.R;

public class OrganizeLifeActivity_ViewBinding implements Unbinder {
  private OrganizeLifeActivity target;

  public OrganizeLifeActivity_ViewBinding(OrganizeLifeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrganizeLifeActivity_ViewBinding(OrganizeLifeActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrganizeLifeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
