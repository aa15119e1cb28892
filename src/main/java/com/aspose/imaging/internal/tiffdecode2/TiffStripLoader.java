/*
 * Decodes a rectangle of a stripped TIFF image whose samples are stored as separate planes, one
 * run of strips per sample, into 32-bit or 64-bit ARGB pixels. The constructor splits the
 * StripOffsets tag into one offset array per sample. Each loadRectangle call then reads the
 * matching byte span from every plane, interleaves the bytes, decodes them through the pixel
 * reader, optionally applies color conversion and post-processing, and hands the pixels to the
 * partial loader. lastRow and rowLimit carry state between calls: pending pixels are resumed when
 * a rectangle starts at the previously loaded row, and rows of a failed strip are filled with the
 * background color in recovery mode.
 */
package com.aspose.imaging.internal.tiffdecode2;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialArgb64PixelLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.callbacks.LongTransform;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.ItemPredicate;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.ArgbUtils;
import com.aspose.imaging.internal.helpers.StateSnapshot;
import com.aspose.imaging.internal.loaders.RasterLoaderBase;
import com.aspose.imaging.internal.fv.IPixelReaderExt;
import com.aspose.imaging.internal.fv.IRowBuffer;
import com.aspose.imaging.internal.fv.StreamChunkReader;
import com.aspose.imaging.internal.fv.StripLayout;
import com.aspose.imaging.internal.tiffpartial.TiffDefaultPartialLoader;
import com.aspose.imaging.internal.tiffrawloader.TiffLookupTables;
import com.aspose.imaging.internal.tiffsubsampling.SubsampledLayout;

/**
 * Reads pixel data of stripped TIFF images whose samples are stored in separate strips.
 */
public class TiffStripLoader extends RasterLoaderBase {

    private final TiffStreamReader streamReader;
    /**
     * Per-sample strip offsets; sample i holds entries i*stripsPerSample through
     * (i+1)*stripsPerSample-1 of the StripOffsets tag, e.g. 6 offsets and 3 samples give [0,1],
     * [2,3], [4,5].
     */
    private final long[][] sampleOffsets;
    private final IPartialArgb32PixelLoader pixelLoader;
    /**
     * Maps image rows to strips; the start row of strip+1 is used throughout as the end of the
     * current strip.
     */
    private final StripLayout stripMap;
    /**
     * Bytes of one image row within a single sample plane, rounded up to whole bytes before
     * dividing by the sample count.
     */
    private final int rowStride;
    /**
     * Turns interleaved sample bytes into ARGB pixels and can keep decoded pixels pending between
     * loadRectangle calls.
     */
    private final IPixelReaderExt rowBuffer;
    private final LoadOptions loadOptions;
    /**
     * Fill color for strips that fail to decode; white unless recovery mode supplies a data
     * background color.
     */
    private int backgroundColor = ArgbUtils.getWhite();
    /**
     * Holds the bits per pixel, not a pixel width; all byte offsets are computed as this value
     * times a pixel count divided by 8.
     */
    private final int imageWidth;
    /**
     * Right edge of the rectangle given at construction; strips only advance when a loaded
     * rectangle reaches this edge.
     */
    private final int imageRight;
    private final int imageLeft;
    /**
     * Index of the last byte of a full row within one sample plane; a span from byte 0 to this
     * index means whole rows are read.
     */
    private final int lastByteIndex;
    private final TiffDefaultPartialLoader imageContext;
    private final int samplesPerPixel;
    /**
     * Color converter, created only when ICC profile conversion is requested or no load options
     * exist; null otherwise.
     */
    private final IRowBuffer colorConverter;
    /**
     * Top row of the last loaded rectangle, compared against the next rectangle's top to decide
     * whether pending pixels are drained first.
     */
    private int lastRow;
    /**
     * Exclusive row bound set in recovery mode to the start of the strip after a failed one; rows
     * below it are filled with background instead of being read.
     */
    private int rowLimit;
    /**
     * True when the partial loader and context call for 64-bit ARGB output; selects long[] buffers
     * and process64.
     */
    private final boolean is16Bit;

