/*
 * Runs the settings screen. It shows the stored username, the app version, the selected service's
 * product name and expiry, the online/max connection count and the active VPN protocol, and it
 * offers a dark-mode switch, links to sub-screens and logout. Setup happens in onResume when no
 * overlay fragment is attached: setupToolbar, then initViews, then loadServicesPanel, then
 * updateActiveProtocolLabel. Privacy policy, terms and network protection open as tagged fragments
 * in frame_layout, and onBackPressed removes them one at a time before it leaves the activity. The
 * progress dialog that loadServicesPanel opens stays up until onMaxConnectionLoaded or
 * onConnectionError dismisses it.
 */
package com.valtavo.vpnthreesixfive.view.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtavo.vpnthreesixfive.R;
import com.valtavo.vpnthreesixfive.model.callbacks.GetMaxConnectionCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.getServicesPanelCallback;
import com.valtavo.vpnthreesixfive.model.pojo.getServicesPojo;
import com.valtavo.vpnthreesixfive.view.fragments.NetworkProtectionFragment;
import com.valtavo.vpnthreesixfive.view.fragments.VPNProtocolsFragment;

import base.BaseActivity;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;
import legal.PrivacyPolicyFragment;
import legal.TermsConditionFragment;
import app.presenter.AppsToolbarHelper;
import managers.ServiceManager;
import theme.ThemeManager;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.VpnPrefs;
import app.ui.AppListView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.strongswan.android.data.VpnProfileDataSource;
import org.strongswan.android.logic.VpnStateService;

/**
 * Of the listener callbacks shown, only onMaxConnectionLoaded and onConnectionError change the
 * screen. The VPN state, byte-count, connected-VPN and services-panel callbacks have empty bodies.
 */
