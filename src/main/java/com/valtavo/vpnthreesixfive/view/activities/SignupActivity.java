/*
 * Runs a sign-up screen that collects an email, a password and its confirmation, and sends the
 * first two through LoginHelper. onCreate binds views, lets initViews gather widgets, preferences
 * and presenters, then starts the field animations and wires the eye icons and focus effects. A
 * press on the main button trims the three fields and checks them with validateInputs; if
 * rememberMeEnabled holds, it saves the server URL, shrinks the button into a spinner and calls
 * submitSignup. The answer comes back through onSignUp or onConnectionError, which either open
 * LoginActivity or restore the button after a one-second delay so the user can try again.
 */
package com.valtavo.vpnthreesixfive.view.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.ConnectionCallbacks;
import app.ui.AppListView;
import app.ui.ErrorListener;
import app.ui.MaxConnectionListener;
import app.ui.ServerListCallbacks;

import app.util.AppConstants;
import app.util.AppUtils;
import app.util.ServerListFetcher;
import app.util.VpnPrefs;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.valtavo.vpnthreesixfive.R;
import com.valtavo.vpnthreesixfive.model.callbacks.GetMaxConnectionCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.SignUpCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.getServicesPanelCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.validateLoginPanelCallback;

import device.DeviceInfoProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import animation.BounceInterpolator;

import app.presenter.AppsToolbarHelper;
import app.presenter.LoginHelper;

import base.BaseActivity;

/**
 * Acts as the view and callback for both presenters built in initViews; several callback methods
 * below have empty bodies, so those events change nothing on this screen.
 */