    /**
     * Precondition: the StripOffsets count must be a multiple of samplesPerPixel, otherwise
     * construction fails with TiffImageException.
     */
    public TiffStripLoader(
      TiffDefaultPartialLoader imageContext,
      TiffStreamReader streamReader,
      IPartialArgb32PixelLoader pixelLoader,
      Rectangle rectangle,
      BufferFactory bufferFactory)  {
        super(imageContext.getTiffOptions(), bufferFactory);

        this.imageLeft = rectangle.getLeft();
        this.imageRight = rectangle.getRight();
        this.pixelLoader = pixelLoader;
        this.streamReader = streamReader;
        this.imageContext = imageContext;
        this.is16Bit = RasterLoaderBase.usesArgb64(this.pixelLoader, this.imageContext);

        // 273 is the StripOffsets tag
        long[] stripOffsets = imageContext.getTiffOptions().getTagValues(273);
        // Treated as an unsigned 16-bit value; zero is rejected here so the divisions below never
        // divide by zero.
        this.samplesPerPixel = getTiffOptions().samplesPerPixel & 0xffff;
        if (samplesPerPixel == 0)
            throw new TiffImageException(
              StringUtils.format("Invalid samples count {0}", new Object[]{getTiffOptions().samplesPerPixel}));
        int stripsPerSample = stripOffsets.length / samplesPerPixel;
        int[][] bitsPerSample = TiffLookupTables.create(getTiffOptions());
        this.rowBuffer = imageContext.createPixelReader(getTiffOptions(), bitsPerSample, rectangle.Clone(), this.is16Bit);
        this.imageWidth = getTiffOptions().bitsPerPixel;
        // Example: 24 bits per pixel, image 10 pixels wide, 3 samples gives (240+7)/8 = 30 bytes,
        // so 10 bytes per plane row.
        this.rowStride = ((imageWidth * imageContext.getImageWidth() + 7) / 8) / samplesPerPixel;

        loadOptions = imageContext.getLoadOptions();
        // With the same numbers, (240-1)/8 = 29, and 29/3 = 9, the last byte of a 10-byte plane
        // row.
        lastByteIndex = ((imageWidth * imageContext.getImageWidth() - 1) / 8) / samplesPerPixel;
        // A nonzero data recovery mode switches error handling from throwing to filling with this
        // color.
        if (loadOptions != null && loadOptions.getDataRecoveryMode() != 0)
            backgroundColor = loadOptions.getDataBackgroundColor().toArgb();

        stripMap = new StripLayout(imageContext.getRowsPerStrip(), stripOffsets.length / samplesPerPixel, imageContext.getImageHeight());
        // Checked after stripsPerSample was derived by integer division, so an uneven split is
        // rejected before the per-sample copy below.
        if (stripOffsets.length % samplesPerPixel != 0)
            throw new TiffImageException(
              StringUtils.format("Invalid strip offsets value {0} for samples count {1}",
                new Object[]{stripOffsets.length, getTiffOptions().samplesPerPixel}));

        sampleOffsets = new long[samplesPerPixel][];
        long[] allOffsets = imageContext.getTiffOptions().getTagValues(273);

        // Copies one contiguous block of stripsPerSample offsets per sample; the divisibility
        // check above keeps every copy inside allOffsets.
        for (int i = 0; i < samplesPerPixel; i++) {
            long[] tmp = new long[stripsPerSample];
            System.arraycopy(allOffsets, i * stripsPerSample, tmp, 0, stripsPerSample);
            sampleOffsets[i] = tmp;
        }

        // The converter is created here but applied later only on the 32-bit path of
        // loadRectangle.
        if (loadOptions == null || loadOptions.getUseIccProfileConversion())
            colorConverter = this.createColorConverter(getTiffOptions(), rectangle.Clone(), loadOptions);
        else
            colorConverter = null;
    }
    
