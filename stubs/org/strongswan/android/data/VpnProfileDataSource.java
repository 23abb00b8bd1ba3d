// Stand-in for strongSwan's org.strongswan.android.data.VpnProfileDataSource: the IKEv2 profile store (in memory).
package org.strongswan.android.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

public class VpnProfileDataSource {

    /**
     * Profiles are kept in memory and shared by every instance, while the library stores them in
     * an SQLite database that survives restarts.
     */
    private static final ArrayList<VpnProfile> profiles = new ArrayList<>();

    public VpnProfileDataSource(Context context) {
    }

    public VpnProfileDataSource open() {
        // Opens nothing, where the library opens its database.
        return this;
    }

    public void close() {
    }

    public boolean checkProfile(String gateway, String username, String password) {
        return getProfileID(gateway, username, password) != null;
    }

    public VpnProfile getProfileID(String gateway, String username, String password) {
        synchronized (profiles) {
            for (VpnProfile profile : profiles) {
                if (Objects.equals(profile.getGateway(), gateway) && Objects.equals(profile.getUsername(), username)
                        && Objects.equals(profile.getPassword(), password)) {
                    return profile;
                }
            }
        }
        return null;
    }

    public VpnProfile getVpnProfile(UUID uuid) {
        synchronized (profiles) {
            for (VpnProfile profile : profiles) {
                if (profile.getUUID().equals(uuid)) {
                    return profile;
                }
            }
        }
        return null;
    }

    public VpnProfile insertProfile(VpnProfile profile) {
        synchronized (profiles) {
            profiles.add(profile);
        }
        return profile;
    }

    public boolean updateVpnProfile(VpnProfile profile) {
        synchronized (profiles) {
            for (int i = 0; i < profiles.size(); i++) {
                if (profiles.get(i).getUUID().equals(profile.getUUID())) {
                    profiles.set(i, profile);
                    return true;
                }
            }
        }
        return false;
    }
}
