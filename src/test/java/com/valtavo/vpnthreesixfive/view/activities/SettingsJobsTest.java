/*
 * Exercises what the settings screen, protocol chooser and app list do: account panel text,
 * navigation rows, the theme switch, the network-protection overlay, logout, protocol changes
 * while connected, back and D-pad handling on large screens, and excluding apps from the tunnel.
 * The fields and setUp give each test the application, the loginPrefs file, an empty service list
 * and a selected service with a due date, all read when settings is created. Clicks go through
 * AccountJobsTest.click. Asynchronous results are awaited by draining the looper in a bounded
 * loop. The default locale, being process-wide, is restored in a finally block.
 */
package com.valtavo.vpnthreesixfive.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.valtavo.vpnthreesixfive.view.activities.AccountJobsTest.click;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.valtavo.vpnthreesixfive.R;
import com.valtavo.vpnthreesixfive.model.ServerListModel;
import com.valtavo.vpnthreesixfive.model.database.VPNProfileDatabase;
import com.valtavo.vpnthreesixfive.model.pojo.getServicesPojo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.logic.VpnStateService;

import app.util.AppConstants;
import app.util.VpnPrefs;
import de.blinkt.openvpn.LaunchVPN_IKEV2;
import de.blinkt.openvpn.LaunchVPN_IKEV2Test;
import de.blinkt.openvpn.core.VpnStatus;
import managers.ServiceManager;
import theme.ThemeManager;
import de.blinkt.openvpn.core.ConnectionStatus;

