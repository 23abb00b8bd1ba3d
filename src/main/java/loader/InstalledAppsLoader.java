/*
 * Lists launchable apps through the PackageManager and looks up each one's label and icon by
 * package name. getPackageNames supplies the names that the two lookups take. A package that is
 * not installed falls back to its own name, or to a null icon, instead of throwing.
 */
package loader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the installed apps that have a launcher entry, with their labels and icons.
 */
public class InstalledAppsLoader {

    public Context context;
    public PackageManager packageManager;

    public InstalledAppsLoader(Context context) {
        this.context = context;
        // Taken once from the context and reused for every lookup.
        this.packageManager = context.getPackageManager();
    }

    // Package names of the launchable apps, each once.
    public List<String> getPackageNames() {
        // MAIN plus LAUNCHER matches the activities that have a launcher icon, so background-only
        // packages are left out.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<String> packages = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(mainIntent, 0)) {
            String pkg = info.activityInfo.packageName;
            // A package with two launcher activities would appear twice in the query, but this
            // check keeps one entry; order follows the query result.
            if (!packages.contains(pkg)) {
                packages.add(pkg);
            }
        }
        return packages;
    }

    // The app's label, or the package name when it is not installed.
    public String getAppName(String pkg) {
        try {
            // String.valueOf turns the label CharSequence into a String.
            return String.valueOf(packageManager.getApplicationLabel(packageManager.getApplicationInfo(pkg, 0)));
        } catch (PackageManager.NameNotFoundException e) {
            return pkg;
        }
    }

    // The app's icon, or null when it is not installed.
    public Drawable getAppIcon(String pkg) {
        try {
            return packageManager.getApplicationIcon(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            // Callers must handle null here, for example by showing a default icon.
            return null;
        }
    }
}
