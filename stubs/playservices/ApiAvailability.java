// Stand-in for Google Play services' availability check: this build has no Play services, so it reports them missing.
package playservices;

import android.content.Context;

public class ApiAvailability {

    // Status code for services that are not installed (0 would mean available).
    public static final int SERVICE_MISSING = 1;

    private static final ApiAvailability instance = new ApiAvailability();

    public static ApiAvailability getInstance() {
        return instance;
    }

    public int checkAvailability(Context context) {
        return SERVICE_MISSING;
    }

    // Missing services could be installed by the user, so the error counts as resolvable.
    public boolean isResolvableError(int statusCode) {
        return statusCode == SERVICE_MISSING;
    }
}
