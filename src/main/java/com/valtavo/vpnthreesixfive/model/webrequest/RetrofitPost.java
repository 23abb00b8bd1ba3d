/*
 * Declares the HTTP calls the app makes, as a Retrofit interface that a Retrofit instance turns
 * into Call objects. Two kinds of endpoint are used. Calls to api.php and api2.php send
 * form-encoded fields, while the others send a Gson JsonObject body or nothing, and some add
 * static headers plus a caller-supplied Authorization value. Relative paths resolve against the
 * base URL of the Retrofit instance, and no call runs until the caller executes or enqueues it.
 */
package com.valtavo.vpnthreesixfive.model.webrequest;

import com.google.gson.JsonObject;

import com.valtavo.vpnthreesixfive.model.callbacks.AddOrderWhmcsCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.GetMaxConnectionCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.GetOvpnCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.GetServiceDetailsCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.GetValidateWhmcsUserCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.SignUpCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.ValidateGPACallback;
import com.valtavo.vpnthreesixfive.model.callbacks.getServicesPanelCallback;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * <p>
 * This class help to handle retrofit call mechanism
 */
public interface RetrofitPost {

    @FormUrlEncoded
    @POST("api.php")
    Call<GetValidateWhmcsUserCallback> validateLogin(@Header("Content-Type") String contentType,
                                                    @Field("action") String action,
                                                    @Field("a") String a,
                                                    @Field("e") String e,
                                                    @Field("p") String p,
                                                    @Field("r") String r,
                                                    @Field("sc") String sc);

    /**
     * u is an int, so Retrofit writes its decimal text into the form body, for example 42 becomes
     * "u=42".
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<GetServiceDetailsCallback> getServices(@Header("Content-Type") String contentType,
                                               @Field("action") String action,
                                               @Field("e") String e,
                                               @Field("r") String r,
                                               @Field("a") String a,
                                               @Field("sc") String sc,
                                               @Field("u") int u);

    /**
     * This call has no Content-Type parameter, so the form-encoded content type that Retrofit sets
     * itself is used.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<GetOvpnCallback> getOvpn(@Field("action") String action,
                                 @Field("a") String a,
                                 @Field("r") String r,
                                 @Field("e") String e,
                                 @Field("sc") String sc);

    /**
     * Carries the same fields as getConnection plus conDisconStatus and macAddress, and its
     * response is parsed into the same callback type.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<GetMaxConnectionCallback> getConnectionWithStatus(@Field("action") String action,
                                                          @Field("a") String a,
                                                          @Field("conDisconStatus") String conDisconStatus,
                                                          @Field("e") String e,
                                                          @Field("r") String r,
                                                          @Field("macAddress") String macAddress,
                                                          @Field("sc") String sc,
                                                          @Field("u") int u);

    @FormUrlEncoded
    @POST("api.php")
    Call<GetMaxConnectionCallback> getConnection(@Field("action") String action,
                                                @Field("a") String a,
                                                @Field("e") String e,
                                                @Field("r") String r,
                                                @Field("sc") String sc,
                                                @Field("u") int u);
    /**
     * signUp and validateGPA post to api2.php, not api.php, and both take a caller-given
     * Content-Type header.
     */
    @FormUrlEncoded
    @POST("api2.php")
    Call<SignUpCallback> signUp(@Header("Content-Type") String contentType,
                               @Field("action") String action,
                               @Field("e") String e,
                               @Field("p") String p,
                               @Field("r") String r,
                               @Field("sc") String sc);

    /**
     * Unlike signUp, this sends its third form field under the key "g", not "p".
     */
    @FormUrlEncoded
    @POST("api2.php")
    Call<ValidateGPACallback> validateGPA(@Header("Content-Type") String contentType,
                               @Field("action") String action,
                               @Field("e") String e,
                               @Field("g") String g,
                               @Field("r") String r,
                               @Field("sc") String sc);

    /**
     * The JsonObject body is written by a converter, so the Retrofit instance needs one that
     * handles Gson types, such as the Gson converter. The response comes back as a raw JsonObject
     * that the caller must read itself.
     */
    @POST("login")
    Call<JsonObject> validateLoginPanel(@Body JsonObject encodedData);

    @POST("signup")
    Call<SignUpCallback> validateSignUpPanel(@Body JsonObject encodedData);

    @Headers({"smarterapi: mobile", "Accept: application/json"})
    @POST("addon-modules/smartersvpn")
    Call<GetMaxConnectionCallback> getMaxConnection(@Header("Authorization") String authorization,  @Body JsonObject encodedData);

    @Headers({"smarterapi: mobile", "Accept: application/json"})
    @POST("addon-modules/storeproductmapping")
    Call<AddOrderWhmcsCallback> addOrder(@Header("Authorization") String authorization,  @Body JsonObject encodedData);

    /**
     * A GET with no body; only the fixed headers and the given Authorization value are sent.
     */
    @GET("vpnservices")
    @Headers({"smarterapi: mobile","Accept: application/json"})
    Call<getServicesPanelCallback> getServicesPanel(@Header("Authorization") String authorization);
}
