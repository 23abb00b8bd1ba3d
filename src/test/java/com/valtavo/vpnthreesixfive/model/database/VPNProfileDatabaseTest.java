/*
 * Checks the two tables of VPNProfileDatabase, recent servers and disallowed apps; each is
 * written, read back and then emptied.
 */
package com.valtavo.vpnthreesixfive.model.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valtavo.vpnthreesixfive.model.AppsListModel;
import com.valtavo.vpnthreesixfive.model.ServerListModel;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VPNProfileDatabaseTest {

    /**
     * JUnit creates a new test instance for each method, so each test opens its own database
     * object on the Robolectric application.
     */
    VPNProfileDatabase db = new VPNProfileDatabase(RuntimeEnvironment.getApplication());

    /**
     * Fills every field the recent table stores, so a dropped or swapped column shows up in the
     * comparison.
     */
    static ServerListModel server(String name, String ip) {
        ServerListModel model = new ServerListModel();
        model.setServerName(name);
        model.setServerIP(ip);
        model.setFlagURL("http://127.0.0.1/flags/fi.png");
        model.setGroupName("Finland");
        model.setServerPort_OpenVPN("1194");
        model.setServerPort_IKEV2("500");
        model.setType("openvpn-ikev2");
        model.setOVPN("client");
        model.setPem("pem");
        model.setServerFilePath("/x.ovpn");
        return model;
    }

    @Test
    public void recentServersKeepCurrentAndPreviousWithEveryField() {
        // Three servers go in and two come back: the first two in list order, which the test name
        // calls current and previous. The third is not kept.
        db.addVPNRecent(new ArrayList<>(Arrays.asList(server("Helsinki 1", "127.0.0.2"), server("Tokyo 1", "127.0.0.6"),
                server("Toronto 1", "127.0.0.8"))));
        ArrayList<ServerListModel> recent = db.getAllVPNRecent();
        assertEquals(2, recent.size());
        ServerListModel first = recent.get(0);
        // All ten fields of the first row must come back unchanged and in the same order.
        assertEquals(Arrays.asList("Helsinki 1", "127.0.0.2", "http://127.0.0.1/flags/fi.png", "Finland", "1194", "500",
                "openvpn-ikev2", "client", "pem", "/x.ovpn"), Arrays.asList(first.getServerName(), first.getServerIP(),
                first.getFlagURL(), first.getGroupName(), first.getServerPort_OpenVPN(), first.getServerPort_IKEV2(),
                first.getType(), first.getOVPN(), first.getPem(), first.getServerFilePath()));
        assertEquals("Tokyo 1", recent.get(1).getServerName());

        db.emptyVPNRecentTable();
        assertTrue(db.getAllVPNRecent().isEmpty());
    }

    @Test
    public void excludedAppsAreAddedCheckedRemovedAndEmptied() {
        AppsListModel mail = new AppsListModel();
        mail.setPkgName("org.example.mail");
        AppsListModel maps = new AppsListModel();
        maps.setPkgName("org.example.maps");
        // Both packages are stored, and checkPkgExists looks them up by package name.
        db.addDisallowedApps(new ArrayList<>(Arrays.asList(mail, maps)));
        assertTrue(db.checkPkgExists("org.example.maps"));

        // Removing by model takes out only that package, leaving the other as the only row.
        db.removeFromDisallowedList(maps);
        assertFalse(db.checkPkgExists("org.example.maps"));
        assertEquals(1, db.getDisallowedApps().size());
        assertEquals("org.example.mail", db.getDisallowedApps().get(0).getPkgName());

        // After emptying, the read returns an empty list rather than null.
        db.emptyAppListTable();
        assertTrue(db.getDisallowedApps().isEmpty());
    }
}
