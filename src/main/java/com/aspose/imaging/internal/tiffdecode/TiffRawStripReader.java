/*
 * Decodes raw sample bytes row by row from planar TIFF strips, with one strip decoder per sample
 * plane. decodeRegion walks the requested rectangle in pixel order. When a reload is pending or
 * the current strip's bytes are used up, it seeks every plane's decoder to the strip holding the
 * current row and creates a fresh pixel reader. Each pass decodes a chunk from every plane,
 * interleaves the chunks, feeds them to the reader and appends them to the output. If planes
 * return byte counts other than expected, decoding either throws a TiffImageException or, with
 * data recovery on, skips ahead through recoveredRow and reloadPending.
 */
package com.aspose.imaging.internal.tiffdecode;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.conversion.ValuePredicate;
import com.aspose.imaging.internal.convert.ArrayUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.BufferUtils;
import com.aspose.imaging.internal.helpers.StripDecodeStatus;
import com.aspose.imaging.internal.iobuffers.ByteArrayBuffer;
import com.aspose.imaging.internal.loaders.RawLoaderBase;
import com.aspose.imaging.internal.fv.IPixelReader;
import com.aspose.imaging.internal.tiffpartial.TiffPartialLoader;
import com.aspose.imaging.internal.fw.TiffStripDecoder;
import com.aspose.imaging.internal.tiffsubsampling.SubsampledLayout;
import com.aspose.imaging.multithreading.IInterruptMonitor;
import com.aspose.imaging.multithreading.InterruptMonitor;

/**
 * Strip reader for TIFF Image data.<br/>
 * Supports exact raw samples data decoding from tiff strips<br/>
 * This method fully aligns to raw image bytes without applying color space conversions
 */

public class TiffRawStripReader extends RawLoaderBase {
    private final TiffPartialLoader image;
    private final Rectangle bounds = new Rectangle();
    /**
     * One decoder per sample plane, each built over that plane's slice of the strip offset and
     * byte count tables.
     */
    private final TiffStripDecoder[] stripReaders;
    private final int rowsPerStrip;
    /**
     * The bytes in one image row, rounded up to whole bytes. Example: width 10 at 12 bits gives
     * (120 + 7) / 8 = 15.
     */
    private final int bytesPerRow;
    /**
     * Rows above this index are stepped over without decoding. It starts at 0 and changes only in
     * data recovery mode.
     */
    private int recoveredRow;
    /**
     * The byte count each plane holds for the current strip; it is 0 until the first reload sets
     * it.
     */
    private int planeBufferLimit;
    /**
     * When set, the next pass reseeks the decoders and builds a new pixel reader.
     */
    private boolean reloadPending;
    /**
     * Rebuilt on every reload in decodeWithPredictor, sized to the rows of the current strip.
     */
    private SubsampledLayout predictor;
    /**
     * Null until the first reload and replaced on each reload after that.
     */
    private IPixelReader rowDecoder;

