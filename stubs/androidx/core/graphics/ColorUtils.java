// Stand-in for androidx.core.graphics.ColorUtils (not served): alpha setting, compositing and luminance.
package androidx.core.graphics;

import android.graphics.Color;

/**
 * Only alpha setting, compositing and luminance exist in this stub; the library class also offers
 * contrast, blending and colour-space conversions such as calculateContrast, blendARGB and
 * RGBToHSL.
 */
public final class ColorUtils {
    public static int setAlphaComponent(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return (color & 0x00ffffff) | (alpha << 24);
    }

    public static int compositeColors(int foreground, int background) {
        int fa = Color.alpha(foreground);
        int ba = Color.alpha(background);
        int a = 255 - (255 - ba) * (255 - fa) / 255;
        return Color.argb(a, compositeComponent(Color.red(foreground), fa, Color.red(background), ba, a),
                compositeComponent(Color.green(foreground), fa, Color.green(background), ba, a),
                compositeComponent(Color.blue(foreground), fa, Color.blue(background), ba, a));
    }

    private static int compositeComponent(int fc, int fa, int bc, int ba, int a) {
        return a == 0 ? 0 : (255 * fc * fa + bc * ba * (255 - fa)) / (a * 255);
    }

    public static double calculateLuminance(int color) {
        return 0.2126 * linear(Color.red(color)) + 0.7152 * linear(Color.green(color)) + 0.0722 * linear(Color.blue(color));
    }

    private static double linear(int component) {
        double s = component / 255.0;
        return s <= 0.04045 ? s / 12.92 : Math.pow((s + 0.055) / 1.055, 2.4);
    }
}
