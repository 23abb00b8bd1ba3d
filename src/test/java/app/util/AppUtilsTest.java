/*
 * Checks AppUtils' helpers under Robolectric: Base64 decoding, MD5 hex output, how buildRetrofit
 * normalises the stored server URL, and which runtime permissions are requested at each API level.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void decodesBase64AndHashesToPaddedHex() {
        assertEquals("com.example.app", AppUtils.base64Decode("Y29tLmV4YW1wbGUuYXBw"));
        // 90 01 50 ...: a byte under 0x10 keeps its leading zero
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AppUtils.md5Hex("abc"));
    }

    @Test
    public void buildRetrofitNormalisesTheServerUrlSetting() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("SERVERURL", "127.0.0.1:8088").commit();
        assertEquals("http://127.0.0.1:8088/client-v1/", AppUtils.buildRetrofit(context).baseUrl().toString());
        assertEquals("http://127.0.0.1:8088/", AppConstants.baseUrl);
        assertEquals("http://127.0.0.1:8088/",
                PreferenceManager.getDefaultSharedPreferences(context).getString("SERVERURL", ""));
    }

    @Test
    public void permissionsFollowTheApiLevel() {
        // At Robolectric's default SDK level the list holds only POST_NOTIFICATIONS.
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, AppUtils.getRequiredPermissions());
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, AppUtils.getRequiredPermissions()[0]);
        } finally {
            // Restores the real SDK_INT even when the assertion fails, because the field is static
            // and later tests share it.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
