/*
 * Repacks palette indices from one packed bit depth to another through a byte-indexed table built
 * once in the constructor. conversionMode decides each destination index: matched by color in the
 * destination palette, kept as the number it is, or taken from a convertIndexed remap table. The
 * table holds one 256-entry block for each output byte a source byte produces. convertLine walks
 * each row and copies from it.
 */
package com.aspose.imaging.internal.pixelconversion2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.bytes.PaletteMode;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.internal.codec4.RowTransformer;

/**
 * Converter class that repacks packed indices to the destination bits per pixel.
 *
 */
public class PackedIndexConverter extends PixelConverter {
    /**
     * Number of possible source byte values, and also the distance between blocks of expandTable.
     */
    private final static int entryCount = 256;
    /**
     * Block k, at offsets k*256 to k*256+255, holds the k-th output byte made from a source byte.
     * PackedIndexCarryConverter reads block 0 only.
     */
    protected final byte[] expandTable;
    /**
     * Output bytes per source byte when the destination depth is larger. It is forced to 1 when
     * the destination is smaller.
     */
    private int valuesPerByte;

    /**
     * Source bits feeding one output byte, equal to 8 / valuesPerByte.
     */
    private final int bitsPerSlot;

    public PackedIndexConverter(int pixelCount, int rowCount, int srcBpp, ColorPaletteAccess sourcePalette,
                                RenderSettings srcSettings, Rectangle2 workRect, int destPixelSize,
                                ColorPaletteAccess destinationPalette,
                                RenderSettings destSettings,
                                int conversionMode,
                                RowTransformer srcColorTransformer,
                                int replacementIndex) {
        super(pixelCount, rowCount, srcBpp, srcSettings, workRect.copy(), destSettings, destPixelSize);
        if (sourcePalette == null) {
            throw new ArgumentNullException("sourcePalette");
        }

        if (destinationPalette == null) {
            throw new ArgumentNullException("destinationPalette");
        }

        final int srcMaxIndex = (int) MathUtils.pow(2.0, this.srcBpp) - 1;
        final int srcPixelsPerByte = 8 / this.srcBpp;
        final int srcIndexMask = srcMaxIndex;

        final int destMaxIndex = (int) MathUtils.pow(2.0, this.destPixelSize) - 1;
        final int destPixelsPerByte = 8 / this.destPixelSize;


        // Example for srcBpp 1 and destPixelSize 4: 8 source and 2 destination pixels per byte
        // give valuesPerByte 4, two indices per output byte, bitsPerSlot 2 and a 1024-byte table.
        // For srcBpp 4 and destPixelSize 1, integer division gives 0, so the branch below packs
        // both source indices into the top two bits of one output byte.
        this.valuesPerByte = srcPixelsPerByte / destPixelsPerByte;
        int destValuePerByte = destPixelsPerByte;
        if (this.valuesPerByte == 0) {                  // fewer source pixels per byte than destination pixels
            this.valuesPerByte = 1;
            destValuePerByte = srcPixelsPerByte;
        }
        this.bitsPerSlot = 8 / valuesPerByte;
        expandTable = new byte[entryCount * this.valuesPerByte];

        if (conversionMode == PaletteMode.paletteConversion) {
            int[] colors = ensurePaletteSize(sourcePalette, this.srcBpp).getPaletteIndices();
            for (int sourceIndex = 0; sourceIndex < entryCount; sourceIndex++) {
                // Some indexed formats can have multiple indices per byte --> process all of them
                int shift = 8 - this.srcBpp;
                int destOffset = 0;
                int i = 0;
                // Each pass fills one output byte from destValuePerByte source indices, and
                // destOffset moves on to the next 256-entry block.
                while (i < srcPixelsPerByte) {
                    byte outValue = 0;
                    int destShift = 8 - this.destPixelSize;

                    for (int j = 0; j < destValuePerByte; j++) {
                        int sourceColortableIndex = ((sourceIndex >> shift) & srcIndexMask);
                        int destinationColorTableIndex = destinationPalette.findColorIndex(colors[sourceColortableIndex]);
                        // An index above destMaxIndex cannot fit in destPixelSize bits, so
                        // replacementIndex is stored in its place.
                        if (destinationColorTableIndex > destMaxIndex) {
                            destinationColorTableIndex = replacementIndex;
                        }
                        // By precedence this is outValue | ((index << destShift) & 0xff). Each
                        // index lands in its own field, highest field first, as destShift falls by
                        // destPixelSize.
                        outValue = (byte) ((outValue & 0xff) | destinationColorTableIndex << destShift & 0xff);
                        shift -= this.srcBpp;
                        destShift -= this.destPixelSize;
                    }

                    expandTable[sourceIndex + destOffset] = outValue;
                    i += destValuePerByte;
                    destOffset += entryCount;
                }
            }
        } else if (conversionMode == PaletteMode.paletteIgnore) {
            // The source index is kept as a number, and only values too large for the destination
            // depth become replacementIndex.
            for (int sourceIndex = 0; sourceIndex < entryCount; sourceIndex++) {
                // Some indexed formats can have multiple indices per byte --> process all of them
                int shift = 8 - this.srcBpp;
                int destOffset = 0;
                int i = 0;
                while (i < srcPixelsPerByte) {
                    byte outValue = 0;
                    int destShift = 8 - this.destPixelSize;
                    for (int j = 0; j < destValuePerByte; j++) {
                        int destinationColorTableIndex = (sourceIndex >> shift) & srcIndexMask;
                        if (destinationColorTableIndex > destMaxIndex) {
                            destinationColorTableIndex = replacementIndex;
                        }
                        outValue = (byte) ((outValue & 0xff) | destinationColorTableIndex << destShift & 0xff);

                        shift -= this.srcBpp;
                        destShift -= this.destPixelSize;
                    }
                    expandTable[sourceIndex + destOffset] = outValue;
                    i += destValuePerByte;
                    destOffset += entryCount;
                }
            }
        } else {
            // Any other mode takes a remap from convertIndexed covering srcMaxIndex + 1 source
            // indices. Each field below is filled from it by source index.
            final byte[] remapTable = convertIndexed(srcColorTransformer, srcSettings, destSettings, srcMaxIndex + 1, destMaxIndex + 1);
            for (int sourceIndex = 0; sourceIndex < entryCount; sourceIndex++) {
                // Some indexed formats can have multiple indices per byte --> process all of them
                int shift = 8 - this.srcBpp;
                int destOffset = 0;
                int i = 0;
                while (i < srcPixelsPerByte) {
                    byte outValue = 0;
                    int destShift = 8 - this.destPixelSize;
                    for (int j = 0; j < destValuePerByte; j++) {
                        int sourceRemapTableIndex = ((sourceIndex >> shift) & srcIndexMask);
                        outValue = (byte) ((outValue & 0xff) | (((int) remapTable[sourceRemapTableIndex] & 0xff) << destShift & 0xff));
                        shift -= this.srcBpp;
                        destShift -= this.destPixelSize;
                    }

                    expandTable[sourceIndex + destOffset] = outValue;
                    i += destValuePerByte;
                    destOffset += entryCount;
                }
            }
        }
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
        // Source bytes touched by the row, with startX counted in bits. For startX 4, width 3 and
        // srcBpp 4, bits 4-15 span 2 bytes.
        final int byteCount = ((startX + inWidth * this.srcBpp - 1) / 8) - startX / 8 + 1;
        final int outStartByte = startX * valuesPerByte / 8;
        // Output bytes for the row. With srcBpp 1, destPixelSize 4, startX 4 and width 10,
        // outStartByte is 2 and the count is 55/8 - 2 + 1 = 5, which is ten 4-bit pixels.
        final int outByteCount = (((startX + inWidth * this.srcBpp) * valuesPerByte) - 1) / 8 - outStartByte + 1;
        // In that example startSlot is (4/2) % 4 = 2, so the first source byte starts at block 2
        // and its first four pixels are skipped.
        int startSlot = (startX / bitsPerSlot) % valuesPerByte;

        for (int y = 0; y < inHeight; y++) {
            int i = 0;
            int si = inputStart + sourceLineSize * y;
            int oi = y * outputStride + outputOffset;
            // Each slot has its own block of entryCount values in the expand table
            int tsi = startSlot * entryCount;
            int outIndex = 0;
            int slot = startSlot;

            while (i < byteCount) {
                byte lookup = inputArray[si++];
                int outBytesLeft = outByteCount - outIndex;
                // The first byte writes only its slots from startSlot on, and outBytesLeft stops
                // the last byte short. In the example the row writes 2 bytes, then 3, for 5 in
                // total.
                int bytesUsed = MathUtils.min(MathUtils.min(this.valuesPerByte, this.valuesPerByte - slot), outBytesLeft);
                for (int j = 0; j < bytesUsed; j++) {
                    byte unpackedIndex = expandTable[tsi + (lookup & 0xff)];
                    destArray[oi + outIndex++] = unpackedIndex;
                    tsi += entryCount;
                }

                // Only the first source byte of a row can start mid-byte, so every later byte
                // reads from block 0.
                tsi = 0;
                slot = 0;
                i++;
            }
        }
    }
}
