/*
 * Runs this package's Detector on synthetic ZXing BitMatrix images. A black rectangle lying inside
 * the frame yields four corner points; an area that touches the border, or no area at all, makes
 * detect throw NotFoundException.
 */
package app.detector;

import static org.junit.Assert.assertArrayEquals;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;

public class DetectorTest {

    @Test
    public void findsCornersOfEnclosedBlackArea() throws NotFoundException {
        BitMatrix image = new BitMatrix(60, 60);
        image.setRegion(12, 22, 36, 16);

        ResultPoint[] corners = new Detector(image).detect();
        // Each corner of x 12..47, y 22..37, moved one pixel towards the centre.
        assertArrayEquals(new ResultPoint[] {
                new ResultPoint(13, 23), new ResultPoint(13, 36), new ResultPoint(46, 23), new ResultPoint(46, 36)},
                corners);
    }

    @Test
    public void failsWhenAreaTouchesEdgeOrIsMissing() {
        BitMatrix touching = new BitMatrix(60, 60);
        // The region starts at x = 0, touching the left edge of the 60 x 60 matrix.
        touching.setRegion(0, 20, 40, 20);
        for (BitMatrix image : new BitMatrix[] {touching, new BitMatrix(60, 60)}) {
            try {
                new Detector(image).detect();
                // Reached only if detect returns, which turns a missing failure into a test
                // failure.
                throw new AssertionError("detected corners");
            } catch (NotFoundException expected) {
            }
        }
    }
}
