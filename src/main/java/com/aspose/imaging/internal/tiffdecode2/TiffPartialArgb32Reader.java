/*
 * Decodes a rectangular region of a strip-organized TIFF image into ARGB pixels and hands them to
 * a partial pixel loader. The constructor derives the strip layout and row geometry from the image
 * directory. readRegion then picks either a plain strip path or a YCbCr upsampling path. Both
 * paths find each row's bytes through the strip offsets, read them chunk by chunk, and let the
 * pixel reader turn them into an int or long array. Two fields carry state between calls:
 * recoveryRow marks rows to fill with the background color after a strip failed in recovery mode,
 * and decodedRow holds the last region's top so that a region starting there first takes pixels
 * from the reader's held row.
 */
package com.aspose.imaging.internal.tiffdecode2;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialArgb64PixelLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.loaders.RasterLoaderBase;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.binaryio.ByteBuffer2;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.fv.IPixelReaderExt;
import com.aspose.imaging.internal.fv.IRowBuffer;
import com.aspose.imaging.internal.fv.StreamChunkReader;
import com.aspose.imaging.internal.fv.StripLayout;
import com.aspose.imaging.internal.callbacks.LongTransform;
import com.aspose.imaging.internal.helpers.ArgbUtils;
import com.aspose.imaging.internal.helpers.StateSnapshot;
import com.aspose.imaging.internal.bytestores.ByteArrayStore;
import com.aspose.imaging.internal.tiffpartial.TiffDefaultPartialLoader;
import com.aspose.imaging.internal.tiffrawloader.TiffLookupTables;
import com.aspose.imaging.internal.tiffsubsampling.RasterPacker;
import com.aspose.imaging.internal.tiffsubsampling.SubsampledLayout;
import com.aspose.imaging.multithreading.IInterruptMonitor;
import com.aspose.imaging.multithreading.InterruptMonitor;

/**
 * One code path serves both output widths: useArgb64 decides whether pixel arrays are long[] with
 * 64-bit pixels or int[] with 32-bit pixels.
 */
public class TiffPartialArgb32Reader extends RasterLoaderBase {
    private final IPartialArgb32PixelLoader pixelLoader;
    private final LoadOptions loadOptions;
    private final boolean useArgb64;
    private final long[] stripOffsets;
    private final TiffDefaultPartialLoader pixelDecoder;
    private final IPixelReaderExt pixelReader;
    private final TiffStreamReader streamReader;
    private final StripLayout stripLayout;
    private final IRowBuffer colorConverter;
    private final int bitsPerPixel;
    /**
     * Bytes in one full image row, rounded up to whole bytes; for 24 bits per pixel and width 100
     * it is (2400 + 7) / 8 = 300.
     */
    private final int bytesPerRow;
    private final int boundsLeft;
    private final int boundsRight;
    /**
     * Index of the byte that holds the last bit of a row, (2400 - 1) / 8 = 299 in the same
     * example; a byte span from 0 to this index covers whole rows, so several rows can be read in
     * one run.
     */
    private final int lastByteIndex;
    /**
     * Stays white unless data recovery mode is on, in which case the constructor replaces it with
     * the configured background color.
     */
    private int backgroundColor = ArgbUtils.getWhite();
    /**
     * First row after the last strip that failed in recovery mode; rows above it are filled
     * instead of decoded. It starts at zero, so no row is skipped before a failure.
     */
    private int recoveryRow;
    /**
     * Top of the last region passed to the loader; it starts at zero, so a first region at row 0
     * also goes through readRowObject.
     */
    private int decodedRow;

