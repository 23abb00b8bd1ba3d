/*
 * Keeps the chosen VPN protocol and the connection start time in private SharedPreferences files:
 * the protocol under "vpnprotocol" in shared_pref_new, and the start time as a string in coonTime.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class VpnPrefs {

    public Context context;

    public VpnPrefs(Context context) {
        this.context = context;
    }

    /**
     * Returns the stored protocol, first writing "vpnprotocolautomatic" with an empty lastvpn when
     * none is stored. apply() updates the in-memory preferences at once, so the second read
     * already returns that default.
     */
    public String getVpnProtocol(Context context) {
        String prefsName = "shared_pref_new";
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String sharedPrefVal = prefs.getString("vpnprotocol", "");

        if (sharedPrefVal.equals("")) {
            this.setVpnProtocol(context, "vpnprotocolautomatic", "");
        }

        return prefs.getString("vpnprotocol", "");
    }

    /**
     * Writes both keys in a single edit; lastvpn is overwritten on every call, even with "".
     */
    public void setVpnProtocol(Context context, String val, String lastvpn) {
        String prefsName = "shared_pref_new";
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("vpnprotocol", val);

        editor.putString("lastvpn", lastvpn);
        editor.apply();
    }

    /**
     * Returns "" until setConnectionStartTime has stored a value.
     */
    public static String getConnectionStartTime(Context context) {
        String prefsName = "coonTime";
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getString("coonTime", "");

    }

    public static void setConnectionStartTime(Context context, String val) {
        String prefsName = "coonTime";
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("coonTime", val);
        editor.apply();
    }
}
