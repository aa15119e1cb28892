/*
 * Decodes a rectangular area of a strip-organised TIFF, with one or more colour planes, into ARGB
 * pixels and hands the result to a partial pixel loader in one call. The constructor checks row
 * and strip byte sizes. It then splits the strip offset and byte-count arrays evenly across the
 * colour planes, giving each plane its own strip decoder. loadRegion picks one of two decoding
 * loops: one interleaves plane bytes directly, and the other first upsamples planes 1 and 2. Both
 * loops keep the pixel reader, resume row and reset flag in fields, so decoder state carries over
 * from one loadRegion call to the next. The filled buffer may pass through colour conversion and
 * post-processing before delivery.
 */
package com.aspose.imaging.internal.tiffdecode;

import com.aspose.imaging.Color;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialArgb64PixelLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.convert.ArrayUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.callbacks.LongTransform;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.helpers.ArgbUtils;
import com.aspose.imaging.internal.helpers.StripDecodeStatus;
import com.aspose.imaging.internal.fv.IPixelReaderExt;
import com.aspose.imaging.internal.fv.IRowBuffer;
import com.aspose.imaging.internal.fw.TiffStripDecoder;
import com.aspose.imaging.internal.tiffsubsampling.SubsampledLayout;
import com.aspose.imaging.internal.tiffrawloader.TiffLookupTables;
import com.aspose.imaging.internal.tiffpartial.TiffPartialLoader;
import com.aspose.imaging.internal.rasterloading.TiffRasterLoaderBase;

/**
 * The base loader supplies getImageInfo, createColorConverter and the 64-bit loader check used
 * below.
 */
public class TiffPartialRasterLoader extends TiffRasterLoaderBase {
    /**
     * Provides the image size, options and memory checks, creates pixel readers, and reads strip
     * bytes through whichever decoder was last passed to setStripDecoder.
     */
    private final TiffPartialLoader imageContext;
    private final IPartialArgb32PixelLoader pixelLoader;
    /**
     * One decoder per colour plane, each covering only that plane's contiguous share of the strip
     * arrays.
     */
    private final TiffStripDecoder[] stripReaders;
    private final int rowsPerStrip;
    /**
     * Copy of the constructor's region, given to every pixel reader created later; later
     * loadRegion areas do not change it.
     */
    private final Rectangle regionBounds = new Rectangle();
    /**
     * Bytes in one full image row across all samples, rounded up to whole bytes.
     */
    private final int rowByteCount;
    private final int[][] lookupTables;
    private final LoadOptions loadOptions;
    private final IRowBuffer colorConverter;

    /**
     * Rows above this one are padded with background rather than decoded; it stays 0 until a
     * corrupt strip is met in recovery mode.
     */
    private int resumeRow;
    /**
     * Persists across loop iterations and calls, so pixels it has decoded but not yet written are
     * drained with readPending before new bytes are read.
     */
    private IPixelReaderExt stripDecoder;
    /**
     * Per-plane byte count of the strip now being decoded; a reader position equal to this times
     * the plane count means the strip is used up.
     */
    private int decoderBlockSize;
    /**
     * Forces a seek and a fresh pixel reader at the next decoding step; set after background
     * padding or a short plane read.
     */
    private boolean decoderNeedsReset;
    /**
     * Rebuilt with every new pixel reader in the upsampling loop so its sizes match the current
     * strip's row count.
     */
    private SubsampledLayout differencingHelper;
    /**
     * Fixed at construction; selects long or int pixel buffers and the bytes-per-pixel figure.
     */
    private final boolean is64Bit;

