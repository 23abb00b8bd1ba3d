/*
 * Binds LoginActivity's views by resource id and routes clicks on four of them to
 * target.onViewClicked; unbind undoes all of it. The constructor assigns the activity's fields
 * from the given root view, and every lookup is required, so a layout missing any of these ids
 * makes construction throw. Views that only carry a click handler are held in this class's own
 * fields so unbind can detach their listeners later. unbind may run only once, because a second
 * call finds target already null and throws IllegalStateException.
 */
package com.valtavo.vpnthreesixfive.view.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtavo.vpnthreesixfive.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks a binding that has already been
   * released.
   */
  public LoginActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity has no field for this
   * view.
   */
  public View buttonView;

  public View forgetPasswordView;

  public View signupAccountView;

  public View loginWithQrCodeView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.llLoginParent = Utils.findRequiredViewAsType(source, R.id.llLoginParent, "field 'llLoginParent'", LinearLayout.class);
    // The description text only appears in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_password' and method 'onViewClicked'");
    // castView throws when the view found is not a TextView, so the layout type must match the
    // field.
    target.tv_forget_password = Utils.castView(view, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
    forgetPasswordView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // gives a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four handlers pass the clicked view to the same method, so the activity must tell
        // them apart by that view.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_signup_account, "field 'll_signup_account' and method 'onViewClicked'");
    target.ll_signup_account = Utils.castView(view, R.id.ll_signup_account, "field 'll_signup_account'", LinearLayout.class);
    signupAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.serverListSP = Utils.findRequiredViewAsType(source, R.id.serverListSP, "field 'serverListSP'", Spinner.class);
    target.eyepass = Utils.findRequiredViewAsType(source, R.id.eyepass, "field 'eyepass'", ImageView.class);
    target.cbRememberMe = Utils.findRequiredViewAsType(source, R.id.cbRememberMe, "field 'cbRememberMe'", CheckBox.class);
    target.et_serverurl = Utils.findRequiredViewAsType(source, R.id.et_serverurl, "field 'et_serverurl'", EditText.class);
    target.llQrcode = Utils.findRequiredViewAsType(source, R.id.llQrcode, "field 'llQrcode'", LinearLayout.class);
    // Bound for its click only; there is no activity field to assign.
    view = Utils.findRequiredView(source, R.id.button, "method 'onViewClicked'");
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_with_qr_code, "method 'onViewClicked'");
    loginWithQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the null listener views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding views after the binding is released.
    target.llLoginParent = null;
    target.tv_forget_password = null;
    target.ll_signup_account = null;
    target.serverListSP = null;
    target.eyepass = null;
    target.cbRememberMe = null;
    target.et_serverurl = null;
    target.llQrcode = null;

    // Removing the listener breaks the reference from the view back to the target through the
    // anonymous handler.
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    signupAccountView.setOnClickListener(null);
    signupAccountView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
    loginWithQrCodeView.setOnClickListener(null);
    loginWithQrCodeView = null;
  }
}
