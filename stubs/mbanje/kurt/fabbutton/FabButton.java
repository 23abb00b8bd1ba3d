// Stand-in for mbanje.kurt.fabbutton.FabButton: a round icon button (fabbutton_circle) under a progress ring (fabbutton_ring).
package mbanje.kurt.fabbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.valtavo.vpnthreesixfive.R;

public class FabButton extends FrameLayout {

    private final ImageView circle;
    private final ProgressBar ring;

    public FabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        circle = new ImageView(context);
        circle.setId(R.id.fabbutton_circle);
        circle.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(circle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ring = new ProgressBar(context);
        ring.setId(R.id.fabbutton_ring);
        // The ring is always indeterminate here, while the library's ring can also show a set
        // progress.
        ring.setIndeterminate(true);
        ring.setVisibility(GONE);
        addView(ring, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // The second icon, shown once a progress completes, is not used here.
    public void setIcon(int icon, int endIcon) {
        circle.setImageResource(icon);
    }

    public void showProgress(boolean show) {
        ring.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        circle.setOnClickListener(listener);
        ring.setOnClickListener(listener);
    }
}
