/*
 * Reads a rectangular region of a strip-organized TIFF image as raw pixel bytes rather than
 * converted colors. readRegion picks either a plain strip path or a YCbCr upsampling path. Both
 * paths find each row's bytes through the strip offsets, pass every chunk to the raw pixel reader,
 * and append the same bytes to the buffer from allocateBuffer. Two fields carry state between
 * calls: recoveryRow marks where decoding resumes after a strip failed in recovery mode, and
 * decodedRow holds the last region's top so that a region starting there first takes pixels from
 * the reader's held row.
 */
package com.aspose.imaging.internal.tiffdecode2;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.loaders.RawLoaderBase;
import com.aspose.imaging.internal.binaryio.ByteBuffer2;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.fv.IPixelReader;
import com.aspose.imaging.internal.fv.StreamChunkReader;
import com.aspose.imaging.internal.fv.StripLayout;
import com.aspose.imaging.internal.helpers.StateSnapshot;
import com.aspose.imaging.internal.bytestores.ByteArrayStore;
import com.aspose.imaging.internal.tiffpartial.TiffDefaultPartialLoader;
import com.aspose.imaging.internal.tiffsubsampling.RasterPacker;
import com.aspose.imaging.internal.tiffsubsampling.SubsampledLayout;
import com.aspose.imaging.multithreading.IInterruptMonitor;
import com.aspose.imaging.multithreading.InterruptMonitor;

/**
 * Partial raw loader reader. Supports specific regions reading.
 */
public class TiffPartialRawReader extends RawLoaderBase {
    private final TiffDefaultPartialLoader decodeContext;
    /**
     * This object's own copy of the construction bounds; regions are compared with its left and
     * right edges to decide repositioning and strip advance.
     */
    private final Rectangle bounds = new Rectangle();
    private final long[] stripOffsets;
    private final StripLayout stripLayout;
    private final int bytesPerRow;
    private final int imageWidth;
    /**
     * Index of the byte holding a row's last bit; a byte span from 0 to it covers whole rows.
     */
    private final int lastByteIndex;
    private final IPixelReader decoder;
    /**
     * First row after a strip that failed in recovery mode; rows before it are skipped, not
     * decoded.
     */
    private int recoveryRow;
    /**
     * Top of the last region read; it starts at zero, so a first region at row 0 also calls
     * readRow.
     */
    private int decodedRow;

    public TiffPartialRawReader(TiffDefaultPartialLoader pixelDecoder, TiffStreamReader tiffStreamReader, RawDataSettings settings,
    		                    IPartialRawDataLoader dataLoader, Rectangle bounds) {
        
    	super(tiffStreamReader,  settings, dataLoader, pixelDecoder);
    	this.decodeContext = pixelDecoder;
        // The bounds are copied into the field, and the pixel reader gets a separate clone.
        bounds.CloneTo(this.bounds); 
        // 273 is the TIFF StripOffsets tag
        this.stripOffsets = pixelDecoder.getDirectory().getTagValues(273);
        this.stripLayout = new StripLayout(pixelDecoder.getRowsPerStrip(), this.stripOffsets.length, pixelDecoder.getHeight());
        this.decoder = decodeContext.createRawPixelReader(this.settings, getImageInfo(), bounds.Clone());
        // imageWidth holds the bits per pixel, not a pixel count. Example: 8 bits and width 33
        // give bytesPerRow (264 + 7) / 8 = 33 and lastByteIndex (264 - 1) / 8 = 32.
        this.imageWidth = getImageInfo().bitsPerPixel;
        this.bytesPerRow = (this.imageWidth * pixelDecoder.getWidth() + 7) / 8;
        this.lastByteIndex = (this.imageWidth * pixelDecoder.getWidth() - 1) / 8;
    }

     /**
     * Reads the region.
     *
     * @param region The region to read from the input stream.
     * @return Returns region data array bytes.
     */
    @Override
    protected byte[] readRegion(Rectangle region) {
        // The top is captured here and stored only after decoding succeeds.
        int top = region.getTop();
        // Subsampled YCbCr data is decoded through the upsampling path
        byte[] data = ((getImageInfo().photometric == 6)
                && (decodeContext.getPhotometricMode() != 7)
                && (decodeContext.getPhotometricMode() != 6)
                ? decodeUpsampledRegionBytes(region.Clone())
                : decodeRegionBytes(region.Clone()));

        // A following region with the same top will first take pixels through readRow.
        this.decodedRow = top;

        return data;
    }

