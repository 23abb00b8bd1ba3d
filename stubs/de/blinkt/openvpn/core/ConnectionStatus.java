// Stand-in for ics-openvpn's ConnectionStatus: the level of an OpenVPN state.
package de.blinkt.openvpn.core;

public enum ConnectionStatus {
    /**
     * The library defines more levels than these four.
     */
    LEVEL_CONNECTED,
    LEVEL_START,
    LEVEL_NOTCONNECTED,
    LEVEL_WAITING_FOR_USER_INPUT
}
