/*
 * Fills the five view fields of an AppsAdapter.ViewHolder from a row view by id, and clears them
 * again in unbind. Each lookup throws if the id is not found in source or the view has another
 * type.
 */
package com.valtavo.vpnthreesixfive.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtavo.vpnthreesixfive.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AppsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public AppsAdapter.ViewHolder target;

    public AppsAdapter$ViewHolder_ViewBinding(AppsAdapter.ViewHolder target, View source) {
        this.target = target;

        // The fields are assigned directly, so the ViewHolder's fields must stay visible to this
        // package.
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        target.appIconIV = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'appIconIV'", CircleImageView.class);
        target.appNameTV = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'appNameTV'", TextView.class);
        target.selectedCH = Utils.findRequiredViewAsType(source, R.id.ch_selected, "field 'selectedCH'", CheckBox.class);
        // The id and field name are spelled the same way as in the ViewHolder and the layout, and
        // the lookup only works if all three match.
        target.rl_insatlled_app = Utils.findRequiredViewAsType(source, R.id.rl_insatlled_app, "field 'rl_insatlled_app'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AppsAdapter.ViewHolder target = this.target;
        // target doubles as the bound flag. Once unbind has nulled it, a second call throws here
        // and leaves the holder untouched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardView = null;
        target.appIconIV = null;
        target.appNameTV = null;
        target.selectedCH = null;
        target.rl_insatlled_app = null;
    }
}
