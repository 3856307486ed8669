/*
 * Binds the five profile views of MyInfoActivity by resource id and clears them again. The
 * one-argument constructor searches the window's decor view. unbind may run only once, because it
 * nulls the target and a second call throws.
 */
package com.soldanor.qhlgbworker.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldanor.qhlgbworker.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
    private MyInfoActivity target;

    /**
     * The decor view is the search root, so the activity's layout must already be set, or the
     * required lookups below fail.
     */
    public MyInfoActivity_ViewBinding(MyInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyInfoActivity_ViewBinding(MyInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted text names the field in that error.
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvBothday = Utils.findRequiredViewAsType(source, R.id.tv_bothday, "field 'tvBothday'", TextView.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    }

    @Override
    public void unbind() {
        MyInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUserName = null;
        target.tvSex = null;
        target.tvBothday = null;
        target.edPhone = null;
        target.tvId = null;
    }
}
