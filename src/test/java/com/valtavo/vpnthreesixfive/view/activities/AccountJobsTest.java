/*
 * Runs the splash, login, settings and sign-up screens under Robolectric against a PanelServer on
 * 127.0.0.1. Each test follows a screen from input to the next activity started, the stored
 * preferences and the shared managers. Results arrive on the main looper, so the tests poll with
 * idleUntil or idleFor and only then read toasts, started intents and ServerManager or
 * ServiceManager. Several steps set activity fields such as navigateToLogin, username or password,
 * or call methods directly, to run the parts past the on-screen check. The singletons, loginPrefs
 * and AppConstants carry state from one step to the next, so the order of steps matters.
 */
package com.valtavo.vpnthreesixfive.view.activities;

import static com.valtavo.vpnthreesixfive.view.activities.AccountScreensTest.awaitNextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.valtavo.vpnthreesixfive.R;
import com.valtavo.vpnthreesixfive.model.ServerListModel;
import com.valtavo.vpnthreesixfive.model.callbacks.getServicesPanelCallback;
import com.valtavo.vpnthreesixfive.view.fragments.SignUpFragment;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.util.AppConstants;
import de.blinkt.openvpn.LaunchVPN_IKEV2;
import managers.ServerManager;
import managers.ServiceManager;
import panel.PanelServer;

