/*
 * Lets the user pick which VPN protocol the app uses: automatic, OpenVPN or IKEv2, stored through
 * VpnPrefs as the keys "vpnprotocolautomatic", "vpnprotocolopenvpn" and "vpnprotocolikeyv2".
 * onCreate binds to OpenVPNService and VpnStateService, and their connection callbacks fill fields
 * that the row click handler reads to find and stop a running tunnel before a new choice is saved.
 * The current choice is shown by which of three check icons is visible, and setProtocol keeps the
 * stored key and those icons in step. A toolbar menu offers a logout dialog that stops both tunnel
 * types, clears the login preferences and restarts at LoginActivity.
 */
package com.valtavo.vpnthreesixfive.view.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.AppUtils;
import app.util.VpnPrefs;

import com.valtavo.vpnthreesixfive.R;
import com.valtavo.vpnthreesixfive.model.callbacks.GetMaxConnectionCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.getServicesPanelCallback;
import com.valtavo.vpnthreesixfive.model.database.VPNProfileDatabase;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import org.strongswan.android.data.VpnProfileDataSource;
import org.strongswan.android.data.VpnType;
import org.strongswan.android.logic.VpnStateService;

/**
 * Implements several state and byte-count listener interfaces, but every such callback in this
 * class has an empty body; tunnel state is read on demand from the bound services instead.
 */
