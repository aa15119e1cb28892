/*
 * Reads raw pixel bytes for a rectangle from a strip-organised TIFF whose samples are stored in
 * separate planes. Each readRegion call walks the rows of the rectangle strip by strip. For each
 * run of rows it opens one chunk reader per plane at the matching byte position, interleaves the
 * plane bytes, and feeds them to a shared predictor-aware pixel reader that counts decoded pixels.
 * Two fields carry state between calls: lastRowTop lets a call that starts on the previous call's
 * top row resume from pixels the reader already holds, and skipBeforeRow makes later rows before a
 * given strip boundary count as decoded without reading them. A second path handles planes 1 and 2
 * stored at a reduced resolution given by the YCbCr subsampling factors.
 */
package com.aspose.imaging.internal.tiffdecode2;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.ArrayPredicate;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.streaming.IntegratedReadState;
import com.aspose.imaging.internal.tiffpartial.TiffDefaultPartialLoader;
import com.aspose.imaging.internal.fv.IPixelReader;
import com.aspose.imaging.internal.fv.StreamChunkReader;
import com.aspose.imaging.internal.fv.StripLayout;
import com.aspose.imaging.internal.tiffsubsampling.SubsampledLayout;
import com.aspose.imaging.multithreading.IInterruptMonitor;
import com.aspose.imaging.multithreading.InterruptMonitor;

public class TiffTiledRawDataReader extends com.aspose.imaging.internal.loaders.RawDataLoaderBase {

    private final TiffDefaultPartialLoader directory;

    /**
     * Maps rows to strip indices and strip start rows, built from the image height, strips per
     * plane and rows per strip.
     */
    private final StripLayout stripIndex;

    /**
     * Holds the TIFF bitsPerPixel value, so every byte position below is derived from the
     * whole-pixel bit count divided by the sample count.
     */
    private final int bitsPerSample;

    private final int samplesPerPixel;

    /**
     * Right edge of the rectangle given to the constructor; the strip index advances only when a
     * region reaches this edge.
     */
    private final int regionRight;

    /**
     * Left edge from the constructor; the decoder is repositioned only for regions that start at
     * this column.
     */
    private final int regionLeft;

    /**
     * Index of the last byte in one plane row. For 24 bits, width 100 and 3 samples: (2400-1)/8/3
     * = 99.
     */
    private final int lastByteColumn;

    /**
     * Bytes in one row of one plane, rounded up to whole bytes. For 24 bits, width 100 and 3
     * samples: (2400+7)/8/3 = 100.
     */
    private final int stride;

    /**
     * The strip offsets split into one array per plane, each holding that plane's strips in order.
     */
    private final long[][] planeOffsets;

    /**
     * Created once for the whole rectangle and shared across calls, so its position and
     * decoded-pixel count carry over between reads.
     */
    private final IPixelReader predictorDecoder;

    /**
     * Top row of the previous readRegion call; it starts at 0, so a first call at row 0 also takes
     * the readRow branch.
     */
    private int lastRowTop;

    /**
     * Rows above this value are counted as decoded without reading; it is set to the next strip's
     * start row when a read state reports data in recovery mode.
     */
    private int skipBeforeRow;

