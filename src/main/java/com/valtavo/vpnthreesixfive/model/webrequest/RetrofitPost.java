package com.valtavo.vpnthreesixfive.model.webrequest;

import a9.a_2;
import a9.c_2;
import a9.e_2;
import a9.f_2;
import a9.k_2;
import a9.o_2;

import com.valtavo.vpnthreesixfive.model.callbacks.AddOrderWhmcsCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.GetMaxConnectionCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.GetOvpnCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.GetServiceDetailsCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.GetValidateWhmcsUserCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.SignUpCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.ValidateGPACallback;
import com.valtavo.vpnthreesixfive.model.callbacks.getServicesPanelCallback;

import k5.i_2;

import y8.d_2;

/**
 * <p>
 * This class help to handle retrofit call mechanism
 */
public interface RetrofitPost {

    /**
     * Posts to api.php. Each String argument may be null, and the int u is primitive, so it is
     * always supplied.
     */
    @e_2
    @o_2("api.php")
    d_2<GetValidateWhmcsUserCallback> validateLogin(@a9.i_2("Content-Type") String authorization,
                                                    @c_2("action") String action,
                                                    @c_2("a") String a,
                                                    @c_2("e") String e,
                                                    @c_2("p") String p,
                                                    @c_2("r") String r,
                                                    @c_2("sc") String sc);

    @e_2
    @o_2("api.php")
    d_2<GetServiceDetailsCallback> getServices(@a9.i_2("Content-Type") String authorization,
                                               @c_2("action") String action,
                                               @c_2("e") String e,
                                               @c_2("r") String r,
                                               @c_2("a") String a,
                                               @c_2("sc") String sc,
                                               @c_2("u") int u);

    /**
     * Unlike validateLogin and getServices, this takes no header argument.
     */
    @e_2
    @o_2("api.php")
    d_2<GetOvpnCallback> getOvpn(@c_2("action") String action,
                                 @c_2("a") String a,
                                 @c_2("r") String r,
                                 @c_2("e") String e,
                                 @c_2("sc") String sc);

    /**
     * This is the same call as getConnection, plus a connect or disconnect status and a MAC
     * address value.
     */
    @e_2
    @o_2("api.php")
    d_2<GetMaxConnectionCallback> getConnectionWithStatus(@c_2("action") String action,
                                                          @c_2("a") String a,
                                                          @c_2("conDisconStatus") String conDisconStatus,
                                                          @c_2("e") String e,
                                                          @c_2("r") String r,
                                                          @c_2("macAddress") String macAddress,
                                                          @c_2("sc") String sc,
                                                          @c_2("u") int u);

    @e_2
    @o_2("api.php")
    d_2<GetMaxConnectionCallback> getConnection(@c_2("action") String action,
                                                @c_2("a") String a,
                                                @c_2("e") String e,
                                                @c_2("r") String r,
                                                @c_2("sc") String sc,
                                                @c_2("u") int u);
    /**
     * Posts to api2.php, not api.php, so it depends on the second endpoint's base path.
     */
    @e_2
    @o_2("api2.php")
    d_2<SignUpCallback> signUp(@a9.i_2("Content-Type") String authorization,
                               @c_2("action") String action,
                               @c_2("e") String e,
                               @c_2("p") String p,
                               @c_2("r") String r,
                               @c_2("sc") String sc);

    /**
     * The Java parameter is named p, but its annotation key is "g". Rename with care, because the
     * key string is what is sent.
     */
    @e_2
    @o_2("api2.php")
    d_2<ValidateGPACallback> validateGPA(@a9.i_2("Content-Type") String authorization,
                               @c_2("action") String action,
                               @c_2("e") String e,
                               @c_2("g") String p,
                               @c_2("r") String r,
                               @c_2("sc") String sc);

    /**
     * The whole request is passed as one object argument, with no separate form fields.
     */
    @o_2("login")
    d_2<k5.f_2> validateLoginPanel(@a_2 i_2 encodedData);

    @o_2("signup")
    d_2<SignUpCallback> validateSignUpPanel(@a_2 i_2 encodedData);

    /**
     * Two fixed header lines are declared here, and the Authorization value is supplied per call.
     */
    @k_2({"smarterapi: mobile", "Accept: application/json"})
    @o_2("addon-modules/smartersvpn")
    d_2<GetMaxConnectionCallback> getMaxConnection(@a9.i_2("Authorization") String authorization,  @a_2 i_2 encodedData);

    @k_2({"smarterapi: mobile", "Accept: application/json"})
    @o_2("addon-modules/storeproductmapping")
    d_2<AddOrderWhmcsCallback> addOrder(@a9.i_2("Authorization") String authorization,  @a_2 i_2 encodedData);

    /**
     * This is the only call on a different request annotation from the posts above. It takes just
     * the Authorization value and has no body.
     */
    @f_2("vpnservices")
    @k_2({"smarterapi: mobile","Accept: application/json"})
    d_2<getServicesPanelCallback> getServicesPanel(@a9.i_2("Authorization") String authorization);
}