    /**
     * The region given here becomes the bounds; later regions are compared with its left and right
     * edges to decide whether to reposition the reader and whether to advance the strip index.
     */
    public TiffPartialArgb32Reader(TiffDefaultPartialLoader pixelDecoder, TiffStreamReader tiffStreamReader, IPartialArgb32PixelLoader pixelLoader, Rectangle region, BufferFactory hlp) {
        super(pixelDecoder.getDirectory(), hlp);
        this.boundsLeft = region.getLeft();
        this.boundsRight = region.getRight();
        this.pixelLoader = pixelLoader;
        this.streamReader = tiffStreamReader;
        this.pixelDecoder = pixelDecoder;
        this.useArgb64 = RasterLoaderBase.supportsArgb64(this.pixelLoader, this.pixelDecoder);
        // 273 is the TIFF StripOffsets tag
        this.stripOffsets = pixelDecoder.getDirectory().getTagValues(273);
        this.stripLayout = new StripLayout(pixelDecoder.getRowsPerStrip(), this.stripOffsets.length, pixelDecoder.getHeight());
        int[][] lookupTables = TiffLookupTables.create(getImageInfo());
        this.pixelReader = pixelDecoder.createPixelReader(getImageInfo(), lookupTables, region, this.useArgb64);
        this.bitsPerPixel = getImageInfo().bitsPerPixel;
        this.bytesPerRow = (this.bitsPerPixel * pixelDecoder.getWidth() + 7) / 8;
        this.loadOptions = pixelDecoder.getLoadOptions();
        this.lastByteIndex = (this.bitsPerPixel * pixelDecoder.getWidth() - 1) / 8;
        // Recovery mode 0 makes strip errors throw, so the background color is only read when
        // recovery is on.
        if (loadOptions != null && loadOptions.getDataRecoveryMode() != 0)
            this.backgroundColor = loadOptions.getDataBackgroundColor().toArgb();

        // The ICC row buffer is built when there are no load options or ICC conversion is
        // requested; otherwise it stays null and readRegion skips conversion.
        this.colorConverter = loadOptions == null || loadOptions.getUseIccProfileConversion()
                ? createRowBuffer(getImageInfo(), region, loadOptions)
                : null;
    }

    @Override
    public void readRegion(Rectangle region) {
        // top is read before decoding because it becomes decodedRow once the pixels are handed on.
        int top = region.getTop();
        // Subsampled YCbCr data is decoded through the upsampling path
        Object data = ((getImageInfo().photometric == 6)
                && (pixelDecoder.getPhotometricMode() != 7)
                && (pixelDecoder.getPhotometricMode() != 6)
                ? decodeUpsampledRegion(region)
                : decodeRegion(region));

        // The 64-bit path skips the ICC row buffer and applies only the decoder's 64-bit pixel
        // transform.
        if (useArgb64) {
            long[] argb64Data = ValueConverter.checkedCast(data, long[].class);
            if (pixelDecoder.hasPixelTransform()) {
                pixelDecoder.applyPixelTransform64(argb64Data, 0, argb64Data.length);
            }
            // Recorded so that a following region with the same top starts from the reader's held
            // row.
            this.decodedRow = top;
            ((IPartialArgb64PixelLoader) pixelLoader).process64(region, argb64Data, region.getLocation(), new Point(region.getRight(), region.getBottom()));
        }
        else {
            int[] argb32Data = ValueConverter.checkedCast(data, int[].class);
            // ICC conversion runs in place on the region's pixels, only when the row buffer
            // reports data, and the context is updated afterwards.
            if ((loadOptions == null || loadOptions.getUseIccProfileConversion()) && colorConverter != null && colorConverter.hasData()) {
                colorConverter.fillRow(argb32Data, region);
                getContext().update();
            }

            // The pixel transform runs after ICC conversion and covers the whole array.
            if (pixelDecoder.hasPixelTransform())
                pixelDecoder.applyPixelTransform(argb32Data, 0, argb32Data.length);

            this.decodedRow = top;
            pixelLoader.process(region, argb32Data, region.getLocation(), new Point(region.getRight(), region.getBottom()));
        }
    }