    public TiffTiledRawDataReader(TiffDefaultPartialLoader directory, TiffStreamReader reader, RawDataSettings settings, IPartialRawDataLoader loader, Rectangle rectangle) {
        super(reader, settings, loader, directory);
        this.directory = directory;
        this.regionLeft = rectangle.getLeft();
        this.regionRight = rectangle.getRight();
        this.samplesPerPixel = this.getTiffOptions().samplesPerPixel & 0xFFFF;
        this.predictorDecoder = directory.createPixelReader(convertedSettings, this.getTiffOptions(), rectangle.Clone());
        this.bitsPerSample = this.getTiffOptions().bitsPerPixel;
        // Integer division after rounding, so the +7 turns a partial trailing byte into a whole
        // byte before the split across planes.
        this.stride = (this.bitsPerSample * directory.getWidth() + 7) / 8 / this.samplesPerPixel;
        this.lastByteColumn = (this.bitsPerSample * directory.getWidth() - 1) / 8 / this.samplesPerPixel;
        // 273 is the StripOffsets tag
        long[] offsets = directory.getIfd().getTagValues(273);
        // Strips per plane is the offset count divided by the sample count, because the planes are
        // stored one after another.
        this.stripIndex = new StripLayout(directory.getHeight(), offsets.length / this.samplesPerPixel, directory.getRowsPerStrip());
        this.planeOffsets = new long[samplesPerPixel][];
        int tilesPerPlane = offsets.length / samplesPerPixel;
        long[] source = directory.getIfd().getTagValues(273);
        // Copies each plane's block out of the flat table. With 6 offsets and 3 samples, plane 2
        // gets entries 4 and 5.
        for (int i = 0; i < samplesPerPixel; i++) {
            long[] planeArray = new long[tilesPerPlane];
            System.arraycopy(source, i * tilesPerPlane, planeArray, 0, tilesPerPlane);
            this.planeOffsets[i] = planeArray;
        }
    }

    @Override
    protected byte[] readRegion(Rectangle rectangle) {
        int top = rectangle.getTop();
        // Same photometric 6 and compression test as the tile readers; it selects the path that
        // reads planes 1 and 2 at reduced resolution.
        byte[] result = getTiffOptions().photometric == 6 && directory.getCompression() != 7 && directory.getCompression() != 6 ?
                decodeSubsampledStrips(rectangle.Clone()) :
                decodeStrips(rectangle.Clone());
        // Recorded only after decoding, so the next call can detect that it starts on the same
        // row.
        lastRowTop = top;
        return result;
    }

