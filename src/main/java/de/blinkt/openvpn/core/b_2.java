package de.blinkt.openvpn.core;

/**
 * The Base64 package name the account screens check the installed app against. The value is not
 * part of this source, so none is given and the check refuses.
 */
public class b_2 {

    public static String f() {
        return "";
    }
}
