/*
 * Drives the login, service, max-connection and server-list helpers against a local PanelServer
 * and records every callback in events. The test class is itself the listener for all helper
 * callbacks, so each answer lands in one ordered list. await pumps the Robolectric main looper
 * until the expected count arrives. Each step reads the event at the next index, so the order of
 * calls within a test fixes the index each answer occupies.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import app.ui.AppListView;
import app.ui.ErrorListener;
import app.ui.MaxConnectionListener;
import app.util.AppConstants;
import app.util.ServerListFetcher;

import com.valtavo.vpnthreesixfive.model.callbacks.GetMaxConnectionCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.SignUpCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.getServicesPanelCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.validateLoginPanelCallback;
import com.valtavo.vpnthreesixfive.model.pojo.getServicesPojo;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import managers.ServiceManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import panel.PanelServer;

/** The helpers as the screens call them, against the panel replacement on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class PanelCallsTest implements ErrorListener, AppListView, MaxConnectionListener {

    static int port;
    Context context = RuntimeEnvironment.getApplication();
    List<Object> events = new ArrayList<>();

    @BeforeClass
    public static void startPanel() throws Exception {
        // Port 0 is passed, and the number returned is the one the tests put into their URLs.
        port = PanelServer.start(0, "stubs/panel/panel-data.json");
    }

    public void onLoginValidated(validateLoginPanelCallback r) { events.add(r); }
    public void onSignUp(SignUpCallback r) { events.add(r); }
    public void onConnectionError(String m) { events.add(m); }
    public void onMaxConnectionLoaded(GetMaxConnectionCallback r) { events.add(r); }
    public void onServicesPanelLoaded(getServicesPanelCallback r) { events.add(r); }
    public void onLoadingChanged(boolean loading) { events.add(loading); }
    /**
     * A null body is stored as the string "null" so that it still counts as an event and can be
     * compared.
     */
    public void onServerListReceived(String body) { events.add(body == null ? "null" : body); }

    /** Runs the main looper until the count of events is reached; returns the last one. */
    @SuppressWarnings("unchecked")
    <T> T await(int count) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about ten seconds, before the count check below fails.
        for (int i = 0; i < 1000 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The message lists the events received, which shows what arrived instead when the count
        // is wrong.
        assertEquals(events.toString(), count, events.size());
        return (T) events.get(count - 1);
    }

    // As the login screen does: the server-URL setting, read by buildRetrofit.
    void usePanel(int port) {
        AppConstants.baseUrl = "http://127.0.0.1:" + port + "/";
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("SERVERURL", AppConstants.baseUrl).commit();
    }

    @Test
    public void signedInUserGetsServicesMaxConnectionsAndServers() throws Exception {
        usePanel(port);
        new LoginHelper(this, context).login("alice@example.com", "alice123");
        validateLoginPanelCallback login = await(1);
        assertTrue(login.getSuccess());
        assertEquals(1, (int) login.getUser().getId());
        // The login's token and the service and user ids go into loginPrefs before the service and
        // max-connection calls are made.
        context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit()
                .putString("bearer_token", login.getAccessToken()).putString("service_id", "101")
                .putString("active_user_id", "1").commit();

        AppsToolbarHelper helper = new AppsToolbarHelper(this, context);
        helper.fetchUserServices();
        getServicesPanelCallback services = await(2);
        assertEquals(1, services.getServices().size());
        getServicesPojo service = services.getServices().get(0);
        assertEquals(Integer.valueOf(101), service.getId());
        assertEquals("VPN Standard", service.getProducts().getTitle());

        // The service from the previous answer becomes the selected one before the max-connection
        // call.
        ServiceManager.getInstance().setSelectedService(service);
        helper.fetchMaxConnections();
        GetMaxConnectionCallback max = await(3);
        assertEquals(Integer.valueOf(3), max.getConnection().getMaxConnections());
        assertEquals(Integer.valueOf(1), max.getConnection().getOnlineusers());

        ServerListFetcher fetcher = new ServerListFetcher(context);
        fetcher.setCallback(this);
        fetcher.fetchServers();
        // The fetch adds three events, loading true, loading false and then the body, so the body
        // is the sixth.
        String body = await(6);
        assertEquals(true, events.get(3));
        assertEquals(false, events.get(4));
        assertTrue(body, body.contains("\"Helsinki 1\"") && body.contains("\"Tokyo 1\"") && !body.contains("Toronto"));
    }

    @Test
    public void wrongPasswordShowsThePanelsMessage() throws Exception {
        usePanel(port);
        new LoginHelper(this, context).login("alice@example.com", "wrong");
        assertEquals("These credentials do not match our records.", await(1));
    }

    @Test
    public void signUpAnswersWithThePanelsMessage() throws Exception {
        usePanel(port);
        new LoginHelper(this, context).signUp("dave@example.com", "dave123");
        SignUpCallback answer = await(1);
        assertTrue(answer.getSuccess());
        assertEquals("Your account has been created. Please sign in.", answer.getMessage());
    }

    @Test
    public void serverListIsNullWhenThePanelRefuses() throws Exception {
        // Opening and closing a socket on port 0 yields a port number with no listener left on it,
        // so the fetch cannot reach a panel there.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        usePanel(closed);
        ServerListFetcher fetcher = new ServerListFetcher(context);
        fetcher.setCallback(this);
        fetcher.fetchServers();
        // A failed fetch still reports loading on and then off, and then delivers a null body.
        assertEquals("null", await(3));
        assertEquals(true, events.get(0));
        assertEquals(false, events.get(1));
    }
}
