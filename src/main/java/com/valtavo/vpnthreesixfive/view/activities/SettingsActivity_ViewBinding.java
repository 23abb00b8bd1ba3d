/*
 * Wires views from a settings layout into fields of a SettingsActivity and routes clicks from
 * eight views to that activity's single onclick method. The constructor looks up every view by id
 * under the given source view. Clickable views are also kept in this object's own fields so that
 * unbind can later detach their listeners. Calling unbind clears the activity's view fields,
 * removes every listener and drops the activity reference. A second call throws, so each binding
 * supports exactly one constructor call followed by at most one unbind.
 */
package com.valtavo.vpnthreesixfive.view.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.valtavo.vpnthreesixfive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and unbind treats null here as the marker that
   * bindings were already cleared.
   */
  public SettingsActivity activity;

  /**
   * Clickable views are held here because the listener must be removed from each one in unbind; of
   * these, only ll_allowed_disallowed is also stored on the activity.
   */
  public View llAllowedDisallowed;

  public View llPrivacyPolicy;

  public View llTermsAndCondition;

  public View llNetworkProtection;

  public View rlLogout;

  public View ivBack;

  public View rlBackpess;

  public View llVpnProtocols;

  public SettingsActivity_ViewBinding(SettingsActivity activity, View source) {
    this.activity = activity;
    // The description string is passed so that a missing id or a view of the wrong class produces
    // an error naming the affected field.
    activity.emailIdTV = Utils.findRequiredViewAsType(source,R.id.tv_email_id, "field 'emailIdTV'", TextView.class);
    activity.productNameTV = Utils.findRequiredViewAsType(source,R.id.tv_product_name, "field 'productNameTV'", TextView.class);
    activity.activeDeviceCount = Utils.findRequiredViewAsType(source,R.id.tv_active_device_count, "field 'activeDeviceCount'", TextView.class);
    activity.expiresOnTV = Utils.findRequiredViewAsType(source,R.id.tv_expires_on, "field 'expiresOnTV'", TextView.class);
    activity.frameLayoutFL = Utils.findRequiredViewAsType(source,R.id.frame_layout, "field 'frameLayoutFL'", FrameLayout.class);
    activity.toolbar = Utils.findRequiredViewAsType(source,R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.tvVersion = Utils.findRequiredViewAsType(source,R.id.tv_version, "field 'tvVersion'", TextView.class);
    activity.tvActiveProtocol = Utils.findRequiredViewAsType(source,R.id.tv_active_protocol, "field 'tvActiveProtocol'", TextView.class);
    activity.ll_active_service = Utils.findRequiredViewAsType(source,R.id.ll_active_service, "field 'll_active_service'", LinearLayout.class);
    activity.iv_active_service = Utils.findRequiredViewAsType(source,R.id.iv_active_service, "field 'iv_active_service'", ImageView.class);
    activity.titleTV = Utils.findRequiredViewAsType(source,R.id.toolbar_logout, "field 'titleTV'", TextView.class);
    // Reused for each clickable lookup below; each listener receives its own view as the argument
    // v, so the reuse does not affect click handling.
    View view;
    // A single lookup serves both the activity field and the click binding; castView then checks
    // that the view is a LinearLayout before assigning it.
    view = Utils.findRequiredView(source,R.id.ll_allowed_disallowed, "field 'll_allowed_disallowed' and method 'onclick'");
    activity.ll_allowed_disallowed = Utils.castView(view, R.id.ll_allowed_disallowed, "field 'll_allowed_disallowed'", LinearLayout.class);
    llAllowedDisallowed = view;
    // Butter Knife's debouncing listener suppresses clicks that arrive in quick succession, so a
    // rapid double tap reaches onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same method with the clicked view, so onclick must tell the
        // sources apart by view id.
        activity.onclick(v);
      }
    });
    // This view is bound for clicks only, and nothing is assigned to the activity.
    view = Utils.findRequiredView(source,R.id.ll_privacy_policy, "method 'onclick'");
    llPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onclick(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.ll_terms_and_condition, "method 'onclick'");
    llTermsAndCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onclick(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.ll_network_protection, "method 'onclick'");
    llNetworkProtection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onclick(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.rl_logout, "method 'onclick'");
    rlLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onclick(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.iv_back, "method 'onclick'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onclick(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.rl_backpess, "method 'onclick'");
    rlBackpess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onclick(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.ll_vpn_protocols, "method 'onclick'");
    llVpnProtocols = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity activity = this.activity;
    // Failing loudly here prevents double teardown, which would otherwise call setOnClickListener
    // on the view fields already set to null.
    if(activity==null)throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before any view field, so the guard above trips even if a later
    // step throws.
    this.activity = null;
    activity.emailIdTV = null;
    activity.productNameTV = null;
    activity.activeDeviceCount = null;
    activity.expiresOnTV = null;
    activity.frameLayoutFL = null;
    activity.toolbar = null;
    activity.tvVersion = null;
    activity.tvActiveProtocol = null;
    activity.ll_active_service = null;
    activity.iv_active_service = null;
    activity.titleTV = null;
    activity.ll_allowed_disallowed = null;
    // The anonymous listeners capture the constructor's activity parameter, so removing them stops
    // these views from keeping the activity reachable.
    llAllowedDisallowed.setOnClickListener(null);
    llAllowedDisallowed = null;
    llPrivacyPolicy.setOnClickListener(null);
    llPrivacyPolicy = null;
    llTermsAndCondition.setOnClickListener(null);
    llTermsAndCondition = null;
    llNetworkProtection.setOnClickListener(null);
    llNetworkProtection = null;
    rlLogout.setOnClickListener(null);
    rlLogout = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
    rlBackpess.setOnClickListener(null);
    rlBackpess = null;
    llVpnProtocols.setOnClickListener(null);
    llVpnProtocols = null;
  }
}
