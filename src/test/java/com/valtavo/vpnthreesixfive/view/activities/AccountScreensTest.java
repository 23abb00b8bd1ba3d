/*
 * Drives the sign-in path under Robolectric: the launcher entry and the splash redirect, the
 * login, signup and service-chooser screens, QR-code login from a camera frame, and a full login
 * against a local panel server. The tests share process-wide state: the ServiceManager and
 * ServerManager singletons, AppConstants fields and the loginPrefs preferences file. Each test
 * therefore sets what a screen reads right before building that screen. Network work finishes off
 * the main thread, so the tests poll. Each round sleeps, drains the main looper and checks again,
 * either through awaitNextStarted or an inline loop, for at most about five seconds.
 */
package com.valtavo.vpnthreesixfive.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valtavo.vpnthreesixfive.R;
import com.valtavo.vpnthreesixfive.model.pojo.getServicesPojo;
import com.valtavo.vpnthreesixfive.view.fragments.SignUpFragment;
import com.valtavo.vpnthreesixfive.view.fragments.SignUpFragment_ViewBinding;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util.AppConstants;
import camera.CameraSource;
import de.blinkt.openvpn.LaunchVPN_IKEV2;
import managers.ServerManager;
import managers.ServiceManager;
import panel.PanelServer;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Test
    public void launcherIsSplashWhichReachesLoginWithNoStoredLogin() {
        Context context = RuntimeEnvironment.getApplication();
        // Restricting the launcher query to the app's own package returns only this manifest's
        // entry activities, and the first of them must be the splash.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(),
                context.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash forwards after a delay posted on the paused main looper. Advancing the clock
        // by one second runs that step. In a fresh test no login is stored, so the splash must
        // start login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash must also finish itself, so it does not stay on the back stack under login.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void accountScreensOpenWithLayoutAndBindings() throws Exception {
        // setup() runs create, start, resume and visible, so view binding has filled the annotated
        // fields before they are checked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(login.cbRememberMe);
        assertNotNull(login.llQrcode);
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        assertNotNull(signup.eyeicon_retype);
        // The fragment is added through the framework FragmentManager with commitNow, so its view
        // and bindings exist synchronously. Its unbinder must then be the generated ViewBinding
        // class.
        SignUpFragment fragment = new SignUpFragment();
        signup.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(fragment.unbinder instanceof SignUpFragment_ViewBinding);

        // The services are parsed with Gson from panel-style JSON. The chooser reads the list from
        // the ServiceManager singleton when it is created, so the list is set before the screen is
        // built.
        ArrayList<getServicesPojo> services = new ArrayList<>();
        Gson gson = new Gson();
        services.add(gson.fromJson("{\"id\":201,\"user_id\":2,\"status\":\"Active\",\"next_due_date\":\"January 15, 2026\",\"products\":{\"title\":\"VPN Premium\"}}", getServicesPojo.class));
        services.add(gson.fromJson("{\"id\":202,\"user_id\":2,\"status\":\"Active\",\"next_due_date\":\"June 30, 2026\",\"products\":{\"title\":\"VPN Lite\"}}", getServicesPojo.class));
        ServiceManager.getInstance().setServiceList(services);
        MultipleServicesActivity chooser = Robolectric.buildActivity(MultipleServicesActivity.class).setup().get();
        // Both rows are laid out because setup() measured the RecyclerView. Row 1 is the second
        // service, and its due date is shown after a "Due on " prefix.
        assertEquals(2, chooser.recyclerView.getChildCount());
        TextView dueDate = chooser.recyclerView.getChildAt(1).findViewById(R.id.tv_due_date);
        assertEquals("Due on June 30, 2026", dueDate.getText().toString());

        // A service sent without ids is chosen with empty ids
        AppConstants.baseUrl = "http://127.0.0.1:1/";
        // The same list object gets a third service with no ids and is set again. A new chooser is
        // built because the earlier one read the list when it was created.
        services.add(gson.fromJson("{\"status\":\"Active\",\"products\":{\"title\":\"VPN Trial\"}}", getServicesPojo.class));
        ServiceManager.getInstance().setServiceList(services);
        chooser = Robolectric.buildActivity(MultipleServicesActivity.class).setup().get();
        // Clicking row 2 stores that service's id and starts the server fetch against baseUrl.
        // Port 1 on loopback refuses connections.
        chooser.recyclerView.getChildAt(2).findViewById(R.id.rl_main_service_box).performClick();
        // The id is stored as an empty string, not left out. The default here is null, so a
        // skipped write would fail this check.
        assertEquals("", chooser.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).getString("service_id", null));
        // The fetch from the closed port fails within this test, with the invalid-response toast
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            // The loop runs up to 100 rounds of 50 ms. The failure arrives on a background thread
            // and its toast is posted to the main looper, so each round sleeps and then drains the
            // looper.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(chooser.getString(R.string.invalid_response), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qrScannerStoresTheAccountItCarriesAndOpensSplash() throws Exception {
        // The QR payload is the account JSON the scanner reads. It carries a bearer token and ids
        // but no password.
        String account = "{\"username\":\"alice@example.com\",\"bearer_token\":\"tok-1\",\"service_id\":\"101\",\"active_user_id\":\"1\"}";
        // ZXing encodes the payload into a 240 by 240 bit matrix, which is then copied pixel by
        // pixel into an ARGB bitmap.
        BitMatrix matrix = new QRCodeWriter().encode(account, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap frame = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // BitMatrix.get takes column then row, the same order as setPixel, so the image is
                // not transposed. Set bits become black, the rest white.
                frame.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The bitmap is handed to CameraSource as the frame to decode. It is reset to null once
        // the scanner has run, so it does not carry into later tests.
        CameraSource.setFrame(frame);
        QrCodeScannerActivity scanner = Robolectric.buildActivity(QrCodeScannerActivity.class).setup().get();
        // Draining the main looper lets the decoded result be handled and the preferences written
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        CameraSource.setFrame(null);

        SharedPreferences prefs = scanner.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        assertEquals("alice@example.com", prefs.getString("username", ""));
        // The payload has no password, so the scanner stores this fixed string in its place,
        // exactly as written here.
        assertEquals("fsd@#$%qrcode3485@$#%", prefs.getString("password", ""));
        assertEquals("tok-1", prefs.getString("bearer_token", ""));
        assertEquals("101", prefs.getString("service_id", ""));
        assertEquals("1", prefs.getString("active_user_id", ""));
        // After storing the account, the scanner starts the splash rather than going on to a later
        // screen.
        assertEquals(SplashActivity.class.getName(), shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginAgainstPanelStoresTokenAndOpensServiceChooser() throws Exception {
        // Port 0 lets the panel stub pick a free port. The stub serves the given JSON file and
        // returns the port it bound, which is used to build the server URL.
        int port = PanelServer.start(0, "stubs/panel/panel-data.json");
        // The custom-server flag is set before the activity is built, and the panel address is
        // then taken from et_serverurl.
        AppConstants.customServerUrlEnabled = true;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.et_serverurl.setText("http://127.0.0.1:" + port + "/");
        // The credentials are set directly on the activity's fields, not through the text inputs,
        // and saveCredentialsAndLogin then uses them.
        login.username = "bob@example.com";
        login.password = "bob123";
        login.saveCredentialsAndLogin();

        // The login request completes off the main thread, so awaitNextStarted polls until the
        // chooser has been started. The panel data holds two services for this account.
        assertEquals(MultipleServicesActivity.class.getName(), awaitNextStarted(login).getComponent().getClassName());
        assertEquals(2, ServiceManager.getInstance().getServicesList().size());
        SharedPreferences prefs = login.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        assertEquals("bob@example.com", prefs.getString("username", ""));
        // The token value comes from the stub, so only its presence is checked.
        assertTrue(!prefs.getString("bearer_token", "").isEmpty());

        // Choosing the second service (Canada, Finland) fetches its servers and opens the main screen
        MultipleServicesActivity chooser = Robolectric.buildActivity(MultipleServicesActivity.class).setup().get();
        // Row 1 of the list loaded by the login is service 202. The stub returns three servers for
        // it.
        chooser.recyclerView.getChildAt(1).findViewById(R.id.rl_main_service_box).performClick();
        assertEquals(LaunchVPN_IKEV2.class.getName(), awaitNextStarted(chooser).getComponent().getClassName());
        assertEquals("202", prefs.getString("service_id", ""));
        assertEquals(3, ServerManager.getInstance().getServers().size());
    }

    /**
     * Polls up to 100 times, 50 ms apart, about five seconds in all. Each sleep lets background
     * threads finish, and each idle runs what they posted. Returns the first started intent, or
     * null on timeout, in which case the caller's getComponent call throws.
     */
    static Intent awaitNextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }
}