    /**
     * Fills a buffer for the rectangle by reading runs of rows from every plane, interleaving them
     * and passing them to the predictor decoder until the decoder's pixel count reaches
     * width*height or the bottom is passed.
     */
    private byte[] decodeStrips(Rectangle rectangle) {
        int width = rectangle.getWidth();
        int left = rectangle.getLeft();
        int height = rectangle.getHeight();
        int right = rectangle.getRight();
        int currentRow = rectangle.getTop();
        int bottom = rectangle.getBottom();
        int requiredPixels = width * height;
        int decodedPixels = 0;
        // When this call starts on the same row as the last one, readRow reports how many pixels
        // of the request the decoder already provides, and only the rest are read.
        if (lastRowTop == currentRow) {
            int[] countHolder = {decodedPixels};
            predictorDecoder.readRow(requiredPixels, countHolder);
            decodedPixels = countHolder[0];
        }

        // True only if every entry of bitsPerSample is 16 after unsigned masking; an empty array
        // leaves it true.
        boolean is16BitData = true;
        for (int bits : getTiffOptions().bitsPerSample) {
            if ((bits & 0xFFFF) != 16) {
                is16BitData = false;
                break;
            }
        }

        byte[] buffer = this.allocateBuffer(rectangle.Clone());
        int writeOffset = 0;

        if (decodedPixels < requiredPixels) {
            // Byte range within one plane row, after skipping already decoded pixels. For 24 bits,
            // 3 samples, left 10, right 20 and none decoded: leftByte 240>>3/3 = 10, rightByte
            // 479>>3/3 = 19, span 10.
            int leftByte = (bitsPerSample * (left + decodedPixels) >> 3) / samplesPerPixel;
            int rightByte = ((bitsPerSample * right - 1) >> 3) / samplesPerPixel;
            int spanBytes = rightByte - leftByte + 1;
            int currentStripIndex = 0;
            // Row 0 is always in strip 0, so the lookup is needed only for later rows.
            if (currentRow > 0) {
                currentStripIndex = stripIndex.findStripIndex(currentRow);
            }

            IInterruptMonitor interruptMonitor = InterruptMonitor.getThreadLocalInstance();
            int y = currentRow;

            while ((decodedPixels < requiredPixels) && (y < bottom)) {
                // Moves to the next strip when y reaches its first row, but only for regions
                // ending at the constructor's right edge.
                if ((y == stripIndex.getOffset(currentStripIndex + 1)) && (regionRight == right)) {
                    currentStripIndex++;
                }

                if (y < skipBeforeRow) {
                    // Counts the skipped rows as decoded and jumps y past them. For top 10, width
                    // 50, skipBeforeRow 16 and bottom 20: 6*50 = 300 pixels, y = 300/50+10 = 16.
                    decodedPixels = MathUtils.max(decodedPixels, (MathUtils.min(skipBeforeRow, bottom) - currentRow) * width);
                    y = decodedPixels / width + currentRow;
                } else {
                    if (left == this.regionLeft) {
                        predictorDecoder.setPosition(left, y);
                    }

                    int rowsCount = 1;
                    // A span that covers a full plane row is read to the end of the strip or the
                    // rectangle in one run; any narrower span is read one row at a time.
                    if (leftByte == 0 && rightByte == this.lastByteColumn) {
                        rowsCount = MathUtils.min(stripIndex.getOffset(currentStripIndex + 1) - y, bottom - y);
                    }

                    // The pixel count that must be reached once this run is done; for top 10, y
                    // 12, 3 rows and width 50, it is 5*50 = 250.
                    long requiredBytes = (long) (y + rowsCount - currentRow) * width;
                    long totalBytes = (long) rowsCount * spanBytes;

                    IntegratedReadState[] readStates = (IntegratedReadState[]) ArrayFactory.toArray(
                            ArrayFactory.createInstance(
                                    ValueConverter.getTypeInfo(IntegratedReadState.class),
                                    samplesPerPixel
                            )
                    );

                    StreamChunkReader[] partialReaders = new StreamChunkReader[samplesPerPixel];
                    for (int s = 0; s < samplesPerPixel; ++s) {
                        // Start byte = the plane's strip offset (unsigned) + rows into the strip
                        // times stride + leftByte; each reader then supplies totalBytes from
                        // there.
                        long readerStart = (planeOffsets[s][currentStripIndex] & 0xFFFFFFFFL) +
                                (long) (y - stripIndex.getOffset(currentStripIndex)) * stride + leftByte;
                        partialReaders[s] = new StreamChunkReader(reader, readerStart, totalBytes);
                    }

                    // Keeps pulling chunks from the same readers until the decoder reaches
                    // requiredBytes, then ends the run.
                    while (true) {
                        // Checked before every chunk, so an interrupt on this thread stops
                        // decoding between chunks.
                        if (interruptMonitor.isInterrupted()) {
                            throw new OperationInterruptedException("The operation has been interrupted.");
                        }

                        for (int s = 0; s < samplesPerPixel; ++s) {
                            partialReaders[s].readNext().copyTo(readStates[s]);
                        }

                        // True when at least one plane's read state has a non-zero length.
                        boolean anyNonEmpty = !ArrayFactory.trueForAll(readStates, new ArrayPredicate<IntegratedReadState>() {
                            @Override
                            public boolean matches(IntegratedReadState intermediateState) {
                                return intermediateState.length == 0;
                            }
                        });

                        if (anyNonEmpty) {
                            // Without load options, or with recovery mode 0, this throws naming
                            // the strip index and the name of the first such state; otherwise the
                            // rest of the strip is skipped.
                            if (loadOptions == null || loadOptions.getDataRecoveryMode() == 0) {
                                int nonEmptyIndex = ArrayFactory.findIndex(readStates, new ArrayPredicate<IntegratedReadState>() {
                                    @Override
                                    public boolean matches(IntegratedReadState intermediateState) {
                                        return intermediateState.length != 0;
                                    }
                                });

                                throw new TiffImageException(
                                        StringUtils2.concat(new String[]{
                                                "Failed to decode the image strip ",
                                                IntFormatter.format(currentStripIndex),
                                                ". Details: ",
                                                readStates[nonEmptyIndex].name
                                        })
                                );
                            }

                            skipBeforeRow = stripIndex.getOffset(currentStripIndex + 1);

                            y += rowsCount;
                            break;
                        }

                        long bufferLength = totalBytes * samplesPerPixel;
                        // Sized for one chunk from every plane; it comes from shared allocator 2.
                        byte[] scratchpadBuffer = ((byte[]) AllocatorFactory.getSharedAllocator(2).allocate(byte.class, bufferLength));

                        int bufferOffset = 0;
                        // Interleave the per-plane samples into one pixel buffer.
                        if (is16BitData) {
                            // For 16-bit data, two bytes per plane are kept together: with 3
                            // planes, the order is P0b0 P0b1 P1b0 P1b1 P2b0 P2b1.
                            for (long x = 0; x < totalBytes; x += 2) {
                                for (int s = 0; s < samplesPerPixel; ++s) {
                                    scratchpadBuffer[bufferOffset++] = readStates[s].data[(int) x];
                                    scratchpadBuffer[bufferOffset++] = readStates[s].data[(int) (x + 1)];
                                }
                            }
                        } else {
                            for (long x = 0; x < totalBytes; ++x) {
                                for (int s = 0; s < samplesPerPixel; ++s) {
                                    scratchpadBuffer[bufferOffset++] = readStates[s].data[(int) x];
                                }
                            }
                        }

                        int[] decodedArray = {decodedPixels};
                        // The decoder advances decodedPixels from the count passed in, so the
                        // counter accumulates over chunks and runs.
                        predictorDecoder.readPixelsBytes(scratchpadBuffer, scratchpadBuffer.length, requiredPixels, decodedArray);
                        decodedPixels = decodedArray[0];
                        // The interleaved chunk is appended to the result buffer at writeOffset in
                        // read order.
                        System.arraycopy(scratchpadBuffer, 0, buffer, writeOffset, scratchpadBuffer.length);
                        writeOffset += scratchpadBuffer.length;

                        if (decodedPixels < requiredBytes) {
                            continue;
                        }

                        y += rowsCount;
                        break;
                    }
                }
            }
        }

        return buffer;
    }

