package com.aspose.imaging.internal.pixelconversion2;

import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.conversion.MathUtils;

public class Rgb555ToCmykConverter extends PixelConverter {
    private final static int bytesPerPixel = 2;


    public Rgb555ToCmykConverter(int pixelCount, int rowCount, int srcBpp,
                                 RenderSettings srcSettings,
                                 Rectangle2 workRect,
                                 RenderSettings destSettings,
                                 int destPixelSize) {
        super(pixelCount, rowCount, srcBpp, srcSettings, workRect.copy(), destSettings, destPixelSize);

    }

    /**
     * @param inputArray   Input array
     * @param inputStart   The starting offset in inputArray.
     * @param startX       The offset of the workRectangle in the source buffer
     * @param pixelCount   The origWidth of the workRectangle in pixels.
     * @param rowCount     The origHeight of the workRectangle in pixels.
     * @param destArray    Destination array
     * @param outputOffset The starting offset in destArray.
     * @param outputStride The difference, in bytes, between the
     *                     starting point of the current destination line and the starting point of the destination line that should be processed next.
     */
    @Override
    protected void convertLine(byte[] inputArray, int inputStart, int startX, int pixelCount, int rowCount, final byte[] destArray,
                               int outputOffset, int outputStride) {
        for (int i = 0; i < rowCount; i++) {
            int si = inputStart + sourceLineSize * i;
            int oi = i * outputStride + outputOffset;
            int bufferOffset = 0;
            for (int j = 0; j < pixelCount; j++) {
                // Reads each pixel as a little-endian 16-bit value: the low byte first, then bits
                // 10-14 for red, 5-9 for green and 0-4 for blue.
                int packedColor = (inputArray[si + bufferOffset] & 0xff) | ((inputArray[si + bufferOffset + 1] & 0xff) << 8);
                // Expands each channel to 0-255 with rounding; for example, 16 * 8.2258 + 0.5
                // truncates to 132.
                byte r = (byte) (Rgb555Constants.fiveBitScale * ((packedColor & Rgb555Constants.redMask) >> 10) + 0.5);
                byte g = (byte) (Rgb555Constants.fiveBitScale * ((packedColor & Rgb555Constants.greenMask) >> 5) + 0.5);
                byte b = (byte) (Rgb555Constants.fiveBitScale * ((packedColor & Rgb555Constants.fiveBitMask)) + 0.5);


                double cyan = 1.0 - ((r & 0xff) / 255.0);
                double magenta = 1.0 - (g & 0xff) / 255.0;
                double yellow = 1.0 - (b & 0xff) / 255.0;

                // Key is the smallest of the three inverted channels, so pure black gives a key of
                // 1.
                double key = MathUtils.min(MathUtils.min(MathUtils.min(1.0, cyan), magenta), yellow);
                // Pure black would divide by zero below, so its colour terms are cleared instead.
                if (MathUtils.abs(key - 1.0) < 0.001) {
                    cyan = 0.0;
                    magenta = 0.0;
                    yellow = 0.0;
                } else {
                    cyan = (cyan - key) / (1.0 - key);
                    magenta = (magenta - key) / (1.0 - key);
                    yellow = (yellow - key) / (1.0 - key);
                }

                // Writes three bytes per pixel rather than four CMYK bytes: each is (1 - c)(1 - k)
                // * 255, clamped to 0-255, which recovers the RGB levels.
                destArray[oi++] = (byte) MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * (1 - cyan) * (1 - key)));
                destArray[oi++] = (byte) MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * (1 - magenta) * (1 - key)));
                destArray[oi++] = (byte) MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * (1 - yellow) * (1 - key)));
                bufferOffset += bytesPerPixel;

            }
        }
    }
}
