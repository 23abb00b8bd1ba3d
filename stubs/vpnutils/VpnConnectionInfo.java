// Stand-in for ics-openvpn's ConnectionStatus: the level of an OpenVPN state.
package vpnutils;

public enum VpnConnectionInfo {
    LEVEL_CONNECTED,
    LEVEL_START,
    LEVEL_NOTCONNECTED,
    LEVEL_WAITING_FOR_USER_INPUT
}
