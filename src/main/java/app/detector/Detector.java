package app.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.MathUtils;

/**
 * Grows a rectangle outward from a start region until every side sits on a line with no black
 * pixels, then finds the black point nearest each of its four corners.
 */
public final class Detector {

  public final BitMatrix image;
  public final int height;
  public final int width;
  public final int left;
  public final int right;
  public final int top;
  public final int bottom;
  
  /**
   * Creates a detector with a start region of size 10 in the middle of the image.
   *
   * @param image to find envelope in
   * @throws NotFoundException if the start region does not fit in the image
   */
  public Detector(BitMatrix image) throws NotFoundException {
    this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
  }

  /**
   * Creates a Detector with a configurable start region.
   *
   * @param image see {@link #Detector(BitMatrix)}
   * @param cropLines size of the start region around the start point
   * @param centerX x coordinate of start point
   * @param centerY y coordinate of start point
   * @throws NotFoundException if the start region does not fit in the image
   */
  public Detector(BitMatrix image, int cropLines, int centerX, int centerY) throws NotFoundException {
    this.image = image;
    height = image.getHeight();
    width = image.getWidth();
    // Both halves use cropLines / 2, so an odd size acts like the next lower even one. With the
    // default 10 on a 200x100 image, left=95, right=105, top=45, bottom=55, an 11-pixel square.
    int topCrop = cropLines / 2;
    int bottomCrop = cropLines / 2;
    left = centerX - topCrop;
    right = centerX + bottomCrop;
    top = centerY - topCrop;
    bottom = centerY + bottomCrop;
    // Every side must lie inside the image, because detect() starts scanning from these lines.
    if (top < 0 || left < 0 || bottom >= height || right >= width) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  /**
   * Moves each detected corner by one pixel; the direction depends on which half
   * of the image the first corner lies in.
   */
  public final ResultPoint[] expandCorners(ResultPoint bottomLeft, ResultPoint topLeft, 
      ResultPoint topRight, ResultPoint bottomRight) {
    float bottomLeftX = bottomLeft.getX();
    float bottomLeftY = bottomLeft.getY();
    float topLeftX = topLeft.getX();
    float topLeftY = topLeft.getY();
    float topRightX = topRight.getX();
    float topRightY = topRight.getY();
    float bottomRightX = bottomRight.getX();
    float bottomRightY = bottomRight.getY();

    // Check which side needs to be extended
    if (bottomLeftX < this.width / 2f) {      
      // Output order matches the argument order: first parameter, topLeft, topRight, last
      // parameter.
      return new ResultPoint[] {
          new ResultPoint(bottomRightX - 1, bottomRightY + 1),
          new ResultPoint(topLeftX + 1, topLeftY + 1),
          new ResultPoint(topRightX - 1, topRightY - 1),
          new ResultPoint(bottomLeftX + 1, bottomLeftY - 1)
      };
    } else {
      return new ResultPoint[] {
          new ResultPoint(bottomRightX + 1, bottomRightY + 1),
          new ResultPoint(topLeftX + 1, topLeftY - 1),
          new ResultPoint(topRightX - 1, topRightY + 1),
          new ResultPoint(bottomLeftX - 1, bottomLeftY - 1)
      };
    }
  }

  /**
   * Returns true if any pixel from begin to end on the given row (horizontal)
   * or column is black.
   */
  public final boolean hasBlackInRange(int begin, int end, int fixed, boolean horizontal) {
    if (horizontal) {
      // Both ends are inclusive, and begin > end returns false without reading a pixel.
      for (int i = begin;i <= end; i++) {
        if (image.get(i, fixed)) {
          return true;
        }
      }
    } else {
      for (int i = begin;i <= end; i++) {
        if (image.get(fixed, i)) {
          return true;
        }
      }
    }
    
    return false;
  }

  /**
   * Detects an envelope in the image by growing the start region outward until
   * each side lies on a line without black pixels
   * @return {@link ResultPoint}[] describing the corners of the rectangular region. The first and
   *         last points are opposed on the diagonal, as are the second and third.
   * @throws NotFoundException if the envelope or one of its corners was not found
   */
  public ResultPoint[] detect() throws NotFoundException {  
    int left = this.left;
    int right = this.right;
    int top = this.top;
    int bottom = this.bottom;

    boolean leftEdgeDefined = false;
    boolean rightEdgeDefined = false;
    boolean bottomEdgeDefined = false;
    boolean topEdgeDefined = false;

    boolean atLeastOneEdgeDefined = false;

    boolean changedAtLeastOnce = true;

    boolean error = false;

    // Repeats while any side grew past a black line in a pass, because widening one side can bring
    // black pixels onto another side's line.
    while (changedAtLeastOnce) {
      boolean blackEdgeFound = true;  // Assume that color is found
      changedAtLeastOnce = false;

      // A loop to find the right edge
      while ((blackEdgeFound || !rightEdgeDefined) && right < width) {
        blackEdgeFound = hasBlackInRange(top, bottom, right, false);
        if (blackEdgeFound) {
          right++;
          changedAtLeastOnce = true;
          rightEdgeDefined = true;
        } else if (!rightEdgeDefined) {
          right++;
        }
      }

      // A side that reaches the image border means the black area is not enclosed, so detection
      // fails.
      if (right >= width) {
        error = true;
        break;
      }
      
      // A loop to find the bottom edge
      blackEdgeFound = true;  // Assume that color is found
      while ((blackEdgeFound || !bottomEdgeDefined) && bottom < height) {
        blackEdgeFound = hasBlackInRange(left, right, bottom, true);
        if (blackEdgeFound) {
          bottom++;
          changedAtLeastOnce = true;
          bottomEdgeDefined = true;
        } else if (!bottomEdgeDefined) {
          bottom++;
        }
      }

      if (bottom >= height) {
        error = true;
        break;
      }
      
      // A loop to find the left edge
      blackEdgeFound = true;  // Assume that the color is found
      while ((blackEdgeFound || !leftEdgeDefined) && left >= 0) {
        blackEdgeFound = hasBlackInRange(top, bottom, left, false);
        if (blackEdgeFound) {
          left--;
          changedAtLeastOnce = true;
          leftEdgeDefined = true;
        } else if (!leftEdgeDefined) {
          left--;
        }
      }

      if (left < 0) {
        error = true;
        break;
      }
      
      // A loop to find the top edge
      blackEdgeFound = true;  // Assume that color is found
      while ((blackEdgeFound || !topEdgeDefined) && top >= 0) {
        blackEdgeFound = hasBlackInRange(left, right, top, true);
        if (blackEdgeFound) {
          top--;
          changedAtLeastOnce = true;
          topEdgeDefined = true;
        } else if (!topEdgeDefined) {
          top--;
        }
      }

      if (top < 0) {
        error = true;
        break;
      }

      if (changedAtLeastOnce) {
        atLeastOneEdgeDefined = true;
      }
    }

    // Also fails if no pass ever grew a side past a black line.
    if (error || !atLeastOneEdgeDefined) {
      throw NotFoundException.getNotFoundInstance();
    }

    // The horizontal span bounds all four corner searches, including the vertical ones.
    int maxSize = right - left;

    ResultPoint topLeft = null;
    // Each step tests a diagonal that cuts off the (left, bottom) corner, one pixel further in.
    // The first hit is the black point nearest that corner. For i=3 the line runs from (left,
    // bottom-3) to (left+3, bottom).
    for (int i = 1; i < maxSize; i++) {
      topLeft = findBlackPointOnLine(left, bottom - i, left + i, bottom);
      if (topLeft != null) {
        break;
      }
    }
    
    if (topLeft == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint bottomLeft = null;
    for (int i = 1; i < maxSize; i++) {
      bottomLeft = findBlackPointOnLine(left, top + i, left + i, top);
      if (bottomLeft != null) {
        break;
      }
    }
    
    if (bottomLeft == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint topRight = null;
    for (int i = 1; i < maxSize; i++) {
      topRight = findBlackPointOnLine(right, top + i, right - i, top);
      if (topRight != null) {
        break;
      }
    }
    
    if (topRight == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    
    ResultPoint bottomRight = null;
    for (int i = 1; i < maxSize; i++) {
      bottomRight = findBlackPointOnLine(right, bottom - i, right - i, bottom);
      if (bottomRight != null) {
        break;
      }
    }

    if (bottomRight == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    
    // Argument order pairs the (right, bottom) and (left, top) points as the first and last
    // results, which lie on one diagonal.
    return expandCorners(bottomRight, topLeft, topRight, bottomLeft);
    
  }

  /**
   * Attempts to locate first black point on the given line by
   * iterating over all pixels on that line
   */
  public final ResultPoint findBlackPointOnLine(float startX, float startY, float endX, float endY) {
    int distance = MathUtils.round(MathUtils.distance(startX, startY, endX, endY));
    // Steps are spread over the rounded length. The loop stops before i reaches distance, so the
    // end point is never tested. A zero distance skips the loop and returns null.
    float xStep = (endX - startX) / distance;
    float yStep = (endY - startY) / distance;
    for (int i = 0; i < distance; i++) {
      int pointX = MathUtils.round(startX + i * xStep);
      int pointY = MathUtils.round(startY + i * yStep);
      if (image.get(pointX, pointY)) {
        return new ResultPoint(pointX, pointY);
      }
    }
    return null;
  }
}
