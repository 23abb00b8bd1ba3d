/*
 * Runs the main VPN screen: the user picks a server, and the screen connects to it over OpenVPN
 * (through the de.blinkt OpenVPN service) or over IKEv2 (through the strongSwan VpnStateService).
 * The stored protocol preference and the server's type decide which. Server data comes from
 * ServerListFetcher and passes through onServerListReceived, parseServerList and
 * ServerListLoadTask, which build the grouped list, the flat latency-sorted list, the
 * fastest-server card and the recent cards. The chosen server lives in static AppConstants fields:
 * selectServer or selectFastestServer write them, and connectToServer, importOvpnProfile and
 * createCertificateProfile read them. Connection state comes back through updateState for OpenVPN
 * and handleVpnState for IKEv2, and each ignores events that belong to the other protocol;
 * reconnectPending makes a server switch wait until the old tunnel has stopped before
 * connectToServer runs again.
 */
package de.blinkt.openvpn;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.VpnService;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.skyfishjy.library.RippleBackground;
import com.valtavo.vpnthreesixfive.R;
import com.valtavo.vpnthreesixfive.model.AppsListModel;
import com.valtavo.vpnthreesixfive.model.ServerListModel;
import com.valtavo.vpnthreesixfive.model.VPNProfileModelClasss;
import com.valtavo.vpnthreesixfive.model.callbacks.GetMaxConnectionCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.getServicesPanelCallback;
import com.valtavo.vpnthreesixfive.model.database.VPNProfileDatabase;
import com.valtavo.vpnthreesixfive.model.pojo.getServicesPojo;
import com.valtavo.vpnthreesixfive.view.activities.LoginActivity;
import com.valtavo.vpnthreesixfive.view.activities.SettingsActivity;
import com.valtavo.vpnthreesixfive.view.adapter.ServersGroupListAdapter;
import com.valtavo.vpnthreesixfive.view.adapter.ServersListAdapter;
import com.valtavo.vpnthreesixfive.view.adapter.ServersSubGroupListAdapter;

import app.util.AppConstants;
import app.util.AppUtils;
import app.util.ServerListFetcher;
import app.util.VpnPrefs;

import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.IServiceStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNStatusService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;
import de.blinkt.openvpn.core.VPNLaunchHelper;
import de.blinkt.openvpn.core.Preferences;
import de.blinkt.openvpn.core.ConnectionStatus;

import app.ui.AppListView;
import app.ui.ConnectionCallbacks;
import app.ui.MaxConnectionListener;

import managers.FabController;
import managers.ProfileImportTask;
import managers.ServerManager;
import managers.ServiceManager;

import network.PingHelper;

import app.presenter.AppsToolbarHelper;
import app.presenter.ConnectionPresenter;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.UUID;

import mbanje.kurt.fabbutton.FabButton;

import org.json.JSONArray;
import org.json.JSONObject;
import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.VpnProfileDataSource;
import org.strongswan.android.data.VpnType;
import org.strongswan.android.logic.TrustedCertificateManager;
import org.strongswan.android.logic.VpnStateService;
import org.strongswan.android.security.LocalCertificateStore;
import org.strongswan.android.security.TrustedCertificateEntry;
import org.strongswan.android.ui.VpnProfileControlActivity;

/**
 * Implements the OpenVPN status listeners, the strongSwan state listener and the app's own
 * callback interfaces. Services are bound in onResume and unbound in onDestroy; listeners are
 * registered in onResume and onStart and removed in onStop.
 */
