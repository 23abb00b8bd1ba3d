package com.valtavo.vpnthreesixfive.model.callbacks;

/**
 * Answer type of a RetrofitPost call that nothing makes.
 */
public class ValidateGPACallback {
}
