/*
 * Drives the main screen's server list against a local panel server loaded from stub data. Before
 * each test, openServerList logs in over HTTP and stores the returned token, service id and user
 * id in the login preferences. It then selects a service and the automatic protocol, builds the
 * screen and opens its server list. Tests click through groups, sub-lists, search and the smart,
 * recent and auto-select locations. After each click, settle drains the main looper and carries
 * out any IKEv2 start the screen asked for, so every click ends in a settled state. fastest gives
 * the lowest-latency server the tests compare against.
 */
package de.blinkt.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.valtavo.vpnthreesixfive.R;
import com.valtavo.vpnthreesixfive.model.ServerListModel;
import com.valtavo.vpnthreesixfive.model.pojo.getServicesPojo;
import com.valtavo.vpnthreesixfive.view.adapter.ServersGroupListAdapter;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;
import org.strongswan.android.ui.VpnProfileControlActivity;

import app.util.AppConstants;
import app.util.AppUtils;
import app.util.VpnPrefs;
import managers.ServerManager;
import managers.ServiceManager;
import panel.PanelServer;

@RunWith(RobolectricTestRunner.class)
public class ServerListJobsTest {

    /**
     * The screen under test, rebuilt by openServerList before each test and read by the helpers.
     */
    public LaunchVPN_IKEV2 activity;

    /** Signs bob in at the panel replacement, chooses his service 201 and opens the main screen's server list. */
    @Before
    public void openServerList() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LaunchVPN_IKEV2Test.setUpHost();
        AppUtils.resetGlobals();
        AppConstants.activeProtocol = "";
        // Port 0 is passed to start and the value it returns becomes the port in the base URL that
        // every later request uses.
        AppConstants.baseUrl = "http://127.0.0.1:" + PanelServer.start(0, "stubs/panel/panel-data.json") + "/";
        // Posts the login JSON to the panel; the access_token in the reply is what gets stored as
        // bearer_token below.
        HttpURLConnection con = (HttpURLConnection) new URL(AppConstants.baseUrl + "client-v1/login").openConnection();
        con.setDoOutput(true);
        try (OutputStream out = con.getOutputStream()) {
            out.write("{\"email\":\"bob@example.com\",\"password\":\"bob123\"}".getBytes());
        }
        String token = JsonParser.parseString(new String(con.getInputStream().readAllBytes())).getAsJsonObject().get("access_token").getAsString();
        // commit writes the values at once, so they are already stored when the activity reads
        // them during creation.
        app.getSharedPreferences("loginPrefs", 0).edit().putString("bearer_token", token).putString("service_id", "201").putString("active_user_id", "2").commit();
        ServiceManager.getInstance().setSelectedService(new Gson().fromJson("{\"id\":201,\"username\":\"vpn-bob\",\"password\":\"tunnel-b1\"}", getServicesPojo.class));
        new VpnPrefs(app).setVpnProtocol(app, "vpnprotocolautomatic", "");
        // A null prepare result stands for VPN permission already held, so connecting never stops
        // at a consent screen.
        ShadowVpnService.setPrepareResult(null);
        activity = Robolectric.buildActivity(LaunchVPN_IKEV2.class).setup().get();
        // Opens the server list right away, so every test starts with the list panel shown.
        click(activity.llListServerBox);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what is queued; an IKEv2 start the screen asked for is carried out by the strongSwan activity. */
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Keeps taking started activities until none are left, so several queued starts are all
        // consumed; only the strongSwan start-profile action is acted on and any other start is
        // dropped.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (VpnProfileControlActivity.START_PROFILE.equals(next.getAction())) {
                Robolectric.buildActivity(VpnProfileControlActivity.class, next).setup();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** Clicks, then lets the views take clicks again (their listeners ignore a second click until the looper runs). */
    public void click(View view) {
        view.performClick();
        settle();
    }

    public View row(android.view.ViewGroup list, String text) {
        // Only rows currently laid out are searched; a missing text throws AssertionError, so a
        // failed lookup reads as a test failure.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_server_name)).getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    public static ServerListModel fastest() {
        // Lowest latency over all servers held by ServerManager; with a tie Collections.min keeps
        // the first one it met.
        return Collections.min((ArrayList<ServerListModel>) ServerManager.getInstance().getServers(), Comparator.comparing(ServerListModel::getLatency));
    }

