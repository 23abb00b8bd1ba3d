/*
 * One lazily created, process-wide instance holds the current server list and the handles of the
 * two bound VPN services, the strongSwan state service and the OpenVPN internal service interface.
 * One caller stores each value and others read it through plain getters and setters. Nothing is
 * copied, checked or synchronized except the creation of the instance.
 */
package managers;

import com.valtavo.vpnthreesixfive.model.ServerListModel;

import de.blinkt.openvpn.core.IOpenVPNServiceInternal;

import java.util.ArrayList;

import org.strongswan.android.logic.VpnStateService;

/**
 * Holds the server list of the selected service and the bound VPN services, for the screens and
 * adapters that start or stop a connection.
 */
public class ServerManager {

    private static ServerManager instance;

    private ArrayList<ServerListModel> servers = new ArrayList<>();
    /**
     * Null until setVpnStateService is called, and the getter returns it as it is; the same holds
     * for openVpnService.
     */
    private VpnStateService vpnStateService;
    private IOpenVPNServiceInternal openVpnService;

    /**
     * synchronized so that two first calls cannot each create their own instance.
     */
    public static synchronized ServerManager getInstance() {
        if (instance == null) {
            instance = new ServerManager();
        }
        return instance;
    }

    public void setServers(ArrayList<ServerListModel> servers) {
        // Stores the caller's list as it is, so a null argument makes getServers return null.
        this.servers = servers;
    }

    // The stored list itself: callers sort it in place and keep it.
    public ArrayList<ServerListModel> getServers() {
        return servers;
    }

    public void setVpnStateService(VpnStateService vpnStateService) {
        this.vpnStateService = vpnStateService;
    }

    public VpnStateService getVpnStateService() {
        return vpnStateService;
    }

    public void setOpenVpnService(IOpenVPNServiceInternal openVpnService) {
        this.openVpnService = openVpnService;
    }

    public IOpenVPNServiceInternal getOpenVpnService() {
        return openVpnService;
    }
}
