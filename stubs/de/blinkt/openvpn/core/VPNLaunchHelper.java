// Stand-in for ics-openvpn's VPNLaunchHelper: starts a profile, moving VpnStatus through connecting to CONNECTED.
package de.blinkt.openvpn.core;

import android.content.Context;

import com.valtavo.vpnthreesixfive.R;

import de.blinkt.openvpn.VpnProfile;

public class VPNLaunchHelper {

    public static void startOpenVpn(VpnProfile profile, Context context, String startReason, boolean replaceRunning) {
        // Goes straight to CONNECTED without starting OpenVPNService, which the library starts
        // here.
        VpnStatus.updateStateString("VPN_GENERATE_CONFIG", startReason, R.string.state_connecting, ConnectionStatus.LEVEL_START);
        ProfileManager.setConnectedVpnProfile(profile);
        VpnStatus.setConnectedVPNProfile(profile.getUuidString());
        VpnStatus.updateStateString("CONNECTED", "SUCCESS," + profile.mServerName, R.string.state_connected, ConnectionStatus.LEVEL_CONNECTED);
    }
}