    public TiffRawStripReader(TiffPartialLoader image, TiffStreamReader reader, RawDataSettings settings, IPartialRawDataLoader loader, Rectangle rect) {
        super(reader, settings, loader, image);
        this.image = image;
        rect.CloneTo(bounds);
        TiffOptions options = image.getOptions();
        // StripOffsets tag
        final long[] stripOffsets = options.getLongValues(273);
        // StripByteCounts tag
        final long[] stripByteCounts = options.getLongValues(279);
        rowsPerStrip = image.getRowsPerStrip();
        final int bitsPerSample = getImageInfo().bitsPerPixel;
        bytesPerRow = (this.image.getWidth() * bitsPerSample + 7) / 8;

        int samplesCount = getImageInfo().samplesPerPixel & 0xFFFF;
        int stripsPerPlane = stripOffsets.length / samplesCount;

        // Both tables must split evenly into planes. Example: 10 offsets for 3 samples throws
        // here.
        if (stripOffsets.length % samplesCount != 0) {
            throw new TiffImageException(
                    StringUtils.format("Invalid strip offsets value {0} for samples count {1}",
                            new Object[]{stripOffsets.length, options.getSamplesPerPixel()}));
        }
        if (stripByteCounts.length % samplesCount != 0) {
            throw new TiffImageException(
                    StringUtils.format("Invalid strip bytes count {0} for samples count {1}",
                            new Object[]{stripByteCounts.length, options.getSamplesPerPixel()}));
        }
        stripReaders = new TiffStripDecoder[samplesCount];
        // Each plane takes a consecutive run of stripsPerPlane entries. Example: with 8 offsets
        // and 2 planes, plane 1 gets entries 4 to 7.
        for (int planeIndex = 0; planeIndex < samplesCount; planeIndex++) {
            long[] planeOffsets = new long[stripsPerPlane];
            long[] planeByteCounts = new long[stripsPerPlane];
            System.arraycopy(options.getLongValues(273), planeIndex * stripsPerPlane, planeOffsets, 0, stripsPerPlane);
            System.arraycopy(options.getLongValues(279), planeIndex * stripsPerPlane, planeByteCounts, 0, stripsPerPlane);
            stripReaders[planeIndex] = new TiffStripDecoder(reader, options, image.getHeight(), planeOffsets, planeByteCounts, rowsPerStrip);
        }
    }

