package ui.colors;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Theme and color helpers for View widgets.
 */
public abstract class ThemeColors {

    /**
     * Scales the color's existing alpha rather than replacing it. For example, alpha 200 with
     * alpha argument 128 gives 200 * 128 / 255 = 100, truncated by integer division. The largest
     * product, 255 * 255, fits in an int.
     */
    public static int withAlpha(int color, int alpha) {
        int currentAlpha = Color.alpha(color);
        return ColorUtils.setAlphaComponent(color, currentAlpha * alpha / 255);
    }

    /**
     * Returns the raw TypedValue data when the attribute resolves. The default is used only when
     * resolution yields null.
     */
    public static int resolveThemeInt(Context context, int attrResId, int defaultValue) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attrResId);
        return typedValue != null ? typedValue.data : defaultValue;
    }

    public static int resolveThemeIntByName(Context context, int colorOrAttr, String description) {
        return MaterialAttributes.resolveOrThrow(context, colorOrAttr, description);
    }

    public static int resolveViewThemeColor(View view, int attrResId) {
        return MaterialAttributes.resolveOrThrow(view, attrResId);
    }

    public static int resolveViewThemeIntOr(View view, int attrResId, int defaultValue) {
        return resolveThemeInt(view.getContext(), attrResId, defaultValue);
    }

    public static boolean isColorLight(int color) {
        // A color value of 0 is never treated as light, whatever its luminance. Otherwise the
        // luminance must be strictly above 0.5.
        return color != 0 && ColorUtils.calculateLuminance(color) > 0.5;
    }

    /**
     * The overlay is drawn over the background: compositeColors takes the overlay first.
     */
    public static int compositeOver(int background, int overlay) {
        return ColorUtils.compositeColors(overlay, background);
    }

    /**
     * Opacity scales only the overlay's alpha. For example, alpha 255 at 0.4 rounds to 102. The
     * background keeps its own alpha, and the overlay is then composited over it.
     */
    public static int blendColors(int background, int overlay, float opacity) {
        int overlayAlpha = Math.round(Color.alpha(overlay) * opacity);
        return compositeOver(background, ColorUtils.setAlphaComponent(overlay, overlayAlpha));
    }

    /**
     * Both attributes go through resolveOrThrow, so either one failing to resolve ends the call.
     */
    public static int blendViewColors(View view, int backgroundAttr, int overlayAttr, float opacity) {
        return blendColors(resolveViewThemeColor(view, backgroundAttr), resolveViewThemeColor(view, overlayAttr), opacity);
    }
}
