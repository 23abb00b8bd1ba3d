// Stand-in for an image loading library: decodes the bytes of a stream into a Bitmap and sets it on an ImageView on the main thread.
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;

public class ImageLoader {

    private final Bitmap bitmap;

    private ImageLoader(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    // Reads the whole stream now, on the caller's thread.
    public static ImageLoader load(InputStream stream) {
        return new ImageLoader(BitmapFactory.decodeStream(stream));
    }

    public void into(final ImageView imageView) {
        if (bitmap == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> imageView.setImageBitmap(bitmap));
    }
}
