package com.aspose.imaging.internal.pixelconversion2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.bytes.Palette;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.internal.codec4.RowTransformer;

/**
 * Base class for converters that copy a rectangular region of pixel data into another pixel format.
 */
public abstract class PixelConverter {
    public final Rectangle2 workRect = new Rectangle2();
    public final int destinationLineSize;
    public final int width;
    public final int height;
    public final int sourceLineSize;
    public final RenderSettings sourcePalette;
    public final RenderSettings destinationPalette;
    public final int destBitsPerPixel;
    public final int lastRowByteIndex;
    public final int sourceBitsPerPixel;
    public final int destRowBits;
    public final int lastBitIndex;
    public final int rowByteCount;
    public final int lastByteIndex;
    private final int lastSourceByteIndex;

    /**
     * Initializes a new instance of the PixelConverter class.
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
    protected PixelConverter(int width, int height, int lineSize, RenderSettings sourcePalette, Rectangle2 rect, RenderSettings destinationPalette, int destinationLineSize) {
        this.width = width;
        this.height = height;
        this.sourceLineSize = lineSize;
        this.sourcePalette = sourcePalette;
        // The region is copied into a field the converter owns, so later changes to the caller's
        // rectangle do not affect it.
        rect.copyTo(this.workRect);
        this.destinationLineSize = destinationLineSize;
        this.destinationPalette = destinationPalette;

        this.destBitsPerPixel = destinationPalette.getBitsPerPixel();

        // Destination bit positions of the region's left and right edges. For example, left=3,
        // right=10 at 4 bpp gives bits 12..39, so bytes 1..4, and the required destination line
        // size is 4.
        this.destRowBits = this.workRect.getLeft() * this.destBitsPerPixel;
        this.lastBitIndex = this.workRect.getRight() * this.destBitsPerPixel - 1;
        this.rowByteCount = this.destRowBits / 8;
        this.lastByteIndex = this.lastBitIndex / 8;
        int expectedDestinationLineSize = this.lastByteIndex - this.rowByteCount + 1;
        // The destination check runs first, so an undersized destination line is reported before
        // the source line size is checked.
        if (destinationLineSize >= expectedDestinationLineSize) {
            sourceBitsPerPixel = sourcePalette.getBitsPerPixel();
            // Source line size is rounded up to whole bytes. For example, 10 pixels at 1 bpp need
            // (10 + 7) / 8 = 2 bytes.
            int expectedLineSize = (sourceBitsPerPixel * this.width + 7) / 8;
            if (lineSize < expectedLineSize) {
                throw new ArgumentOutOfRangeException("lineSize", StringUtils2.concat(new String[]{"Expected at least ", IntFormatter.format(expectedLineSize), " bytes for the line size, otherwise the source data does not fit."}));
            }
            // Index of the last byte of a full-width destination row; getDestinationRowSize
            // compares against it to detect whole-row copies.
            this.lastRowByteIndex = (this.width * this.destBitsPerPixel - 1) / 8;
            this.lastSourceByteIndex = (this.workRect.getRight() * this.sourceBitsPerPixel - 1) / 8;
        } else {
            throw new ArgumentOutOfRangeException("destinationLineSize", StringUtils2.concat(new String[]{"Expected at least ", IntFormatter.format(expectedDestinationLineSize), " bytes for the line size, otherwise the destination data does not fit."}));
        }
    }

    /**
     * Converts the specified data.
     *
     * @param rect             The region in the source data that is to be converted.
     * @param data             An array of 8-bit unsigned integer values, representing the data to convert.
     * @param dataOffset       Offset of the data.
     * @param outputData       An array of 8-bit unsigned integer values, representing the destination data
     *                         to convert to.
     * @param destinationOffset Offset of the destination.
     * @return Size of the converted data in bytes.
     */
    public int convert(Rectangle2 rect, byte[] data, int dataOffset, byte[] outputData, int destinationOffset) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }
        // Rejects an offset at or past the end of data, and also a negative offset, since a
        // negative offset makes the difference exceed the length.
        if (data.length - dataOffset <= 0 || data.length - dataOffset > data.length) {
            throw new ArgumentOutOfRangeException("dataOffset", "Incorrect data offset.");
        }
        if (outputData == null) {
            throw new ArgumentNullException("outputData");
        }
        // Unlike the source check, an offset equal to the output length is accepted, which is only
        // usable when nothing needs to be written.
        if (outputData.length - destinationOffset < 0 || outputData.length - destinationOffset > outputData.length) {
            throw new ArgumentOutOfRangeException("outputDataOffset", "Incorrect output data offset.");
        }

        int requiredSize = 0;
        // Resolve the rectangle to copy
        Rectangle2 target = Rectangle2.intersect(this.workRect, rect);
        int targetWidth = target.getWidth();
        int targetHeight = target.getHeight();
        if (targetWidth > 0 && targetHeight > 0) {
            int sourceBitOffset = target.getLeft() * this.sourceBitsPerPixel;
            // Data is addressed relative to the requested rectangle's top-left, so the overlap's
            // row and column are measured from rect, not from the image origin.
            int offset = (target.getTop() - rect.getTop()) * this.sourceLineSize;
            int srcOffset = dataOffset + sourceBitOffset / 8 - rect.getLeft() * this.sourceBitsPerPixel / 8 + offset;
            int dstRowSize = this.getDestinationRowSize(sourceBitOffset, targetWidth, targetHeight);
            // The returned size counts full destination rows including any line padding, and is
            // checked against the free space before any byte is written.
            requiredSize = dstRowSize * targetHeight;
            int available = outputData.length - destinationOffset;
            if (available >= requiredSize) {
                this.convertLine(data, srcOffset, sourceBitOffset, targetWidth, targetHeight, outputData, destinationOffset, dstRowSize);
            } else {
                throw new ArgumentOutOfRangeException("outputData", StringUtils2.format("Not enough data to convert to, expected {0} bytes but got only {1} free bytes", new Object[]{requiredSize, available}));
            }
        }
        return requiredSize;
    }

    protected int getDestinationRowSize(int sourceBitOffset, int width, int height) {
        // The result on byte array length
        int destinationCount;
        // The bit offset in the destination data corresponding to the source bit offset
        int dstBitOffset = sourceBitOffset / this.sourceBitsPerPixel * this.destBitsPerPixel;
        int dstStartByte = dstBitOffset / 8;
        int dstEndByte = (dstBitOffset + width * this.destBitsPerPixel - 1) / 8;
        destinationCount = dstEndByte - dstStartByte + 1;

        // A multi-row copy covering the whole destination row uses the full destination line size,
        // so padding is included between rows.
        if (dstStartByte == 0 && dstEndByte == this.lastRowByteIndex && height > 1) {
            destinationCount = this.destinationLineSize;
        } else {
            // the source pixel is at least twice as wide as the destination pixel
            int destPerSourceBytes = this.sourceBitsPerPixel / this.destBitsPerPixel;
            // The division is integral, so it is above 1 only when the source pixel is at least
            // twice as wide as the destination pixel.
            if (destPerSourceBytes > 1) {
                int srcEndByte = (sourceBitOffset + width * this.sourceBitsPerPixel - 1) / 8;
                // The count is reduced by one byte when the source row stops before the last byte
                // of its group and is not the final source byte of the region.
                if (srcEndByte % destPerSourceBytes < destPerSourceBytes - 1 && srcEndByte != this.lastSourceByteIndex) {
                    // the source row ends before the last byte of its group
                    destinationCount--;
                }
            }
        }

        return destinationCount;
    }

    /**
     * Validates and transforms the matrix of source indexed colors into the result indexes.
     *
     * @param indexedConverter IIndexedConverter instance used for creating indexed data.
     * @param sourcePalette    Source Palette.
     * @param destPalette      Destination Palette.
     * @param sourceCount      The count of the indexes to convert.
     * @param destinationCount The count of the indexes to exist in the result array.
     * @return Converted values that are indexes of the destination palette.
     */
    protected static byte[] convertIndexed(RowTransformer indexedConverter, RenderSettings sourcePalette, RenderSettings destPalette, int sourceCount, int destinationCount) {
        if (indexedConverter == null) {
            throw new ArgumentNullException("indexedConverter");
        }

        // Perform the conversion
        byte[] indexedResult = new byte[sourceCount];
        // The array is sized by sourceCount and filled by the transformer; every entry must then
        // index a valid destination entry.
        indexedConverter.transformRows(indexedResult, sourcePalette, destPalette);

        for (int i = 0; i < sourceCount; i++) {
            // Entries are read as unsigned, so values 128..255 are compared correctly against
            // destinationCount.
            if ((indexedResult[i] & 0xff) >= destinationCount) {
                throw new ArgumentOutOfRangeException("indexedConverter", StringUtils2.concat(new String[]{"The converted value at map index ",
                        IntFormatter.format(i),
                        " is not valid since it goes out of destination entries range."}));
            }
        }

        return indexedResult;
    }

    protected static ColorPaletteAccess ensurePaletteSize(ColorPaletteAccess palette, int indexedBpp) {
        // fill palette to requested palette size
        // just in case there are less colors in palette than requested
        int requestedColors = (int) MathUtils.pow(2, indexedBpp);
        if (palette.getPaletteSize() < requestedColors) {
            int[] indices = palette.getPaletteIndices();
            int[] resizedPalette = new int[requestedColors];
            // Existing entries keep their positions, so indices already in use still point to the
            // same colors.
            System.arraycopy(indices, 0, resizedPalette, 0, indices.length);

            return new Palette(resizedPalette);
        }

        return palette;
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
    protected abstract void convertLine(byte[] data, int dataOffset, int sourceBitOffset, int width, int height, byte[] outputData, int outputDataOffset, int destRowSize);
}
