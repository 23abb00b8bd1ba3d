// Stand-in for ics-openvpn's OpenVPNService: binds IOpenVPNServiceInternal, whose stopVPN(boolean) stops the VPN (VpnStatus back to NOPROCESS).
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.valtavo.vpnthreesixfive.R;

import java.util.Locale;


public class OpenVPNService extends Service {

    private final IOpenVPNServiceInternal.Stub mBinder = new IOpenVPNServiceInternal.Stub() {
        @Override
        public boolean stopVPN(boolean replaceConnection) {
            if (!VpnStatus.isVPNActive()) {
                return false;
            }
            // the process tells of its end later, as the real one does once the tunnel is down
            new Handler(Looper.getMainLooper()).post(() -> VpnStatus.updateStateString("NOPROCESS", "No process running.", R.string.state_not_running, ConnectionStatus.LEVEL_NOTCONNECTED));
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public static String humanReadableByteCount(long bytes, boolean speed, Resources res) {
        if (speed) {
            bytes = bytes * 8;
        }
        int unit = speed ? 1000 : 1024;
        int exp = Math.max(0, Math.min((int) (Math.log(bytes) / Math.log(unit)), 3));
        // This stub uses fixed English unit names and ignores res, while the library takes
        // localized strings from res.
        String[] units = speed ? new String[]{"bit/s", "kbit/s", "Mbit/s", "Gbit/s"} : new String[]{"B", "kB", "MB", "GB"};
        return String.format(Locale.getDefault(), "%.1f %s", bytes / Math.pow(unit, exp), units[exp]);
    }
}