    public TiffPartialRasterLoader(final TiffPartialLoader imageContext, final TiffStreamReader reader,
            final IPartialArgb32PixelLoader pixelLoader, final Rectangle region, BufferFactory bufferFactory) {
        super(imageContext.getTiffOptions(), bufferFactory);
        region.CloneTo(regionBounds);
        this.pixelLoader = pixelLoader;
        this.imageContext = imageContext;
        final TiffOptions tiffOptions = imageContext.getTiffOptions();
        final long[] stripOffsets = tiffOptions.getLongValues(273);
        final long[] stripByteCounts = tiffOptions.getLongValues(279);
        this.rowsPerStrip = imageContext.getRowsPerStrip();
        final int bitsPerSample = getImageInfo().bitsPerPixel;
        // Rounds bits up to whole bytes: width 100 at 24 bits gives (2400 + 7) / 8 = 300, and
        // width 3 at 1 bit gives 1.
        final long rowBytes = ((long) this.imageContext.getWidth() * bitsPerSample + 7) / 8;
        // Both a single row and a whole strip must fit in an int, because strip buffers are later
        // sized as rowByteCount times rowsPerStrip.
        if (rowBytes < 0 || rowBytes > Integer.MAX_VALUE
                || rowBytes * this.rowsPerStrip < 0 || rowBytes * this.rowsPerStrip > Integer.MAX_VALUE) {
            throw new TiffImageException(StringUtils2
                    .format("Invalid strip size for width {0}, bits per pixel {1} and rows per strip {2}",
                            new Object[]{this.imageContext.getWidth(), bitsPerSample, this.rowsPerStrip}));
        }
        this.rowByteCount = (int) rowBytes;
        // The mask reads the sample count as an unsigned 16-bit value.
        final int colorPlaneCount = getImageInfo().samplesPerPixel & 0xFFFF;
        final int samplesPerPixel = tiffOptions.getSamplesPerPixel();
        // A zero plane count would make the divisions below fail.
        if (colorPlaneCount == 0) {
            throw new TiffImageException(StringUtils2
                    .format("Invalid samples count {0}", new Object[]{samplesPerPixel}));
        }
        // Example: 12 offsets and 3 planes give 4 strips per plane, so plane 1 receives entries 4
        // to 7.
        final int stripsPerColorPlane = stripOffsets.length / colorPlaneCount;
        if (stripOffsets.length % colorPlaneCount != 0) {
            throw new TiffImageException(StringUtils2
                    .format("Invalid strip offsets value {0} for samples count {1}",
                            new Object[]{stripOffsets.length, samplesPerPixel}));
        }
        if (stripByteCounts.length % colorPlaneCount != 0) {
            throw new TiffImageException(StringUtils2
                    .format("Invalid strip bytes count {0} for samples count {1}",
                            new Object[]{stripByteCounts.length, samplesPerPixel}));
        }
        this.stripReaders = new TiffStripDecoder[colorPlaneCount];
        for (int currentColorPlane = 0; currentColorPlane < colorPlaneCount; ++currentColorPlane) {
            final long[] currentPlaneOffsets = new long[stripsPerColorPlane];
            final long[] currentPlaneByteCounts = new long[stripsPerColorPlane];
            System.arraycopy(tiffOptions.getLongValues(273), currentColorPlane * stripsPerColorPlane,
                    currentPlaneOffsets, 0, stripsPerColorPlane);
            System.arraycopy(tiffOptions.getLongValues(279), currentColorPlane * stripsPerColorPlane,
                    currentPlaneByteCounts, 0, stripsPerColorPlane);
            this.stripReaders[currentColorPlane] = new TiffStripDecoder(reader, tiffOptions, imageContext.getHeight(),
                    currentPlaneOffsets, currentPlaneByteCounts, this.rowsPerStrip);
        }
        // Built once and shared by every pixel reader this loader creates.
        this.lookupTables = TiffLookupTables.create(getImageInfo());
        this.loadOptions = imageContext.getLoadOptions();
        this.is64Bit = TiffRasterLoaderBase.isArgb64Loader(this.pixelLoader, this.imageContext);
        // Missing load options count as ICC conversion enabled; otherwise the converter is built
        // only when the options ask for it.
        if (this.loadOptions == null || this.loadOptions.getUseIccProfileConversion()) {
            this.colorConverter = this.createColorConverter(getImageInfo(), region, this.loadOptions);
        } else {
            this.colorConverter = null;
        }
    }

    /**
     * Both branches fill a buffer of area width times height in row-major order from the area's
     * top-left corner and deliver it once at the end.
     */
    @Override
    public void loadRegion(final Rectangle area) {
        // YCbCr data (photometric 6) needs chroma upsampling unless it is JPEG-compressed (6 or 7)
        if ((getImageInfo().photometric == 6) && (this.imageContext.getCompression() != 7)
                && (this.imageContext.getCompression() != 6)) {
            e(area);
        } else {
            d(area);
        }
    }

    /**
     * Eight bytes for 64-bit ARGB pixels, four for 32-bit ones.
     */
    @Override
    public long getBytesPerPixel() {
        return this.is64Bit ? 8 : 4;
    }