public class SignupActivity extends BaseActivity implements ServerListCallbacks, ErrorListener,
        MaxConnectionListener, AppListView, ConnectionCallbacks {
    /**
     * Static, so it is shared by every instance; initViews fills it from the application context
     * and compares it with savedVpnKey.
     */
    public static String packageName;
    /**
     * Static and filled in initViews from AppUtils.getAppName; that check compares it with
     * savedDeviceKey.
     */
    public static String deviceId;
    public Activity activity;
    public LoginHelper signupPresenter;
    public AppsToolbarHelper servicesPresenter;
    @BindView(R.id.eyeicon)
    ImageView eyepass;
    @BindView(R.id.eyeicon_retype)
    ImageView eyeicon_retype;
    public ArrayList pendingItems = new ArrayList<>();
    /**
     * Reassigned in initViews and onCreate; contextOf reads this field rather than the activity
     * itself.
     */
    public Context context = this;
    @BindView(R.id.ll_login_parent)
    LinearLayout llLoginParent;
    @BindView(R.id.tv_terms_privacy)
    TextView tv_terms_privacy;
    public String serverAddress = "";
    public String profileName = "";
    public boolean loginInProgress = false;
    public String lastMessage = "";
    public FileInputStream certStream = null;
    /**
     * email, password and retypePassword hold the trimmed field text captured in onViewClicked,
     * and submitSignup reads email and password from here, so they must be set before it runs.
     */
    public String email = "";
    public String password = "";
    public String retypePassword = "";
    public int selectedIndex = -1;
    public String username = "";
    public String pendingPassword = "";
    public String pendingRetype = "";
    /**
     * Toggles between -1, with the text masked, and 0, with the text shown, in the eye icon click
     * handler set in onCreate.
     */
    public int passwordVisibilityState = -1;
    /**
     * Same -1 / 0 toggle as passwordVisibilityState, kept apart so each field can be shown on its
     * own.
     */
    public int retypeVisibilityState = -1;
    public String vpnProtocol;
    public VpnPrefs vpnPrefs;
    /**
     * savedVpnKey and savedDeviceKey are base64-decoded in initViews, and both are null-checked
     * before any comparison.
     */
    public String savedVpnKey;
    public String savedDeviceKey;
    public ServerListFetcher serverListFetcher = null;
    /**
     * Starts true; initViews may set it to false, after which the main button only disables the
     * controls and sends nothing.
     */
    public Boolean rememberMeEnabled = true;
    public SharedPreferences loginPrefs;
    public SharedPreferences.Editor loginPrefsEditor;
    public String countryCode = "";
    public String languageCode = "";
    public SharedPreferences rememberMePrefs;
    public SharedPreferences.Editor rememberMePrefsEditor;
    public String serverUrl = "";
    public SharedPreferences serverUrlPrefs;
    public SharedPreferences.Editor serverUrlPrefsEditor;
    public String tempToken = "";
    public String tempEmail = "";
    public LinearLayout proceedLayout;
    public EditText emailField;
    public EditText passwordField;
    public EditText retypePasswordField;
    public LinearLayout alreadyHaveAccountLayout;
    public Animation bounceAnimation;
    public FrameLayout buttonFrame;
    public ProgressBar progressBar;
    public TextView statusText;
    public BounceInterpolator springInterpolator;
    public ShimmerTextView shimmerText;
    public Shimmer shimmerAnimator;

    //==================================== REGION UTILITY ====================================//
    /**
     * Animate the button frame and deal with resizing
     */

    private void animateButtonWidth() {
        // Shrinks the button from its current measured width to dimen_50dp over 250 ms; if the
        // frame has not been measured yet, the start value is 0.
        int currentWidth = buttonFrame.getMeasuredWidth();
        int targetWidth = getButtonTargetWidth();

        // ofInt steps through whole pixel values between the two ends, for example from 1560 down
        // to 100 on a density 2.0 screen.
        ValueAnimator animator = ValueAnimator.ofInt(currentWidth, targetWidth);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                int animatedValue = (Integer) animation.getAnimatedValue();

                // Changing the layout params alone does not re-measure the view; requestLayout is
                // what makes each frame's new width show.
                buttonFrame.getLayoutParams().width = animatedValue;
                buttonFrame.requestLayout();

            }
        });
        animator.setDuration(250);
        animator.start();

    }

    /**
     * Delete the app's files directory
     */
    @Override
    public void onServerListReceived(String response) {

        String path = String.valueOf(getFilesDir());
        File dir = new File(path);
        deleteRecursively(dir);

    }

    /**
     * Perform recursive deletion of the given file or directory
     *
     * @param file
     */
    private void deleteRecursively(File file) {
        // A directory's children are deleted first, because File.delete does not remove a
        // directory that still has entries.
        if (file.isDirectory()) {
            // requireNonNull throws a NullPointerException if listFiles returns null, which it
            // does on an I/O error.
            for (File child : Objects.requireNonNull(file.listFiles())) {
                deleteRecursively(child);
            }
        }
        // Runs for both files and directories, once any children have been handled.
        file.delete();
    }

    private void restoreButton() {
        // The Handler is tied to the looper of the calling thread, here the main thread; after one
        // second it fades the spinner out over 200 ms and only then brings the button back.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.animate()
                        .alpha(0f)
                        .setDuration(200)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // The text comes back at full alpha because hideStatusText faded
                                // it to 0.
                                statusText.setVisibility(View.VISIBLE);
                                statusText.setAlpha(1f);
                                buttonFrame.setElevation(4f);
                                float scale = getResources().getDisplayMetrics().density;
                                // Jumps straight back to 780 dp in pixels with no animation; at a
                                // density of 2.0 that is 1560 px.
                                buttonFrame.getLayoutParams().width = (int) (780 * scale);
                                buttonFrame.requestLayout();

                                // Undoes the disableButtons call made in onViewClicked before the
                                // request was sent.
                                enableButtons();
                            }
                        })
                        .start();
            }
        }, 1000); // 1 सेकंड के लिए प्रतीक्षा
    }

    /**
     * Fade out the text view then show the progress bar
     */
    private void hideStatusText() {
        // The progress bar is shown from onAnimationEnd, so the fading text and the spinner never
        // show at the same time.
        statusText.animate()
                .alpha(0f)
                .setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        showProgressBar();
                    }
                }).start();
    }

    /**
     * Convert DP to pixels for button width
     */
    private int getButtonTargetWidth() {

        // getDimension already returns pixels scaled for the screen, and the cast truncates: 50 dp
        // at density 1.5 gives 75.0, then 75.
        return (int) getResources().getDimension(R.dimen.dimen_50dp);
    }

    private void startBounceAnimation() {
        // Posted 500 ms later, so it runs after startInitialAnimations has set proceedLayout to
        // INVISIBLE within the same onCreate pass; this task makes it visible again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A new Animation instance that shadows the field, so the infinite repeat and 50
                // ms duration here do not change the shared animation used on the input fields.
                Animation bounceAnimation = AnimationUtils.loadAnimation(
                        contextOf(SignupActivity.this),
                        R.anim.bounce
                );
                bounceAnimation.setInterpolator(new LinearInterpolator());
                bounceAnimation.setRepeatCount(Animation.INFINITE);
                bounceAnimation.setDuration(50);

                // proceedLayout is assigned in initViews; without this check, a run before that
                // assignment would throw.
                if (proceedLayout != null) {
                    proceedLayout.setVisibility(View.VISIBLE);
                    proceedLayout.startAnimation(bounceAnimation);
                }
            }

        }, 500);

    }

    // Helper method to get Context from SignupActivity
    public static Context contextOf(SignupActivity activity) {
        return activity.context;
    }
    /*
      Disable buttons when they aren't needed
     */

    private void disableButtons() {
        // Both views must be present or neither one is changed; enableButtons applies the same
        // rule.
        if (alreadyHaveAccountLayout != null && buttonFrame != null) {
            alreadyHaveAccountLayout.setEnabled(false);
            buttonFrame.setEnabled(false);
        }
    }

    /*
      Enable interaction with buttons on our filed view
     */
    private void enableButtons() {
        if (alreadyHaveAccountLayout != null && buttonFrame != null) {
            alreadyHaveAccountLayout.setEnabled(true);
            buttonFrame.setEnabled(true);
        }
    }

    private void setFocusListeners() {
        // Each view gets its own listener instance, which keeps that view as its targetView.
        buttonFrame.setOnFocusChangeListener(new FocusEffectListener(buttonFrame));
        alreadyHaveAccountLayout.setOnFocusChangeListener(new FocusEffectListener(alreadyHaveAccountLayout));
        eyepass.setOnFocusChangeListener(new FocusEffectListener(eyepass));
        eyeicon_retype.setOnFocusChangeListener(new FocusEffectListener(eyeicon_retype));
    }

    /*
      Make the progress bar visible
     */
    private void showProgressBar() {
        // Alpha goes back to 1 because restoreButton faded the spinner to 0 the last time it was
        // used.
        progressBar.setAlpha(1f);
        // SRC_IN keeps the spinner's shape but replaces its colour with white.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#ffffff"), android.graphics.PorterDuff.Mode.SRC_IN);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Initialize and configure animations for both input fields and proceed layout
     */
    private void startInitialAnimations() {
        // Configure and start animations for input fields
        bounceAnimation.setInterpolator(springInterpolator);
        // The interpolator is switched to springInterpolator and the same animation is restarted
        // on all three fields, after animateFields started it with the default from the XML file.
        proceedLayout.setVisibility(View.INVISIBLE);
        // Start input field animations
        emailField.startAnimation(bounceAnimation);
        passwordField.startAnimation(bounceAnimation);
        retypePasswordField.startAnimation(bounceAnimation);

    }

    /**
     * Initialize all activities views including UI elements and configurations
     */
    private void initViews() {
        // Must run before animateFields, startInitialAnimations and setFocusListeners, since they
        // use the views and animations assigned here without null checks in places.
        context = this;
        String id = DeviceInfoProvider.getEncodedName();
        // Decoded with AppUtils.base64Decode and later compared with deviceId.
        savedDeviceKey = AppUtils.base64Decode(id);
        emailField = findViewById(R.id.et_email);
        passwordField = findViewById(R.id.et_password);
        retypePasswordField = findViewById(R.id.et_retype_password);
        proceedLayout = findViewById(R.id.ll_proceed_with_signup);
        packageName = context.getApplicationContext().getPackageName();
        alreadyHaveAccountLayout = findViewById(R.id.ll_already_have_account);
        buttonFrame = findViewById(R.id.button);
        statusText = findViewById(R.id.text);
        progressBar = findViewById(R.id.progress_bar);
        bounceAnimation = AnimationUtils.loadAnimation(context, R.anim.bounce);
        springInterpolator = new BounceInterpolator(0.2, 20.0);
        deviceId = AppUtils.getAppName(context);
        shimmerText = findViewById(R.id.shimmer_tv);
        shimmerAnimator = new Shimmer();
        shimmerAnimator.start(shimmerText);
        shimmerAnimator.setDuration(2000).setStartDelay(2000);
        savedVpnKey = AppUtils.base64Decode(de.blinkt.openvpn.core.b_2.f());
        // Both presenters take this activity twice, as context and as the receiver of their
        // callbacks.
        signupPresenter = new LoginHelper(this, this);
        servicesPresenter = new AppsToolbarHelper(this, this);
        vpnPrefs = new VpnPrefs(context);
        vpnProtocol = vpnPrefs.getVpnProtocol(context);
        // Three separate preference files; their editors are taken once here and reused in
        // onViewClicked.
        loginPrefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        rememberMePrefs = getSharedPreferences("sharedprefremberme", Context.MODE_PRIVATE);
        serverUrlPrefs = getSharedPreferences("sharedpref_server_url", Context.MODE_PRIVATE);
        serverUrlPrefsEditor = serverUrlPrefs.edit();
        rememberMePrefs.getString("username", "");
        rememberMePrefs.getString("password", "");
        serverUrlPrefs.getString("server_url", "");
        loginPrefsEditor = loginPrefs.edit();
        rememberMePrefsEditor = rememberMePrefs.edit();
        // rememberMeEnabled stays true if either key is null, or if deviceId equals savedDeviceKey
        // and packageName equals savedVpnKey; for any other mix, such as a deviceId that differs
        // from savedDeviceKey, control reaches the assignment below.
        if (savedDeviceKey != null && savedVpnKey != null) {
            if (deviceId.equals(savedDeviceKey)) {
                if (savedDeviceKey == null) return;
                if (savedVpnKey == null || packageName.equals(savedVpnKey)) return;
            }
            rememberMeEnabled = false;
        }
    }

    /**
     * Animate the input fields and start the proceed layout bounce
     */
    public void animateFields() {
        // Trigger bounce animation
        if (emailField != null && passwordField != null && retypePasswordField != null && bounceAnimation != null) {
            // All three fields share one Animation object, so a restart on one field restarts its
            // timing for all of them.
            emailField.startAnimation(bounceAnimation);
            passwordField.startAnimation(bounceAnimation);
            retypePasswordField.startAnimation(bounceAnimation);
        }
        // Runs even when the null check above skips the field animations.
        startBounceAnimation();
    }

    //==============================  NETWORK AND SERVER UTILITY FUNCTIONS  =====================================//

    /*
      Validate user credentials including email, password, and password confirmation
     */
    public final boolean validateInputs(String email, String password,
                                        String retypePassword) {
        // Checks run in a fixed order and stop at the first failure, so only one toast is shown;
        // for example "a@b", "x" and "" give the enter_confirm_pass message and false.
        String message;

        // Email validation
        if (email == null || email.isEmpty()) {
            // The caller trims the text first, so input made only of spaces counts as empty here.
            message = getResources().getString(R.string.enter_email);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            return false;
        }

        // Password validation
        if (password == null || password.isEmpty()) {
            message = getResources().getString(R.string.enter_password);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            return false;
        }
        // Password confirmation validation
        if (retypePassword == null || retypePassword.isEmpty()) {
            message = getResources().getString(R.string.enter_confirm_pass);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            return false;
        }
        // Check that the password and retyped password match
        if (!password.equals(retypePassword)) {
            message = getResources().getString(R.string.password_does_not_match);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            return false;
        }
        // Validation passed
        return true;
    }

    /*
      Send a request to the server for all user entered data in the fields of this Activity
     */

    public final void submitSignup() {
        try {

            // The checked IOException from signUp is rethrown unchecked, so it leaves the click
            // handler that called this method.
            signupPresenter.signUp(email, password);

        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public void onSignUp(SignUpCallback result) {
        // equals(true) on the Boolean sends a null success flag to the failure branch instead of
        // throwing on unboxing.
        if (result != null && result.getSuccess() != null && result.getSuccess().equals(true)) {
            AppUtils.showLongToast(this, result.getMessage());
            Intent i = new Intent(SignupActivity.this, LoginActivity.class);
            // Unlike the ll_already_have_account path, this one does not call finish, so this
            // screen stays on the back stack.
            startActivity(i);
        } else {
            // The button comes back after restoreButton's one-second delay; the toast appears at
            // once.
            buttonFrame.setClickable(true);
            restoreButton();
            // Falls back to the something_went_wrong string when there is no result or no message.
            String errorMessage = result != null && result.getMessage() != null
                    ? result.getMessage()
                    : getResources().getString(R.string.something_went_wrong);
            AppUtils.showLongToast(this, errorMessage);
        }
    }


    @Override
    public void onLoginPrompt() {
        // Shows the fixed literal "Login", not a string resource.
        Toast.makeText(this, "Login", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLoginValidated(validateLoginPanelCallback result) {

    }

    @Override
    public void onServicesPanelLoaded(getServicesPanelCallback result) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onConnectionError(String message) {
        // Same recovery as a failed onSignUp: the button is restored after a delay and the message
        // is shown as a toast.
        buttonFrame.setClickable(true);
        restoreButton();
        AppUtils.showLongToast(this, message);
    }

    @Override
    public void onMaxConnectionLoaded(GetMaxConnectionCallback response) {


    }

    public void load(View view) {

        // The width shrink and the text fade start together, both over 250 ms; the spinner appears
        // when the fade ends. The view argument is not read.
        animateButtonWidth();

        hideStatusText();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        context = SignupActivity.this;
        activity = this;
        // Fills eyepass, eyeicon_retype and the other annotated fields, so it must come after
        // setContentView and before the eye icon listeners and setFocusListeners.
        ButterKnife.bind(this);
        AppUtils.applyThemeStatusBar(activity);
        // Keeps only the size bits of screenLayout; only the LARGE class is locked to landscape,
        // while small, normal and extra-large screens all get portrait.
        int screenSize = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Apply the fade transition
        try {
            // Any exception from the transition override is swallowed, so the screen still opens.
            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        } catch (Exception ex) {
        }
        // The order matters: initViews assigns the fields that animateFields and
        // startInitialAnimations use.
        initViews();
        animateFields();
        startInitialAnimations();
        eyepass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On the first tap the state goes from -1 to 0 and the text is shown; the next tap
                // goes back to -1 and masks it again.
                if (passwordVisibilityState == -1) {
                    passwordField.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    eyepass.setImageResource(R.drawable.showpassword);
                    // Puts the cursor back at the end after the input type change.
                    passwordField.setSelection(passwordField.length());
                    passwordVisibilityState++;
                } else {
                    passwordVisibilityState--;
                    passwordField.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    eyepass.setImageResource(R.drawable.hidden);
                    passwordField.setSelection(passwordField.length());
                }
            }
        });
        eyeicon_retype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts on its own state, apart from the password eye icon.
                if (retypeVisibilityState == -1) {
                    retypePasswordField.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    eyeicon_retype.setImageResource(R.drawable.showpassword);
                    retypePasswordField.setSelection(retypePasswordField.length());
                    retypeVisibilityState++;

                } else {
                    retypeVisibilityState--;
                    retypePasswordField.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    eyeicon_retype.setImageResource(R.drawable.hidden);
                    retypePasswordField.setSelection(retypePasswordField.length());
                }
            }
        });
        // Comes last because it needs buttonFrame and alreadyHaveAccountLayout from initViews and
        // the eye icons from the binding.
        setFocusListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Applies the same fade transition when the screen comes back to the front.
            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);

        } catch (Exception ex) {
        }
    }

    @OnClick({R.id.button, R.id.ll_already_have_account})
    public void onViewClicked(View view) {
        // Only the two ids in the @OnClick annotation reach this method, through the debounced
        // listeners in SignupActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.button:
                // Trimming here means " a@b " is stored and sent as "a@b".
                email = emailField.getText().toString().trim();
                password = passwordField.getText().toString().trim();
                retypePassword = retypePasswordField.getText().toString().trim();
                // Set on every press, but only saved to preferences when rememberMeEnabled holds.
                serverUrl = AppConstants.baseUrl;
                if (validateInputs(email, password, retypePassword)) {
                    // rememberMeEnabled is a Boolean that is unboxed here; it is set in its
                    // declaration and in initViews only.
                    if (rememberMeEnabled) {
                        serverUrlPrefsEditor.putString("server_url", serverUrl);
                        serverUrlPrefsEditor.apply();
                        rememberMePrefsEditor.apply();
                        // Controls are disabled before the animation and request start, so a
                        // second press cannot send again while the request is running.
                        disableButtons();
                        load(view);
                        submitSignup();
                    } else {
                        // In this branch no request is sent and no animation starts; only the
                        // controls are disabled.
                        disableButtons();
                    }
                }
                break;
            case R.id.ll_already_have_account:
                Intent i = new Intent(SignupActivity.this, LoginActivity.class);
                startActivity(i);
                // Finishing means the back button on the login screen does not come back to this
                // screen.
                finish();
                break;
        }
    }

    /**
     * Each instance is bound to one view and reads the outer activity's emailField and
     * passwordField, so it works only as an inner class of this activity.
     */
    public class FocusEffectListener implements View.OnFocusChangeListener {
        public final View targetView;

        public FocusEffectListener(View viewIn) {
            targetView = viewIn;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            float scale;

            // On focus gain the scale goes to 1.0 and alpha is not touched, so any alpha set
            // before stays as it is.
            if (hasFocus) {

                try {
                    animateScaleX(1.0f);
                    animateScaleY(1.0f);
                    Log.e("id is", "" + targetView.getTag());
                    // The tag decides which shared field gets its cursor moved: "1" moves
                    // emailField's cursor to the end and "2" moves passwordField's, whichever view
                    // holds the focus.
                    if (targetView.getTag() != null) {
                        if (targetView.getTag().equals("1")) {
                            emailField.setSelection(emailField.length());
                        } else if (targetView.getTag().equals("2")) {
                            passwordField.setSelection(passwordField.length());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Tag "5" maps to selector_black_with_orange, tag "6" to
                // selector_orange_with_black, and the other tags from "1" to "10" to
                // selector_login_fields; a null or other tag leaves the background as it is.
                if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("1"))
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("2"))
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("3"))
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("4"))
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("5"))
                    targetView.setBackgroundResource(R.drawable.selector_black_with_orange);
                else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("6"))
                    targetView.setBackgroundResource(R.drawable.selector_orange_with_black);
                else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("7"))
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("8"))
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("9"))
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("10"))
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);

            } else {
                /*
                 * Calculate the appropriate
                 * scale for the view
                 */
                scale = (hasFocus) ? 1.06f : 1.0f;

                /*
                 * Animate the view back to
                 * an unselected state
                 */
                animateScaleX(scale);
                // hasFocus is false in this branch, so scale resolves to 1.0f and
                // animateAlpha(false) below animates nothing.
                animateScaleY(scale);
                animateAlpha(hasFocus);

                // Uses the same tag-to-drawable map as the focus-gain branch.
                if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("1"))
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("2"))
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("3"))
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("4"))
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("5"))
                    targetView.setBackgroundResource(R.drawable.selector_black_with_orange);
                else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("6"))
                    targetView.setBackgroundResource(R.drawable.selector_orange_with_black);
                else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("7"))
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("8"))
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("9"))
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);
                else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("10"))
                    targetView.setBackgroundResource(R.drawable.selector_login_fields);

            }
        }


        /*
         * Animate the scale across the x axis
         */
        public final void animateScaleX(float scaleIn) {
            if (targetView != null) {
                // With a single value, ObjectAnimator animates from the view's current scaleX to
                // scaleIn over 150 ms.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(targetView,
                        "scaleX", scaleIn);
                scaleX.setDuration(150);
                scaleX.start();
            }
        }

        /*
         * Animate the scale across the y axis
         */
        public final void animateScaleY(float scaleIn) {
            if (targetView != null) {
                // Same as animateScaleX, but for the vertical axis.
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(targetView,
                        "scaleY", scaleIn);
                scaleY.setDuration(150);
                scaleY.start();
            }
        }

        /*
         * Animate the alpha
         */
        public final void animateAlpha(boolean hasFocus) {
            float alpha;
            // Alpha is animated only when hasFocus is true, and then always to 0.6.
            if (hasFocus) {
                alpha = (hasFocus) ? 0.6f : 0.5f;

                if (targetView != null) {
                    ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(targetView,
                            "alpha", alpha);
                    alphaAnimation.setDuration(150);
                    alphaAnimation.start();
                }
            }
        }
    }
}
