/*
 * Draws a MaxiCode made by the Okapi encoder onto a white bitmap and checks that MaxiCodeReader
 * decodes it only when told the image is a pure barcode.
 */
package barcode.maxicode;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.GlobalHistogramBinarizer;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import uk.org.okapibarcode.backend.MaxiCode;
import uk.org.okapibarcode.graphics.Hexagon;

public class MaxiCodeReaderTest {

    @Test
    public void decodesPureSymbolOnlyWithPureBarcodeHint() throws Exception {
        MaxiCode symbol = new MaxiCode();
        symbol.setMode(4);
        symbol.setContent("VPN profile 42");
        // Okapi centres hexagons at x = 1.23 + 2.46 col (+ 1.23 on odd rows), y = 1.43 + 2.135 row; each
        // becomes a 6x6 block on the 30x33 grid, odd rows half a module right.
        int[] pixels = new int[200 * 220];
        // Opaque white background; 0xFF000000 below is opaque black.
        Arrays.fill(pixels, 0xFFFFFFFF);
        for (Hexagon hexagon : symbol.getHexagons()) {
            // The row is found first because the column formula needs it to remove the half-module
            // shift of odd rows.
            int row = (int) Math.round((hexagon.centreY - 1.43) / 2.135);
            // For example, centreX 9.84 and centreY 3.565 give row 1 and col (9.84 - 1.23 - 1.23)
            // / 2.46 = 3.
            int col = (int) Math.round((hexagon.centreX - 1.23 - 1.23 * (row & 1)) / 2.46);
            for (int y = 0; y < 6; y++) {
                for (int x = 0; x < 6; x++) {
                    // There is a 10-pixel margin around the grid. For row 1, col 3 the block
                    // starts at x = 10 + 18 + 3 = 31, y = 16, and the grid ends by x 193 and y
                    // 208, inside the 200 x 220 image.
                    pixels[(10 + row * 6 + y) * 200 + 10 + col * 6 + (row & 1) * 3 + x] = 0xFF000000;
                }
            }
        }
        BinaryBitmap image = new BinaryBitmap(new GlobalHistogramBinarizer(new RGBLuminanceSource(200, 220, pixels)));
        MaxiCodeReader reader = new MaxiCodeReader();

        Result result = reader.decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
        assertEquals("VPN profile 42", result.getText());
        assertEquals(BarcodeFormat.MAXICODE, result.getBarcodeFormat());
        // Symbol mode 4 is reported as the error-correction-level metadata.
        assertEquals("4", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));

        try {
            reader.decode(image);
            throw new AssertionError("decoded without the PURE_BARCODE hint");
        } catch (NotFoundException expected) {
        }
    }
}