public class VPNProtocolsActivity extends base.BaseActivity implements VpnStatus.StateListener, app.ui.AppListView, VpnStateService.VpnStateListener, VpnStatus.ByteCountListener{
    @BindView(R.id.tv_automatic_detail)
    TextView automaticDetailsTV;
    @BindView(R.id.tv_open_vpn_details)
    TextView openVPNDetailsTV;
    @BindView(R.id.tv_ikeyv2_details)
    TextView ikev2DetailsTV;
    @BindView(R.id.rl_backpess)
    RelativeLayout rl_backpess, rl_automatic, rl_ikev2, rl_open_vpn;
    @BindView(R.id.iv_automatic)
    ImageView automaticIV, openVPNIV, ikev2IV;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Assigned in onCreate and again in initData, so it is null before onCreate; the static
     * getActivityContext and the AlertDialog builders read it.
     */
    public Context context;
    public Activity activity = this;
    public VpnPrefs vpnPrefs;
    public Handler handler = new Handler();
    public boolean isInitialized = false;
    public VpnType vpnType = VpnType.IKEV2_EAP;
    public String username = "";
    public SharedPreferences loginPreferences;
    public SharedPreferences.Editor loginPreferencesEditor;
    public VpnProfileDataSource profileDataSource;
    /**
     * openVpnService stays null until the asynchronous onServiceConnected arrives after the
     * bindService call in onCreate, which is why the disconnect handlers test getOpenVpnService
     * for null before stopping the tunnel.
     */
    public ServiceConnection openVpnConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            openVpnService = IOpenVPNServiceInternal.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            openVpnService = null;
        }
    };
    public VPNProfileDatabase profileDatabase;
    public IOpenVPNServiceInternal openVpnService;
    public VpnStateService vpnStateService;
    /**
     * Filled with the local service instance once the bind from onCreate completes; isConnected
     * treats a null field as "not connected".
     */
    public final ServiceConnection vpnStateConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            vpnStateService = ((VpnStateService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            vpnStateService = null;
        }
    };

    /**
     * Wipes every key in the "loginPrefs" file, written asynchronously through apply(); it does
     * nothing if initData has not yet created the editor.
     */
    private void clearLoginPreferences() {
        if (loginPreferencesEditor != null) {
            loginPreferencesEditor.clear();
            loginPreferencesEditor.apply();
        }
    }

    /**
     * Builds the logout confirmation from R.layout.custom_layout; setCancelable(false) means back
     * or outside taps cannot dismiss it, so only the yes or no buttons close it.
     */
    private void showLogoutDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_layout);
        final TextView yes = dialog.findViewById(R.id.yes);
        final TextView no = dialog.findViewById(R.id.no);
        // The focus highlighters are attached only when the layout supplies the view, but the
        // click listeners below use yes and no without this check, so the layout must contain both
        // ids.
        if (yes != null) {
            yes.setOnFocusChangeListener(new AppUtils.FocusHighlighter(yes,this));
        }
        if (no != null) {
            no.setOnFocusChangeListener(new AppUtils.FocusHighlighter(no,this));
        }
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Large screen layout is treated as a TV, the same test onCreate uses for
                // orientation; there the confirm button takes initial focus so a D-pad user lands
                // on it.
                boolean isTv = (getActivityContext(VPNProtocolsActivity.this).getResources().getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                        Configuration.SCREENLAYOUT_SIZE_LARGE;

                if (isTv) {
                    yes.setFocusable(true);
                    yes.setFocusableInTouchMode(true);
                    yes.requestFocus();
                }
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the IKEv2 and OpenVPN tunnels before clearing login data, so no tunnel
                // keeps running after the user is logged out.
                AppUtils.stopIkev2Vpn(VPNProtocolsActivity.getActivityContext(VPNProtocolsActivity.this));
                AppUtils.stopOpenVpn(VPNProtocolsActivity.getActivityContext(VPNProtocolsActivity.this));
                clearPreferences(VPNProtocolsActivity.this);
                AppUtils.resetGlobals();

                dialog.cancel();

                /*LAUNCH LOGIN ACTIVITY*/
                Intent intent = new Intent(VPNProtocolsActivity.getActivityContext(VPNProtocolsActivity.this), LoginActivity.class);
                // NEW_TASK with CLEAR_TOP, followed by finishAffinity, leaves LoginActivity as the
                // only screen and removes this activity and those below it in its task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                VPNProtocolsActivity.this.startActivity(intent);
                // Close the activity
                VPNProtocolsActivity.this.finishAffinity();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * The AppListView callbacks are not needed on this screen and are left empty.
     */
    @Override
    public void onConnectionError(String message) {

    }

    @Override
    public void onServicesPanelLoaded(getServicesPanelCallback servicesPanelCallback) {

    }

    @Override
    public void onMaxConnectionLoaded(GetMaxConnectionCallback maxConnectionCallback) {

    }

    /**
     * Empty because connection state is queried only when a row is clicked, through isConnected
     * and VpnStatus.isVPNActive.
     */
    @Override
    public void stateChanged() {

    }

    @Override
    public void updateByteCount(long in, long out, long diffIn, long diffOut) {

    }

    @Override
    public void updateState(String state, String logMessage, int resId, ConnectionStatus level, Intent intent) {
    }

    @Override
    public void setConnectedVPN(String uuid) {

    }

    /**
     * Maps a stored protocol key, ignoring case, to its display name for the disconnect dialogs;
     * the argument must be non-null, and an unknown or empty key gives "", so the title would read
     * "Disconnect from ".
     */
    public final String getProtocolName(String protocol){
        String protocolName = "";
        if (protocol.equalsIgnoreCase("vpnprotocolautomatic")) {
            protocolName = "Automatic Protocol";
        } else if (protocol.equalsIgnoreCase("vpnprotocolopenvpn")) {
            protocolName = "OpenVPN Protocol";
        } else if (protocol.equalsIgnoreCase("vpnprotocolikeyv2")) {
            protocolName = "IKEv2 Protocol";
        }
        return protocolName;
    }

    /**
     * Handles the back views and the three protocol rows. Tapping the row whose icon is already
     * visible does nothing. If a tunnel is up, a confirm dialog is shown and the method returns;
     * the new key is saved only in that dialog's yes handler. With no tunnel up, execution breaks
     * out of the switch and saves the key straight away. Example: stored "vpnprotocolopenvpn",
     * OpenVPN active, user taps Automatic: the title is "Disconnect from OpenVPN Protocol", and
     * yes stops the tunnel and saves "vpnprotocolautomatic".
     */
    @OnClick({R.id.iv_back, R.id.rl_backpess, R.id.rl_automatic, R.id.rl_open_vpn, R.id.rl_ikev2})
    public void onclick(View v) {
        // The previous key is used only to name the running protocol in the dialog text; every
        // save from this screen passes "" as the old protocol.
        final String previousProtocol = vpnPrefs.getVpnProtocol(context);
        String newProtocol = "";
        String protocolName = getProtocolName(previousProtocol);
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.rl_backpess:
                finish();
                return;
            case R.id.rl_automatic:
                // A visible check icon means this row is already the saved choice, so there is
                // nothing to change.
                if (automaticIV.getVisibility() == View.VISIBLE) {
                    return;
                } else if (isConnected()) {
                    new AlertDialog.Builder(context).setTitle("Disconnect from " + protocolName)
                            .setMessage("Device is already connected with " + protocolName + ",Are you sure you want to stop this?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // isConnected returned true only with a bound vpnStateService,
                                    // so the service was non-null when this dialog was built.
                                    getVpnStateService(VPNProtocolsActivity.this).disconnect();
                                    updateProtocol(VPNProtocolsActivity.this,"vpnprotocolautomatic", "");
                                    AppUtils.resetGlobals();
                                }
                            })
                            .setNegativeButton(android.R.string.no, null)
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                    return;
                } else if (VpnStatus.isVPNActive()) {
                    new AlertDialog.Builder(context).setTitle("Disconnect from " + protocolName)
                            .setMessage("Device is already connected with " + protocolName + ",Are you sure you want to stop this?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // The OpenVPN tunnel is marked disconnected in ProfileManager first and then
                                    // through the bound service. The protocol is saved only when
                                    // that service is bound and the call does not throw. If it is
                                    // unbound, or a RemoteException occurs, the selection stays
                                    // unchanged.
                                    ProfileManager.setConntectedVpnProfileDisconnected(getActivityContext(VPNProtocolsActivity.this));

                                    if (getOpenVpnService(VPNProtocolsActivity.this) != null) {
                                        try {
                                            getOpenVpnService(VPNProtocolsActivity.this).stopVPN(false);
                                            updateProtocol(VPNProtocolsActivity.this,"vpnprotocolautomatic", "");
                                            AppUtils.resetGlobals();
                                        } catch (RemoteException e) {
                                            VpnStatus.logException(e);
                                        }
                                    }
                                }

                            })
                            .setNegativeButton(android.R.string.no, null)
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                    return;
                }
                // Reached only when neither tunnel reports activity, so the choice can be saved
                // without a prompt.
                newProtocol = "vpnprotocolautomatic";
                break;
            case R.id.rl_open_vpn:
                if (openVPNIV.getVisibility() == View.VISIBLE) {
                    return;
                } else if (isConnected()) {
                    new AlertDialog.Builder(context).setTitle("Disconnect from " + protocolName)
                            .setMessage("Device is already connected with " + protocolName + ",Are you sure you want to stop this?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // As in the Automatic branch, the IKEv2 tunnel is disconnected
                                    // through the state service before the OpenVPN key is stored.
                                    getVpnStateService(VPNProtocolsActivity.this).disconnect();
                                    updateProtocol(VPNProtocolsActivity.this,"vpnprotocolopenvpn", "");
                                    AppUtils.resetGlobals();
                                }
                            })
                            .setNegativeButton(android.R.string.no, null)
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                    return;
                } else if (VpnStatus.isVPNActive()) {
                    new AlertDialog.Builder(context).setTitle("Disconnect from " + protocolName)
                            .setMessage("Device is already connected with " + protocolName + ",Are you sure you want to stop this?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Marks the OpenVPN profile disconnected; the key is saved
                                    // only if the bound service's stopVPN call completes.
                                    ProfileManager.setConntectedVpnProfileDisconnected(getActivityContext(VPNProtocolsActivity.this));

                                    if (getOpenVpnService(VPNProtocolsActivity.this) != null) {
                                        try {
                                            getOpenVpnService(VPNProtocolsActivity.this).stopVPN(false);
                                            updateProtocol(VPNProtocolsActivity.this,"vpnprotocolopenvpn", "");
                                            AppUtils.resetGlobals();
                                        } catch (RemoteException e) {
                                            VpnStatus.logException(e);
                                        }
                                    }
                                }
                            })
                            .setNegativeButton(android.R.string.no, null)
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                    return;
                }
                newProtocol = "vpnprotocolopenvpn";
                break;
            case R.id.rl_ikev2:
                if (ikev2IV.getVisibility() == View.VISIBLE) {
                    return;
                } else if (VpnStatus.isVPNActive()) {
                    new AlertDialog.Builder(context).setTitle("Disconnect from " + protocolName)
                            .setMessage("Device is already connected with " + protocolName + ",Are you sure you want to stop this?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    ProfileManager.setConntectedVpnProfileDisconnected(getActivityContext(VPNProtocolsActivity.this));

                                    // If the OpenVPN service is not bound yet, pressing yes marks
                                    // the profile disconnected but leaves the saved protocol as it
                                    // was.
                                    if (getOpenVpnService(VPNProtocolsActivity.this) != null) {
                                        try {
                                            getOpenVpnService(VPNProtocolsActivity.this).stopVPN(false);
                                            updateProtocol(VPNProtocolsActivity.this,"vpnprotocolikeyv2", "");
                                            AppUtils.resetGlobals();
                                        } catch (RemoteException e) {
                                            VpnStatus.logException(e);
                                        }
                                    }
                                }
                            })
                            .setNegativeButton(android.R.string.no, null)
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                    return;
                } else if (isConnected()) {
                    new AlertDialog.Builder(context).setTitle("Disconnect from " + protocolName)
                            .setMessage("Device is already connected with " + protocolName + ",Are you sure you want to stop this?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Disconnects IKEv2 and then stores the IKEv2 key, so the
                                    // choice is re-saved even though it switches to the same
                                    // protocol family.
                                    getVpnStateService(VPNProtocolsActivity.this).disconnect();
                                    updateProtocol(VPNProtocolsActivity.this,"vpnprotocolikeyv2", "");
                                    AppUtils.resetGlobals();
                                }
                            })
                            .setNegativeButton(android.R.string.no, null)
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                    return;
                }
                newProtocol = "vpnprotocolikeyv2";
                break;
            default:
                return;
        }
        // Direct save for the no-tunnel case; resetGlobals follows here just as it does after each
        // dialog-driven save.
        setProtocol(newProtocol, "");
        AppUtils.resetGlobals();
    }

    /**
     * CONNECTING counts as connected, so a tunnel still being set up also triggers the confirm
     * dialog; while the state service is unbound the result is false.
     */
    private boolean isConnected() {
        if (vpnStateService != null) {
            if (vpnStateService.getState() == VpnStateService.State.CONNECTED || vpnStateService.getState() == VpnStateService.State.CONNECTING) {
                return true;
            }
            return false;
        }

        return false;
    }

    /**
     * Each row and the back row get a FocusBackgroundListener that picks its background from the
     * view's tag.
     */
    private void setFocusListeners() {
        rl_automatic.setOnFocusChangeListener(new FocusBackgroundListener(rl_automatic));
        rl_open_vpn.setOnFocusChangeListener(new FocusBackgroundListener(rl_open_vpn));
        rl_ikev2.setOnFocusChangeListener(new FocusBackgroundListener(rl_ikev2));
        rl_backpess.setOnFocusChangeListener(new FocusBackgroundListener(rl_backpess));


    }

    /**
     * ButterKnife.bind must run before initData and setupToolbar, because both write to bound
     * views; the service binds come after initData so the preferences and icons are ready first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vpnprotocols);
        ButterKnife.bind(this);
        context = this;
        AppUtils.applyStatusBarColor(this);
        boolean isTv = (VPNProtocolsActivity.this.
                getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_LARGE;
        // Large-screen devices are locked to landscape and all others to portrait.
        if (isTv) {
            VPNProtocolsActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        } else {
            VPNProtocolsActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
        setupToolbar();
        initData();
        Intent vpnIntent = new Intent(context, OpenVPNService.class);
        // The START_SERVICE action is set on the intent so OpenVPNService returns its AIDL binder.
        // Stub.asInterface then wraps that binder into openVpnService.
        vpnIntent.setAction("de.blinkt.openvpn.START_SERVICE");
        // BIND_AUTO_CREATE starts each service if needed; the binders arrive later through the
        // connection callbacks, so both service fields are still null when onCreate returns.
        bindService(vpnIntent, openVpnConnection, Context.BIND_AUTO_CREATE);
        bindService(new Intent(context, VpnStateService.class),
                vpnStateConnection, Context.BIND_AUTO_CREATE);
        setFocusListeners();
    }


    /**
     * Inflates the white menu and then centres any ActionMenuView inside the toolbar vertically by
     * setting the gravity on its Toolbar.LayoutParams.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_white, menu);

        // Calculate ActionBar height
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        // The menu view is found by scanning the toolbar's direct children, since the toolbar adds
        // it itself.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ActionMenuView) {
                Toolbar.LayoutParams params = (Toolbar.LayoutParams) toolbar.getChildAt(i).
                        getLayoutParams();
                params.gravity = Gravity.CENTER_VERTICAL;
            }

        }
        return true;
    }

    /**
     * Releases what onCreate acquired: the profile data source opened in initData and both service
     * bindings.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (profileDataSource != null) {
            profileDataSource.close();
        }
        // Both connection fields are assigned at declaration, so these checks pass and the unbinds
        // always run.
        if (vpnStateConnection != null) {
            unbindService(vpnStateConnection);
        }
        if (openVpnConnection != null) {
            unbindService(openVpnConnection);
        }
    }

    /**
     * Logout opens the confirmation dialog; the settings item behaves like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.manu_logout:
                showLogoutDialog();
                return true;
            case R.id.menu_settings:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Static accessors used from the anonymous listeners; each simply returns the instance field,
     * so the context is null before onCreate and the services are null until bound.
     */
    public static Context getActivityContext(VPNProtocolsActivity vpnProtocolsActivity) {
        return vpnProtocolsActivity.context;
    }

    /**
     * Installs the toolbar as the support action bar and sets the screen title on the separate
     * R.id.toolbar_logout TextView.
     */
    private void setupToolbar() {
        toolbar.P();
        setSupportActionBar(toolbar);
        TextView textView = findViewById(R.id.toolbar_logout);

        textView.setText("VPN Protocols");
    }

    public static VpnStateService getVpnStateService(VPNProtocolsActivity vpnProtocolsActivity) {
        return vpnProtocolsActivity.vpnStateService;
    }

    public static IOpenVPNServiceInternal getOpenVpnService(VPNProtocolsActivity vpnProtocolsActivity) {
        return vpnProtocolsActivity.openVpnService;
    }

    /**
     * Shows exactly one check icon for the stored key. A key outside the three cases leaves the
     * icons as the layout inflated them, and the stored value must be non-null because a switch on
     * a null String throws.
     */
    public final void updateProtocolIcons(){

        String protocol = vpnPrefs.getVpnProtocol(context);
        switch (protocol){
            case "vpnprotocolautomatic":
                automaticIV.setVisibility(View.VISIBLE);
                openVPNIV.setVisibility(View.GONE);
                ikev2IV.setVisibility(View.GONE);
                break;
            case "vpnprotocolopenvpn":
                automaticIV.setVisibility(View.GONE);
                openVPNIV.setVisibility(View.VISIBLE);
                ikev2IV.setVisibility(View.GONE);
                break;
            case "vpnprotocolikeyv2":
                automaticIV.setVisibility(View.GONE);
                openVPNIV.setVisibility(View.GONE);
                ikev2IV.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Builds the screen's state. The VpnProfileDataSource opened here is closed in onDestroy, and
     * the login editor is kept for clearLoginPreferences.
     */
    private void initData() {
        context = this;
        vpnPrefs = new VpnPrefs(this);
        updateProtocolIcons();
        // Html.fromHtml renders the <b> prefix so each description starts with its protocol name
        // in bold.
        automaticDetailsTV.setText(Html.fromHtml("<b>Automatic (recommended): </b>App will automatically pick the protocol most appropriate for your network."));
        openVPNDetailsTV.setText(Html.fromHtml("<b>OpenVPN : </b>Best combination of speed and security, but may not work on all networks."));
        ikev2DetailsTV.setText(Html.fromHtml("<b>IKEv2 : </b>May not work on all networks"));
        profileDataSource = new VpnProfileDataSource(this);
        profileDatabase = new VPNProfileDatabase(context);
        profileDataSource.open();
        loginPreferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        username = loginPreferences.getString("username", "");
        loginPreferencesEditor = loginPreferences.edit();

    }


    /**
     * Static wrapper so the logout dialog's listener can clear the login preferences.
     */
    public static void clearPreferences(VPNProtocolsActivity vpnProtocolsActivity) {
        vpnProtocolsActivity.clearLoginPreferences();
    }

    /**
     * Empties the recent-VPN table first, so every call clears it, even one with an unrecognised
     * key, which then leaves the preference and icons unchanged. For a known key it stores the key
     * with oldProtocol and shows only the matching icon, the same icon rule as
     * updateProtocolIcons.
     */
    public final void setProtocol(String newProtocol, String oldProtocol) {
        if(profileDatabase != null){
            profileDatabase.emptyVPNRecentTable();
        }
        switch (newProtocol){
            case "vpnprotocolautomatic":
                vpnPrefs.setVpnProtocol(this,"vpnprotocolautomatic", oldProtocol);
                automaticIV.setVisibility(View.VISIBLE);
                openVPNIV.setVisibility(View.GONE);
                ikev2IV.setVisibility(View.GONE);
                break;
            case "vpnprotocolopenvpn":
                vpnPrefs.setVpnProtocol(this,"vpnprotocolopenvpn", oldProtocol);
                openVPNIV.setVisibility(View.VISIBLE);
                automaticIV.setVisibility(View.GONE);
                ikev2IV.setVisibility(View.GONE);
                break;
            case "vpnprotocolikeyv2":
                vpnPrefs.setVpnProtocol(this,"vpnprotocolikeyv2", oldProtocol);
                ikev2IV.setVisibility(View.VISIBLE);
                automaticIV.setVisibility(View.GONE);
                openVPNIV.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Static wrapper that the dialog yes handlers use to save the protocol chosen after a
     * disconnect.
     */
    public static void updateProtocol(VPNProtocolsActivity vpnProtocolsActivity, String newProtocol, String oldProtocol) {
        vpnProtocolsActivity.setProtocol(newProtocol, oldProtocol);
    }

    /**
     * Picks a background from the string tag of the view given to the constructor, not the v
     * argument. Tags "1" to "3" get selector_login_fields and "4" gets vpn_checkbox, while any
     * other tag leaves the background alone. The same resource is applied whether focus is gained
     * or lost, so any visible focus change must come from the drawable's own states. Every watched
     * view needs a non-null tag, because getTag().equals would throw on null.
     */
    public class FocusBackgroundListener implements View.OnFocusChangeListener {
        public final View view;

        public FocusBackgroundListener(View view) {
            this.view = view;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if(view.getTag().equals("1") || view.getTag().equals("2") || view.getTag().equals("3")){
                    view.setBackgroundResource(R.drawable.selector_login_fields);
                }else if(view.getTag().equals("4")){
                    view.setBackgroundResource(R.drawable.vpn_checkbox);
                }
            } else {
                if(view.getTag().equals("1") || view.getTag().equals("2") || view.getTag().equals("3")){
                    view.setBackgroundResource(R.drawable.selector_login_fields);
                }else if(view.getTag().equals("4")){
                    view.setBackgroundResource(R.drawable.vpn_checkbox);
                }
            }


        }
    }
}