    @Override
    public long getBytesPerPixel() {
        // Returns 16 for ARGB64 output and 8 otherwise, twice the element size of the pixel array
        // the decode methods allocate.
        return (useArgb64 ? 8L : 4L) * 2L;
    }

    @Override
    protected void releaseManagedResources() {
        // The row buffer is disposed before the base class releases its own resources.
        if (this.colorConverter != null)
            this.colorConverter.dispose();

        super.releaseManagedResources();
    }

    /**
     * Writes the background color from index[0] up to the smaller of length and pixels, and
     * advances index[0] so the caller's position moves with it. If index[0] is already at or past
     * pixels, nothing is written. Example: length 200, pixels 150 and index 50 fill 100 entries
     * and leave index at 150.
     */
    private void fillBackground(Object data, int length, int pixels, int[] index) {
        int missingPixels = MathUtils.min(length - index[0], pixels - index[0]);
        // The array type decides the form: an int[] gets the 32-bit color, a long[] gets it
        // widened through toArgb64, and any other object is left unchanged.
        int[] array = ValueConverter.tryCast(data, int[].class);
        if (array != null) {
            int backgroundColor = this.backgroundColor;
            for (int i = 0; i < missingPixels; i++) {
                array[index[0]++] = backgroundColor;
            }
        }
        else {
            long[] array64 = ValueConverter.tryCast(data, long[].class);
            if (array64 != null) {
                long backgroundColor = ArgbUtils.toArgb64(this.backgroundColor);
                for (int i = 0; i < missingPixels; i++) {
                    array64[index[0]++] = backgroundColor;
                }
            }
        }
    }

