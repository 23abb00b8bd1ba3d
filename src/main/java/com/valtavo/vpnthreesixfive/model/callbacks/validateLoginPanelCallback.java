/*
 * Gson fills the success flag, the access token and the user object from the login answer.
 */
package com.valtavo.vpnthreesixfive.model.callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valtavo.vpnthreesixfive.model.pojo.validateLoginUserPanelPojo;

/**
 * Answer of the panel login: the access token and the signed-in user.
 */
public class validateLoginPanelCallback {

    @Expose
    @SerializedName("success")
    private Boolean success;
    /**
     * Taken from access_token and, like every field here, null when the answer omits that key.
     */
    @Expose
    @SerializedName("access_token")
    private String accessToken;
    @Expose
    @SerializedName("user")
    private validateLoginUserPanelPojo user;

    public Boolean getSuccess() {
        return success;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public validateLoginUserPanelPojo getUser() {
        return user;
    }
}
