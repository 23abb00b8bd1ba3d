/*
 * Draws three filled circles in a row centred in the indicator's bounds, each scaled by its entry
 * in dotScales. onCreateAnimators builds one repeating animator per dot. Each animator writes its
 * dot's entry and requests a redraw, so draw always uses the scales last set.
 */
package ui.dots;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.wang.avi.Indicator;

import java.util.ArrayList;

/**
 * Three dots that pulse with scale animations.
 */
public class ThreeDotsDrawable extends Indicator {
    /**
     * Entry i is the scale of dot i counted from the left, where 1.0 is full radius; the animators
     * move it down to 0.3 and back.
     */
    public float[] dotScales = {1.0f, 1.0f, 1.0f};

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float spacing = 4f;
        // Three diameters plus two gaps must fit: 6r + 2 * spacing = min(width, height). For example,
        // 100 gives (100 - 8) / 6, about 15.33.
        float radius = (Math.min(getWidth(), getHeight()) - spacing * 2) / 6f;
        // Chosen so the middle dot, i = 1, sits exactly at getWidth() / 2.
        float startX = (getWidth() / 2) - (radius * 2 + spacing);
        float centerY = getHeight() / 2;

        for (int i = 0; i < 3; i++) {
            canvas.save();
            // With width and height 100, radius is about 15.33 and startX is 50 - 34.67 = 15.33.
            // The dots then land at about 15.33, 50 and 84.67.
            float cx = radius * 2 * i + startX + i * spacing;
            canvas.translate(cx, centerY);
            float scale = dotScales[i];
            canvas.scale(scale, scale);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList onCreateAnimators() {
        ArrayList animators = new ArrayList();
        // Staggered start delays make the dots pulse one after another. Each 750 ms cycle runs the
        // scale from 1.0 to 0.3 and back.
        int[] delays = {120, 240, 360};
        for (int i = 0; i < 3; i++) {
            // This effectively final copy lets the listener address its own dot.
            int index = i;
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.3f, 1.0f);
            animator.setDuration(750);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setStartDelay(delays[i]);
            addUpdateListener(animator, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    dotScales[index] = (Float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            animators.add(animator);
        }
        return animators;
    }
}
