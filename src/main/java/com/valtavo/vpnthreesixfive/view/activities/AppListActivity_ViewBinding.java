/*
 * Binds AppListActivity's annotated fields and click handler to views found under the given root
 * view. The constructor looks up each required view, casting it where the field needs a specific
 * type. It routes clicks on rl_backpess and iv_back to target.onclick through debouncing
 * listeners. unbind undoes this once by nulling the fields and detaching both listeners.
 */
package com.valtavo.vpnthreesixfive.view.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.valtavo.vpnthreesixfive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppListActivity_ViewBinding implements Unbinder {

    public AppListActivity target;


    /**
     * Kept so unbind can detach the click listener later, because the activity field is nulled
     * first.
     */
    public View rlBackpessView;


    public View backButtonView;

    @Override
    public void unbind() {
        AppListActivity activity = target;
        if (activity == null) {
            // A second unbind finds target already null and throws instead of clearing twice.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            activity.toolbar = null;
            activity.rl_backpess = null;
            activity.ll_email = null;
            activity.iv_close = null;
            activity.no_serever_found_tv = null;

            // Detaching the listeners drops their reference to the activity through
            // target.onclick.
            rlBackpessView.setOnClickListener(null);
            rlBackpessView = null;

            backButtonView.setOnClickListener(null);
            backButtonView = null;
        }
    }

    public AppListActivity_ViewBinding(AppListActivity activity, View source) {
        target = activity;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        // This view serves as both a typed field and a click source, so the description names both
        // for the required-view error message.
        View rlBackpess = Utils.findRequiredView(source, R.id.rl_backpess, "field 'rl_backpess' and method 'onclick'");
        target.rl_backpess = Utils.castView(rlBackpess, R.id.rl_backpess, "field 'rl_backpess'", RelativeLayout.class);
        rlBackpessView = rlBackpess;

        rlBackpess.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.no_serever_found_tv = Utils.findRequiredViewAsType(source, R.id.no_serever_found_tv, "field 'no_serever_found_tv'", TextView.class);

        View backButton = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
        backButtonView = backButton;

        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
    }
}
