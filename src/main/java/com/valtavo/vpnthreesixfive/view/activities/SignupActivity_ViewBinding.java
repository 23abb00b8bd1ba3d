/*
 * Connects SignupActivity's annotated fields and its onViewClicked handler to views in a given
 * root view. The constructor looks up four views into the activity's fields and puts debounced
 * click listeners on the main button and the already-have-account layout, both calling
 * onViewClicked. unbind clears those fields and listeners, and can run only once.
 */
package com.valtavo.vpnthreesixfive.view.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtavo.vpnthreesixfive.R;

public class SignupActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public SignupActivity target;

  public View buttonView;

  public View alreadyHaveAccountView;

  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is missing from source or the view
    // has a different type.
    target.llLoginParent = Utils.findRequiredViewAsType(source, R.id.ll_login_parent, "field 'llLoginParent'", LinearLayout.class);
    target.tv_terms_privacy = Utils.findRequiredViewAsType(source, R.id.tv_terms_privacy, "field 'tv_terms_privacy'", TextView.class);
    target.eyepass = Utils.findRequiredViewAsType(source, R.id.eyeicon, "field 'eyepass'", ImageView.class);
    target.eyeicon_retype = Utils.findRequiredViewAsType(source, R.id.eyeicon_retype, "field 'eyeicon_retype'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button, "method 'onViewClicked'");
    buttonView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_already_have_account, "method 'onViewClicked'");
    alreadyHaveAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SignupActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLoginParent = null;
    target.tv_terms_privacy = null;
    target.eyepass = null;
    target.eyeicon_retype = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // it.
    buttonView.setOnClickListener(null);
    buttonView = null;
    alreadyHaveAccountView.setOnClickListener(null);
    alreadyHaveAccountView = null;
  }
}
