// Stand-in for ics-openvpn's VpnProfile: an imported OpenVPN profile (name, remote server, login).
package de.blinkt.openvpn;

import android.content.Context;
import android.text.TextUtils;

import com.valtavo.vpnthreesixfive.R;

import java.util.UUID;

public class VpnProfile {

    public String mName;
    public String mServerName = "";
    public String username;
    public String password;
    private final UUID mUuid = UUID.randomUUID();

    public VpnProfile(String name) {
        mName = name;
    }

    public UUID getUuid() {
        return mUuid;
    }

    public String getUuidString() {
        return mUuid.toString();
    }

    /** R.string.no_error_found, or the id of what makes the profile unusable. */
    public int checkProfile(Context context) {
        // Only an empty server name fails here, while the library checks much more of the profile.
        if (TextUtils.isEmpty(mServerName)) {
            return R.string.failed_import;
        }
        return R.string.no_error_found;
    }

    /** 0, or the id of the input still needed: a username, and a password unless one is given. */
    public int checkCredentials(String certPassword, String authPassword) {
        if (TextUtils.isEmpty(username) || (TextUtils.isEmpty(password) && authPassword == null)) {
            return R.string.state_user_vpn_password;
        }
        return 0;
    }
}