    /**
     * Walks the region row by row. top counts pixels consumed by the reader, i is the image row,
     * and offsetBytes tracks how much of the output buffer has been written.
     */
    private byte[] decodeRegionBytes(Rectangle region) {
        int regionWidth = region.getWidth();
        int regionHeight = region.getHeight();
        int regionLeft = region.getLeft();
        int regionRight = region.getRight();
        int regionTop = region.getTop();
        int regionBottom = region.getBottom();
        int size = regionWidth * regionHeight;
        int top = 0;

        // allocateBuffer sizes the output, and offsetBytes is where the next chunk's bytes are
        // appended.
        byte[] bytes = this.allocateBuffer(region.Clone());
        int offsetBytes = 0;

        // When this region has the same top as the last one, the reader's held row supplies the
        // first pixels.
        if (this.decodedRow == regionTop) {
            int[] index = {top};
            this.decoder.readRow(size, index);
            top = index[0];
        }

        IInterruptMonitor interruptMonitor = InterruptMonitor.getThreadLocalInstance();
        if (top < size) {
            // This is the region's byte span within a row, with pixels already taken from the held
            // row added to the left edge. Example: 8 bits, left 4, right 12 and top 0 give 4 to
            // 11, length 8.
            int minColumn = (imageWidth * (regionLeft + top)) / 8;
            int maxColumn = (imageWidth * regionRight - 1) / 8;
            int length = maxColumn - minColumn + 1;
            
            int stripIndex = 0;
            if (regionTop > 0) {
                stripIndex = stripLayout.findStripIndex(regionTop);
            }

            int i = regionTop;
            while (top < size && i < regionBottom) {
                // The strip index moves on at a strip's first row only when the region's right
                // edge matches the bounds.
                if (i == stripLayout.getOffset(stripIndex + 1) && bounds.getRight() == regionRight) {
                    stripIndex++;
                }

                // top is moved past the recovered rows, and i is recomputed from it.
                if (i < recoveryRow) {
                    // Example: width 10, top row 5, recoveryRow 8 and bottom 20 move top to at
                    // least 30 and i to 8. The matching output bytes are left as allocated.
                    top = MathUtils.max(top, (MathUtils.min(recoveryRow, regionBottom) - regionTop) * regionWidth);
                    i = top / regionWidth + regionTop;
                    continue;
                }

                // The reader is repositioned only for regions starting at the bounds' left edge.
                if (regionLeft == bounds.getLeft()) {
                    this.decoder.setPosition(regionLeft, i);
                }

                // The unsigned strip offset, plus the row's distance into the strip times
                // bytesPerRow, plus minColumn, gives this row's first region byte.
                long offset = (stripOffsets[stripIndex] & 0xFFFFFFFFL) + (long) (i - stripLayout.getOffset(stripIndex)) * bytesPerRow + minColumn;
                int linesInStrip = 1;
                // A span covering whole rows lets all rows to the strip end or region bottom be
                // read in one run.
                if (minColumn == 0 && maxColumn == lastByteIndex) {
                    linesInStrip = MathUtils.min(stripLayout.getOffset(stripIndex + 1) - i, regionBottom - i);
                }

                long endPosition = (long) (i + linesInStrip - regionTop) * regionWidth;
                long dataLength = (long) linesInStrip * length * decoder.getStride();

                StreamChunkReader chunkReader = new StreamChunkReader(this.reader, offset, dataLength);
                while (true) {
                    if (interruptMonitor != null && interruptMonitor.isInterrupted()) {
                        throw new OperationInterruptedException("The operation has been interrupted.");
                    }

                    // Each snapshot is copied before use, and its length field says whether it
                    // holds data.
                    StateSnapshot image = chunkReader.readNext().copy();
                    if (image.length == 0) {
                        int[] index = {top};
                        this.decoder.readPixelsBytes(image.data, image.offset, size, index);
                        top = index[0];

                        // The chunk's offset field is the byte count; the reader consumes that
                        // many bytes, and the same bytes are appended to the output.
                        System.arraycopy(image.data, 0, bytes, offsetBytes, image.offset);
                        offsetBytes += image.offset;

                        if (top < endPosition)
                            continue;

                        break;
                    }

                    // Length 1 ends this run of rows without an error; any other nonzero length is
                    // a failure.
                    if (image.length == 1)
                        break;

                    if ((loadOptions == null) || (loadOptions.getDataRecoveryMode() == 0)) {
                        throw new TiffImageException(StringUtils2.concat(new String[]{"Failed to decode the image strip ", IntFormatter.format(stripIndex), ". Details: ", image.name}));
                    }
                    else {
                        // In recovery mode, later passes skip to the next strip's first row, and
                        // nothing is filled.
                        recoveryRow = stripLayout.getOffset(stripIndex + 1);
                        break;
                    }
                }

                i = i + linesInStrip;
            }
        }

        return bytes;
    }

