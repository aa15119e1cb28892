/*
 * Decodes TIFF strips for a rectangle and returns their bytes in the loader's raw pixel data
 * format instead of converting them to ARGB. loadRawData allocates the output, then loops: it
 * seeks the strip holding the next needed row, decodes it into a reusable strip buffer, lets a raw
 * pixel reader advance the pixel offset, and copies the decoded bytes straight into the output.
 * The pixel reader, the strip byte count and the raw buffer persist between calls, so a later
 * rectangle can continue the current strip. The loop checks the thread's interrupt monitor on each
 * pass.
 */
package com.aspose.imaging.internal.tiffdecode;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.binaryio.ByteBuffer2;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.fv.IPixelReader;
import com.aspose.imaging.internal.fw.TiffStripDecoder;
import com.aspose.imaging.internal.helpers.StripDecodeStatus;
import com.aspose.imaging.internal.tiffpartial.TiffPartialLoader;
import com.aspose.imaging.internal.tiffsubsampling.RasterPacker;
import com.aspose.imaging.internal.tiffsubsampling.SubsampledLayout;
import com.aspose.imaging.multithreading.IInterruptMonitor;
import com.aspose.imaging.multithreading.InterruptMonitor;

public class TiffStripRawLoader extends com.aspose.imaging.internal.loaders.RawDataLoaderBase {
    private final Rectangle bounds = new Rectangle();
    private final int bytesPerRow;
    private final int rowsPerStrip;
    private final TiffStripDecoder stripReader;
    private final TiffPartialLoader directory;
    /**
     * First image row the loader will decode; only data recovery raises it.
     */
    private int currentRow;
    private byte[] rawBuffer;
    private boolean needsReset;
    /**
     * Byte count of the current strip; once the reader's getRowIndex() reaches it, the next strip
     * is sought.
     */
    private int stripOffset;
    private RasterPacker offsetReader;
    private IPixelReader decompressor;

    public TiffStripRawLoader(TiffPartialLoader dataSource, TiffStreamReader reader, RawDataSettings options,
                              IPartialRawDataLoader pixelLoader,
                              Rectangle rect) {
        super(reader, options, pixelLoader, dataSource);

        this.directory = dataSource;
        rect.CloneTo(this.bounds);
        this.rowsPerStrip = dataSource.getRowsPerStrip();
        int bitness = this.getTiffInfo().bitsPerPixel;
        this.bytesPerRow = (this.directory.getWidth() * bitness + 7) / 8;
        this.stripReader = new TiffStripDecoder(reader, dataSource.getOptions(), dataSource.getHeight(), this.rowsPerStrip);
    }

