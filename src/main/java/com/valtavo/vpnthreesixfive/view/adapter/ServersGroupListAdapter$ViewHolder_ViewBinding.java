/*
 * Fills the eight view fields of a ServersGroupListAdapter.ViewHolder from a server group row by
 * id, and clears them in unbind. Each lookup throws if the row has no view with that id or the
 * view has another type, so the row layout must contain all eight.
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

public class ServersGroupListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ServersGroupListAdapter.ViewHolder target;

    public ServersGroupListAdapter$ViewHolder_ViewBinding(ServersGroupListAdapter.ViewHolder target, View source) {
        // The fields are written directly, which requires the ViewHolder's fields to be visible
        // within this package.
        this.target = target;

        // A CircleImageView is required here, so a plain ImageView under iv_flag fails the type
        // check.
        target.flagIV = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'flagIV'", CircleImageView.class);
        target.serverNameTV = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'serverNameTV'", TextView.class);
        target.tv_servercount = Utils.findRequiredViewAsType(source, R.id.tv_servercount, "field 'tv_servercount'", TextView.class);
        target.latencyTV = Utils.findRequiredViewAsType(source, R.id.tv_latency, "field 'latencyTV'", TextView.class);
        target.group_icon = Utils.findRequiredViewAsType(source, R.id.group_icon, "field 'group_icon'", ImageView.class);
        target.rl_box = Utils.findRequiredViewAsType(source, R.id.rl_box, "field 'rl_box'", RelativeLayout.class);
        target.iv_networkbar = Utils.findRequiredViewAsType(source, R.id.iv_networkbar, "field 'iv_networkbar'", ImageView.class);
        target.rl_outer = Utils.findRequiredViewAsType(source, R.id.rl_outer, "field 'rl_outer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ServersGroupListAdapter.ViewHolder target = this.target;
        // A second unbind throws here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flagIV = null;
        target.serverNameTV = null;
        target.tv_servercount = null;
        target.latencyTV = null;
        target.group_icon = null;
        target.rl_box = null;
        target.iv_networkbar = null;
        target.rl_outer = null;
    }
}