    @Override
    protected byte[] decodeRegion(Rectangle rectangle) {
        // YCbCr data that is not JPEG compressed
        if ((getImageInfo().photometric == 6)
                && (image.getCompression() != 7)
                && (image.getCompression() != 6)) {
            // Subsampled YCbCr needs planes 1 and 2 upsampled, so it takes a separate path.
            return decodeWithPredictor(rectangle.Clone());
        }

        byte[] output = createOutputBuffer(rectangle.Clone());
        int outOffset = 0;
        int pixelCount = rectangle.getWidth() * rectangle.getHeight();
        int planeCount = getImageInfo().samplesPerPixel & 0xFFFF;
        int pixelPos = 0;
        // One strip of rows is split evenly across the planes. Example: bytesPerRow 15,
        // rowsPerStrip 8 and 3 planes give 120 bytes, 40 per plane.
        int planeBufferSize = bytesPerRow * rowsPerStrip;
        byte[] planeBuffer = (byte[]) AllocatorFactory.getAllocator(0).allocate(byte.class, planeBufferSize);
        byte[][] planeRows = new byte[planeCount][];
        for (int plane = 0; plane < planeCount; plane++) {
            planeRows[plane] = (byte[]) AllocatorFactory.getAllocator(0).allocate(byte.class, planeBufferSize / planeCount);
        }
        final IInterruptMonitor interruptMonitor = InterruptMonitor.getThreadLocalInstance();
        // Each pass either steps over rows, reloads, or decodes one chunk of every plane. The
        // interrupt check at the top lets a long decode be stopped between passes.
        while (pixelPos < pixelCount) {
            if (interruptMonitor.isInterrupted()) {
                throw new OperationInterruptedException("The operation has been interrupted.");
            }
            int filled = 0;
            // Converts the linear pixel position into an absolute image row using the rectangle's
            // top.
            int rowIndex = pixelPos / rectangle.getWidth() + rectangle.getTop();
            // skip rows that lie before the strip data recovery resumes from
            if (rowIndex < recoveredRow) {
                // With a reader present, readRow moves pixelPos past one row. Setting
                // reloadPending makes the first row at or after recoveredRow reseek the decoders.
                if (rowDecoder != null) {
                    int[] pos = new int[]{pixelPos};
                    rowDecoder.readRow(pixelCount, pos);
                    pixelPos = pos[0];
                    if (pixelPos == pixelCount) {
                        continue;
                    }
                }
                reloadPending = true;
                continue;
            }
            boolean endOfRow = false;
            if (rowDecoder != null) {
                filled = rowDecoder.getRowIndex();
                endOfRow = rowDecoder.isEndOfRow();
            }
            boolean rowReset = false;
            // A reload happens when one is pending, or when the reader's getRowIndex() reaches
            // planeBufferLimit * planeCount and it is not at the end of a row.
            if (reloadPending || ((filled == planeBufferLimit * planeCount) && !endOfRow)) {
                rowReset = true;
                // Only plane 0's result gives the strip's first row; the other planes reseek
                // inside the plane loop below because rowReset is set.
                int firstStripRow = stripReaders[0].seekStrip(rowIndex);
                rowDecoder = image.createPixelReader(this.wrappedLoader, getImageInfo(), this.bounds.Clone());
                // Example: image height 100, strip starting at row 96, rowsPerStrip 8, bytesPerRow
                // 15 and 3 planes give min(4, 8) * 15 / 3 = 20 bytes per plane.
                planeBufferLimit = (MathUtils.min((image.getHeight() - firstStripRow), rowsPerStrip) * bytesPerRow) / planeCount;
                rowDecoder.skip(firstStripRow);
                reloadPending = false;
            }
            int[] pos = new int[]{pixelPos};
            if (rowDecoder != null) {
                rowDecoder.readRow(pixelCount, pos);
            }
            pixelPos = pos[0];
            // Strip data is decoded only if pixels remain after readRow.
            if (pixelPos < pixelCount) {
                int[] planeReads = new int[planeCount];
                // The bytes to ask of each plane are clipped so the total never passes
                // planeBufferLimit. Example: getRowIndex() 30 with 3 planes has used 10 bytes per
                // plane; with buffer length 40 and limit 20, min(50, 20) - 10 = 10. The value sits
                // in an array so the anonymous predicate can read it.
                final int[] expected = new int[]{
                        MathUtils.min((rowDecoder.getRowIndex() / planeCount) + planeRows[0].length, planeBufferLimit)
                                - (rowDecoder.getRowIndex() / planeCount)
                };

                StripDecodeStatus[] statuses = (StripDecodeStatus[]) ArrayFactory.unbox(
                        ArrayFactory.createInstance(ValueConverter.getTypeInfo(StripDecodeStatus.class), planeCount));
                for (int plane = 0; plane < planeCount; plane++) {
                    if (rowReset) {
                        stripReaders[plane].seekStrip(rowIndex);
                    }
                    image.setStripDecoder(stripReaders[plane]);
                    image.decodeStrip(planeRows[plane], expected[0]).CloneTo(statuses[plane]);
                    planeReads[plane] = statuses[plane].getBytesRead();
                }
                // allSame is true only when every plane returned exactly the expected count.
                boolean allSame = ArrayFactory.trueForAll(ArrayFactory.box(planeReads), new ValuePredicate<Integer>() {
                    @Override
                    public boolean test(Integer value) {
                        return value == expected[0];
                    }
                });
                final int[] commonLen = new int[]{expected[0]};
                if (!allSame) {
                    // Only counts that differ from expected take part in the minimum.
                    commonLen[0] = ArrayUtils.reduce(planeReads, new ArrayUtils.IntReducer() {
                        @Override
                        public int apply(int accumulator, int value) {
                            return value != expected[0] ? Math.min(accumulator, value) : accumulator;
                        }
                    });
                }
                // Samples are copied two bytes at a time only when every bitsPerSample entry is
                // 16; any other width copies one byte per plane.
                boolean interleave = true;
                for (int bits : getImageInfo().bitsPerSample) {
                    if ((bits & 0xFFFF) != 16) {
                        interleave = false;
                        break;
                    }
                }
                int outIdx = 0;
                if (interleave) {
                    // Example with two 16-bit planes A and B: the buffer becomes A0 A1 B0 B1 A2 A3
                    // B2 B3.
                    for (int row = 0; row < commonLen[0]; row += 2) {
                        for (int plane = 0; plane < planeCount; plane++) {
                            planeBuffer[outIdx++] = planeRows[plane][row];
                            planeBuffer[outIdx++] = planeRows[plane][row + 1];
                        }
                    }
                } else {
                    for (int row = 0; row < commonLen[0]; row++) {
                        for (int plane = 0; plane < planeCount; plane++) {
                            planeBuffer[outIdx++] = planeRows[plane][row];
                        }
                    }
                }
                // The reader and output copy both use planeCount times expected bytes.
                int copyLen = planeCount * expected[0];
                pos[0] = pixelPos;
                if (rowDecoder != null) {
                    rowDecoder.readPixelsBytes(planeBuffer, copyLen, pixelCount, pos);
                }
                pixelPos = pos[0];
                BufferUtils.copyBufferRange(
                        new ByteArrayBuffer(planeBuffer),
                        0,
                        new ByteArrayBuffer(output),
                        outOffset,
                        copyLen);
                outOffset += copyLen;
                if (!allSame) {
                    // The reported plane is the first one whose count equals commonLen.
                    int errorPlane = ArrayFactory.findIndex(ArrayFactory.box(planeReads), new ValuePredicate<Integer>() {
                        @Override
                        public boolean test(Integer value) {
                            return value == commonLen[0];
                        }
                    });
                    // With a nonzero recovery mode, decoding resumes from the row
                    // findStripForOffset returns; otherwise the strip index, plane and decoder
                    // message go into the exception.
                    if ((loadOptions != null) && (loadOptions.getDataRecoveryMode() != 0)) {
                        recoveredRow = stripReaders[errorPlane].findStripForOffset(rowIndex);
                        reloadPending = true;
                    } else {
                        throw new TiffImageException(StringUtils.format(
                                "The strip {0} in {1} colour plane has corrupt data and cannot be decoded. Error: {2}",
                                new Object[]{stripReaders[errorPlane].getStripIndex(), errorPlane, statuses[errorPlane].getErrorMessage()}));
                    }
                }
            }
        }
        return output;
    }

