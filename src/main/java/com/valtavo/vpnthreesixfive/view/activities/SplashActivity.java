/*
 * The launch screen: it applies the saved theme and orientation, loads stored credentials and the
 * VPN protocol, then decides whether to sign in automatically or go to LoginActivity. The
 * automatic path is a callback chain: loginUser leads to onLoginValidated, which saves the token
 * and calls fetchServices. onServicesPanelLoaded then keeps the active services and, when there is
 * exactly one, calls fetchServerList. onServerListReceived parses, pings and sorts the servers,
 * hands them to ServerManager and starts LaunchVPN_IKEV2. Every failure branch ends in goToLogin.
 * The branches share the loginPrefs editor and the username and password fields that initFields
 * fills.
 */
package com.valtavo.vpnthreesixfive.view.activities;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import app.ui.AppListView;
import app.ui.ConnectionCallbacks;
import app.ui.ErrorListener;
import app.ui.MaxConnectionListener;

import app.util.AppConstants;
import app.util.AppUtils;
import app.util.ServerListFetcher;
import app.util.VpnPrefs;

import com.valtavo.vpnthreesixfive.R;
import com.valtavo.vpnthreesixfive.model.ServerListModel;
import com.valtavo.vpnthreesixfive.model.callbacks.GetMaxConnectionCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.SignUpCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.getServicesPanelCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.validateLoginPanelCallback;
import com.valtavo.vpnthreesixfive.model.pojo.getServicesPojo;

import de.blinkt.openvpn.LaunchVPN_IKEV2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import network.PingHelper;
import theme.ThemeManager;
import managers.ServerManager;
import managers.ServiceManager;
import device.DeviceInfoProvider;
import app.presenter.AppsToolbarHelper;
import app.presenter.ConnectionPresenter;
import app.presenter.LoginHelper;
import base.BaseActivity;

public class SplashActivity extends BaseActivity implements MaxConnectionListener, ErrorListener, AppListView, ConnectionCallbacks {

    /**
     * Both are static and set in initFields; onCreate compares them with the decoded values to
     * decide whether automatic sign-in may run.
     */
    public static String packageName;
    public static String deviceId;

    /**
     * Holds username, password, service_id, active_user_id and bearer_token, written through
     * prefsEditor.
     */
    public SharedPreferences loginPrefs;
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences rememberMePrefs;


    /**
     * Delay in milliseconds that goToLogin waits before opening LoginActivity.
     */
    public final int delayMillis = 1000;

    public AppsToolbarHelper servicesPresenter;
    public ServerListFetcher serverListFetcher = null;

    public ConnectionPresenter connectionPresenter;
    public LoginHelper loginPresenter;

    public Context context;


    public String serviceId = "";
    public String hashedId;
    public String hashedVpnId;
    public String vpnProtocol;
    public VpnPrefs protocolStore;

    public String serverUrl = "";
    /**
     * Starts true; only the identity checks in onCreate clear it.
     */
    public Boolean shouldAutoLogin = true;
    public String pendingText = "";
    public String pendingDetail = "";
    /**
     * One-shot guard, so that repeated goToLogin calls open LoginActivity at most once.
     */
    public boolean navigateToLogin = true;
    public Animation bounceAnimation;
    public TextView showTextView;

    @Override
    public void onSignUp(SignUpCallback signUpCallback) {

    }

    @Override
    public void onLoadingChanged(boolean loading) {


    }

    @Override
    public void onMaxConnectionLoaded(GetMaxConnectionCallback getMaxConnectionCallback) {

    }

