/*
 * Connects LoginActivity's annotated fields to views found by id and routes clicks on the login,
 * code and forgot-password views to onViewClicked. The constructor must run before the activity
 * reads any bound field. unbind undoes both the field assignments and the click listeners, after
 * which the binding cannot be used again.
 */
package com.soldanor.qhlgbworker.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldanor.qhlgbworker.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private LoginActivity target;

  /**
   * Kept so unbind can detach the click listeners installed here.
   */
  private View loginClickView;
  private View getCodeClickView;
  private View forgetPwdClickView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
    // layout change breaks binding at once rather than later.
    target.Accounttv = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'Accounttv'", EditText.class);
    target.Passwordtv = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'Passwordtv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'Loginbtn' and method 'onViewClicked'");
    target.Loginbtn = Utils.castView(view, R.id.btn_login, "field 'Loginbtn'", Button.class);
    loginClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_getCode, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.btn_getCode, "field 'getCode'", Button.class);
    getCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_foget_pwd, "field 'PwdtvFoget' and method 'onViewClicked'");
    target.PwdtvFoget = Utils.castView(view, R.id.tv_foget_pwd, "field 'PwdtvFoget'", TextView.class);
    forgetPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.verification = Utils.findRequiredViewAsType(source, R.id.tv_verification, "field 'verification'", EditText.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Accounttv = null;
    target.Passwordtv = null;
    target.Loginbtn = null;
    target.getCode = null;
    target.PwdtvFoget = null;
    target.verification = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // activity reachable.
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    forgetPwdClickView.setOnClickListener(null);
    forgetPwdClickView = null;
  }
}