public class SettingsActivity extends BaseActivity implements AppListView, TermsConditionFragment.TermsListener, VpnStatus.StateListener, VpnStatus.ByteCountListener, PrivacyPolicyFragment.PrivacyListener, VPNProtocolsFragment.OnVpnActionListener, VpnStateService.VpnStateListener, NetworkProtectionFragment.OnFragmentInteractionListener {
    /**
     * onCreate sets this to the activity itself, so getAppContext and every other use of context
     * get an activity context, not the application context. It is null before onCreate runs.
     */
    public Context context;
    public SwitchCompat themeSwitch;
    /**
     * Raw list from ServiceManager. Only its size is used here: two or more entries make the
     * active-service row open the service picker.
     */
    public ArrayList servicesList;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.frame_layout)
    FrameLayout frameLayoutFL;

    @BindView(R.id.toolbar_logout)
    TextView titleTV;

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @BindView(R.id.tv_email_id)
    TextView emailIdTV;

    @BindView(R.id.ll_active_service)
    LinearLayout ll_active_service;

    @BindView(R.id.iv_active_service)
    ImageView iv_active_service;

    @BindView(R.id.ll_allowed_disallowed)
    LinearLayout ll_allowed_disallowed;

    @BindView(R.id.tv_active_device_count)
    TextView activeDeviceCount;

    @BindView(R.id.tv_expires_on)
    TextView expiresOnTV;

    @BindView(R.id.tv_product_name)
    TextView productNameTV;

    @BindView(R.id.tv_active_protocol)
    TextView tvActiveProtocol;

    /**
     * Read from "loginPrefs" in initViews each time setup runs. When the key is absent it defaults
     * to "".
     */
    public String username = "";
    public String password = "";
    public String serviceId = "";
    /**
     * Raw next-due-date string of the selected service, in month-name form such as "March 05, "
     * plus a year. It is overwritten only by a non-empty value, so a due date seen earlier
     * survives a later service that has none.
     */
    public String expiryDate = "";
    public String productTitle = "";
    public String status = "";
    public String planName = "";

    public AppsToolbarHelper servicesPresenter;
    public Activity activity = this;
    /**
     * Editor for "loginPrefs", created in initViews. clearPreferences uses it to wipe the login
     * data. It stays null if setup never ran because an overlay fragment was attached at every
     * resume.
     */
    public SharedPreferences.Editor prefsEditor;
    public String sessionToken = "";

    public SharedPreferences prefs;

    /**
     * Opened in initViews. It is closed there again before a new one is opened, and finally in
     * onDestroy, so at most one instance is open at a time.
     */
    public VpnProfileDataSource vpnProfileDataSource;

    /**
     * Tracks only the most recent loading dialog. showLoadingDialog dismisses the old one before
     * it replaces the reference, so no older dialog is left showing and unreachable.
     */
    public ProgressDialog progressDialog;

    public VpnPrefs vpnPrefs;

    /**
     * Holds the boolean that commit() returns when the theme preference is written, true when the
     * write reached storage.
     */
    public boolean settingsSaved = false;

    /**
     * Resets the title to "Settings". onCreateOptionsMenu compares against exactly that text to
     * hide the notification item. onBackPressed also calls this, so every back press restores the
     * title.
     */
    public final void setupToolbar() {
        toolbar.P();
        setSupportActionBar(toolbar);
        titleTV.setText("Settings");
    }

    /**
     * Spinner dialog that touches outside it cannot close. It is called once per
     * loadServicesPanel, which also runs from the refresh menu item, so the dismiss first keeps
     * repeated refreshes from stacking dialogs.
     */
    public void showLoadingDialog() {
        dismissProgress();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading. Please wait...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        context = this;
        themeSwitch = findViewById(R.id.sw);
        // Masks out the size bits. Only SCREENLAYOUT_SIZE_LARGE locks landscape. Every other size,
        // including SIZE_XLARGE (4, not 3), falls to portrait.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (size == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            //é uma tela grande
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        SharedPreferences prefs
                = getSharedPreferences("shared_pref_light_dark_mode", MODE_PRIVATE);
        // The dark-mode flag is stored under the key "locked". It defaults to true, so on a first
        // run with no saved value the switch starts checked.
        boolean darkMode = prefs.getBoolean("locked", true);
        if (darkMode) {
            // The checked state is set before the listener is attached below. This way restoring
            // the saved value does not fire the restart logic.
            themeSwitch.setChecked(true);
        } else {
            themeSwitch.setChecked(false);
        }
        // Both branches do the same steps with opposite values: set night mode, set the global
        // flag, commit the preference, then restart through SplashActivity. finishAffinity closes
        // this activity and the ones below it in the task, so none from before the switch stays in
        // the back stack.
        themeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Toast.makeText(getApplicationContext(), "Ui SWitch Mode is Updating", Toast.LENGTH_SHORT).show();
                    // MODE_NIGHT_YES is paired with isDarkTheme true, and MODE_NIGHT_NO with false.
                    ThemeManager.setNightMode(UiModeManager.MODE_NIGHT_YES);
                    AppConstants.isDarkTheme = true;
                    SharedPreferences prefs
                            = getSharedPreferences("shared_pref_light_dark_mode", Context.MODE_PRIVATE);
                    // commit() writes synchronously, so the new value is stored before
                    // finishAffinity tears the task down. apply() would return before the write
                    // finished.
                    settingsSaved = prefs.edit().putBoolean("locked", true).commit();
                    Intent intent = new Intent(SettingsActivity.this, SplashActivity.class);
                    startActivity(intent);
                    finishAffinity();
                } else {
                    Toast.makeText(getApplicationContext(), "Ui SWitch Mode is Updating", Toast.LENGTH_SHORT).show();
                    ThemeManager.setNightMode(UiModeManager.MODE_NIGHT_NO);
                    AppConstants.isDarkTheme = false;
                    SharedPreferences prefs
                            = getSharedPreferences("shared_pref_light_dark_mode", Context.MODE_PRIVATE);
                    settingsSaved = prefs.edit().putBoolean("locked", false).commit();
                    Intent intent = new Intent(SettingsActivity.this, SplashActivity.class);
                    startActivity(intent);
                    finishAffinity();
                }
            }
        });
        servicesList = ServiceManager.getInstance().getServicesList();
        // A null, empty or single-entry list makes the row plain and hides the arrow. INVISIBLE
        // keeps the arrow's space in the layout, so the row does not shift. Only with two or more
        // services does it get the selector background and a click handler.
        if (servicesList == null || servicesList.size() <= 1) {
            ll_active_service.setBackgroundResource(0);
            iv_active_service.setVisibility(View.INVISIBLE);
        } else {
            ll_active_service.setBackgroundResource(R.drawable.selector_login_fields);
            iv_active_service.setVisibility(View.VISIBLE);
            ll_active_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getAppContext(SettingsActivity.this), MultipleServicesActivity.class);
                    startActivity(i);
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_white, menu);
        // Only the exact title texts "Settings" and "Network Protection" change the notification
        // item. Any other title leaves it as the menu resource defines it.
        if (titleTV.getText().equals("Settings")) {
            MenuItem notificationItem = menu.findItem(R.id.action_notification1);
            notificationItem.setVisible(false);
        } else {
            if (titleTV.getText().equals("Network Protection")) {
                MenuItem notificationItem = menu.findItem(R.id.action_notification1);
                notificationItem.setVisible(true);
            }
        }
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        // Walks the toolbar's direct children and vertically centres every ActionMenuView by
        // changing its LayoutParams gravity in place.
        for (int j = 0; j < toolbar.getChildCount(); j++) {
            if (toolbar.getChildAt(j) instanceof ActionMenuView) {
                Toolbar.LayoutParams p = (Toolbar.LayoutParams) toolbar.getChildAt(j).getLayoutParams();
                p.gravity = Gravity.CENTER_VERTICAL;
            }
        }
        return true;
    }

    /**
     * A single ButterKnife handler serves all listed views. The two back targets, rl_backpess and
     * iv_back, share the onBackPressed path.
     */
    @OnClick({R.id.ll_allowed_disallowed, R.id.rl_logout, R.id.rl_backpess, R.id.iv_back, R.id.ll_privacy_policy,
            R.id.ll_vpn_protocols, R.id.ll_network_protection, R.id.ll_terms_and_condition})
    public void onclick(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.ll_allowed_disallowed:
                intent = new Intent(this, AppListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_logout:
                showLogoutDialog();
                break;
            case R.id.rl_backpess:
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_privacy_policy:
                // The frame is made visible before the fragment is placed in it. replace keeps at
                // most one overlay fragment in frame_layout. The tag has to match the one that
                // onResume, onBackPressed and onOptionsItemSelected look up, or those methods
                // cannot find the fragment to close it.
                frameLayoutFL.setVisibility(View.VISIBLE);
                Fragment privacyPolicyFragment = new PrivacyPolicyFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame_layout, privacyPolicyFragment, "PrivacyPolicy")
                        .commit();
                break;

            case R.id.ll_vpn_protocols:
                intent = new Intent(this, VPNProtocolsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_network_protection:
                frameLayoutFL.setVisibility(View.VISIBLE);
                Fragment networkProtectionFragment = new NetworkProtectionFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame_layout, networkProtectionFragment, "NetworkProtection")
                        .commit();
                break;

            case R.id.ll_terms_and_condition:
                frameLayoutFL.setVisibility(View.VISIBLE);
                Fragment termsAndConditionFragment = new TermsConditionFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame_layout, termsAndConditionFragment, "TermsCondition")
                        .commit();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every exception in the lookup and setup below is swallowed. When one step throws, the
        // steps after it do not run for this resume.
        try {
            TermsConditionFragment termsConditionFragment = (TermsConditionFragment)
                    getSupportFragmentManager().findFragmentByTag("TermsCondition");

            PrivacyPolicyFragment privacyPolicyFragment = (PrivacyPolicyFragment)
                    getSupportFragmentManager().findFragmentByTag("PrivacyPolicy");

            VPNProtocolsFragment vpnProtocolsFragment = (VPNProtocolsFragment)
                    getSupportFragmentManager().findFragmentByTag("VPNProtocols");

            NetworkProtectionFragment networkProtectionFragment = (NetworkProtectionFragment)
                    getSupportFragmentManager().findFragmentByTag("NetworkProtection");

            // Setup runs only when no overlay fragment is attached. A resume while one is open
            // keeps the overlay's screen as it is. The order matters: initViews creates
            // servicesPresenter and vpnPrefs, which loadServicesPanel and
            // updateActiveProtocolLabel rely on.
            if (termsConditionFragment == null && privacyPolicyFragment == null && vpnProtocolsFragment == null && networkProtectionFragment == null) {
                setupToolbar();
                initViews();
                AppUtils.applyThemeStatusBar(activity);
                loadServicesPanel();
                updateActiveProtocolLabel();
            }
        } catch (Exception e) {

        }


    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onBackPressed() {
        // The title goes back to "Settings" before any overlay is removed, whether or not one is
        // attached.
        setupToolbar();
        TermsConditionFragment termsConditionFragment = (TermsConditionFragment)
                getSupportFragmentManager().findFragmentByTag("TermsCondition");

        PrivacyPolicyFragment privacyPolicyFragment = (PrivacyPolicyFragment)
                getSupportFragmentManager().findFragmentByTag("PrivacyPolicy");

        VPNProtocolsFragment vpnProtocolsFragment = (VPNProtocolsFragment)
                getSupportFragmentManager().findFragmentByTag("VPNProtocols");

        NetworkProtectionFragment networkProtectionFragment = (NetworkProtectionFragment)
                getSupportFragmentManager().findFragmentByTag("NetworkProtection");

        // The overlays are checked in a fixed order: terms, privacy, VPN protocols, network
        // protection. One press removes only the first one found and hides the frame. The activity
        // finishes through super only when none is attached.
        if (termsConditionFragment != null) {
            if (termsConditionFragment instanceof TermsConditionFragment) {
                frameLayoutFL.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction()
                        .remove(termsConditionFragment)
                        .commit();
            }
        } else if (privacyPolicyFragment != null) {
            if (privacyPolicyFragment instanceof PrivacyPolicyFragment) {
                frameLayoutFL.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction()
                        .remove(privacyPolicyFragment)
                        .commit();
            }
        } else if (vpnProtocolsFragment != null) {
            if (vpnProtocolsFragment instanceof VPNProtocolsFragment) {
                frameLayoutFL.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction()
                        .remove(vpnProtocolsFragment)
                        .commit();
            }
        } else if (networkProtectionFragment != null) {
            if (networkProtectionFragment instanceof NetworkProtectionFragment) {
                frameLayoutFL.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction()
                        .remove(networkProtectionFragment)
                        .commit();
            }
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed without initViews ever running.
        if (vpnProfileDataSource != null) {
            vpnProfileDataSource.close();
        }
    }

    /**
     * Rebuilds the preferences helpers, the profile data source and the presenter each time
     * onResume runs setup. Later steps in onResume, such as loadServicesPanel and
     * updateActiveProtocolLabel, read the fields it sets.
     */
    private void initViews() {
        vpnPrefs = new VpnPrefs(context);
        prefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // The data source from an earlier resume is closed before it is replaced, so repeated
        // resumes do not leave handles open.
        if (vpnProfileDataSource != null) {
            vpnProfileDataSource.close();
        }
        vpnProfileDataSource = new VpnProfileDataSource(this);
        vpnProfileDataSource.open();
        username = prefs.getString("username", "");
        password = prefs.getString("password", "");

        // A null or empty username shows "N/A". Both branches make the label visible.
        if (username != null && !username.isEmpty() && emailIdTV != null) {
            emailIdTV.setVisibility(View.VISIBLE);
            emailIdTV.setText(username);
        } else {
            emailIdTV.setVisibility(View.VISIBLE);
            emailIdTV.setText("N/A");
        }

        servicesPresenter = new AppsToolbarHelper(SettingsActivity.this, context);

        //version name
        try {
            // versionName comes from the installed package info. If the package lookup fails, the
            // version label keeps its layout text.
            String version = context.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersion.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    /**
     * Parses an MM-dd-yyyy string and counts whole days from now to midnight of that date. toDays
     * truncates toward zero. For example, 3 days and 6 hours ahead gives 3, and a date earlier
     * today or 20 hours past gives 0. Past dates go negative once a full day has gone by. A parse
     * failure returns -1 without touching the label.
     */
    public long updateExpiryDays(String expiryDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
        Date date = null;
        try {
            date = sdf.parse(expiryDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }

        Calendar c1 = Calendar.getInstance();
        c1.setTime(date);
        Calendar c2 = Calendar.getInstance();
        c2.getTime();
        // c2 holds the current time, so the difference depends on the time of day as well as the
        // date.
        long diff = c1.getTimeInMillis() - c2.getTimeInMillis();
        long days = TimeUnit.MILLISECONDS.toDays(diff);
        String expiryDays = String.valueOf(days);

        // shows the stored due date, not the reformatted argument
        expiresOnTV.setText(this.expiryDate + " (" + expiryDays + " Days Pending)");
        return days;
    }

    /**
     * Converts a full month name, day and year (like "March 05, " plus a year) into MM-dd-yyyy, so
     * the month becomes "03". Month names are parsed in English. On a parse error it
     * returns "" and the expiry label keeps its previous text.
     */
    public String formatExpiryDate(String expiryDate) {
        String dateFormat = "MM-dd-yyyy";
        String originalFormat = "MMMM dd, yyyy";
        // The source pattern is parsed with English month names whatever the device language is.
        // The output pattern holds only digits and dashes, so its default locale does not change
        // the text.
        SimpleDateFormat originalFormatDate = new SimpleDateFormat(originalFormat, Locale.ENGLISH);
        SimpleDateFormat resultingFormatDate = new SimpleDateFormat(dateFormat);


        String formattedDate = "";
        try {
            Date date = originalFormatDate.parse(expiryDate);

            formattedDate = resultingFormatDate.format(date);
            // The day count is computed from the reformatted string, and that method sets the
            // expiry label. Its return value is not used here.
            updateExpiryDays(formattedDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    /**
     * Fills the expiry and product labels from the service ServiceManager has selected, then asks
     * the presenter for connection counts. The loading dialog opens even when no service is
     * selected.
     */
    public final void loadServicesPanel() {
        try {
            // A new dialog replaces the one shown before, which is dismissed first. It is dismissed
            // only from onMaxConnectionLoaded or onConnectionError.
            showLoadingDialog();
            getServicesPojo getServicesPojo = ServiceManager.getInstance().getSelectedService();

            // With no selected service, the expiry and product labels keep their current text, but
            // the fetch below still runs.
            if (getServicesPojo != null) {
                if (getServicesPojo.getNextDueDate() != null && !getServicesPojo.getNextDueDate().isEmpty()) {
                    expiryDate = getServicesPojo.getNextDueDate();
                }
                // If getProducts() returns null, this line throws. The empty catch then skips the
                // remaining label updates, but the connection fetch after the try still runs.
                if (getServicesPojo.getProducts().getTitle() != null && !getServicesPojo.getProducts().getTitle().isEmpty()) {
                    productTitle = getServicesPojo.getProducts().getTitle();
                }
                // This tests the field, not the fresh value. A service with an empty due date
                // therefore shows the due date kept from an earlier call, and shows "N/A" only
                // when no date was ever stored.
                if (expiryDate != null && !expiryDate.isEmpty()) {
                    expiresOnTV.setVisibility(View.VISIBLE);
                    formatExpiryDate(expiryDate);
                } else {
                    expiresOnTV.setVisibility(View.VISIBLE);
                    expiresOnTV.setText("N/A");
                }

                if (productTitle != null && !productTitle.isEmpty()) {
                    productNameTV.setVisibility(View.VISIBLE);
                    productNameTV.setText(productTitle);
                } else {
                    productNameTV.setVisibility(View.VISIBLE);
                    productNameTV.setText("N/A");
                }
            }
        } catch (Exception ex) {

        }
        // servicesPresenter exists only after initViews. An IOException from the fetch goes to
        // onConnectionError, which closes the loading dialog.
        if (servicesPresenter != null) {
            try {
                servicesPresenter.fetchMaxConnections();
            } catch (IOException e) {
                e.printStackTrace();
                onConnectionError(e.getMessage());
            }

        }
    }

    @Override
    public void setConnectedVPN(String uuid) {

    }

    @Override
    public void updateByteCount(long in, long out, long diffIn, long diffOut) {

    }

    /**
     * Closes the loading dialog first, then writes "online/max" into the device-count label. For
     * example, 2 online users and 5 max connections show "2/5". A failed or empty response shows
     * "N/A".
     */
    @Override
    public void onMaxConnectionLoaded(GetMaxConnectionCallback getMaxConnectionCallback) {
        try {
            dismissProgress();
            // getSuccess() is compared with equals(true), so a null success value takes the "N/A"
            // branch instead of throwing.
            if (getMaxConnectionCallback != null && getMaxConnectionCallback.getSuccess() != null && getMaxConnectionCallback.getSuccess().equals(true) && getMaxConnectionCallback.getConnection() != null) {
                Integer maxConnections = -1;
                Integer onlineUsers = -1;

                if (getMaxConnectionCallback.getConnection().getMaxConnections() != null) {
                    maxConnections = getMaxConnectionCallback.getConnection().getMaxConnections();
                }
                if (getMaxConnectionCallback.getConnection().getOnlineusers() != null) {
                    onlineUsers = getMaxConnectionCallback.getConnection().getOnlineusers();
                }

                // -1 is the marker for a missing count. If either count is null, or the server
                // itself sends -1, the label shows "N/A".
                if (maxConnections != -1 && onlineUsers != -1) {
                    String result = onlineUsers + "/" + maxConnections;
                    activeDeviceCount.setVisibility(View.VISIBLE);
                    activeDeviceCount.setText(result);
                } else {
                    activeDeviceCount.setVisibility(View.VISIBLE);
                    activeDeviceCount.setText("N/A");
                }
            } else {
                activeDeviceCount.setVisibility(View.VISIBLE);
                activeDeviceCount.setText("N/A");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onServicesPanelLoaded(getServicesPanelCallback getServicesPanelCallback) {

    }

    @Override
    public void onConnectionError(String message) {
        dismissProgress();
    }

    /**
     * Builds a title-less logout dialog that back and outside touches cannot cancel, so only the
     * yes or no buttons close it. Both buttons get a focus highlighter for key navigation.
     */
    private void showLogoutDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_layout);
        final TextView yes = dialog.findViewById(R.id.yes);
        final TextView no = dialog.findViewById(R.id.no);
        if (yes != null) {
            yes.setOnFocusChangeListener(new AppUtils.FocusHighlighter(yes, this));
        }
        if (no != null) {
            no.setOnFocusChangeListener(new AppUtils.FocusHighlighter(no, this));
        }
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                // On large screens, the yes button takes focus as soon as the dialog shows, so a
                // D-pad user starts on it.
                int size = getAppContext(SettingsActivity.this).getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
                if (size == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    yes.setFocusable(true);
                    yes.setFocusableInTouchMode(true);
                    yes.requestFocus();
                }
            }
        });

        // Stops both the IKEv2 and OpenVPN connections before it clears stored preferences and
        // globals. It then opens LoginActivity in a fresh task and finishes every activity in this
        // task's affinity.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.stopIkev2Vpn(getAppContext(SettingsActivity.this));
                AppUtils.stopOpenVpn(getAppContext(SettingsActivity.this));
                logout(SettingsActivity.this);
                AppUtils.resetGlobals();

                dialog.cancel();
                Intent i = new Intent(getAppContext(SettingsActivity.this), LoginActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finishAffinity();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }
    /**
     * Returns the activity's own context field, not the application context.
     */
    public static Context getAppContext(SettingsActivity settingsactivity) {
        return settingsactivity.context;
    }

    public static void logout(SettingsActivity settingsactivity) {
        settingsactivity.clearPreferences();
    }
    /**
     * Default shared preferences are wiped only when AppConstants.clearOnLogout is set. The
     * "loginPrefs" editor from initViews is always cleared when it exists, and its apply() writes
     * asynchronously.
     */
    private void clearPreferences() {
        if (AppConstants.clearOnLogout) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            editor.commit();
        }
        if (prefsEditor != null) {
            prefsEditor.clear();
            prefsEditor.apply();
        }
    }
    /**
     * Does nothing when no dialog was ever created. Dismissing a dialog that is already closed has
     * no effect.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void stateChanged() {
        // método para listener de trocar de estado de VPN.

    }

    @Override
    public void updateState(String state, String logMessage, int resId, ConnectionStatus status, Intent intent) {

    }

    /**
     * The menu_settings item acts as a refresh. It reloads the services panel, and when an overlay
     * fragment is attached it also closes that overlay through onBackPressed. manu_logout opens
     * the same confirmation dialog as the logout row.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.menu_settings:
                TermsConditionFragment termsConditionFragment = (TermsConditionFragment) getSupportFragmentManager().findFragmentByTag("TermsCondition");
                PrivacyPolicyFragment privacyPolicyFragment = (PrivacyPolicyFragment) getSupportFragmentManager().findFragmentByTag("PrivacyPolicy");
                VPNProtocolsFragment vpnProtocolsFragment = (VPNProtocolsFragment) getSupportFragmentManager().findFragmentByTag("VPNProtocols");
                NetworkProtectionFragment networkProtectionFragment = (NetworkProtectionFragment) getSupportFragmentManager().findFragmentByTag("NetworkProtection");
                if (termsConditionFragment != null || privacyPolicyFragment != null || vpnProtocolsFragment != null || networkProtectionFragment != null) {
                    // Do action on refresh
                    loadServicesPanel();
                    onBackPressed();
                } else {
                    // Do action on refresh
                    loadServicesPanel();
                }

                return true;

            case R.id.manu_logout:
                showLogoutDialog();

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While any view has focus, soft-left or D-pad up moves focus to the toolbar's back area
        // and consumes the key. Every other key, or any key with nothing focused, goes to the
        // default handling.
        if ((getCurrentFocus() != null) && ((keyCode == KeyEvent.KEYCODE_SOFT_LEFT) || (keyCode == KeyEvent.KEYCODE_DPAD_UP))) {
            Toolbar toolbar = findViewById(R.id.toolbar);
            if (toolbar != null) {
                View backArrow = toolbar.findViewById(R.id.rl_backpess);
                if (backArrow != null) {
                    backArrow.requestFocus();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Maps the stored protocol key to its display string. An unrecognised key leaves the label as
     * it was. A null key makes the switch throw, which the empty catch swallows, so the label also
     * stays unchanged.
     */
    public final void updateActiveProtocolLabel() {
        try {
            String protocol = vpnPrefs.getVpnProtocol(context);

            switch (protocol) {

                case "vpnprotocolopenvpn":
                    tvActiveProtocol.setText(getResources().getString(R.string.open_vpn));
                    break;

                case "vpnprotocolikeyv2":
                    tvActiveProtocol.setText(getResources().getString(R.string.ikev2));
                    break;

                case "vpnprotocolautomatic":
                    tvActiveProtocol.setText(getResources().getString(R.string.automatic));
                    break;
            }

        } catch (Exception ex) {

        }

    }
}
