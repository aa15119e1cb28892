package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.ColorPalette;
import com.aspose.imaging.IColorConverter;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IIndexedColorConverter;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.encoding.PayloadDecoder;
import com.aspose.imaging.internal.helpers.LicenseContext;
import com.aspose.imaging.internal.helpers.LicenseMode;

public abstract class PixelRowConverter {
    protected final Rectangle bounds = new Rectangle();
    private int destLastBit;
    private int destLastByte;
    PixelDataFormat destinationFormat;
    protected int destinationLineSize;
    int destinationBitsPerPixel;
    private int destFirstBit;
    private int destFirstByte;
    private int height;
    protected int sourceLineSize;
    /**
     * The index of the last destination byte of a full-width line.
     */
    protected int destWidthLastByte;
    PixelDataFormat sourceFormat;
    /**
     * This field stores the source bits per pixel value.
     */
    protected int sourceBitsPerPixel;
    private int width;
    /**
     * The count of destination pixels encoded per byte.
     */
    protected int destPixelsPerByte;
    /**
     * The source color palette.
     */
    IColorPalette sourcePalette;
    /**
     * The destination color palette.
     */
    IColorPalette destinationPalette;
    /**
     * The transparent index
     */
    protected int transparentIndex;
    /**
     * The indexed color converter.
     */
    IIndexedColorConverter indexedConverter;
    /**
     * The destination palette offset
     */
    int paletteOffset;
    IColorConverter colorConverter;
    /**
     * This field stores the last byte offset of the source bitmap line, before converting.
     */
    private int sourceLastByte;
    /**
     * Indicates that the color converter instance is initialized and ready to use.
     */
    private boolean initialized;
    /**
     * This field stores the license context which is used for getting information about license mode.
     */
    protected Object licenseContext;

    /**
     * Gets the converter bounds, set from the location passed to {@link #initialize}.
     */
    public Rectangle getBounds() {
        return bounds;
    }

    /**
     * Gets the destination pixel format.
     */
    public PixelDataFormat getDestinationFormat() {
        return destinationFormat;
    }

    /**
     * Gets the size of the destination line of data.
     */
    public int getDestinationLineSize() {
        return destinationLineSize;
    }

    /**
     * Gets the source area height.
     */
    public int getHeight() {
        return height;
    }

    /**
     * Gets the size of the source line of data.
     */
    public int getSourceLineSize() {
        return sourceLineSize;
    }

    /**
     * Gets the source pixel format.
     */
    public PixelDataFormat getSourceFormat() {
        return sourceFormat;
    }