    /// <summary>
    /// Decodes upsampled region.
    /// </summary>
    /// <param name="region">The area to decode.</param>
    /// <returns>Returns decoded data.</returns>
    /// <exception cref="OperationInterruptedException">The operation has been interrupted.</exception>
    private byte[] decodeUpsampledRegionBytes(Rectangle region) {
        int regionWidth = region.getWidth();
        int regionLeft = region.getLeft();
        int regionHeight = region.getHeight();
        int regionRight = region.getRight();
        int regionTop = region.getTop();
        int regionBottom = region.getBottom();
        int size = regionWidth * regionHeight;
        int top = 0;

        // Both factors are read as unsigned 16-bit values; they serve as divisors below, so zero
        // is rejected.
        int yCbCrSubSampleHor = (getImageInfo().yCbCrSubsampling[0] & 0xFFFF);
        int yCbCrSubSampleVer = (getImageInfo().yCbCrSubsampling[1] & 0xFFFF);
        if (yCbCrSubSampleHor == 0 || yCbCrSubSampleVer == 0)
            throw new TiffImageException("Invalid YCbCr subsampling values.");

        // Column positions count subsampling blocks. Example: factor 2, left 3 and right 9 give
        // minColumn 1 and maxColumn 4.
        int tilesInRow = (int) getImageInfo().width / yCbCrSubSampleHor;
        int minColumn = regionLeft / yCbCrSubSampleHor;
        int maxColumn = MathUtils.max(regionLeft, regionRight - 1) / yCbCrSubSampleHor;

        byte[] bytes = this.allocateBuffer(region.Clone());
        
        // The output position is kept as a long because the copy helpers take long positions and
        // lengths.
        long offsetBytes = 0;
        
        if (this.decodedRow == regionTop) {
            int[] index = {top};
            this.decoder.readRow(size, index);
            top = index[0];
        }

        IInterruptMonitor interruptMonitor = InterruptMonitor.getThreadLocalInstance();
        if (top < size) {
            int minColumn2 = (imageWidth * (regionLeft + top)) / 8;
            int maxColumn2 = (imageWidth * regionRight - 1) / 8;
            int length = maxColumn2 - minColumn2 + 1;
            int stripIndex = 0;
            if (regionTop > 0) {
                stripIndex = this.stripLayout.findStripIndex(regionTop);
            }

            int i = regionTop;
            while (top < size && i < regionBottom) {
                if (i == this.stripLayout.getOffset(stripIndex + 1) && this.bounds.getRight() == regionRight) {
                    stripIndex++;
                }

                if (i < this.recoveryRow) {
                    top = MathUtils.max(top, (MathUtils.min(this.recoveryRow, regionBottom) - regionTop) * regionWidth);
                    i = top / regionWidth + regionTop;
                    continue;
                }

                if (regionLeft == this.bounds.getLeft()) {
                    this.decoder.setPosition(regionLeft, i);
                }

                long offset = this.stripOffsets[stripIndex] & 0xFFFFFFFFL;
                boolean ignoreSub = false;
                // Without whole rows, one pass stops at the next multiple of the vertical factor.
                // Example: factor 2, row 5 and bottom 10 give 1 line; whole rows instead read to
                // the strip end and set ignoreSub.
                int linesInStrip1 = MathUtils.min(MathUtils.max(regionTop, regionBottom - 1) + 1 - i, (i / yCbCrSubSampleVer + 1) * yCbCrSubSampleVer - i);
                if (minColumn2 == 0 && maxColumn2 == this.lastByteIndex) {
                    linesInStrip1 = MathUtils.min(this.stripLayout.getOffset(stripIndex + 1) - i, regionBottom - i);
                    ignoreSub = true;
                }

                int endLine1 = (i + linesInStrip1 - 1) / yCbCrSubSampleVer;
                // The tile spans whole blocks: (4 - 1 + 1) * 2 = 8 pixels wide in the column
                // example, and as tall as the blocks from row i to the last line.
                int tileWidth = (maxColumn - minColumn + 1) * yCbCrSubSampleHor;
                int tileHeight = (endLine1 - i / yCbCrSubSampleVer + 1) * yCbCrSubSampleVer;
                RasterPacker packer = SubsampledLayout.createRasterPacker(this.decodeContext.getDirectory(), tileWidth, tileHeight, getContext());
                int tileCapacity = packer.getBlockSize();
                // The start position skips earlier block rows and the blocks left of minColumn, at
                // tileCapacity bytes each, minus the strip's first row times bytesPerRow.
                offset = offset + ((long) (i / yCbCrSubSampleVer) * tilesInRow + minColumn) * tileCapacity - (long) this.stripLayout.getOffset(stripIndex) * this.bytesPerRow;
                long dataLength = (long) tileWidth * tileHeight * tileCapacity;
                long endPosition = (long) (i + linesInStrip1 - regionTop) * regionWidth;
                long lineDataLength = (long) linesInStrip1 * length;

                StreamChunkReader chunkReader = new StreamChunkReader(this.reader, offset, dataLength);
                while (true) {
                    if (interruptMonitor != null && interruptMonitor.isInterrupted()) {
                        throw new OperationInterruptedException("The operation has been interrupted.");
                    }

                    StateSnapshot image = chunkReader.readNext().copy();
                    if (image.length == 0) {
                        ByteStore decompressed = packer.pack(image.data);
                        long decompressedSize = (ignoreSub ? lineDataLength : length);
                        int linesInStrip = (ignoreSub ? 1 : linesInStrip1);
                        // The repacked data is used whole only for whole rows whose length
                        // matches; otherwise each line is sliced into a span-sized buffer.
                        boolean decompressSub = (ignoreSub && decompressed.getLength() == decompressedSize);
                        ByteStore buffer = (decompressSub ? decompressed : new ByteArrayStore(new byte[(int) decompressedSize]));
                        if (decompressSub) {
                            long bufferLength = decompressed.getSize();
                            int[] index = {top};
                            this.decoder.readPixels(buffer, buffer.getLength(), size, index);
                            top = index[0];

                            // The whole repacked buffer is appended to the output after the reader
                            // consumes it.
                            ByteBuffer2.copyToArray(decompressed, 0L, bytes, offsetBytes, bufferLength);
                            offsetBytes += bufferLength;
                        }
                        else for (int i2 = 0; i2 < linesInStrip; i2++) {
                            // The slice starts at the line's row within its block times tileWidth,
                            // plus the left edge minus the first block's pixel column, scaled by
                            // the unsigned bitsPerSample.
                            int srcOffset = (int) (((i + i2 - (long) i / yCbCrSubSampleVer * yCbCrSubSampleVer) * tileWidth + regionLeft - (long) minColumn * yCbCrSubSampleHor) * (getImageInfo().bitsPerSample & 0xFFFFL));

                            ByteBuffer2.copy(decompressed, srcOffset, buffer, 0L, decompressedSize);
                            int[] index = {top};
                            this.decoder.readPixels(buffer, buffer.getLength(), size, index);
                            top = index[0];

                            // Each line's buffer is appended after conversion, so the output
                            // follows the order in which lines were read.
                            ByteBuffer2.copyToArray(buffer, 0L, bytes, offsetBytes, decompressedSize);
                            offsetBytes += decompressedSize;
                        }

                        if (top < endPosition)
                            continue;

                        break;
                    }

                    // Length 1 ends this run of lines without an error.
                    if (image.length == 1)
                        break;

                    if ((loadOptions == null) || (loadOptions.getDataRecoveryMode() == 0)) {
                        throw new TiffImageException(StringUtils2.concat(new String[]{"Failed to decode the image strip ", IntFormatter.format(stripIndex), ". Details: ", image.name}));
                    }
                    else {
                        // In recovery mode, rows up to the next strip's first row are skipped by
                        // later passes and not written.
                        this.recoveryRow = this.stripLayout.getOffset(stripIndex + 1);
                        break;
                    }
                }

                i = i + linesInStrip1;
            }
        }

        return bytes;
    }
}