    /**
     * Fills a region-sized array row by row. top counts the pixels already written and i is the
     * image row being read. Each pass either fills rows that a failed strip made unrecoverable, or
     * reads one row (or a run of whole rows) from its strip.
     */
    private Object decodeRegion(Rectangle region) {
        int regionWidth = region.getWidth();
        int regionLeft = region.getLeft();
        int regionHeight = region.getHeight();
        int regionRight = region.getRight();
        int regionTop = region.getTop();
        int regionBottom = region.getBottom();
        int size = regionWidth * regionHeight;
        // allocationSize is the array's byte size plus the loader's own estimate when it exposes
        // LongTransform; it is reserved before the array is created.
        long allocationSize = (useArgb64 ? size * 8L : size * 4L);
        if (!useArgb64) {
            LongTransform transform = ValueConverter.tryCast(pixelLoader, LongTransform.class);
            if (transform != null) {
                allocationSize += transform.transform(size);
            }
        }

        this.pixelDecoder.reserveMemory(allocationSize);
        int top = 0;
        Object data = (useArgb64 ? new long[size] : new int[size]);
        // When this region has the same top as the last one, the reader's held row supplies the
        // first pixels and top moves past them.
        if (this.decodedRow == regionTop) {
            int[] index = {top};
            this.pixelReader.readRowObject(data, size, index);
            top = index[0];
        }
        IInterruptMonitor interruptMonitor = InterruptMonitor.getThreadLocalInstance();
        if (top < size) {
            // This is the region's byte span within a row, with pixels already taken from the held
            // row added to the left edge. Example: 24 bits per pixel, left 10, right 20 and top 0
            // give minColumn 30, maxColumn 59 and length 30.
            int minColumn = bitsPerPixel * (regionLeft + top) / 8;
            int maxColumn = (bitsPerPixel * regionRight - 1) / 8;
            int length = maxColumn - minColumn + 1;
            int stripIndex = 0;
            // Strip 0 is used for row 0; for any other top, the layout finds the strip that
            // contains regionTop.
            if (regionTop > 0) {
                stripIndex = stripLayout.findStripIndex(regionTop);
            }
            int i = regionTop;
            while ((top < size) && (i < regionBottom)) {
                // Reaching the next strip's first row advances the index, but only for regions
                // whose right edge equals the bounds' right edge.
                if (((i == stripLayout.getOffset(stripIndex + 1)) && (boundsRight == regionRight))) {
                    stripIndex++;
                }
                // Rows before recoveryRow are not read. They get the background color, and i jumps
                // to the row after the last filled pixel. Example: width 10, top row 5,
                // recoveryRow 8 and top 0 fill 30 pixels, so top becomes 30 and i becomes 8.
                if (i < this.recoveryRow) {
                    int pixels = regionWidth * (this.recoveryRow - regionTop);
                    int[] index = {top};
                    fillBackground(data, size, pixels, index);
                    top = index[0];
                    i = top / regionWidth + regionTop;
                    continue;
                }
                // The reader is repositioned only when the region starts at the bounds' left edge.
                if (regionLeft == this.boundsLeft) {
                    this.pixelReader.setPosition(regionLeft, i);
                }
                // The strip offset is read as an unsigned 32-bit value. Adding the row's distance
                // from the strip's first row times bytesPerRow, and then minColumn, gives the
                // first byte of the region in this row.
                long offset = ((this.stripOffsets[stripIndex] & 0xFFFFFFFFL) + ((long) (i - this.stripLayout.getOffset(stripIndex)) * this.bytesPerRow)) + minColumn;
                int linesInStrip = 1;
                // A byte span covering whole rows makes consecutive rows contiguous, so every row
                // up to the strip end or the region bottom is read in one run.
                if ((minColumn == 0) && (maxColumn == this.lastByteIndex)) {
                    linesInStrip = MathUtils.min(stripLayout.getOffset(stripIndex + 1) - i, regionBottom - i);
                }
                // endPosition is the pixel count the array must reach once these rows are done;
                // dataLength scales the byte span by the reader's stride.
                long endPosition = (long) (i + linesInStrip - regionTop) * regionWidth;
                long dataLength = (long) linesInStrip * length * this.pixelReader.getStride();
                StreamChunkReader chunkReader = new StreamChunkReader(this.streamReader, offset, dataLength);
                while (true) {
                    // Interruption is checked before each chunk, so a long strip can be stopped
                    // midway.
                    if ((interruptMonitor != null) && interruptMonitor.isInterrupted()) {
                        throw new OperationInterruptedException("The operation has been interrupted.");
                    }
                    StateSnapshot image = chunkReader.readNext();
                    // A nonzero length marks a failed chunk, and its name carries the failure
                    // details.
                    if (image.length != 0) {
                        if ((loadOptions == null) || (loadOptions.getDataRecoveryMode() == 0)) {
                            throw new TiffImageException(StringUtils2.concat(new String[]{
                                    "Failed to decode the image strip ",
                                    IntFormatter.format(stripIndex), ". Details: ", image.name}));
                        }
                        else {
                            // In recovery mode, every row up to the next strip's first row is
                            // filled with the background color, and later passes skip those rows
                            // through recoveryRow.
                            this.recoveryRow = stripLayout.getOffset(stripIndex + 1);
                            int count = regionWidth * (this.recoveryRow - regionTop);
                            int[] index = {top};
                            fillBackground(data, size, count, index);
                            top = index[0];
                        }
                    }
                    else {
                        int[] index = {top};
                        // Good chunks are converted in order, and reading continues until top
                        // reaches endPosition.
                        pixelReader.readPixelsBytes(image.data, image.offset, data, size, index);
                        top = index[0];
                        if (top < endPosition) {
                            continue;
                        }
                    }
                    break;
                }
                i = i + linesInStrip;
            }
        }

        return data;
    }