    public void awaitSearch(String text) throws InterruptedException {
        activity.searchEditText.setText(text);
        // Ten 50 ms waits with an idle after each, about half a second, give the search time to
        // filter before anything is checked.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void panelListIsGroupedByCountryAndRankedByPing() {
        assertEquals(View.VISIBLE, activity.popupwindow_layout.getVisibility());
        assertEquals(View.GONE, activity.main_layout.getVisibility());
        // Offline and disabled servers are left out; groups are ordered by their fastest server.
        assertEquals(5, ServerManager.getInstance().getServers().size());
        assertEquals(5, activity.protocolServers.size());
        assertEquals(4, activity.recyclerViewGroup.getChildCount());
        // The five servers fall into four groups; Finland holds two, and Germany shows as a single
        // row named after its server.
        assertEquals("2 Locations", ((TextView) row(activity.recyclerViewGroup, "Finland").findViewById(R.id.tv_servercount)).getText().toString());
        row(activity.recyclerViewGroup, "Germany - Frankfurt 1");
        float last = 0;
        // Each group's first element is its fastest server, so checking that these first latencies
        // never fall checks the order of the groups.
        for (Object group : activity.sortedServerGroups) {
            float best = ((ServerListModel) ((ArrayList) group).get(0)).getLatency();
            assertTrue(best >= last);
            last = best;
        }
        assertEquals(fastest().getGroupName() + " - " + fastest().getServerName(), activity.tv_smart_location.getText().toString());
    }

    @Test
    public void groupOpensItsServersWhosePickConnectsAndIsTicked() {
        row(activity.recyclerViewGroup, "Finland").performClick();
        assertEquals(View.VISIBLE, activity.recyclerViewSubGroup.getVisibility());
        assertEquals("Finland", activity.toolbar_logout.getText().toString());
        assertEquals(2, activity.recyclerViewSubGroup.getChildCount());
        String name = ((TextView) activity.recyclerViewSubGroup.getChildAt(1).findViewById(R.id.tv_server_name)).getText().toString();
        // Picking a row connects to that server and sets the toolbar title back to the servers
        // list.
        click(activity.recyclerViewSubGroup.getChildAt(1));
        assertEquals(activity.getString(R.string.servers), activity.toolbar_logout.getText().toString());
        assertEquals(activity.getString(R.string.state_connected), activity.tv_touch_status.getText().toString());
        assertEquals(name, activity.tvCountryName.getText().toString());

        // Clicking the connected-server box reopens the list, where the connected server's row
        // must carry the tick.
        click(activity.llConnectedServerBox);
        row(activity.recyclerViewGroup, "Finland").performClick();
        assertEquals(View.VISIBLE, row(activity.recyclerViewSubGroup, name).findViewById(R.id.iv_checkbox).getVisibility());
        // Back from a sub-list returns to the groups and does not close the panel.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.recyclerViewGroup.getVisibility());
        assertEquals(activity.getString(R.string.servers), activity.toolbar_logout.getText().toString());
    }

    @Test
    public void switchingServerWhileConnectedReconnectsToTheNewOne() {
        row(activity.recyclerViewGroup, "Finland").performClick();
        click(activity.recyclerViewSubGroup.getChildAt(0));
        String first = activity.tvCountryName.getText().toString();

        click(activity.llConnectedServerBox);
        row(activity.recyclerViewGroup, "Finland").performClick();
        String second = ((TextView) activity.recyclerViewSubGroup.getChildAt(1).findViewById(R.id.tv_server_name)).getText().toString();
        // Picking another server while connected must end on the new one, both on screen and in
        // AppConstants.serverName.
        click(activity.recyclerViewSubGroup.getChildAt(1));
        assertTrue(!first.equals(second));
        assertEquals(second, activity.tvCountryName.getText().toString());
        assertEquals(second, AppConstants.serverName);
        assertEquals(activity.getString(R.string.state_connected), activity.tv_touch_status.getText().toString());
    }

    @Test
    public void searchFindsServersByNameOrCountryAndPicksOne() throws Exception {
        click(activity.search_icon_iv);
        assertEquals(View.VISIBLE, activity.searchView.getVisibility());
        // "zz" matches nothing, so the no-server message is shown.
        awaitSearch("zz");
        assertEquals(View.VISIBLE, activity.tvNoServerFound.getVisibility());
        // Matching ignores case: "FINLAND" finds both Finland servers, and the flat result list
        // replaces the grouped one.
        awaitSearch("FINLAND");
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(View.GONE, activity.recyclerViewGroup.getVisibility());
        assertEquals(2, activity.recyclerView.getChildCount());
        // "tok" matches by server name and narrows the results to a single row.
        awaitSearch("tok");
        assertEquals(1, activity.recyclerView.getChildCount());
        // The search narrows the list on screen only.
        assertEquals(5, ServerManager.getInstance().getServers().size());
        // Closing search brings back the grouped list and the toolbar title.
        click(activity.search_icon_iv);
        assertEquals(View.VISIBLE, activity.recyclerViewGroup.getVisibility());
        assertEquals(View.VISIBLE, activity.toolbar_logout.getVisibility());

        click(activity.search_icon_iv);
        awaitSearch("tok");
        click(row(activity.recyclerView, "Tokyo 1"));
        assertEquals(View.VISIBLE, activity.main_layout.getVisibility());
        assertEquals("Tokyo 1", activity.tvCountryName.getText().toString());
        click(activity.llConnectedServerBox);
        click(activity.search_icon_iv);
        awaitSearch("tok");
        // Search results tick the connected server too.
        assertEquals(View.VISIBLE, activity.recyclerView.getChildAt(0).findViewById(R.id.iv_checkbox).getVisibility());
        // The back control closes the server list panel.
        click(activity.rl_backpess_servers);
        assertEquals(View.GONE, activity.popupwindow_layout.getVisibility());
    }