    /**
     * Decodes the area by reading matching byte runs from every plane's strip, interleaving them
     * into one buffer, and passing that buffer to the pixel reader, which advances pixelIndex.
     */
    private void d(final Rectangle area) {
        final boolean is64Bit = this.is64Bit;
        final int pixelCount = area.getWidth() * area.getHeight();
        long pixelBytes;
        if (is64Bit) {
            pixelBytes = pixelCount * 8L;
        } else {
            pixelBytes = pixelCount * 4L;
        }
        // A loader that is also a LongTransform adds its own estimate: a 10 x 10 area at 4 bytes
        // is 400 plus transform(400).
        final LongTransform pixelLoaderAsLongTransform = ValueConverter.tryCast(this.pixelLoader, LongTransform.class);
        if (pixelLoaderAsLongTransform != null) {
            pixelBytes += pixelLoaderAsLongTransform.transform(pixelBytes);
        }
        // The memory check runs before any pixel or strip buffer is allocated.
        this.imageContext.checkMemory(pixelBytes);
        Object pixelBuffer;
        if (is64Bit) {
            pixelBuffer = new long[pixelCount];
        } else {
            pixelBuffer = new int[pixelCount];
        }
        final int colorPlaneCount = getImageInfo().samplesPerPixel & 0xFFFF;
        int pixelIndex = 0;
        int currentColorPlane = 0;
        // Example: 300 bytes per row and 16 rows per strip give 4800 bytes, so with 3 planes each
        // plane buffer holds 1600.
        final int stripBufferCapacity = this.rowByteCount * this.rowsPerStrip;
        byte[] stripBuffer = (byte[]) AllocatorFactory.getSharedAllocator(0).allocate(byte.class, stripBufferCapacity);
        final byte[][] colorPlaneBuffers = new byte[colorPlaneCount][];
        for (int i = 0; i < colorPlaneCount; ++i) {
            colorPlaneBuffers[i] = (byte[]) AllocatorFactory.getSharedAllocator(0).allocate(byte.class,
                    stripBufferCapacity / colorPlaneCount);
        }
        // Without load options, padded rows are filled with opaque black.
        final int backgroundArgb = (this.loadOptions != null)
                ? this.loadOptions.getDataBackgroundColor().toArgb()
                : Color.getBlack().toArgb();
        final long backgroundArgb64 = ArgbUtils.toArgb64(backgroundArgb);
        // Each pass either pads rows with background or decodes one chunk; pixelIndex only grows,
        // and the loop ends when the buffer is full.
        while (pixelIndex < pixelCount) {
            int decoderPosition = 0;
            // Absolute image row of the next pixel: area top 10, width 50 and pixelIndex 120 give
            // row 12.
            final int y = pixelIndex / area.getWidth() + area.getTop();
            if (y < this.resumeRow) {
                // rows of a corrupt strip are filled with the background colour
                if (this.stripDecoder != null) {
                    final int[] tmp = new int[] { pixelIndex };
                    this.stripDecoder.readPending(pixelBuffer, pixelCount, tmp);
                    pixelIndex = tmp[0];
                    if (pixelIndex == pixelCount) {
                        continue;
                    }
                }
                // Pads to the end of the strip holding y, capped by what remains: strip end row
                // 32, top 10, width 50 and pixelIndex 120 give 22 * 50 - 120 = 980.
                final int paddedCount = MathUtils.min(
                        (this.stripReaders[currentColorPlane].getStripEndRow(y) - area.getTop()) * area.getWidth() - pixelIndex,
                        pixelCount - pixelIndex);
                if (is64Bit) {
                    final long[] longBuffer = ValueConverter.cast(pixelBuffer, long[].class);
                    for (int p = 0; p < paddedCount; ++p) {
                        longBuffer[(pixelIndex)++] = backgroundArgb64;
                    }
                } else {
                    final int[] intBuffer = ValueConverter.cast(pixelBuffer, int[].class);
                    for (int p = 0; p < paddedCount; ++p) {
                        intBuffer[(pixelIndex)++] = backgroundArgb;
                    }
                }
                // The stream no longer lines up with the reader after padding, so the next
                // decoding step must seek again.
                this.decoderNeedsReset = true;
            } else {
                boolean rowSegmentEnded = false;
                // With no reader yet, position stays 0 and the segment counts as not ended.
                if (this.stripDecoder != null) {
                    decoderPosition = this.stripDecoder.getPosition();
                    rowSegmentEnded = this.stripDecoder.isSegmentEnded();
                }
                boolean needToAdvance = false;
                // On the first call position 0 equals block size 0 times the plane count, so a
                // reader is always created then; after that, one is created only when forced or
                // when a strip is fully consumed.
                if (this.decoderNeedsReset
                        || ((decoderPosition == this.decoderBlockSize * colorPlaneCount) && !rowSegmentEnded)) {
                    needToAdvance = true;
                    // The returned row is used as the new reader's start row and to size the strip
                    // block.
                    final int firstBitOffset = this.stripReaders[0].seekToRow(y);
                    this.stripDecoder = this.imageContext.createPixelReader(getImageInfo(), this.lookupTables,
                            this.regionBounds, is64Bit);
                    // The last strip may be short: height 100, 16 rows per strip and a strip
                    // starting at row 96 give 4 rows.
                    final int rowsUntilStripEnd = MathUtils.min(this.imageContext.getHeight() - firstBitOffset,
                            this.rowsPerStrip);
                    // Example: 4 rows of 300 bytes split over 3 planes gives 400 bytes per plane.
                    this.decoderBlockSize = (rowsUntilStripEnd * this.rowByteCount) / colorPlaneCount;
                    this.stripDecoder.setStartRow(firstBitOffset);
                    this.decoderNeedsReset = false;
                }
                // Buffered pixels are drained first; new strip bytes are read only if the area
                // still needs pixels.
                int[] tmp = new int[]{pixelIndex};
                this.stripDecoder.readPending(pixelBuffer, pixelCount, tmp);
                pixelIndex = tmp[0];
                if (pixelIndex < pixelCount) {
                    final int[] bytesPerChannel = new int[colorPlaneCount];
                    final StripDecodeStatus[] readerStatuses = (StripDecodeStatus[]) ArrayFactory.asArray(
                            ArrayFactory.createInstance(ValueConverter.typeOf(StripDecodeStatus.class), colorPlaneCount));
                    // Per-plane bytes still to read, limited by the plane buffer and the strip
                    // block: position 600 with 3 planes is 200 used, so min(200 + 1600, 400) - 200
                    // = 200.
                    final int expectedCount = MathUtils.min(
                            this.stripDecoder.getPosition() / colorPlaneCount + colorPlaneBuffers[0].length,
                            this.decoderBlockSize) - this.stripDecoder.getPosition() / colorPlaneCount;
                    for (int i = 0; i < colorPlaneCount; ++i) {
                        // Only after a new reader is created is each plane moved to row y;
                        // otherwise each continues where its previous read stopped.
                        if (needToAdvance) {
                            this.stripReaders[i].seekToRow(y);
                        }
                        // readStrip reads from the decoder set last, so the set must come right
                        // before each plane's read.
                        this.imageContext.setStripDecoder(this.stripReaders[i]);
                        this.imageContext.readStrip(colorPlaneBuffers[i], expectedCount).cloneTo(readerStatuses[i]);
                        bytesPerChannel[i] = readerStatuses[i].getByteCount();
                    }
                    // Success requires every plane to return exactly expectedCount bytes.
                    final boolean planeDecodeSucceeded = ArrayUtils2.trueForAll(bytesPerChannel,
                            new ArrayUtils2.Predicate() {
                                @Override
                                public boolean test(int value) {
                                    return value == expectedCount;
                                }
                            });
                    // Held in a one-element array so the anonymous predicate below can read it.
                    final int[] chunkDecodeSize = {expectedCount};
                    if (!planeDecodeSucceeded) {
                        // smallest byte count among the planes that came up short
                        chunkDecodeSize[0] = ArrayUtils2.aggregate(bytesPerChannel, new ArrayUtils2.Accumulator() {
                            @Override
                            public int apply(int accumulated, int value) {
                                if (value != expectedCount) {
                                    return Math.min(accumulated, value);
                                }
                                return accumulated;
                            }
                        });
                    }
                    // When every sample is 16 bits wide, planes are interleaved two bytes at a
                    // time so each sample stays whole, giving R0 R1 G0 G1 B0 B1 for three planes.
                    final int[] bitsPerSample2 = getImageInfo().bitsPerSample;
                    boolean isOptimizedRead = true;
                    for (final int bits : bitsPerSample2) {
                        if ((bits & 0xFFFF) != 0x10) {
                            isOptimizedRead = false;
                            break;
                        }
                    }
                    if (isOptimizedRead) {
                        int j = 0;
                        for (int n = 0; n < chunkDecodeSize[0]; n += 2) {
                            for (int i2 = 0; i2 < colorPlaneCount; ++i2) {
                                stripBuffer[j++] = colorPlaneBuffers[i2][n];
                                stripBuffer[j++] = colorPlaneBuffers[i2][n + 1];
                            }
                        }
                    } else {
                        // Otherwise planes are interleaved one byte at a time, giving R0 G0 B0 R1
                        // G1 B1.
                        int j = 0;
                        for (int n = 0; n < chunkDecodeSize[0]; ++n) {
                            for (int i2 = 0; i2 < colorPlaneCount; ++i2) {
                                stripBuffer[j++] = colorPlaneBuffers[i2][n];
                            }
                        }
                    }
                    (tmp = new int[]{pixelIndex})[0] = pixelIndex;
                    // The reader converts the interleaved bytes into pixels from pixelIndex onward
                    // and returns the new index; pixels that do not fit stay pending for the next
                    // readPending.
                    this.stripDecoder.decode(stripBuffer, colorPlaneCount * expectedCount, pixelBuffer,
                            pixelCount, tmp);
                    pixelIndex = tmp[0];
                    if (!planeDecodeSucceeded) {
                        // Picks the first plane whose byte count equals the shortest short count;
                        // it is named in the error and decides which strip end is used for
                        // padding.
                        currentColorPlane = ArrayUtils2.findIndex(bytesPerChannel, new ArrayUtils2.Predicate() {
                            @Override
                            public boolean test(int value) {
                                return value == chunkDecodeSize[0];
                            }
                        });
                        // A non-zero recovery mode pads the rest of the failing strip with
                        // background on later passes instead of throwing.
                        if (this.loadOptions != null && this.loadOptions.getDataRecoveryMode() != 0) {
                            this.resumeRow = this.stripReaders[currentColorPlane].getStripEndRow(y);
                            this.decoderNeedsReset = true;
                        } else {
                            throw new TiffImageException(StringUtils2.format(
                                    "The strip {0} in {1} colour plane has corrupt data and cannot be decoded. Error: {2}",
                                    new Object[]{this.stripReaders[currentColorPlane].getStripIndex(), currentColorPlane,
                                            readerStatuses[currentColorPlane].getError()}));
                        }
                    }
                }
            }
        }
        // The 64-bit path skips colour conversion and goes straight to post-processing and
        // process64.
        if (is64Bit) {
            final long[] longBuffer2 = ValueConverter.cast(pixelBuffer, long[].class);
            if (this.imageContext.hasPostProcessing()) {
                this.imageContext.postProcess(longBuffer2, 0, longBuffer2.length);
            }
            ((IPartialArgb64PixelLoader) this.pixelLoader).process64(area, longBuffer2, area.getLocation(),
                    new Point(area.getRight(), area.getBottom()));
        } else {
            final int[] intBuffer2 = ValueConverter.cast(pixelBuffer, int[].class);
            // ICC conversion applies only to the 32-bit buffer and only when the converter reports
            // itself enabled.
            if (this.loadOptions == null || this.loadOptions.getUseIccProfileConversion()) {
                if (this.colorConverter != null && this.colorConverter.isEnabled()) {
                    this.colorConverter.convert(intBuffer2, area);
                }
            }
            if (this.imageContext.hasPostProcessing()) {
                this.imageContext.postProcess(intBuffer2, 0, intBuffer2.length);
            }
            // The end point passed is the area's right and bottom edge.
            this.pixelLoader.process(area, intBuffer2, area.getLocation(),
                    new Point(area.getRight(), area.getBottom()));
        }
    }

