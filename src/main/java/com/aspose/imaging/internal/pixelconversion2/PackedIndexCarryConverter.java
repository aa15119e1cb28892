package com.aspose.imaging.internal.pixelconversion2;

import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.internal.codec4.RowTransformer;

/**
 * Converter class that packs packed index to a smaller bpp
 *
 */
public class PackedIndexCarryConverter extends PackedIndexConverter {
    private byte pendingByte;

    public PackedIndexCarryConverter(int pixelCount, int rowCount, int srcBpp, ColorPaletteAccess sourcePalette,
                                     RenderSettings srcSettings, Rectangle2 workRect, int destPixelSize,
                                     ColorPaletteAccess destinationPalette, RenderSettings destSettings,
                                     int conversionMode,
                                     RowTransformer srcRowTransformer,
                                     int replacementIndex) {
        super(pixelCount, rowCount, srcBpp, sourcePalette, srcSettings, workRect.copy(), destPixelSize, destinationPalette, destSettings, conversionMode, srcRowTransformer, replacementIndex);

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
        final int inWidth = pixelCount;
        final int inHeight = rowCount;
        final int byteCount = ((startX + inWidth * this.srcBpp - 1) / 8) - startX / 8 + 1;
        // Source pixel bits per destination pixel bit. For example, 8 bpp to 4 bpp gives 2 source
        // bytes per destination byte.
        int srcBitsPerDestByte = this.srcBpp / this.destPixelSize;
        int srcSlotsPerByte = srcBitsPerDestByte * 8;
        int bitsPerSlot = 8 / srcBitsPerDestByte;
        // Which half, or other fraction, of a destination byte the first source byte fills.
        int startSlot = (startX % srcSlotsPerByte) / 8;

        for (int y = 0; y < inHeight; y++) {
            int i = 0;
            int si = inputStart + sourceLineSize * y;
            int oi = y * outputStride + outputOffset;
            int slot = startSlot;
            while (i < byteCount) {
                byte expandTableIndex = inputArray[si++];
                byte inputByte = this.expandTable[expandTableIndex & 0xff];
                // Each expanded value is shifted into its slot; slot 0 keeps the high bits.
                byte processedByte = (byte) ((inputByte & 0xff) >> (bitsPerSlot * slot));
                // Bits accumulate in pendingByte until a byte is complete or the row ends.
                pendingByte = (byte) ((pendingByte & 0xff) | (processedByte & 0xff));
                slot++;

                if (slot == srcBitsPerDestByte) {
                    slot = 0;
                    destArray[oi++] = pendingByte;
                    pendingByte = 0;
                }
                i++;
            }

            if (slot > 0) {
                destArray[oi] = pendingByte;
                pendingByte = 0;
            }
        }
    }
}
