/*
 * Drives the main connect screen end to end under Robolectric. Each test first seeds process-wide
 * state: the protocol preference, a one-server list in ServerManager and the selected service's
 * login. It then builds the activity and acts through clicks, permission results and main-looper
 * idling before checking views and engine status. setUpHost must run before the activity is built,
 * because the binders it registers are what bindService returns while the screen is created. offer
 * calls AppUtils.resetGlobals and empties AppConstants.activeProtocol first, so values one test
 * leaves in these statics and singletons do not carry into the next.
 */
package de.blinkt.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.valtavo.vpnthreesixfive.R;
import com.valtavo.vpnthreesixfive.model.AppsListModel;
import com.valtavo.vpnthreesixfive.model.ServerListModel;
import com.valtavo.vpnthreesixfive.model.database.VPNProfileDatabase;
import com.valtavo.vpnthreesixfive.model.pojo.getServicesPojo;

import com.valtavo.vpnthreesixfive.view.activities.LoginActivity;
import com.valtavo.vpnthreesixfive.view.activities.SettingsActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;
import org.strongswan.android.logic.VpnStateService;
import org.strongswan.android.ui.VpnProfileControlActivity;

import app.util.AppConstants;
import app.util.AppUtils;
import app.util.VpnPrefs;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNStatusService;
import de.blinkt.openvpn.core.VpnStatus;
import managers.ServerManager;
import managers.ServiceManager;
import de.blinkt.openvpn.core.ConnectionStatus;

@RunWith(RobolectricTestRunner.class)
public class LaunchVPN_IKEV2Test {

