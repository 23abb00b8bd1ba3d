// Stand-in for ics-openvpn's ProfileManager: the imported OpenVPN profiles (in memory) and the connected one.
package de.blinkt.openvpn.core;

import android.content.Context;

import java.util.LinkedHashMap;

import profiles.DeviceInfoProvider;

public class ProfileManager {

    private static ProfileManager instance;
    private static DeviceInfoProvider mLastConnectedVpn;
    private final LinkedHashMap<String, DeviceInfoProvider> profiles = new LinkedHashMap<>();

    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
        }
        return instance;
    }

    public synchronized void addProfile(DeviceInfoProvider profile) {
        profiles.put(profile.getUuidString(), profile);
    }

    /** The profile last added under this name, or null. */
    public synchronized DeviceInfoProvider getProfileByName(String name) {
        DeviceInfoProvider found = null;
        for (DeviceInfoProvider profile : profiles.values()) {
            if (profile.mName.equals(name)) {
                found = profile;
            }
        }
        return found;
    }

    /** The profile with this UUID, or null. */
    public static DeviceInfoProvider get(Context context, String uuid) {
        ProfileManager manager = getInstance(context);
        synchronized (manager) {
            return manager.profiles.get(uuid);
        }
    }

    /** Saves the profile as the one last used. */
    public static void updateLRU(Context context, DeviceInfoProvider profile) {
        ProfileManager manager = getInstance(context);
        synchronized (manager) {
            manager.profiles.remove(profile.getUuidString());
            manager.profiles.put(profile.getUuidString(), profile);
        }
    }

    public static synchronized void setConnectedVpnProfile(DeviceInfoProvider profile) {
        mLastConnectedVpn = profile;
    }

    /** Marks the connected profile disconnected. */
    public static synchronized void setConntectedVpnProfileDisconnected(Context context) {
        mLastConnectedVpn = null;
    }
}
