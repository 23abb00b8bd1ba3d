/*
 * Checks that VpnPrefs keeps the chosen protocol in the shared_pref_new file and records the last
 * VPN type alongside it.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VpnPrefsTest {

    @Test
    public void protocolDefaultsToAutomaticAndChangesWithLastVpn() {
        Context context = RuntimeEnvironment.getApplication();
        VpnPrefs prefs = new VpnPrefs(context);
        // With nothing stored, the first read returns vpnprotocolautomatic and also writes that
        // value into the file.
        assertEquals("vpnprotocolautomatic", prefs.getVpnProtocol(context));
        assertEquals("vpnprotocolautomatic",
                context.getSharedPreferences("shared_pref_new", Context.MODE_PRIVATE).getString("vpnprotocol", ""));

        // setVpnProtocol stores the protocol under vpnprotocol and, separately, the second
        // argument under lastvpn.
        prefs.setVpnProtocol(context, "vpnprotocolikev2", "ikev2");
        assertEquals("vpnprotocolikev2", prefs.getVpnProtocol(context));
        assertEquals("ikev2",
                context.getSharedPreferences("shared_pref_new", Context.MODE_PRIVATE).getString("lastvpn", ""));
    }
}