    /**
     * Gets the bits per pixel count in the source pixel format.
     */
    public int getSourceBitsPerPixel() {
        return sourceBitsPerPixel;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Initializes specified converter instance using specified source format and destination format data.
     * 
     * @param width
     *            Source area width.
     * @param height
     *            Source area height.
     * @param sourceLineSize
     *            The size of a line of source data.
     * @param sourcePalette
     *            The source color palette.
     * @param sourceFormat
     *            The source pixel format.
     * @param location
     *            The location copied into the converter bounds.
     * @param destPalette
     *            The destination color palette.
     * @param destinationFormat
     *            The destination pixel format.
     * @param destinationLineSize
     *            The size of a line of destination data.
     */
    public void initialize(int width, int height, int sourceLineSize, IColorPalette sourcePalette, PixelDataFormat sourceFormat, Rectangle location, IColorPalette destPalette, PixelDataFormat destinationFormat, int destinationLineSize, int transparentIndex, IIndexedColorConverter indexedConverter, IColorConverter condtionalConverter, int paletteOffset, Object licenseContext) {
        this.width = width;
        this.height = height;
        this.sourceLineSize = sourceLineSize;
        this.sourceFormat = sourceFormat;
        // The location is copied into the converter's own rectangle, so the caller's instance
        // keeps no link to the bounds.
        location.CloneTo(this.bounds);
        this.destinationLineSize = destinationLineSize;
        this.destinationFormat = destinationFormat;
        this.destinationBitsPerPixel = this.destinationFormat.getBitsPerPixel();
        // Pixel columns map to a destination bit range. For example, at 4 bpp with bounds left 3
        // and right 10, the first bit is 12 and the last bit is 39. That gives bytes 1 to 4, so
        // the destination line must hold at least 4 bytes.
        this.destFirstBit = this.bounds.getLeft() * this.destinationBitsPerPixel;
        this.destLastBit = this.bounds.getRight() * this.destinationBitsPerPixel - 1;
        this.destFirstByte = (this.destFirstBit / 8);
        this.destLastByte = (this.destLastBit / 8);
        // Bytes spanned by the bounds in one destination line, counting partly covered first and
        // last bytes.
        int expectedSize = this.destLastByte - this.destFirstByte + 1;
        this.licenseContext = licenseContext;

        // check the line size as we need a long enough line to fit the converted data in;
        // this parameter may be insufficient if the caller e.g. wants to convert a rectangle
        // which is shifted out of the destination image boundaries to the right, etc.
        if (this.destinationLineSize < expectedSize)
            throw new ArgumentOutOfRangeException("destinationLineSize", StringUtils2.concat(new String[]{"Expected at least ", IntFormatter.format(expectedSize), " bytes for the line size, otherwise the destination data does not fit."}));

        this.sourceBitsPerPixel = sourceFormat.getBitsPerPixel();
        // The source line must hold width pixels, rounded up to whole bytes. For example, 5 pixels
        // at 4 bpp need (20 + 7) / 8 = 3 bytes.
        expectedSize = (this.sourceBitsPerPixel * this.width + 7) / 8;
        if (sourceLineSize < expectedSize)
            throw new ArgumentOutOfRangeException("lineSize", StringUtils2.concat(new String[]{"Expected at least ", IntFormatter.format(expectedSize), " bytes for the line size, otherwise the source data does not fit."}));
        // Last destination byte index of a full-width line. For example, 5 pixels at 4 bpp give
        // (20 - 1) / 8 = 2. calcRowBytes compares against this to detect rows that cover the whole
        // line.
        this.destWidthLastByte = (this.width * this.destinationBitsPerPixel - 1) / 8;
        // Last source byte touched by the bounds' right edge. calcRowBytes uses it to tell a real
        // line end from a partial byte.
        sourceLastByte = (this.bounds.getRight() * this.sourceBitsPerPixel - 1) / 8;
        // Integer division, so this is 0 for destination formats wider than 8 bits per pixel.
        this.destPixelsPerByte = 8 / this.destinationBitsPerPixel;
        this.sourcePalette = sourcePalette;
        this.destinationPalette = destPalette;
        this.transparentIndex = transparentIndex;
        this.indexedConverter = indexedConverter;
        this.paletteOffset = paletteOffset;
        this.colorConverter = condtionalConverter;
        // The subclass hook runs after every field is set and before the ready flag is raised, so
        // it can read the configuration. A throw from it leaves the converter unusable.
        onInitialized();
        this.initialized = true;
    }

    /**
     * Converts specified source indices to the destination format.
     * The source and destination formats were set during converter initialization.
     * The <code>data</code> is expected to contain the <code>bounds</code> area even if the <code>bounds</code> are outside of
     * the converter bounds or <code>outputData</code>, otherwise its compatibility is not guaranteed.
     * The source line size may contain byte alignment on each source line so <code>data</code> may not be continuous.
     * Data contents outside the <code>bounds</code> are neither used nor referenced by converter.
     * The <code>outputData</code> is filled with the converted area data assuming they are byte aligned and numbers of bits per pixel used is 8 and less.
     * For other values of bits per pixel (i.e. 15) the buffer contents is not predicted.
     * 
     * @param bounds
     *            The pixel rectangle to convert. Only the portion of the rectangle that is contained in the converter bounds is converted.
     * @param data
     *            The source data to convert.
     * @param dataOffset
     *            Offset of <code>data</code> buffer start.
     * @param outputData
     *            The converted data.
     * @param outputDataOffset
     *            Offset of <code>outputData</code> buffer start.
     * @return the number of bytes written to <code>outputData</code>.
     */
    public int convert(Rectangle bounds, byte[] data, int dataOffset, byte[] outputData, int outputDataOffset) {
        if (!this.initialized)
            throw new FrameworkException("The color converter is not initialized.");

        if (data == null)
            throw new ArgumentNullException("data");

        // Rejects a negative offset and any offset at or past the end, since at least one source
        // byte is required.
        if ((data.length - dataOffset <= 0) || (data.length - dataOffset > data.length))
            throw new ArgumentOutOfRangeException("dataOffset", "Incorrect data offset.");

        if (outputData == null)
            throw new ArgumentNullException("outputData");

        // Unlike the source check, an offset equal to the length passes, leaving zero free bytes.
        // That only works when nothing is converted.
        if ((outputData.length - outputDataOffset < 0) || (outputData.length - outputDataOffset > outputData.length))
            throw new ArgumentOutOfRangeException("outputDataOffset", "Incorrect output data offset.");

        int resultSize = 0;
        // convertable bounds (so only the intersection is converted)
        Rectangle convertableBounds = Rectangle.intersect(this.bounds, bounds);
        int convertWidth = convertableBounds.getWidth();
        int convertHeight = convertableBounds.getHeight();
        int startX = convertableBounds.getLeft();
        // The source buffer starts at the requested rectangle's left edge, not at the converter
        // bounds, so offsets are taken relative to it.
        int sourceLeft = bounds.getLeft();

        if (convertWidth > 0 && convertHeight > 0)
        {
            // define temp source data
            int startBitOffset = startX * this.sourceBitsPerPixel;
            // This skips the rows above the overlap, then the byte distance from the requested
            // left to the overlap's left. For example, at 8 bpp with a requested rectangle at top
            // 0, left 2 and an overlap at top 1, left 4, the offset is one line plus 4 - 2 = 2
            // bytes plus dataOffset.
            int startSourceOffset = (convertableBounds.getTop() - bounds.getTop()) * this.sourceLineSize
                    + (startBitOffset / 8) - (sourceLeft * this.sourceBitsPerPixel) / 8 + dataOffset;
            // note: the resulting buffer is allways sized to fit exactly converted rectangle
            int destRowSize = calcRowBytes(startBitOffset, convertWidth, convertHeight);
            resultSize = destRowSize * convertHeight;

            // Output capacity is verified before convertLine runs, so a short buffer throws before
            // any byte is written.
            if ((outputData.length - outputDataOffset) < resultSize) {
                String message = StringUtils2.format("Not enough data to convert to, expected {0} bytes but got only {1} free bytes", new Object[]{resultSize, (outputData.length - outputDataOffset)});
                throw new ArgumentOutOfRangeException("outputData", message);
            }

            convertLine(data, startSourceOffset, startBitOffset, convertWidth, convertHeight, outputData, outputDataOffset, destRowSize);
        }

        return resultSize;
    }

    /**
     * Converts the specified source planar data to destination format as {@link #convert} does.
     * 
     * 
     * @param bounds
     *            The source pixel rectangle to convert.
     * @param data
     *            The source data to convert. It is a planar picture where i-th plane is an i-th channel.
     * @param dataOffset
     *            Offset of <code>data</code> buffer start.
     * @param outputData
     *            The converted by row data.
     * @param outputDataOffset
     *            Offset of <code>outputData</code> buffer start.
     * @param sourcePlanesLineSize
     *            The source plane's line size (for the first plane if the sizes differs).
     * @return the number of bytes of converted data.
     */
    public int convertPlanar(Rectangle bounds, byte[][] data, int dataOffset, byte[] outputData, int outputDataOffset, int sourcePlanesLineSize) {
        if (!this.initialized)
            throw new FrameworkException("The color converter is not initialized.");

        if (data == null)
            throw new ArgumentNullException("data");

        // Only the first plane's length is used to validate the offset.
        if ((data[0].length - dataOffset <= 0) || (data[0].length - dataOffset > data[0].length))
            throw new ArgumentOutOfRangeException("dataOffset", "Incorrect data offset.");

        if (outputData == null)
            throw new ArgumentNullException("outputData");

        if ((outputData.length - outputDataOffset < 0) || (outputData.length - outputDataOffset > outputData.length))
            throw new ArgumentOutOfRangeException("outputDataOffset", "Incorrect output data offset.");

        int resultSize = 0;
        // convertable bounds (so only the intersection is converted)
        Rectangle convertableBounds = Rectangle.intersect(this.bounds, bounds);
        int convertWidth = convertableBounds.getWidth();
        int convertHeight = convertableBounds.getHeight();
        int startX = convertableBounds.getLeft();
        int sourceLeft = bounds.getLeft();

        if (convertWidth > 0 && convertHeight > 0)
        {
            // define temp source data
            int startBitOffset = startX * this.sourceBitsPerPixel;
            // Same offset arithmetic as convert. Here it feeds convertPlanarRows as the start
            // position in the interleaved buffer.
            int startSourceOffset = (convertableBounds.getTop() - bounds.getTop()) * this.sourceLineSize
                    + (startBitOffset / 8) - (sourceLeft * this.sourceBitsPerPixel) / 8 + dataOffset;
            // note: the resulting buffer is allways sized to fit exactly converted rectangle
            int destRowSize = calcRowBytes(startBitOffset, convertWidth, convertHeight);
            resultSize = destRowSize * convertHeight;

            convertPlanarRows(convertableBounds, data, startSourceOffset, startBitOffset, convertWidth, convertHeight, outputData, outputDataOffset, destRowSize, sourcePlanesLineSize);
        }

        return resultSize;
    }

    /**
     * Builds a color palette for converted pixels if needed.
     * 
     * 
     * @param sourcePalette
     *            The source palette.
     * @param destBitsPerPixel
     *            Destination bits per pixel.
     * @return the source palette, or a copy of it padded to 2^destBitsPerPixel entries if it is smaller.
     */
    protected static IColorPalette expandPalette(IColorPalette sourcePalette, int destBitsPerPixel) {
        // Palette size for the destination depth. For example, 4 bpp gives 2^4 = 16 entries.
        int destPaletteSize = ValueConverter.toInt(MathUtils.pow(2.0, destBitsPerPixel));
        IColorPalette result = sourcePalette;
        // A palette already at least as large as the destination needs is returned as is, not
        // copied.
        if (sourcePalette.getEntriesCount() < destPaletteSize)
        {
            int[] source = sourcePalette.getArgb32Entries();
            int[] destEntries = new int[destPaletteSize];
            // Source entries keep their indexes. The padded tail stays 0 because Java zero-fills
            // new arrays.
            System.arraycopy(source, 0, destEntries, 0, source.length);

            result = new ColorPalette(destEntries);
        }

        return result;
    }

    protected byte[] buildIndexMap(IIndexedColorConverter indexedConverter, PixelDataFormat sourceFormat, PixelDataFormat destinationFormat, int sourcePaletteSize, int destinationPaletteSize) {
        // map source indexes to the destination indexes
        byte[] indexMap = new byte[sourcePaletteSize];
        if (indexedConverter == null)
            throw new ArgumentNullException("indexedConverter");
        int value = 0;

        // a non-zero value from the license context allows the custom converter without a license
        if (this.licenseContext != null) {
            value = PayloadDecoder.extractValue(this.licenseContext);
        }
        // Unless the license context yields a non-zero value, a custom index converter requires
        // licensed mode. This check runs before the converter is called.
        if (value == 0 && LicenseContext.getLicenseMode() != LicenseMode.Licensed) {
            throw new ArgumentNullException("indexedConverter", "The custom converter cannot be used in non-licensed mode.");
        }
        indexedConverter.fillIndexedtoIndexedMap(indexMap, sourceFormat, destinationFormat);

        // ensure the mapped index values don't go out of the destination palette entries range
        for (int i = 0; i < indexMap.length; i++)
        {
            // The byte is masked to read it as unsigned 0 to 255 before comparing with the
            // destination palette size. Any out-of-range entry rejects the whole map.
            if ((indexMap[i] & 255) >= destinationPaletteSize)
                throw new ArgumentOutOfRangeException("indexedConverter", StringUtils2.concat(new String[]{"The converted value at map index ", IntFormatter.format(i), " is not valid since it goes out of destination entries range."}));
        }

        return indexMap;
    }

    /**
     * Converts specified bounds pixels data.
     * 
     * 
     * @param source
     *            The source data.
     * @param sourceOffset
     *            Offset of <code>source</code> buffer start.
     * @param srcStartBitOffset
     *            Bit offset of the first converted pixel inside a source line.
     * @param convertWidth
     *            Width of pixels to convert.
     * @param convertHeight
     *            Height of the conversion area.
     * @param destination
     *            The destination data.
     * @param destOffset
     *            Offset of <code>destination</code> buffer start.
     * @param destLineSize
     *            The destination row size, in bytes.
     */
    protected abstract void convertLine(byte[] source, int sourceOffset, int srcStartBitOffset, int convertWidth, int convertHeight, byte[] destination, int destOffset, int destLineSize);

    /**
     * Interleaves the specified source planar data into a temporary buffer and converts it with {@link #convertLine}.
     * Implementation could be overriden to specialize this method and minimize the size of temp line when converting big pixel buffers.
     * 
     * 
     * @param bounds
     *            The destination area rectangle to convert to.
     * @param data
     *            The source planar data to convert.
     * @param dataOffset
     *            Offset of <code>data</code> buffer start.
     * @param srcStartBitOffset
     *            Bit offset of the first converted pixel inside a source line.
     * @param convertWidth
     *            Width of pixels to convert.
     * @param convertHeight
     *            Height of the conversion area.
     * @param outputData
     *            The converted data.
     * @param outputDataOffset
     *            Offset of <code>outputData</code> buffer start.
     * @param destLineSize
     *            The maximum destination line size of a row of data.
     * @param sourcePlanesLineSize
     *            The source planes' line size (for the first plane if the sizes differs).
     */
    protected void convertPlanarRows(Rectangle bounds, byte[][] data, int dataOffset, int srcStartBitOffset, int convertWidth, int convertHeight, byte[] outputData, int outputDataOffset, int destLineSize, int sourcePlanesLineSize) {
        int channelsCount = this.sourceFormat.getChannelsCount();
        // The temporary buffer uses the interleaved source line size per row, so convertLine sees
        // the same row stride as data passed to convert.
        byte[] tempSource = new byte[dataOffset + this.sourceLineSize * convertHeight];

        // Planes are read at their own line size, starting at the row given by the bounds' top.
        int srcOffset = dataOffset + bounds.getTop() * sourcePlanesLineSize;
        int destOffset = dataOffset;

        for (int line = 0; line < convertHeight; line++)
        {
            int d = destOffset;
            for (int i = 0; i < convertWidth; i++)
            {
                for (int c = 0; c < channelsCount; c++)
                    tempSource[d++] = data[c][srcOffset + i];
            }

            srcOffset += sourcePlanesLineSize;
            // Output rows advance by the interleaved line size, while input advances by the plane
            // line size.
            destOffset += this.sourceLineSize;
        }

        // The interleaved buffer is converted exactly like contiguous data.
        convertLine(tempSource, dataOffset, srcStartBitOffset, convertWidth, convertHeight, outputData, outputDataOffset, destLineSize);
    }

    protected void onInitialized() {
    }

    /**
     * Computes the converted row size.
     * Descendants could override this method if they want to compute row's actual size.
     * 
     * 
     * @param srcStartBitOffset
     *            The source buffer line offset, in bits.
     * @param convertWidth
     *            Width of pixels to convert.
     * @param convertHeight
     *            Height of the conversion area.
     */
    protected int calcRowBytes(int srcStartBitOffset, int convertWidth, int convertHeight) {
        // The source bit offset is turned back into a pixel column, then into a destination bit
        // position. For example, a source bit of 96 at 32 bpp is column 3, which is bit 12 at 4
        // bpp.
        int firstBit = (srcStartBitOffset / this.sourceBitsPerPixel) * this.destinationBitsPerPixel;
        int firstByte = firstBit / 8;
        // Last destination byte touched by the converted pixels. For example, from bit 12, 5
        // pixels at 4 bpp end at bit 31, which is byte 3, so bytes 1 to 3 make 3 bytes.
        int lastByte = (firstBit + convertWidth * this.destinationBitsPerPixel - 1) / 8;
        int destBytesPerRow = lastByte - firstByte + 1;

        // check whether a multi-row area covers the whole destination line
        if (firstByte != 0 || lastByte != this.destWidthLastByte || convertHeight <= 1)
        {
            // Integer ratio of source to destination bits per pixel. It is 0 when the destination
            // is wider.
            int pixelsPerByte = this.sourceBitsPerPixel / this.destinationBitsPerPixel;
            // bits per pixel ratio: > 1 when the source has more bits per pixel than the destination (e.g. 32 bpp to 8 bpp)
            if (pixelsPerByte > 1)
            {
                // NOTE: we assume here that destination bits per pixel is less than 8 (e.g. indexed images)
                int srcLastByte = (srcStartBitOffset + convertWidth * this.sourceBitsPerPixel - 1) / 8;
                // If the source area ends inside a byte group that does not complete a destination
                // byte, and that is not the true end of the source line, the partial trailing
                // destination byte is dropped from the row.
                if (srcLastByte % pixelsPerByte < pixelsPerByte - 1 && srcLastByte != this.sourceLastByte)
                    destBytesPerRow--; // the destination misses the overlapped value - reduce the row size
            }
        }
        else
            destBytesPerRow = this.destinationLineSize; // we use the whole line width only if the data
        // fits perfectly with no empty bits

        return destBytesPerRow;
    }
}
