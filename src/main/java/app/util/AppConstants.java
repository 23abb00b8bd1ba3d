/*
 * Holds app-wide state in public static fields that any code can read and overwrite: the panel
 * address and its override switch, the ping limit, theme and logout flags, the selected server's
 * details and the details of the connection in use. None of the fields is final despite the class
 * name, so each value lasts for the life of the process and changes only when some code assigns
 * it.
 */
package app.util;

import com.valtavo.vpnthreesixfive.model.ServerListModel;

import org.json.JSONArray;

/**
 * Values shared across the app: the panel address and the state of the selected server.
 */
public class AppConstants {

    // Panel address; ends with "/". buildRetrofit replaces it with the SERVERURL setting when
    // customServerUrlEnabled is set.
    public static String baseUrl = "https://panel.example/";
    /**
     * Starts true, so buildRetrofit uses the SERVERURL setting instead of baseUrl unless some code
     * clears this flag.
     */
    public static boolean customServerUrlEnabled = true;
    public static String signUpUrl = "";

    // Ping limit in ms; a failed ping is ranked as pingTimeout + 1000.
    public static int pingTimeout = 1000;

    public static boolean isDarkTheme = false;
    public static boolean clearOnLogout = false;

    // Selected server
    public static int selectedServerPosition = 0;
    /**
     * Starts null, so readers must handle null until a server has been assigned.
     */
    public static ServerListModel selectedServer = null;
    public static String serverName = "";
    public static String serverIp = "";
    public static String serverCountry = "";
    public static String serverFlag = "";
    public static String serverProtocol = "";
    public static String serverPort = "";
    public static String serverConfig = "";
    public static String vpnUsername = "";
    public static String vpnPassword = "";
    public static String serverCity = "";
    public static String serverType = "";
    public static String serverCertificate = "";
    public static String remoteId = "";
    public static String serverId = "";
    public static String serverLoad = "";
    public static String serverLocation = "";
    public static String serverStatus = "";
    /**
     * Starts null like selectedServer; check it before reading the array.
     */
    public static JSONArray serverLb = null;

    // Connection in use
    public static String activeProtocol = "";
    public static String flagUrl = "";
    public static String gateway = "";
    public static String groupName = "";
    public static String ikev2Port = "";
    public static String openVpnPort = "";
    public static String ovpnConfig = "";
    public static String ovpnFilePath = "";
    public static String connectedFilePath = "";
    public static String pemCertificate = "";
    public static String profileName = "";
    public static String username = "";
    public static String password = "";
}
