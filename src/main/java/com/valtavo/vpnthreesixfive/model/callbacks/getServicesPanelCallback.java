/*
 * Gson reads the service list answer into a success flag and a list of getServicesPojo entries.
 */
package com.valtavo.vpnthreesixfive.model.callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valtavo.vpnthreesixfive.model.pojo.getServicesPojo;

import java.util.List;

/**
 * Answer of the panel's service list for the signed-in user.
 */
public class getServicesPanelCallback {

    @Expose
    @SerializedName("success")
    private Boolean success;
    @Expose
    @SerializedName("services")
    private List<getServicesPojo> services;

    public Boolean getSuccess() {
        return success;
    }

    /**
     * Null, not an empty list, when the answer has no services key, so check it before iterating.
     */
    public List<getServicesPojo> getServices() {
        return services;
    }
}
