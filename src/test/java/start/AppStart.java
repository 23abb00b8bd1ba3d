/*
 * Follows the app from screen to screen through the intents it starts. Each pass builds the
 * activity named by the last started intent, lets its posted work run, lists its visible texts
 * depth first and renders its window. It then pops the next started intent, so the trail ends
 * where a screen launches nothing.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtavo.vpnthreesixfive.view.activities.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import panel.PanelServer;

/**
 * The start command (README): starts the panel replacement on 127.0.0.1, points the app's server-URL setting at it,
 * and runs the app from its launcher activity under Robolectric, printing each screen it reaches and writing a PNG
 * of each to target/screens. Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void run() throws Exception {
        // The port comes from the panel.port system property, with a default of 8088. The URL
        // below uses whatever port start returns.
        int port = PanelServer.start(Integer.getInteger("panel.port", 8088), "stubs/panel/panel-data.json");
        // The default file is named after the package plus "_preferences", the same one the
        // androidx PreferenceManager here opens. commit() writes synchronously, so the value is
        // there when the splash screen reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("SERVERURL", "http://127.0.0.1:" + port + "/").commit();
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent next = new Intent(Intent.ACTION_MAIN).setComponent(
                new ComponentName(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // Stops when no activity was started, or after ten screens even if screens keep starting
        // one another.
        for (int n = 1; next != null && n <= 10; n++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Moves the main looper's clock on by five seconds so that delayed work such as timers
            // runs; idle() then runs whatever that work posted.
            ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            System.out.println("Screen " + n + ": " + activity.getClass().getName() + " " + texts);
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            // NATIVE graphics mode makes the canvas draw real pixels into this bitmap.
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  picture: " + png);
            // Takes one intent off the queue of started activities, or null when none is left. A
            // screen that started two activities yields them over two passes.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view is skipped together with its whole subtree, so text under a GONE or
        // INVISIBLE parent is not listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses count too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
