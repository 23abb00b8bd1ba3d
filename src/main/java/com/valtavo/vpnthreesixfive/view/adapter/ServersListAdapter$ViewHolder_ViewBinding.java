/*
 * Connects the six view fields of a server-list row holder to the views of an inflated row, and
 * clears them again on unbind. The constructor resolves every field at once, and unbind may run
 * only once for each binding.
 */
package com.valtavo.vpnthreesixfive.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtavo.vpnthreesixfive.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ServersListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ServersListAdapter.ViewHolder target;

  /**
   * Each lookup throws an exception naming the quoted field if the row layout lacks that id or
   * holds a view of another type. The layout and these fields must therefore change together.
   */
  public ServersListAdapter$ViewHolder_ViewBinding(ServersListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.flagIV = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'flagIV'", CircleImageView.class);
    target.serverNameTV = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'serverNameTV'", TextView.class);
    target.latencyTV = Utils.findRequiredViewAsType(source, R.id.tv_latency, "field 'latencyTV'", TextView.class);
    target.IVCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'IVCheckbox'", ImageView.class);
    target.iv_networkbar = Utils.findRequiredViewAsType(source, R.id.iv_networkbar, "field 'iv_networkbar'", ImageView.class);
    target.rl_outer = Utils.findRequiredViewAsType(source, R.id.rl_outer, "field 'rl_outer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so a second unbind finds null
    // and throws instead of silently clearing nothing.
    ServersListAdapter.ViewHolder target = this.target;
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
