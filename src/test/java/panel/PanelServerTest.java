/*
 * Exercises the panel server's client-v1 JSON API over real HTTP: login, signup, the caller's VPN
 * services and the smartersvpn addon actions getServers and getMaxConnections. Each test first
 * starts a server from the panel data file and then drives it through call(), which stores the
 * status in the shared code field before it returns the parsed body. Every check on code therefore
 * refers to the latest call or login.
 */
package panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;

public class PanelServerTest {

    private String base;
    private int code;

    @Before
    public void setUp() throws Exception {
        // The URL is built from the port that start returns, not from the 0 passed in.
        base = "http://127.0.0.1:" + PanelServer.start(0, "stubs/panel/panel-data.json") + "/";
    }

    private JsonObject call(String method, String path, String token, String body) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(base + path).openConnection();
        con.setRequestMethod(method);
        con.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            con.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            con.setDoOutput(true);
            try (OutputStream out = con.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Kept in a field so that tests can check it after call or login, which return only the
        // body.
        code = con.getResponseCode();
        // Statuses of 400 and above carry their body on the error stream. Either way the body must
        // be a JSON object, or parsing throws and the test fails.
        try (InputStream in = code < 400 ? con.getInputStream() : con.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private String login(String email, String password) throws Exception {
        JsonObject answer = call("POST", "client-v1/login", null, "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}");
        // Any status other than 200 gives null, so a test can assert a refused login without
        // catching anything.
        return code == 200 ? answer.get("access_token").getAsString() : null;
    }

    @Test
    public void loginGivesNewTokenOnlyForRightCredentials() throws Exception {
        JsonObject answer = call("POST", "client-v1/login", null, "{\"email\":\"bob@example.com\",\"password\":\"bob123\"}");
        assertTrue(answer.get("success").getAsBoolean());
        assertEquals(2, answer.getAsJsonObject("user").get("id").getAsInt());
        // A second login for the same user must yield a fresh token, not repeat the first one.
        assertFalse(answer.get("access_token").getAsString().equals(login("bob@example.com", "bob123")));

        answer = call("POST", "client-v1/login", null, "{\"email\":\"bob@example.com\",\"password\":\"wrong\"}");
        assertEquals(401, code);
        assertTrue(answer.has("message"));
        // An unknown email is refused with the same 401 as a wrong password.
        assertEquals(null, login("nobody@example.com", "bob123"));
        assertEquals(401, code);
    }

    @Test
    public void servicesAreTheTokenOwnersOnly() throws Exception {
        JsonArray services = call("GET", "client-v1/vpnservices", login("bob@example.com", "bob123"), null).getAsJsonArray("services");
        assertEquals(2, services.size());
        JsonObject first = services.get(0).getAsJsonObject();
        assertEquals(2, first.get("user_id").getAsInt());
        assertEquals("Active", first.get("status").getAsString());
        assertEquals("VPN Premium", first.getAsJsonObject("products").get("title").getAsString());
        assertEquals("vpn-bob", first.get("username").getAsString());

        JsonObject carol = call("GET", "client-v1/vpnservices", login("carol@example.com", "carol123"), null);
        assertEquals("Cancelled", carol.getAsJsonArray("services").get(0).getAsJsonObject().get("status").getAsString());

        // The 401 answer is still parsed as a JSON object by call.
        call("GET", "client-v1/vpnservices", "not-a-token", null);
        assertEquals(401, code);
    }

    @Test
    public void serversAreGivenOnlyForTheCallersService() throws Exception {
        String token = login("alice@example.com", "alice123");
        JsonObject answer = call("POST", "client-v1/addon-modules/smartersvpn", token,
                "{\"action\":\"getServers\",\"serviceid\":\"101\",\"userid\":\"1\"}");
        // getAsString gives "true" for both a JSON boolean and a JSON string, so either form
        // passes.
        assertEquals("true", answer.get("success").getAsString());
        JsonObject groups = answer.getAsJsonObject("servers").getAsJsonObject("server");
        // Gson keeps the answer's key order, so the server must list the country groups in exactly
        // this order.
        assertEquals("[Finland, Germany, Japan]", groups.keySet().toString());
        JsonObject server = groups.getAsJsonArray("Finland").get(0).getAsJsonObject();
        assertEquals("127.0.0.2", server.get("server_ip").getAsString());
        assertTrue(server.get("ovpn").getAsString().contains("remote 127.0.0.2 1194"));
        // The flag URL is fetched as given, so it must lead to a PNG served with status 200.
        HttpURLConnection flag = (HttpURLConnection) new URL(server.get("flag").getAsString()).openConnection();
        assertEquals(200, flag.getResponseCode());
        assertEquals("image/png", flag.getContentType());

        // Ids are sent as numbers here but as strings above. Service 201 is not alice's, so the
        // server must answer 403 instead of listing servers.
        call("POST", "client-v1/addon-modules/smartersvpn", token, "{\"action\":\"getServers\",\"serviceid\":201,\"userid\":1}");
        assertEquals(403, code);
    }

    @Test
    public void onlineUsersCountTheUsersTokens() throws Exception {
        login("bob@example.com", "bob123");
        String token = login("bob@example.com", "bob123");
        login("alice@example.com", "alice123");
        JsonObject connection = call("POST", "client-v1/addon-modules/smartersvpn", token,
                "{\"action\":\"getMaxConnections\",\"serviceid\":202,\"userid\":2}").getAsJsonObject("connection");
        assertEquals(1, connection.get("max_connections").getAsInt());
        // Both of bob's tokens count and alice's does not, so two users are online against a limit
        // of one. The exact 2 relies on the server from setUp holding no tokens from other tests.
        assertEquals(2, connection.get("onlineusers").getAsInt());
    }

    @Test
    public void signUpCreatesUserButRefusesTakenEmailOrEmptyField() throws Exception {
        JsonObject answer = call("POST", "client-v1/signup", null, "{\"email\":\"dave@example.com\",\"password\":\"dave123\"}");
        assertTrue(answer.get("success").getAsBoolean());
        // Signup is judged by its success field, not by the status code, and the new account must
        // then be able to log in.
        assertTrue(login("dave@example.com", "dave123") != null);

        answer = call("POST", "client-v1/signup", null, "{\"email\":\"alice@example.com\",\"password\":\"x\"}");
        assertFalse(answer.get("success").getAsBoolean());
        assertTrue(answer.has("message"));
        answer = call("POST", "client-v1/signup", null, "{\"email\":\"erin@example.com\",\"password\":\"\"}");
        assertFalse(answer.get("success").getAsBoolean());
    }
}
