// Stand-in for ics-openvpn's VPNLaunchHelper: starts a profile, moving VpnStatus through connecting to CONNECTED.
package vpnutils;

import android.content.Context;

import com.valtavo.vpnthreesixfive.R;

import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;
import profiles.DeviceInfoProvider;

public class ConnectionLauncher {

    public static void launch(DeviceInfoProvider profile, Context context, String startReason, boolean replaceRunning) {
        VpnStatus.updateStateString("VPN_GENERATE_CONFIG", startReason, R.string.state_connecting, VpnConnectionInfo.LEVEL_START);
        ProfileManager.setConnectedVpnProfile(profile);
        VpnStatus.setConnectedVPNProfile(profile.getUuidString());
        VpnStatus.updateStateString("CONNECTED", "SUCCESS," + profile.mServerName, R.string.state_connected, VpnConnectionInfo.LEVEL_CONNECTED);
    }
}
