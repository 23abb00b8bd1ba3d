/*
 * Gson fills success and message from the sign-up JSON; either one stays null when its key is
 * missing from the answer.
 */
package com.valtavo.vpnthreesixfive.model.callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the panel sign-up.
 */
public class SignUpCallback {

    @Expose
    @SerializedName("success")
    private Boolean success;
    @Expose
    @SerializedName("message")
    private String message;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
