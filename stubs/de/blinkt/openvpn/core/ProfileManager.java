// Stand-in for ics-openvpn's ProfileManager: the imported OpenVPN profiles (in memory) and the connected one.
package de.blinkt.openvpn.core;

import android.content.Context;

import java.util.LinkedHashMap;

import de.blinkt.openvpn.VpnProfile;

public class ProfileManager {

    private static ProfileManager instance;
    private static VpnProfile mLastConnectedVpn;
    private final LinkedHashMap<String, VpnProfile> profiles = new LinkedHashMap<>();

    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
        }
        return instance;
    }

    public synchronized void addProfile(VpnProfile profile) {
        profiles.put(profile.getUuidString(), profile);
    }

    /** The profile last added under this name, or null. */
    public synchronized VpnProfile getProfileByName(String name) {
        VpnProfile found = null;
        // Keeps the last match in insertion order, while the library returns the first match.
        for (VpnProfile profile : profiles.values()) {
            if (profile.mName.equals(name)) {
                found = profile;
            }
        }
        return found;
    }

    /** The profile with this UUID, or null. */
    public static VpnProfile get(Context context, String uuid) {
        ProfileManager manager = getInstance(context);
        synchronized (manager) {
            return manager.profiles.get(uuid);
        }
    }

    /** Saves the profile as the one last used. */
    public static void updateLRU(Context context, VpnProfile profile) {
        ProfileManager manager = getInstance(context);
        synchronized (manager) {
            // Moves the profile to the end of the map, while the library stamps and saves a
            // last-used time.
            manager.profiles.remove(profile.getUuidString());
            manager.profiles.put(profile.getUuidString(), profile);
        }
    }

    public static synchronized void setConnectedVpnProfile(VpnProfile profile) {
        mLastConnectedVpn = profile;
    }

    /** Marks the connected profile disconnected. */
    public static synchronized void setConntectedVpnProfileDisconnected(Context context) {
        mLastConnectedVpn = null;
    }
}