    /**
     * Same loop as d, but planes 1 and 2 are read at their subsampled size and expanded before
     * interleaving; 64-bit loaders are rejected.
     */
    private void e(final Rectangle area) {
        final boolean is64Bit = this.is64Bit;
        if (is64Bit) {
            throw new NotImplementedException(
                    "Upsampling 16-bit TIFF data is not supported at the moment. Please use IPartialArgb32PixelLoader instead.");
        }
        // The memory estimate uses 4 bytes per pixel, since this path only produces 32-bit ARGB.
        final int pixelCount = area.getWidth() * area.getHeight();
        long pixelBytes = pixelCount * 4L;
        final LongTransform pixelLoaderAsLongTransform = ValueConverter.tryCast(this.pixelLoader, LongTransform.class);
        if (pixelLoaderAsLongTransform != null) {
            pixelBytes += pixelLoaderAsLongTransform.transform(pixelBytes);
        }
        this.imageContext.checkMemory(pixelBytes);
        final int[] pixelBuffer = new int[pixelCount];
        final int colorPlaneCount = getImageInfo().samplesPerPixel & 0xFFFF;
        int pixelIndex = 0;
        int currentColorPlane = 0;
        final int stripBufferCapacity = this.rowByteCount * this.rowsPerStrip;
        byte[] stripBuffer = (byte[]) AllocatorFactory.getSharedAllocator(0).allocate(byte.class, stripBufferCapacity);
        final byte[][] colorPlaneBuffers = new byte[colorPlaneCount][];
        for (int i = 0; i < colorPlaneCount; ++i) {
            colorPlaneBuffers[i] = (byte[]) AllocatorFactory.getSharedAllocator(0).allocate(byte.class,
                    stripBufferCapacity / colorPlaneCount);
        }
        while (pixelIndex < pixelCount) {
            int decoderPosition = 0;
            final int y = pixelIndex / area.getWidth() + area.getTop();
            if (y < this.resumeRow) {
                if (this.stripDecoder != null) {
                    final int[] tmp = new int[] { pixelIndex };
                    this.stripDecoder.readPending(pixelBuffer, pixelCount, tmp);
                    pixelIndex = tmp[0];
                    if (pixelIndex == pixelCount) {
                        continue;
                    }
                }
                // Padding here always takes its colour from the load options.
                final int paddedIntValue = this.loadOptions.getDataBackgroundColor().toArgb();
                // Same strip-end bound as in d.
                final int paddedCount = MathUtils.min(
                        (this.stripReaders[currentColorPlane].getStripEndRow(y) - area.getTop()) * area.getWidth() - pixelIndex,
                        pixelCount - pixelIndex);
                for (int p = 0; p < paddedCount; ++p) {
                    pixelBuffer[(pixelIndex)++] = paddedIntValue;
                }
                this.decoderNeedsReset = true;
            } else {
                boolean rowSegmentEnded = false;
                if (this.stripDecoder != null) {
                    decoderPosition = this.stripDecoder.getPosition();
                    rowSegmentEnded = this.stripDecoder.isSegmentEnded();
                }
                boolean needToAdvance = false;
                // Same reset rule as in d; the subsampling layout is rebuilt alongside each new
                // reader.
                if (this.decoderNeedsReset
                        || ((decoderPosition == this.decoderBlockSize * colorPlaneCount) && !rowSegmentEnded)) {
                    needToAdvance = true;
                    final int firstBitOffset = this.stripReaders[0].seekToRow(y);
                    this.stripDecoder = this.imageContext.createPixelReader(getImageInfo(), this.lookupTables,
                            this.regionBounds, is64Bit);
                    final int rowsUntilStripEnd = MathUtils.min(this.imageContext.getHeight() - firstBitOffset,
                            this.rowsPerStrip);
                    this.decoderBlockSize = (rowsUntilStripEnd * this.rowByteCount) / colorPlaneCount;
                    this.stripDecoder.setStartRow(firstBitOffset);
                    this.decoderNeedsReset = false;
                    // Built from the image width and this strip's row count, so the subsampled
                    // byte count and upsampled size match the strip.
                    this.differencingHelper = new SubsampledLayout(this.imageContext.getTiffOptions(),
                            this.imageContext.getWidth(), rowsUntilStripEnd);
                }
                int[] tmp = new int[]{pixelIndex};
                this.stripDecoder.readPending(pixelBuffer, pixelCount, tmp);
                pixelIndex = tmp[0];
                if (pixelIndex < pixelCount) {
                    final int[] bytesPerChannel = new int[colorPlaneCount];
                    final int[] plannedBytesPerChannel = new int[colorPlaneCount];
                    final StripDecodeStatus[] readerStatuses = new StripDecodeStatus[colorPlaneCount];
                    final int expectedCount = MathUtils.min(
                            this.stripDecoder.getPosition() / colorPlaneCount + colorPlaneBuffers[0].length,
                            this.decoderBlockSize) - this.stripDecoder.getPosition() / colorPlaneCount;
                    for (int i = 0; i < colorPlaneCount; ++i) {
                        if (needToAdvance) {
                            this.stripReaders[i].seekToRow(y);
                        }
                        this.imageContext.setStripDecoder(this.stripReaders[i]);
                        // planes 1 and 2 hold the subsampled chroma
                        plannedBytesPerChannel[i] = ((i == 1) || (i == 2))
                                ? this.differencingHelper.getSubsampledByteCount()
                                : expectedCount;
                        // Each plane is asked for its planned count, so chroma planes read fewer
                        // bytes than plane 0.
                        readerStatuses[i] = this.imageContext.readStrip(colorPlaneBuffers[i], plannedBytesPerChannel[i]);
                        bytesPerChannel[i] = readerStatuses[i].getByteCount();
                    }
                    // Unlike d, the first plane whose count differs from its planned count sets
                    // both the chunk size and the plane named on failure.
                    boolean planeDecodeSucceeded = true;
                    int chunkDecodeSize = expectedCount;
                    int nonMatchIndex = 0;
                    for (int e = 0; e < colorPlaneCount; ++e) {
                        if (bytesPerChannel[e] != plannedBytesPerChannel[e]) {
                            nonMatchIndex = e;
                            planeDecodeSucceeded = false;
                            break;
                        }
                    }
                    if (!planeDecodeSucceeded) {
                        chunkDecodeSize = bytesPerChannel[nonMatchIndex];
                    }
                    // Planes 1 and 2 are replaced by their upsampled copies; the other planes are
                    // used as read.
                    final byte[][] upsampledColorPlaneBuffers = new byte[colorPlaneCount][];
                    for (int k = 0; k < colorPlaneCount; ++k) {
                        upsampledColorPlaneBuffers[k] = ((k == 1) || (k == 2))
                                ? this.differencingHelper.upsample(colorPlaneBuffers[k])
                                : colorPlaneBuffers[k];
                    }
                    // Always interleaves one byte per plane per step; there is no two-byte case
                    // here.
                    for (int n = 0; n < chunkDecodeSize; ++n) {
                        for (int i2 = 0; i2 < colorPlaneCount; ++i2) {
                            stripBuffer[n * colorPlaneCount + i2] = upsampledColorPlaneBuffers[i2][n];
                        }
                    }
                    tmp = new int[] { pixelIndex };
                    this.stripDecoder.decode(stripBuffer, colorPlaneCount * expectedCount, pixelBuffer,
                            pixelCount, tmp);
                    pixelIndex = tmp[0];
                    if (!planeDecodeSucceeded) {
                        currentColorPlane = nonMatchIndex;
                        // Missing options or recovery mode 0 turn a short plane read into an
                        // exception; otherwise the rest of the strip is padded.
                        if (this.loadOptions == null || this.loadOptions.getDataRecoveryMode() == 0) {
                            throw new TiffImageException(StringUtils2.format(
                                    "The strip {0} in {1} colour plane has corrupt data and cannot be decoded. Error: {2}",
                                    new Object[]{this.stripReaders[currentColorPlane].getStripIndex(), currentColorPlane,
                                            readerStatuses[currentColorPlane].getError()}));
                        }
                        this.resumeRow = this.stripReaders[currentColorPlane].getStripEndRow(y);
                        this.decoderNeedsReset = true;
                    }
                }
            }
        }
        // Colour conversion gets a copy of the area rectangle.
        if (this.loadOptions == null || this.loadOptions.getUseIccProfileConversion()) {
            if (this.colorConverter != null && this.colorConverter.isEnabled()) {
                this.colorConverter.convert(pixelBuffer, area.Clone());
            }
        }
        if (this.imageContext.hasPostProcessing()) {
            this.imageContext.postProcess(pixelBuffer, 0, pixelBuffer.length);
        }
        this.pixelLoader.process(area, pixelBuffer, area.getLocation(),
                new Point(area.getRight(), area.getBottom()));
    }

    @Override
    protected void releaseManagedResources() {
        if (this.colorConverter != null) {
            this.colorConverter.dispose();
        }
        super.releaseManagedResources();
    }
}
