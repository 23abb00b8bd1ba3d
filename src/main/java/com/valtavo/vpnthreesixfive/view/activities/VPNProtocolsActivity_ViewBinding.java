/*
 * Binds the views of a VPNProtocolsActivity layout into the activity's fields and sends clicks on
 * five views to its onclick method. The constructor finds each view in source by id. It keeps
 * every clickable view in a field of its own so that unbind can later detach that view's listener.
 * unbind clears the activity's fields and those views, and can run only once per binding.
 */
package com.valtavo.vpnthreesixfive.view.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtavo.vpnthreesixfive.R;

public class VPNProtocolsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    public VPNProtocolsActivity target;

    /**
     * This field and the four view fields below hold the clickable views only so that unbind can
     * remove their click listeners.
     */
    public View automaticView;

    public View openVpnView;

    public View ikev2View;

    public View backPressView;

    public View backView;

    public VPNProtocolsActivity_ViewBinding(final VPNProtocolsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if source has no view with that id or the view has another type. The
        // quoted text names the field in the error message.
        target.automaticIV = Utils.findRequiredViewAsType(source, R.id.iv_automatic, "field 'automaticIV'", ImageView.class);
        target.openVPNIV = Utils.findRequiredViewAsType(source, R.id.iv_open_vpn, "field 'openVPNIV'", ImageView.class);
        target.ikev2IV = Utils.findRequiredViewAsType(source, R.id.iv_ikev2, "field 'ikev2IV'", ImageView.class);
        target.automaticDetailsTV = Utils.findRequiredViewAsType(source, R.id.tv_automatic_detail, "field 'automaticDetailsTV'", TextView.class);
        target.openVPNDetailsTV = Utils.findRequiredViewAsType(source, R.id.tv_open_vpn_details, "field 'openVPNDetailsTV'", TextView.class);
        target.ikev2DetailsTV = Utils.findRequiredViewAsType(source, R.id.tv_ikeyv2_details, "field 'ikev2DetailsTV'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The row is found once as a plain View. That one object is then cast for the field, kept
        // for unbind and given the click listener.
        view = Utils.findRequiredView(source, R.id.rl_automatic, "field 'rl_automatic' and method 'onclick'");
        target.rl_automatic = Utils.castView(view, R.id.rl_automatic, "field 'rl_automatic'", RelativeLayout.class);
        automaticView = view;
        // DebouncingOnClickListener drops a click that follows too closely on one still being
        // handled, so a quick double tap calls onclick once. All five listeners call the same
        // onclick, which must tell the views apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_open_vpn, "field 'rl_open_vpn' and method 'onclick'");
        target.rl_open_vpn = Utils.castView(view, R.id.rl_open_vpn, "field 'rl_open_vpn'", RelativeLayout.class);
        openVpnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_ikev2, "field 'rl_ikev2' and method 'onclick'");
        target.rl_ikev2 = Utils.castView(view, R.id.rl_ikev2, "field 'rl_ikev2'", RelativeLayout.class);
        ikev2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_backpess, "field 'rl_backpess' and method 'onclick'");
        target.rl_backpess = Utils.castView(view, R.id.rl_backpess, "field 'rl_backpess'", RelativeLayout.class);
        backPressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        // The back icon has no field on the activity and is bound only for its click. For that
        // reason unbind clears no activity field for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VPNProtocolsActivity target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.automaticIV = null;
        target.openVPNIV = null;
        target.ikev2IV = null;
        target.automaticDetailsTV = null;
        target.openVPNDetailsTV = null;
        target.ikev2DetailsTV = null;
        target.toolbar = null;
        target.rl_automatic = null;
        target.rl_open_vpn = null;
        target.rl_ikev2 = null;
        target.rl_backpess = null;

        // Removing the listeners stops these views from calling into the activity after unbinding.
        automaticView.setOnClickListener(null);
        automaticView = null;
        openVpnView.setOnClickListener(null);
        openVpnView = null;
        ikev2View.setOnClickListener(null);
        ikev2View = null;
        backPressView.setOnClickListener(null);
        backPressView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
