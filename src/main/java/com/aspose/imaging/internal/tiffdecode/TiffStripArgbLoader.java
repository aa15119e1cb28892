/*
 * Decodes TIFF strips into 32-bit or 64-bit ARGB pixels for a requested rectangle and hands them
 * to a partial pixel loader. The constructor works out the row size and strip geometry, and builds
 * the strip seeker, the lookup tables and an optional color transform. Each loadPartial call
 * repeatedly seeks the strip holding the next needed row, decodes its bytes into a reusable raw
 * buffer, and lets a pixel reader turn those bytes into pixels. Rows the loader cannot decode are
 * filled with the background color. The pixel reader, the strip byte count and the raw buffer are
 * kept between calls, so a later rectangle can continue inside the strip already being read.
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
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.callbacks.LongTransform;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.fv.IPixelReaderExt;
import com.aspose.imaging.internal.fv.IRowBuffer;
import com.aspose.imaging.internal.fw.TiffStripDecoder;
import com.aspose.imaging.internal.helpers.ArgbUtils;
import com.aspose.imaging.internal.helpers.StripDecodeStatus;
import com.aspose.imaging.internal.tiffpartial.TiffPartialLoader;
import com.aspose.imaging.internal.tiffrawloader.TiffLookupTables;
import com.aspose.imaging.internal.tiffsubsampling.RasterPacker;
import com.aspose.imaging.internal.tiffsubsampling.SubsampledLayout;

public class TiffStripArgbLoader extends com.aspose.imaging.internal.loaders.RasterLoaderBase {
    private final Rectangle bounds = new Rectangle();
    private final boolean use64BitPixels;
    private final int bytesPerRow;
    private final int rowsPerStrip;
    private final TiffStripDecoder stripReader;
    private final TiffPartialLoader directory;
    private final IRowBuffer colorTransform;
    private final int[][] lookupTables;
    private final LoadOptions loadOptions;
    private final IPartialArgb32PixelLoader pixelLoader;
    /**
     * Byte count of the strip being read (rows in the strip times bytesPerRow); once the pixel
     * reader's getRowIndex() reaches it, the next strip is sought.
     */
    private int stripOffset;
    /**
     * First image row the loader will decode; only data recovery raises it, and rows above it are
     * filled with the background color.
     */
    private int currentRow;
    /**
     * Strip-sized decode buffer, allocated on first use and reused for every strip.
     */
    private byte[] rawBuffer;
    /**
     * Set when background rows were written, so that the next decode re-seeks its strip instead of
     * continuing the current one.
     */
    private boolean needsReset;
    /**
     * Pixel reader for the current strip; it stays null until the first strip is sought.
     */
    private IPixelReaderExt decompressor;
    private RasterPacker offsetReader;

    public TiffStripArgbLoader(TiffPartialLoader dataSource, TiffStreamReader reader,
                               IPartialArgb32PixelLoader pixelLoader,
                               Rectangle rect, BufferFactory bufferFactory) {
        super(dataSource.getOptions(), bufferFactory);
        rect.CloneTo(this.bounds);
        this.pixelLoader = pixelLoader;
        this.directory = dataSource;
        this.rowsPerStrip = dataSource.getRowsPerStrip();
        int bitness = this.getTiffInfo().bitsPerPixel;
        // Rows are rounded up to whole bytes; for example, width 100 at 12 bits per pixel gives
        // (1200 + 7) / 8 = 150 bytes.
        this.bytesPerRow = (this.directory.getWidth() * bitness + 7) / 8;
        this.stripReader = new TiffStripDecoder(reader, dataSource.getOptions(), dataSource.getHeight(), this.rowsPerStrip);
        this.lookupTables = TiffLookupTables.create(this.getTiffInfo());
        this.loadOptions = dataSource.getLoadOptions();
        this.use64BitPixels = com.aspose.imaging.internal.loaders.RasterLoaderBase.shouldUse64Bit(this.pixelLoader, this.directory);
        // The color transform exists only when there are no load options or ICC conversion is
        // enabled; loadPartial checks the same condition again before applying it.
        if (this.loadOptions == null || this.loadOptions.getUseIccProfileConversion())
            this.colorTransform = createColorTransform(this.getTiffInfo(), rect, this.loadOptions);
        else
            this.colorTransform = null;
    }

    @Override
    public void loadPartial(Rectangle rect) {
        boolean use64Bit = this.use64BitPixels;
        // YCbCr data needs upsampling unless it is JPEG compressed
        boolean upsample = this.getTiffInfo().photometric == 6 &&
                this.directory.getCompression() != 7 &&
                this.directory.getCompression() != 6;
        // The upsampling path has no 64-bit pixel handling, so this combination is rejected before
        // any buffer is allocated.
        if (use64Bit && upsample)
            throw new NotSupportedException("Upsampling 16-bit TIFF image data is not supported at the moment.");

        // Number of pixels in the rectangle; for example, 200 x 50 gives 10000 pixels, reserving
        // 40000 bytes at 4 per pixel or 80000 at 8.
        int capacity = rect.getWidth() * rect.getHeight();
        long totalCapacity;
        if (use64Bit) {
            totalCapacity = capacity * 8L;
        } else {
            totalCapacity = capacity * 4L;

            // Consider transformation extra resources
            LongTransform transform = ValueConverter.tryCast(this.pixelLoader, LongTransform.class);
            // If the pixel loader also implements LongTransform, the extra bytes it reports for
            // the base size are added to the reservation.
            if (transform != null)
                totalCapacity += transform.transform(totalCapacity);
        }
        this.directory.prepareBuffer(totalCapacity);

        // Single-slot array through which the pixel reader takes the write offset and returns the
        // advanced one.
        int[] tmp = new int[1];

        Object pixelBuffer;
        if (use64Bit) {
            pixelBuffer = new long[capacity];
        } else {
            pixelBuffer = new int[capacity];
        }

        int offset = 0;
        // A reader left from the previous call first writes the pixels it still holds, which may
        // fill the whole rectangle without decoding anything.
        if (this.decompressor != null) {
            tmp[0] = offset;
            this.decompressor.readRowObject(pixelBuffer, capacity, tmp);
            offset = tmp[0];
        }

        if (offset < capacity) {
            if (this.rawBuffer == null) {
                long stripBufferSize;
                // The buffer must hold one full strip; without upsampling that is bytesPerRow *
                // rowsPerStrip, for example 150 * 16 = 2400 bytes.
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
                // The buffer is registered in the context with this loader as owner, which is why
                // releaseManagedResources unregisters it.
                long bufferId = this.getContext().createBuffer(byte.class, stripBufferSize, this);
                this.rawBuffer = (byte[]) AllocatorFactory.getSharedAllocator(0).allocate(byte.class, bufferId);
            }

            // Without load options, undecodable rows are painted black; the 64-bit form is
            // precomputed for the long buffer.
            int backColor = this.loadOptions != null ? this.loadOptions.getDataBackgroundColor().toArgb() : Color.getBlack().toArgb();
            long backColor64 = ArgbUtils.toArgb64(backColor);

            while (offset < capacity) {
                if (this.decompressor != null) {
                    tmp[0] = offset;
                    this.decompressor.readRowObject(pixelBuffer, capacity, tmp);
                    offset = tmp[0];
                }

                // Image row of the next pixel to write; for example, width 200, top 30 and offset
                // 450 give row 30 + 2 = 32.
                int area = offset / rect.getWidth() + rect.getTop();
                if (area < this.currentRow) {
                    // The fill reaches the row where decoding resumes, limited by the buffer end;
                    // with currentRow 40, top 30, width 200 and offset 450 that is min(2000 - 450,
                    // capacity - 450).
                    int length = MathUtils.min((this.currentRow - rect.getTop()) * rect.getWidth() - offset, capacity - offset);
                    if (use64Bit) {
                        long[] longBuffer = ValueConverter.checkedCast(pixelBuffer, long[].class);
                        for (int n = 0; n < length; n++) {
                            longBuffer[offset++] = backColor64;
                        }
                    } else {
                        int[] intBuffer = ValueConverter.checkedCast(pixelBuffer, int[].class);
                        for (int n = 0; n < length; n++) {
                            intBuffer[offset++] = backColor;
                        }
                    }

                    // Reset state on next invocation
                    this.needsReset = true;
                    continue;
                }

                if (offset < capacity) {
                    // A strip is sought when there is no reader yet, when the reader has consumed
                    // the current strip's bytes, or after a background fill.
                    if (this.decompressor == null || this.decompressor.getRowIndex() == this.stripOffset || this.needsReset) {
                        // seekStrip returns the number of image rows before the strip it positions
                        // on, and the new reader skips that many rows.
                        int rowsBefore = this.stripReader.seekStrip(area);
                        this.directory.prepareDecoder(this.stripReader);

                        // The last strip can be smaller than the others
                        int rowsWanted = MathUtils.min(this.directory.getHeight() - rowsBefore, this.rowsPerStrip);
                        // For example, with height 100, 16 rows per strip and 96 rows before,
                        // min(4, 16) = 4 rows are expected.
                        this.stripOffset = rowsWanted * this.bytesPerRow;

                        this.decompressor = this.directory.createPixelReader(this.getTiffInfo(), this.lookupTables, this.bounds, use64Bit);
                        this.decompressor.skip(rowsBefore);
                        if (upsample)
                            this.offsetReader = SubsampledLayout.createRasterPacker(
                                    this.directory.getOptions(), this.directory.getWidth(), rowsWanted, this.getContext());

                        this.needsReset = false;
                    }

                    // Upsampled strips are decoded whole at the packer's size; otherwise only the
                    // strip bytes the reader has not yet consumed are requested, capped by the
                    // buffer length.
                    int rawBufferSize = upsample ?
                            (int) this.offsetReader.getDataSize() :
                            MathUtils.min(this.stripOffset - this.decompressor.getRowIndex(), this.rawBuffer.length);

                    // Decode strip
                    StripDecodeStatus decodeStatus = this.directory.decodeBytes(this.rawBuffer, rawBufferSize);
                    if (upsample) {
                        // Upsampled data is used only when the strip decoded fully, while plain
                        // data uses whatever byte count was decoded, even from a failed strip.
                        if (decodeStatus.isValid()) {
                            ByteStore upsampled = this.offsetReader.pack(this.rawBuffer);
                            tmp[0] = offset;
                            this.decompressor.readPixels(upsampled, upsampled.getLength(), pixelBuffer, capacity, tmp);
                            offset = tmp[0];
                        }
                    } else {
                        int decodedCount = decodeStatus.getDecodedCount();
                        if (decodedCount > 0) {
                            tmp[0] = offset;
                            this.decompressor.readPixelsBytes(this.rawBuffer, decodedCount, pixelBuffer, capacity, tmp);
                            offset = tmp[0];
                        }
                    }

                    // In data recovery mode, currentRow moves to the row that findStripForOffset
                    // returns for this row, so the loop fills background up to it instead of
                    // failing; otherwise the strip index and decoder message are reported.
                    if (!decodeStatus.isValid()) {
                        if (this.loadOptions != null && this.loadOptions.getDataRecoveryMode() != 0)
                            this.currentRow = this.stripReader.findStripForOffset(area);
                        else
                            throw new TiffImageException(StringUtils2.concat(new String[]{"The strip ", IntFormatter.toString(this.stripReader.getStripIndex()), " has corrupt data and cannot be decoded. Error: ", decodeStatus.getErrorMessage()}));
                    }
                }
            }
        }

        if (use64Bit) {
            long[] longBuffer = ValueConverter.checkedCast(pixelBuffer, long[].class);
            // Post processing runs over the whole buffer, including background-filled pixels.
            if (this.directory.needsPostProcessing())
                this.directory.postProcess64(longBuffer, 0, longBuffer.length);

            IPartialArgb64PixelLoader loader =
                    (IPartialArgb64PixelLoader) this.pixelLoader;
            loader.process64(
                    rect,
                    longBuffer,
                    rect.getLocation(),
                    new Point(rect.getRight(), rect.getBottom()));
        } else {
            int[] intBuffer = ValueConverter.checkedCast(pixelBuffer, int[].class);
            // The ICC transform applies only to 32-bit pixels and runs before post processing; the
            // context is flushed after it.
            if (this.loadOptions == null || this.loadOptions.getUseIccProfileConversion()) {
                if (this.colorTransform != null && this.colorTransform.hasData()) {
                    this.colorTransform.fillRow(intBuffer, rect.Clone());
                    this.getContext().flush();
                }
            }

            if (this.directory.needsPostProcessing())
                this.directory.postProcess(intBuffer, 0, intBuffer.length);

            // The rectangle's top-left and bottom-right corners are passed as the start and end
            // points.
            this.pixelLoader.process(
                    rect,
                    intBuffer,
                    rect.getLocation(),
                    new Point(rect.getRight(), rect.getBottom()));
        }
    }

    @Override
    public long getBytesPerPixel() {
        // Matches the 8 or 4 bytes per pixel used when loadPartial reserves memory.
        return this.use64BitPixels ? 8 : 4;
    }

    @Override
    protected void releaseManagedResources() {
        // The color transform is disposed first, then the strip buffer's registration is removed
        // before the base class releases its own resources.
        if (this.colorTransform != null)
            this.colorTransform.dispose();

        this.getContext().unregister(this);
        super.releaseManagedResources();
    }
}