    @Test
    public void smartRecentAndClearedLocationsChooseTheServer() {
        // Closes the list so the location boxes on the main screen can be clicked.
        click(activity.rl_backpess_servers);
        ServerListModel first = fastest();
        click(activity.ll_smart_location_box);
        assertEquals(first.getServerName(), activity.tvCountryName.getText().toString());
        // The button toggles the connection, so this click disconnects before the next choice is
        // made.
        click(activity.fabButton);

        click(activity.llListServerBox);
        // A server other than the fastest is picked, so the recent location keeps the first
        // choice; Tokyo is used when Toronto is itself the fastest.
        String other = first.getServerName().equals("Toronto 1") ? "Japan - Tokyo 1" : "Canada - Toronto 1";
        click(row(activity.recyclerViewGroup, other));
        click(activity.fabButton);
        assertEquals(first.getGroupName() + " - " + first.getServerName(), activity.tv_recent_location.getText().toString());
        click(activity.ll_recent_location_box);
        assertEquals(first.getServerName(), activity.tvCountryName.getText().toString());
        click(activity.fabButton);

        // Clearing the chosen server sets the label back to auto select and hides the clear icon.
        click(activity.ivClose);
        assertEquals(activity.getString(R.string.auto_select), activity.tvAutoSelect.getText().toString());
        assertEquals(View.GONE, activity.ivClose.getVisibility());
        // With no server chosen the next connect takes the fastest, even when an offline server answers pings faster.
        for (Object server : activity.allServers) {
            if (!((ServerListModel) server).getStatus().equals("Online")) {
                ((ServerListModel) server).setLatency(0.0001f);
            }
        }
        click(activity.fabButton);
        assertEquals(fastest().getServerName(), activity.tvCountryName.getText().toString());
    }

    public static ServerListModel server(String group, String name, String status) {
        // Builds a bare list item with only group, name, status and a fixed latency of 50, which
        // is enough for the group adapter.
        ServerListModel server = new ServerListModel();
        server.setGroupName(group);
        server.setServerName(name);
        server.setStatus(status);
        server.setLatency(50f);
        return server;
    }

    @Test
    public void anOfflineFirstServerLeavesItsGroup() {
        ServerListModel online = server("Germany", "Frankfurt 1", "Online");
        // Germany's first entry is offline and the online server comes second.
        ArrayList<ServerListModel> germany = new ArrayList<>(Arrays.asList(server("Germany", "Frankfurt 2", "Offline"), online));
        ArrayList groups = new ArrayList(Arrays.asList(new ArrayList<>(Arrays.asList(server("Japan", "Tokyo 1", "Online"))), germany));
        // Installs the adapter directly with hand-built groups, bypassing the panel data, and
        // passes the screen's own group listener.
        activity.recyclerViewGroup.setAdapter(new ServersGroupListAdapter(activity, groups, activity.groupListener));
        settle();
        // Binding removes the offline first server from the group list itself, leaving the online
        // one as the row shown.
        assertEquals(Arrays.asList(online), germany);
        assertEquals(View.VISIBLE, row(activity.recyclerViewGroup, "Germany - Frankfurt 1").findViewById(R.id.tv_server_name).getVisibility());
    }

    @Test
    public void dpadMovesBetweenListHeaderAndRows() {
        // Robolectric reports as focused only what the test sets.
        shadowOf(activity).setCurrentFocus(activity.search_icon_iv);
        // DPAD left from the search icon moves focus to the back control; DPAD down from there
        // moves it to the first group row.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(activity.rl_backpess_servers.isFocused());
        shadowOf(activity).setCurrentFocus(activity.rl_backpess_servers);
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(activity.recyclerViewGroup.getChildAt(0).isFocused());
    }
}
