// Stand-in for the provider's panel (billing panel with a VPN module): an HTTP server on 127.0.0.1 answering the app's panel calls from a JSON data file.
package panel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * All panel state lives in this process: users, services and servers are read from the JSON file
 * once at start, and sign-ups and login tokens change only memory, never the file. A restart
 * therefore drops new accounts and every session, unlike a real billing panel, which keeps
 * accounts in its database.
 */
public class PanelServer {

    public JsonObject data;
    public File dir;
    public Map<String, Integer> tokens = new HashMap<>();
    public SecureRandom random = new SecureRandom();

    /** Arguments: port (default 8088), data file (default stubs/panel/panel-data.json). */
    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088,
                args.length > 1 ? args[1] : "stubs/panel/panel-data.json");
        System.out.println("Panel at http://127.0.0.1:" + port + "/");
    }

    /** Starts a panel on 127.0.0.1 (port 0: any free port) and returns the bound port. */
    public static int start(int port, String dataFile) throws IOException {
        PanelServer panel = new PanelServer();
        File file = new File(dataFile).getAbsoluteFile();
        panel.dir = file.getParentFile();
        panel.data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", panel::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (ex.getRequestMethod().equals("GET") && path.matches("/flags/[a-z]+\\.png")) {
                File flag = new File(dir, path.substring(1));
                if (flag.isFile()) {
                    send(ex, 200, "image/png", Files.readAllBytes(flag.toPath()));
                } else {
                    send(ex, 404, message("Not found"));
                }
                return;
            }
            switch (ex.getRequestMethod() + " " + path) {
                case "POST /client-v1/login":
                    login(ex, body(ex));
                    break;
                case "POST /client-v1/signup":
                    signUp(ex, body(ex));
                    break;
                case "GET /client-v1/vpnservices":
                    services(ex);
                    break;
                case "POST /client-v1/addon-modules/smartersvpn":
                    addon(ex, body(ex));
                    break;
                default:
                    send(ex, 404, message("Not found"));
            }
        } catch (RuntimeException e) {
            send(ex, 400, message("Bad request"));
        }
    }

    public void login(HttpExchange ex, JsonObject body) throws IOException {
        JsonObject user = findUser(text(body, "email"));
        if (user == null || !user.get("password").getAsString().equals(text(body, "password"))) {
            send(ex, 401, message("These credentials do not match our records."));
            return;
        }
        String token = new BigInteger(160, random).toString(16);
        tokens.put(token, user.get("id").getAsInt());
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("access_token", token);
        answer.add("user", shown);
        send(ex, 200, answer);
    }

    public void signUp(HttpExchange ex, JsonObject body) throws IOException {
        String email = text(body, "email").trim();
        String password = text(body, "password");
        JsonObject answer = new JsonObject();
        if (email.isEmpty() || password.isEmpty()) {
            answer.addProperty("success", false);
            answer.addProperty("message", "The email and password fields are required.");
        } else if (findUser(email) != null) {
            answer.addProperty("success", false);
            answer.addProperty("message", "The email has already been taken.");
        } else {
            JsonArray users = data.getAsJsonArray("users");
            int id = 0;
            for (JsonElement u : users) {
                id = Math.max(id, u.getAsJsonObject().get("id").getAsInt());
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", id + 1);
            user.addProperty("email", email);
            user.addProperty("password", password);
            user.addProperty("status", "Active");
            // The new user joins only the in-memory array, so it can log in until the process
            // stops but is absent from the data file on the next start.
            users.add(user);
            answer.addProperty("success", true);
            answer.addProperty("message", "Your account has been created. Please sign in.");
        }
        send(ex, 200, answer);
    }

    public void services(HttpExchange ex) throws IOException {
        Integer userId = caller(ex);
        if (userId == null) {
            send(ex, 401, message("Unauthenticated."));
            return;
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("services")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == userId) {
                JsonObject service = e.getAsJsonObject().deepCopy();
                service.remove("max_connections");
                service.remove("server_groups");
                list.add(service);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("services", list);
        send(ex, 200, answer);
    }

    public void addon(HttpExchange ex, JsonObject body) throws IOException {
        Integer userId = caller(ex);
        if (userId == null) {
            send(ex, 401, message("Unauthenticated."));
            return;
        }
        JsonObject service = null;
        for (JsonElement e : data.getAsJsonArray("services")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("id").getAsString().equals(text(body, "serviceid")) && s.get("user_id").getAsInt() == userId
                    && String.valueOf(userId).equals(text(body, "userid"))) {
                service = s;
            }
        }
        if (service == null) {
            JsonObject answer = message("Service not found.");
            answer.addProperty("success", false);
            send(ex, 403, answer);
            return;
        }
        JsonObject answer = new JsonObject();
        switch (text(body, "action")) {
            case "getServers":
                String host = ex.getRequestHeaders().getFirst("Host");
                String base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
                JsonObject groups = new JsonObject();
                for (JsonElement g : service.getAsJsonArray("server_groups")) {
                    JsonArray list = new JsonArray();
                    for (JsonElement e : data.getAsJsonObject("servers").getAsJsonArray(g.getAsString())) {
                        JsonObject server = e.getAsJsonObject().deepCopy();
                        server.addProperty("flag", base + server.get("flag").getAsString());
                        server.addProperty("ovpn", server.get("server_category").getAsString().contains("openvpn") ? ovpn(server) : "");
                        list.add(server);
                    }
                    groups.add(g.getAsString(), list);
                }
                JsonObject servers = new JsonObject();
                servers.add("server", groups);
                answer.addProperty("success", "true");
                answer.add("servers", servers);
                break;
            case "getMaxConnections":
                int online = 0;
                // Online users here are the tokens issued to this user since start; no call
                // removes a token, so each login adds one and the count only grows until restart.
                for (Integer id : tokens.values()) {
                    if (id.equals(userId)) {
                        online++;
                    }
                }
                JsonObject connection = new JsonObject();
                connection.addProperty("max_connections", service.get("max_connections").getAsInt());
                connection.addProperty("onlineusers", online);
                answer.addProperty("success", true);
                answer.add("connection", connection);
                break;
            default:
                send(ex, 400, message("Unknown action."));
                return;
        }
        send(ex, 200, answer);
    }

    public String ovpn(JsonObject server) {
        return "client\ndev tun\nproto udp\nremote " + server.get("server_ip").getAsString() + " "
                + server.get("server_port").getAsString() + "\nresolv-retry infinite\nnobind\npersist-key\npersist-tun\n"
                + "auth-user-pass\nremote-cert-tls server\ncipher AES-256-GCM\nverb 3\n";
    }

    public JsonObject findUser(String email) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public Integer caller(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
    }

    public static JsonObject body(HttpExchange ex) throws IOException {
        return JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A field as text, numbers included; "" when missing or null. */
    public static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    public static void send(HttpExchange ex, int code, JsonObject answer) throws IOException {
        send(ex, code, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
