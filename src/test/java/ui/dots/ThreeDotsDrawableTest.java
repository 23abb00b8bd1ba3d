/*
 * Checks ThreeDotsDrawable's static layout and its staggered pulse. A recording Canvas captures
 * the translations and radii drawn, then the animation is stepped task by task on the main looper.
 */
package ui.dots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreeDotsDrawableTest {

    @Test
    public void drawsThreeDotsThatPulseInTurn() {
        ThreeDotsDrawable drawable = new ThreeDotsDrawable();
        drawable.setBounds(0, 0, 100, 100);
        StringBuilder drawn = new StringBuilder();
        // Neither override calls super, so only these two calls are recorded and no circle is
        // drawn anywhere.
        drawable.draw(new Canvas() {
            @Override
            public void translate(float dx, float dy) {
                drawn.append(String.format(Locale.ROOT, "%.1f,%.1f ", dx, dy));
            }

            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                drawn.append(String.format(Locale.ROOT, "r%.1f ", radius));
            }
        });
        // Radius (100 - 8) / 6, dots 4 apart, the middle one at the centre.
        assertEquals("15.3,50.0 r15.3 50.0,50.0 r15.3 84.7,50.0 r15.3 ", drawn.toString());

        drawable.start();
        runFramesFor(200);
        assertTrue(drawable.isRunning());
        // After 200 ms only the first dot has begun to shrink; the other two are still at full
        // scale 1.
        assertTrue(drawable.dotScales[0] < 1f);
        assertEquals(1f, drawable.dotScales[1], 0f);
        assertEquals(1f, drawable.dotScales[2], 0f);
        runFramesFor(300);
        assertTrue(drawable.dotScales[1] < 1f && drawable.dotScales[2] < 1f);
    }

    // Frame by frame: idling the looper would run the whole animation at once.
    private static void runFramesFor(long millis) {
        long end = SystemClock.uptimeMillis() + millis;
        while (SystemClock.uptimeMillis() < end) {
            // Each task run moves Robolectric's clock to that task's scheduled time, which is what
            // advances uptimeMillis in the loop.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }
}
