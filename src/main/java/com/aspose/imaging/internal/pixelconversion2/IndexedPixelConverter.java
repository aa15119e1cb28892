package com.aspose.imaging.internal.pixelconversion2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;

/**
 * An abstract base classs for packed index to RGB converters.
 */
public abstract class IndexedPixelConverter extends PixelConverter {

    /**
     * The size of the converted group of pixels, in bytes
     */
    protected final int bytesPerGroup;

    /**
     * How many pixels go in to a group.
     * Example: converting 2 bpp to 16 bpp yields groups of 8 pixels.
     */
    protected final int pixelsPerGroup;

    /**
     * How many source pixels are packed into a single byte (8 for 1 bpp, 4 for 2 bpp, 2 for 4 bpp)
     */
    protected final int pixelsPerByte;

    protected final int indexMask;
    protected final ColorPaletteAccess sourcePalette2;

    private byte[][] lookupTable;

    protected IndexedPixelConverter(int pixelCount, int rowCount, int srcBpp,
                                    RenderSettings srcSettings, Rectangle2 workRect, RenderSettings destSettings,
                                    int destPixelSize, ColorPaletteAccess palette) {
        super(pixelCount, rowCount, srcBpp, srcSettings, workRect.copy(), destSettings, destPixelSize);

        if (palette == null) {
            throw new ArgumentNullException("sourcePalette");
        }
        this.sourcePalette2 = palette;
        // With 4 bpp, the mask is 15, 2 pixels fit in a byte, and 32-bit output gives 4-byte
        // groups. srcBpp must divide 8 for the packing math to work.
        this.indexMask = (int) (MathUtils.pow(2.0, this.srcBpp)) - 1;
        this.pixelsPerByte = 8 / this.srcBpp;
        this.pixelsPerGroup = this.destPixelSize / this.srcBpp;
        this.bytesPerGroup = this.destPixelSize / 8;
    }


    /**
     * Must return 256 arrays, one per source byte value, each pixelsPerByte * bytesPerGroup bytes
     * long.
     */
    protected abstract byte[][] buildLookupTable(int[] srcPaletteEntries);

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

        if (this.lookupTable == null) {
            // The table is built lazily on the first call. The palette is padded to 2^srcBpp
            // entries first, so every masked index has an entry.
            this.lookupTable = buildLookupTable(ensurePaletteSize(this.sourcePalette2, this.srcBpp).getPaletteIndices());
        }

        for (int y = 0; y < rowCount; y++) {
            // startX is a bit offset. For example, startX 4, 3 pixels at 4 bpp gives 16 bits,
            // covering bytes 0-1, so numBytes = 2.
            final int numBits = startX + pixelCount * this.srcBpp;
            int numBytes = (numBits - 1) / 8 - startX / 8 + 1;

            int si = startX;            // source bit offset
            int oi = 0;                 // destination array offset
            // The first byte may begin mid-byte, so copying skips the output of the pixels before
            // startX; here that skips one 4-byte group.
            int partialGroupOffset = (startX % 8) / srcBpp * this.bytesPerGroup;
            for (int i = 0; i < numBytes; i++) {
                // Get the lookup array for the input byte
                final byte[] srcByteLut = lookupTable[inputArray[i + sourceLineSize * y + inputStart] & 0xff];
                // The number of pixels we're going to insert to the current array
                final int segmentPixelCount = (MathUtils.min(((si + 8) / 8) * 8, numBits) - si) / srcBpp;
                final int segmentLength = segmentPixelCount * bytesPerGroup;
                System.arraycopy(srcByteLut, partialGroupOffset, destArray, outputOffset + oi, segmentLength);

                si += srcBpp * segmentPixelCount;
                partialGroupOffset = 0;
                oi += segmentLength;
            }

            outputOffset += outputStride;
        }
    }
}
