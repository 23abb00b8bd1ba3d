package de.blinkt.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.valtavo.vpnthreesixfive.R;
import com.valtavo.vpnthreesixfive.model.ServerListModel;
import com.valtavo.vpnthreesixfive.model.pojo.getServicesPojo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.strongswan.android.logic.VpnStateService;

import app.util.AppConstants;
import app.util.VpnPrefs;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNStatusService;
import de.blinkt.openvpn.core.VpnStatus;
import managers.ServerManager;
import managers.ServiceManager;
import vpnutils.VpnConnectionInfo;

@RunWith(RobolectricTestRunner.class)
public class LaunchVPN_IKEV2Test {

    /**
     * Hands the screens the binders of the engine services, as the system would on bindService,
     * runs AsyncTasks in line, and points the panel address at a closed loopback port.
     */
    public static void setUpHost() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppConstants.baseUrl = "http://127.0.0.1:1/";
        VpnStatus.updateStateString("NOPROCESS", "", R.string.state_not_running, VpnConnectionInfo.LEVEL_NOTCONNECTED);
        Intent openVpn = new Intent(app, OpenVPNService.class).setAction("de.blinkt.openvpn.START_SERVICE");
        Intent ikev2 = new Intent(app, VpnStateService.class);
        Intent status = new Intent(app, OpenVPNStatusService.class);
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
        ServiceManager.getInstance().setSelectedService(new Gson().fromJson("{\"username\":\"vpnuser\",\"password\":\"vpnpass\"}", getServicesPojo.class));

        LaunchVPN_IKEV2 activity = Robolectric.buildActivity(LaunchVPN_IKEV2.class).setup().get();
        assertEquals("Germany - Frankfurt 1", activity.tv_smart_location.getText().toString());
        // The server list adapters read the bound engine services from ServerManager.
        assertNotNull(ServerManager.getInstance().getVpnStateService());
        assertNotNull(ServerManager.getInstance().getOpenVpnManager());

        activity.findViewById(R.id.determinate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The system asks the user for the VPN permission; the user grants it.
        Intent permission = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(permission, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.state_connected), activity.tv_touch_status.getText().toString());
        // The connected-time counter starts from the stored connection time.
        assertFalse(VpnPrefs.getCoonTime(app).isEmpty());

        activity.findViewById(R.id.determinate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(VpnStatus.m());
        assertEquals(View.VISIBLE, activity.tvVPNNotConnected.getVisibility());
    }
}
