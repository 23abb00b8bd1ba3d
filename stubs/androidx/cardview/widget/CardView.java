// Stand-in for androidx.cardview.widget.CardView: a FrameLayout; the card's look comes from the layout's background and elevation.
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * cardCornerRadius and the other card attributes are ignored here, unlike in AndroidX CardView.
 */
public class CardView extends FrameLayout {

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
