/*
 * Gson fills this from the JSON answer: a success flag plus a nested connection object with the
 * allowed and online counts.
 */
package com.valtavo.vpnthreesixfive.model.callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the getMaxConnections action: the allowed and the current connections of a service.
 */
public class GetMaxConnectionCallback {

    @Expose
    @SerializedName("success")
    private Boolean success;
    /**
     * Null when the answer has no connection key, so check it before calling getMaxConnections.
     */
    @Expose
    @SerializedName("connection")
    private Connection connection;

    public Boolean getSuccess() {
        return success;
    }

    public Connection getConnection() {
        return connection;
    }

    public static class Connection {

        @Expose
        @SerializedName("max_connections")
        private Integer maxConnections;
        @Expose
        @SerializedName("onlineusers")
        private Integer onlineusers;

        /**
         * Boxed Integer, which is null when max_connections is absent; unboxing it to int would
         * then throw NullPointerException.
         */
        public Integer getMaxConnections() {
            return maxConnections;
        }

        public Integer getOnlineusers() {
            return onlineusers;
        }
    }
}
