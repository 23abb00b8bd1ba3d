/*
 * A lazily created shared instance keeps the signed-in user's services and the one selected.
 * setServiceList replaces the list with a copy, while both getters hand out the stored objects
 * themselves.
 */
package managers;

import com.valtavo.vpnthreesixfive.model.pojo.getServicesPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the signed-in user's services and the one in use.
 */
public class ServiceManager {

    private static ServiceManager instance;

    private ArrayList<getServicesPojo> servicesList = new ArrayList<>();
    private getServicesPojo selectedService;

    public static synchronized ServiceManager getInstance() {
        if (instance == null) {
            instance = new ServiceManager();
        }
        return instance;
    }

    public void setServiceList(List<getServicesPojo> services) {
        // Copying detaches the stored list from the caller's; a null argument throws
        // NullPointerException from the ArrayList constructor.
        servicesList = new ArrayList<>(services);
    }

    public ArrayList<getServicesPojo> getServicesList() {
        return servicesList;
    }

    public void setSelectedService(getServicesPojo service) {
        selectedService = service;
    }

    // Null before one is chosen.
    public getServicesPojo getSelectedService() {
        return selectedService;
    }
}
