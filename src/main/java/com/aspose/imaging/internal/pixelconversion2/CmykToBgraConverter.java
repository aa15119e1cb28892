package com.aspose.imaging.internal.pixelconversion2;

import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.conversion.MathUtils;

/**
 * Cmyk to Bgra converter.
 */
public class CmykToBgraConverter extends PixelConverter {
    /**
     * Initializes a new instance of the CmykToBgraConverter class.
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
    public CmykToBgraConverter(int width, int height, int lineSize, RenderSettings sourcePalette, Rectangle2 rect, RenderSettings destinationPalette, int destinationLineSize) {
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
        // Each pixel is read as four consecutive bytes and written as four bytes, so the source
        // row advances exactly 4 bytes per pixel regardless of the palette's bits per pixel.
        int outIndex, dataIndex, rowDataIndex;
        double valC, valM, valY, valK;

        // result unused; the pixels are read as packed 4-byte CMYK
        sourcePalette.getBytesPerPixel();

        for (int j = 0; j < height; j++) {
            // Rows start sourceLineSize bytes apart and are then read without gaps, so padding at
            // the end of a source row is skipped by the next row's start, not by the inner loop.
            rowDataIndex = dataOffset + j * sourceLineSize;
            // Destination rows are destRowSize bytes apart; width * 4 bytes are written per row
            // and any remainder of the row is left untouched.
            outIndex = j * destRowSize + outputDataOffset;
            dataIndex = rowDataIndex;
            for (int i = 0; i < width; i++) {
                // get cmyk data
                valC = 1.0 - ((data[dataIndex++] & 0xff) / 255.0);
                // Each channel is inverted, so a stored byte b becomes 1 - b/255; a stored 255
                // gives 0 ink and a stored 0 gives full ink.
                valM = 1.0 - ((data[dataIndex++] & 0xff) / 255.0);
                valY = 1.0 - ((data[dataIndex++] & 0xff) / 255.0);
                valK = 1.0 - ((data[dataIndex++] & 0xff) / 255.0);

                // convert to rgb values in [0-255] range
                outputData[outIndex++] = (byte) (MathUtils.max(0, MathUtils.min(255, 255 * (1 - valY) * (1 - valK))));
                // The clamp to [0, 255] keeps the cast to byte from wrapping if the product drifts
                // past the range; values above 127 still land as negative Java bytes, which is the
                // intended unsigned pattern.
                outputData[outIndex++] = (byte) (MathUtils.max(0, MathUtils.min(255, 255 * (1 - valM) * (1 - valK))));
                outputData[outIndex++] = (byte) (MathUtils.max(0, MathUtils.min(255, 255 * (1 - valC) * (1 - valK))));

                // opaque alpha
                outputData[outIndex++] = (byte) 255;
            }
        }
    }
}
