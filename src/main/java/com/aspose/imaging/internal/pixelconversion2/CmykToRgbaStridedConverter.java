package com.aspose.imaging.internal.pixelconversion2;

import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.conversion.MathUtils;

/**
 * Cmyk to Rgba strided converter.
 */
public class CmykToRgbaStridedConverter extends PixelConverter {
    /**
     * Initializes a new instance of the CmykToRgbaStridedConverter class.
     *
     * @param width               The width of the source data in pixels.
     * @param height              The height of the source data in pixels.
     * @param lineSize            The size of the source data line. To support indexed images the value
     *                            is provided in bytes, not in pixels.
     * @param sourcePalette       The palette of the source data.
     * @param rect                The region in the source data that is to be copied.
     * @param destinationPalette  The palette of the region of destination data to be copied to.
     * @param destinationLineSize The size of the destination data line.
     */
    public CmykToRgbaStridedConverter(int width, int height, int lineSize, RenderSettings sourcePalette, Rectangle2 rect, RenderSettings destinationPalette, int destinationLineSize) {
        super(width, height, lineSize, sourcePalette, rect.copy(), destinationPalette, destinationLineSize);
    }

    /**
     * Convert to the specified format line by line.
     *
     * @param data             An array of 8-bit unsigned integer values.
     * @param dataOffset       The data offset.
     * @param sourceBitOffset  The source bit offset.
     * @param width            The destination rectangle width.
     * @param height           The destination rectangle height.
     * @param outputData        An array of 8-bit unsigned integer values.
     * @param outputDataOffset The destination data offset.
     * @param destRowSize      Size of the destination row.
     */
    @Override
    protected void convertLine(byte[] data, int dataOffset, int sourceBitOffset, int width, int height, byte[] outputData, int outputDataOffset, int destRowSize) {
        int outIndex, dataIndex, rowDataIndex;
        double valC, valM, valY, valK;

        for (int j = 0; j < height; j++) {
            rowDataIndex = dataOffset + j * sourceLineSize;
            outIndex = j * destRowSize + outputDataOffset;
            for (int i = 0; i < width; i++) {
                // Unlike the packed BGRA converter, the pixel start is recomputed from the source
                // palette's bytes per pixel, so source pixels may be wider than the four CMYK
                // bytes read here and the extra bytes are skipped.
                dataIndex = rowDataIndex + i * sourcePalette.getBytesPerPixel();
                // get cmyk data
                valC = 1.0 - ((data[dataIndex++] & 0xff) / 255.0);
                valM = 1.0 - ((data[dataIndex++] & 0xff) / 255.0);
                valY = 1.0 - ((data[dataIndex++] & 0xff) / 255.0);
                valK = 1.0 - ((data[dataIndex++] & 0xff) / 255.0);

                // convert to rgb values in [0-255] range
                outputData[outIndex++] = (byte) (MathUtils.max(0, MathUtils.min(255, 255 * (1 - valC) * (1 - valK))));
                // The clamp to [0, 255] keeps the narrowing cast in range; bytes above 127 appear
                // negative in Java but hold the correct unsigned value.
                outputData[outIndex++] = (byte) (MathUtils.max(0, MathUtils.min(255, 255 * (1 - valM) * (1 - valK))));
                outputData[outIndex++] = (byte) (MathUtils.max(0, MathUtils.min(255, 255 * (1 - valY) * (1 - valK))));

                // opaque alpha
                outputData[outIndex++] = (byte) 255;
            }
        }

    }
}
