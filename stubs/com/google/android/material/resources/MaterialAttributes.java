// Stand-in for Material's com.google.android.material.resources.MaterialAttributes (not served): resolves theme
// attributes, throwing for a missing one.
package com.google.android.material.resources;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/**
 * This stub lacks the library's other helpers, such as resolveBoolean, resolveDimension and
 * resolveInteger, so only raw TypedValue lookups and integer data are available.
 */
public final class MaterialAttributes {
    public static TypedValue resolve(Context context, int attributeResId) {
        TypedValue typedValue = new TypedValue();
        return context.getTheme().resolveAttribute(attributeResId, typedValue, true) ? typedValue : null;
    }

    public static int resolveOrThrow(Context context, int attributeResId, String errorMessageComponent) {
        TypedValue typedValue = resolve(context, attributeResId);
        if (typedValue == null) {
            throw new IllegalArgumentException(String.format("%s requires a value for the %s attribute to be set in your app theme.",
                    errorMessageComponent, context.getResources().getResourceName(attributeResId)));
        }
        return typedValue.data;
    }

    public static int resolveOrThrow(View view, int attributeResId) {
        return resolveOrThrow(view.getContext(), attributeResId, view.getClass().getCanonicalName());
    }
}
