/*
 * Decodes a MaxiCode symbol only when the caller's hints include PURE_BARCODE, meaning the image
 * is taken to hold nothing but the symbol. The black matrix is sampled straight into a fixed 30 by
 * 33 grid with no symbol search. That grid goes to the shared Decoder, and the text, raw bytes and
 * any error-correction level come back in a Result with no corner points. reset has nothing to
 * clear.
 */
package barcode.maxicode;

import com.google.zxing.maxicode.decoder.Decoder;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

public final class MaxiCodeReader implements Reader {

  /**
   * One shared empty array is given as the result points, since no symbol corners are ever
   * located.
   */
  public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  /**
   * One Decoder is reused by every decode call on this reader.
   */
  public final Decoder decoder = new Decoder();

  // Samples a 30x33 module grid from the enclosing rectangle; odd rows are shifted by half a module.
  private static BitMatrix extractPureBits(BitMatrix image) throws NotFoundException {
    int[] enclosingRectangle = image.getEnclosingRectangle();
    // Null means the bitmap has no black area to enclose, so there is nothing to sample.
    if (enclosingRectangle == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    BitMatrix bits = new BitMatrix(30, 33);
    for (int y = 0; y < 33; y++) {
      // Each row is sampled at its module centre. For example, with height 330, y = 0 reads top +
      // 165 / 33 = top + 5, and y = 1 reads top + 495 / 33 = top + 15.
      int iy = top + (y * height + height / 2) / 33;
      for (int x = 0; x < 30; x++) {
        int ix =
          left
            + (x * width + width / 2 + (y & 0x01) * width / 2) / 30;
        if (image.get(ix, iy)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
    return decode(image, null);
  }

  @Override
  public Result decode(
    BinaryBitmap image, Map hints) throws ChecksumException, FormatException, NotFoundException {

    // Only the key's presence is checked; its value is never read.
    if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      throw NotFoundException.getNotFoundInstance();
    }

    BitMatrix bits = extractPureBits(image.getBlackMatrix());

    // Checksum and format failures from the decoder reach the caller unchanged.
    DecoderResult decoderResult = decoder.decode(bits, hints);

    Result result =
      new Result(
        decoderResult.getText(),
        decoderResult.getRawBytes(),
        NO_POINTS,
        BarcodeFormat.MAXICODE);

    String ecLevel = decoderResult.getECLevel();

    // The level is stored as metadata only when the decoder reports one.
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public void reset() {}

}
