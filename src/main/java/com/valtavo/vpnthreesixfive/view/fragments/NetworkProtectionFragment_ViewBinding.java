/*
 * Binds NetworkProtectionFragment's settings TextView: the constructor looks up the required view
 * and stores it in the fragment. unbind clears that field and the target, and throws if it is
 * called again.
 */
package com.valtavo.vpnthreesixfive.view.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtavo.vpnthreesixfive.R;

public class NetworkProtectionFragment_ViewBinding implements Unbinder
{
  public NetworkProtectionFragment target;
  
  public NetworkProtectionFragment_ViewBinding(final NetworkProtectionFragment target, final View view) {
    this.target = target;
    // Throws, naming the field, if the layout lacks tv_bpn_settings or that view is not a
    // TextView.
    target.tv_bpn_settings = Utils.findRequiredViewAsType(view, R.id.tv_bpn_settings, "field 'tv_bpn_settings'", TextView.class);
  }
  
  @Override
  public void unbind() {
    final NetworkProtectionFragment target = this.target;
    if (target != null) {
      this.target = null;
      target.tv_bpn_settings = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
