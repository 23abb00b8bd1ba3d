// Stand-in for Google Play services' availability check: this build has no Play services, so it reports them missing.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    // Status code for services that are not installed (0 would mean available).
    public static final int SERVICE_MISSING = 1;

    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    /**
     * Always SERVICE_MISSING here, while Play services itself returns SUCCESS on a device where it
     * is installed.
     */
    public int isGooglePlayServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }

    // Missing services could be installed by the user, so the error counts as resolvable.
    public boolean isUserResolvableError(int statusCode) {
        return statusCode == SERVICE_MISSING;
    }
}
