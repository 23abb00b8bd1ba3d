/*
 * Connects a LaunchVPN_IKEV2 screen to the views of an inflated layout. The constructor looks up
 * each view by resource id in source, casts it to the type of the matching target field and stores
 * it there. For ten clickable views it also installs a debouncing listener that forwards to the
 * single method target.onclick, so that method must tell the views apart by the View it receives.
 * Calls must come in order: the constructor once, then unbind at most once, since a second unbind
 * throws.
 */
package de.blinkt.openvpn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.skyfishjy.library.RippleBackground;
import com.valtavo.vpnthreesixfive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds views of a LaunchVPN_IKEV2 and attaches their click handlers when constructed. unbind() undoes
 * this once. Every clickable view is also kept in a view field here, so unbind() can detach its
 * listener.
 */
public class LaunchVPN_IKEV2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses null as its already-cleared marker.
   */
  public LaunchVPN_IKEV2 target;

  /**
   * Each view field below holds the same View object that received a click listener in the
   * constructor, one field per listener.
   */
  public View viewConnectedServerBox;

  public View viewBackpessServers;

  public View viewListServerBox;

  public View viewTapToConnect;

  public View viewAutoSelect;

  public View viewClose;

  public View viewSmartLocationBox;

  public View viewRecentLocationBox;

  public View viewSearchIcon;

  /**
   * This is the only stored view with no matching field on the target.
   */
  public View viewDeterminate;

  public LaunchVPN_IKEV2_ViewBinding(LaunchVPN_IKEV2 target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, so the uncast View can go
    // into the matching view field.
    View view;
    // findRequiredViewAsType looks up and casts in one step; it is used for views that only need a
    // field and no listener.
    target.ripplePulseLayoutConnected = Utils.findRequiredViewAsType(source, R.id.ripple_effect, "field 'ripplePulseLayoutConnected'", RippleBackground.class);
    target.tv_touch_status = Utils.findRequiredViewAsType(source, R.id.tv_touch_status, "field 'tv_touch_status'", TextView.class);
    target.tvVPNNotConnected = Utils.findRequiredViewAsType(source, R.id.tv_vpn_not_connected, "field 'tvVPNNotConnected'", TextView.class);
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
    target.tvCountryIP = Utils.findRequiredViewAsType(source, R.id.tv_country_ip, "field 'tvCountryIP'", TextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    // The description names both the field and the method, so a lookup failure for this id reports
    // both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.ll_connected_server_box, "field 'llConnectedServerBox' and method 'onclick'");
    // castView checks that the found view is a LinearLayout, so the layout must declare that type
    // for this id.
    target.llConnectedServerBox = Utils.castView(view, R.id.ll_connected_server_box, "field 'llConnectedServerBox'", LinearLayout.class);
    viewConnectedServerBox = view;
    // The debouncing listener drops a click that follows too soon after another debounced click,
    // so a rapid double tap reaches onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This target is the constructor parameter captured by the listener, not the field, so
        // clearing the field does not stop it; unbind must remove the listener itself.
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_backpess_servers, "field 'rl_backpess_servers' and method 'onclick'");
    // The cast is to LinearLayout, so the layout must declare that type for this id.
    target.rl_backpess_servers = Utils.castView(view, R.id.rl_backpess_servers, "field 'rl_backpess_servers'", LinearLayout.class);
    viewBackpessServers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_list_server_box, "field 'llListServerBox' and method 'onclick'");
    target.llListServerBox = Utils.castView(view, R.id.ll_list_server_box, "field 'llListServerBox'", LinearLayout.class);
    viewListServerBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // These two layouts get fields only and have no listener.
    target.popupwindow_layout = Utils.findRequiredViewAsType(source, R.id.popupwindow_layout, "field 'popupwindow_layout'", ConstraintLayout.class);
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_to_connect, "field 'llTapToConnect' and method 'onclick'");
    target.llTapToConnect = Utils.castView(view, R.id.ll_tab_to_connect, "field 'llTapToConnect'", LinearLayout.class);
    viewTapToConnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.llConnecting = Utils.findRequiredViewAsType(source, R.id.ll_status_connecting, "field 'llConnecting'", LinearLayout.class);
    // The resource id rl_auto_connect backs the field rlAutoSelect; their names differ, so search
    // by id when changing the layout.
    view = Utils.findRequiredView(source, R.id.rl_auto_connect, "field 'rlAutoSelect' and method 'onclick'");
    // Unlike the other clickable containers, this one is cast to RelativeLayout.
    target.rlAutoSelect = Utils.castView(view, R.id.rl_auto_connect, "field 'rlAutoSelect'", RelativeLayout.class);
    viewAutoSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tvAutoSelect = Utils.findRequiredViewAsType(source, R.id.tv_auto_select, "field 'tvAutoSelect'", TextView.class);
    target.ivFlagNew = Utils.findRequiredViewAsType(source, R.id.iv_flag_new, "field 'ivFlagNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onclick'");
    // The close icon is cast to ImageView and shares the same onclick handler.
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.cv_ll_connected_server_box = Utils.findRequiredViewAsType(source, R.id.cv_ll_connected_server_box, "field 'cv_ll_connected_server_box'", CardView.class);
    target.ll_fast_recent_box = Utils.findRequiredViewAsType(source, R.id.ll_fast_recent_box, "field 'll_fast_recent_box'", LinearLayout.class);
    // This view and the recent-location view below each get a field and a listener; both send
    // clicks to the same onclick.
    view = Utils.findRequiredView(source, R.id.ll_smart_location_box, "field 'll_smart_location_box' and method 'onclick'");
    target.ll_smart_location_box = Utils.castView(view, R.id.ll_smart_location_box, "field 'll_smart_location_box'", LinearLayout.class);
    viewSmartLocationBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recent_location_box, "field 'll_recent_location_box' and method 'onclick'");
    target.ll_recent_location_box = Utils.castView(view, R.id.ll_recent_location_box, "field 'll_recent_location_box'", LinearLayout.class);
    viewRecentLocationBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tv_smart_location = Utils.findRequiredViewAsType(source, R.id.tv_smart_location, "field 'tv_smart_location'", TextView.class);
    target.tv_recent_location = Utils.findRequiredViewAsType(source, R.id.tv_recent_location, "field 'tv_recent_location'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.iv_shield = Utils.findRequiredViewAsType(source, R.id.iv_shield, "field 'iv_shield'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search_icon_iv, "field 'search_icon_iv' and method 'onclick'");
    // The search icon is cast to ImageView.
    target.search_icon_iv = Utils.castView(view, R.id.search_icon_iv, "field 'search_icon_iv'", ImageView.class);
    viewSearchIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tv_connected_time = Utils.findRequiredViewAsType(source, R.id.tv_connected_time, "field 'tv_connected_time'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The three RecyclerViews are bound as fields only; setting their adapters is left to the
    // target.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewSubGroup = Utils.findRequiredViewAsType(source, R.id.recycler_view_child, "field 'recyclerViewSubGroup'", RecyclerView.class);
    target.recyclerViewGroup = Utils.findRequiredViewAsType(source, R.id.recycler_view_group, "field 'recyclerViewGroup'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", LinearLayout.class);
    target.toolbar_logout = Utils.findRequiredViewAsType(source, R.id.toolbar_logout, "field 'toolbar_logout'", TextView.class);
    // This view is bound only for clicks and has no target field, so unbind() clears only its listener.
    view = Utils.findRequiredView(source, R.id.determinate, "method 'onclick'");
    viewDeterminate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the target reachable for field clearing after this.target is nulled.
    LaunchVPN_IKEV2 target = this.target;
    // A second unbind call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The marker is cleared before any other step, so the binding counts as unbound even if a
    // later line throws.
    this.target = null;

    // Every field the constructor assigned is nulled, so the target no longer references the
    // layout's views.
    target.ripplePulseLayoutConnected = null;
    target.tv_touch_status = null;
    target.tvVPNNotConnected = null;
    target.tvCountryName = null;
    target.tvCountryIP = null;
    target.ivFlag = null;
    target.llConnectedServerBox = null;
    target.rl_backpess_servers = null;
    target.llListServerBox = null;
    target.popupwindow_layout = null;
    target.main_layout = null;
    target.llTapToConnect = null;
    target.llConnecting = null;
    target.rlAutoSelect = null;
    target.tvAutoSelect = null;
    target.ivFlagNew = null;
    target.ivClose = null;
    target.cv_ll_connected_server_box = null;
    target.ll_fast_recent_box = null;
    target.ll_smart_location_box = null;
    target.ll_recent_location_box = null;
    target.tv_smart_location = null;
    target.tv_recent_location = null;
    target.tv_status = null;
    target.iv_shield = null;
    target.search_icon_iv = null;
    target.tv_connected_time = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.recyclerViewSubGroup = null;
    target.recyclerViewGroup = null;
    target.searchView = null;
    target.toolbar_logout = null;

    // The listener must be removed before the field is nulled, since the field is this class's
    // only reference to the view.
    viewConnectedServerBox.setOnClickListener(null);
    viewConnectedServerBox = null;
    viewBackpessServers.setOnClickListener(null);
    viewBackpessServers = null;
    viewListServerBox.setOnClickListener(null);
    viewListServerBox = null;
    viewTapToConnect.setOnClickListener(null);
    viewTapToConnect = null;
    viewAutoSelect.setOnClickListener(null);
    viewAutoSelect = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSmartLocationBox.setOnClickListener(null);
    viewSmartLocationBox = null;
    viewRecentLocationBox.setOnClickListener(null);
    viewRecentLocationBox = null;
    viewSearchIcon.setOnClickListener(null);
    viewSearchIcon = null;
    // The determinate view is cleared like the others, even though it never had a target field.
    viewDeterminate.setOnClickListener(null);
    viewDeterminate = null;
  }
}
