/*
 * Checks ThemeColors' colour arithmetic and its theme lookups against Robolectric's default
 * application theme.
 */
package ui.colors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeColorsTest {

    @Test
    public void scalesAlphaTellsLightAndLayers() {
        // The alpha is scaled, not replaced: 0xC8 is 200, and 200 × 128 / 255 ≈ 100 = 0x64, while
        // the RGB bits stay 0x112233.
        assertEquals(0x64112233, ThemeColors.withAlpha(0xC8112233, 128));
        assertTrue(ThemeColors.isColorLight(Color.WHITE));
        assertFalse(ThemeColors.isColorLight(Color.BLACK));
        // Black at 0.5 opacity over opaque white.
        assertEquals(0xFF7F7F7F, ThemeColors.blendColors(Color.WHITE, Color.BLACK, 0.5f));
    }

    @Test
    public void looksUpThemeAttributes() {
        Context context = RuntimeEnvironment.getApplication();
        TypedValue expected = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, expected, true);
        // The expected value is read from the theme itself, so the check holds whatever colour the
        // theme defines.
        assertEquals(expected.data, ThemeColors.resolveThemeInt(context, android.R.attr.colorForeground, 1));
        // layout_width has no value in the theme, so the fallback 1 comes back.
        assertEquals(1, ThemeColors.resolveThemeInt(context, android.R.attr.layout_width, 1));
        try {
            ThemeColors.resolveViewThemeColor(new View(context), android.R.attr.layout_width);
            throw new AssertionError("resolved a missing attribute");
        } catch (IllegalArgumentException expectedError) {
            // Only the start of the message is fixed: it names the view's class and the missing
            // attribute.
            assertTrue(expectedError.getMessage().startsWith("android.view.View requires a value for the android:attr/layout_width"));
        }
    }
}