    /**
     * Follows the same walk as decodeRegion, but planes 1 and 2 are read at the subsampled size
     * and upsampled before interleaving. Here output is the per-chunk interleave buffer, and
     * planeRows is the rectangle-sized buffer that is returned.
     */
    private byte[] decodeWithPredictor(Rectangle rectangle) {
        int pixelCount = rectangle.getWidth() * rectangle.getHeight();
        int planeCount = getImageInfo().samplesPerPixel & 0xFFFF;
        int pixelPos = 0;
        int planeBytes = bytesPerRow * rowsPerStrip;
        byte[] output = (byte[]) AllocatorFactory.getAllocator(0).allocate(byte.class, planeBytes);
        byte[][] planeBuffers = new byte[planeCount][];
        for (int p = 0; p < planeCount; p++) {
            planeBuffers[p] = (byte[]) AllocatorFactory.getAllocator(0).allocate(byte.class, planeBytes / planeCount);
        }
        byte[] planeRows = createOutputBuffer(rectangle.Clone());
        int outPos = 0;
        final IInterruptMonitor interruptMonitor = InterruptMonitor.getThreadLocalInstance();
        while (pixelPos < pixelCount) {
            if (interruptMonitor.isInterrupted()) {
                throw new OperationInterruptedException("The operation has been interrupted.");
            }
            int filled = 0;
            int rowIndex = pixelPos / rectangle.getWidth() + rectangle.getTop();
            // skip rows that lie before the strip data recovery resumes from
            if (rowIndex < recoveredRow) {
                if (rowDecoder != null) {
                    int[] pos = new int[]{pixelPos};
                    rowDecoder.readRow(pixelCount, pos);
                    pixelPos = pos[0];
                    if (pixelPos == pixelCount) {
                        continue;
                    }
                }
                reloadPending = true;
                continue;
            }
            boolean endOfRow = false;
            if (rowDecoder != null) {
                filled = rowDecoder.getRowIndex();
                endOfRow = rowDecoder.isEndOfRow();
            }
            boolean rowReset = false;
            if (reloadPending || ((filled == planeBufferLimit * planeCount) && !endOfRow)) {
                rowReset = true;
                int firstStripRow = stripReaders[0].seekStrip(rowIndex);
                rowDecoder = image.createPixelReader(this.wrappedLoader, getImageInfo(), this.bounds.Clone());
                // The strip's row count is clipped at the image bottom; it sizes both the plane
                // limit and the subsampled layout.
                int stripsInRow = MathUtils.min((image.getHeight() - firstStripRow), rowsPerStrip);
                planeBufferLimit = (stripsInRow * bytesPerRow) / planeCount;
                rowDecoder.skip(firstStripRow);
                reloadPending = false;
                // Rebuilt for each strip, since the last strip can hold fewer rows than
                // rowsPerStrip.
                predictor = new SubsampledLayout(
                        image.getOptions(),
                        image.getWidth(),
                        stripsInRow);
            }
            int[] pos = new int[]{pixelPos};
            if (rowDecoder != null) {
                rowDecoder.readRow(pixelCount, pos);
            }
            pixelPos = pos[0];
            if (pixelPos < pixelCount) {
                int[] planeReads = new int[planeCount];
                int[] expectedReads = new int[planeCount];
                StripDecodeStatus[] statuses = (StripDecodeStatus[]) ArrayFactory.unbox(
                        ArrayFactory.createInstance(ValueConverter.getTypeInfo(StripDecodeStatus.class), planeCount));
                // Uses the same clipped length as decodeRegion; it applies to every plane except 1
                // and 2.
                int expectedLen = MathUtils.min((rowDecoder.getRowIndex() / planeCount) + planeBuffers[0].length, planeBufferLimit)
                        - (rowDecoder.getRowIndex() / planeCount);
                for (int plane = 0; plane < planeCount; plane++) {
                    if (rowReset) {
                        stripReaders[plane].seekStrip(rowIndex);
                    }
                    image.setStripDecoder(stripReaders[plane]);
                    // Planes 1 and 2 ask for the subsampled size; every other plane asks for
                    // expectedLen.
                    expectedReads[plane] = ((plane == 1) || (plane == 2))
                            ? predictor.getSubsampledSize()
                            : expectedLen;
                    image.decodeStrip(planeBuffers[plane], expectedReads[plane]).CloneTo(statuses[plane]);
                    planeReads[plane] = statuses[plane].getBytesRead();
                }
                boolean sameLengths = true;
                int mismatchPlane = 0;
                // Stops at the first plane whose count differs from its own expected size.
                for (int plane = 0; plane < planeCount; plane++) {
                    if (planeReads[plane] != expectedReads[plane]) {
                        sameLengths = false;
                        mismatchPlane = plane;
                        break;
                    }
                }
                // On a mismatch, only as many positions as that plane returned are interleaved.
                int rowLen = sameLengths ? expectedLen : planeReads[mismatchPlane];
                byte[][] reordered = new byte[planeCount][];
                for (int p = 0; p < planeCount; p++) {
                    reordered[p] = ((p == 1) || (p == 2)) ? predictor.upsample(planeBuffers[p]) : planeBuffers[p];
                }
                for (int row = 0; row < rowLen; row++) {
                    for (int plane = 0; plane < planeCount; plane++) {
                        // One byte per plane per position: with 3 planes, position 4 fills indices
                        // 12 to 14.
                        output[row * planeCount + plane] = reordered[plane][row];
                    }
                }
                int copyLen = planeCount * expectedLen;
                int[] pos2 = new int[]{pixelPos};
                rowDecoder.readPixelsBytes(output, copyLen, pixelCount, pos2);
                pixelPos = pos2[0];
                BufferUtils.copyBufferRange(
                        new ByteArrayBuffer(output),
                        0,
                        new ByteArrayBuffer(planeRows),
                        outPos,
                        copyLen);
                outPos += copyLen;
                // Recovery works as in decodeRegion: resume from the strip found for the row, or
                // throw and name the failing plane.
                if (!sameLengths) {
                    if ((loadOptions != null) && (loadOptions.getDataRecoveryMode() != 0)) {
                        recoveredRow = stripReaders[mismatchPlane].findStripForOffset(rowIndex);
                        reloadPending = true;
                    } else {
                        throw new TiffImageException(StringUtils.format(
                                "The strip {0} in {1} colour plane has corrupt data and cannot be decoded. Error: {2}",
                                new Object[]{stripReaders[mismatchPlane].getStripIndex(), mismatchPlane, statuses[mismatchPlane].getErrorMessage()}));
                    }
                }
            }
        }
        return planeRows;
    }
}