    /**
     * Reads TIFF rectangle data.
     */
    @Override
    public void loadRectangle(Rectangle rectangle) {
        int row = rectangle.getTop();
        Object buffer;

        // Photometric value 6, outside compression values 6 and 7, routes to the reader that
        // upsamples the chroma planes; every other image takes the plain planar reader.
        if (getTiffOptions().photometric == 6 && imageContext.getCompression() != 7 && imageContext.getCompression() != 6 )
            buffer = readSubsampledStrips(rectangle.Clone());
        else
            buffer = readStrips(rectangle.Clone());

        // The 64-bit path skips color conversion and goes straight to post-processing and
        // process64.
        if (is16Bit) {
            long[] convertedRow = ValueConverter.checkedCast(buffer, long[].class);

            if (imageContext.needsPostProcessing())
                imageContext.postProcess(convertedRow, 0, convertedRow.length);

            // Recorded before processing so the next call can tell whether it continues from the
            // same row.
            lastRow = row;
            ( (IPartialArgb64PixelLoader) this.pixelLoader )
              .process64(rectangle.Clone(), convertedRow, rectangle.getLocation().Clone(), new Point(rectangle.getRight(), rectangle.getBottom()));
        }
        else {
            int[] convertedRow = ValueConverter.checkedCast(buffer, int[].class);

            // Conversion runs only if it was requested, a converter exists and it reports itself
            // enabled.
            if ((loadOptions == null || loadOptions.getUseIccProfileConversion()) && colorConverter != null && colorConverter.isEnabled())
                colorConverter.convert(convertedRow, rectangle.Clone());

            if (imageContext.needsPostProcessing())
                imageContext.postProcess(convertedRow, 0, convertedRow.length);

            lastRow = row;
            pixelLoader
              .process(rectangle.Clone(), convertedRow, rectangle.getLocation().Clone(), new Point(rectangle.getRight(), rectangle.getBottom()));
        }
    }

    @Override
    public long getBytesPerPixel() {
        // Matches the element size of the long[] or int[] buffer built by the readers.
        return is16Bit ? 8 : 4;
    }

    @Override
    protected void releaseManagedResources() {
        // The converter is owned by this loader and disposed before the base class releases its
        // own resources.
        if (colorConverter != null)
            colorConverter.dispose();

        super.releaseManagedResources();
    }

