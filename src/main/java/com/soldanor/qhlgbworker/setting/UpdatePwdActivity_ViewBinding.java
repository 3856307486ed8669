/*
 * Connects UpdatePwdActivity's three password fields and two buttons by resource id, and forwards
 * both buttons' clicks to the activity's onClick. The button views are kept so that unbind can
 * remove their listeners, and unbind nulls every bound field. It may run only once.
 */
package com.soldanor.qhlgbworker.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldanor.qhlgbworker.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
    private UpdatePwdActivity target;

    private View commitClickView;
    private View cancleClickView;

    public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong class.
        target.edOldpwd = Utils.findRequiredViewAsType(source, R.id.ed_oldpwd, "field 'edOldpwd'", EditText.class);
        target.edNewpwd = Utils.findRequiredViewAsType(source, R.id.ed_newpwd, "field 'edNewpwd'", EditText.class);
        target.edRelpwd = Utils.findRequiredViewAsType(source, R.id.ed_relpwd, "field 'edRelpwd'", EditText.class);
        View view;
        // One lookup serves both the button field and its listener, and the message names both, so
        // a missing id reports what needed it.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        commitClickView = view;
        // The debouncing listener ignores a click that follows another too closely, so a quick
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onClick'");
        target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", Button.class);
        cancleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        UpdatePwdActivity target = this.target;
        // A second unbind throws, because the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edOldpwd = null;
        target.edNewpwd = null;
        target.edRelpwd = null;
        target.btnCommit = null;
        target.btnCancle = null;

        // Listeners are cleared so the buttons no longer hold the anonymous listeners that
        // reference the activity.
        commitClickView.setOnClickListener(null);
        commitClickView = null;
        cancleClickView.setOnClickListener(null);
        cancleClickView = null;
    }
}