    /**
     * Like decodeStrips, but planes 1 and 2 are read over the block of cells covering the span,
     * expanded to full size, and cut to the requested columns before interleaving one byte per
     * plane.
     */
    private byte[] decodeSubsampledStrips(Rectangle rectangle) {
        int width = rectangle.getWidth();
        int left = rectangle.getLeft();
        int height = rectangle.getHeight();
        int right = rectangle.getRight();
        int currentRow = rectangle.getTop();
        int bottom = rectangle.getBottom();
        int requiredPixels = width * height;
        int hSubsampling = getTiffOptions().yCbCrSubsampling[0] & 0xFFFF;
        int vSubsampling = getTiffOptions().yCbCrSubsampling[1] & 0xFFFF;
        // Bytes in one reduced-resolution row; imageWidth 100 with horizontal factor 2 gives 50.
        int chromaStride = (int) getTiffOptions().imageWidth / hSubsampling;
        // Cells covering the span. For factor 2, left 5 and right 11: cells 2 to 5; max keeps an
        // empty span on the left cell.
        int chromaLeftCell = left / hSubsampling;
        int chromaRightCell = MathUtils.max(left, right - 1) / hSubsampling;
        int decodedPixels = 0;
        byte[] buffer = this.allocateBuffer(rectangle.Clone());
        int writeOffset = 0;

        if (lastRowTop == currentRow) {
            int[] countHolder = {decodedPixels};
            predictorDecoder.readRow(requiredPixels, countHolder);
            decodedPixels = countHolder[0];
        }

        IInterruptMonitor interruptMonitor = InterruptMonitor.getThreadLocalInstance();

        if (decodedPixels < requiredPixels) {
            // The same byte range as decodeStrips, computed with division by 8 instead of a shift.
            int leftByte = bitsPerSample * (left + decodedPixels) / 8 / samplesPerPixel;
            int rightByte = (bitsPerSample * right - 1) / 8 / samplesPerPixel;
            int spanBytes = rightByte - leftByte + 1;
            int currentStripIndex = 0;

            if (currentRow > 0) {
                currentStripIndex = stripIndex.findStripIndex(currentRow);
            }

            int y = currentRow;
            while ((decodedPixels < requiredPixels) && (y < bottom)) {
                if ((y == stripIndex.getOffset(currentStripIndex + 1)) && (regionRight == right)) {
                    currentStripIndex++;
                }

                if (y < skipBeforeRow) {
                    decodedPixels = MathUtils.max(decodedPixels, (MathUtils.min(skipBeforeRow, bottom) - currentRow) * width);
                    y = decodedPixels / width + currentRow;
                } else {
                    if (left == this.regionLeft) {
                        predictorDecoder.setPosition(left, y);
                    }

                    // The reduced-resolution row holding y; for vertical factor 2, y 7 is row 3.
                    int chromaRow = y / vSubsampling;
                    int rowsCount = 1;
                    boolean isWholeStrip = false;

                    if (leftByte == 0 && rightByte == this.lastByteColumn) {
                        rowsCount = MathUtils.min((stripIndex.getOffset(currentStripIndex + 1) - y), bottom - y);
                        isWholeStrip = true;
                    }

                    int lastChromaRow = (y + rowsCount - 1) / vSubsampling;
                    // The block width and height are whole cells times the factors. With cells 2
                    // to 5 and factor 2, the width is 8; with chroma rows 3 to 4 and factor 2, the
                    // height is 4.
                    int chromaRegionWidth = (chromaRightCell - chromaLeftCell + 1) * hSubsampling;
                    int chromaRegionHeight = (lastChromaRow - chromaRow + 1) * vSubsampling;

                    long requiredBytes = (long) (y + rowsCount - currentRow) * width;
                    long totalBytes = (long) rowsCount * spanBytes;

                    IntegratedReadState[] readStates = (IntegratedReadState[]) ArrayFactory.toArray(
                            ArrayFactory.createInstance(
                                    ValueConverter.getTypeInfo(IntegratedReadState.class),
                                    samplesPerPixel
                            )
                    );

                    StreamChunkReader[] partialReaders = new StreamChunkReader[samplesPerPixel];
                    for (int s = 0; s < samplesPerPixel; ++s) {
                        if ((s == 1) || (s == 2)) {
                            // Start = strip offset + chromaRow*chromaStride + chromaLeftCell,
                            // minus the strip's first row converted to reduced rows times
                            // chromaStride.
                            long chromaReaderStart = (planeOffsets[s][currentStripIndex] & 0xFFFFFFFFL) +
                                    (long) chromaRow * chromaStride + chromaLeftCell -
                                    (long) chromaStride * stripIndex.getOffset(currentStripIndex) / vSubsampling;

                            // Each reduced-resolution plane reads the full cell block in one
                            // request, sized width times height of the expanded block.
                            partialReaders[s] = new StreamChunkReader(reader, chromaReaderStart, (long) chromaRegionWidth * chromaRegionHeight);
                        } else {
                            long readerStart = (planeOffsets[s][currentStripIndex] & 0xFFFFFFFFL) +
                                    (long) (y - stripIndex.getOffset(currentStripIndex)) * stride + leftByte;

                            partialReaders[s] = new StreamChunkReader(reader, readerStart, totalBytes);
                        }
                    }

                    while (true) {
                        if (interruptMonitor.isInterrupted()) {
                            throw new OperationInterruptedException("The operation has been interrupted.");
                        }

                        for (int s = 0; s < samplesPerPixel; ++s) {
                            partialReaders[s].readNext().copyTo(readStates[s]);
                        }

                        boolean anyNonEmpty = !ArrayFactory.trueForAll(readStates, new ArrayPredicate<IntegratedReadState>() {
                            @Override
                            public boolean matches(IntegratedReadState intermediateState) {
                                return intermediateState.length == 0;
                            }
                        });

                        if (anyNonEmpty) {
                            if (loadOptions == null || loadOptions.getDataRecoveryMode() == 0) {
                                int nonEmptyIndex = ArrayFactory.findIndex(readStates, new ArrayPredicate<IntegratedReadState>() {
                                    @Override
                                    public boolean matches(IntegratedReadState intermediateState) {
                                        return intermediateState.length != 0;
                                    }
                                });

                                throw new TiffImageException(
                                        StringUtils2.concat(new String[]{
                                                "Failed to decode the image strip ",
                                                IntFormatter.format(currentStripIndex),
                                                ". Details: ",
                                                readStates[nonEmptyIndex].name
                                        })
                                );
                            }

                            skipBeforeRow = stripIndex.getOffset(currentStripIndex + 1);

                            y += rowsCount;
                            break;
                        }

                        byte[][] planeData = new byte[samplesPerPixel][];
                        for (int s = 0; s < samplesPerPixel; ++s) {
                            if ((s == 1) || (s == 2)) {
                                // Chroma planes are subsampled: expand them, then keep only the requested columns.
                                byte[] sData = readStates[s].data;
                                // The layout is sized to this run's cell block, so the expansion
                                // yields chromaRegionWidth by chromaRegionHeight values.
                                SubsampledLayout subsampledLayout = new SubsampledLayout(directory.getIfd(), chromaRegionWidth, chromaRegionHeight);
                                sData = subsampledLayout.expandSubsampled(sData);

                                // A whole-strip run copies totalBytes once; other runs copy
                                // spanBytes for each row.
                                long planeLength = isWholeStrip ? totalBytes : spanBytes;
                                int planeCount = isWholeStrip ? 1 : rowsCount;
                                // The expanded block is used unchanged only when it is a
                                // whole-strip run and its length equals totalBytes.
                                boolean useExpanded = isWholeStrip && sData.length == planeLength;

                                byte[] chroma = useExpanded ? sData : new byte[(int) (planeLength * planeCount)];
                                if (!useExpanded) {
                                    for (int cy = 0; cy < planeCount; ++cy) {
                                        int ty = y + cy;
                                        int tx = left;
                                        // Offset of the wanted row and column inside the expanded
                                        // block. For y 7, chromaRow 3, factor 2, width 8, left 5
                                        // and left cell 2: (7-6)*8+5-4 = 9.
                                        int sx = (int) ((ty - (long) chromaRow * vSubsampling) * chromaRegionWidth + tx -
                                                (long) chromaLeftCell * hSubsampling);
                                        int offset = (int) (cy * planeLength);

                                        System.arraycopy(sData, sx, chroma, offset, (int) planeLength);
                                    }
                                }

                                planeData[s] = chroma;
                            } else {
                                planeData[s] = readStates[s].data;
                            }
                        }

                        long bufferLength = totalBytes * samplesPerPixel;
                        byte[] scratchpadBuffer = ((byte[]) AllocatorFactory.getSharedAllocator(2).allocate(byte.class, bufferLength));
                        // Interleave the per-plane samples into one pixel buffer.
                        for (long x = 0; x < totalBytes; ++x) {
                            for (long s = 0; s < samplesPerPixel; ++s) {
                                // One byte per plane per position; with 3 planes, the byte at
                                // position 4 from plane 1 goes to 13.
                                int bufferOffset = (int) (x * samplesPerPixel + s);
                                scratchpadBuffer[bufferOffset] = planeData[(int) s][(int) x];
                            }
                        }

                        int[] decodedArray = {decodedPixels};
                        // The decoder's running count from earlier chunks continues here, so runs
                        // accumulate toward requiredPixels.
                        predictorDecoder.readPixelsBytes(scratchpadBuffer, scratchpadBuffer.length, requiredPixels, decodedArray);
                        decodedPixels = decodedArray[0];
                        System.arraycopy(scratchpadBuffer, 0, buffer, writeOffset, scratchpadBuffer.length);
                        writeOffset += scratchpadBuffer.length;

                        // Another chunk is pulled from the same readers until the count reaches
                        // this run's target.
                        if (decodedPixels < requiredBytes) {
                            continue;
                        }

                        y += rowsCount;
                        break;
                    }
                }
            }
        }

        return buffer;
    }
}