    /**
     * Returns a long[] or int[] of width*height pixels filled row by row from the rectangle's top.
     * position counts pixels already written, and each pass of the outer loop covers one row or,
     * for full-width spans, the rest of the current strip.
     */
    private Object readStrips(Rectangle rectangle) {
        int width = rectangle.getWidth();
        int left = rectangle.getLeft();
        int height = rectangle.getHeight();
        int right = rectangle.getRight();
        int top = rectangle.getTop();
        int bottom = rectangle.getBottom();
        int size = width * height;
        // Memory is checked before allocation; a loader implementing LongTransform adds its own
        // estimate on the 32-bit path only.
        long bufferSize = is16Bit ? size * 8L : size * 4L;
        LongTransform callback = ValueConverter.tryCast(pixelLoader, LongTransform.class);

        if (callback != null && !is16Bit)
            bufferSize += callback.estimateMemory(size);

        this.imageContext.checkMemory(bufferSize);

        Object rows = is16Bit ? new long[size] : new int[size];
        int position = 0;

        // When the rectangle starts at the row last loaded, pixels already decoded but not yet
        // delivered are taken first and position moves past them.
        if (lastRow == top) {
            int[] ref = {position};
            rowBuffer.readPending(rows, size, ref);
            position = ref[0];
        }

        // Direct pair copying is used only when every sample has 16 bits, so each 2-byte sample
        // stays together during interleaving.
        boolean canCopyDirectly = true;
        int[] bitsPerSample = getTiffOptions().bitsPerSample;

        for (int i = 0; i < bitsPerSample.length; i++)
            if ((bitsPerSample[i] & 0xffff) != 16) {
                canCopyDirectly = false;
                break;
            }

        if (position < size) {
            // Byte span of the rectangle within one plane row; with 24 bits, 3 samples, left 0 and
            // right 10 this gives startByte 0, endByte 9, rowBytes 10.
            int startByte = ((imageWidth * (left + position) >> 3) / samplesPerPixel);
            int endByte = ((imageWidth * right - 1 >> 3) / samplesPerPixel);
            int rowBytes = endByte - startByte + 1;
            int strip = 0;

            // For a rectangle below row 0 the starting strip is looked up; otherwise reading
            // begins at strip 0.
            if (top > 0)
                strip = stripMap.getStripForRow(top);

            for (int y = top; position < size && y < bottom; ) {
                // Crossing into the next strip's first row advances the strip, but only for
                // rectangles that end at the constructor's right edge.
                if (y == stripMap.getStripStartRow(strip + 1) && imageRight == right)
                    strip++;

                // Rows inside a previously failed strip are filled without reading. Example: width
                // 100, top 0, rowLimit 16, position 400 fills pixels 400 to 1599 and sets y to 16.
                if (y < rowLimit) {
                    int bytesToFill  = width * (rowLimit - top);
                    int[] ref = {position};

                    fillBackground(rows, size, bytesToFill, ref);

                    position = ref[0];
                    y = position / width + top;
                    continue;
                }

                // The pixel reader is told about a new row only when the rectangle starts at the
                // constructor's left edge.
                if (left == imageLeft)
                    rowBuffer.beginRow(left, y);

                int rowsToCopy = 1;

                // A span that starts at byte 0 and ends at lastByteIndex covers whole rows, so the
                // rest of the strip can be read in one request, capped by the rectangle bottom.
                if (startByte == 0 && endByte == lastByteIndex)
                    rowsToCopy = MathUtils.min(stripMap.getStripStartRow(strip + 1) - y, bottom - y);

                // rowEnd is the pixel count the buffer must reach once these rows are decoded; it
                // ends the inner read loop.
                long rowEnd = ((long) (y + rowsToCopy - top) * width);
                long bytesToDecode = (long) rowsToCopy * rowBytes;
                StateSnapshot[] sampleResults = (StateSnapshot[]) ArrayFactory.toJavaArray(
                  ArrayFactory.createInstance(ValueConverter.typeOf(StateSnapshot.class), samplesPerPixel));
                StreamChunkReader[] readers = new StreamChunkReader[samplesPerPixel];

                checkStripIndex(strip);

                for (int i2 = 0; i2 < samplesPerPixel; i2++) {
                    // The strip offset is read as unsigned 32-bit, then moved down by the rows
                    // already passed in the strip and across to startByte; every plane uses the
                    // same relative position.
                    long offset = (sampleOffsets[i2][strip] & 0xFFFFFFFFL) + (long) (y - stripMap.getStripStartRow(strip)) * rowStride + startByte;
                    readers[i2] = new StreamChunkReader(streamReader, offset, bytesToDecode);
                }

                // Each pass reads one chunk from every plane. Chunks are decoded until position
                // reaches rowEnd, or the strip fails, after which y moves past the copied rows.
                while (true) {
                    for (int i2 = 0; i2 < samplesPerPixel; i2++)
                        readers[i2].read().copyTo(sampleResults[i2]);

                    if (!ArrayFactory.trueForAll(sampleResults, new ItemPredicate<StateSnapshot>() {
                        @Override
                        public boolean matches(StateSnapshot t) {
                            return t.status == 0;
                        }
                    })) {
                        // Report the error
                        if (loadOptions == null || loadOptions.getDataRecoveryMode() == 0) {
                            // Without recovery mode the first failing plane's details are reported
                            // and loading stops.
                            int bi = ArrayFactory.findIndex(sampleResults, new ItemPredicate<StateSnapshot>() {
                                @Override
                                public boolean matches(StateSnapshot t) {
                                    return t.status != 0;
                                }
                            });

                            throw new TiffImageException(
                              StringUtils.concat(new String[]{"Failed to decode the image strip ", IntFormatter.format(strip), ". Details: ",
                                sampleResults[bi].details}));
                        }

                        // Recover mode: fill the strip with the background color
                        rowLimit = stripMap.getStripStartRow(strip + 1);
                        // Recovery fills from position up to the end of the failed strip, measured
                        // in pixels relative to the rectangle top.
                        int bytesToFill = width * (rowLimit - top);
                        int[] ref2 = {position};

                        fillBackground(rows, size, bytesToFill, ref2);

                        position = ref2[0];
                    }
                    else {
                        // Interleaves the planes so each pixel's samples are adjacent, e.g. three
                        // 8-bit planes become R0 G0 B0 R1 G1 B1.
                        byte[] sourceData = (byte[]) AllocatorFactory.getAllocator(0).allocate(byte.class, bytesToDecode * samplesPerPixel);
                        int idx1 = 0;

                        // For 16-bit samples, two bytes per plane are copied per step, e.g. R0a
                        // R0b G0a G0b B0a B0b.
                        if (canCopyDirectly) {
                            for (long i2 = 0; i2 < bytesToDecode; i2 += 2)
                                for (int j = 0; j < samplesPerPixel; j++) {
                                    sourceData[idx1++] = sampleResults[j].data[(int) i2];
                                    sourceData[idx1++] = sampleResults[j].data[(int) (i2 + 1)];
                                }
                        }
                        else {
                            for (long i2 = 0; i2 < bytesToDecode; i2++)
                                for (int j = 0; j < samplesPerPixel; j++) {
                                    sourceData[idx1++] = sampleResults[j].data[(int) i2];
                                }
                        }

                        int[] ref3 = {position};
                        // decode advances position by the pixels it produced; pixels it holds back
                        // can be drained later by readPending.
                        rowBuffer.decode(sourceData, sourceData.length, rows, size, ref3);

                        position = ref3[0];

                        // Too few pixels for these rows means the planes are read again for the
                        // next chunk.
                        if (position < rowEnd)
                            continue;
                    }

                    // Reached after a full decode or a recovery fill; either way the copied rows
                    // count as done.
                    y += rowsToCopy;
                    break;
                }
            }
        }

        return rows;
    }