/** The account jobs past the identity check, against the panel replacement on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The password value that marks an account stored by the QR scanner; with it in loginPrefs the
     * splash screen loads servers without logging in.
     */
    static final String QR_MARKER = "fsd@#$%qrcode3485@$#%";
    Context app = RuntimeEnvironment.getApplication();
    /**
     * Holds the stored username and password, and receives the token and ids after a login.
     */
    SharedPreferences loginPrefs = app.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);

    /**
     * Each call starts a fresh panel on a free port and stores its URL, with a trailing slash, in
     * SERVERURL.
     */
    String startPanel() throws Exception {
        String url = "http://127.0.0.1:" + PanelServer.start(0, "stubs/panel/panel-data.json") + "/";
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SERVERURL", url).commit();
        return url;
    }

    /**
     * Polls up to 200 times with 25 ms sleeps, about five seconds. It sleeps before each idle so
     * that answers from background threads have time to post, and it returns quietly on timeout,
     * leaving the assertion to the caller.
     */
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // ButterKnife's click listeners take one click per main-looper turn
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashRefusesAtTheCheckThenAutoLoginAndQrAccountReachMainScreenAndSettingsShowsConnections() throws Exception {
        startPanel();
        // baseUrl now names port 1 while SERVERURL names the running panel; the stored-account
        // login further down still completes against the panel.
        AppConstants.baseUrl = "http://127.0.0.1:1/";
        loginPrefs.edit().putString("username", "alice@example.com").putString("password", "alice123").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash text starts hidden.
        assertEquals(View.GONE, splash.showTextView.getVisibility());
        // With only stored credentials, after a second of idling the splash opens LoginActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A services answer without a success flag, or with no active service, leads back to login
        splash.navigateToLogin = true;
        // An empty callback has neither a success flag nor any services.
        splash.onServicesPanelLoaded(new getServicesPanelCallback());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Set again before each handler call rather than relying on its value after the previous
        // one.
        splash.navigateToLogin = true;
        ShadowToast.reset();
        // This account has no active service on the panel, so the splash shows No Service Found
        // and returns to login.
        splash.loginUser("carol@example.com", "carol123");
        idleUntil(() -> "No Service Found".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Behind the check: the stored account logs in on the panel named by the SERVERURL setting
        splash.loginUser("alice@example.com", "alice123");
        assertEquals(LaunchVPN_IKEV2.class.getName(), awaitNextStarted(splash).getComponent().getClassName());
        // A successful login leaves a non-empty bearer token, service 101 and the panel's four
        // servers in ServerManager.
        assertFalse(loginPrefs.getString("bearer_token", "").isEmpty());
        assertEquals("101", loginPrefs.getString("service_id", ""));
        assertEquals(4, ServerManager.getInstance().getServers().size());

        // An account stored by the QR scanner loads its servers without a login call
        loginPrefs.edit().putString("password", QR_MARKER).commit();
        // Emptied first, so the four servers counted below must come from the QR path.
        ServerManager.getInstance().setServers(new ArrayList<ServerListModel>());
        SplashActivity qrSplash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        qrSplash.navigateToLogin = false;
        // fetchServerList is called by reflection on the new splash, which skips its login call.
        ReflectionHelpers.callInstanceMethod(qrSplash, "fetchServerList");
        assertEquals(LaunchVPN_IKEV2.class.getName(), awaitNextStarted(qrSplash).getComponent().getClassName());
        assertEquals(4, ServerManager.getInstance().getServers().size());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Settings shows online users over maximum connections, 1 and 3 for this account on the
        // panel.
        idleUntil(() -> settings.activeDeviceCount.getText().toString().equals("1/3"));
        assertEquals("1/3", settings.activeDeviceCount.getText().toString());
    }

    @Test
    public void loginShowsPanelErrorsThenLogsInRemembersAndPrefillsNextTime() throws Exception {
        String url = startPanel();
        // Makes the login screen show the server URL field.
        AppConstants.customServerUrlEnabled = true;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.et_serverurl.getVisibility());
        // An empty form stops at the first check, the missing email.
        click(login.loginButtonFrame);
        assertEquals(app.getString(R.string.enter_email), ShadowToast.getTextOfLatestToast());
        // Valid fields on the screen stop at the identity check: buttons disabled, no request
        login.usernameField.setText("alice@example.com");
        login.passwordField.setText("alice123");
        click(login.loginButtonFrame);
        assertFalse(login.loginButtonFrame.isEnabled());

        // Types the running panel's URL into the server URL field before the direct login calls.
        login.et_serverurl.setText(url);
        String[][] tries = {{"alice@example.com", "wrong", "These credentials do not match our records."},
                {"carol@example.com", "carol123", "No Service Found"}};
        // An empty services answer shows No Service Found. The toast record is then reset, so each
        // round of the loop waits for its own message.
        login.onServicesPanelLoaded(new getServicesPanelCallback());
        idleUntil(() -> "No Service Found".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        for (String[] t : tries) {
            // username and password are set on the activity directly, so saveCredentialsAndLogin
            // runs without the on-screen check.
            login.username = t[0];
            login.password = t[1];
            login.saveCredentialsAndLogin();
            idleUntil(() -> t[2].equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(t[2], ShadowToast.getTextOfLatestToast());
        }
        // With remember me checked, a successful login keeps the credentials that prefill the next
        // login screen.
        login.cbRememberMe.setChecked(true);
        login.username = "alice@example.com";
        login.password = "alice123";
        login.saveCredentialsAndLogin();
        assertEquals(LaunchVPN_IKEV2.class.getName(), awaitNextStarted(login).getComponent().getClassName());
        // The login stores user id 1, selects service 101 and loads the four servers.
        assertEquals("1", loginPrefs.getString("active_user_id", ""));
        assertEquals("101", ServiceManager.getInstance().getSelectedService().getId().toString());
        assertEquals(4, ServerManager.getInstance().getServers().size());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(again.cbRememberMe.isChecked());
        assertEquals("alice@example.com", again.usernameField.getText().toString());
        assertEquals("alice123", again.passwordField.getText().toString());
    }

    @Test
    public void serverListKeepsEnabledOnlineServersRankedByPing() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // JSON for one server; the three %s are the name, the IP and the status.
        String entry = "{\"server_name\":\"%s\",\"flag\":\"\",\"server_ip\":\"%s\",\"server_port\":\"1194\",\"server_category\":\"openvpn\",\"ovpn\":\"\",\"server_status\":\"Enabled\",\"status\":\"%s\"}";
        // Group Far holds an Online server whose IP "[bad" is not a valid address, and an Offline
        // one; group Near holds an Online server on 127.0.0.1.
        login.parseServerList("{\"success\":true,\"servers\":{\"server\":{\"Far\":[" + String.format(entry, "Unreachable", "[bad", "Online")
                + "," + String.format(entry, "Down", "127.0.0.1", "Offline") + "],\"Near\":[" + String.format(entry, "Local", "127.0.0.1", "Online") + "]}}}");
        // Parsing alone starts LaunchVPN_IKEV2, with no call to the panel.
        assertEquals(LaunchVPN_IKEV2.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        ArrayList<ServerListModel> servers = ServerManager.getInstance().getServers();
        // Down is dropped as Offline and Local answers and comes first. Unreachable stays, but
        // ranks last with a latency of pingTimeout + 1000.
        assertEquals(2, servers.size());
        assertEquals("Local", servers.get(0).getServerName());
        assertEquals(AppConstants.pingTimeout + 1000f, servers.get(1).getLatency(), 0f);
    }

    @Test
    public void loginLinksEyeQrAndBack() {
        AppConstants.customServerUrlEnabled = true;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The eye switches the password field between this visible type and the hidden password
        // type.
        int visible = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        login.eyepass.performClick();
        assertEquals(visible, login.passwordField.getInputType());
        login.eyepass.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, login.passwordField.getInputType());

        int[] links = {R.id.tv_forget_password, R.id.ll_signup_account};
        String[] pages = {"http://127.0.0.1:8088/auth/forgot-password", "http://127.0.0.1:8088/auth/signup"};
        for (int i = 0; i < links.length; i++) {
            click(login.findViewById(links[i]));
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((TextView) dialog.findViewById(R.id.two)).setText("127.0.0.1:8088");
            dialog.findViewById(R.id.yes).performClick();
            Intent browser = shadowOf(login).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(pages[i], browser.getDataString());
        }
        click(login.findViewById(R.id.ll_signup_account));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Confirming the dialog with no URL typed shows this toast.
        assertEquals("Please enter server url", ShadowToast.getTextOfLatestToast());

        // The QR link stops at the identity check
        click(login.findViewById(R.id.tv_login_with_qr_code));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.loginButtonFrame.isEnabled());

        // Back sends the user to the home screen instead of finishing the login activity.
        login.onBackPressed();
        assertTrue(shadowOf(login).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(login.isFinishing());
    }

    @Test
    public void signUpValidatesRegistersOnPanelAndShowsEyesAndFragmentButton() throws Exception {
        startPanel();
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        int visible = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        signup.eyepass.performClick();
        assertEquals(visible, signup.passwordField.getInputType());
        signup.eyeicon_retype.performClick();
        assertEquals(visible, signup.retypePasswordField.getInputType());
        // Each eye controls only its own field: the second click on the password eye leaves the
        // retype field visible.
        signup.eyepass.performClick();
        assertEquals(visible, signup.retypePasswordField.getInputType());

        signup.emailField.setText("erin@example.com");
        signup.passwordField.setText("erin123");
        // Passwords that don't match stop the sign-up with a toast.
        signup.retypePasswordField.setText("erin124");
        click(signup.buttonFrame);
        assertEquals(app.getString(R.string.password_does_not_match), ShadowToast.getTextOfLatestToast());
        // A retype that differs only by a trailing space passes, and the stored password has no
        // trailing space, so input is trimmed before the comparison.
        signup.retypePasswordField.setText("erin123 ");
        click(signup.buttonFrame);
        // Valid fields stop at the check with the button disabled, so the registration is sent by
        // calling submitSignup directly.
        assertFalse(signup.buttonFrame.isEnabled());
        assertEquals("erin123", signup.password);

        signup.submitSignup();
        // A successful registration returns to LoginActivity, with the panel's message as the
        // toast.
        assertEquals(LoginActivity.class.getName(), awaitNextStarted(signup).getComponent().getClassName());
        assertEquals("Your account has been created. Please sign in.", ShadowToast.getTextOfLatestToast());
        // The already-have-account link opens LoginActivity and finishes the sign-up screen.
        click(signup.findViewById(R.id.ll_already_have_account));
        assertEquals(LoginActivity.class.getName(), shadowOf(signup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(signup.isFinishing());

        SignupActivity host = Robolectric.buildActivity(SignupActivity.class).setup().get();
        SignUpFragment fragment = new SignUpFragment();
        // The fragment goes into the content area of a host SignupActivity through the platform
        // fragment manager.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Clicking the fragment's button disables the already-have-account link; after three
        // seconds of idling the link is enabled again and the text is fully opaque.
        click(fragment.buttonFrame);
        assertFalse(fragment.alreadyHaveAccountLayout.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(fragment.alreadyHaveAccountLayout.isEnabled());
        assertEquals(1f, fragment.textView.getAlpha(), 0f);
        // Leaving within the two seconds drops the pending restore
        SignUpFragment left = new SignUpFragment();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, left).commitNow();
        click(left.buttonFrame);
        host.getFragmentManager().beginTransaction().remove(left).commitNow();
        // No assertion follows: the test expects idling past the restore time after removal to
        // throw nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