    /**
     * Keeps only services whose status equals "active", ignoring case, and only when success is
     * TRUE and the list is non-empty. An explicit FALSE goes to login. A null success falls into
     * the else branch with an empty list, which also goes to login after storing that empty list.
     */
    @Override
    public void onServicesPanelLoaded(getServicesPanelCallback servicesPanelCallback) {


        final ArrayList<getServicesPojo> activeServices = new ArrayList<>();

        if (servicesPanelCallback.getSuccess() != null && servicesPanelCallback.getSuccess().equals(Boolean.TRUE) &&
                servicesPanelCallback.getServices() != null && servicesPanelCallback.getServices().size() > 0) {
            for (int j = 0; j < servicesPanelCallback.getServices().size(); j++) {
                String status = servicesPanelCallback.getServices().get(j).getStatus();
                if (status.equalsIgnoreCase("active")) {
                    activeServices.add(servicesPanelCallback.getServices().get(j));
                }
            }
        }
        if (Boolean.FALSE.equals(servicesPanelCallback.getSuccess())) {
            if (!AppUtils.isPlayServicesAvailable(context)) {
                AppUtils.showLongToast(this, "No Service Found");
            }
            goToLogin();
        } else {
            // Runs in every branch except an explicit FALSE, so ServiceManager can receive an
            // empty list.
            ServiceManager.getInstance().setServiceList(activeServices);
            if (activeServices.size() == 1) {
                ServiceManager.getInstance().setSelectedService(activeServices.get(0));
                // Objects.toString turns a null id into "" rather than the text "null". This is
                // the same service_id key that initFields reads on the next launch.
                if (prefsEditor != null) {
                    prefsEditor.putString("service_id", Objects.toString(activeServices.get(0).getId(), ""));
                    prefsEditor.putString("active_user_id", Objects.toString(activeServices.get(0).getUserId(), ""));
                    prefsEditor.apply();
                }
                // A single active service is chosen automatically and the flow continues straight
                // to the server list.
                fetchServerList();
            } else if (activeServices.size() > 1) {
                // With two or more active services the user must pick one, so the splash hands off
                // and closes.
                Intent intent = new Intent(getApplicationContext(), MultipleServicesActivity.class);
                startActivity(intent);
                finish();

            } else if (activeServices.isEmpty()) {
                if (!AppUtils.isPlayServicesAvailable(context)) {
                    AppUtils.showLongToast(this, "No Service Found");
                }
                goToLogin();
            }
        }

    }

    /**
     * The sign-in counts as failed if the response or its success flag is null, the flag is FALSE,
     * or the access token is null or empty. On success the username and password loaded in
     * initFields are saved again with the new bearer token before services are requested.
     */
    @Override
    public void onLoginValidated(validateLoginPanelCallback loginResponse) {
        if (loginResponse == null || loginResponse.getSuccess() == null || loginResponse.getSuccess().equals(Boolean.FALSE) || loginResponse.getAccessToken() == null || loginResponse.getAccessToken().isEmpty()) {

            goToLogin();

        } else {
            prefsEditor.putString("username", username);
            prefsEditor.putString("password", password);
            prefsEditor.putString("bearer_token", loginResponse.getAccessToken());
            prefsEditor.apply();

            fetchServices();

        }
    }

    /**
     * Any connection error abandons automatic sign-in and falls back to the login screen.
     */
    @Override
    public void onConnectionError(String message) {
        goToLogin();

    }