    @Override
    protected byte[] loadRawData(Rectangle rectangle) {
        // YCbCr data needs upsampling unless it is JPEG compressed
        boolean upsample = getTiffInfo().photometric == 6 &&
                this.directory.getCompression() != 7 &&
                this.directory.getCompression() != 6;

        byte[] pixelData = createOutputBuffer(rectangle);
        int dstOffset = 0;

        int capacity = rectangle.getWidth() * rectangle.getHeight();
        int offset = 0;
        int[] tmp = new int[1];

        // A reader left from the previous call first advances the offset over rows it already
        // holds; those rows are not copied into pixelData.
        if (this.decompressor != null) {
            tmp[0] = offset;
            this.decompressor.readRow(capacity, tmp);
            offset = tmp[0];
        }

        // Sized for one strip: the packer's data size when upsampling, otherwise bytesPerRow *
        // rowsPerStrip.
        if (this.rawBuffer == null) {
            long stripBufferSize;
            if (upsample) {
                this.offsetReader = SubsampledLayout.createRasterPacker(
                        this.directory.getOptions(),
                        this.directory.getWidth(),
                        this.rowsPerStrip,
                        this.getContext());
                stripBufferSize = this.offsetReader.getDataSize();
            } else {
                stripBufferSize = (long) this.bytesPerRow * this.rowsPerStrip;
            }
            long bufferId = this.getContext().createBuffer(byte.class, stripBufferSize, this);
            this.rawBuffer = (byte[]) AllocatorFactory.getSharedAllocator(0).allocate(byte.class, bufferId);
        }

        // Byte position of the rectangle's top-left pixel inside its strip; for example, top 20,
        // 16 rows per strip, 150-byte rows, left 10 and 24 bits per pixel give 4 * 150 + 30 = 630.
        int srcOffset = (rectangle.getTop() % this.rowsPerStrip) * this.bytesPerRow +
                rectangle.getLeft() * this.settings.getPixelDataFormat().getBitsPerPixel() / 8;
        IInterruptMonitor monitor = InterruptMonitor.getThreadLocalInstance();
        // Loops until the reader has advanced the offset over every pixel of the rectangle; an
        // interrupt request aborts with OperationInterruptedException.
        while (offset < capacity) {
            if (monitor.isInterrupted())
                throw new OperationInterruptedException("The operation has been interrupted.");

            if (this.decompressor != null) {
                tmp[0] = offset;
                this.decompressor.readRow(capacity, tmp);
                offset = tmp[0];
            }

            int area = offset / rectangle.getWidth() + rectangle.getTop();
            // Nothing is written for rows before currentRow; the flag makes the next decode
            // re-seek the strip.
            if (area < this.currentRow) {
                // Reset state on next invocation
                this.needsReset = true;
                continue;
            }

            if (offset < capacity) {
                // A strip is sought when there is no reader yet, when the current strip's bytes
                // are used up, or after the reset flag was set.
                if (this.decompressor == null || this.decompressor.getRowIndex() == this.stripOffset || this.needsReset) {
                    int rowsBefore = this.stripReader.seekStrip(area);
                    this.directory.prepareDecoder(this.stripReader);

                    // The last strip can be smaller than the others
                    int rowsWanted = MathUtils.min(this.directory.getHeight() - rowsBefore, this.rowsPerStrip);
                    // For example, with height 100, 16 rows per strip and 96 rows before, 4 *
                    // bytesPerRow bytes are expected.
                    this.stripOffset = rowsWanted * this.bytesPerRow;

                    this.decompressor = this.directory.createRawPixelReader(this.loader, this.getTiffInfo(), this.bounds);
                    this.decompressor.skip(rowsBefore);
                    if (upsample)
                        this.offsetReader = SubsampledLayout.createRasterPacker(
                                this.directory.getOptions(), this.directory.getWidth(), rowsWanted, this.getContext());

                    this.needsReset = false;
                }

                // Upsampled strips are decoded whole; otherwise only the unread bytes of the strip
                // are requested, capped by the buffer length.
                int rawBufferSize = upsample ?
                        (int) this.offsetReader.getDataSize() :
                        MathUtils.min(this.stripOffset - this.decompressor.getRowIndex(), this.rawBuffer.length);

                // Decode strip
                StripDecodeStatus decodeStatus = this.directory.decodeBytes(this.rawBuffer, rawBufferSize);
                if (upsample) {
                    // Upsampled bytes are copied only when the strip decoded fully; plain bytes
                    // are copied whenever any were decoded.
                    if (decodeStatus.isValid()) {
                        ByteStore upsampled = this.offsetReader.pack(this.rawBuffer);
                        tmp[0] = offset;
                        this.decompressor.readPixels(upsampled, upsampled.getLength(), capacity, tmp);
                        offset = tmp[0];

                        // The copy runs from the in-strip source offset to the end of the packed
                        // data, capped by the space left in the output.
                        long length = Math.min(upsampled.getSize() - srcOffset, (long) pixelData.length - dstOffset);
                        ByteBuffer2.copy(upsampled, srcOffset, pixelData, dstOffset, length);
                        dstOffset += length;
                        // Only the first chunk starts inside its strip, so later chunks are copied
                        // from their start.
                        srcOffset = 0;
                    }
                } else {
                    int decodedCount = decodeStatus.getDecodedCount();
                    if (decodedCount > 0) {
                        tmp[0] = offset;
                        this.decompressor.readPixelsBytes(this.rawBuffer, decodedCount, capacity, tmp);
                        offset = tmp[0];

                        // Decoded chunks are copied from the source offset on, capped by the space
                        // left in the output. Columns outside the rectangle are not cut out here.
                        int cachedLen = decodedCount - srcOffset > pixelData.length - dstOffset ? pixelData.length - dstOffset : decodedCount - srcOffset;
                        System.arraycopy(this.rawBuffer, srcOffset, pixelData, dstOffset, cachedLen);
                        dstOffset += cachedLen;
                        srcOffset = 0;
                    }
                }

                // In data recovery mode, currentRow moves to the row that findStripForOffset
                // returns; otherwise the strip index and decoder message are reported.
                if (!decodeStatus.isValid()) {
                    if (this.loadOptions != null && this.loadOptions.getDataRecoveryMode() != 0)
                        this.currentRow = this.stripReader.findStripForOffset(area);
                    else
                        throw new TiffImageException(StringUtils2.concat(new String[]{"The strip ", IntFormatter.toString(this.stripReader.getStripIndex()), " has corrupt data and cannot be decoded. Error: ", decodeStatus.getErrorMessage()}));
                }
            }
        }

        // Bytes past dstOffset keep whatever createOutputBuffer put there.
        return pixelData;
    }

    @Override
    protected void releaseManagedResources() {
        // Removes this loader's registration from the context, under which the strip buffer was
        // created.
        this.getContext().unregister(this);
        super.releaseManagedResources();
    }
}
