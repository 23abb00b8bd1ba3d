// Stand-in for ics-openvpn's Preferences: the package's default shared preferences (useCM9Fix, loadTunModule, clearlogconnect).
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