    /**
     * The order matters here: context must be set before initFields, because createBounceAnimation
     * and the packageName lookup use it. initFields must run before the identity checks and the
     * credential test that read the fields it fills.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;
        // The theme stored by Settings ("locked", dark by default) applies from the start
        AppConstants.isDarkTheme = getSharedPreferences("shared_pref_light_dark_mode", MODE_PRIVATE).getBoolean("locked", true);
        ThemeManager.setNightMode(AppConstants.isDarkTheme ? UiModeManager.MODE_NIGHT_YES : UiModeManager.MODE_NIGHT_NO);
        Log.e("tamsin", "started");
        // A failure while setting the transition is only logged, so startup carries on.
        try {
            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only an exact SCREENLAYOUT_SIZE_LARGE gets landscape; XLARGE, normal and small layouts
        // all get portrait.
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }

        AppUtils.applyStatusBarColor(this);
        showTextView = findViewById(R.id.show);
        initFields();
        // Auto-login is disabled when the app name or package does not match the expected values
        if (hashedId != null && hashedVpnId != null) {
            // The check runs only when both decoded values are non-null. The app name must then
            // equal hashedId and the package name must equal hashedVpnId, or automatic sign-in is
            // turned off.
            if (deviceId.equals(hashedId)) {
                if (hashedId != null && hashedVpnId != null && !packageName.equals(hashedVpnId)) {
                    shouldAutoLogin = false;
                }
            } else {
                shouldAutoLogin = false;
            }
        }
        if (shouldAutoLogin) {
            showTextView.setVisibility(View.VISIBLE);

            // An empty username or an empty password means there is nothing to sign in with, so
            // the status text is hidden and login opens.
            if (username.isEmpty() || password.isEmpty()) {
                showTextView.setVisibility(View.GONE);
                goToLogin();

            } else {
                // This marker password means the account was set up via QR code and skips login validation
                if (!password.equals("fsd@#$%qrcode3485@$#%")) {
                    // Any other saved password is sent for server validation; the result comes
                    // back in onLoginValidated.
                    loginUser(username, password);
                } else {
                    // For the marker password, only these three stored protocol values move on to
                    // fetching servers.
                    switch (vpnProtocol) {
                        case "vpnprotocolautomatic":
                        case "vpnprotocolikeyv2":
                        case "vpnprotocolopenvpn":
                            fetchServerList();
                            break;
                    }
                }

            }


        } else {
            showTextView.setVisibility(View.GONE);
            goToLogin();
        }
    }


    /**
     * The presenter was built with this activity as its listener. Exceptions thrown while starting
     * the request are only printed, and a null presenter makes this a no-op.
     */
    private void fetchServices() {
        if (servicesPresenter != null) {
            try {
                servicesPresenter.fetchUserServices();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loaded from loginPrefs by initFields and written back unchanged after a successful login.
     */
    private String username = "";
    private String password = "";

    /**
     * Builds the presenters, reads the stored server URL, credentials, service id and protocol,
     * and starts the logo animation. The animation is created before it is started.
     */
    private void initFields() {
        hashedId = AppUtils.base64Decode(DeviceInfoProvider.getEncodedName());
        loginPresenter = new LoginHelper(this, this);
        servicesPresenter = new AppsToolbarHelper(this, this);

        // An empty saved URL keeps the existing AppConstants.baseUrl. A non-empty one replaces it
        // before the serverUrl lookup below.
        String url = PreferenceManager.getDefaultSharedPreferences(this).getString("SERVERURL", "");
        if (!url.equalsIgnoreCase("")) {
            AppConstants.baseUrl = url;
        }


        loginPrefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        rememberMePrefs = getSharedPreferences("sharedprefremberme", Context.MODE_PRIVATE);
        packageName = context.getApplicationContext().getPackageName();
        // The preference key is the base URL value itself, so changing baseUrl first changes which
        // entry is read.
        serverUrl = loginPrefs.getString(AppConstants.baseUrl, "");
        username = loginPrefs.getString("username", "");
        password = loginPrefs.getString("password", "");
        serviceId = loginPrefs.getString("service_id", "");
        deviceId = AppUtils.getAppName(context);
        // One editor is created here and reused by both onServicesPanelLoaded and
        // onLoginValidated.
        prefsEditor = loginPrefs.edit();
        connectionPresenter = new ConnectionPresenter(this, this);
        hashedVpnId = AppUtils.base64Decode(de.blinkt.openvpn.core.b_2.f());
        protocolStore = new VpnPrefs(context);
        vpnProtocol = protocolStore.getVpnProtocol(context);
        createBounceAnimation();
        startLogoAnimation();

    }

    /**
     * Expects success as "true" and servers.server as an object whose keys are group names, each
     * mapping to an array of server objects. Any parse error, or a success value other than
     * "true", sends the user to login.
     */
    private void parseServerList(String response) {
        try {
            JSONObject json = new JSONObject(response);

            String success = json.getString("success");

            if (success != null && !success.isEmpty() && success.equalsIgnoreCase("true")) {

                // getJSONObject throws instead of returning null when the key is missing, so a
                // missing "servers" reaches the outer catch and goToLogin.
                if (json.getJSONObject("servers") != null) {
                    JSONObject serversObj = json.getJSONObject("servers").getJSONObject("server");
                    ArrayList<ServerListModel> serverList = new ArrayList<ServerListModel>();
                    Iterator<String> keys = serversObj.keys();

                    while (keys.hasNext()) {
                        ServerListModel serverInfo = null;
                        String key = keys.next();

                        JSONArray childArray = serversObj.getJSONArray(key);
                        if (childArray != null && childArray.length() != 0) {
                            for (int i = 0; i < childArray.length(); i++) {
                                serverInfo = new ServerListModel();
                                // If any listed field is missing, get throws and that server is
                                // skipped by continue, so half-filled entries never reach
                                // serverList.
                                try {
                                    serverInfo.setServerName(String.valueOf(childArray.getJSONObject(i).get("server_name")));
                                    serverInfo.setFlagURL(String.valueOf(childArray.getJSONObject(i).get("flag")));
                                    serverInfo.setServerIP(String.valueOf(childArray.getJSONObject(i).get("server_ip")));
                                    serverInfo.setServerPort_OpenVPN(String.valueOf(childArray.getJSONObject(i).get("server_port")));
                                    serverInfo.setType(String.valueOf(childArray.getJSONObject(i).get("server_category")));
                                    serverInfo.setOVPN(String.valueOf(childArray.getJSONObject(i).get("ovpn")));
                                    serverInfo.setStatus(String.valueOf(childArray.getJSONObject(i).get("status")));
                                    serverInfo.setGroupName(key);
                                    serverInfo.setServerEnabledOrDisabled(String.valueOf(childArray.getJSONObject(i).get("server_status")));
                                    try {
                                        PingHelper pingServer = PingHelper.forAddress(String.valueOf(childArray.getJSONObject(i).get("server_ip")));
                                        float latency = pingServer.setTimeout(AppConstants.pingTimeout).ping().getLatency();
                                        serverInfo.setLatency(latency);
                                    } catch (Exception e) {
                                        // Unreachable servers are ranked behind all reachable ones
                                        serverInfo.setLatency((float) (AppConstants.pingTimeout + 1000));
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                    continue;
                                }
                                serverList.add(serverInfo);
                            }

                        }

                    }
                    // A server is kept only when server_status is "Enabled" and status is
                    // "Online", both compared ignoring case.
                    ArrayList<ServerListModel> OnlineServerList = new ArrayList<ServerListModel>();
                    for (int i = 0; i < serverList.size(); i++) {

                        String status = serverList.get(i).getStatus();
                        String enabledDisable = serverList.get(i).getServerEnabledOrDisabled();

                        if (enabledDisable.equalsIgnoreCase("Enabled") && status.equalsIgnoreCase("Online")) {

                            OnlineServerList.add(serverList.get(i));
                        }


                    }
                    // Sorts by ascending latency so the fastest server comes first.
                    // Collections.sort is stable, so equal latencies, such as two unreachable
                    // servers, keep their JSON order.
                    Collections.sort(OnlineServerList, new Comparator<ServerListModel>() {
                        @Override
                        public int compare(ServerListModel o1, ServerListModel o2) {
                            return o1.getLatency().compareTo(o2.getLatency());
                        }
                    });
                    // The filtered list is stored and the VPN screen starts even when no server
                    // passed the filter.
                    ServerManager.getInstance().setServers(OnlineServerList);

                    Intent vpnService = new Intent(SplashActivity.this, LaunchVPN_IKEV2.class);

                    startActivity(vpnService);
                    finish();
                }

            } else {
                goToLogin();

            }
        } catch (Exception e) {
            goToLogin();

        }


    }

    /**
     * A new fetcher is created on each call, with this activity as its callback; the response
     * arrives in onServerListReceived.
     */
    private void fetchServerList() {
        serverListFetcher = new ServerListFetcher(this);
        serverListFetcher.setCallback(this);
        serverListFetcher.fetchServers();
    }

    /**
     * Deletes the whole internal files directory, including the directory itself, before the new
     * server list is parsed.
     */
    @Override
    public void onServerListReceived(String response) {
        String directory = String
                .valueOf(getFilesDir());

        File newDir = new File(directory);
        deleteRecursively(newDir);
        parseServerList(response);
    }

    /**
     * Depth-first, so children are removed before their parent; File.delete cannot remove a
     * directory that still has contents. The boolean results of delete are ignored.
     */
    public void deleteRecursively(File newDir) {
        if (newDir.isDirectory())
            for (File child : newDir.listFiles())
                deleteRecursively(child);

        newDir.delete();
    }


    /**
     * Does nothing if createBounceAnimation did not build an animation, which happens when context
     * was null.
     */
    public final void startLogoAnimation() {


        ImageView ivLogo = findViewById(R.id.iv_logo);
        if (bounceAnimation != null) {
            ivLogo.startAnimation(bounceAnimation);
        }
    }

    public final void loginUser(final String username, final String password) {

        loginPresenter.login(username, password);


    }

    /**
     * The bounce resource is forced to a linear, endlessly repeating 200 ms cycle, overriding any
     * interpolator, repeat count or duration defined in the resource.
     */
    public final void createBounceAnimation() {
        if (context != null) {
            bounceAnimation = AnimationUtils.loadAnimation(context, R.anim.bounce);
            LinearInterpolator interpolator = new LinearInterpolator();
            bounceAnimation.setInterpolator(interpolator);
            bounceAnimation.setRepeatCount(Animation.INFINITE);
            bounceAnimation.setDuration(200);
        }
    }

    /**
     * Each call schedules its own runnable one second later, and navigateToLogin lets only the
     * first one act. For example, if onConnectionError and a failed onLoginValidated both call
     * this method, the second runnable finds the flag false and does nothing.
     */
    public final void goToLogin() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (navigateToLogin) {
                    navigateToLogin = false;
                    Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(loginIntent);
                    finish();
                }
            }
        }, delayMillis);

    }


}
