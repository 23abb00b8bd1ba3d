/*
 * Checks that FlexibleFrameLayout draws its children in the order they were added by default, and
 * in reverse after setDrawOrder(1).
 */
package com.valtavo.vpnthreesixfive.misc;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlexibleFrameLayoutTest {

    @Test
    public void drawsChildrenInReverseAfterSetDrawOrder() {
        Context context = RuntimeEnvironment.getApplication();
        List<Integer> drawn = new ArrayList<>();
        FlexibleFrameLayout layout = new FlexibleFrameLayout(context, null);
        for (int i = 0; i < 3; i++) {
            final int index = i;
            // Each child records its own index when drawn instead of painting, so the list shows
            // the order of the draw calls.
            layout.addView(new View(context) {
                @Override
                public void draw(Canvas canvas) {
                    drawn.add(index);
                }
            });
        }
        // Measuring and laying out first gives the children bounds before the layout draws them.
        layout.measure(100, 100);
        layout.layout(0, 0, 100, 100);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));

        layout.draw(canvas);
        assertEquals(Arrays.asList(0, 1, 2), drawn);

        // Cleared so that the second pass is compared on its own.
        drawn.clear();
        layout.setDrawOrder(1);
        layout.draw(canvas);
        assertEquals(Arrays.asList(2, 1, 0), drawn);
    }
}
