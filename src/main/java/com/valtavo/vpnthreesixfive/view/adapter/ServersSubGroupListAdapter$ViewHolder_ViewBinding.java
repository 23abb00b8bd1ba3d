/*
 * Connects the six view fields of a subgroup-list row holder to the views of an inflated row, and
 * clears them on unbind. Here the flag field takes a plain ImageView.
 */
package com.valtavo.vpnthreesixfive.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtavo.vpnthreesixfive.R;

public class ServersSubGroupListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ServersSubGroupListAdapter.ViewHolder target;

  /**
   * Every lookup throws with the quoted field name if the id is missing or the view has another
   * type.
   */
  public ServersSubGroupListAdapter$ViewHolder_ViewBinding(ServersSubGroupListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.flagIV = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'flagIV'", ImageView.class);
    target.serverNameTV = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'serverNameTV'", TextView.class);
    target.latencyTV = Utils.findRequiredViewAsType(source, R.id.tv_latency, "field 'latencyTV'", TextView.class);
    target.IVCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'IVCheckbox'", ImageView.class);
    target.iv_networkbar = Utils.findRequiredViewAsType(source, R.id.iv_networkbar, "field 'iv_networkbar'", ImageView.class);
    target.rl_outer = Utils.findRequiredViewAsType(source, R.id.rl_outer, "field 'rl_outer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws.
    ServersSubGroupListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flagIV = null;
    target.serverNameTV = null;
    target.latencyTV = null;
    target.IVCheckbox = null;
    target.iv_networkbar = null;
    target.rl_outer = null;
  }
}