public class LaunchVPN_IKEV2 extends BaseActivity implements VpnStatus.StateListener, VpnStatus.ByteCountListener,
        AppListView, VpnStateService.VpnStateListener, MaxConnectionListener, ConnectionCallbacks {

    /**
     * ButterKnife fills these views in onCreate, so they are null before ButterKnife.bind runs and
     * must not be read earlier.
     */
    @BindView(R.id.iv_shield)
    ImageView iv_shield;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_touch_status)
    TextView tv_touch_status;
    @BindView(R.id.llConnecting)
    LinearLayout llConnecting;
    @BindView(R.id.ll_tab_to_connect)
    LinearLayout llTapToConnect;
    @BindView(R.id.ll_connected_server_box)
    LinearLayout llConnectedServerBox;
    @BindView(R.id.iv_flag)
    ImageView ivFlag;
    @BindView(R.id.iv_flag_new)
    ImageView ivFlagNew;
    @BindView(R.id.tv_country_name)
    TextView tvCountryName;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_auto_select)
    TextView tvAutoSelect;

    public boolean isBusy = false;

    @BindView(R.id.slide_up)
    ConstraintLayout popupwindow_layout;

    @BindView(R.id.main_layout)
    ConstraintLayout main_layout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerview_groups)
    RecyclerView recyclerViewGroup;
    @BindView(R.id.recyclerview_sub_groups)
    RecyclerView recyclerViewSubGroup;
    @BindView(R.id.ll_list_server_box)
    LinearLayout llListServerBox;
    @BindView(R.id.toolbar_logout)
    TextView toolbar_logout;
    @BindView(R.id.cv_ll_connected_server_box)
    CardView cv_ll_connected_server_box;
    @BindView(R.id.ll_smart_location_box)
    LinearLayout ll_smart_location_box;
    @BindView(R.id.ll_fast_recent_box)
    LinearLayout ll_fast_recent_box;
    @BindView(R.id.ll_recent_location_box)
    LinearLayout ll_recent_location_box;
    @BindView(R.id.tv_smart_location)
    TextView tv_smart_location;
    @BindView(R.id.tv_recent_location)
    TextView tv_recent_location;
    @BindView(R.id.tv_country_ip)
    TextView tvCountryIP;
    @BindView(R.id.ripple_pulse_layout_connected)
    RippleBackground ripplePulseLayoutConnected;
    @BindView(R.id.tv_connected_time)
    TextView tv_connected_time;
    @BindView(R.id.searchView)
    LinearLayout searchView;
    @BindView(R.id.search_icon_iv)
    ImageView search_icon_iv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvVPNNotConnected)
    TextView tvVPNNotConnected;
    @BindView(R.id.rl_auto_connect)
    RelativeLayout rlAutoSelect;
    @BindView(R.id.rl_backpess_servers)
    LinearLayout rl_backpess_servers;

    /**
     * Looked up by id in initdata rather than bound, so it stays null until initdata runs;
     * onCreate attaches four separate click paths from it to toggleConnection.
     */
    public FabButton fabButton;
    /**
     * OpenVPN profile set by applyProfileCredentials; prepareVpnConnection, onActivityResult and
     * statusConnection all dereference it, so it must be set before the launch reaches them.
     */
    public de.blinkt.openvpn.VpnProfile currentProfile;
    public X509Certificate caCertificate;
    /**
     * CA certificate entry for the IKEv2 profile. createCertificateProfile resets it to null
     * first, so a failed install leaves no alias from an earlier server, and updateProfileData
     * copies its alias, or null, into the profile.
     */
    public TrustedCertificateEntry trustedCertEntry;
    /**
     * Credentials passed in by applyProfileCredentials; onActivityResult copies them into
     * currentProfile before OpenVPN starts.
     */
    public String selectedPassword;
    public String selectedUsername;
    /**
     * Stream over the generated .ovpn file that is handed to ProfileImportTask; it stays null when
     * writing or opening the file fails.
     */
    public FileInputStream configStream = null;
    public String connectedTimeText;
    public Context activityContext;
    public Drawable closeDrawable;
    /**
     * Cached into OpenVPNStatusService by statusConnection when non-null; in this class only
     * activePassword is assigned, in onActivityResult.
     */
    public String activeUsername;
    public String activePassword;
    /**
     * Credentials for the strongSwan profile; createCertificateProfile sets them before
     * updateProfileData copies them in.
     */
    public String profileUsername;
    public String profilePassword;

    public VpnProfile vpnProfile;
    public VpnStateService vpnStateService;
    /**
     * Row id of the stored OpenVPN profile record, or -1 when the id lookup or its integer parse
     * fails.
     */
    public int profileId = -1;
    public String savedUsername = "";
    public String pendingText = "";
    /**
     * Set when a connected state is reported and cleared on the next stop, so the stop handlers
     * put the server that was just used into the auto-select row.
     */
    public boolean wasConnected = false;

    public IOpenVPNServiceInternal openVpnService;

    public VpnType vpnType = VpnType.IKEV2_EAP;
    /**
     * A TreeSet, so repeated package names collapse into one and the set handed to the profile is
     * sorted; updateProfileData clears and refills it on every call.
     */
    public SortedSet disallowedApps = new TreeSet<>();
    /**
     * Set when a server switch has to stop the running tunnel first. The stop handlers (NOPROCESS
     * in updateState, DISABLED in handleVpnState) clear it and call connectToServer, so the new
     * connection starts only after the old one has ended.
     */
    public boolean reconnectPending = false;

    //Server Info
    public ArrayList allServers = new ArrayList();
    /**
     * Online servers of the group the user opened; showSubGroups filters them by protocol into
     * subGroupServers.
     */
    public ArrayList groupServers = new ArrayList();
    /**
     * Snapshot that connectToServer iterates, so it can remove entries from recentServers without
     * changing the list it is looping over.
     */
    public ArrayList recentServersCopy = new ArrayList();
    /**
     * Working list filtered by protocol and sorted by latency. selectFastestServer picks from it,
     * and ServerListLoadTask leaves it holding every enabled, online server.
     */
    public ArrayList protocolServers = new ArrayList();
    public ArrayList subGroupServers = new ArrayList();
    public RecyclerView.LayoutManager recyclerLayoutManager;
    public RecyclerView.LayoutManager groupLayoutManager;
    public RecyclerView.LayoutManager subGroupLayoutManager;

    public ServersListAdapter serversAdapter;
    public ServersGroupListAdapter serversGroupAdapter;
    public ServersSubGroupListAdapter serversSubGroupAdapter;
    public EditText searchEditText;

    public ConstraintLayout llAllLocations;
    public LinearLayout llRecentLocation;
    public TextView tvButtonOne, tvButtonTwo;
    public ImageView ivSecondFlag;
    public TextView tvSecondServerName;
    public TextView tvSecondLatency, tvNoServerFound;
    public TextView tvEmptyState;
    public TextView tvConnectedTime;
    public ImageView ivSecondCheckbox;
    public ProgressDialog progressDialog;
    public Drawable searchDrawable;

    /**
     * The 'loginPrefs' file; initdata reads the saved username from it, and the logout path clears
     * every key through preferencesEditor.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    /**
     * True between onStart and onStop; the state-service connection registers the listener and
     * refreshes the UI only while it is true.
     */
    public boolean activityStarted;
    public VpnProfileDataSource profileDataSource;
    public AppsToolbarHelper servicesPresenter;
    public VPNProfileDatabase profileDatabase;
    /**
     * Thread running StatusPoller; onCreate starts one only when none is alive, and onDestroy
     * interrupts it.
     */
    public Thread refreshThread = null;
    /**
     * Guards the work in updateByteCount; nothing in this class sets it to true.
     */
    public boolean showByteCounts = false;
    public int selectedIndex = 0;

    public RelativeLayout rlFastBox, rlFirstRecent, rlSecondRecent;
    public ImageView ivFlagFast, ivFlagFirst;
    public TextView tvFastServerName;
    public TextView tvFastLatency, tvFirstServerName, tvFirstLatency;
    public ImageView ivFastCheckbox, ivFirstCheckbox;

    public LinearLayout llNewPage;

    public ProfileImportTask importTask;

    public String loginUsername = "", loginPassword = "";
    /**
     * Set when any su command exits with status 0; after that, prepareVpnConnection skips the
     * /dev/tun ownership command.
     */
    public boolean tunFixApplied = false;
    public ServerListFetcher serverListFetcher = null;
    /**
     * Up to two recent servers read from VPNProfileDatabase. Index 0 is the server connected most
     * recently and index 1 the one before it, the order connectToServer maintains.
     */
    public ArrayList recentServers = new ArrayList();
    /**
     * One list per JSON group key, built by parseServerList in key order; empty groups are left
     * out, and ServerListLoadTask reads the rest.
     */
    public ArrayList serverGroups = new ArrayList();
    /**
     * Groups that still have enabled, online servers, each sorted by latency; this is the data
     * behind the grouped adapter.
     */
    public ArrayList sortedServerGroups = new ArrayList();
    /**
     * Time of the last back press on the main screen; onBackPressed exits only if the next press
     * comes within 2000 ms of it.
     */
    public long lastBackPressTime;

    /**
     * Binding to strongSwan's VpnStateService. The service handle is also given to ServerManager,
     * so other code reaches the same instance.
     */
    public final ServiceConnection vpnStateConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            vpnStateService = ((VpnStateService.LocalBinder) iBinder).getService();
            ServerManager.getInstance().setVpnStateService(vpnStateService);
            // The listener is registered only while the activity is started. When the binding
            // completes before onStart, onStart registers it instead, because by then
            // vpnStateService is set.
            if (activityStarted) {
                vpnStateService.registerListener(LaunchVPN_IKEV2.this);
                handleVpnState();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            vpnStateService = null;
        }
    };

    /**
     * Holds the OpenVPN control interface used to stop a tunnel. It stays null until the binding
     * completes, and every stop path checks for null first.
     */
    public ServiceConnection openVpnConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            openVpnService = IOpenVPNServiceInternal.Stub.asInterface(service);
            ServerManager.getInstance().setOpenVpnService(openVpnService);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            openVpnService = null;
        }
    };

    /**
     * One-shot binding used when the OpenVPN profile still needs credentials: it caches them in
     * the status service, resumes the launch by calling onActivityResult with request 70, and then
     * unbinds itself.
     */
    public ServiceConnection statusConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            IServiceStatus sservice = IServiceStatus.Stub.asInterface(service);
            try {
                if (activePassword != null) {
                    // The password and the username are cached against the profile UUID with two
                    // different type codes, so currentProfile must be non-null here;
                    // onActivityResult binds this connection only inside its currentProfile null
                    // check.
                    sservice.setCachedPassword(currentProfile.getUuidString(), 3, activePassword);
                }
                if (activeUsername != null) {
                    sservice.setCachedPassword(currentProfile.getUuidString(), 2, activeUsername);
                }
                // Calls the consent-result path directly, as if VPN permission had just been
                // granted, so the launch continues with the credentials now cached.
                onActivityResult(70, RESULT_OK, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Unbinds even after a RemoteException, so the one-shot binding is always released.
            unbindService(this);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
        }
    };

    /**
     * Modal logout confirmation that only its two buttons can close. Yes stops both tunnels (IKEv2
     * through the state service, OpenVPN through disconnectVpn), wipes the login preferences and
     * the shared AppConstants selection, then starts LoginActivity and finishes this screen.
     */
    private void showLogoutDialog() {
        Dialog dialog = new Dialog(LaunchVPN_IKEV2.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_layout);
        final TextView yes = dialog.findViewById(R.id.yes);
        TextView no = dialog.findViewById(R.id.no);

        if (yes != null) {
            yes.setOnFocusChangeListener(new AppUtils.FocusHighlighter(yes, LaunchVPN_IKEV2.this));
        }
        if (no != null) {
            no.setOnFocusChangeListener(new AppUtils.FocusHighlighter(no, LaunchVPN_IKEV2.this));
        }
        dialog.setOnShowListener(dialog12 -> {
            // Large screens (TV) focus the confirm button right away
            if ((activityContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                yes.setFocusable(true);
                yes.setFocusableInTouchMode(true);
                yes.requestFocus();
            }
        });
        yes.setOnClickListener(v -> {
            if (vpnStateService != null) {
                vpnStateService.disconnect();
            }
            clearLoginPrefs();
            AppUtils.resetGlobals();
            disconnectVpn();
            dialog.cancel();
            Intent intent = new Intent(activityContext, LoginActivity.class);
            startActivity(intent);
            finish();
        });
        no.setOnClickListener(v -> dialog.cancel());
        dialog.show();
    }

    /**
     * FocusHighlightListener picks a background from the view's tag, so the fab's layout tag
     * decides which drawable it shows when focused.
     */
    private void setFabFocusListener() {
        this.fabButton.setOnFocusChangeListener(new FocusHighlightListener(this.fabButton));
    }

    /**
     * Builds the server search field in code and adds it to the searchView container. Each text
     * change restyles the tab buttons and filters serversAdapter, which also switches between the
     * no-result text, the flat list and the grouped list. Before the adapter exists the call
     * throws, and the catch ignores it, so nothing is filtered.
     */
    private void initSearchView() {
        this.searchEditText = new EditText(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.searchEditText.setPaddingRelative(35, 0, 5, 0);
        this.searchEditText.setLayoutParams(params);
        this.searchDrawable = getResources().getDrawable(R.drawable.ic_search);
        this.closeDrawable = getResources().getDrawable(R.drawable.ic_close);
        this.closeDrawable.setVisible(false, false);
        this.searchEditText.setHint(getResources().getString(R.string.searchview_server_hint));
        this.searchEditText.setHintTextColor(getResources().getColor(R.color.colorBlack));
        this.searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        this.searchEditText.setCompoundDrawablesWithIntrinsicBounds(this.searchDrawable, null, null, null);
        this.searchEditText.setCompoundDrawablePadding(10);
        this.searchEditText.setTextColor(getResources().getColor(R.color.colorBlack));
        // Large screens, which this class also locks to landscape, get 22 sp text and all others
        // 16 sp; setTextSize with a float uses scaled pixels.
        if ((activityContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            this.searchEditText.setTextSize(22.0f);
        } else {
            this.searchEditText.setTextSize(16.0f);
        }
        this.searchEditText.setBackground(getResources().getDrawable(R.drawable.selector_login_fields));
        // onKeyDown compares the focused view's id against this fixed 101 to move focus from the
        // field down into the results.
        this.searchEditText.setId(101);
        this.searchEditText.setFocusable(true);
        this.searchEditText.setTypeface(Typeface.SANS_SERIF);
        this.searchEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);
        this.searchView.addView(this.searchEditText);
        this.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                try {
                    LaunchVPN_IKEV2.this.updateButtonStyles();
                    LaunchVPN_IKEV2.this.serversAdapter.filter(charSequence, LaunchVPN_IKEV2.this.tvNoServerFound, LaunchVPN_IKEV2.this.recyclerView, LaunchVPN_IKEV2.this.recyclerViewGroup);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Expects {"success":"true","servers":{"server":{<group>:[{server_name, flag, server_ip,
     * server_port, server_category, ovpn, status, server_status}, ...]}}}. Each entry becomes a
     * ServerListModel tagged with its group key, is pinged for latency, and is added to both the
     * flat list and its group's list. The flat list goes to ServerManager, the recent cards are
     * checked against it, and ServerListLoadTask then builds the adapters. Null input, a success
     * value other than 'true' and a parse exception each end with a toast and the loading dialog
     * dismissed.
     */
    private void parseServerList(String servers) {
        try {
            if (servers != null) {
                JSONObject jsonObject = new JSONObject(servers);
                String success = jsonObject.getString("success");
                // org.json's getJSONObject throws when 'servers' is missing instead of returning
                // null, so a missing key ends in the outer catch with the error toasts.
                if (success != null && !success.isEmpty() && success.equalsIgnoreCase("true") && jsonObject.getJSONObject("servers") != null) {
                    JSONObject serversJson = jsonObject.getJSONObject("servers").getJSONObject("server");
                    ArrayList serverList = new ArrayList();
                    Iterator<String> keys = serversJson.keys();
                    this.serverGroups = new ArrayList();
                    this.serverGroups.clear();
                    while (keys.hasNext()) {
                        ArrayList categoryList = new ArrayList();
                        String groupKey = keys.next();
                        // getJSONArray throws when a group's value is not an array, which aborts
                        // the whole parse in the outer catch rather than skipping that group.
                        JSONArray jsonArray = serversJson.getJSONArray(groupKey);
                        if (jsonArray != null && jsonArray.length() != 0) {
                            for (int i3 = 0; i3 < jsonArray.length(); i3++) {
                                ServerListModel serverListModel = new ServerListModel();
                                try {
                                    // Every field is read with get(), which throws for a missing
                                    // key; String.valueOf turns a JSON null into the text 'null'
                                    // instead of failing.
                                    serverListModel.setServerName(String.valueOf(jsonArray.getJSONObject(i3).get("server_name")));
                                    serverListModel.setFlagURL(String.valueOf(jsonArray.getJSONObject(i3).get("flag")));
                                    serverListModel.setServerIP(String.valueOf(jsonArray.getJSONObject(i3).get("server_ip")));
                                    serverListModel.setServerPort_OpenVPN(String.valueOf(jsonArray.getJSONObject(i3).get("server_port")));
                                    serverListModel.setType(String.valueOf(jsonArray.getJSONObject(i3).get("server_category")));
                                    serverListModel.setOVPN(String.valueOf(jsonArray.getJSONObject(i3).get("ovpn")));
                                    serverListModel.setStatus(String.valueOf(jsonArray.getJSONObject(i3).get("status")));
                                    serverListModel.setServerEnabledOrDisabled(String.valueOf(jsonArray.getJSONObject(i3).get("server_status")));
                                    serverListModel.setGroupName(groupKey);
                                    try {
                                        // Latency comes from a blocking ping per server limited by
                                        // AppConstants.pingTimeout. A failed ping stores
                                        // pingTimeout + 1000, which sorts the server last, and
                                        // ServerListLoadTask's label shows N/A for it because the
                                        // value is above pingTimeout.
                                        serverListModel.setLatency(PingHelper.forAddress(String.valueOf(jsonArray.getJSONObject(i3).get("server_ip")))
                                                .setTimeout(AppConstants.pingTimeout).ping().getLatency());
                                    } catch (Exception e) {
                                        serverListModel.setLatency((float) (AppConstants.pingTimeout + 1000));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A server missing one of its fields is left out
                                    continue;
                                }
                                serverList.add(serverListModel);
                                categoryList.add(serverListModel);
                            }
                        }
                        if (categoryList.size() > 0) {
                            this.serverGroups.add(categoryList);
                        }
                    }
                    // ServerManager receives every parsed server here, disabled and offline ones
                    // included; ServerListLoadTask later replaces this with the enabled, online
                    // subset.
                    ServerManager.getInstance().setServers(serverList);
                    if (this.profileDatabase != null) {
                        this.recentServers = this.profileDatabase.getAllVPNRecent();
                        // A recent entry is shown only if a server with the same name and IP is
                        // still in the fresh list. Its title is 'group - name' when both are
                        // non-empty, otherwise the name alone, and its checkbox appears when it is
                        // the current server and either tunnel is up.
                        if (this.recentServers != null && this.recentServers.size() > 0) {
                            boolean firstFound = false;
                            boolean secondFound = false;
                            int shownCount = 0;
                            if (this.recentServers.size() > 0) {
                                Iterator it = serverList.iterator();
                                while (it.hasNext()) {
                                    ServerListModel server = (ServerListModel) it.next();
                                    if (server.getServerName() != null && server.getServerIP() != null && server.getServerName().equals(((ServerListModel) this.recentServers.get(0)).getServerName()) && server.getServerIP().equals(((ServerListModel) this.recentServers.get(0)).getServerIP())) {
                                        firstFound = true;
                                        break;
                                    }
                                }
                                if (firstFound) {
                                    shownCount = 1;
                                    ServerListModel firstRecent = (ServerListModel) this.recentServers.get(0);
                                    String serverName = firstRecent.getServerName();
                                    String flagURL = firstRecent.getFlagURL();
                                    String serverIP = firstRecent.getServerIP();
                                    String groupName = firstRecent.getGroupName();
                                    if (serverName == null || serverName.isEmpty() || groupName == null || groupName.isEmpty()) {
                                        if (serverName != null && !serverName.isEmpty() && this.tvFirstServerName != null) {
                                            this.tvFirstServerName.setText(serverName);
                                        }
                                    } else if (this.tvFirstServerName != null) {
                                        this.tvFirstServerName.setText(groupName + " - " + serverName);
                                    }
                                    if (this.ivFirstCheckbox != null) {
                                        this.ivFirstCheckbox.setVisibility(View.GONE);
                                    }
                                    if (serverName != null && serverIP != null && serverName.equals(AppConstants.serverName) && serverIP.equals(AppConstants.serverIp)) {
                                        if (this.openVpnService != null && VpnStatus.isVPNActive()) {
                                            if (this.ivFirstCheckbox != null) {
                                                this.ivFirstCheckbox.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        if (this.vpnStateService != null && isConnected() && this.ivFirstCheckbox != null) {
                                            this.ivFirstCheckbox.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (flagURL != null && !flagURL.isEmpty()) {
                                        try {
                                            // A flag value without an http or https scheme is
                                            // treated as scheme-relative: a value starting with //
                                            // gets 'https:' put in front.
                                            if (flagURL.contains("http://") || flagURL.contains("https://")) {
                                                AppUtils.loadFlag(this.activityContext, flagURL, this.ivFlagFirst);
                                            } else {
                                                AppUtils.loadFlag(this.activityContext, "https:" + flagURL, this.ivFlagFirst);
                                            }
                                        } catch (Exception unused2) {
                                        }
                                    }
                                    if (this.rlFirstRecent != null) {
                                        this.rlFirstRecent.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (this.rlFirstRecent != null) {
                                        this.rlFirstRecent.setVisibility(View.GONE);
                                    }
                                }
                            }
                            if (this.recentServers.size() > 1) {
                                Iterator it2 = serverList.iterator();
                                while (it2.hasNext()) {
                                    ServerListModel server = (ServerListModel) it2.next();
                                    if (server.getServerName() != null && server.getServerIP() != null && server.getServerName().equals(((ServerListModel) this.recentServers.get(1)).getServerName()) && server.getServerIP().equals(((ServerListModel) this.recentServers.get(1)).getServerIP())) {
                                        secondFound = true;
                                        break;
                                    }
                                }
                                if (secondFound) {
                                    shownCount++;
                                    ServerListModel secondRecent = (ServerListModel) this.recentServers.get(1);
                                    String serverName2 = secondRecent.getServerName();
                                    String flagURL2 = secondRecent.getFlagURL();
                                    String serverIP2 = secondRecent.getServerIP();
                                    String groupName2 = secondRecent.getGroupName();
                                    if (serverName2 == null || serverName2.isEmpty() || groupName2 == null || groupName2.isEmpty()) {
                                        if (serverName2 != null && !serverName2.isEmpty() && this.tvSecondServerName != null) {
                                            this.tvSecondServerName.setText(serverName2);
                                        }
                                    } else if (this.tvSecondServerName != null) {
                                        this.tvSecondServerName.setText(groupName2 + " - " + serverName2);
                                    }
                                    if (this.ivSecondCheckbox != null) {
                                        this.ivSecondCheckbox.setVisibility(View.GONE);
                                    }
                                    if (serverName2 != null && serverIP2 != null && serverName2.equals(AppConstants.serverName) && serverIP2.equals(AppConstants.serverIp)) {
                                        if (this.openVpnService != null && VpnStatus.isVPNActive()) {
                                            if (this.ivSecondCheckbox != null) {
                                                this.ivSecondCheckbox.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        if (this.vpnStateService != null && isConnected() && this.ivSecondCheckbox != null) {
                                            this.ivSecondCheckbox.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (flagURL2 != null && !flagURL2.isEmpty()) {
                                        try {
                                            if (flagURL2.contains("http://") || flagURL2.contains("https://")) {
                                                AppUtils.loadFlag(this.activityContext, flagURL2, this.ivSecondFlag);
                                            } else {
                                                AppUtils.loadFlag(this.activityContext, "https:" + flagURL2, this.ivSecondFlag);
                                            }
                                        } catch (Exception e2) {
                                            e2.printStackTrace();
                                        }
                                    }
                                    if (this.rlSecondRecent != null) {
                                        this.rlSecondRecent.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (this.rlSecondRecent != null) {
                                        this.rlSecondRecent.setVisibility(View.GONE);
                                    }
                                }
                            }
                            // shownCount counts how many of the two stored recents still exist.
                            // Example: stored [A, B] where only B survives gives shownCount 1, so
                            // A at index 0 is removed and the table is rewritten as [B]; if
                            // neither survives, the list and the table are both emptied.
                            if (shownCount > 0) {
                                if (this.llRecentLocation != null) {
                                    this.llRecentLocation.setVisibility(View.GONE);
                                }
                                // Drop the stored recent entry that is no longer offered by the server list
                                if (shownCount == 1 && this.recentServers.size() == 2) {
                                    if (!firstFound) {
                                        this.recentServers.remove(0);
                                    }
                                    if (!secondFound) {
                                        this.recentServers.remove(1);
                                    }
                                    if (this.profileDatabase != null) {
                                        this.profileDatabase.emptyVPNRecentTable();
                                        this.profileDatabase.addVPNRecent(this.recentServers);
                                    }
                                }
                            } else {
                                if (this.llRecentLocation != null) {
                                    this.llRecentLocation.setVisibility(View.GONE);
                                }
                                this.recentServers.clear();
                                if (this.profileDatabase != null) {
                                    this.profileDatabase.emptyVPNRecentTable();
                                }
                            }
                        }
                    }
                    // Started after every successful parse, even one with zero servers, so that
                    // its onPostExecute settles the list views and dismisses the loading dialog.
                    new ServerListLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
                    return;
                }
                showNoServerFound();
            } else {
                dismissLoadingDialog();
                AppUtils.showLongToast(this.activityContext, getResources().getString(R.string.invalid_response));
            }
        } catch (Exception e3) {
            dismissLoadingDialog();
            AppUtils.showLongToast(this.activityContext, e3.getMessage());
            AppUtils.showLongToast(this.activityContext, getResources().getString(R.string.something_went_wrong));
        }
    }

    /**
     * One ButterKnife handler for the main screen's clickable views. Most cases return directly;
     * only the smart-location case breaks out of the switch, so that selectServer at the end
     * receives index 0 of the latency-sorted list, the fastest server.
     */
    @OnClick({R.id.determinate, R.id.ll_tab_to_connect, R.id.iv_close, R.id.ll_connected_server_box,
            R.id.ll_list_server_box, R.id.rl_auto_connect, R.id.ll_recent_location_box,
            R.id.ll_smart_location_box, R.id.rl_backpess_servers, R.id.search_icon_iv})
    public void onclick(View view) {
        int id = view.getId();
        int index = 0;
        switch (id) {
            case R.id.determinate:
            case R.id.ll_tab_to_connect:
                Log.e("testvpnui", "determinate click");
                toggleConnection();
                return;
            // Resets the shared selection through AppUtils.resetGlobals and puts the auto-select
            // label back in place of the chosen server's name and flag.
            case R.id.iv_close:
                AppUtils.resetGlobals();
                showRecentLocation();
                this.ivClose.setVisibility(View.GONE);
                this.ivFlagNew.setVisibility(View.GONE);
                this.tvAutoSelect.setText(getResources().getString(R.string.auto_select));
                return;
            // Opens the server picker over the main layout and refetches the list on every open:
            // ServerListFetchTask, then onServerListReceived, parseServerList and
            // ServerListLoadTask.
            case R.id.ll_connected_server_box:
            case R.id.ll_list_server_box:
            case R.id.rl_auto_connect:
                this.popupwindow_layout.setVisibility(View.VISIBLE);
                this.searchView.setVisibility(View.INVISIBLE);
                this.search_icon_iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
                this.main_layout.setVisibility(View.GONE);
                this.toolbar_logout.setVisibility(View.VISIBLE);
                new ServerListFetchTask().execute();
                return;
            // When a server is already selected (serverIp non-empty), recent[0] is that same
            // server because connectToServer puts the current one first, so the box targets
            // recent[1]; otherwise it targets recent[0]. The matching position in allServers goes
            // to selectServer, and if the entry is no longer listed nothing happens.
            case R.id.ll_recent_location_box:
                if (this.profileDatabase != null) {
                    this.recentServers = this.profileDatabase.getAllVPNRecent();
                    if (this.allServers != null && this.recentServers != null && this.allServers.size() > 0 && this.recentServers.size() > 0) {
                        if (AppConstants.serverIp.length() > 0) {
                            if (this.recentServers.size() > 1) {
                                Iterator it = this.allServers.iterator();
                                while (it.hasNext()) {
                                    ServerListModel serverListModel = (ServerListModel) it.next();
                                    if (serverListModel.getServerName() != null && serverListModel.getServerIP() != null && serverListModel.getServerName().equals(((ServerListModel) this.recentServers.get(1)).getServerName()) && serverListModel.getServerIP().equals(((ServerListModel) this.recentServers.get(1)).getServerIP())) {
                                        selectServer(this.allServers, index);
                                        return;
                                    }
                                    index++;
                                }
                            }
                            return;
                        }
                        Iterator it2 = this.allServers.iterator();
                        int position = 0;
                        while (it2.hasNext()) {
                            ServerListModel serverListModel = (ServerListModel) it2.next();
                            if (serverListModel.getServerName() != null && serverListModel.getServerIP() != null && serverListModel.getServerName().equals(((ServerListModel) this.recentServers.get(0)).getServerName()) && serverListModel.getServerIP().equals(((ServerListModel) this.recentServers.get(0)).getServerIP())) {
                                selectServer(this.allServers, position);
                                return;
                            }
                            position++;
                        }
                        return;
                    }
                }
                return;
            // Re-sorts the shared server list by latency, lowest first, and breaks out of the
            // switch so that index 0, the fastest server, is selected; an empty list does nothing.
            case R.id.ll_smart_location_box:
                this.allServers = ServerManager.getInstance().getServers();
                if (this.allServers != null && this.allServers.size() > 0) {
                    this.ll_smart_location_box.setVisibility(View.VISIBLE);
                    Collections.sort(this.allServers, new Comparator<ServerListModel>() {
                        @Override
                        public int compare(ServerListModel first, ServerListModel second) {
                            return first.getLatency().compareTo(second.getLatency());
                        }
                    });
                    break;
                }
                return;
            // When neither the grouped nor the flat list is visible, the sub-group list is open,
            // so back returns to the group list; otherwise the picker closes.
            case R.id.rl_backpess_servers:
                if (this.recyclerViewGroup.getVisibility() != View.VISIBLE && this.recyclerView.getVisibility() != View.VISIBLE) {
                    this.tvNoServerFound.setVisibility(View.GONE);
                    this.toolbar_logout.setText(R.string.servers);
                    this.search_icon_iv.setVisibility(View.VISIBLE);
                    this.recyclerViewSubGroup.setVisibility(View.INVISIBLE);
                    this.recyclerViewGroup.setVisibility(View.VISIBLE);
                    this.serversGroupAdapter.notifyDataSetChanged();
                    return;
                }
                this.popupwindow_layout.setVisibility(View.GONE);
                this.main_layout.setVisibility(View.VISIBLE);
                return;
            // The toolbar title's visibility works as the search-mode flag: visible means search
            // is off. Turning search on swaps the title for the field, shows a tinted close icon
            // and clears the text, which also triggers the watcher to refilter with an empty
            // query. Turning search off hides the flat results and shows the grouped list again if
            // it has items.
            case R.id.search_icon_iv:
                if (this.toolbar_logout.getVisibility() == View.VISIBLE) {
                    this.toolbar_logout.setVisibility(View.GONE);
                    this.searchView.setVisibility(View.VISIBLE);
                    Drawable closeDrawable = getResources().getDrawable(R.drawable.ic_close, getTheme());
                    closeDrawable.setColorFilter(ContextCompat.getColor(this, R.color.colorBlackCloseIcon), PorterDuff.Mode.SRC_IN);
                    this.search_icon_iv.setImageDrawable(closeDrawable);
                    if (this.searchEditText != null) {
                        this.searchEditText.requestFocus();
                        this.searchEditText.setText("");
                    }
                    return;
                }
                this.toolbar_logout.setVisibility(View.VISIBLE);
                this.searchView.setVisibility(View.INVISIBLE);
                this.tvNoServerFound.setVisibility(View.GONE);
                if (this.recyclerView != null && this.recyclerView.getVisibility() == View.VISIBLE) {
                    this.recyclerView.setVisibility(View.INVISIBLE);
                }
                if (this.recyclerViewGroup != null && this.serversGroupAdapter.getItemCount() > 0) {
                    this.recyclerViewGroup.setVisibility(View.VISIBLE);
                }
                this.search_icon_iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_search, getTheme()));
                return;
            default:
                return;
        }
        selectServer(this.allServers, index);
    }

    private void clearLoginPrefs() {
        if (this.preferencesEditor != null) {
            this.preferencesEditor.clear();
            this.preferencesEditor.apply();
        }
    }

    /**
     * Splits a count of seconds into zero-padded hours, minutes and seconds. Example: 3725 gives
     * 3725/3600 = 1 hour, (3725 % 3600)/60 = 2 minutes and 3725 % 60 = 5 seconds, so '01:02:05'.
     * Hours are not capped, so 360000 gives '100:00:00'.
     */
    public static String formatDuration(long seconds) {
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long remainingSeconds = seconds % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds);
    }

    /**
     * Depth-first delete: children first, then the directory itself, since File.delete removes
     * only empty directories. listFiles returns null on an I/O error, and requireNonNull turns
     * that into a NullPointerException. The results of delete are ignored.
     */
    private void deleteRecursively(File dir) {
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            Objects.requireNonNull(files);
            for (File file : files) {
                deleteRecursively(file);
            }
        }
        dir.delete();
    }

    /**
     * Must run after ButterKnife.bind and after activityContext is set, since it reads bound views
     * and passes the context to the helpers. It creates fabController and protocolPrefs, which
     * later clicks rely on, and opens the strongSwan profile store, which onDestroy closes. It
     * shows the cached fastest server in the smart box and picks which recent to show.
     */
    private void initdata() {
        this.fabButton = (FabButton) findViewById(R.id.determinate);
        this.fabController = new FabController(this.fabButton, this);
        if (AppConstants.isDarkTheme) {
            this.fabButton.setBackgroundResource(R.drawable.launchingdark);
        } else {
            this.fabButton.setBackgroundResource(R.drawable.launchinglight);
        }
        this.preferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        this.savedUsername = this.preferences.getString("username", "");
        this.preferencesEditor = this.preferences.edit();
        this.servicesPresenter = new AppsToolbarHelper(this, this.activityContext);
        this.protocolPrefs = new VpnPrefs(this.activityContext);
        this.profileDatabase = new VPNProfileDatabase(this.activityContext);
        this.profileDataSource = new VpnProfileDataSource(this);
        this.profileDataSource.open();
        this.allServers = ServerManager.getInstance().getServers();
        if (this.allServers != null && this.allServers.size() > 0) {
            this.ll_smart_location_box.setVisibility(View.VISIBLE);
            Collections.sort(this.allServers, new Comparator<ServerListModel>() {
                @Override
                public int compare(ServerListModel first, ServerListModel second) {
                    return first.getLatency().compareTo(second.getLatency());
                }
            });
            ServerListModel serverListModel = (ServerListModel) this.allServers.get(0);
            String serverName = serverListModel.getServerName();
            String groupName = serverListModel.getGroupName();
            if (serverName != null && !serverName.isEmpty() && groupName != null && !groupName.isEmpty()) {
                this.tv_smart_location.setText(groupName + " - " + serverName);
            } else if (serverName != null && !serverName.isEmpty()) {
                this.tv_smart_location.setText(serverName);
            }
        }
        if (this.profileDatabase != null) {
            this.recentServers = this.profileDatabase.getAllVPNRecent();
            // With either list empty the recent box shows 'No Recent Location'; otherwise a
            // selected server means recent[0] is that server, so recent[1] is shown instead.
            if (this.allServers == null || this.recentServers == null || this.allServers.size() <= 0 || this.recentServers.size() <= 0) {
                this.ll_recent_location_box.setVisibility(View.VISIBLE);
                this.tv_recent_location.setText("No Recent Location");
                return;
            }
            if (AppConstants.serverIp.length() > 0) {
                showSecondRecentLocation();
            } else {
                showRecentLocation();
            }
        }
    }

    /**
     * Called from ServerListFetchTask's background thread; the result comes back through
     * onServerListReceived, because this activity registers itself as the fetcher's callback.
     */
    private void fetchServerList() {
        this.serverListFetcher = new ServerListFetcher(this.activityContext);
        this.serverListFetcher.setCallback(this);
        this.serverListFetcher.fetchServers();
    }

    private void fetchUserServices() {
        if (this.servicesPresenter != null) {
            try {
                this.servicesPresenter.fetchUserServices();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View currentFocus = activity.getCurrentFocus();
            // With no focused view a new View is used, so the focus check never leaves
            // currentFocus null when the token is read.
            if (currentFocus == null) {
                currentFocus = new View(activity);
            }
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        } catch (Exception unused) {
        }
    }

    /**
     * Each list uses a one-column GridLayoutManager, which lays items out as a plain vertical
     * list. The card views looked up here are the ones the recent and fastest code fill, and that
     * code null-checks each of them. The service handles pushed to ServerManager are still null on
     * a first create, because binding starts in onResume.
     */
    private void initViews() {
        this.recyclerLayoutManager = new GridLayoutManager(this.activityContext, 1);
        this.recyclerView.setLayoutManager(this.recyclerLayoutManager);
        this.groupLayoutManager = new GridLayoutManager(this.activityContext, 1);
        this.recyclerViewGroup.setLayoutManager(this.groupLayoutManager);
        this.subGroupLayoutManager = new GridLayoutManager(this.activityContext, 1);
        this.recyclerViewSubGroup.setLayoutManager(this.subGroupLayoutManager);
        this.tvButtonOne = (TextView) findViewById(R.id.button_1);
        this.tvButtonTwo = (TextView) findViewById(R.id.button_2);
        this.llNewPage = (LinearLayout) findViewById(R.id.new_page);
        this.llAllLocations = (ConstraintLayout) findViewById(R.id.ll_all_locations);
        this.rlFastBox = (RelativeLayout) findViewById(R.id.rl_fast_box);
        this.ivFlagFast = (ImageView) findViewById(R.id.iv_flag_fast);
        this.tvFastServerName = (TextView) findViewById(R.id.tv_server_name_fast);
        this.tvFastLatency = (TextView) findViewById(R.id.tv_latency_fast);
        this.ivFastCheckbox = (ImageView) findViewById(R.id.iv_checkbox_fast);
        this.ivFlagFirst = (ImageView) findViewById(R.id.iv_flag_1);
        this.tvFirstServerName = (TextView) findViewById(R.id.tv_server_name_1);
        this.tvFirstLatency = (TextView) findViewById(R.id.tv_latency_1);
        this.ivFirstCheckbox = (ImageView) findViewById(R.id.iv_checkbox_1);
        this.ivSecondFlag = (ImageView) findViewById(R.id.iv_flag_2);
        this.tvSecondServerName = (TextView) findViewById(R.id.tv_server_name_2);
        this.tvSecondLatency = (TextView) findViewById(R.id.tv_latency_2);
        this.ivSecondCheckbox = (ImageView) findViewById(R.id.iv_checkbox_2);
        this.llRecentLocation = (LinearLayout) findViewById(R.id.ll_recent_location);
        this.rlFirstRecent = (RelativeLayout) findViewById(R.id.rl_first_recent);
        this.rlSecondRecent = (RelativeLayout) findViewById(R.id.rl_second_recent);
        this.tvNoServerFound = (TextView) findViewById(R.id.tv_no_server_found);
        ServerManager.getInstance().setVpnStateService(this.vpnStateService);
        ServerManager.getInstance().setOpenVpnService(this.openVpnService);
        this.search_icon_iv.setOnFocusChangeListener(new FocusHighlightListener(this.search_icon_iv));
    }

    /**
     * Decides what a request means on the OpenVPN path. With shouldConnect true (a different
     * server was picked), a running OpenVPN tunnel is stopped and reconnectPending is set, so
     * updateState's NOPROCESS branch connects later; otherwise any IKEv2 session is dropped and
     * connectToServer runs at once. With both flags false (the power button), a running OpenVPN
     * tunnel is only stopped; otherwise any IKEv2 session is dropped and a new connection starts.
     */
    public final void applyOpenVpnAction(boolean shouldConnect, boolean fromList) {
        if (shouldConnect) {
            if (VpnStatus.isVPNActive()) {
                ProfileManager.setConntectedVpnProfileDisconnected(this.activityContext);
                // If the OpenVPN binding is missing while a tunnel runs, the method returns
                // without stopping it or starting anything.
                if (this.openVpnService == null) {
                    return;
                }
                try {
                    this.openVpnService.stopVPN(false);
                    this.reconnectPending = true;
                    return;
                } catch (RemoteException e) {
                    VpnStatus.logException(e);
                    return;
                }
            }
            if (isConnected() && this.vpnStateService != null) {
                this.vpnStateService.disconnect();
            }
        } else {
            // When the server is unchanged (shouldConnect false) and the call comes from a list
            // pick (fromList true), nothing happens.
            if (fromList) {
                return;
            }
            if (VpnStatus.isVPNActive()) {
                ProfileManager.setConntectedVpnProfileDisconnected(this.activityContext);
                if (this.openVpnService == null) {
                    return;
                }
                try {
                    this.openVpnService.stopVPN(false);
                    return;
                } catch (RemoteException e3) {
                    VpnStatus.logException(e3);
                    return;
                }
            }
            if (isConnected() && this.vpnStateService != null) {
                this.vpnStateService.disconnect();
            }
        }
        connectToServer();
    }

    /**
     * The same decision on the IKEv2 path. With shouldConnect true and an IKEv2 session up or
     * connecting, it disconnects and sets reconnectPending, so the DISABLED state in
     * handleVpnState reconnects; for the power button it only disconnects. In every other case any
     * OpenVPN tunnel is asked to stop, without waiting, and connectToServer starts right away.
     */
    public final void applyIkev2Action(boolean shouldConnect, boolean fromList) {
        if (shouldConnect) {
            if (isConnected()) {
                if (this.vpnStateService != null) {
                    this.vpnStateService.disconnect();
                    this.reconnectPending = true;
                }
                return;
            }
        } else {
            if (fromList) {
                return;
            }
            if (isConnected()) {
                if (this.vpnStateService != null) {
                    this.vpnStateService.disconnect();
                }
                return;
            }
        }
        if (VpnStatus.isVPNActive()) {
            ProfileManager.setConntectedVpnProfileDisconnected(this.activityContext);
            if (this.openVpnService != null) {
                try {
                    this.openVpnService.stopVPN(false);
                } catch (RemoteException e) {
                    VpnStatus.logException(e);
                }
            }
        }
        connectToServer();
    }

    /**
     * Second stage of an OpenVPN launch, entered from applyProfileCredentials with currentProfile
     * set. A failed profile check shows its message; in automatic mode on a dual openvpn-ikev2
     * server it falls back to IKEv2 by switching activeProtocol and running ProfileLoginTask, and
     * otherwise it resets the UI. On success it asks Android for VPN consent.
     */
    public void prepareVpnConnection() {
        int result_error = this.currentProfile.checkProfile(this);
        String protocolSelect = this.protocolPrefs.getVpnProtocol(this.activityContext);

        if (result_error != R.string.no_error_found) {
            AppUtils.showShortToast(this, getString(result_error));
            try {
                if (protocolSelect.equals("vpnprotocolautomatic") && AppConstants.activeProtocol.equals("openvpn") && AppConstants.serverType.equals("openvpn-ikev2")) {
                    AppConstants.activeProtocol = "ikev2";
                    new ProfileLoginTask().execute(this.loginUsername, this.loginPassword);
                } else {
                    resetConnectionUi();
                }
            } catch (Exception e) {
                Log.e("TAG", e.getMessage());
            }
            return;
        }
        Intent result = VpnService.prepare(this);
        SharedPreferences prefs = Preferences.getDefaultSharedPreferences(this);
        boolean useCm9Fix = prefs.getBoolean("useCM9Fix", false);
        boolean loadTunModule = prefs.getBoolean("loadTunModule", false);

        // Optional root steps read from the default preferences. runSuCommand sets tunFixApplied
        // on any zero exit status, so a successful module load in this same call also skips the
        // chown.
        if (loadTunModule) {
            runSuCommand("insmod /system/lib/modules/tun.ko");
        }
        if (useCm9Fix && !this.tunFixApplied) {
            runSuCommand("chown system /dev/tun");
        }
        // A non-null intent from VpnService.prepare means the user must approve the VPN, so it is
        // launched with request code 70. Null means consent already exists, and the result handler
        // is called directly with RESULT_OK.
        if (result != null) {
            VpnStatus.updateStateString("USER_VPN_PERMISSION", "", R.string.state_user_vpn_permission, ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT);
            try {
                // ActivityNotFoundException means the device has no VPN consent screen; the error
                // is logged and the UI is left as it is.
                startActivityForResult(result, 70);
            } catch (ActivityNotFoundException e2) {
                VpnStatus.logError(R.string.no_vpn_support_image);
            }
        } else {
            onActivityResult(70, RESULT_OK, null);
        }
    }

    /**
     * Only on Android 13 and later, and only while POST_NOTIFICATIONS is not yet granted; the
     * request uses code 1.
     */
    public final void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, AppUtils.getRequiredPermissions(), 1);
        }
    }

    /**
     * OpenVPN state callback from VpnStatus, which may run off the main thread, so all view
     * changes are posted with runOnUiThread. It returns early unless OpenVPN owns the UI:
     * preference 'vpnprotocolopenvpn', or 'vpnprotocolautomatic' with activeProtocol 'openvpn' or
     * empty. For example, automatic with activeProtocol 'ikev2' returns here and leaves the UI to
     * handleVpnState.
     */
    @Override
    public void updateState(final String state, String logMessage, int localizedResId, ConnectionStatus level, Intent intent) {
        String protocolSelect = this.protocolPrefs.getVpnProtocol(this.activityContext);
        if ((!protocolSelect.equals("vpnprotocolautomatic") || !AppConstants.activeProtocol.equals("openvpn")) && (!protocolSelect.equals("vpnprotocolautomatic") || !AppConstants.activeProtocol.equals("")) && !protocolSelect.equals("vpnprotocolopenvpn")) {
            return;
        }

        runOnUiThread(() -> {
            if (state.equalsIgnoreCase(getString(R.string.state_connected))) {
                // The start time is recorded only when none is stored, so repeated connected
                // reports keep the first timestamp; setConnectingStatus(false, ...) on a stop
                // resets the visible timer.
                if (VpnPrefs.getConnectionStartTime(this).equals("")) VpnPrefs.setConnectionStartTime(this, String.valueOf(System.currentTimeMillis()));
                startRipple();
                fabController.hideProgress();
                llConnectedServerBox.setVisibility(View.VISIBLE);
                llListServerBox.setVisibility(View.GONE);
                setConnectingStatus(true, getResources().getString(R.string.state_connected));
                if (AppConstants.isDarkTheme) {
                    fabButton.setIcon(R.drawable.launchingdark, R.drawable.ic_fab_complete);
                } else {
                    fabButton.setIcon(R.drawable.launchinglight, R.drawable.ic_fab_complete);
                }
                ripplePulseLayoutConnected.setVisibility(View.VISIBLE);

                if (AppConstants.flagUrl != null && !AppConstants.flagUrl.isEmpty()) {
                    try {
                        if (AppConstants.flagUrl.contains("http://") || AppConstants.flagUrl.contains("https://")) {
                            AppUtils.loadFlag(activityContext, AppConstants.flagUrl, ivFlag);
                        } else {
                            AppUtils.loadFlag(activityContext, "https:" + AppConstants.flagUrl, ivFlag);
                        }
                    } catch (Exception ignored) {
                    }
                }
                tvCountryName.setText(AppConstants.serverName);
                tvCountryIP.setText(AppConstants.serverIp);
                wasConnected = true;
                return;
            } else if (state.equals("AUTH_FAILED")) {
                stopRipple();
                llListServerBox.setVisibility(View.VISIBLE);
                cv_ll_connected_server_box.setVisibility(View.VISIBLE);
                setConnectingStatus(false, "");
                if (!AppConstants.isDarkTheme) {
                    fabButton.setIcon(R.drawable.launchinglight, R.drawable.ic_fab_complete);
                } else {
                    fabButton.setIcon(R.drawable.launchingdark, R.drawable.ic_fab_complete);
                }
            } else if (state.equalsIgnoreCase(getString(R.string.state_not_running))) {
                stopRipple();
                llConnectedServerBox.setVisibility(View.GONE);
                llListServerBox.setVisibility(View.VISIBLE);
                cv_ll_connected_server_box.setVisibility(View.VISIBLE);
                setConnectingStatus(false, "");
                if (!AppConstants.isDarkTheme) {
                    fabButton.setIcon(R.drawable.launchinglight, R.drawable.ic_fab_complete);
                } else {
                    fabButton.setIcon(R.drawable.launchingdark, R.drawable.ic_fab_complete);
                }
            } else if (state.equalsIgnoreCase(getString(R.string.state_exiting))) {
                stopRipple();
                llConnectedServerBox.setVisibility(View.GONE);
                llListServerBox.setVisibility(View.VISIBLE);
                cv_ll_connected_server_box.setVisibility(View.VISIBLE);
                setConnectingStatus(false, "");
                if (!AppConstants.isDarkTheme) {
                    fabButton.setIcon(R.drawable.launchinglight, R.drawable.ic_fab_complete);
                } else {
                    fabButton.setIcon(R.drawable.launchingdark, R.drawable.ic_fab_complete);
                }
            } else if (state.equalsIgnoreCase("NOPROCESS")) {
                stopRipple();
                llConnectedServerBox.setVisibility(View.GONE);
                llListServerBox.setVisibility(View.VISIBLE);
                cv_ll_connected_server_box.setVisibility(View.VISIBLE);
                setConnectingStatus(false, "");
                if (AppConstants.isDarkTheme) {
                    fabButton.setIcon(R.drawable.launchingdark, R.drawable.ic_fab_complete);
                } else {
                    fabButton.setIcon(R.drawable.launchinglight, R.drawable.ic_fab_complete);
                }
                fabController.hideProgress();
                hideCheckboxes();
                // wasConnected makes the first stop after a connection put the server's name and
                // flag into the auto-select row. The next block does the same for any selected
                // server, so a chosen server stays visible after a stop.
                if (wasConnected) {
                    wasConnected = false;
                    ivClose.setVisibility(View.VISIBLE);
                    ivFlagNew.setVisibility(View.VISIBLE);
                    tvAutoSelect.setText(AppConstants.serverName);
                    if (AppConstants.flagUrl != null && !AppConstants.flagUrl.isEmpty()) {
                        try {
                            if (AppConstants.flagUrl.contains("http://") || AppConstants.flagUrl.contains("https://")) {
                                AppUtils.loadFlag(activityContext, AppConstants.flagUrl, ivFlagNew);
                            } else {
                                AppUtils.loadFlag(activityContext, "https:" + AppConstants.flagUrl, ivFlagNew);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
                if (!AppConstants.serverName.equals("")) {
                    ivClose.setVisibility(View.VISIBLE);
                    ivFlagNew.setVisibility(View.VISIBLE);
                    tvAutoSelect.setText(AppConstants.serverName);
                    if (AppConstants.flagUrl != null && !AppConstants.flagUrl.isEmpty()) {
                        try {
                            if (AppConstants.flagUrl.contains("http://") || AppConstants.flagUrl.contains("https://")) {
                                AppUtils.loadFlag(activityContext, AppConstants.flagUrl, ivFlagNew);
                            } else {
                                AppUtils.loadFlag(activityContext, "https:" + AppConstants.flagUrl, ivFlagNew);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
                // Finishes a server switch: applyOpenVpnAction stopped the old tunnel and set the
                // flag, and the new connection starts only once the OpenVPN process has gone.
                if (reconnectPending) {
                    reconnectPending = false;
                    connectToServer();
                }
                return;
            } else if (state.equalsIgnoreCase("WAIT") || state.equalsIgnoreCase("AUTH") || state.equalsIgnoreCase("GET_CONFIG") ||
                    state.equalsIgnoreCase("NONETWORK") || state.equalsIgnoreCase("VPN_GENERATE_CONFIG") || state.equalsIgnoreCase("RECONNECTING")
                    || state.equalsIgnoreCase("RESOLVE") || state.equalsIgnoreCase("AUTH_PENDING") || state.equalsIgnoreCase("TCP_CONNECT")) {
                stopRipple();
                setConnectingStatus(true, getResources().getString(R.string.state_connecting));
                llConnectedServerBox.setVisibility(View.GONE);
                llListServerBox.setVisibility(View.GONE);
                if (!fabController.isProgressShown()) {
                    fabController.showProgress();
                }
                return;
            } else {
                stopRipple();
                setConnectingStatus(true, getResources().getString(R.string.state_connecting));
                llConnectedServerBox.setVisibility(View.GONE);
                llListServerBox.setVisibility(View.GONE);
                cv_ll_connected_server_box.setVisibility(View.GONE);
                if (!fabController.isProgressShown()) {
                    fabController.showProgress();
                }
                return;
            }
            // Reached only from the AUTH_FAILED, not-running and exiting branches, because every
            // other branch returns first.
            fabController.hideProgress();
            hideCheckboxes();
        });
    }

    /**
     * Clears the 'currently connected' marks on the fastest card and both recent cards; each view
     * is null-checked because these cards are looked up by id and may be absent from the layout.
     */
    public final void hideCheckboxes() {
        if (this.ivFastCheckbox != null) {
            this.ivFastCheckbox.setVisibility(View.GONE);
        }
        if (this.ivFirstCheckbox != null) {
            this.ivFirstCheckbox.setVisibility(View.GONE);
        }
        if (this.ivSecondCheckbox != null) {
            this.ivSecondCheckbox.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when strongSwan reports an error, after showing the error text in the
     * connecting area and hiding the server boxes, so handleVpnState skips its state switch.
     * NO_ERROR returns false and changes nothing; connectionID and name are not read.
     */
    public final boolean handleErrorState(long connectionID, String name, VpnStateService.ErrorState error) {
        if (error == VpnStateService.ErrorState.NO_ERROR) {
            return false;
        }
        String errorText = getString(this.vpnStateService.getErrorText());
        stopRipple();
        setConnectingStatus(true, errorText);
        this.llConnectedServerBox.setVisibility(View.GONE);
        this.llListServerBox.setVisibility(View.GONE);
        this.cv_ll_connected_server_box.setVisibility(View.GONE);
        return true;
    }

    /**
     * Builds and launches the IKEv2 connection; it runs on ProfileLoginTask's background thread.
     * It writes the server's PEM to ca_cert.pem in the files directory, reloads the
     * trusted-certificate store, then parses and installs the certificate, keeping a
     * TrustedCertificateEntry when an alias is found. It then reuses the stored strongSwan profile
     * that matches gateway, username and password, or inserts a new one, and starts
     * VpnProfileControlActivity with the START_PROFILE action and the profile's UUID.
     */
    public final void createCertificateProfile(String username, String password) {
        trustedCertEntry = null;
        File dir = new File(activityContext.getFilesDir(), "ca_cert.pem");
        try {
            OutputStream out = new FileOutputStream(dir);
            // getBytes() with no argument encodes with the platform default charset; a write
            // failure is only logged, and the certificate is then read back from whatever file
            // exists.
            byte[] strToByte = AppConstants.pemCertificate.getBytes();
            out.write(strToByte);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // reset followed by load makes the manager rescan, so the certificate installed below can
        // be found by its alias.
        TrustedCertificateManager.getInstance().reset();
        TrustedCertificateManager.getInstance().load();
        caCertificate = AppUtils.getCertificate(Uri.fromFile(dir), activityContext);
        if (caCertificate != null) {
            if (AppUtils.installCertificate(caCertificate)) {
                String alias = new LocalCertificateStore().getCertificateAlias(caCertificate);
                if (!alias.equals("")) {
                    X509Certificate selectedCertificate = TrustedCertificateManager.getInstance().load().getCACertificateFromAlias(alias);
                    if (selectedCertificate != null) {
                        trustedCertEntry = new TrustedCertificateEntry(alias, selectedCertificate);
                    }
                }
            }
        }
        // profileUsername and profilePassword must be set before updateProfileData, which copies
        // them into the profile.
        vpnType = VpnType.IKEV2_EAP;
        profileUsername = username;
        profilePassword = password;
        // checkProfile returning false means no stored profile matches, so a new one is created
        // and inserted. Otherwise the stored one is fetched, refreshed and given a random UUID if
        // it has none, because the launch intent below needs one.
        if (profileDataSource != null && !profileDataSource.checkProfile(AppConstants.gateway, username, password)) {
            this.vpnProfile = new VpnProfile();
            updateProfileData();
            profileDataSource.insertProfile(this.vpnProfile);
        } else {
            if (profileDataSource != null) {
                this.vpnProfile = profileDataSource.getProfileID(AppConstants.gateway, username, password);
            }
            updateProfileData();
            if (this.vpnProfile.getUUID() == null) {
                this.vpnProfile.setUUID(UUID.randomUUID());
            }
            profileDataSource.updateVpnProfile(this.vpnProfile);
        }
        Intent intent = new Intent(this, VpnProfileControlActivity.class);
        intent.setAction("org.strongswan.android.action.START_PROFILE");
        intent.putExtra("org.strongswan.android.VPN_PROFILE_ID", this.vpnProfile.getUUID().toString());
        startActivity(intent);
    }

    /**
     * Writes the OpenVPN config for the selected server and imports it, calling
     * selectFastestServer first when no server is chosen. The file is named serverName + serverIp
     * + '.ovpn' in the files directory. On a successful import the profile record is stored or
     * looked up, and connectWithCredentials continues the launch.
     */
    public final void importOvpnProfile(String username, String password) {
        if (AppConstants.serverName.equals("")) {
            selectFastestServer();
        }
        // Strips '.ovpn' from the server name, so 'Node1.ovpn' and 'Node1' give the same profile
        // name.
        AppConstants.profileName = AppConstants.serverName.replace(".ovpn", "");
        configStream = null;
        try {
            String filename = AppConstants.serverName + AppConstants.serverIp + ".ovpn";
            String tmpStrings = "";
            String[] multipleOvpnString = AppConstants.ovpnConfig.split("\n");
            if (multipleOvpnString != null && multipleOvpnString.length > 0) {
                for (int k = 0; k < multipleOvpnString.length; k++) {
                    // Every line containing 'remote ' is dropped and a single 'remote <serverIp>
                    // <openVpnPort>' line is put first; for IP X and port P the file starts with
                    // 'remote X P'. 'remote-cert-tls server' is kept, because it has no space
                    // right after 'remote'.
                    if (!multipleOvpnString[k].contains("remote ")) {
                        tmpStrings += multipleOvpnString[k] + "\n";
                    }
                }
            }
            // The selected server's address replaces any remote lines of the stored config
            String resultStrings = "remote " + AppConstants.serverIp + " " + AppConstants.openVpnPort + "\n" + tmpStrings;
            File baseDir = activityContext.getFilesDir();
            File dir = new File(baseDir, filename);
            // The canonical-path check keeps the file inside the files directory. A server name
            // with '../' in it would resolve outside, and is refused with an IOException that
            // leaves configStream null.
            if (!dir.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid profile file name: " + filename);
            }
            AppConstants.ovpnFilePath = String.valueOf(dir);
            OutputStream out = new FileOutputStream(dir);
            byte[] strToByte = resultStrings.getBytes();
            out.write(strToByte);
            out.flush();
            out.close();
            // The stream is opened only after the file is fully written and closed, so
            // ProfileImportTask reads the complete config.
            configStream = new FileInputStream(AppConstants.ovpnFilePath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        importTask = new ProfileImportTask(this, configStream, AppConstants.profileName, AppConstants.ovpnFilePath, AppConstants.profileName, new ProfileImportTask.ImportCallback() {
            @Override
            public void onImportSuccess() {
                // A record is added only when none matches the name, credentials and IP; either
                // way its id is looked up afterwards, so profileId reflects the stored row.
                if (profileDatabase != null && !profileDatabase.checkProfile(AppConstants.profileName, username, password, AppConstants.serverIp)) {
                    VPNProfileModelClasss profileData = new VPNProfileModelClasss();
                    profileData.setFilepath(AppConstants.ovpnFilePath);
                    profileData.setFilename(AppConstants.profileName);
                    profileData.setProfilename(AppConstants.profileName);
                    profileData.setUsername(username);
                    profileData.setPassword(password);
                    profileData.setFlag(AppConstants.flagUrl);
                    profileData.setServerIP(AppConstants.serverIp);
                    profileDatabase.addVpnProfile(profileData);
                    try {
                        profileId = Integer.parseInt(profileDatabase.getProfileID(profileData));
                    } catch (Exception e) {
                        profileId = -1;
                    }
                } else {
                    VPNProfileModelClasss profileData = new VPNProfileModelClasss();
                    profileData.setFilepath(AppConstants.ovpnFilePath);
                    profileData.setFilename(AppConstants.profileName);
                    profileData.setProfilename(AppConstants.profileName);
                    profileData.setUsername(username);
                    profileData.setPassword(password);
                    profileData.setServerIP(AppConstants.serverIp);
                    profileData.setFlag(AppConstants.flagUrl);
                    try {
                        profileId = Integer.parseInt(profileDatabase.getProfileID(profileData));
                    } catch (Exception e) {
                        profileId = -1;
                    }
                }
                // Continues the launch only after the import has registered the profile, since
                // connectWithCredentials looks it up by name in ProfileManager.
                connectWithCredentials(username, password);
            }

            @Override
            public void onImportFailed(String str) {
                Toast.makeText(activityContext, getResources().getString(R.string.failed_import), Toast.LENGTH_SHORT).show();
            }
        });

        importTask.execute();
    }

    /**
     * Picks the lowest-latency server for the current protocol preference and writes it into
     * AppConstants. IKEv2 keeps types 'ikev2' and 'openvpn-ikev2', OpenVPN keeps 'openvpn' and
     * 'openvpn-ikev2', and automatic keeps all; the result is sorted by latency, lowest first.
     * With an unknown preference, protocolServers keeps its previous contents.
     */
    public final void selectFastestServer() {
        this.allServers = ServerManager.getInstance().getServers();
        if (this.allServers != null && this.allServers.size() > 0) {
            String protocolSelect = this.protocolPrefs.getVpnProtocol(this.activityContext);
            switch (protocolSelect) {
                case "vpnprotocolikeyv2": {
                    this.protocolServers.clear();
                    Iterator it2 = this.allServers.iterator();
                    while (it2.hasNext()) {
                        ServerListModel serverListModel2 = (ServerListModel) it2.next();
                        if (serverListModel2.getType().equals("ikev2") || serverListModel2.getType().equals("openvpn-ikev2")) {
                            this.protocolServers.add(serverListModel2);
                        }
                    }
                    if (this.protocolServers != null && this.protocolServers.size() > 0) {
                        Collections.sort(this.protocolServers, new Comparator<ServerListModel>() {
                            @Override
                            public int compare(ServerListModel first, ServerListModel second) {
                                return first.getLatency().compareTo(second.getLatency());
                            }
                        });
                    }
                    break;
                }
                case "vpnprotocolautomatic": {
                    this.protocolServers.clear();
                    this.protocolServers.addAll(this.allServers);
                    if (this.protocolServers != null && this.protocolServers.size() > 0) {
                        Collections.sort(this.protocolServers, new Comparator<ServerListModel>() {
                            @Override
                            public int compare(ServerListModel first, ServerListModel second) {
                                return first.getLatency().compareTo(second.getLatency());
                            }
                        });
                    }
                    break;
                }
                case "vpnprotocolopenvpn": {
                    this.protocolServers.clear();
                    Iterator it = this.allServers.iterator();
                    while (it.hasNext()) {
                        ServerListModel serverListModel = (ServerListModel) it.next();
                        if (serverListModel.getType().equals("openvpn") || serverListModel.getType().equals("openvpn-ikev2")) {
                            this.protocolServers.add(serverListModel);
                        }
                    }
                    if (this.protocolServers != null && this.protocolServers.size() > 0) {
                        Collections.sort(this.protocolServers, new Comparator<ServerListModel>() {
                            @Override
                            public int compare(ServerListModel first, ServerListModel second) {
                                return first.getLatency().compareTo(second.getLatency());
                            }
                        });
                    }
                    break;
                }
                default:
                    break;
            }
        }
        if (this.protocolServers != null && this.protocolServers.size() > 0) {
            // A latency of 0 counts as unmeasured and is skipped: latencies [0, 35, 80] pick 35.
            // If every entry is 0, the loop resets i to 0 and the first server is used.
            int i = 0;
            while (true) {
                if (i >= this.protocolServers.size()) {
                    i = 0;
                    break;
                }
                if (!((ServerListModel) this.protocolServers.get(i)).getLatency().equals(0f)
                        && !((ServerListModel) this.protocolServers.get(i)).getLatency().equals("0")) {
                    break;
                }
                i++;
            }
            AppConstants.ovpnFilePath = ((ServerListModel) this.protocolServers.get(i)).getServerFilePath();
            // The IKEv2 gateway is 'ip:port' when the server has an IKEv2 port and the bare IP
            // otherwise; IP X with port 4500 gives 'X:4500'.
            AppConstants.gateway = !((ServerListModel) this.protocolServers.get(i)).getServerPort_IKEV2().equals("") ? ((ServerListModel) this.protocolServers.get(i)).getServerIP() + ":" + ((ServerListModel) this.protocolServers.get(i)).getServerPort_IKEV2() : ((ServerListModel) this.protocolServers.get(i)).getServerIP();
            AppConstants.flagUrl = ((ServerListModel) this.protocolServers.get(i)).getFlagURL();
            AppConstants.ikev2Port = ((ServerListModel) this.protocolServers.get(i)).getServerPort_IKEV2();
            AppConstants.openVpnPort = ((ServerListModel) this.protocolServers.get(i)).getServerPort_OpenVPN();
            AppConstants.serverIp = ((ServerListModel) this.protocolServers.get(i)).getServerIP();
            AppConstants.serverName = ((ServerListModel) this.protocolServers.get(i)).getServerName();
            AppConstants.serverType = ((ServerListModel) this.protocolServers.get(i)).getType();
            AppConstants.serverLb = ((ServerListModel) this.protocolServers.get(i)).getLB();
            AppConstants.pemCertificate = ((ServerListModel) this.protocolServers.get(i)).getPem();
            AppConstants.ovpnConfig = ((ServerListModel) this.protocolServers.get(i)).getOVPN();
            AppConstants.activeProtocol = ((ServerListModel) this.protocolServers.get(i)).getType();
            AppConstants.groupName = ((ServerListModel) this.protocolServers.get(i)).getGroupName();
            // activeProtocol was copied from the raw type just above and is normalised here: dual
            // servers start on OpenVPN, and an unrecognised type keeps the raw type string.
            switch (AppConstants.serverType) {
                case "openvpn":
                case "openvpn-ikev2":
                    AppConstants.activeProtocol = "openvpn";
                    break;
                case "ikev2":
                    AppConstants.activeProtocol = "ikev2";
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the servers of one opened group, filtered by the same protocol rules as
     * selectFastestServer and sorted by latency, in a new sub-group adapter, with the group's name
     * as the toolbar title. An empty group shows the empty-state view instead. The loading dialog
     * is dismissed in both cases.
     */
    public final void showSubGroups() {
        if (this.groupServers == null || this.groupServers.size() <= 0) {
            this.tvEmptyState.setVisibility(View.VISIBLE);
            this.recyclerViewSubGroup.setVisibility(View.GONE);
        } else {
            String protocolSelect = this.protocolPrefs.getVpnProtocol(this.activityContext);
            switch (protocolSelect) {
                case "vpnprotocolikeyv2": {
                    this.subGroupServers.clear();
                    Iterator it = this.groupServers.iterator();
                    while (it.hasNext()) {
                        ServerListModel serverListModel = (ServerListModel) it.next();
                        if (serverListModel.getType().equals("ikev2") || serverListModel.getType().equals("openvpn-ikev2")) {
                            this.subGroupServers.add(serverListModel);
                        }
                    }
                    if (this.subGroupServers != null && this.subGroupServers.size() > 0) {
                        Collections.sort(this.subGroupServers, new Comparator<ServerListModel>() {
                            @Override
                            public int compare(ServerListModel first, ServerListModel second) {
                                return first.getLatency().compareTo(second.getLatency());
                            }
                        });
                    }
                    break;
                }
                case "vpnprotocolautomatic": {
                    this.subGroupServers.clear();
                    this.subGroupServers.addAll(this.groupServers);
                    if (this.subGroupServers != null && this.subGroupServers.size() > 0) {
                        Collections.sort(this.subGroupServers, new Comparator<ServerListModel>() {
                            @Override
                            public int compare(ServerListModel first, ServerListModel second) {
                                return first.getLatency().compareTo(second.getLatency());
                            }
                        });
                    }
                    break;
                }
                case "vpnprotocolopenvpn": {
                    this.subGroupServers.clear();
                    Iterator it2 = this.groupServers.iterator();
                    while (it2.hasNext()) {
                        ServerListModel serverListModel2 = (ServerListModel) it2.next();
                        if (serverListModel2.getType().equals("openvpn") || serverListModel2.getType().equals("openvpn-ikev2")) {
                            this.subGroupServers.add(serverListModel2);
                        }
                    }
                    if (this.subGroupServers != null && this.subGroupServers.size() > 0) {
                        Collections.sort(this.subGroupServers, new Comparator<ServerListModel>() {
                            @Override
                            public int compare(ServerListModel first, ServerListModel second) {
                                return first.getLatency().compareTo(second.getLatency());
                            }
                        });
                    }
                    break;
                }
                default:
                    break;
            }
            this.serversSubGroupAdapter = new ServersSubGroupListAdapter(this.activityContext, this.subGroupServers, this.subGroupListener);
            this.recyclerViewSubGroup.setAdapter(this.serversSubGroupAdapter);
            this.recyclerViewSubGroup.setVisibility(View.VISIBLE);
            this.toolbar_logout.setText(((ServerListModel) this.groupServers.get(0)).getGroupName());
        }
        dismissLoadingDialog();
    }

    /**
     * Returns the main screen to the idle layout after a failed OpenVPN profile check, keeping the
     * selected server's name and flag in the auto-select row. Any exception ends the reset early
     * and is ignored.
     */
    public final void resetConnectionUi() {
        try {
            this.llConnectedServerBox.setVisibility(View.GONE);
            this.llListServerBox.setVisibility(View.VISIBLE);
            this.cv_ll_connected_server_box.setVisibility(View.VISIBLE);
            setConnectingStatus(false, "");
            if (AppConstants.isDarkTheme) {
                this.fabButton.setIcon(R.drawable.launchingdark, R.drawable.ic_fab_complete);
            } else {
                this.fabButton.setIcon(R.drawable.launchinglight, R.drawable.ic_fab_complete);
            }
            stopRipple();
            this.fabController.hideProgress();
            this.llListServerBox.setVisibility(View.VISIBLE);
            this.cv_ll_connected_server_box.setVisibility(View.VISIBLE);
            this.llTapToConnect.setVisibility(View.VISIBLE);
            this.wasConnected = false;
            this.ivClose.setVisibility(View.VISIBLE);
            this.ivFlagNew.setVisibility(View.VISIBLE);
            this.tvAutoSelect.setText(AppConstants.serverName);
            if (AppConstants.flagUrl != null && !AppConstants.flagUrl.isEmpty()) {
                try {
                    if (AppConstants.flagUrl.contains("http://") || AppConstants.flagUrl.contains("https://")) {
                        AppUtils.loadFlag(this.activityContext, AppConstants.flagUrl, this.ivFlagNew);
                    } else {
                        AppUtils.loadFlag(this.activityContext, "https:" + AppConstants.flagUrl, this.ivFlagNew);
                    }
                } catch (Exception unused) {
                }
            }
            onStatusReset();
        } catch (Exception unused2) {
        }
    }

    /**
     * Lighter idle reset used when the user refuses VPN consent; it leaves the auto-select row
     * untouched.
     */
    public final void resetToDisconnected() {
        this.fabController.hideProgress();
        stopRipple();
        this.llConnectedServerBox.setVisibility(View.GONE);
        this.llListServerBox.setVisibility(View.VISIBLE);
        this.cv_ll_connected_server_box.setVisibility(View.VISIBLE);
        setConnectingStatus(false, "");
    }

    @Override
    public void setConnectedVPN(String uuid) {
    }

    /**
     * Shows recent[0] in the recent box if a server with its name and IP is still in allServers,
     * titled 'group - name' or the name alone. If that server is no longer listed, the box is left
     * unchanged.
     */
    public final void showRecentLocation() {
        if (this.allServers != null && this.recentServers != null && this.allServers.size() > 0 && this.recentServers.size() > 0) {
            Iterator it = this.allServers.iterator();
            while (true) {
                if (!it.hasNext()) {
                    return;
                }
                ServerListModel serverListModel = (ServerListModel) it.next();
                if (serverListModel.getServerName() != null && serverListModel.getServerIP() != null && serverListModel.getServerName().equals(((ServerListModel) this.recentServers.get(0)).getServerName()) && serverListModel.getServerIP().equals(((ServerListModel) this.recentServers.get(0)).getServerIP())) {
                    this.ll_recent_location_box.setVisibility(View.VISIBLE);
                    ServerListModel recent = (ServerListModel) this.recentServers.get(0);
                    String serverName = recent.getServerName();
                    String groupName = recent.getGroupName();
                    if (serverName != null && !serverName.isEmpty() && groupName != null && !groupName.isEmpty()) {
                        this.tv_recent_location.setText(groupName + " - " + serverName);
                        return;
                    } else if (serverName != null && !serverName.isEmpty()) {
                        this.tv_recent_location.setText(serverName);
                        return;
                    }
                    return;
                }
            }
        }
    }

    public void showNoServerFound() {
        dismissLoadingDialog();
        AppUtils.showLongToast(this.activityContext, getResources().getString(R.string.no_server_found));
    }

    /**
     * Creates a new ProgressDialog on every call and keeps only the latest in progressDialog, so
     * dismissLoadingDialog closes only the most recent one.
     */
    public void showLoadingDialog() {
        try {
            this.progressDialog = new ProgressDialog(this.activityContext);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.setMessage("Loading. Please wait...");
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.show();
        } catch (Exception unused) {
        }
    }

    /**
     * Same as showRecentLocation but for recent[1], so it needs at least two stored recents.
     */
    public final void showSecondRecentLocation() {
        if (this.allServers != null && this.recentServers != null && this.allServers.size() > 0 && this.recentServers.size() > 1) {
            Iterator it = this.allServers.iterator();
            while (true) {
                if (!it.hasNext()) {
                    return;
                }
                ServerListModel serverListModel = (ServerListModel) it.next();
                if (serverListModel.getServerName() != null && serverListModel.getServerIP() != null && serverListModel.getServerName().equals(((ServerListModel) this.recentServers.get(1)).getServerName()) && serverListModel.getServerIP().equals(((ServerListModel) this.recentServers.get(1)).getServerIP())) {
                    this.ll_recent_location_box.setVisibility(View.VISIBLE);
                    ServerListModel recent = (ServerListModel) this.recentServers.get(1);
                    String serverName = recent.getServerName();
                    String groupName = recent.getGroupName();
                    if (serverName != null && !serverName.isEmpty() && groupName != null && !groupName.isEmpty()) {
                        this.tv_recent_location.setText(groupName + " - " + serverName);
                        return;
                    } else if (serverName != null && !serverName.isEmpty()) {
                        this.tv_recent_location.setText(serverName);
                        return;
                    }
                    return;
                }
            }
        }
    }

    /**
     * First step of connectToServer: starts the spinner if it is not already showing, hides the
     * tap, list, connected and smart boxes, and keeps the recent box visible while the connection
     * is set up.
     */
    public final void showConnectingState() {
        try {
            if (!this.fabController.isProgressShown()) {
                this.fabController.showProgress();
                stopRipple();
            }
            onVpnReady();
            this.llConnecting.setVisibility(View.GONE);
            this.llTapToConnect.setVisibility(View.GONE);
            this.llListServerBox.setVisibility(View.GONE);
            this.llConnectedServerBox.setVisibility(View.GONE);
            this.ll_smart_location_box.setVisibility(View.GONE);
            this.ll_recent_location_box.setVisibility(View.VISIBLE);
        } catch (Exception unused) {
        }
    }

    public final void startRipple() {
        this.ripplePulseLayoutConnected.startRippleAnimation();
    }

    /**
     * Looks up the imported OpenVPN profile by AppConstants.profileName; any exception is only
     * logged and ends the launch there.
     */
    public void connectWithCredentials(String username, String password) {
        try {
            de.blinkt.openvpn.VpnProfile provider = ProfileManager.getInstance(this).getProfileByName(AppConstants.profileName);
            applyProfileCredentials(provider, username, password);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Publishes the credentials and the connected file path in AppConstants, renames serverName to
     * the profile name and, unless turned off, clears the OpenVPN log. It then resolves the
     * profile by UUID. Only a profile that is found becomes currentProfile, with the credentials
     * kept for onActivityResult, and goes on to prepareVpnConnection.
     */
    public void applyProfileCredentials(de.blinkt.openvpn.VpnProfile provider, String username, String password) {
        AppConstants.username = username;
        AppConstants.password = password;
        if (AppConstants.profileName != null && AppConstants.profileName.contains(".ovpn")) {
            // replaceAll treats ".ovpn" as a regular expression where the dot matches any
            // character, so 'Node1.ovpn' becomes 'Node1', and any character followed by 'ovpn' is
            // removed as well.
            AppConstants.profileName = AppConstants.profileName.replaceAll(".ovpn", "");
        }
        AppConstants.serverName = AppConstants.profileName;
        AppConstants.connectedFilePath = AppConstants.ovpnFilePath;

        // The 'clearlogconnect' preference defaults to true, so the log is cleared on each launch
        // unless the user turned that off.
        if (Preferences.getDefaultSharedPreferences(this).getBoolean("clearlogconnect", true)) {
            VpnStatus.clearLog();
        }

        de.blinkt.openvpn.VpnProfile profile = ProfileManager.get(this, provider.getUuid().toString());
        if (profile == null) {
            VpnStatus.logError(R.string.shortcut_profile_notfound);
        } else {
            currentProfile = profile;
            selectedUsername = username;
            selectedPassword = password;

            prepareVpnConnection();
        }
    }

    public final void stopRipple() {
        this.ripplePulseLayoutConnected.stopRippleAnimation();
        this.ripplePulseLayoutConnected.clearAnimation();
    }

    /**
     * Marks the connected OpenVPN profile as disconnected and asks the service to stop; without a
     * binding, only the mark is made.
     */
    public final void disconnectVpn() {
        ProfileManager.setConntectedVpnProfileDisconnected(this.activityContext);
        if (this.openVpnService != null) {
            try {
                this.openVpnService.stopVPN(false);
            } catch (RemoteException e) {
                VpnStatus.logException(e);
            }
        }
    }

    /**
     * IKEv2 counterpart of updateState, run when the state service connects, on onStart and on
     * every stateChanged callback; it dereferences vpnStateService, so the service must be bound.
     * It acts only when the preference is 'vpnprotocolikeyv2', or automatic with activeProtocol
     * 'ikev2' or empty. An error state takes precedence over the state switch.
     */
    public void handleVpnState() {
        String protocolSelect = this.protocolPrefs.getVpnProtocol(this.activityContext);
        if ((!protocolSelect.equals("vpnprotocolautomatic") || !AppConstants.activeProtocol.equals("ikev2")) && ((!protocolSelect.equals("vpnprotocolautomatic") || !AppConstants.activeProtocol.equals("")) && !protocolSelect.equals("vpnprotocolikeyv2"))) {
            return;
        }
        long currentID = this.vpnStateService.getConnectionID();
        VpnProfile profile = this.vpnStateService.getProfile();
        VpnStateService.State currentState = this.vpnStateService.getState();
        VpnStateService.ErrorState error = this.vpnStateService.getErrorState();
        String name = profile != null ? profile.getName() : "";
        boolean errorHandled = handleErrorState(currentID, name, error);
        if (!errorHandled) {
            switch (currentState) {
                case DISABLED:
                    stopRipple();
                    this.llConnectedServerBox.setVisibility(View.GONE);
                    this.llListServerBox.setVisibility(View.VISIBLE);
                    this.cv_ll_connected_server_box.setVisibility(View.VISIBLE);
                    setConnectingStatus(false, "");
                    if (AppConstants.isDarkTheme) {
                        this.fabButton.setIcon(R.drawable.launchingdark, R.drawable.ic_fab_complete);
                    } else {
                        this.fabButton.setIcon(R.drawable.launchinglight, R.drawable.ic_fab_complete);
                    }
                    this.fabController.hideProgress();
                    if (this.wasConnected) {
                        this.wasConnected = false;
                        this.ivClose.setVisibility(View.VISIBLE);
                        this.ivFlagNew.setVisibility(View.VISIBLE);
                        this.tvAutoSelect.setText(AppConstants.serverName);
                        if (AppConstants.flagUrl != null && !AppConstants.flagUrl.isEmpty()) {
                            try {
                                if (AppConstants.flagUrl.contains("http://") || AppConstants.flagUrl.contains("https://")) {
                                    AppUtils.loadFlag(this.activityContext, AppConstants.flagUrl, this.ivFlagNew);
                                } else {
                                    AppUtils.loadFlag(this.activityContext, "https:" + AppConstants.flagUrl, this.ivFlagNew);
                                }
                            } catch (Exception unused) {
                            }
                        }
                    }
                    if (!AppConstants.serverName.equals("")) {
                        this.ivClose.setVisibility(View.VISIBLE);
                        this.ivFlagNew.setVisibility(View.VISIBLE);
                        this.tvAutoSelect.setText(AppConstants.serverName);
                        if (AppConstants.flagUrl != null && !AppConstants.flagUrl.isEmpty()) {
                            try {
                                if (AppConstants.flagUrl.contains("http://") || AppConstants.flagUrl.contains("https://")) {
                                    AppUtils.loadFlag(this.activityContext, AppConstants.flagUrl, this.ivFlagNew);
                                } else {
                                    AppUtils.loadFlag(this.activityContext, "https:" + AppConstants.flagUrl, this.ivFlagNew);
                                }
                            } catch (Exception unused2) {
                            }
                        }
                    }
                    // Finishes an IKEv2 server switch: applyIkev2Action disconnected the old
                    // session and set the flag, and the new connection starts only once strongSwan
                    // reports DISABLED.
                    if (this.reconnectPending) {
                        this.reconnectPending = false;
                        connectToServer();
                    }
                    return;
                case CONNECTING:
                    stopRipple();
                    setConnectingStatus(true, getResources().getString(R.string.state_connecting));
                    if (!this.fabController.isProgressShown()) {
                        this.fabController.showProgress();
                    }
                    this.llConnectedServerBox.setVisibility(View.GONE);
                    this.llListServerBox.setVisibility(View.GONE);
                    this.cv_ll_connected_server_box.setVisibility(View.GONE);
                    return;
                case CONNECTED:
                    if (VpnPrefs.getConnectionStartTime(this).equals("")) VpnPrefs.setConnectionStartTime(this, String.valueOf(System.currentTimeMillis()));
                    startRipple();
                    this.fabController.hideProgress();
                    this.llConnectedServerBox.setVisibility(View.VISIBLE);
                    this.llListServerBox.setVisibility(View.GONE);
                    setConnectingStatus(true, getResources().getString(R.string.state_connected));
                    this.ripplePulseLayoutConnected.setVisibility(View.VISIBLE);
                    if (AppConstants.flagUrl != null && !AppConstants.flagUrl.isEmpty()) {
                        try {
                            if (AppConstants.flagUrl.contains("http://") || AppConstants.flagUrl.contains("https://")) {
                                AppUtils.loadFlag(getApplicationContext(), AppConstants.flagUrl, this.ivFlag);
                            } else {
                                AppUtils.loadFlag(getApplicationContext(), "https:" + AppConstants.flagUrl, this.ivFlag);
                            }
                        } catch (Exception unused3) {
                        }
                    }
                    this.tvCountryName.setText(AppConstants.serverName);
                    this.tvCountryIP.setText(AppConstants.serverIp);
                    this.wasConnected = true;
                    return;
                // DISCONNECTING already shows the idle layout but leaves reconnectPending alone,
                // so a pending switch waits for DISABLED.
                case DISCONNECTING:
                    stopRipple();
                    this.llConnectedServerBox.setVisibility(View.GONE);
                    this.llListServerBox.setVisibility(View.VISIBLE);
                    this.cv_ll_connected_server_box.setVisibility(View.VISIBLE);
                    setConnectingStatus(false, "");
                    if (AppConstants.isDarkTheme) {
                        this.fabButton.setIcon(R.drawable.launchingdark, R.drawable.ic_fab_complete);
                    } else {
                        this.fabButton.setIcon(R.drawable.launchinglight, R.drawable.ic_fab_complete);
                    }
                    this.fabController.hideProgress();
                    return;
                default:
                    break;
            }
        }
    }

    @Override
    public void updateByteCount(long total_bytein, long total_byteOut, long in_speed, long out_speed) {
        if (this.showByteCounts) {
            String.format(getString(R.string.statusline_bytecount), new Object[]{OpenVPNService.humanReadableByteCount(total_bytein, false, getResources()), OpenVPNService.humanReadableByteCount(in_speed / 2, true, getResources()), OpenVPNService.humanReadableByteCount(total_byteOut, false, getResources()), OpenVPNService.humanReadableByteCount(out_speed / 2, true, getResources())});
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoaded) {
    }

    @Override
    public void onMaxConnectionLoaded(GetMaxConnectionCallback response) {
    }

    @Override
    public void onServicesPanelLoaded(getServicesPanelCallback response) {
    }

    /**
     * Reverses the connecting UI after a failed attempt reported through the callback interface:
     * stops the spinner, shows the tap and server boxes again and toasts the message.
     */
    @Override
    public void onConnectionError(String message) {
        this.fabController.hideProgress();
        this.llListServerBox.setVisibility(View.VISIBLE);
        this.cv_ll_connected_server_box.setVisibility(View.VISIBLE);
        this.llTapToConnect.setVisibility(View.VISIBLE);
        onStatusReset();
        AppUtils.showShortToast(this.activityContext, message);
    }

    /**
     * Gives both tab buttons their unselected backgrounds, the orange selector on large screens
     * and the rounded shapes elsewhere. Button one's padding is read first and reapplied to both,
     * because setBackground can replace a view's padding with the drawable's own. Then llNewPage
     * is hidden.
     */
    public void updateButtonStyles() {
        int paddingBottom;
        int paddingTop;
        int paddingRight;
        int paddingLeft;
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            paddingBottom = this.tvButtonOne.getPaddingBottom();
            paddingTop = this.tvButtonOne.getPaddingTop();
            paddingRight = this.tvButtonOne.getPaddingRight();
            paddingLeft = this.tvButtonOne.getPaddingLeft();
            this.tvButtonTwo.setBackground(getResources().getDrawable(R.drawable.selector_orange_with_radius));
            this.tvButtonTwo.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            this.tvButtonOne.setBackground(getResources().getDrawable(R.drawable.selector_orange_with_radius));
        } else {
            paddingBottom = this.tvButtonOne.getPaddingBottom();
            paddingTop = this.tvButtonOne.getPaddingTop();
            paddingRight = this.tvButtonOne.getPaddingRight();
            paddingLeft = this.tvButtonOne.getPaddingLeft();
            this.tvButtonTwo.setBackground(getResources().getDrawable(R.drawable.shape_rounded_button1));
            this.tvButtonTwo.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            this.tvButtonOne.setBackground(getResources().getDrawable(R.drawable.shape_rounded_button2));
        }
        this.tvButtonOne.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        this.llNewPage.setVisibility(View.GONE);
    }

    /**
     * Entry point for the fetched server JSON. Everything under the app's files directory, the
     * directory itself included, is deleted first, so .ovpn files and ca_cert.pem written for
     * earlier servers are discarded before the new list is parsed.
     */
    @Override
    public void onServerListReceived(String result) {
        String file = String.valueOf(this.activityContext.getFilesDir());
        deleteRecursively(new File(file));
        parseServerList(result);
    }

    /**
     * Runs every second from StatusPoller and in onResume. The stored start time is epoch
     * milliseconds saved as a string: started 3,725,000 ms ago gives 3725 s and '01:02:05'. An
     * empty value leaves the label alone, and Math.abs keeps the difference positive if the clock
     * moved backwards.
     */
    public final void refreshConnectedTime() {
        if (!VpnPrefs.getConnectionStartTime(this).equals("")) {
            Long updatestarttime = Long.parseLong(VpnPrefs.getConnectionStartTime(this));
            connectedTimeText = formatDuration(Math.abs(System.currentTimeMillis() - updatestarttime) / 1000);
            new Handler(Looper.getMainLooper());
            this.tvConnectedTime.setText(connectedTimeText);
            Log.e("TAG12", connectedTimeText);
        }
    }

    /**
     * Common entry point for every connection: shows the connecting state, requires the selected
     * subscription's username and password, and picks the fastest server when no server type is
     * set yet. The IKEv2 preference runs ProfileLoginTask, the OpenVPN preference imports the
     * .ovpn profile, and automatic decides by server type and, for dual servers, by
     * activeProtocol. Afterwards the recent list is updated.
     */
    public final void connectToServer() {
        showConnectingState();
        onStatusReset();
        getServicesPojo mLoginResponse = ServiceManager.getInstance().getSelectedService();
        // Without a usable subscription the UI returns to idle with a toast, and no tunnel is
        // started.
        if (mLoginResponse == null || mLoginResponse.getUsername() == null || mLoginResponse.getPassword() == null || mLoginResponse.getUsername().isEmpty() || mLoginResponse.getPassword().isEmpty()) {
            this.fabController.hideProgress();
            this.llListServerBox.setVisibility(View.VISIBLE);
            this.llTapToConnect.setVisibility(View.VISIBLE);
            this.cv_ll_connected_server_box.setVisibility(View.VISIBLE);
            AppUtils.showShortToast(this.activityContext, getResources().getString(R.string.no_subscription_found));
            return;
        }
        this.loginUsername = mLoginResponse.getUsername();
        this.loginPassword = mLoginResponse.getPassword();
        String protocolSelect = this.protocolPrefs.getVpnProtocol(this.activityContext);
        if (AppConstants.serverType.equals("")) {
            selectFastestServer();
        }
        switch (protocolSelect) {
            case "vpnprotocolikeyv2":
                new ProfileLoginTask().execute(this.loginUsername, this.loginPassword);
                break;
            case "vpnprotocolautomatic":
                if (AppConstants.serverType.equals("ikev2")) {
                    new ProfileLoginTask().execute(this.loginUsername, this.loginPassword);
                } else if (AppConstants.serverType.equals("openvpn")) {
                    importOvpnProfile(this.loginUsername, this.loginPassword);
                } else if (AppConstants.serverType.equals("openvpn-ikev2")) {
                    if (AppConstants.activeProtocol.equals("ikev2")) {
                        new ProfileLoginTask().execute(this.loginUsername, this.loginPassword);
                    } else {
                        importOvpnProfile(this.loginUsername, this.loginPassword);
                    }
                }
                break;
            case "vpnprotocolopenvpn":
                importOvpnProfile(this.loginUsername, this.loginPassword);
                break;
            default:
                break;
        }
        this.ll_smart_location_box.setVisibility(View.VISIBLE);
        if (this.profileDatabase != null) {
            this.recentServers.clear();
            this.recentServersCopy.clear();
            this.recentServers = this.profileDatabase.getAllVPNRecent();
            this.recentServersCopy.addAll(this.recentServers);
            if (this.recentServersCopy != null) {
                // Any stored entry equal to the current server by name, IP and both ports is
                // removed first, so a server never appears twice. Example: stored [A, B] and
                // connecting to B leaves [A], which becomes [B, A]; connecting to C gives [C, A],
                // and B drops out.
                int numberOfUsedConfigs = this.recentServersCopy.size();
                if (numberOfUsedConfigs > 0) {
                    int i = 0;
                    Iterator it = this.recentServersCopy.iterator();
                    while (it.hasNext()) {
                        ServerListModel item = (ServerListModel) it.next();
                        if (AppConstants.serverName.equals(item.getServerName()) && AppConstants.serverIp.equals(item.getServerIP()) && AppConstants.openVpnPort.equals(item.getServerPort_OpenVPN()) && AppConstants.ikev2Port.equals(item.getServerPort_IKEV2())) {
                            this.recentServers.remove(i);
                        }
                        i++;
                    }
                }
                ServerListModel model = new ServerListModel();
                try {
                    model.setServerName(AppConstants.serverName);
                    model.setFlagURL(AppConstants.flagUrl);
                    model.setServerIP(AppConstants.serverIp);
                    model.setServerPort_OpenVPN(AppConstants.openVpnPort);
                    model.setServerPort_IKEV2(AppConstants.ikev2Port);
                    model.setType(AppConstants.serverType);
                    model.setOVPN(AppConstants.ovpnConfig);
                    model.setPem(AppConstants.pemCertificate);
                    model.setGroupName(AppConstants.groupName);
                    model.setServerFilePath(AppConstants.ovpnFilePath);
                } catch (Exception e2) {
                }
                // Keep the current server first and the previous one second
                if (this.recentServers.size() > 0) {
                    ServerListModel tempItem = (ServerListModel) this.recentServers.get(0);
                    this.recentServers.clear();
                    this.recentServers.add(0, model);
                    this.recentServers.add(1, tempItem);
                } else {
                    this.recentServers.add(0, model);
                }
                // The table is emptied and rewritten rather than edited, so its row order always
                // matches this list.
                this.profileDatabase.emptyVPNRecentTable();
                this.profileDatabase.addVPNRecent(this.recentServers);
                if (this.recentServers != null && this.recentServers.size() > 1) {
                    showSecondRecentLocation();
                }
            }
        }
    }

    /**
     * Handles the power button. The IKEv2 preference rewrites the stored preference and goes to
     * applyIkev2Action(false, false); the OpenVPN preference does the same with
     * applyOpenVpnAction. In automatic mode activeProtocol 'openvpn' takes the OpenVPN path and
     * 'ikev2' the IKEv2 path; an empty or any other value is first set to 'openvpn'. With both
     * flags false, each path stops a running tunnel or, if none is running, calls connectToServer.
     */
    public final void toggleConnection() {
        String protocolSelect = this.protocolPrefs.getVpnProtocol(this.activityContext);
        switch (protocolSelect) {
            case "vpnprotocolikeyv2":
                this.protocolPrefs.setVpnProtocol(this, "vpnprotocolikeyv2", "vpnprotocolikeyv2");
                break;
            case "vpnprotocolautomatic":
                if (!AppConstants.activeProtocol.equals("")) {
                    if (AppConstants.activeProtocol.equals("openvpn")) {
                        applyOpenVpnAction(false, false);
                        return;
                    }
                    if (AppConstants.activeProtocol.equals("ikev2")) {
                        break;
                    }
                }
                AppConstants.activeProtocol = "openvpn";
                applyOpenVpnAction(false, false);
                return;
            case "vpnprotocolopenvpn":
                this.protocolPrefs.setVpnProtocol(this, "vpnprotocolopenvpn", "vpnprotocolopenvpn");
                applyOpenVpnAction(false, false);
                return;
            default:
                return;
        }
        applyIkev2Action(false, false);
    }

    public final void onVpnReady() {
    }

    /**
     * Applies a pick from any list: closes the picker, works out whether the pick differs from the
     * running server, copies every field of list[index] into AppConstants and stores the protocol
     * choice. It then calls applyOpenVpnAction or applyIkev2Action with fromList true, so picking
     * the server that is already running does nothing.
     */
    public void selectServer(ArrayList list, int index) {
        boolean serverChanged;
        AppUtils.hideKeyboard(this);
        this.toolbar.setVisibility(View.VISIBLE);
        this.tvVPNNotConnected.setVisibility(View.GONE);
        this.main_layout.setVisibility(View.VISIBLE);
        this.popupwindow_layout.setVisibility(View.GONE);
        String protocolSelect = this.protocolPrefs.getVpnProtocol(this.activityContext);
        ServerListModel selected = (ServerListModel) list.get(index);
        // serverChanged tells whether the chosen server is not the one already running
        switch (protocolSelect) {
            case "vpnprotocolikeyv2":
                if (AppConstants.serverName.equals(selected.getServerName()) && AppConstants.serverIp.equals(selected.getServerIP()) && AppConstants.ikev2Port.equals(selected.getServerPort_IKEV2()) && isConnected()) {
                    serverChanged = false;
                } else {
                    serverChanged = true;
                }
                break;
            // Automatic mode checks both tunnels: the pick counts as unchanged if it matches the
            // running OpenVPN server by name, IP and OpenVPN port, or the IKEv2 server that is up
            // or connecting by name, IP and IKEv2 port.
            case "vpnprotocolautomatic":
                if (AppConstants.serverName.equals(selected.getServerName()) && AppConstants.serverIp.equals(selected.getServerIP()) && AppConstants.openVpnPort.equals(selected.getServerPort_OpenVPN()) && VpnStatus.isVPNActive()) {
                    serverChanged = false;
                } else {
                    serverChanged = true;
                }
                if (AppConstants.serverName.equals(selected.getServerName()) && AppConstants.serverIp.equals(selected.getServerIP()) && AppConstants.ikev2Port.equals(selected.getServerPort_IKEV2()) && isConnected()) {
                    serverChanged = false;
                }
                break;
            case "vpnprotocolopenvpn":
                if (AppConstants.serverName.equals(selected.getServerName()) && AppConstants.serverIp.equals(selected.getServerIP()) && AppConstants.openVpnPort.equals(selected.getServerPort_OpenVPN()) && VpnStatus.isVPNActive()) {
                    serverChanged = false;
                } else {
                    serverChanged = true;
                }
                break;
            default:
                serverChanged = true;
                break;
        }
        AppConstants.ovpnFilePath = ((ServerListModel) list.get(index)).getServerFilePath();
        AppConstants.serverName = ((ServerListModel) list.get(index)).getServerName();
        AppConstants.flagUrl = ((ServerListModel) list.get(index)).getFlagURL();
        AppConstants.serverIp = ((ServerListModel) list.get(index)).getServerIP();
        AppConstants.ikev2Port = ((ServerListModel) list.get(index)).getServerPort_IKEV2();
        AppConstants.openVpnPort = ((ServerListModel) list.get(index)).getServerPort_OpenVPN();
        AppConstants.gateway = !AppConstants.ikev2Port.equals("") ? AppConstants.serverIp + ":" + AppConstants.ikev2Port : AppConstants.serverIp;
        AppConstants.serverType = ((ServerListModel) list.get(index)).getType();
        AppConstants.serverLb = ((ServerListModel) list.get(index)).getLB();
        AppConstants.pemCertificate = ((ServerListModel) list.get(index)).getPem();
        AppConstants.ovpnConfig = ((ServerListModel) list.get(index)).getOVPN();
        AppConstants.groupName = ((ServerListModel) list.get(index)).getGroupName();
        // Automatic mode routes by server type and stores the resolved protocol as the second
        // preference value. A dual 'openvpn-ikev2' server goes through OpenVPN here, and only when
        // the pick changed. Any other type returns after the globals have already been updated.
        if (protocolSelect.equals("vpnprotocolautomatic")) {
            switch (AppConstants.serverType) {
                case "openvpn":
                    AppConstants.activeProtocol = "openvpn";
                    this.protocolPrefs.setVpnProtocol(this, "vpnprotocolautomatic", "vpnprotocolopenvpn");
                    applyOpenVpnAction(serverChanged, true);
                    return;
                case "ikev2":
                    AppConstants.activeProtocol = "ikev2";
                    this.protocolPrefs.setVpnProtocol(this, "vpnprotocolautomatic", "vpnprotocolikeyv2");
                    break;
                case "openvpn-ikev2":
                    if (serverChanged) {
                        AppConstants.activeProtocol = "openvpn";
                        this.protocolPrefs.setVpnProtocol(this, "vpnprotocolautomatic", "vpnprotocolopenvpn");
                        applyOpenVpnAction(serverChanged, true);
                        return;
                    }
                    return;
                default:
                    return;
            }
        } else {
            if (!protocolSelect.equals("vpnprotocolikeyv2")) {
                if (!protocolSelect.equals("vpnprotocolopenvpn")) {
                    return;
                }
                AppConstants.activeProtocol = "openvpn";
                this.protocolPrefs.setVpnProtocol(this, "vpnprotocolopenvpn", "vpnprotocolopenvpn");
                applyOpenVpnAction(serverChanged, true);
                return;
            }
            AppConstants.activeProtocol = "ikev2";
            this.protocolPrefs.setVpnProtocol(this, "vpnprotocolikeyv2", "vpnprotocolikeyv2");
        }
        applyIkev2Action(serverChanged, true);
    }

    /**
     * StatusPoller's bridge to the UI thread; exceptions from posting or from the refresh itself
     * are ignored, so the poller keeps running.
     */
    public void refreshOnUiThread() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        LaunchVPN_IKEV2.this.refreshConnectedTime();
                    } catch (Exception unused) {
                    }
                }
            });
        } catch (Exception unused) {
        }
    }

    public final void onStatusReset() {
    }

    /**
     * Runs cmd through 'su -c' and waits for it to finish. Exit status 0 sets tunFixApplied;
     * failing to start, or being interrupted, is logged to VpnStatus, and a non-zero exit is not
     * reported.
     */
    public final void runSuCommand(String cmd) {
        try {
            if (new ProcessBuilder("su", "-c", cmd).start().waitFor() == 0) {
                this.tunFixApplied = true;
            }
        } catch (InterruptedException | IOException ex) {
            VpnStatus.logException("SU command", ex);
        }
    }

    public void dismissLoadingDialog() {
        try {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * true shows the given text with the shield and the timer in the connecting area, and forces
     * the server card visible only when the text is exactly 'CONNECTED'. false returns to the 'not
     * connected' layout, resets the timer text to 00:00:00 and clears the whole 'coonTime'
     * preferences file.
     */
    public void setConnectingStatus(boolean isVisible, String text) {
        if (isVisible) {
            this.llConnecting.setVisibility(View.VISIBLE);
            this.tv_status.setVisibility(View.GONE);
            this.iv_shield.setVisibility(View.VISIBLE);
            this.llTapToConnect.setVisibility(View.GONE);
            this.tv_touch_status.setText(text);
            this.tvVPNNotConnected.setVisibility(View.GONE);
            if (this.tv_touch_status.getText().equals("CONNECTED")) {
                this.cv_ll_connected_server_box.setVisibility(View.VISIBLE);
            }
            this.tvConnectedTime.setVisibility(View.VISIBLE);
            return;
        }
        this.tvConnectedTime.setText("00:00:00");
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("coonTime", MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
        this.tvConnectedTime.setVisibility(View.GONE);
        this.llConnecting.setVisibility(View.GONE);
        this.llTapToConnect.setVisibility(View.VISIBLE);
        this.tvVPNNotConnected.setVisibility(View.VISIBLE);
        this.tv_status.setVisibility(View.VISIBLE);
        this.iv_shield.setVisibility(View.GONE);
    }

    /**
     * True when strongSwan reports CONNECTED or CONNECTING, so a session still being set up also
     * counts; false while the service is not bound.
     */
    public final boolean isConnected() {
        if (this.vpnStateService == null) {
            return false;
        }
        if (this.vpnStateService.getState() != VpnStateService.State.CONNECTED) {
            return this.vpnStateService.getState() == VpnStateService.State.CONNECTING;
        }
        return true;
    }

    /**
     * Request 70 is the VPN consent request from prepareVpnConnection, also replayed directly by
     * it and by statusConnection. On OK, a non-zero result from checkCredentials sends the launch
     * through the status service; otherwise the profile is marked recently used and OpenVPN
     * starts. On cancel the refusal is logged, a warning is added on Android 7 and later, and the
     * UI resets.
     */
    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);

        if (request == 70) {
            if (result == RESULT_OK) {
                if (this.currentProfile != null) {
                    int needPw = this.currentProfile.checkCredentials(this.activeUsername, this.activePassword);
                    if (needPw != 0) {
                        VpnStatus.updateStateString("USER_VPN_PASSWORD", "", R.string.state_user_vpn_password, ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT);
                        this.currentProfile.username = this.selectedUsername;
                        this.activePassword = this.currentProfile.password = this.selectedPassword;
                        Intent intent = new Intent(this, OpenVPNStatusService.class);
                        // Binding with BIND_AUTO_CREATE starts the status service if needed;
                        // statusConnection's callback then calls back into this method.
                        bindService(intent, this.statusConnection, BIND_AUTO_CREATE);
                        return;
                    }
                    this.currentProfile.username = this.selectedUsername;
                    this.activePassword = this.currentProfile.password = this.selectedPassword;
                    Preferences.getDefaultSharedPreferences(this);
                    ProfileManager.updateLRU(this, this.currentProfile);
                    VPNLaunchHelper.startOpenVpn(this.currentProfile, getBaseContext(), "", true);
                }
            } else if (result == RESULT_CANCELED) {
                VpnStatus.updateStateString("USER_VPN_PERMISSION_CANCELLED", "", R.string.state_user_vpn_permission_cancelled, ConnectionStatus.LEVEL_NOTCONNECTED);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    VpnStatus.logError(R.string.nought_alwayson_warning);
                }
                resetToDisconnected();
            }
        }
    }

    /**
     * Back first walks the picker: sub-groups return to the group list, and the group list closes
     * the picker. On the main screen a second press within 2000 ms exits; presses at t and t+1500
     * ms exit, while t and t+2500 ms only show the toast again and restart the window.
     */
    @Override
    public void onBackPressed() {
        if (popupwindow_layout.getVisibility() == View.VISIBLE) {
            if (recyclerViewSubGroup.getVisibility() == View.VISIBLE) {
                toolbar_logout.setText(R.string.servers);
                search_icon_iv.setVisibility(View.VISIBLE);
                recyclerViewSubGroup.setVisibility(View.INVISIBLE);
                recyclerViewGroup.setVisibility(View.VISIBLE);
                serversGroupAdapter.notifyDataSetChanged();
            } else if (recyclerViewGroup.getVisibility() == View.VISIBLE) {
                popupwindow_layout.setVisibility(View.GONE);
                main_layout.setVisibility(View.VISIBLE);
            }
        } else if (!this.main_layout.isShown()) {
            super.onBackPressed();
        } else if (this.lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
            finish();
        } else {
            Toast.makeText(getBaseContext(), getResources().getString(R.string.press_back_to_exit), Toast.LENGTH_SHORT).show();
            this.lastBackPressTime = System.currentTimeMillis();
        }
    }

    /**
     * The layout is set and bound before any view is read, and activityContext is assigned before
     * initSearchView and initdata use it. initdata must come before setFabFocusListener and the
     * fab listeners, because it is where fabButton is looked up. Large screens are locked to
     * landscape and others to portrait; services are bound later, in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launchvpn_new);
        ButterKnife.bind(this);
        AppUtils.applyStatusBarColor(this);
        this.activityContext = this;
        this.tv_recent_location.setSelected(true);
        this.tvConnectedTime = (TextView) findViewById(R.id.currenttime);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.P();
        setSupportActionBar(toolbar);
        requestNotificationPermission();
        // A single StatusPoller thread per activity instance; onDestroy interrupts it.
        if (this.refreshThread == null || !this.refreshThread.isAlive()) {
            this.refreshThread = new Thread(new StatusPoller());
            this.refreshThread.start();
        }
        this.popupwindow_layout.setVisibility(View.GONE);
        this.main_layout.setVisibility(View.VISIBLE);
        initSearchView();
        if ((activityContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initdata();
        setFabFocusListener();
        Date date = new Date(1693398081069L);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        initViews();
        this.connectionHelper = new ConnectionPresenter(this, this);
        fetchUserServices();
        try {
            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Four routes reach toggleConnection: clicks on the fab's inner circle and ring views,
        // clicks on the fab itself, and Enter or D-pad centre key-downs from a remote. The key
        // listener consumes only those key-downs.
        this.fabButton.findViewById(R.id.fabbutton_circle).setOnClickListener(v -> {
            Log.e("vpnui", "fabbutton_circle click");
            toggleConnection();
        });
        this.fabButton.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN &&
                    (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
                Log.e("vpnui", "onKey fabButton");
                toggleConnection();
                return true;
            }
            return false;
        });

        fabButton.setOnClickListener(view -> {
            Log.e("vpnui", "fabButton");
            toggleConnection();
        });
        this.fabButton.findViewById(R.id.fabbutton_ring).setOnClickListener(v -> {
            Log.e("vpnui", "fabbutton_ring");
            toggleConnection();
        });
    }

    /**
     * Inflates the menu and vertically centres every ActionMenuView child of the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_white, menu);
        int tv = 0;
        TypedValue tv1 = new TypedValue();
        if (activityContext.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv1, true)) {
            tv = TypedValue.complexToDimensionPixelSize(tv1.data, this.activityContext.getResources().getDisplayMetrics());
        }
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (this.toolbar.getChildAt(i) instanceof ActionMenuView) {
                ((Toolbar.LayoutParams) this.toolbar.getChildAt(i).getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
            }
        }
        return true;
    }

    /**
     * Interrupts the poller, closes the strongSwan profile store opened in initdata, and unbinds
     * both services bound in onResume.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.refreshThread != null) {
            this.refreshThread.interrupt();
        }
        if (this.profileDataSource != null) {
            this.profileDataSource.close();
        }
        if (this.vpnStateConnection != null) {
            unbindService(this.vpnStateConnection);
        }
        if (this.openVpnConnection != null) {
            unbindService(this.openVpnConnection);
        }
    }

    /**
     * D-pad navigation for remote controls, used only while some view has focus. Left and right
     * move between the picker's back arrow, search icon and search field, or between the server
     * card and the close icon on the main screen. Down, and an unknown key code, skip the switch
     * and reach the focus code below; Back goes through onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (getCurrentFocus() != null) {
            View firstItem;
            if (keyCode != KeyEvent.KEYCODE_UNKNOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_SOFT_LEFT:
                        return false;
                    case KeyEvent.KEYCODE_BACK:
                        onBackPressed();
                        return true;
                    case KeyEvent.KEYCODE_ENTER:
                        this.popupwindow_layout.getVisibility();
                        return false;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        return false;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (this.popupwindow_layout.getVisibility() == View.VISIBLE) {
                            if (getCurrentFocus().getId() == R.id.search_icon_iv) {
                                if (this.searchView.getVisibility() == View.VISIBLE) {
                                    this.searchEditText.requestFocus();
                                    return true;
                                }
                                if (this.rl_backpess_servers != null) {
                                    this.rl_backpess_servers.requestFocus();
                                    return true;
                                }
                            }
                        } else if (this.main_layout.getVisibility() == View.VISIBLE && getCurrentFocus().getId() == R.id.iv_close) {
                            if (this.llListServerBox != null) {
                                this.llListServerBox.requestFocus();
                                return true;
                            }
                        }
                        return false;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (this.popupwindow_layout.getVisibility() == View.VISIBLE) {
                            if (getCurrentFocus().getId() == R.id.rl_backpess_servers) {
                                if (this.searchView.getVisibility() == View.VISIBLE) {
                                    this.searchView.requestFocus();
                                    return true;
                                }
                                if (this.search_icon_iv != null) {
                                    this.search_icon_iv.requestFocus();
                                    return true;
                                }
                            }
                        } else if (this.main_layout.getVisibility() == View.VISIBLE && getCurrentFocus().getId() == R.id.ll_list_server_box) {
                            if (this.ivClose != null) {
                                this.ivClose.requestFocus();
                                return true;
                            }
                        }
                        return false;
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        this.popupwindow_layout.getVisibility();
                        return false;
                    default:
                        return super.onKeyDown(keyCode, keyEvent);
                }
            }
            // D-pad down moves focus from the header into the visible server list
            if (this.popupwindow_layout.getVisibility() == View.VISIBLE) {
                if (getCurrentFocus().getId() != R.id.rl_backpess_servers && getCurrentFocus().getId() != R.id.search_icon_iv) {
                    if (this.toolbar_logout.getVisibility() != View.VISIBLE) {
                        if (this.llAllLocations.getVisibility() == View.VISIBLE && this.recyclerView != null) {
                            if (this.serversAdapter != null && this.serversAdapter.getItemCount() > 0 && this.recyclerView.getVisibility() == View.VISIBLE) {
                                // Focus in the search field (id 101) moves to the first result.
                                // Otherwise focus moves to the item after the adapter's focused
                                // position; at the last item, or with no focused position, the key
                                // is only consumed.
                                if (getCurrentFocus().getId() == 101) {
                                    firstItem = this.recyclerView.getChildAt(0);
                                } else {
                                    int focusedItem = this.serversAdapter.getFocusedPosition();
                                    if (focusedItem == -1) {
                                        return true;
                                    }
                                    if (focusedItem + 1 >= this.serversAdapter.getItemCount()) {
                                        return true;
                                    }
                                    firstItem = this.recyclerView.getLayoutManager().findViewByPosition(focusedItem + 1);
                                    if (firstItem == null) {
                                        return true;
                                    }
                                }
                                firstItem.requestFocus();
                            }
                        }
                        return true;
                    }
                } else if (this.llAllLocations.getVisibility() == View.VISIBLE) {
                    ViewGroup targetList;
                    // Prefers the grouped list and uses the sub-group list only when the group
                    // list is hidden or empty; the key is consumed even when neither list has
                    // items.
                    if (this.recyclerViewGroup == null || this.serversGroupAdapter == null || this.serversGroupAdapter.getItemCount() <= 0 || this.recyclerViewGroup.getVisibility() != View.VISIBLE) {
                        if (this.recyclerViewSubGroup == null) {
                            return true;
                        }
                        if (this.serversSubGroupAdapter == null || this.serversSubGroupAdapter.getItemCount() <= 0 || this.recyclerViewSubGroup.getVisibility() != View.VISIBLE) {
                            return true;
                        }
                        targetList = this.recyclerViewSubGroup;
                    } else {
                        targetList = this.recyclerViewGroup;
                    }
                    firstItem = targetList.getChildAt(0);
                    firstItem.requestFocus();
                    return true;
                }
            }
            // On the main screen, down from the fab goes to the connected box if it is visible and
            // otherwise to the server card; every other case returns false so the system moves
            // focus itself.
            if (this.main_layout.getVisibility() != View.VISIBLE || getCurrentFocus().getId() != R.id.determinate) {
                return false;
            }
            if (this.llConnectedServerBox.getVisibility() == View.VISIBLE) {
                this.llConnectedServerBox.requestFocus();
            } else {
                this.cv_ll_connected_server_box.requestFocus();
            }
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        return super.onKeyUp(keyCode, keyEvent);
    }

    /**
     * The logout item opens the confirmation dialog, the settings item opens SettingsActivity, and
     * anything else goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.manu_logout) {
            showLogoutDialog();
            return true;
        } else if (id != R.id.menu_settings) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Registers the OpenVPN listeners and binds both services each time the screen returns,
     * refreshes the timer and the list adapters, and chooses which recent entry to show by the
     * same rules as initdata. With no server selected, the auto-select row is reset.
     */
    @Override
    public void onResume() {
        super.onResume();
        VpnStatus.addStateListener(this);
        VpnStatus.addByteCountListener(this);
        Intent intent = new Intent(this, OpenVPNService.class);
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        bindService(intent, this.openVpnConnection, BIND_AUTO_CREATE);
        refreshConnectedTime();
        Intent stateServiceIntent = new Intent(this.activityContext, VpnStateService.class);
        bindService(stateServiceIntent, this.vpnStateConnection, BIND_AUTO_CREATE);
        if (this.serversAdapter != null) {
            this.serversAdapter.notifyDataSetChanged();
        }
        if (this.serversGroupAdapter != null) {
            this.serversGroupAdapter.notifyDataSetChanged();
        }
        if (this.profileDatabase != null) {
            this.recentServers = this.profileDatabase.getAllVPNRecent();
            if (this.allServers == null || this.recentServers == null || this.allServers.size() <= 0 || this.recentServers.size() <= 0) {
                this.ll_recent_location_box.setVisibility(View.VISIBLE);
                this.tv_recent_location.setText("No Recent Location");
            } else if (AppConstants.serverIp.length() > 0) {
                showSecondRecentLocation();
            } else {
                showRecentLocation();
            }
        }
        if (AppConstants.serverName.equals("")) {
            this.ivClose.setVisibility(View.GONE);
            this.ivFlagNew.setVisibility(View.GONE);
            this.tvAutoSelect.setText(getResources().getString(R.string.auto_select));
        }
    }

    /**
     * Registers here only if the state service is already bound; otherwise vpnStateConnection
     * registers once it connects, because activityStarted is now true.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.activityStarted = true;
        if (this.vpnStateService != null) {
            this.vpnStateService.registerListener(this);
            handleVpnState();
        }
    }

    /**
     * Drops all listeners so a hidden screen is not updated; the bindings stay until onDestroy.
     */
    @Override
    public void onStop() {
        super.onStop();
        this.activityStarted = false;
        if (this.vpnStateService != null) {
            this.vpnStateService.unregisterListener(this);
        }
        VpnStatus.removeStateListener(this);
        VpnStatus.removeByteCountListener(this);
    }

    /**
     * strongSwan state change; handleVpnState reads the current state back from the service.
     */
    @Override
    public void stateChanged() {
        handleVpnState();
    }

    /**
     * Copies the selected gateway (as both name and gateway), the VPN type, credentials for types
     * with username and password, the certificate alias and the app-exclusion list into
     * vpnProfile, which must already be non-null. The profile runs in exclude mode, so the
     * packages in disallowedApps stay outside the tunnel.
     */
    public final void updateProfileData() {
        String gateway = AppConstants.gateway;
        this.vpnProfile.setName(gateway);
        this.vpnProfile.setGateway(gateway);
        this.vpnProfile.setVpnType(this.vpnType);
        if (this.vpnType.has(VpnType.VpnTypeFeature.USER_PASS)) {
            this.vpnProfile.setUsername(this.profileUsername);
            this.vpnProfile.setPassword(this.profilePassword);
        }
        TrustedCertificateEntry certEntry = this.trustedCertEntry;
        String alias = certEntry != null ? certEntry.getAlias() : null;
        this.vpnProfile.setCertificateAlias(alias);
        this.vpnProfile.setSelectedAppsHandling(VpnProfile.SelectedAppsHandling.SELECTED_APPS_EXCLUDE);
        ArrayList<AppsListModel> excludedApps = new VPNProfileDatabase(getApplicationContext()).getDisallowedApps();
        // This app itself is always kept outside the tunnel
        this.disallowedApps.clear();
        // The app's own package is always added first, so the app's own traffic stays outside the
        // tunnel even when the database has no excluded apps.
        this.disallowedApps.add("com.valtavo.vpnthreesixfive");
        if (excludedApps != null && excludedApps.size() > 0) {
            for (int i = 0; i < excludedApps.size(); i++) {
                this.disallowedApps.add(excludedApps.get(i).getPkgName());
            }
        }
        if (this.disallowedApps != null && this.disallowedApps.size() != 0) {
            this.vpnProfile.setSelectedApps(this.disallowedApps);
        }
    }

    /**
     * Posts refreshConnectedTime to the UI thread about once a second until the thread is
     * interrupted. An interrupt during sleep clears the flag, so it is set again to end the loop;
     * other exceptions are ignored and the loop goes on.
     */
    public class StatusPoller implements Runnable {
        @Override
        public void run() {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        refreshOnUiThread();
                        Thread.sleep(1000);
                    } catch (InterruptedException unused) {
                        Thread.currentThread().interrupt();
                    } catch (Exception unused2) {
                    }
                }
            } catch (Exception unused3) {
            }
        }
    }

    /**
     * Shows the loading dialog on the UI thread, then starts the server fetch on a background
     * thread. The dialog is dismissed later by the parsing and list-building path, not by this
     * task.
     */
    public class ServerListFetchTask extends AsyncTask<Void, Void, Void> {
        public ServerListFetchTask() {
        }

        @Override
        public void onPreExecute() {
            LaunchVPN_IKEV2.this.showLoadingDialog();
        }

        @Override
        public Void doInBackground(Void... arrs) {
            LaunchVPN_IKEV2.this.fetchServerList();
            return null;
        }
    }

    /**
     * Runs createCertificateProfile off the UI thread, since it writes the certificate file and
     * uses the profile database; the parameters are username and then password, and the Boolean
     * result is not used.
     */
    public class ProfileLoginTask extends AsyncTask<String, String, Boolean> {
        public ProfileLoginTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(String... strings) {
            createCertificateProfile(strings[0], strings[1]);
            return Boolean.TRUE;
        }
    }

    /**
     * Final step after parseServerList. In the background it reloads allServers from
     * ServerManager; on the UI thread it builds the grouped and flat adapters from enabled, online
     * servers, fills the fastest-server card, and always dismisses the loading dialog.
     */
    public class ServerListLoadTask extends AsyncTask<String, String, Boolean> {
        public ServerListLoadTask() {
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Boolean doInBackground(String... params) {
            try {
                if (LaunchVPN_IKEV2.this.allServers != null) {
                    LaunchVPN_IKEV2.this.allServers.clear();
                }
                LaunchVPN_IKEV2.this.allServers = ServerManager.getInstance().getServers();
                return Boolean.TRUE;
            } catch (Exception e) {
                Log.e("Google", e.toString());
                return Boolean.FALSE;
            }
        }

        @Override
        public void onPostExecute(Boolean serverListLoaded) {
            serverListLoaded.booleanValue();
            if (LaunchVPN_IKEV2.this.allServers != null && LaunchVPN_IKEV2.this.allServers.size() > 0) {
                String protocolSelect = LaunchVPN_IKEV2.this.protocolPrefs.getVpnProtocol(LaunchVPN_IKEV2.this.activityContext);
                switch (protocolSelect) {
                    case "vpnprotocolikeyv2": {
                        // The protocol-filtered list built in this switch is replaced by
                        // fastestServers further down.
                        LaunchVPN_IKEV2.this.protocolServers.clear();
                        Iterator it = LaunchVPN_IKEV2.this.allServers.iterator();
                        while (it.hasNext()) {
                            ServerListModel serverListModel = (ServerListModel) it.next();
                            if (serverListModel.getType().equals("ikev2") || serverListModel.getType().equals("openvpn-ikev2")) {
                                LaunchVPN_IKEV2.this.protocolServers.add(serverListModel);
                            }
                        }
                        if (LaunchVPN_IKEV2.this.protocolServers != null && LaunchVPN_IKEV2.this.protocolServers.size() > 0) {
                            Collections.sort(LaunchVPN_IKEV2.this.protocolServers, new Comparator<ServerListModel>() {
                                @Override
                                public int compare(ServerListModel first, ServerListModel second) {
                                    return first.getLatency().compareTo(second.getLatency());
                                }
                            });
                        }
                        break;
                    }
                    case "vpnprotocolautomatic": {
                        LaunchVPN_IKEV2.this.protocolServers.clear();
                        LaunchVPN_IKEV2.this.protocolServers.addAll(LaunchVPN_IKEV2.this.allServers);
                        if (LaunchVPN_IKEV2.this.protocolServers != null && LaunchVPN_IKEV2.this.protocolServers.size() > 0) {
                            Collections.sort(LaunchVPN_IKEV2.this.protocolServers, new Comparator<ServerListModel>() {
                                @Override
                                public int compare(ServerListModel first, ServerListModel second) {
                                    return first.getLatency().compareTo(second.getLatency());
                                }
                            });
                        }
                        break;
                    }
                    case "vpnprotocolopenvpn": {
                        LaunchVPN_IKEV2.this.protocolServers.clear();
                        Iterator it2 = LaunchVPN_IKEV2.this.allServers.iterator();
                        while (it2.hasNext()) {
                            ServerListModel serverListModel2 = (ServerListModel) it2.next();
                            if (serverListModel2.getType().equals("openvpn") || serverListModel2.getType().equals("openvpn-ikev2")) {
                                LaunchVPN_IKEV2.this.protocolServers.add(serverListModel2);
                            }
                        }
                        if (LaunchVPN_IKEV2.this.protocolServers != null && LaunchVPN_IKEV2.this.protocolServers.size() > 0) {
                            Collections.sort(LaunchVPN_IKEV2.this.protocolServers, new Comparator<ServerListModel>() {
                                @Override
                                public int compare(ServerListModel first, ServerListModel second) {
                                    return first.getLatency().compareTo(second.getLatency());
                                }
                            });
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Each group keeps only servers whose server_status is 'Enabled' and whose status
                // is 'Online', sorted by latency with duplicates dropped; a group with none left
                // is omitted. Every kept server is also added to fastestServers.
                LaunchVPN_IKEV2.this.sortedServerGroups.clear();
                ArrayList<ServerListModel> fastestServers = new ArrayList();
                for (int groupIndex = 0; groupIndex < LaunchVPN_IKEV2.this.serverGroups.size(); groupIndex++) {
                    ArrayList categoryList = (ArrayList) LaunchVPN_IKEV2.this.serverGroups.get(groupIndex);
                    ArrayList onlineServerList = new ArrayList();
                    ArrayList enableList = new ArrayList();
                    for (int i = 0; i < categoryList.size(); i++) {
                        ((ServerListModel) categoryList.get(i)).getServerName();
                        ((ServerListModel) categoryList.get(i)).getFlagURL();
                        ((ServerListModel) categoryList.get(i)).getServerIP();
                        ((ServerListModel) categoryList.get(i)).getGroupName();
                        String status = ((ServerListModel) categoryList.get(i)).getStatus();
                        if (((ServerListModel) categoryList.get(i)).getServerEnabledOrDisabled().equalsIgnoreCase("Enabled")
                                && status.equalsIgnoreCase("Online")) {
                            enableList.add(categoryList.get(i));
                            fastestServers.add((ServerListModel) categoryList.get(i));
                        }
                    }
                    if (!enableList.isEmpty()) {
                        Collections.sort(enableList, new Comparator<ServerListModel>() {
                            @Override
                            public int compare(ServerListModel first, ServerListModel second) {
                                return first.getLatency().compareTo(second.getLatency());
                            }
                        });
                        for (int i = 0; i < enableList.size(); i++) {
                            if (!onlineServerList.contains(enableList.get(i))) {
                                onlineServerList.add(enableList.get(i));
                            }
                        }
                        LaunchVPN_IKEV2.this.sortedServerGroups.add(onlineServerList);
                    }
                }

                // ServerManager now holds only enabled, online servers. The copy is taken before
                // fastestServers is sorted, so it is in group order, not latency order.
                ServerManager.getInstance().setServers(new ArrayList(fastestServers));
                // Groups are ordered by the latency of their fastest server
                Collections.sort(LaunchVPN_IKEV2.this.sortedServerGroups, new Comparator<ArrayList<ServerListModel>>() {
                    @Override
                    public int compare(ArrayList<ServerListModel> list1, ArrayList<ServerListModel> list2) {
                        // Each group was sorted just above, so index 0 is its fastest server and
                        // no group here is empty.
                        return list1.get(0).getLatency().compareTo(list2.get(0).getLatency());
                    }
                });
                LaunchVPN_IKEV2.this.serversGroupAdapter = new ServersGroupListAdapter(LaunchVPN_IKEV2.this.activityContext, LaunchVPN_IKEV2.this.sortedServerGroups, LaunchVPN_IKEV2.this.groupListener);
                Collections.sort(fastestServers, new Comparator<ServerListModel>() {
                    @Override
                    public int compare(ServerListModel first, ServerListModel second) {
                        return first.getLatency().compareTo(second.getLatency());
                    }
                });
                // The flat adapter receives the latency-sorted list of every enabled, online
                // server; its first entry fills the fastest-server card.
                LaunchVPN_IKEV2.this.protocolServers = fastestServers;
                LaunchVPN_IKEV2.this.serversAdapter = new ServersListAdapter(LaunchVPN_IKEV2.this.activityContext, LaunchVPN_IKEV2.this.protocolServers, LaunchVPN_IKEV2.this.serversListListener);
                if (LaunchVPN_IKEV2.this.protocolServers != null && LaunchVPN_IKEV2.this.protocolServers.size() > 0) {
                    ServerListModel fastest = (ServerListModel) LaunchVPN_IKEV2.this.protocolServers.get(0);
                    String serverName = fastest.getServerName();
                    String flagURL = fastest.getFlagURL();
                    String serverIP = fastest.getServerIP();
                    String groupName = fastest.getGroupName();
                    float latency = fastest.getLatency();
                    LaunchVPN_IKEV2.this.ll_smart_location_box.setVisibility(View.VISIBLE);
                    if (serverName == null || serverName.isEmpty() || groupName == null || groupName.isEmpty()) {
                        if (serverName != null && !serverName.isEmpty()) {
                            if (LaunchVPN_IKEV2.this.tvFastServerName != null) {
                                LaunchVPN_IKEV2.this.tvFastServerName.setText(serverName);
                            }
                            if (LaunchVPN_IKEV2.this.tv_smart_location != null) {
                                LaunchVPN_IKEV2.this.tv_smart_location.setText(serverName);
                            }
                        }
                    } else {
                        if (LaunchVPN_IKEV2.this.tvFastServerName != null) {
                            LaunchVPN_IKEV2.this.tvFastServerName.setText(groupName + " - " + serverName);
                        }
                        if (LaunchVPN_IKEV2.this.tv_smart_location != null) {
                            LaunchVPN_IKEV2.this.tv_smart_location.setText(groupName + " - " + serverName);
                        }
                    }
                    if (LaunchVPN_IKEV2.this.ivFastCheckbox != null) {
                        LaunchVPN_IKEV2.this.ivFastCheckbox.setVisibility(View.GONE);
                    }
                    if (serverName != null && serverIP != null && serverName.equals(AppConstants.serverName) && serverIP.equals(AppConstants.serverIp)) {
                        if (LaunchVPN_IKEV2.this.openVpnService != null && VpnStatus.isVPNActive() && LaunchVPN_IKEV2.this.ivFastCheckbox != null) {
                            LaunchVPN_IKEV2.this.ivFastCheckbox.setVisibility(View.VISIBLE);
                        }
                        if (LaunchVPN_IKEV2.this.vpnStateService != null && LaunchVPN_IKEV2.this.isConnected() && LaunchVPN_IKEV2.this.ivFastCheckbox != null) {
                            LaunchVPN_IKEV2.this.ivFastCheckbox.setVisibility(View.VISIBLE);
                        }
                    }
                    // Latency label: 0 shows N/A, up to 100 ms is green, up to 200 ms yellow, up
                    // to pingTimeout red, and anything above shows N/A. For example 150.7 shows
                    // '150ms' in yellow, and a failed ping stored as pingTimeout + 1000 shows N/A.
                    TextView textView;
                    if (latency == 0.0f) {
                        if (LaunchVPN_IKEV2.this.tvFastLatency != null) {
                            LaunchVPN_IKEV2.this.tvFastLatency.setText("N/A");
                        }
                    } else if (latency > 0.0f && latency <= 100.0f) {
                        if (LaunchVPN_IKEV2.this.tvFastLatency != null) {
                            TextView textView2 = LaunchVPN_IKEV2.this.tvFastLatency;
                            StringBuilder sb = new StringBuilder();
                            sb.append((int) latency);
                            sb.append("ms");
                            textView2.setText(sb.toString());
                        }
                        if (LaunchVPN_IKEV2.this.tvFastLatency != null) {
                            textView = LaunchVPN_IKEV2.this.tvFastLatency;
                            textView.setTextColor(LaunchVPN_IKEV2.this.activityContext.getResources().getColor(R.color.colorGreen));
                        }
                    } else if (latency > 100.0f && latency <= 200.0f) {
                        if (LaunchVPN_IKEV2.this.tvFastLatency != null) {
                            TextView textView3 = LaunchVPN_IKEV2.this.tvFastLatency;
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append((int) latency);
                            sb2.append("ms");
                            textView3.setText(sb2.toString());
                        }
                        if (LaunchVPN_IKEV2.this.tvFastLatency != null) {
                            textView = LaunchVPN_IKEV2.this.tvFastLatency;
                            textView.setTextColor(LaunchVPN_IKEV2.this.activityContext.getResources().getColor(R.color.colorYellow));
                        }
                    } else if (latency <= ((float) AppConstants.pingTimeout)) {
                        if (LaunchVPN_IKEV2.this.tvFastLatency != null) {
                            TextView textView4 = LaunchVPN_IKEV2.this.tvFastLatency;
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append((int) latency);
                            sb3.append("ms");
                            textView4.setText(sb3.toString());
                        }
                        if (LaunchVPN_IKEV2.this.tvFastLatency != null) {
                            textView = LaunchVPN_IKEV2.this.tvFastLatency;
                            textView.setTextColor(LaunchVPN_IKEV2.this.activityContext.getResources().getColor(R.color.colorRed));
                        }
                    } else if (LaunchVPN_IKEV2.this.tvFastLatency != null) {
                        LaunchVPN_IKEV2.this.tvFastLatency.setText("N/A");
                    }
                    if (flagURL != null && !flagURL.isEmpty()) {
                        try {
                            if (flagURL.contains("http://") || flagURL.contains("https://")) {
                                AppUtils.loadFlag(LaunchVPN_IKEV2.this.activityContext, flagURL, LaunchVPN_IKEV2.this.ivFlagFast);
                            } else {
                                AppUtils.loadFlag(LaunchVPN_IKEV2.this.activityContext, "https:" + flagURL, LaunchVPN_IKEV2.this.ivFlagFast);
                            }
                        } catch (Exception unused) {
                        }
                    }
                }
                // After the fast-server card is filled, protocolServers is replaced by all enabled,
                // online servers sorted by latency.
                LaunchVPN_IKEV2.this.protocolServers.clear();
                // This refill reads ServerManager's copy, which was taken before fastestServers
                // was sorted, so the list is sorted again here.
                LaunchVPN_IKEV2.this.protocolServers.addAll(ServerManager.getInstance().getServers());
                if (LaunchVPN_IKEV2.this.protocolServers != null && LaunchVPN_IKEV2.this.protocolServers.size() > 0) {
                    Collections.sort(LaunchVPN_IKEV2.this.protocolServers, new Comparator<ServerListModel>() {
                        @Override
                        public int compare(ServerListModel first, ServerListModel second) {
                            return first.getLatency().compareTo(second.getLatency());
                        }
                    });
                }
                // The flat list stays invisible until a search shows it; the grouped list is the
                // picker's default view.
                if (LaunchVPN_IKEV2.this.recyclerView != null) {
                    LaunchVPN_IKEV2.this.recyclerView.setAdapter(LaunchVPN_IKEV2.this.serversAdapter);
                    LaunchVPN_IKEV2.this.recyclerView.setVisibility(View.INVISIBLE);
                }
                if (LaunchVPN_IKEV2.this.recyclerViewGroup != null) {
                    LaunchVPN_IKEV2.this.recyclerViewGroup.setAdapter(LaunchVPN_IKEV2.this.serversGroupAdapter);
                    LaunchVPN_IKEV2.this.recyclerViewGroup.setVisibility(View.VISIBLE);
                    LaunchVPN_IKEV2.this.tvNoServerFound.setVisibility(View.GONE);
                }
            } else {
                // With no servers at all, the no-server text replaces the flat list, and the
                // dialog is still dismissed below.
                if (LaunchVPN_IKEV2.this.tvNoServerFound != null) {
                    LaunchVPN_IKEV2.this.tvNoServerFound.setVisibility(View.VISIBLE);
                }
                if (LaunchVPN_IKEV2.this.recyclerView != null) {
                    LaunchVPN_IKEV2.this.recyclerView.setVisibility(View.GONE);
                }
            }
            LaunchVPN_IKEV2.this.dismissLoadingDialog();
        }
    }

    /**
     * Changes a view's background on focus changes according to its String tag. On gaining focus,
     * tags '1' and '4' get vpn_checkbox, and '2', '3' and '12' get selector_login_fields. On
     * losing focus, '2' and '3' get selector_login_fields and '4' gets vpn_checkbox; any other tag
     * leaves the background unchanged.
     */
    public class FocusHighlightListener implements View.OnFocusChangeListener {

        public final View focusView;

        public FocusHighlightListener(View focusView) {
            this.focusView = focusView;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                if (this.focusView.getTag().equals("1")) {
                    this.focusView.setBackgroundResource(R.drawable.vpn_checkbox);
                    return;
                }
                if (!this.focusView.getTag().equals("2") && !this.focusView.getTag().equals("3")) {
                    if (this.focusView.getTag().equals("4")) {
                        this.focusView.setBackgroundResource(R.drawable.vpn_checkbox);
                        return;
                    }
                    if (!this.focusView.getTag().equals("12")) {
                        return;
                    }
                }
            } else {
                if (hasFocus) {
                    return;
                }
                if (!this.focusView.getTag().equals("2") && !this.focusView.getTag().equals("3")) {
                    if (this.focusView.getTag().equals("4")) {
                        this.focusView.setBackgroundResource(R.drawable.vpn_checkbox);
                        return;
                    }
                    if (!this.focusView.getTag().equals("4")) {
                        return;
                    }
                }
            }
            this.focusView.setBackgroundResource(R.drawable.selector_login_fields);
        }
    }

    /**
     * Created in initdata around the fab; every progress show and hide in this class goes through
     * it.
     */
    public FabController fabController;
    /**
     * Source of the protocol preference that every dispatch reads; it is created in initdata, so
     * it exists before any click handler runs.
     */
    public VpnPrefs protocolPrefs;
    public ConnectionPresenter connectionHelper;
    /**
     * Used by the flat search list: hides the keyboard, dismisses either popup if one is showing,
     * then selects the tapped server.
     */
    public ServersListAdapter.ItemClickListener serversListListener = new ServersListAdapter.ItemClickListener() {
        @Override
        public void onItemClick(ServersListAdapter.ViewHolder holder, ArrayList list, int position) {
            LaunchVPN_IKEV2.hideKeyboard(LaunchVPN_IKEV2.this);
            if (LaunchVPN_IKEV2.this.popupSubServers != null && LaunchVPN_IKEV2.this.popupSubServers.isShowing()) {
                LaunchVPN_IKEV2.this.popupSubServers.dismiss();
            }
            if (LaunchVPN_IKEV2.this.popupServers != null && LaunchVPN_IKEV2.this.popupServers.isShowing()) {
                LaunchVPN_IKEV2.this.popupServers.dismiss();
            }
            LaunchVPN_IKEV2.this.selectServer(list, position);
        }
    };
    /**
     * Tapping a server inside a group first returns the picker to the group view, then selects the
     * server; selectServer itself hides the picker.
     */
    public ServersSubGroupListAdapter.ItemClickListener subGroupListener = new ServersSubGroupListAdapter.ItemClickListener() {
        @Override
        public void onItemClick(ServersSubGroupListAdapter.ViewHolder holder, ArrayList list, int position) {
            LaunchVPN_IKEV2.hideKeyboard(LaunchVPN_IKEV2.this);
            LaunchVPN_IKEV2.this.recyclerViewSubGroup.setVisibility(View.INVISIBLE);

            LaunchVPN_IKEV2.this.toolbar_logout.setText(R.string.servers);
            LaunchVPN_IKEV2.this.search_icon_iv.setVisibility(View.VISIBLE);

            LaunchVPN_IKEV2.this.recyclerViewSubGroup.setVisibility(View.INVISIBLE);
            LaunchVPN_IKEV2.this.recyclerViewGroup.setVisibility(View.VISIBLE);
            LaunchVPN_IKEV2.this.serversGroupAdapter.notifyDataSetChanged();
            LaunchVPN_IKEV2.this.selectServer(list, position);
        }
    };
    /**
     * A one-server group is selected directly at the given position. A larger group is narrowed to
     * its servers whose status is 'Online' and shown through showSubGroups, with the group list
     * and the search icon hidden.
     */
    public ServersGroupListAdapter.ServerGroupClickListener groupListener = new ServersGroupListAdapter.ServerGroupClickListener() {

        @Override
        public void onGroupAction(ServersGroupListAdapter.ViewHolder holder, ArrayList list, int position, int groupSize) {
            if (groupSize == 1) {
                LaunchVPN_IKEV2.hideKeyboard(LaunchVPN_IKEV2.this);
                if (LaunchVPN_IKEV2.this.popupSubServers != null && LaunchVPN_IKEV2.this.popupSubServers.isShowing()) {
                    LaunchVPN_IKEV2.this.popupSubServers.dismiss();
                }
                LaunchVPN_IKEV2.this.selectServer(list, position);
                return;
            }
            LaunchVPN_IKEV2.this.groupServers.clear();
            ArrayList sortedList = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                ServerListModel serverListModel = (ServerListModel) list.get(i);
                if (serverListModel.getStatus().equalsIgnoreCase("Online")) {
                    sortedList.add(serverListModel);
                }
            }
            LaunchVPN_IKEV2.this.groupServers.addAll(sortedList);
            LaunchVPN_IKEV2.this.recyclerViewGroup.setVisibility(View.INVISIBLE);
            LaunchVPN_IKEV2.this.search_icon_iv.setVisibility(View.INVISIBLE);
            LaunchVPN_IKEV2.this.showSubGroups();
        }
    };
    public PopupWindow popupSubServers;
    public PopupWindow popupServers;
}
