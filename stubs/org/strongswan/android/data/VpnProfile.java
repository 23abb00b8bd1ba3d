// Stand-in for strongSwan's org.strongswan.android.data.VpnProfile: an IKEv2 profile's settings.
package org.strongswan.android.data;

import java.util.SortedSet;
import java.util.TreeSet;
import java.util.UUID;

public class VpnProfile {

    public enum SelectedAppsHandling {
        SELECTED_APPS_DISABLE,
        /**
         * The library also has SELECTED_APPS_ONLY.
         */
        SELECTED_APPS_EXCLUDE
    }

    private String mName, mGateway, mUsername, mPassword, mCertificateAlias;
    private VpnType mVpnType;
    private SelectedAppsHandling mSelectedAppsHandling = SelectedAppsHandling.SELECTED_APPS_DISABLE;
    private SortedSet<String> mSelectedApps = new TreeSet<>();
    private UUID mUUID;

    public VpnProfile() {
        mUUID = UUID.randomUUID();
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getGateway() {
        return mGateway;
    }

    public void setGateway(String gateway) {
        mGateway = gateway;
    }

    public void setVpnType(VpnType type) {
        mVpnType = type;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setCertificateAlias(String alias) {
        mCertificateAlias = alias;
    }

    public void setSelectedAppsHandling(SelectedAppsHandling handling) {
        mSelectedAppsHandling = handling;
    }

    public void setSelectedApps(SortedSet<String> selectedApps) {
        mSelectedApps = new TreeSet<>(selectedApps);
    }

    public UUID getUUID() {
        return mUUID;
    }

    public void setUUID(UUID uuid) {
        mUUID = uuid;
    }
}
