/*
 * Smoke-tests the screens reached after login: the main VPN screen, settings, the protocol chooser
 * and the split-tunnelling app list. Each test starts from LaunchVPN_IKEV2Test's host setup and a
 * selected service on the ServiceManager singleton, because the settings screen shows that
 * service's product title. Checks run synchronously, draining the main looper after clicks and
 * after the app list loads.
 */
package com.valtavo.vpnthreesixfive.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valtavo.vpnthreesixfive.R;
import com.valtavo.vpnthreesixfive.model.database.VPNProfileDatabase;
import com.valtavo.vpnthreesixfive.model.pojo.getServicesPojo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.VpnPrefs;
import de.blinkt.openvpn.LaunchVPN_IKEV2;
import de.blinkt.openvpn.LaunchVPN_IKEV2Test;
import managers.ServiceManager;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    /**
     * Set again before each test in setUp.
     */
    public Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Reuses the host setup of LaunchVPN_IKEV2Test before any screen is built.
        LaunchVPN_IKEV2Test.setUpHost();
        // The selected service is global state that SettingsActivity reads when created. Its
        // product title is what productNameTV must show in the protocol test.
        ServiceManager.getInstance().setSelectedService(new Gson().fromJson("{\"id\":101,\"user_id\":1,\"next_due_date\":\"March 05, 2031\",\"products\":{\"title\":\"VPN Premium\"}}", getServicesPojo.class));
    }

    @Test
    public void everyMainActivityOpensWithLayoutAndBindings() {
        // Each build runs the full lifecycle through setup(). A non-null view or bound field shows
        // that the layout was inflated and the bindings ran.
        assertNotNull(Robolectric.buildActivity(LaunchVPN_IKEV2.class).setup().get().findViewById(R.id.determinate));
        assertNotNull(Robolectric.buildActivity(SettingsActivity.class).setup().get().tvActiveProtocol);
        assertNotNull(Robolectric.buildActivity(VPNProtocolsActivity.class).setup().get().rl_ikev2);
        assertNotNull(Robolectric.buildActivity(AppListActivity.class).setup().get().recyclerView);
    }

    @Test
    public void chosenProtocolIsStoredAndShownInSettings() {
        VPNProtocolsActivity protocols = Robolectric.buildActivity(VPNProtocolsActivity.class).setup().get();
        // Tapping the OpenVPN row writes the protocol key through VpnPrefs. The stored value is
        // that string key, not the display label.
        protocols.rl_open_vpn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("vpnprotocolopenvpn", new VpnPrefs(app).getVpnProtocol(app));
        assertEquals(View.VISIBLE, protocols.openVPNIV.getVisibility());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A new settings screen reads the stored key and shows the matching label resource.
        assertEquals(app.getString(R.string.open_vpn), settings.tvActiveProtocol.getText().toString());
        assertEquals("VPN Premium", settings.productNameTV.getText().toString());
    }

    @Test
    public void tickedAppIsStoredAsExcludedFromTheTunnel() {
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The activity is registered with a MAIN/LAUNCHER filter in the shadow package manager,
        // and the app list must show exactly one row for it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, launcher);

        AppListActivity apps = Robolectric.buildActivity(AppListActivity.class).setup().get();
        // The app list fills its rows only after the main looper is drained, so the rows are
        // counted after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, apps.recyclerView.getChildCount());
        // Ticking the row's checkbox records the package in VPNProfileDatabase as excluded.
        apps.recyclerView.getChildAt(0).findViewById(R.id.ch_selected).performClick();
        assertTrue(new VPNProfileDatabase(app).checkPkgExists("org.example.mail"));
    }

    @Test
    public void privacyPolicyAndTermsShowTheirTextOverSettings() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Each pair holds a fragment tag and the text its page must show, matched by index with
        // rows.
        String[][] pages = {{"PrivacyPolicy", app.getString(R.string.privacy_policy_text)}, {"TermsCondition", app.getString(R.string.terms_condition_text)}};
        int[] rows = {R.id.ll_privacy_policy, R.id.ll_terms_and_condition};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View page = settings.getSupportFragmentManager().findFragmentByTag(pages[i][0]).getView();
            // The page's root is expected to be a ViewGroup whose first child is the TextView
            // holding the text.
            assertEquals(pages[i][1], ((TextView) ((ViewGroup) page).getChildAt(0)).getText().toString());
            // Back pops the page fragment first instead of closing settings. After idling, the tag
            // no longer resolves.
            settings.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(settings.getSupportFragmentManager().findFragmentByTag(pages[i][0]));
        }
    }
}
