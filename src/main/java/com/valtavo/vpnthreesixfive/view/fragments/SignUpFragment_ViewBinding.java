/*
 * Binds SignUpFragment's annotated fields and its button click. The constructor looks up each
 * required view, stores it on the fragment, and routes button clicks to onViewClicked through a
 * debouncing listener. unbind clears those fields, detaches the listener and drops the target;
 * calling it twice throws.
 */
package com.valtavo.vpnthreesixfive.view.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtavo.vpnthreesixfive.R;

public class SignUpFragment_ViewBinding implements Unbinder {

    public SignUpFragment target;
    public View buttonView;

    public SignUpFragment_ViewBinding(SignUpFragment targetView, View source) {
        target = targetView;
        targetView.reveal = Utils.findRequiredView(source, R.id.reveal, "field 'reveal'");
        targetView.llProceedWithSignup = Utils.findRequiredViewAsType(source, R.id.ll_proceed_with_signup, "field 'llProceedWithSignup'", LinearLayout.class);
        targetView.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        targetView.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // One lookup serves both the field and the click binding, so its error message names both.
        // The view is kept in buttonView so unbind can remove the listener.
        View view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
        targetView.button = Utils.castView(view, R.id.button, "field 'button'", FrameLayout.class);
        buttonView = view;
        // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetView.onViewClicked(v);
            }
        });
        targetView.llLoginParent = Utils.findRequiredViewAsType(source, R.id.ll_login_parent, "field 'llLoginParent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SignUpFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.reveal = null;
            target.llProceedWithSignup = null;
            target.text = null;
            target.progressBar = null;
            target.button = null;
            target.llLoginParent = null;
            // Detaching the listener stops later clicks from calling into a fragment whose bound
            // fields are now null.
            buttonView.setOnClickListener(null);
            buttonView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
