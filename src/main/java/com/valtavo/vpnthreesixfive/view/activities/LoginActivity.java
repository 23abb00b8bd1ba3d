/*
 * Runs the login screen of a VPN client: it checks the typed credentials, sends them through
 * LoginHelper, and on a good answer saves the token and login data to shared preferences. It then
 * asks AppsToolbarHelper for the user's services, keeps only the active ones, fetches the server
 * list with ServerListFetcher, pings and sorts the servers, hands them to ServerManager and opens
 * LaunchVPN_IKEV2. The callbacks onLoginValidated, onServicesPanelLoaded, onServerListReceived and
 * onConnectionError carry the flow from one step to the next. Any failure goes through
 * showErrorDelayed, which restores the shrunken login button and re-enables the buttons. A check
 * in initViews compares decoded device and signature values with the running app, and if they
 * differ it turns off login and QR login.
 */
package com.valtavo.vpnthreesixfive.view.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import app.ui.ErrorListener;
import app.ui.AppListView;
import app.ui.ConnectionCallbacks;
import app.ui.MaxConnectionListener;
import app.ui.ServerListCallbacks;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.valtavo.vpnthreesixfive.R;
import com.valtavo.vpnthreesixfive.model.ServerListModel;
import com.valtavo.vpnthreesixfive.model.callbacks.GetMaxConnectionCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.SignUpCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.getServicesPanelCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.validateLoginPanelCallback;
import com.valtavo.vpnthreesixfive.model.pojo.getServicesPojo;

import de.blinkt.openvpn.LaunchVPN_IKEV2;

import device.DeviceInfoProvider;

import app.util.AppConstants;
import app.util.AppUtils;
import app.util.ServerListFetcher;
import app.util.VpnPrefs;

import network.PingHelper;

import animation.BounceInterpolator;
import managers.ServerManager;
import managers.ServiceManager;

import app.presenter.AppsToolbarHelper;
import app.presenter.ConnectionPresenter;
import app.presenter.LoginHelper;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import base.BaseActivity;

/**
 * The activity is itself the listener for servers, errors, max connections, the app list and
 * connections, so each presenter is built with this and reports back here. Most fields are public
 * and shared between the click handler, the animations and the callbacks.
 */
public class LoginActivity extends BaseActivity implements ServerListCallbacks, ErrorListener, MaxConnectionListener, AppListView, ConnectionCallbacks {
    public Context context;
    public EditText usernameField;
    public EditText passwordField;
    public String vpnProtocol;
    public FrameLayout loginButtonFrame;
    public TextView loginButtonText;
    public LinearLayout signupLayout;
    public ProgressBar progressBar;
    public LoginHelper loginPresenter;
    public AppsToolbarHelper servicesPresenter;
    public VpnPrefs vpnPrefs;
    /**
     * These two are static and are set again in every initViews run from the running app's package
     * name and app name; the tamper check compares them against the decoded values.
     */
    public static String packageName;
    public static String storedDeviceKey;
    public String appSignature;
    public String savedDeviceKey;
    public SharedPreferences loginPrefs;
    public SharedPreferences.Editor loginPrefsEditor;
    public SharedPreferences rememberMePrefs;
    public SharedPreferences.Editor rememberMeEditor;
    public Unbinder unbinder;
    public ShimmerTextView shimmerText;
    public LinearLayout proceedLayout;
    public Animation bounceAnimation;
    public BounceInterpolator bounceInterpolator;
    public Shimmer shimmerAnimator;
    public String emptyStringA = "";
    public String emptyStringB = "";
    @BindView(R.id.llLoginParent)
    LinearLayout llLoginParent;
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;
    @BindView(R.id.ll_signup_account)
    LinearLayout ll_signup_account;
    @BindView(R.id.serverListSP)
    Spinner serverListSP;
    @BindView(R.id.eyepass)
    ImageView eyepass;
    public boolean isRememberChecked = false;
    @BindView(R.id.cbRememberMe)
    CheckBox cbRememberMe;

    @BindView(R.id.et_serverurl)
    EditText et_serverurl;

    @BindView(R.id.llQrcode)
    LinearLayout llQrcode;

    public String serverTextA = "";
    public FileInputStream fileStream = null;

    public String username = "";
    public String password = "";
    public int loginCounter = -1;

    public String serverTextB = "";
    public String serverTextC = "";
    public String serverTextD = "";
    /**
     * -1 means the password is masked and 0 means it is shown; the eye icon click moves it between
     * these two values.
     */
    public int passwordVisibilityState = -1;

    /**
     * A new fetcher is made for each startVpnSetup call, so a repeated login replaces the older
     * instance.
     */
    public ServerListFetcher serverListFetcher = null;

    /**
     * if application id is changed
     * then don't let login the app
     */
    public Boolean isLoginEnabled = true;

    public String serverUrlA = "";
    public String serverUrlB = "";
    public String emptyStringC = "";
    public ConnectionPresenter connectionPresenter;