    /**
     * Same flow as readStrips, except planes 1 and 2 are stored subsampled in blocks of blockWidth
     * by blockHeight and are upsampled before interleaving. Only 8-bit-per-sample 32-bit output is
     * handled.
     */
    private Object readSubsampledStrips(Rectangle rectangle) {
        // 64-bit output is rejected before any memory check or read.
        if (is16Bit)
            throw new NotImplementedException("Upsampling 16-bit TIFF image data is not supported at the moment.");

        int width = rectangle.getWidth();
        int left = rectangle.getLeft();
        int height = rectangle.getHeight();
        int right = rectangle.getRight();
        int top = rectangle.getTop();
        int bottom = rectangle.getBottom();
        int size = width * height;
        // Both subsampling factors are unsigned 16-bit values; zero is rejected because both are
        // used as divisors below.
        int blockWidth = getTiffOptions().yCbCrSubsampling[0] & 0xffff;
        int blockHeight = getTiffOptions().yCbCrSubsampling[1] & 0xffff;
        if (blockWidth == 0 || blockHeight == 0)
            throw new TiffImageException(
              StringUtils.format("Invalid YCbCr subsampling value {0}x{1}", new Object[]{blockWidth, blockHeight}));
        // Number of chroma blocks across one image row, used as the row stride of the subsampled
        // planes.
        int stripWidth = (int) getTiffOptions().imageWidth / blockWidth;

        // Block columns covered by the span. Example: blockWidth 2, left 4, right 10 gives xBlock1
        // 2, xBlock2 4 and blockStride 3.
        int xBlock1 = left / blockWidth;
        int xBlockLast = MathUtils.max(left, right - 1);
        int xBlock2 = xBlockLast / blockWidth;

        int blockStride = xBlock2 - xBlock1 + 1;

        long bufferSize = size * 4L;
        LongTransform callback = ValueConverter.tryCast(pixelLoader, LongTransform.class);

        if (callback != null)
            bufferSize += callback.estimateMemory(size);

        this.imageContext.checkMemory(bufferSize);

        int lastX = 0;
        int[] rows = new int[size];

        // As in readStrips, pending pixels are drained first when the rectangle starts at the
        // previously loaded row; lastX plays the role of position.
        if (lastRow == top) {
            int[] ref = {lastX};
            rowBuffer.readPending(rows, size, ref);
            lastX = ref[0];
        }

        if (lastX < size) {
            int startByte = imageWidth * (left + lastX) / 8 / samplesPerPixel;
            int endByte = (imageWidth * right - 1) / 8 / samplesPerPixel;
            int rowBytes = endByte - startByte + 1;
            int strip = 0;

            if (top > 0)
                strip = stripMap.getStripForRow(top);

            for (int y = top; lastX < size && y < bottom;) {
                if (y == stripMap.getStripStartRow(strip + 1) && imageRight == right)
                    strip++; // advance to the next strip

                if (y < rowLimit) {
                    int bytesToFill = width * (rowLimit - top);
                    int[] ref = {lastX};

                    fillBackground(rows, size, bytesToFill, ref);

                    lastX = ref[0];
                    y = lastX / width + top;
                    continue;
                }

                if (left == imageLeft)
                    rowBuffer.beginRow(left, y);

                int yBlock = y / blockHeight;
                int rowsCanCopy = 1;
                boolean fullRow = false;

                if (startByte == 0 && endByte == lastByteIndex) {
                    // full row cropped
                    rowsCanCopy = MathUtils.min(stripMap.getStripStartRow(strip + 1) - y, bottom - y);
                    fullRow = true;
                }

                // Block rows covering the rows to copy. Example: blockHeight 2, y 5, one row gives
                // yBlock 2, yBlock2 2 and blockRowsToDecode 2; with blockStride 3,
                // bytesPerBlockRowAlpha is 6.
                int yBlock2 = (y + rowsCanCopy - 1) / blockHeight;
                int bytesPerBlockRowAlpha = blockStride * blockWidth;
                int blockRowsToDecode = (yBlock2 - yBlock + 1) * blockHeight;

                long rowEnd = (long) (y + rowsCanCopy - top) * width;
                long bytesToDecode = (long) rowsCanCopy * rowBytes;
                StateSnapshot[] sampleResults = (StateSnapshot[]) ArrayFactory.toJavaArray(
                  ArrayFactory.createInstance(ValueConverter.typeOf(StateSnapshot.class), samplesPerPixel));
                StreamChunkReader[] readers = new StreamChunkReader[samplesPerPixel];

                checkStripIndex(strip);

                for (int i = 0; i < samplesPerPixel; i++) {
                    if (i == 1 || i == 2) {
                        // Chroma offset in blocks: the block row and column of this span minus the
                        // blocks before the strip's first row, added to the unsigned strip offset.
                        long offset = (sampleOffsets[i][strip] & 0xFFFFFFFFL) + (yBlock * stripWidth + xBlock1)
                          - stripWidth * stripMap.getStripStartRow(strip) / blockHeight;
                        readers[i] = new StreamChunkReader(streamReader, offset, (long) bytesPerBlockRowAlpha * blockRowsToDecode);
                    }
                    else {
                        // Plane 0 and any planes past 2 are read at full resolution, exactly as in
                        // readStrips.
                        long offset = (sampleOffsets[i][strip] & 0xFFFFFFFFL) + (long) (y - stripMap.getStripStartRow(strip)) * rowStride + startByte;
                        readers[i] = new StreamChunkReader(streamReader, offset, bytesToDecode);
                    }
                }

                while (true) {
                    for (int i = 0; i < samplesPerPixel; i++)
                        readers[i].read().copyTo(sampleResults[i]);

                    if (!ArrayFactory.trueForAll(sampleResults, new ItemPredicate<StateSnapshot>() {
                        @Override
                        public boolean matches(StateSnapshot t) {
                            return t.status == 0;
                        }
                    })) {
                        // Report the error
                        if (loadOptions == null || loadOptions.getDataRecoveryMode() == 0) {
                            int bi = ArrayFactory.findIndex(sampleResults, new ItemPredicate<StateSnapshot>() {
                                @Override
                                public boolean matches(StateSnapshot t) {
                                    return t.status != 0;
                                }
                            });

                            throw new TiffImageException(StringUtils.concat(new String[]{"Failed to decode the image strip ", IntFormatter.format(strip), ". Details: ",
                                sampleResults[bi].details}));
                        }

                        // Recover mode: fill the strip with the background color
                        rowLimit = stripMap.getStripStartRow(strip + 1);

                        int bytesToFill = width * (rowLimit - top);
                        int[] ref = {lastX};

                        fillBackground(rows, size, bytesToFill, ref);

                        lastX = ref[0];
                    }
                    else {
                        // Full-resolution planes are used as read; planes 1 and 2 are expanded and
                        // cut down to the same span and rows.
                        byte[][] preparedSamples = new byte[samplesPerPixel][];

                        for (int i = 0; i < samplesPerPixel; i++)
                            if (i != 1 && i != 2)
                                preparedSamples[i] = sampleResults[i].data;
                            else {
                                SubsampledLayout samplerRas = new SubsampledLayout(imageContext.getTiffOptions(), bytesPerBlockRowAlpha, blockRowsToDecode);

                                byte[] expanded = samplerRas.upsample(sampleResults[i].data);
                                // A full-width span is treated as a single row of bytesToDecode
                                // bytes; otherwise rowsCanCopy rows of rowBytes each are cut out.
                                long bytesPerRowIn = fullRow ? bytesToDecode : rowBytes;
                                int rowsToCopyIn = fullRow ? 1 : rowsCanCopy;

                                // The upsampled buffer is used as is only when it already has
                                // exactly the needed length; otherwise rows are copied out of it.
                                boolean useAsR = fullRow && expanded.length == bytesPerRowIn;
                                byte[] preparedR = useAsR ? expanded : new byte[(int) (bytesPerRowIn * rowsToCopyIn)];

                                // Source offset is the row within the block rows times the
                                // expanded row width, plus the column within the first block.
                                // Example above: (5-4)*6 + 4-2*2 = 6.
                                if (!useAsR)
                                    for (int yIn = 0; yIn < rowsToCopyIn; yIn++)
                                        System.arraycopy(expanded,
                                          (int) (((long) (y + yIn) - yBlock * blockHeight) * bytesPerBlockRowAlpha + left - xBlock1 * blockWidth),
                                          preparedR, (int) (yIn * bytesPerRowIn), (int) bytesPerRowIn);

                                preparedSamples[i] = preparedR;
                            }

                        byte[] sourceData = (byte[]) AllocatorFactory.getAllocator(0).allocate(byte.class, bytesToDecode * samplesPerPixel);

                        // Interleaves one byte per plane per step, so the result has
                        // samplesPerPixel bytes for every byte position.
                        for (long i = 0; i < bytesToDecode; i++)
                            for (long j = 0; j < samplesPerPixel; j++)
                                sourceData[(int) (i * samplesPerPixel + j)] = preparedSamples[(int) j][(int) i];

                        int[] outRow = new int[1];
                        outRow[0] = lastX;

                        rowBuffer.decode(sourceData, sourceData.length, rows, size, outRow);

                        lastX = outRow[0];

                        // Decoding continues with the next chunk until enough pixels cover the
                        // rows of this pass.
                        if (lastX < rowEnd)
                            continue;
                    }

                    y += rowsCanCopy;
                    break;
                }
            }
        }

        return rows;
    }