    /**
     * Handles subsampled YCbCr data for 32-bit output only. Rows are fetched in blocks of
     * yCbCrSubSampleVer rows by yCbCrSubSampleHor columns, repacked by a RasterPacker, and then
     * converted by the pixel reader.
     */
    private Object decodeUpsampledRegion(Rectangle region) {
        if (useArgb64)
            throw new NotImplementedException("Upsampling 16-bit TIFF image data is not supported at the moment.");

        int regionWidth = region.getWidth();
        int regionLeft = region.getLeft();
        int regionHeight = region.getHeight();
        int regionRight = region.getRight();
        int regionTop = region.getTop();
        int regionBottom = region.getBottom();
        int size = regionWidth * regionHeight;
        // The sample size and both subsampling factors are read as unsigned 16-bit values; the
        // factors are later used as divisors, so zero is rejected.
        int bitsPerSample = (getImageInfo().bitsPerSample & 0xFFFF);
        int yCbCrSubSampleHor = (getImageInfo().yCbCrSubsampling[0] & 0xFFFF);
        int yCbCrSubSampleVer = (getImageInfo().yCbCrSubsampling[1] & 0xFFFF);
        if (yCbCrSubSampleHor == 0 || yCbCrSubSampleVer == 0)
            throw new TiffImageException("Invalid YCbCr subsampling values.");

        // Column positions here count subsampling blocks. Example: horizontal factor 2, left 3 and
        // right 9 give minColumn 1 and maxColumn 8 / 2 = 4.
        int tilesInRow = (int) getImageInfo().width / yCbCrSubSampleHor;
        int minColumn = regionLeft / yCbCrSubSampleHor;
        int maxColumn = MathUtils.max(regionLeft, regionRight - 1) / yCbCrSubSampleHor;
        long allocationSize = (size * 4L);
        LongTransform transform = ValueConverter.tryCast(pixelLoader, LongTransform.class);
        if (transform != null) {
            allocationSize += transform.transform(size);
        }

        this.pixelDecoder.reserveMemory(allocationSize);
        int top = 0;
        int[] data = new int[size];
        if (this.decodedRow == regionTop) {
            int[] index = {top};
            this.pixelReader.readRowObject(data, size, index);
            top = index[0];
        }
        if (top < size) {
            int minColumn2 = bitsPerPixel * (regionLeft + top) / 8;
            int maxColumn2 = (bitsPerPixel * regionRight - 1) / 8;
            int length = maxColumn2 - minColumn2 + 1;
            int stripIndex = 0;
            if (regionTop > 0) {
                stripIndex = this.stripLayout.findStripIndex(regionTop);
            }
            int i = regionTop;
            while ((top < size) && (i < regionBottom)) {
                if (((i == this.stripLayout.getOffset(stripIndex + 1)) && (this.boundsRight == regionRight))) {
                    stripIndex++;
                }
                if (i < this.recoveryRow) {
                    int pixels = regionWidth * (this.recoveryRow - regionTop);
                    int[] index = {top};
                    fillBackground(data, size, pixels, index);
                    top = index[0];
                    i = top / regionWidth + regionTop;
                    continue;
                }
                if (regionLeft == this.boundsLeft) {
                    this.pixelReader.setPosition(regionLeft, i);
                }
                long offset = this.stripOffsets[stripIndex] & 0xFFFFFFFFL;
                boolean ignoreSub = false;
                // Without whole rows, one pass reads at most to the next multiple of the vertical
                // factor. Example: factor 2, row 5 and bottom 10 give min(10 - 5, 6 - 5) = 1 line.
                int linesInStrip1 = MathUtils.min(MathUtils.max(regionTop, regionBottom - 1) + 1 - i, (i / yCbCrSubSampleVer + 1) * yCbCrSubSampleVer - i);
                // A region covering whole rows instead reads to the strip end or the region
                // bottom, and sets ignoreSub.
                if ((minColumn2 == 0) && (maxColumn2 == this.lastByteIndex)) {
                    linesInStrip1 = MathUtils.min(this.stripLayout.getOffset(stripIndex + 1) - i, regionBottom - i);
                    ignoreSub = true;
                }

                int endLine1 = (i + linesInStrip1 - 1) / yCbCrSubSampleVer;
                // The tile spans whole blocks: in the column example it is (4 - 1 + 1) * 2 = 8
                // pixels wide. Its height runs from the current row's block to the last line's
                // block, times the vertical factor.
                int tileWidth = (maxColumn - minColumn + 1) * yCbCrSubSampleHor;
                int tileHeight = (endLine1 - i / yCbCrSubSampleVer + 1) * yCbCrSubSampleVer;
                RasterPacker packer = SubsampledLayout.createRasterPacker(this.pixelDecoder.getDirectory(), tileWidth, tileHeight, getContext());
                int tileCapacity = packer.getBlockSize();
                // The start position skips the earlier block rows and the blocks left of
                // minColumn, at tileCapacity bytes each, minus the strip's first row times
                // bytesPerRow.
                offset = (offset + ((long) (i / yCbCrSubSampleVer) * tilesInRow + minColumn) * tileCapacity) - ((long) this.stripLayout.getOffset(stripIndex) * this.bytesPerRow);
                long dataLength = ((long) tileWidth * tileHeight * tileCapacity);
                long endPosition = (long) (i + linesInStrip1 - regionTop) * regionWidth;
                long lineDataLength = (long) linesInStrip1 * length;
                StreamChunkReader chunkReader = new StreamChunkReader(this.streamReader, offset, dataLength);
                while (true) {
                    StateSnapshot image = chunkReader.readNext();
                    if (image.length != 0) {
                        if ((loadOptions == null) || (loadOptions.getDataRecoveryMode() == 0)) {
                            throw new TiffImageException(StringUtils2.concat(new String[]{
                                    "Failed to decode the image strip ",
                                    IntFormatter.format(stripIndex), ". Details: ", image.name}));
                        }
                        else {
                            this.recoveryRow = this.stripLayout.getOffset(stripIndex + 1);
                            int count = regionWidth * (this.recoveryRow - regionTop);
                            int[] index = {top};
                            fillBackground(data, size, count, index);
                            top = index[0];
                        }
                    }
                    else {
                        ByteStore decompressed = packer.pack(image.data);
                        // With whole rows, the repacked data is used directly if its length equals
                        // the expected size. Otherwise each line is copied into a separate buffer
                        // one byte span long and converted there.
                        long decompressedSize = (ignoreSub
                                ? lineDataLength
                                : length);
                        int linesInStrip = (ignoreSub
                                ? 1
                                : linesInStrip1);
                        boolean decompressSub = (ignoreSub
                                && (decompressed.getLength() == decompressedSize));
                        ByteStore buffer = (decompressSub
                                ? decompressed
                                : new ByteArrayStore(new byte[(int) decompressedSize]));
                        if (decompressSub) {
                            int[] index = {top};
                            pixelReader.readPixels(buffer, buffer.getLength(), data, size, index);
                            top = index[0];
                        }
                        else for (int i2 = 0; i2 < linesInStrip; i2++) {
                            // The line's row within its block times tileWidth, plus the region's
                            // left edge minus the first block's pixel column, scaled by
                            // bitsPerSample, gives the line's start in the repacked data.
                            int srcOffset = (int) ((((i + i2 - (long) i / yCbCrSubSampleVer * yCbCrSubSampleVer) * tileWidth + regionLeft - (long) minColumn * yCbCrSubSampleHor) * bitsPerSample));
                            ByteBuffer2.copy(decompressed, srcOffset, buffer, 0L, buffer.getSize());
                            int[] index = {top};
                            pixelReader.readPixels(buffer, buffer.getLength(), data, size, index);
                            top = index[0];
                        }
                        // Further chunks are read until top reaches endPosition for this group of
                        // lines.
                        if (top < endPosition) {
                            continue;
                        }
                    }
                    break;
                }
                i = i + linesInStrip1;
            }
        }

        return data;
    }
}
