/*
 * Supplies a fixed string from getEncodedName, the same on every call.
 */
package device;

/**
 * The Base64 app name the account screens check the installed app against. The value is not part
 * of this source, so none is given and the check refuses.
 */
public class DeviceInfoProvider {

    public static String getEncodedName() {
        return "";
    }
}
