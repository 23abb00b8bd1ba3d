// Stand-in for the device camera: hands the frame in front of the lens (set with setFrame) to its callback as a Bitmap.
package camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class CameraSource {

    public interface FrameCallback {
        void onFrame(Bitmap frame);
    }

    public static Bitmap lensFrame;

    public Context context;
    public FrameCallback callback;
    public boolean running = false;
    public Handler handler = new Handler(Looper.getMainLooper());

    public CameraSource(Context context, FrameCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    // What the lens sees; start() hands it to the callback.
    public static void setFrame(Bitmap frame) {
        lensFrame = frame;
    }

    public void start() {
        running = true;
        final Bitmap frame = lensFrame;
        if (frame != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (running) {
                        callback.onFrame(frame);
                    }
                }
            });
        }
    }

    public void stop() {
        running = false;
    }
}
