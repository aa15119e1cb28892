package com.aspose.imaging.internal.pixelconversion2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.bytes.CachedColorMapper;
import com.aspose.imaging.internal.bytes.PaletteMode;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.internal.codec4.RowTransformer;

/**
 * Converter class that remaps the palette indices of indexed pixels
 */
public final class PaletteRemapConverter extends PixelConverter {
    /**
     * Lookup is by whole source byte, so every packed combination of indices has one entry.
     */
    private final static int entryCount = 256;
    private final byte[] lookupTable;

    public PaletteRemapConverter(int pixelCount, int rowCount, int srcBpp, ColorPaletteAccess sourcePalette,
                                 RenderSettings srcSettings, Rectangle2 workRect, int destPixelSize,
                                 ColorPaletteAccess targetPalette,
                                 int conversionMode,
                                 RowTransformer targetTransformer,
                                 int replacementIndex) {
        super(pixelCount, rowCount, srcBpp, srcSettings, workRect.copy(), srcSettings, destPixelSize);
        if (sourcePalette == null) {
            throw new ArgumentNullException("sourcePalette");
        }

        if (targetPalette == null) {
            throw new ArgumentNullException("destinationPalette");
        }

        lookupTable = new byte[entryCount];
        final int srcMaxIndex = (int) MathUtils.pow(2.0, this.srcBpp) - 1;
        final int srcPixelsPerByte = 8 / this.srcBpp;
        final int srcIndexMask = srcMaxIndex;
        // Target indices must fit the source bit width, because the output keeps the source
        // packing.
        final int targetMaxIndex = srcMaxIndex;
        if (conversionMode == PaletteMode.customConverter) {
            final byte[] outLookupTable = convertIndexed(targetTransformer, srcSettings, srcSettings, srcMaxIndex + 1, srcMaxIndex + 1);
            for (int sourceIndex = 0; sourceIndex < entryCount; sourceIndex++) {
                // Some indexed formats can have multiple indices per byte --> process all of them
                int shift = 8 - this.srcBpp;
                byte outValue = 0;
                for (int j = 0; j < srcPixelsPerByte; j++) {
                    // Each index is remapped separately and returned to its own bit position; the
                    // & 0xff keeps the bits inside the byte.
                    outValue = (byte) ((outValue & 0xff) | (((int) outLookupTable[(sourceIndex >> shift) & srcIndexMask] & 0xff) << shift & 0xff));
                    shift -= this.srcBpp;
                }

                lookupTable[sourceIndex] = outValue;
            }
        } else {
            int[] colors = ensurePaletteSize(sourcePalette, this.srcBpp).getPaletteIndices();
            CachedColorMapper colorMapper = new CachedColorMapper(targetPalette);
            for (int sourceIndex = 0; sourceIndex < entryCount; sourceIndex++) {
                // Some indexed formats can have multiple indices per byte --> process all of them
                int shift = 8 - this.srcBpp;
                byte outValue = 0;
                for (int j = 0; j < srcPixelsPerByte; j++) {
                    int sourceColortableIndex = ((sourceIndex >> shift) & srcIndexMask);
                    int destinationColorTableIndex = colorMapper.findColorIndex(colors[sourceColortableIndex]);

                    // A colour whose nearest target index does not fit srcBpp bits is replaced
                    // with replacementIndex.
                    if (destinationColorTableIndex > targetMaxIndex) {
                        destinationColorTableIndex = replacementIndex;
                    }
                    outValue = (byte) ((outValue & 0xff) | (destinationColorTableIndex << shift & 0xff));

                    shift -= this.srcBpp;
                }

                lookupTable[sourceIndex] = outValue;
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
        // Whole bytes are translated, so pixels sharing the first or last byte with the span are
        // remapped too. For example, startX 2 with 3 pixels at 2 bpp touches bytes 0-1, giving 2
        // bytes.
        final int byteCount = ((startX + pixelCount * this.srcBpp - 1) / 8) - startX / 8 + 1;
        for (int y = 0; y < rowCount; ++y) {
            // The output starts at outputOffset for row 0, with no adjustment for startX.
            int si = inputStart + this.sourceLineSize * y;
            int oi = y * outputStride + outputOffset;
            for (int i = 0; i < byteCount; i++) {
                destArray[oi + i] = lookupTable[inputArray[si + i] & 0xff];
            }
        }
    }
}