/** The jobs of the settings screen, the protocol chooser and split tunnelling. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * JUnit builds a new instance for each test, so these fields are read again every time.
     */
    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences loginPrefs = app.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        LaunchVPN_IKEV2Test.setUpHost();
        // An empty list is set so services from other tests do not carry over. The row test sets
        // its own.
        ServiceManager.getInstance().setServiceList(new ArrayList<>());
        ServiceManager.getInstance().setSelectedService(new Gson().fromJson("{\"id\":101,\"user_id\":1,\"next_due_date\":\"March 05, 2031\",\"products\":{\"title\":\"VPN Premium\"}}", getServicesPojo.class));
    }

    /**
     * Tries up to 500 rounds, draining the main looper before each 10 ms sleep. It then asserts
     * the condition, so a timeout fails here rather than at a later, less clear check.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Adds the activity pkg + ".Main" with a MAIN/LAUNCHER filter to the shadow package manager,
     * so the app list sees the package as a launchable app.
     */
    void addLauncherApp(String pkg) {
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    @Test
    public void accountPanelShowsUserVersionAndDueDateOrNa() throws Exception {
        // No stored user, panel refused: "N/A" and the spinner goes (the panel's count: AccountJobsTest)
        SettingsActivity anonymous = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("N/A", anonymous.emailIdTV.getText().toString());
        // The device-count request fails asynchronously. await holds until the progress dialog is
        // dismissed, and the count must then read N/A.
        await(() -> !anonymous.progressDialog.isShowing());
        assertEquals("N/A", anonymous.activeDeviceCount.getText().toString());

        // commit() writes synchronously, so the next screen reads the username.
        loginPrefs.edit().putString("username", "alice@example.com").commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("alice@example.com", settings.emailIdTV.getText().toString());
        assertEquals("1.0", settings.tvVersion.getText().toString());
        // The due date is followed by a bracketed count of pending days. That count depends on
        // today's date, so only its digits are matched.
        assertTrue(settings.expiresOnTV.getText().toString().matches("March 05, 2031 \\(\\d+ Days Pending\\)"));
        // The panel's English month names are read on a device set to another language
        Locale before = Locale.getDefault();
        // The panel sends English month names. Parsing them under a German default locale must
        // still give a month-day-year result with two-digit parts.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("03-05-2031", settings.formatExpiryDate("March 05, 2031"));
        } finally {
            // Restoring here keeps a failed assertion from leaving the German locale for later
            // tests.
            Locale.setDefault(before);
        }
    }

    @Test
    public void settingsRowsOpenTheServiceChooserSplitTunnellingAndProtocols() {
        // With two services in the list, the active-service row must open the chooser. The objects
        // are empty because only their number matters.
        ServiceManager.getInstance().setServiceList(new ArrayList<>(Arrays.asList(new getServicesPojo(), new getServicesPojo())));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        int[] rows = {R.id.ll_active_service, R.id.ll_allowed_disallowed, R.id.ll_vpn_protocols};
        Class<?>[] screens = {MultipleServicesActivity.class, AppListActivity.class, VPNProtocolsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Each row click must start the screen at the same index in screens.
            // getNextStartedActivity consumes the intent, so each check sees only its own.
            click(settings.findViewById(rows[i]));
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void themeSwitchStoresTheModeAndRestartsAtSplash() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The switch starts checked, matching the dark default.
        assertTrue(settings.themeSwitch.isChecked());
        click(settings.themeSwitch);
        // Turning the switch off stores locked=false, clears the dark flag and sets nightMode to
        // 1. The dark setting is 2, as the next test shows.
        assertFalse(app.getSharedPreferences("shared_pref_light_dark_mode", Context.MODE_PRIVATE).getBoolean("locked", true));
        assertFalse(AppConstants.isDarkTheme);
        assertEquals(1, ThemeManager.nightMode);
        // The switch then starts the splash and finishes itself.
        assertEquals(SplashActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    /**
     * Builds the main screen and returns the resource the connect button's circle image was
     * created from, which differs between light and dark art.
     */
    static int connectButtonArt() {
        LaunchVPN_IKEV2 main = Robolectric.buildActivity(LaunchVPN_IKEV2.class).setup().get();
        return shadowOf(((ImageView) main.fabButton.findViewById(R.id.fabbutton_circle)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void storedThemeAppliesWhenTheAppStartsAndDarkByDefault() {
        SharedPreferences theme = app.getSharedPreferences("shared_pref_light_dark_mode", Context.MODE_PRIVATE);
        // With locked=false stored, the splash applies the light mode when it starts, and the main
        // screen then uses the light art.
        theme.edit().putBoolean("locked", false).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertFalse(AppConstants.isDarkTheme);
        assertEquals(R.drawable.launchinglight, connectButtonArt());

        // Clearing the file removes the stored mode, so the splash falls back to dark with
        // nightMode 2.
        theme.edit().clear().commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AppConstants.isDarkTheme);
        assertEquals(2, ThemeManager.nightMode);
        assertEquals(R.drawable.launchingdark, connectButtonArt());
    }

    @Test
    public void networkProtectionOverlayOpensVpnSettingsAndMenuOrBackClosesIt() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The row opens the overlay inside settings, retitling the toolbar and showing an extra
        // menu item.
        click(settings.findViewById(R.id.ll_network_protection));
        assertEquals("Network Protection", settings.titleTV.getText().toString());
        assertTrue(settings.toolbar.getMenu().findItem(R.id.action_notification1).isVisible());

        // Nothing resolves: nothing starts; then the system's VPN settings
        click(settings.findViewById(R.id.tv_bpn_settings));
        // With nothing resolving the VPN-settings action, the click starts nothing and does not
        // throw.
        assertNull(shadowOf(settings).getNextStartedActivity());
        ResolveInfo vpnSettings = new ResolveInfo();
        vpnSettings.activityInfo = new ActivityInfo();
        vpnSettings.activityInfo.packageName = "com.android.settings";
        vpnSettings.activityInfo.name = "VpnSettings";
        // Registering a resolver for android.net.vpn.SETTINGS makes the same click start that
        // action.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.net.vpn.SETTINGS"), vpnSettings);
        click(settings.findViewById(R.id.tv_bpn_settings));
        assertEquals("android.net.vpn.SETTINGS", shadowOf(settings).getNextStartedActivity().getAction());

        // The refresh item also closes the overlay; back then closes the screen
        shadowOf(settings).clickMenuItem(R.id.menu_settings);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("NetworkProtection"));
        // The container is hidden and the title and menu revert, leaving settings in its plain
        // state.
        assertEquals(View.GONE, settings.frameLayoutFL.getVisibility());
        assertEquals("Settings", settings.titleTV.getText().toString());
        assertFalse(settings.toolbar.getMenu().findItem(R.id.action_notification1).isVisible());
        // With the overlay closed, the back icon finishes the activity.
        click(settings.findViewById(R.id.iv_back));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void logoutStopsTheTunnelClearsTheLoginAndOpensLogin() {
        // The same logout flow is checked on all three screens. The connected state and username
        // are set again each round because the previous round cleared them.
        for (Class<? extends Activity> screen : Arrays.asList(SettingsActivity.class, VPNProtocolsActivity.class, AppListActivity.class)) {
            // Marks OpenVPN's status as connected, so the logout must bring it down.
            VpnStatus.updateStateString("CONNECTED", "", R.string.state_connected, ConnectionStatus.LEVEL_CONNECTED);
            loginPrefs.edit().putString("username", "alice@example.com").commit();
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Settings has a logout row, while the other two screens offer logout in their toolbar
            // menu.
            if (activity instanceof SettingsActivity) {
                click(activity.findViewById(R.id.rl_logout));
            } else {
                shadowOf(activity).clickMenuItem(R.id.manu_logout);
            }
            // Logout first shows a dialog, and only its yes button carries the logout out.
            click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
            assertFalse(screen.getName(), VpnStatus.isVPNActive());
            assertEquals("", loginPrefs.getString("username", ""));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            // The login intent must carry exactly NEW_TASK and CLEAR_TOP and no other flags.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void protocolChangeWhileConnectedAsksThenDisconnectsAndClearsRecents() {
        VPNProfileDatabase db = new VPNProfileDatabase(app);
        ServerListModel recent = new ServerListModel();
        recent.setServerName("Helsinki 1");
        // One recent server is stored so the test can check that the protocol change clears the
        // recent list.
        db.addVPNRecent(new ArrayList<>(Arrays.asList(recent)));
        VPNProtocolsActivity protocols = Robolectric.buildActivity(VPNProtocolsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no stored protocol, the chooser marks Automatic.
        assertEquals(View.VISIBLE, protocols.automaticIV.getVisibility());
        assertEquals(View.GONE, protocols.ikev2IV.getVisibility());

        // strongSwan up: "no" keeps everything, "yes" disconnects, then stores IKEv2
        protocols.vpnStateService.connect(new VpnProfile());
        // While connected, the IKEv2 tap opens a confirmation titled with the current protocol
        // instead of switching.
        click(protocols.rl_ikev2);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Disconnect from Automatic Protocol", shadowOf(ask).getTitle().toString());
        // The negative button leaves the connection and the stored protocol as they were.
        click(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(VpnStateService.State.CONNECTED, protocols.vpnStateService.getState());
        assertEquals("vpnprotocolautomatic", new VpnPrefs(app).getVpnProtocol(app));
        click(protocols.rl_ikev2);
        // The positive button disconnects the state service, stores the IKEv2 key, marks its row
        // and empties the recent list.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(VpnStateService.State.DISABLED, protocols.vpnStateService.getState());
        assertEquals("vpnprotocolikeyv2", new VpnPrefs(app).getVpnProtocol(app));
        assertEquals(View.VISIBLE, protocols.ikev2IV.getVisibility());
        assertTrue(db.getAllVPNRecent().isEmpty());

        // OpenVPN up: "yes" stops it through the bound service, then stores OpenVPN
        VpnStatus.updateStateString("CONNECTED", "", R.string.state_connected, ConnectionStatus.LEVEL_CONNECTED);
        // Here the VPN is active through VpnStatus, not through the state service, and the tap
        // still asks before switching.
        click(protocols.rl_open_vpn);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(VpnStatus.isVPNActive());
        assertEquals("vpnprotocolopenvpn", new VpnPrefs(app).getVpnProtocol(app));
    }

    @Test
    public void backClosesTheProtocolChooserAndTheAppList() {
        VPNProtocolsActivity protocols = Robolectric.buildActivity(VPNProtocolsActivity.class).setup().get();
        // The two screens use different back views, iv_back and rl_backpess.
        click(protocols.findViewById(R.id.iv_back));
        assertTrue(protocols.isFinishing());
        AppListActivity apps = Robolectric.buildActivity(AppListActivity.class).setup().get();
        click(apps.findViewById(R.id.rl_backpess));
        assertTrue(apps.isFinishing());
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreensAreLandscapeAndDpadUpFocusesBack() {
        for (Class<? extends Activity> screen : Arrays.asList(SettingsActivity.class, VPNProtocolsActivity.class, AppListActivity.class)) {
            // Under the large qualifier each screen requests landscape when created.
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, Robolectric.buildActivity(screen).setup().get().getRequestedOrientation());
        }
        // A TV: no touch screen, no touch mode; Robolectric's activity reports the focus it is told
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, false);
        // Out of touch mode, requestFocus succeeds on views that are focusable but not focusable
        // in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // With focus on the protocols row, D-pad up must be consumed and move focus to the back
        // button.
        shadowOf(settings).setCurrentFocus(settings.findViewById(R.id.ll_vpn_protocols));
        assertTrue(settings.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)));
        assertTrue(settings.findViewById(R.id.rl_backpess).isFocused());
    }

    @Test
    public void storedAppsStartTickedSelectAllAndSearchNarrowTheList() throws Exception {
        addLauncherApp("org.example.mail");
        addLauncherApp("org.example.maps");
        VPNProfileDatabase db = new VPNProfileDatabase(app);
        AppListActivity apps = Robolectric.buildActivity(AppListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the two added launcher apps are listed.
        assertEquals(2, apps.recyclerView.getChildCount());

        // Select all stores every app and ticks every row; unticking clears them
        click(apps.selectAllBox);
        // Select-all stores both packages.
        assertEquals(2, db.getDisallowedApps().size());
        assertTrue(((CheckBox) apps.recyclerView.getChildAt(1).findViewById(R.id.ch_selected)).isChecked());
        click(apps.selectAllBox);
        assertTrue(db.getDisallowedApps().isEmpty());
        assertFalse(((CheckBox) apps.recyclerView.getChildAt(1).findViewById(R.id.ch_selected)).isChecked());

        // A row tap excludes its app; stored apps come back ticked, select-all too when all are
        click(apps.recyclerView.getChildAt(0).findViewById(R.id.rl_insatlled_app));
        // Tapping anywhere on a row toggles it like the checkbox. After row 0 is tapped on the
        // line above, both rows are now stored.
        click(apps.recyclerView.getChildAt(1).findViewById(R.id.rl_insatlled_app));
        assertEquals(2, db.getDisallowedApps().size());
        // A new list reads the stored packages. Every row comes back ticked, so select-all starts
        // ticked too.
        AppListActivity again = Robolectric.buildActivity(AppListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.selectAllBox.isChecked());
        assertTrue(((CheckBox) again.recyclerView.getChildAt(0).findViewById(R.id.ch_selected)).isChecked());
        // Tapping the row again removes only that package.
        click(again.recyclerView.getChildAt(0).findViewById(R.id.rl_insatlled_app));
        assertEquals(1, db.getDisallowedApps().size());

        // Search: case-insensitive on the name; none found; the close icon restores the list
        again.searchField.setText("MAPS");
        assertEquals(1, again.recyclerView.getChildCount());
        assertEquals(View.VISIBLE, again.iv_close.getVisibility());
        again.searchField.setText("zzz");
        assertEquals(View.GONE, again.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, again.no_serever_found_tv.getVisibility());
        // Close clears the query and restores the full list. Row 0 is the app unticked above.
        click(again.iv_close);
        assertEquals("", again.searchField.getText().toString());
        assertEquals(View.VISIBLE, again.recyclerView.getVisibility());
        assertEquals(2, again.recyclerView.getChildCount());
        assertFalse(((CheckBox) again.recyclerView.getChildAt(0).findViewById(R.id.ch_selected)).isChecked());

        // A query typed while the apps are still loading is ignored
        ArrayList<Runnable> loading = new ArrayList<>();
        // Overrides the AsyncTask executor to queue tasks instead of running them, so the app load
        // is held.
        ShadowPausedAsyncTask.overrideExecutor(loading::add);
        AppListActivity loadingApps = Robolectric.buildActivity(AppListActivity.class).setup().get();
        // Runs the queued background work. Its result is posted to the main looper, so the query
        // typed next arrives while loading. After idling, both apps must still be listed.
        loading.get(0).run();
        loadingApps.searchField.setText("maps");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, loadingApps.recyclerView.getChildCount());
    }
}