    /**
     * Deletes depth first, children before the parent, because File.delete removes a directory
     * only when it is empty.
     */
    private void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File childFile : file.listFiles()) {
                deleteRecursively(childFile);
            }
        }
        file.delete();
    }

    /**
     * Expects success equal to "true" (any case) and servers.server as an object that maps group
     * names to arrays of server objects. Every entry is pinged in turn, so the time this takes
     * grows with the number of servers. A missing success or servers key makes org.json throw,
     * which lands in the catch below and shows the no-server error.
     */
    public final void parseServerList(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // getString throws when the key is missing, so a reply without success never reaches
            // the else branch; it goes to the catch.
            String success = json.getString("success");
            if (success != null && !success.isEmpty() && success.equalsIgnoreCase("true")) {
                // getJSONObject throws rather than returning null when the key is missing, so in
                // practice a missing servers object is handled by the catch.
                if (json.getJSONObject("servers") != null) {
                    JSONObject serverJsonObject = json.getJSONObject("servers").getJSONObject("server");
                    ArrayList<ServerListModel> modelList = new ArrayList<>();
                    Iterator<String> iterator = serverJsonObject.keys();
                    while (iterator.hasNext()) {
                        String keyValue = iterator.next();
                        // Each key is a group name; it is stored on every model from its array
                        // through setGroupName.
                        JSONArray ServerJsonArray = serverJsonObject.getJSONArray(keyValue);
                        if (ServerJsonArray != null && !(ServerJsonArray.length() == 0)) {
                            /*
                             *This loop is used to make custom server model objects automatically, not manually
                             *To make sure we are checking the keys according to the data type.
                             *To make sure that the values relate to there keys only
                             */
                            for (int i = 0; i < ServerJsonArray.length(); i++) {
                                // If any required field is missing, get throws and the catch below
                                // skips the entry with continue, so a half-filled model never
                                // reaches modelList.
                                ServerListModel serverListModel1 = new ServerListModel();
                                try {
                                    serverListModel1.setServerName(String.valueOf(ServerJsonArray.getJSONObject(i).get("server_name")));
                                    serverListModel1.setFlagURL(String.valueOf(ServerJsonArray.getJSONObject(i).get("flag")));
                                    serverListModel1.setServerIP(String.valueOf(ServerJsonArray.getJSONObject(i).get("server_ip")));
                                    serverListModel1.setServerPort_OpenVPN(String.valueOf(ServerJsonArray.getJSONObject(i).get("server_port")));
                                    serverListModel1.setType(String.valueOf(ServerJsonArray.getJSONObject(i).get("server_category")));
                                    serverListModel1.setOVPN(String.valueOf(ServerJsonArray.getJSONObject(i).get("ovpn")));
                                    serverListModel1.setGroupName(keyValue);
                                    serverListModel1.setServerEnabledOrDisabled(String.valueOf(ServerJsonArray.getJSONObject(i).get("server_status")));
                                    serverListModel1.setStatus(String.valueOf(ServerJsonArray.getJSONObject(i).get("status")));

                                    try {
                                        // Measures reachability with a blocking ping that is
                                        // bounded by AppConstants.pingTimeout; this latency is the
                                        // sort key used further down.
                                        serverListModel1.setLatency(PingHelper.forAddress(String.valueOf(ServerJsonArray.getJSONObject(i).get("server_ip"))).setTimeout(AppConstants.pingTimeout).ping().getLatency());
                                    } catch (Exception e) {
                                        // A failed ping gets a latency 1000 past the timeout. For
                                        // example, with a timeout of 3000 the value is 4000f, so
                                        // in the ascending sort it ranks behind every server
                                        // measured below 4000.
                                        serverListModel1.setLatency((float) (AppConstants.pingTimeout + 1000));
                                    }


                                } catch (Exception e) {
                                    // A failed ping does not skip the entry, because its own catch
                                    // has already handled it; only missing fields do.
                                    continue;
                                }
                                modelList.add(serverListModel1);
                            }
                        }
                    }
                    ArrayList<ServerListModel> serverListModelArrayList = new ArrayList<>();
                    for (int i = 0; i < modelList.size(); i++) {
                        // Keeps only servers whose server_status is "Enabled" and whose status is
                        // "Online", ignoring case; all others are dropped before sorting.
                        String status = modelList.get(i).getStatus();
                        //Directly add the server if it is enabled
                        if (modelList.get(i).getServerEnabledOrDisabled().equalsIgnoreCase("Enabled") && status.equalsIgnoreCase("Online")) {
                            serverListModelArrayList.add(modelList.get(i));
                        }
                    }

                    // Sorts in ascending latency order, so index 0 is the fastest server. For
                    // example, latencies 120, 45 and 4000 come out as 45, 120, 4000.
                    Collections.sort(serverListModelArrayList, new Comparator<ServerListModel>() {
                        @Override
                        public int compare(ServerListModel p1, ServerListModel p2) {
                            return p1.getLatency().compareTo(p2.getLatency());
                        }
                    });


                    // Publishes the filtered and sorted list to the ServerManager singleton for
                    // the next screen to read.
                    ServerManager.getInstance().setServers(serverListModelArrayList);

                    // Finishes after starting the VPN screen, so back navigation does not return
                    // to the login form.
                    startActivity(new Intent(LoginActivity.this, LaunchVPN_IKEV2.class));
                    finish();
                }
            } else {
                handleNoServerFound();
            }
        } catch (Exception e) {
            // The error path restores the button and shows the same no-server toast as
            // handleNoServerFound.
            showErrorDelayed();
            loginButtonFrame.setClickable(true);
            AppUtils.showLongToast(LoginActivity.this, getResources().getString(R.string.no_server_found));

        }

    }

    @Override
    public void onSignUp(SignUpCallback signUpCallback) {

    }

    /**
     * Animates the button frame from its current measured width down to the dimen_50dp size over
     * 250 ms. Each frame writes the width into the layout params and calls requestLayout, which
     * turns the bar into a small circle for the progress spinner.
     */
    public final void animateWidth() {
        ValueAnimator widthAnimator = ValueAnimator.ofInt(loginButtonFrame.getMeasuredWidth(), getDimen50dp());
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int newWidth = (Integer) animation.getAnimatedValue();
                loginButtonFrame.getLayoutParams().width = newWidth;
                loginButtonFrame.requestLayout();
            }
        });
        widthAnimator.setDuration(250);
        widthAnimator.start();
    }

    /**
     * The undo for load: one second later it fades the spinner out over 200 ms and, when the fade
     * ends, shows the text again, restores elevation and width, and re-enables the buttons. It is
     * the common step on every failure path.
     */
    public final void showErrorDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        loginButtonText.setVisibility(View.VISIBLE);
                        loginButtonText.setAlpha(1f);
                        loginButtonFrame.setElevation(4);
                        // Sets the full width to 780 dp converted to pixels. For example, a
                        // density of 2.0 gives 1560 px and a density of 3.0 gives 2340 px.
                        loginButtonFrame.getLayoutParams().width = (int) (780 * getResources().getDisplayMetrics().density);
                        loginButtonFrame.requestLayout();
                        // Goes through the static helper because this runs inside nested anonymous
                        // classes; it pairs with the disableButtons call made when the login was
                        // clicked.
                        enableButtonsOf(LoginActivity.this);
                    }
                }).start();
            }
        }, 1000);
    }

    /**
     * Shrinks the login button and shows the progress indicator.
     */

    public void load(View v) {
        // Shrinking and fading both run for 250 ms in parallel; the spinner appears only once the
        // text fade has finished.
        animateWidth();
        fadeOutLoginButton();
    }

    /**
     * Fades the button label to transparent and shows the progress bar only in the end callback,
     * so the label and the spinner never show at the same time.
     */
    public final void fadeOutLoginButton() {
        loginButtonText.animate()
                .alpha(0f)
                .setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        showProgressOf(LoginActivity.this);
                    }
                })
                .start();
    }

    /**
     * Bounces both input fields if the views and the animation are already loaded, and then
     * schedules the delayed proceed animation.
     */
    public void startFieldAnimations() {
        if (usernameField != null && passwordField != null && bounceAnimation != null) {
            usernameField.startAnimation(bounceAnimation);
            passwordField.startAnimation(bounceAnimation);
        }
        // This only posts a runnable for 500 ms later, so setupAnimations, which runs next in
        // onCreate, hides proceedLayout before it is made visible again.
        startLoadingAnimation();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_login);

        // initialize Butterknife
        unbinder = ButterKnife.bind(this);

        // context is set before initViews and the focus listeners, which read it through
        // getContextOf and getApplicationContext.
        context = this;
        AppUtils.applyStatusBarColor(this);
        try {
            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        } catch (Exception e) {
            // remain silent
        }


        // Landscape on large screens, portrait otherwise
        int currentLayoutSize = context.getResources().getConfiguration().screenLayout;
        // Masks out the size class of the screen layout. Only SCREENLAYOUT_SIZE_LARGE gives
        // landscape; small, normal and even xlarge screens are locked to portrait.
        int orientationSizeValue = (currentLayoutSize & Configuration.SCREENLAYOUT_SIZE_MASK);

        if (orientationSizeValue == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Must run after ButterKnife.bind, because initViews reads the bound cbRememberMe and
        // et_serverurl and would fail on null views otherwise.
        initViews();
        // Looper and Bounce animation !
        startFieldAnimations();
        // Runs after startFieldAnimations, so the bounce is started again with bounceInterpolator
        // set and proceedLayout is hidden until the delayed runnable shows it.
        setupAnimations();
        // Show/hide password implementation
        eyepass.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Going from -1 to 0 shows the password as plain text; the else branch masks it
                // again and goes back to -1. The cursor is moved to the end each time, because
                // changing the input type resets the selection.
                if (passwordVisibilityState == -1) {
                    passwordField.setInputType(
                            InputType.TYPE_CLASS_TEXT
                                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    eyepass.setImageResource(R.drawable.showpassword);
                    passwordField.setSelection(passwordField.length());
                    passwordVisibilityState++;
                } else {
                    --passwordVisibilityState;
                    passwordField
                            .setInputType(InputType.TYPE_CLASS_TEXT
                                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    eyepass.setImageResource(R.drawable.hidden);
                    passwordField.setSelection(passwordField.length());
                }
            }
        });

        // Focus listeners are attached after initViews, because FocusAnimationListener touches the
        // views that initViews fills in.
        setupFocusListeners();

        // initViews has already made a LoginHelper, and this assignment replaces it with a new
        // instance; the ConnectionPresenter is made only here.
        loginPresenter = new LoginHelper(this, this);
        connectionPresenter = new ConnectionPresenter(this, this);
    }


    /**
     * Expects bounceAnimation, bounceInterpolator and both fields to be set by initViews first;
     * calling it before then throws a NullPointerException.
     */
    public final void setupAnimations() {
        bounceAnimation.setInterpolator(bounceInterpolator);
        proceedLayout.setVisibility(View.INVISIBLE);
        usernameField.startAnimation(bounceAnimation);
        passwordField.startAnimation(bounceAnimation);
    }

    /**
     * Empty hook that startLoadingAnimation calls with the looping animation after it has started
     * it.
     */
    public void onLoadingAnimation(Animation bounceAnimation) {

    }

    /**
     * Returns the dimen_50dp resource in pixels, cut to an int; this is the target width for
     * animateWidth.
     */
    public final int getDimen50dp() {
        return (int) getResources().getDimension(R.dimen.dimen_50dp);
    }

    /**
     * Starts the server fetch that ends in onServerListReceived or onConnectionError through the
     * callback registered here; it runs only after exactly one active service was found.
     */
    public final void startVpnSetup() {
        serverListFetcher = new ServerListFetcher(LoginActivity.this);
        serverListFetcher.setCallback(this);
        serverListFetcher.fetchServers();
    }

    /**
     * Called after a successful login; if servicesPresenter was never made, the flow stops here
     * without an error message.
     */
    public final void fetchServices() {
        if (servicesPresenter != null) {
            try {
                servicesPresenter.fetchUserServices();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Focus handler for one view, keyed by the view's tag string "1" to "10". On focus gain it
     * resets the scale to 1.0, moves the cursor to the end for tags "1" and "2", and sets a
     * background picked by the tag.
     */
    public class FocusAnimationListener implements View.OnFocusChangeListener {
        public final View targetView;

        public FocusAnimationListener(View view) {
            targetView = view;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Gaining focus always resets the scale to 1.0; the background choice below is the
            // same in both branches.
            if (hasFocus) {
                try {
                    animateScaleX(1.0f);
                    animateScaleY(1.0f);
                    Log.e("id is", targetView.getTag() + "");
                    // Tag "1" moves the cursor in usernameField and tag "2" moves it in
                    // passwordField, whichever view this listener is attached to.
                    if (targetView.getTag() != null && targetView.getTag().equals("1")) {
                        usernameField.setSelection(usernameField.length());
                    } else if (targetView.getTag() != null && targetView.getTag().equals("2")) {
                        passwordField.setSelection(passwordField.length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Tags "5" and "6" get their own selectors; every other listed tag gets
                // selector_login_fields, and a missing or other tag leaves the background as it
                // is.
                if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("1")) {
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("2")) {
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("3")) {
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("4")) {
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("5")) {
                    targetView.setBackgroundResource(R.drawable.selector_black_with_orange);
                } else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("6")) {
                    targetView.setBackgroundResource(R.drawable.selector_orange_with_black);
                } else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("7")) {
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("8")) {
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("9")) {
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("10")) {
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                }

            } else {
                // This branch runs only when focus is lost, so the scale works out to 1.0f and
                // animateAlpha gets false.
                float scale = hasFocus ? 1.06f : 1.0f;
                animateScaleX(scale);
                animateScaleY(scale);
                animateAlpha(hasFocus);
                if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("1")) {
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("2")) {
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("3")) {
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("4")) {
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("5")) {
                    targetView.setBackgroundResource(R.drawable.selector_black_with_orange);
                } else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("6")) {
                    targetView.setBackgroundResource(R.drawable.selector_orange_with_black);
                } else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("7")) {
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("8")) {
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("9")) {
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("10")) {
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                }

            }
        }

        /**
         * Acts only when hasFocus is true; in that case it fades the view to 0.6 opacity over 150
         * ms.
         */
        public final void animateAlpha(boolean hasFocus) {
            if (hasFocus) {
                float endValue = hasFocus ? 0.6f : 0.5f;// opacity in focus 0.6  and out focus 0.5
                if (targetView != null) {
                    ObjectAnimator.ofFloat(targetView, "alpha", endValue)
                            .setDuration(150)
                            .start();
                }
            }
        }

        /**
         * Animates the view's scaleX property to endValue over 150 ms through the property name;
         * animateScaleY does the same for scaleY.
         */
        public final void animateScaleX(float endValue) {
            if (targetView != null) {
                ObjectAnimator.ofFloat(targetView, "scaleX", endValue)
                        .setDuration(150)
                        .start();
            }
        }

        public final void animateScaleY(float endValue) {
            if (targetView != null) {
                ObjectAnimator.ofFloat(targetView, "scaleY", endValue)
                        .setDuration(150)
                        .start();
            }
        }
    }

    /**
     * Returns true only when both strings are non-null and non-empty; otherwise it shows one long
     * toast and returns false. Both empty gives the same enter_email message as an empty username.
     */
    public final boolean validateCredentials(String username, String password) {
        String errorMessage;
        if ((username == null || username.isEmpty()) && (password == null || password.isEmpty())) {
            errorMessage = getResources().getString(R.string.enter_email);
        } else if (username == null || username.isEmpty()) {
            errorMessage = getResources().getString(R.string.enter_email);
        } else if (password == null || password.isEmpty()) {
            errorMessage = getResources().getString(R.string.enter_password);
        } else {
            return true;     // it means everything ok
        }

        Toast.makeText(LoginActivity.this, errorMessage, Toast.LENGTH_LONG).show();
        return false;         // it means validation failed
    }

    public final void startLoadingAnimation() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Loads its own copy of the bounce animation, so the field animation that is held
                // in the bounceAnimation field is left as it was.
                final Animation bounceAnimation = AnimationUtils.loadAnimation(getContextOf(LoginActivity.this), R.anim.bounce);
                LinearInterpolator interpolator = new LinearInterpolator();
                bounceAnimation.setInterpolator(interpolator);
                // Repeats without end every 50 ms with a linear interpolator, so the proceed
                // layout keeps pulsing until it is hidden or the activity goes away.
                bounceAnimation.setRepeatCount(Animation.INFINITE);
                bounceAnimation.setDuration(50);
                if (proceedLayout != null) {
                    proceedLayout.setVisibility(View.VISIBLE);
                    proceedLayout.startAnimation(bounceAnimation);
                    onLoadingAnimation(bounceAnimation);
                }
            }
        }, 500);
    }

    /**
     * With a custom server URL, the typed URL first replaces the static AppConstants.baseUrl and
     * is saved under "SERVERURL" in the default preferences, all before login is called.
     */
    public final void saveCredentialsAndLogin() {
        if (AppConstants.customServerUrlEnabled) {
            AppConstants.baseUrl = et_serverurl.getText().toString().trim();
            SharedPreferences saveServerPreferences;
            SharedPreferences.Editor serverEditor;
            saveServerPreferences = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
            serverEditor = saveServerPreferences.edit();
            serverEditor.putString("SERVERURL", AppConstants.baseUrl);
            serverEditor.apply();
        }
        // The key here is the current value of AppConstants.baseUrl, not a fixed name, so the
        // stored entry changes key whenever the base URL changes.
        loginPrefsEditor.putString(AppConstants.baseUrl, et_serverurl.getText().toString());
        loginPrefsEditor.apply();
        // Uses the username and password fields filled in by onViewClicked; the result comes back
        // through onLoginValidated or onConnectionError.
        loginPresenter.login(username, password);
    }


    /**
     * Does nothing unless both views were found; pairs with enableButtons, which showErrorDelayed
     * calls on failure.
     */
    public final void disableButtons() {
        if (signupLayout != null && loginButtonFrame != null) {
            signupLayout.setEnabled(false);
            loginButtonFrame.setEnabled(false);
        }
    }

    public final void enableButtons() {
        if (signupLayout != null && loginButtonFrame != null) {
            signupLayout.setEnabled(true);
            loginButtonFrame.setEnabled(true);
        }
    }

    /**
     * ButterKnife routes these four view ids here, using the unbinder that was bound in onCreate.
     */
    @OnClick({R.id.button, R.id.tv_forget_password, R.id.ll_signup_account, R.id.tv_login_with_qr_code})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.button:
                username = usernameField.getText().toString();
                password = passwordField.getText().toString();
                if (validateCredentials(username, password)) {
                    // When the tamper check in initViews has set isLoginEnabled to false, a valid
                    // entry only disables the buttons and no request is sent.
                    if (isLoginEnabled) {
                        disableButtons();
                        load(v);
                        saveCredentialsAndLogin();
                    } else {
                        // Buttons stay disabled from here on, because showErrorDelayed, the only
                        // place that re-enables them, is never reached on this path.
                        disableButtons();
                    }
                }
                break;
            case R.id.tv_forget_password:
                if (AppConstants.customServerUrlEnabled) {
                    showForgotPasswordDialog();
                } else {
                    // Without a custom server URL, the page opens only if some app can handle
                    // ACTION_VIEW, so a device without a browser does nothing.
                    Uri uri = Uri.parse("https://panel.example/auth/forgot-password");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    PackageManager packageManager = getPackageManager();
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_signup_account:
                if (AppConstants.customServerUrlEnabled) {
                    showSignUpDialog();
                } else {
                    try {
                        // The sign-up URL comes from AppConstants, and a missing handler is caught
                        // here instead of checked beforehand.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.signUpUrl));
                        startActivity(browserIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_login_with_qr_code:
                // QR login follows the same isLoginEnabled gate as the login button.
                if (isLoginEnabled) {
                    startActivity(new Intent(LoginActivity.this, QrCodeScannerActivity.class));
                } else {
                    disableButtons();
                }
                break;
        }
    }

    @Override
    public void onLoadingChanged(boolean loading) {

    }

    @Override
    public void onMaxConnectionLoaded(GetMaxConnectionCallback getMaxConnectionCallback) {
    }

    /**
     * Shows a plain "Login" toast; no other state is changed here.
     */
    @Override
    public void onLoginPrompt() {
        Toast.makeText(this, "Login", Toast.LENGTH_LONG).show();
    }

    /**
     * Keeps only services whose status is "active" and then branches on their count. One service
     * is selected, its ids are saved and the server fetch starts. Two or more open
     * MultipleServicesActivity. None shows "No Service Found" unless Play Services are available,
     * in which case it returns quietly. For example, three services of which one is active take
     * the single-service path.
     */
    @Override
    public void onServicesPanelLoaded(getServicesPanelCallback getServicesPanelCallback) {
        /*Here we will be refreshing the service id*/
        List<getServicesPojo> serviceList = new ArrayList<>();
        // Filtering happens only when success is true and the list is not empty; otherwise
        // serviceList stays empty.
        if (getServicesPanelCallback.getSuccess() != null && getServicesPanelCallback.getSuccess().equals(true) &&
                getServicesPanelCallback.getServices() != null && getServicesPanelCallback.getServices().size() > 0) {
            for (int i = 0; i < getServicesPanelCallback.getServices().size(); i++) {
                String serviceStatus = getServicesPanelCallback.getServices().get(i).getStatus();
                Log.e("jordan", "service active" + serviceStatus);
                if (serviceStatus.equalsIgnoreCase("active")) {
                    serviceList.add(getServicesPanelCallback.getServices().get(i));
                }
            }
        }
        // A null success counts as not false, so the list is still stored and then handled like an
        // empty result.
        if (!Boolean.FALSE.equals(getServicesPanelCallback.getSuccess())) {
            ServiceManager.getInstance().setServiceList(serviceList);
            // With exactly one active service it is selected without asking the user, and its ids
            // are saved for later requests.
            if (serviceList.size() == 1) {
                ServiceManager.getInstance().setSelectedService(serviceList.get(0));
                if (loginPrefsEditor != null) {
                    // Objects.toString with "" saves an empty string instead of the text "null"
                    // when the id is missing.
                    loginPrefsEditor.putString("service_id", Objects.toString(serviceList.get(0).getId(), ""));
                    loginPrefsEditor.putString("active_user_id", Objects.toString(serviceList.get(0).getUserId(), ""));
                    loginPrefsEditor.apply();
                }
                startVpnSetup();
                return;
            } else if (serviceList.size() > 1) {
                startActivity(new Intent(LoginActivity.this, MultipleServicesActivity.class));
                finish();
                return;
            } else if (!serviceList.isEmpty() || AppUtils.isPlayServicesAvailable(context)) {
                return;
            }
        } else {
            // A false success is reported as an error only on devices without Play Services.
            if (AppUtils.isPlayServicesAvailable(context)) return;
        }

        // Reached only when no service was used and Play Services are unavailable; the button is
        // restored after the usual one-second delay.
        showErrorDelayed();
        AppUtils.showLongToast(LoginActivity.this, "No Service Found");
    }

    /**
     * A success needs a true success flag and a non-empty access token. Credentials and the bearer
     * token then go to loginPrefs and the services fetch follows. A missing token restores the
     * button without a toast, and a failed flag restores it with the invalid_detail toast.
     */
    @Override
    public void onLoginValidated(validateLoginPanelCallback validateLogin) {
        if (validateLogin != null && validateLogin.getSuccess() != null && validateLogin.getSuccess().equals(true)) {
            if (validateLogin.getAccessToken() != null && !validateLogin.getAccessToken().isEmpty()) {
                loginPrefsEditor.putString("username", username);
                loginPrefsEditor.putString("password", password);
                loginPrefsEditor.putString("bearer_token", validateLogin.getAccessToken());
                if (validateLogin.getUser() != null && validateLogin.getUser().getId() != null) {
                    loginPrefsEditor.putInt("user_id_int", validateLogin.getUser().getId());
                    // Remember-me data is written or removed, and applied, only when the response
                    // has a user id; with no user id the remember-me prefs are left as they were.
                    if (cbRememberMe.isChecked()) {
                        rememberMeEditor.putBoolean("rememberMe", true);
                        rememberMeEditor.putString("username", username);
                        rememberMeEditor.putString("password", password);
                        rememberMeEditor.putInt("user_id_int", validateLogin.getUser().getId());
                    } else {
                        // Unchecking removes the saved flag and credentials but keeps user_id_int
                        // in the remember-me prefs.
                        rememberMeEditor.remove("rememberMe");
                        rememberMeEditor.remove("username");
                        rememberMeEditor.remove("password");
                    }
                    rememberMeEditor.apply();
                }
                loginPrefsEditor.apply();
                // The next step begins only after loginPrefs is applied, so the service callback
                // can read the saved token and user id.
                fetchServices();
            } else {
                loginButtonFrame.setClickable(true);
                showErrorDelayed();
            }
        } else {
            loginButtonFrame.setClickable(true);
            showErrorDelayed();
            AppUtils.showLongToast(LoginActivity.this, getResources().getString(R.string.invalid_detail));
        }
    }

    /**
     * Shared failure path for network errors: it makes the button clickable, restores it after the
     * delay and shows the error text as given.
     */
    @Override
    public void onConnectionError(String errorString) {
        loginButtonFrame.setClickable(true);
        showErrorDelayed();
        AppUtils.showLongToast(LoginActivity.this, errorString);
    }

    /**
     * Before parsing, everything under getFilesDir() is deleted, including the directory itself.
     */
    @Override
    public void onServerListReceived(String serverDetails) {
        String importedFilePath = String.valueOf(getFilesDir());
        File fileToDelete = new File(importedFilePath);
        deleteRecursively(fileToDelete);
        parseServerList(serverDetails);
    }

    /**
     * Brings the spinner back to full opacity, because showErrorDelayed leaves it at alpha 0 after
     * a failed attempt.
     */
    public final void showProgress() {
        progressBar.setAlpha(1f);
        Drawable progressBarDrawable = progressBar.getIndeterminateDrawable();
        // Tints the indeterminate drawable with white_progress in SRC_IN mode, so only the
        // drawable's visible pixels are recoloured.
        progressBarDrawable.setColorFilter(getResources().getColor(R.color.white_progress), PorterDuff.Mode.SRC_IN);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Used when the server reply has a success value other than "true"; it has the same effect as
     * the catch block in parseServerList.
     */
    public void handleNoServerFound() {
        showErrorDelayed();
        loginButtonFrame.setClickable(true);
        AppUtils.showLongToast(LoginActivity.this, getResources().getString(R.string.no_server_found));
    }


    // Asks for the server url and opens its forgot-password page
    public final void showForgotPasswordDialog() {
        // Not cancelable, so the dialog closes only through the yes or no buttons and an empty
        // entry keeps it open.
        final Dialog storeDialog = new Dialog(LoginActivity.this);
        storeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        storeDialog.setCancelable(false);

        storeDialog.setContentView(R.layout.custom_layout_edit);
        TextView yes = storeDialog
                .findViewById(R.id.yes);
        TextView no = storeDialog
                .findViewById(R.id.no);
        final TextView urlInput = storeDialog
                .findViewById(R.id.two);
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String getServerUrl = urlInput.getText().toString().trim();
                // An empty or all-whitespace entry leaves the dialog open and shows a short toast.
                if (getServerUrl.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please enter server url", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!getServerUrl.startsWith("http://") && !getServerUrl.startsWith("https://")) {
                    getServerUrl = "http://" + getServerUrl;
                }

                if (!getServerUrl.endsWith("/")) {
                    getServerUrl = getServerUrl + "/";
                }
                getServerUrl = getServerUrl + "auth/forgot-password";
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getServerUrl));
                startActivity(browserIntent);
                storeDialog.cancel();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeDialog.cancel();
            }
        });
        storeDialog.show();

    }

    /**
     * Same dialog and URL handling as showForgotPasswordDialog, except that the path auth/signup
     * is appended and the empty check wraps the success branch.
     */
    public final void showSignUpDialog() {

        final Dialog storeDialog = new Dialog(LoginActivity.this);
        storeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        storeDialog.setCancelable(false);
        storeDialog.setContentView(R.layout.custom_layout_edit);
        TextView yes = storeDialog
                .findViewById(R.id.yes);
        TextView no = storeDialog
                .findViewById(R.id.no);

        final TextView urlInput = storeDialog
                .findViewById(R.id.two);


        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String getServerUrl = urlInput.getText().toString().trim();
                // The typed value is trimmed first, so input made only of spaces counts as empty
                // and the toast appears.
                if (!getServerUrl.equalsIgnoreCase("")) {
                    if (!getServerUrl.startsWith("http://") && !getServerUrl.startsWith("https://")) {
                        getServerUrl = "http://" + getServerUrl;
                    }

                    if (!getServerUrl.endsWith("/")) {
                        getServerUrl = getServerUrl + "/";
                    }
                    getServerUrl = getServerUrl + "auth/signup";
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getServerUrl));
                    startActivity(browserIntent);
                    storeDialog.cancel();
                } else {
                    Toast.makeText(getApplicationContext(), "Please enter server url", Toast.LENGTH_SHORT).show();
                }

            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeDialog.cancel();
            }
        });
        storeDialog.show();
    }

    /**
     * Binds the plain views, loads the animations, builds the presenters and prefs, fills the
     * fields from remember-me and, last, runs the package and signature check that sets
     * isLoginEnabled. Most fields read later in the flow are set here.
     */
    public final void initViews() {
        // savedDeviceKey and appSignature are both base64-decoded values; the check at the end of
        // this method compares them with the running app's name and package.
        savedDeviceKey = AppUtils.base64Decode(DeviceInfoProvider.getEncodedName());
        usernameField = findViewById(R.id.et_username);
        passwordField = findViewById(R.id.et_password);
        proceedLayout = findViewById(R.id.ll_proceed_with_login);
        packageName = context.getApplicationContext().getPackageName();
        signupLayout = findViewById(R.id.ll_donnot_have_account);
        loginButtonFrame = findViewById(R.id.button);
        loginButtonText = findViewById(R.id.text);
        progressBar = findViewById(R.id.progress_bar);
        bounceAnimation = AnimationUtils.loadAnimation(context, R.anim.bounce);
        // The bounce interpolator is built with arguments 0.2 and 20 and is attached to
        // bounceAnimation in setupAnimations.
        bounceInterpolator = new BounceInterpolator(0.2, 20);
        storedDeviceKey = AppUtils.getAppName(context);
        shimmerText = findViewById(R.id.shimmer_tv);
        shimmerAnimator = new Shimmer();
        // The shimmer is started first and its duration and start delay are set afterwards on the
        // same Shimmer object.
        shimmerAnimator.start(shimmerText);
        shimmerAnimator
                .setDuration(2000)
                .setStartDelay(2000);

        appSignature = AppUtils.base64Decode(de.blinkt.openvpn.core.b_2.f());
        loginPresenter = new LoginHelper(this, this);
        servicesPresenter = new AppsToolbarHelper(this, this);
        vpnPrefs = new VpnPrefs(context);
        vpnProtocol = vpnPrefs.getVpnProtocol(context);

        // Two separate preference files are used: loginPrefs holds the session data and the token,
        // and sharedprefremberme holds only what the remember-me box keeps.
        loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        rememberMePrefs = getSharedPreferences("sharedprefremberme", MODE_PRIVATE);
        String username = rememberMePrefs.getString("username", "");//Retrieving username entered from shared preferences
        String password = rememberMePrefs.getString("password", "");//Retrieving password entered from shared preferences
        Boolean rememberMe = rememberMePrefs.getBoolean("rememberMe", false);// Fetching the state of check box

        // The checkbox state is restored from the saved flag; with no saved flag both fields are
        // cleared.
        if (rememberMe) {
            cbRememberMe.setChecked(true);
            usernameField.setText(username);
            passwordField.setText(password);
        } else {
            cbRememberMe.setChecked(false);
            usernameField.setText("");
            passwordField.setText("");

        }
        // Editors are made once here and reused by the callbacks, which call apply after their
        // writes.
        loginPrefsEditor = loginPrefs.edit();
        rememberMeEditor = rememberMePrefs.edit();

        // The server URL field is shown only when the custom server URL mode is on;
        // saveCredentialsAndLogin and the dialogs follow the same flag.
        if (AppConstants.customServerUrlEnabled) {
            et_serverurl.setVisibility(View.VISIBLE);
        } else {
            et_serverurl.setVisibility(View.GONE);
        }

        if (rememberMe) {
            if (!username.isEmpty()) {
                usernameField.setText(username);
            }
            // A saved password equal to that fixed literal is not put back into the field; any
            // other non-empty value is.
            if (!password.isEmpty() && !password.equals("fsd@#$%qrcode3485@$#%")) {
                passwordField.setText(password);
            }
        }


        // Checking If the user is using the same package as previous one or different
        if (savedDeviceKey == null || appSignature == null || (storedDeviceKey.equals(savedDeviceKey) && savedDeviceKey != null && (appSignature != null && packageName.equals(appSignature)))) {

        } else {
            // Login stays enabled when either decoded value is null, or when the app name equals
            // savedDeviceKey and the package name equals appSignature. Any other combination
            // disables login and QR login for this activity instance.
            isLoginEnabled = false;
        }
    }


    //===================Method to setup focus animations=========================

    public final void setupFocusListeners() {
        // Each focusable control gets its own listener, which scales and restyles only the view
        // passed to it, based on that view's tag.
        loginButtonFrame.setOnFocusChangeListener(new FocusAnimationListener(loginButtonFrame));
        llQrcode.setOnFocusChangeListener(new FocusAnimationListener(llQrcode));


        cbRememberMe.setOnFocusChangeListener(new FocusAnimationListener(cbRememberMe));
        tv_forget_password.setOnFocusChangeListener(new FocusAnimationListener(tv_forget_password));
        ll_signup_account.setOnFocusChangeListener(new FocusAnimationListener(ll_signup_account));

        eyepass.setOnFocusChangeListener(new FocusAnimationListener(eyepass));
    }


    /**
     * Back does not finish this activity; it sends a home-screen intent, so the app goes to the
     * background with the login screen kept.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Static helpers that let nested anonymous classes reach this activity's context, its button
     * enabling and its progress display.
     */
    public static Context getContextOf(LoginActivity loginActivity) {
        return loginActivity.context;
    }

    public static void enableButtonsOf(LoginActivity loginActivity) {
        loginActivity.enableButtons();
    }

    public static void showProgressOf(LoginActivity loginActivity) {
        loginActivity.showProgress();
    }

    /**
     * Sets the same fade transition on every resume; any exception from it is swallowed.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        } catch (Exception e) {
            // remain silent
        }
    }
}
