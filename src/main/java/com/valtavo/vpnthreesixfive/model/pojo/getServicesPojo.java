/*
 * Gson target for one entry of the services list: numeric ids, status and due date as text, the
 * nested product with its title, and the VPN username and password.
 */
package com.valtavo.vpnthreesixfive.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One VPN service of the user, with its product and the VPN credentials.
 */
public class getServicesPojo {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("user_id")
    private Integer userId;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Kept as the raw text from the answer; nothing here parses it into a date.
     */
    @Expose
    @SerializedName("next_due_date")
    private String nextDueDate;
    /**
     * Null when the answer has no products object, so getProducts().getTitle() would then throw
     * NullPointerException.
     */
    @Expose
    @SerializedName("products")
    private Products products;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("password")
    private String password;

    /**
     * Boxed Integer, null when the key is absent, so unboxing it to int can throw.
     */
    public Integer getId() {
        return id;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getStatus() {
        return status;
    }

    public String getNextDueDate() {
        return nextDueDate;
    }

    public Products getProducts() {
        return products;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Holds only the product title; any other product keys in the JSON are not mapped.
     */
    public static class Products {

        @Expose
        @SerializedName("title")
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