    /**
     * Hands the screens the binders of the engine services, as the system would on bindService,
     * runs AsyncTasks in line, and points the panel address at a closed loopback port.
     */
    public static void setUpHost() {
        Application app = RuntimeEnvironment.getApplication();
        // Running AsyncTasks on the calling thread means their results are already in place when
        // the next idle or assertion runs, with no background executor to wait on.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Port 1 on loopback refuses connections, so any panel request fails at once instead of
        // reaching a network; the refused-permissions test relies on that failure to get its error
        // toast.
        AppConstants.baseUrl = "http://127.0.0.1:1/";
        // VpnStatus is static, so its state is set back to not running here; a connected state
        // left over from an earlier test would change what the screen shows when it is created.
        VpnStatus.updateStateString("NOPROCESS", "", R.string.state_not_running, ConnectionStatus.LEVEL_NOTCONNECTED);
        // Robolectric returns a registered binder only for an intent equal to the one the screen
        // binds with, so the action is part of what must match.
        Intent openVpn = new Intent(app, OpenVPNService.class).setAction("de.blinkt.openvpn.START_SERVICE");
        Intent ikev2 = new Intent(app, VpnStateService.class);
        Intent status = new Intent(app, OpenVPNStatusService.class);
        // Each service goes through its lifecycle and its onBind binder is registered, so a later
        // bindService for an equal intent connects to a live instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(openVpn, openVpn.getComponent(),
                Robolectric.setupService(OpenVPNService.class).onBind(openVpn));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(ikev2, ikev2.getComponent(),
                Robolectric.setupService(VpnStateService.class).onBind(ikev2));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(status, status.getComponent(),
                Robolectric.setupService(OpenVPNStatusService.class).onBind(status));
    }

    @Test
    public void opensWithTheServerListAndConnectsOverOpenVpn() {
        Application app = RuntimeEnvironment.getApplication();
        setUpHost();
        // OpenVPN is chosen so a click on the connect button follows the path that asks the system
        // for VPN permission.
        new VpnPrefs(app).setVpnProtocol(app, "vpnprotocolopenvpn", "");
        ServerListModel server = new ServerListModel();
        server.setServerName("Frankfurt 1");
        server.setGroupName("Germany");
        server.setServerIP("127.0.0.1");
        server.setServerPort_OpenVPN("1194");
        server.setType("openvpn");
        server.setOVPN("client\ndev tun\nproto udp\n");
        server.setLatency(20f);
        ArrayList<ServerListModel> servers = new ArrayList<>();
        servers.add(server);
        ServerManager.getInstance().setServers(servers);
        // Gson fills only username and password from this JSON; every other field of the service
        // keeps its default.
        ServiceManager.getInstance().setSelectedService(new Gson().fromJson("{\"username\":\"vpnuser\",\"password\":\"vpnpass\"}", getServicesPojo.class));

        // setup runs create, start and resume, so the binds and the smart-location label are in
        // place before the first assertion.
        LaunchVPN_IKEV2 activity = Robolectric.buildActivity(LaunchVPN_IKEV2.class).setup().get();
        // The smart-location label joins group and server name with " - ", here "Germany" and
        // "Frankfurt 1".
        assertEquals("Germany - Frankfurt 1", activity.tv_smart_location.getText().toString());
        // The server list adapters read the bound engine services from ServerManager.
        assertNotNull(ServerManager.getInstance().getVpnStateService());
        assertNotNull(ServerManager.getInstance().getOpenVpnService());

        activity.findViewById(R.id.determinate).performClick();
        // Idling the main looper delivers queued posts such as service-connection callbacks and
        // state updates, which the next step depends on.
        shadowOf(Looper.getMainLooper()).idle();
        // The system asks the user for the VPN permission; the user grants it.
        Intent permission = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The grant is handed back as the system would return it; after the following idle the
        // shown status must read connected.
        shadowOf(activity).receiveResult(permission, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.state_connected), activity.tv_touch_status.getText().toString());
        // The connected-time counter starts from the stored connection time.
        assertFalse(VpnPrefs.getConnectionStartTime(app).isEmpty());

        // The same button clicked while connected disconnects, leaving no active VPN and the
        // not-connected label shown.
        activity.findViewById(R.id.determinate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(VpnStatus.isVPNActive());
        assertEquals(View.VISIBLE, activity.tvVPNNotConnected.getVisibility());
    }

    /** One server of the given type offered by the panel, the selected service's login, the protocol chosen. */
    public static void offer(String protocol, String type) {
        Application app = RuntimeEnvironment.getApplication();
        setUpHost();
        // Clears what an earlier test left in the shared globals before this test's server and
        // protocol are set.
        AppUtils.resetGlobals();
        AppConstants.activeProtocol = "";
        new VpnPrefs(app).setVpnProtocol(app, protocol, "");
        ServerListModel server = new ServerListModel();
        server.setServerName("Osaka 1");
        server.setGroupName("Japan");
        server.setServerIP("127.0.0.1");
        server.setServerPort_OpenVPN("1194");
        // The type is the only field that differs between callers; the IKEv2 test pairs "ikev2"
        // with the IKEv2 protocol.
        server.setType(type);
        server.setOVPN("client\ndev tun\n");
        server.setLatency(20f);
        ArrayList<ServerListModel> servers = new ArrayList<>();
        servers.add(server);
        ServerManager.getInstance().setServers(servers);
        ServiceManager.getInstance().setSelectedService(new Gson().fromJson("{\"username\":\"vpnuser\",\"password\":\"vpnpass\"}", getServicesPojo.class));
    }

    @Test
    public void connectsOverIkev2WithAppsLeftOutAndCountsConnectedTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        offer("vpnprotocolikeyv2", "ikev2");
        AppsListModel mail = new AppsListModel();
        mail.setPkgName("org.example.mail");
        // The excluded app is stored before the screen is built, so the profile built on connect
        // lists it together with the app's own package, as checked below.
        new VPNProfileDatabase(app).addDisallowedApps(mail);
        LaunchVPN_IKEV2 activity = Robolectric.buildActivity(LaunchVPN_IKEV2.class).setup().get();

        activity.findViewById(R.id.determinate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // For IKEv2 the screen launches the strongSwan control activity with the profile's UUID as
        // an extra instead of starting the tunnel in place.
        Intent start = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.strongswan.android.action.START_PROFILE", start.getAction());
        assertEquals(activity.vpnProfile.getUUID().toString(), start.getStringExtra("org.strongswan.android.VPN_PROFILE_ID"));
        assertEquals("127.0.0.1", activity.vpnProfile.getGateway());
        assertEquals("vpnuser", activity.vpnProfile.getUsername());
        assertTrue(activity.disallowedApps.contains("org.example.mail") && activity.disallowedApps.contains(app.getPackageName()));
        // Building the control activity from that intent is what carries out the start; the screen
        // sees the new state from VpnStateService after the idle.
        Robolectric.buildActivity(VpnProfileControlActivity.class, start).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.state_connected), activity.tv_touch_status.getText().toString());
        assertEquals("Osaka 1", activity.tvCountryName.getText().toString());
        assertEquals(View.VISIBLE, activity.iv_shield.getVisibility());

        // The poller shows the time since the stored connection start, once a second.
        VpnPrefs.setConnectionStartTime(app, String.valueOf(System.currentTimeMillis() - 3725000));
        // A real sleep is needed because the timer's polling thread runs on wall-clock time, which
        // idling the paused main looper does not advance. The stored start is 3,725,000 ms ago,
        // which is 1 h 2 min 5 s. One tick after the 1.1 s sleep the text reads about 01:02:06, so
        // only the prefix up to the tens of seconds is checked.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.tvConnectedTime.getText().toString().startsWith("01:02:0"));

        // Clicking while connected disconnects: the state goes to DISABLED and the timer text
        // resets to 00:00:00.
        activity.findViewById(R.id.determinate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VpnStateService.State.DISABLED, activity.vpnStateService.getState());
        assertEquals("00:00:00", activity.tvConnectedTime.getText().toString());
        assertEquals(View.VISIBLE, activity.tv_status.getVisibility());
        assertEquals(View.GONE, activity.iv_shield.getVisibility());
        // The last server stays the selection.
        assertEquals("Osaka 1", activity.tvAutoSelect.getText().toString());
    }

    @Test
    public void refusedPermissionsAndPanelErrorLeaveTheScreenIdle() throws Exception {
        offer("vpnprotocolopenvpn", "openvpn");
        LaunchVPN_IKEV2 activity = Robolectric.buildActivity(LaunchVPN_IKEV2.class).setup().get();
        // The notification permission is requested on creation with request code 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The services call to the closed panel port fails.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.determinate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The button's progress indicator stays shown while the permission request is pending.
        assertTrue(activity.fabController.isProgressShown());
        Intent permission = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Cancelling the request must undo that: the indicator is hidden, no VPN is active and the
        // tap-to-connect prompt is shown again.
        shadowOf(activity).receiveResult(permission, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.fabController.isProgressShown());
        assertFalse(VpnStatus.isVPNActive());
        assertEquals(View.VISIBLE, activity.llTapToConnect.getVisibility());
    }

    @Test
    public void stateReachedWhileStoppedIsShownOnReturn() throws InterruptedException {
        offer("vpnprotocolopenvpn", "openvpn");
        // A null prepare result stands for permission already held, so no consent screen is
        // started during setup.
        ShadowVpnService.setPrepareResult(null);
        ActivityController<LaunchVPN_IKEV2> controller = Robolectric.buildActivity(LaunchVPN_IKEV2.class).setup();
        LaunchVPN_IKEV2 activity = controller.get();
        controller.pause().stop();
        // The state changes while the screen is stopped; its views must not update yet, so the
        // not-connected label stays visible.
        VpnStatus.updateStateString("CONNECTED", "", R.string.state_connected, ConnectionStatus.LEVEL_CONNECTED);
        assertEquals(View.VISIBLE, activity.tvVPNNotConnected.getVisibility());
        // After restart and resume the screen must show the state it missed while stopped.
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.state_connected), activity.tv_touch_status.getText().toString());
        controller.pause().stop().destroy();
        // Destroying the screen must unbind the IKEv2 state connection, which Robolectric records
        // among unbound connections.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().contains(activity.vpnStateConnection));
        // The timer's polling thread ends with the screen
        activity.refreshThread.join(2000);
        assertFalse(activity.refreshThread.isAlive());
    }

    @Test
    public void menuOpensSettingsAndLogsOutAndBackTwiceLeaves() {
        offer("vpnprotocolopenvpn", "openvpn");
        LaunchVPN_IKEV2 activity = Robolectric.buildActivity(LaunchVPN_IKEV2.class).setup().get();
        SharedPreferences login = activity.getSharedPreferences("loginPrefs", 0);
        // A bearer token is stored first so the logout below can be seen to clear it.
        login.edit().putString("bearer_token", "tok").commit();

        // The first back press only shows a warning toast; the activity keeps running.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.press_back_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        shadowOf(activity).clickMenuItem(R.id.menu_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.manu_logout);
        // Logout takes effect only after the dialog's yes button is clicked; it then opens the
        // login screen, empties the token and finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", login.getString("bearer_token", ""));
        assertTrue(activity.isFinishing());

        // A fresh screen finishes on a second back press made right after the first.
        LaunchVPN_IKEV2 second = Robolectric.buildActivity(LaunchVPN_IKEV2.class).setup().get();
        second.onBackPressed();
        second.onBackPressed();
        assertTrue(second.isFinishing());
    }
}
