/*
 * A single process-wide static night-mode value that starts at MODE_NIGHT_NO. setNightMode
 * overwrites it with any int, and readers use the public field directly.
 */
package theme;

import android.app.UiModeManager;

/**
 * Holds the night mode chosen on the settings screen: UiModeManager.MODE_NIGHT_YES (2) or
 * MODE_NIGHT_NO (1).
 */
public class ThemeManager {

    public static int nightMode = UiModeManager.MODE_NIGHT_NO;

    public static void setNightMode(int mode) {
        nightMode = mode;
    }
}