    /**
     * The bound is the strip count per sample; an out-of-range strip throws even in recovery mode.
     */
    private void checkStripIndex(int strip) {
        if (strip < 0 || strip >= sampleOffsets[0].length)
            throw new TiffImageException(
              StringUtils.concat(new String[]{"Failed to decode the image strip ", IntFormatter.format(strip), ". Details: strip index is out of range"}));
    }

    /**
     * The counts are pixel counts despite the names. position is advanced in place, so the caller
     * reads back the new value from the array.
     */
    private void fillBackground(Object rows, int totalBytes, int bytesToFill, int[] position) {
        // Stops at whichever limit comes first; when position is already past bytesToFill the
        // count is not positive and nothing is written.
        int count = MathUtils.min(totalBytes - position[0], bytesToFill - position[0]);
        int[] intRows = ValueConverter.tryCast(rows, int[].class);

        // The buffer type decides the format: int[] gets the 32-bit color directly, long[] gets it
        // widened to 64-bit ARGB.
        if (intRows != null)
            for (int background = backgroundColor, i = 0; i < count; i++)
                intRows[position[0]++] = background;
        else {
            long[] longRows = ValueConverter.tryCast(rows, long[].class);

            if (longRows != null)
                for (long background = ArgbUtils.toArgb64(backgroundColor), i = 0; i < count; i++)
                    longRows[position[0]++] = background;
        }
    }

}
