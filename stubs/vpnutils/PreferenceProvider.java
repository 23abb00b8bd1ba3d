// Stand-in for ics-openvpn's Preferences: the package's default shared preferences (useCM9Fix, loadTunModule, clearlogconnect).
package vpnutils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceProvider {

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
