/*
 * Decodes planar PSD channel data for a requested rectangle into either ARGB pixels or interleaved
 * raw channel bytes. Subclasses supply decodeRow, which fills the shared row buffer from the
 * stream. saveRegion walks that buffer one channel at a time and has the ScanlineWriter place each
 * channel's samples into an int pixel array. For CMYK data, or data with a user-supplied secondary
 * profile, it then color-manages the result through ICC profiles and hands it to the loader stored
 * by loadPartialArgb32Pixels. release must run before saveRegion because it allocates the row
 * buffer and sets its limit. The buffer offset and a one-row cache persist between calls, so a
 * single-channel region can reuse bytes the previous region already read.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.Point;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.loadoptions.PsdLoadOptionsBase;
import com.aspose.imaging.internal.helpers.ArgbFallbackLoader;
import com.aspose.imaging.internal.helpers.BackgroundBlendLoader;
import com.aspose.imaging.internal.helpers.IccProfiles;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.helpers.StreamUtils;
import com.aspose.imaging.internal.pixelconvert.CachedConverter;
import com.aspose.imaging.internal.pixelconvert.ConverterRegistry;
import com.aspose.imaging.internal.pixelconvert.PixelRowConverter;
import com.aspose.imaging.internal.psd.CmykRgbConverter;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.multithreading.IInterruptMonitor;
import com.aspose.imaging.multithreading.InterruptMonitor;
import com.aspose.imaging.sources.StreamSource;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.Stream;

/**
 * Reads PSD pixel data via <see cref="IPartialArgb32PixelLoader"/>.
 */
public abstract class PsdPartialRasterLoader extends PsdRasterSource implements StreamBackedPixelLoader {
    /**
     * Writes one channel's samples from the row buffer into the ARGB array; saveRegion also
     * requires it to be a PixelPacker when the data must be color-managed.
     */
    private final ScanlineWriter colorConverter;
    /**
     * True for 1-bit images whose width is not a multiple of 8, so each row ends in pad bits that
     * fill out its last byte; runs then stop at the row end and that byte's remainder is skipped.
     */
    private final boolean unalignedBits;
    /**
     * Number of channel planes decoded: the header count capped at 4 for color modes 3 and 4 (a
     * 5-channel mode-4 header gives 4), otherwise 1.
     */
    private final int channelCount;
    /**
     * Returned by getRawDataSettings; loadRawData sets its line size.
     */
    private final RawDataSettings rawDataSettings = new RawDataSettings();
    /**
     * Destination set by loadPartialArgb32Pixels and read by saveRegion when it hands over the
     * finished pixels.
     */
    private IPartialArgb32PixelLoader partialLoader;
    /**
     * Shared buffer holding one decoded span of a channel plane; it is allocated in release.
     */
    private byte[] rowBuffer;
    /**
     * Count of usable bytes in rowBuffer; for depths above 8 it is rounded down to whole samples.
     */
    private int rowBufferLimit;
    /**
     * Next unread byte in rowBuffer; a value equal to the limit means the buffer must be refilled.
     * It is kept across calls so cached bytes can be reused.
     */
    private int rowBufferOffset;
    /**
     * One-row span whose bytes are still in rowBuffer after a single-channel saveRegion; it is
     * empty when nothing can be reused.
     */
    private Rectangle cachedRectangle = Rectangle.getEmpty();
    /**
     * Byte limit that belongs to cachedRectangle and replaces the local limit when the cache is
     * reused.
     */
    private int cachedRowOffset;
    /**
     * Profile sources: getSelectedSource uses the primary one for color mode 4 and the secondary
     * one for mode 3.
     */
    private StreamSource imageSource;
    private StreamSource alphaSource;
    /**
     * User data from the load options, passed to the pixel converters.
     */
    private Object loadOptionsData;
    /**
     * The load options when they are PSD-specific, otherwise null; only consulted for the
     * background-ignored flag.
     */
    private final PsdLoadOptionsBase loadOptions;

    public PsdPartialRasterLoader(StreamContainer streamContainer, long offset, PsdHeader psdHeader, ScanlineWriter colorConverter, StreamSource imageSource, StreamSource alphaSource,LoadOptions loadOptions) {
        super(streamContainer, offset, psdHeader);
        this.colorConverter = colorConverter;
        this.unalignedBits = psdHeader.getDepth() == 1 && psdHeader.getWidth() % 8 != 0;
        this.imageSource = imageSource;
        this.alphaSource = alphaSource;
        switch (this.getPsdHeader().getColorMode()) {
            case 3:
            case 4:
                this.channelCount = MathUtils.min(this.getPsdHeader().getChannelCount(), 4);
                break;
            default:
                this.channelCount = 1;
                break;
        }

        // Only the user data is taken from general options.
        if (loadOptions != null)
            this.setLoadOptions(loadOptions);
        this.loadOptions = ValueConverter.tryCast(loadOptions, PsdLoadOptionsBase.class);
        if (this.loadOptions == null && loadOptions != null && !ValueConverter.isInstance(loadOptions, LoadOptions.class))
            throw new PsdImageException("Must be specified only PsdLoadOptions for loading psd image");
    }


    @Override
    public boolean isRawDataAvailable() {
        PsdHeader psdHeader = this.getPsdHeader();
        // Raw data is offered only for color mode 4, the CMYK data that loadRawData either
        // converts or inverts.
        return psdHeader != null && psdHeader.getColorMode() == 4;
    }

    @Override
    public RawDataSettings getRawDataSettings() {
        return this.rawDataSettings;
    }

    @Override
    public StreamSource getPrimarySource() {
        return imageSource;
    }

    @Override
    public void setPrimarySource(StreamSource value) {
        this.imageSource = value;
    }

    @Override
    public StreamSource getSecondarySource() {
        return alphaSource;
    }

    @Override
    public void setSecondarySource(StreamSource value) {
        this.alphaSource = value;
    }

    public boolean hasExternalSource() {
        short colorMode = this.getPsdHeader().getColorMode();
        // True when a user-supplied profile exists for the current mode: the primary source for
        // mode 4, or the secondary source for mode 3.
        return colorMode == 4 && this.imageSource != null || colorMode == 3 && this.alphaSource != null;
    }

    public StreamSource getSelectedSource() {
        StreamSource streamSource = null;
        switch (this.getPsdHeader().getColorMode())
        {
            case 3:
                // Mode 3 falls back to the bundled sRGB profile and mode 4 to the RSWOP profile;
                // any other mode returns null.
                streamSource = this.alphaSource != null ? this.alphaSource : IccProfiles.getSrgbProfile();
                break;
            case 4:
                streamSource = this.imageSource != null ? this.imageSource : IccProfiles.getRswopProfile();
                break;
        }
        return streamSource;
    }

    public StreamSource getDefaultSource() {
        return IccProfiles.getSrgbProfile();
    }

    /**
     * Reads each channel plane for the rectangle, interleaves the planes into pixel order and
     * passes the bytes to optimisedLoader. Unless the requested format is CMYK or CMYKA, the data
     * is converted into the requested format, going through RGB24 with the ICC profiles when a
     * primary source is set. A CMYK request on CMYK data only inverts every byte.
     */
    @Override
    public void loadRawData(Rectangle rectangle, RawDataSettings settings, IPartialRawDataLoader optimisedLoader) {
        PixelDataFormat destDataFormat = settings.getPixelDataFormat();
        PsdHeader psdHeader = this.getPsdHeader();
        // Without a requested format, the header's own format becomes the target.
        if (destDataFormat == null) {
            destDataFormat = psdHeader.createPixelDataFormat();
        }
        int width = psdHeader.getWidth();
        int height = psdHeader.getHeight();
        this.rawDataSettings.setLineSize(width * destDataFormat.getChannelsCount());
        // The caller's settings object is given the source format, not the requested one.
        settings.setPixelDataFormat(psdHeader.createPixelDataFormat());
        StreamContainer stream = this.getStreamContainer();
        // The shared stream stays locked for the whole read, so no other reader can move its
        // position between the seek and the decode.
        synchronized ((Object) stream.getSyncRoot()) {
            stream.seek(this.getPosition(), 0);
            byte[][] channels = new byte[this.channelCount][];
            Point topLeft = rectangle.getLocation();
            Point bottomRight = new Point(rectangle.getRight(), rectangle.getBottom());
            for (int channelNum = 0; channelNum < this.channelCount; ++channelNum) {
                // Each plane holds width × height × depth / 8 bytes; a 4×2 rectangle at depth 8
                // needs 8 bytes.
                channels[channelNum] = new byte[rectangle.getWidth() * rectangle.getHeight() * psdHeader.getDepth() / 8];
                // Single-element arrays carry decodeRow's updated offset and byte count back to
                // this method.
                int[] bufferOffset = new int[]{this.rowBufferOffset};
                int[] rowDecodeCount = new int[]{0};
                this.decodeRow(topLeft, bottomRight, channelNum, channels[channelNum], this.rowBufferLimit, bufferOffset, rowDecodeCount);
                this.rowBufferOffset = bufferOffset[0];
            }
            byte[] srcData = new byte[this.channelCount * channels[0].length];
            boolean isCmyk = psdHeader.getColorMode() == 4;
            int targetIndex = 0;
            // Converts planar data to interleaved data: with 4 channels, byte i of plane j lands
            // at index i*4+j, so each pixel reads C, M, Y, K in order.
            for (int i = 0; i < channels[0].length; ++i) {
                for (int j = 0; j < this.channelCount; ++j) {
                    srcData[targetIndex++] = channels[j][i];
                }
            }
            PixelDataFormat sourceFormat = psdHeader.createPixelDataFormat();
            if (PixelDataFormat.op_Inequality(destDataFormat, PixelDataFormat.getCmyk()) && PixelDataFormat.op_Inequality(destDataFormat, PixelDataFormat.getCmyka())) {
                StreamSource imageSource = this.getPrimarySource();
                if (imageSource != null) {
                    // The CMYK data is first converted to 24-bit RGB with the primary and
                    // secondary profiles, and the generic converter below then maps it to the
                    // requested format.
                    byte[] converted = new byte[width * height * 3];
                    StreamSource alphaSource = this.getSecondarySource();
                    CmykRgbConverter.convert(rectangle, srcData, converted, imageSource, alphaSource, PixelDataFormat.getCmyk(), PixelDataFormat.getRgb24Bpp(), this.loadOptionsData, psdHeader);
                    srcData = converted;
                    sourceFormat = PixelDataFormat.getRgb24Bpp();
                }
                // The generic converter maps from the current source format (the header format, or
                // RGB24 after the profile step) to the requested layout, whose line size is
                // channels × image width.
                PixelRowConverter conv = ConverterRegistry.convert(width, height, sourceFormat.getChannelsCount() * width, null, sourceFormat, rectangle, null, destDataFormat, destDataFormat.getChannelsCount() * width, 0, null, null, 0, null);
                byte[] converted = new byte[destDataFormat.getChannelsCount() * width * height];
                conv.convert(rectangle, srcData, 0, converted, 0);
                srcData = converted;
            } else if (isCmyk) {
                // Every byte is inverted (v becomes 255 − v), so 0x00 becomes 0xFF.
                for (int i = 0; i < srcData.length; ++i) {
                    srcData[i] = (byte) ~(srcData[i] & 0xFF);
                }
            }
            optimisedLoader.process(rectangle, srcData, topLeft, bottomRight);
        }
    }

    /**
     * Allocates the row buffer from the shared allocator, asking for one whole channel plane
     * (bytes per row × height). For depths above 8 the usable limit is rounded down to whole
     * samples, so no sample is split across refills: at depth 16 a 1001-byte buffer gives a limit
     * of 1000. A limit of zero means not one sample fits, so it throws.
     */
    @Override
    public final void release() {
        int height = this.getPsdHeader().getHeight();
        int bufferSize = this.getBytesPerPixel() * height;
        this.rowBuffer = (byte[]) AllocatorFactory.getSharedAllocator(0).allocate(byte.class, bufferSize);
        this.rowBufferLimit = this.rowBuffer.length;
        if (this.getPsdHeader().getDepth() > 8) {
            int wordSize = this.getPsdHeader().getDepth() / 8;
            this.rowBufferLimit = this.rowBuffer.length / wordSize * wordSize;
            if (this.rowBufferLimit == 0) {
                throw new FrameworkException("Too small bytes allocated. Cannot continue execution.");
            }
        }
        this.initRowBuffer();
    }

    /**
     * Stores the destination loader, then lets RectangleProcessor handle the rectangle with this
     * object as callback. Both steps run under the sync root, so another call to this method
     * cannot replace the stored loader mid-way.
     */
    @Override
    public void loadPartialArgb32Pixels(Rectangle rectangle, IPartialArgb32PixelLoader optimisedLoader) {
        synchronized ((Object) this.getSyncRoot()) {
            this.partialLoader = optimisedLoader;
            RectangleProcessor.process(rectangle, this);

        }
    }

    /**
     * Hook run at the end of release, after the row buffer exists.
     */
    protected void initRowBuffer() {
    }

    /**
     * Fills buffer with channel data from start up to end, reading at most bufferLimit bytes. It
     * returns the next read offset in bufferOffset[0] and the number of valid bytes in
     * bytesRead[0].
     */
    protected abstract void decodeRow(Point start, Point end, int channel, byte[] buffer, int bufferLimit, int[] bufferOffset, int[] bytesRead);

    /**
     * Decodes the channel data covering the given rectangle and passes the resulting ARGB pixels to the current partial loader.
     *
     * @param rectangle Rectangle of image to get the pixels from.
     */
    @Override
    public void saveRegion(Rectangle rectangle) {
        int pixelCount = rectangle.getWidth() * rectangle.getHeight();
        int[] pixels = new int[pixelCount];
        PsdHeader psdHeader = this.getPsdHeader();
        short colorMode = psdHeader.getColorMode();
        // Color mode 3 with fewer than four channels has no alpha plane, so every pixel starts as
        // 0xFF000000 (opaque black) and the converter fills in only the color bits.
        if (colorMode == 3 && this.channelCount < 4) {
            for (int i = 0; i < pixelCount; i++) {
                pixels[i] = ~0xFFFFFF;
            }
        }
        int width = psdHeader.getWidth();
        // Clips the right edge to the image width.
        int right = MathUtils.min(rectangle.getRight(), width);
        int left = rectangle.getLeft();
        // A full-width rectangle lets runs continue across row boundaries without being cut at the
        // right edge.
        boolean fullWidth = left == 0 && right == width;
        int srcY;
        int srcX;
        int pixelDepth = psdHeader.getDepth();
        IInterruptMonitor interruptMonitor = InterruptMonitor.getThreadLocalInstance();
        StreamContainer stream = this.getStreamContainer();
        synchronized ((Object) stream.getSyncRoot()) {
            // Decoding starts from the stream position that PsdRasterSource recorded.
            stream.seek(this.getPosition(), 0);

            int bottom = rectangle.getBottom();
            for (int channelNum = 0; channelNum < this.channelCount; channelNum++) {
                if (interruptMonitor.isInterrupted()) {
                    throw new OperationInterruptedException("The operation has been interrupted.");
                }

                int leftPos = rectangle.getX();
                int topPos = rectangle.getY();
                Point bottomRight = new Point(right, bottom);
                int pixelIndex = 0;
                int rowBufferLimit = this.rowBufferLimit;
                // The buffered bytes are reused only if the region starts inside the span cached
                // by the previous call; otherwise setting the offset to the limit forces a refill.
                if (cachedRectangle.isEmpty() || !cachedRectangle.contains(leftPos, topPos)) {
                    rowBufferOffset = this.rowBufferLimit;
                } else {
                    rowBufferLimit = cachedRowOffset;
                }
                // The cache is cleared here and recorded again only after a single-channel pass.
                Rectangle.getEmpty().CloneTo(cachedRectangle);
                while (pixelIndex < pixelCount) {
                    if (interruptMonitor.isInterrupted()) {
                        throw new OperationInterruptedException("The operation has been interrupted.");
                    }

                    if (rowBufferOffset >= rowBufferLimit) {
                        // decode data into a row buffer
                        int[] rowDecoded = new int[]{rowBufferOffset};
                        int[] rowBufferLimitHolder = new int[]{rowBufferLimit};
                        // The buffer's full limit is passed as the read cap, and the returned
                        // offset and valid-byte count replace the local values.
                        decodeRow(new Point(leftPos, topPos), bottomRight, channelNum, rowBuffer, this.rowBufferLimit, rowDecoded, rowBufferLimitHolder);
                        rowBufferOffset = rowDecoded[0];
                        rowBufferLimit = rowBufferLimitHolder[0];
                    }

                    srcX = leftPos;
                    // Bit position of the current pixel within its byte: at depth 1 and x = 13 it
                    // is 5, and it is always 0 at depth 8 or more.
                    int bitOffset = (srcX * pixelDepth) % 8;

                    // Pixels left in the buffer: bytes left × 8, minus the bits already used in
                    // the first byte, divided by depth. With 10 bytes left at depth 1 and
                    // bitOffset 5, that gives 75 pixels.
                    int numPixels = (rowBufferLimit - rowBufferOffset) * 8 - bitOffset;
                    int divided = numPixels / pixelDepth;

                    // For padded 1-bit rows or partial-width regions, the run stops at the right
                    // edge so it does not spill into the next row's bytes.
                    if (this.unalignedBits || !fullWidth) {
                        divided = MathUtils.min(divided, right - srcX);
                    }

                    // Never writes past the end of the pixel array.
                    divided = MathUtils.min(divided, pixelCount - pixelIndex);
                    colorConverter.writeScanline(channelNum, pixels, pixelIndex, divided, rowBuffer, rowBufferOffset, bitOffset);

                    pixelIndex += divided;
                    // Advances by whole bytes consumed; a partly used byte is resumed through
                    // bitOffset. For example, bitOffset 5 plus 3 pixels at depth 1 advances
                    // exactly 1 byte.
                    rowBufferOffset += (bitOffset + divided * pixelDepth) / 8;

                    srcX = leftPos + divided;
                    // Converts to a linear pixel index, so stepping past the row end wraps to x =
                    // 0 of the next row.
                    int srcOffset = topPos * width + srcX;

                    srcX = srcOffset % width;
                    srcY = srcOffset / width;

                    // In a padded 1-bit row, a run that reaches the last pixel leaves the final
                    // byte's pad bits unread, so that byte is skipped. At width 13 (2 bytes per
                    // row), 13 pixels advance the offset by 1 and this step makes it 2.
                    if (this.unalignedBits && leftPos + divided == width) {
                        rowBufferOffset++;
                    }

                    // When the next pixel lies outside the rectangle, the rest of the current row
                    // and the gap before the left edge of the next row are skipped in the buffer.
                    if (pixelIndex < pixelCount && !rectangle.contains(srcX, srcY)) {
                        leftPos = srcX;
                        if (leftPos >= right) {
                            // Counts the bytes from the current x to the end of the row. At depth
                            // 8, width 10 and right 6, starting from x = 6 this is 9 − 6 + 1 = 4
                            // bytes; the linear index then moves to the start of the next row.
                            int skipped = leftPos * pixelDepth / 8;
                            int count = ((width - 1) * pixelDepth + pixelDepth - 1) / 8 - skipped + 1;
                            rowBufferOffset += count;
                            srcOffset += width - leftPos;
                            leftPos = 0;
                        }

                        // Then skips the bytes up to the left edge; with left = 2 at depth 8 that
                        // is 2 bytes.
                        if (leftPos < left) {
                            int skipped = leftPos * pixelDepth / 8;
                            int count = left * pixelDepth / 8 - skipped;
                            rowBufferOffset += count;
                            srcOffset += left;
                        }

                        srcX = srcOffset % width;
                        srcY = srcOffset / width;
                    }
                    leftPos = srcX;
                    topPos = srcY;
                }
                // After a single-channel pass with bytes still left, records the one-row span
                // those bytes cover from the current position, so a following region that starts
                // there can reuse them without another read.
                if (this.channelCount == 1 && rowBufferOffset < rowBufferLimit) {
                    int numPixels = (rowBufferLimit - rowBufferOffset) * 8 - leftPos % 8;
                    int divided = numPixels / pixelDepth;
                    cachedRectangle = new Rectangle(leftPos, topPos, divided, 1);
                    cachedRowOffset = rowBufferLimit;
                }
            }
            StreamSource alphaSource = this.getSecondarySource();
            // CMYK data, and mode-3 data with a user-supplied secondary profile, are
            // color-managed. The written channels are packed back into raw bytes, converted to
            // RGB24 with the selected profile and the sRGB profile, and then unpacked as ARGB.
            if (colorMode == 4 || colorMode == 3 && alphaSource != null) {
                PixelPacker converter = ValueConverter.tryCast(this.colorConverter, PixelPacker.class);
                if (converter == null) {
                    throw new PsdImageException("The current color converter doesn't implement IColorToRawChannelConverter interface.");
                }
                byte[] psdRawData = converter.packPixels(pixels, 0, pixelCount);
                PixelDataFormat rawDataFormat = colorMode != 4 ? PixelDataFormat.getRgb24Bpp()
                        : PixelDataFormat.getCmyk();
                // The RGB output takes 3 bytes per pixel, so 400 CMYK bytes (100 pixels) become
                // 300.
                byte[] rgbData = new byte[(psdRawData.length / rawDataFormat.getChannelsCount() * 3)];
                Stream alphaStream = this.getSelectedSource().getStream();
                Stream profileStream = this.getDefaultSource().getStream();
                StreamContainer alphaContainer = new StreamContainer(alphaStream);
                StreamContainer profileContainer = new StreamContainer(profileStream);
                int rgb24bppChannelsCount = PixelDataFormat.getRgb24Bpp().getChannelsCount();
                try {
                    CachedConverter cachedConverter = new CachedConverter();
                    cachedConverter.initialize(rectangle.getWidth(), rectangle.getHeight(), rawDataFormat.getChannelsCount() * rectangle.getWidth(), null, rawDataFormat, rectangle, null, PixelDataFormat.getRgb24Bpp(), rgb24bppChannelsCount * rectangle.getWidth(), 0, null, null, 0, this.loadOptionsData);
                    cachedConverter.setProfiles(alphaContainer, profileContainer, true, true);
                    cachedConverter.convert(rectangle, psdRawData, 0, rgbData, 0);
                } finally {
                    // The profile containers are disposed even if the conversion throws.
                    StreamUtils.dispose(alphaContainer);
                    StreamUtils.dispose(profileContainer);
                }
                for (int i = 0; i < pixelCount; ++i) {
                    int offset = i * rgb24bppChannelsCount;
                    // Alpha is forced to 0xFF, so any alpha written earlier by the converter is
                    // dropped here.
                    pixels[i] = 0xFF000000 | (rgbData[offset++] & 0xFF) << 16 | (rgbData[offset++] & 0xFF) << 8 |
                            rgbData[offset] & 0xFF;
                }
            }

            IPartialArgb32PixelLoader loader = this.partialLoader;
            boolean tryNeedToRelease = false;
            // When the PSD options ask to ignore the background, a BackgroundBlendLoader wrapping
            // the destination is bypassed. If it is nested inside an ArgbFallbackLoader, a new
            // fallback loader is built around the unwrapped inner loader.
            if (this.loadOptions != null && this.loadOptions.isBackgroundIgnored()) {
                if (ValueConverter.isInstance(this.partialLoader, BackgroundBlendLoader.class)) {
                    BackgroundBlendLoader backgroundLoader;
                    backgroundLoader = (BackgroundBlendLoader) this.partialLoader;
                    loader = backgroundLoader != null ? backgroundLoader.getLoader() : loader;
                }
                if (ValueConverter.isInstance(this.partialLoader, ArgbFallbackLoader.class)) {
                    ArgbFallbackLoader fallbackLoader = (ArgbFallbackLoader) this.partialLoader;
                    if (fallbackLoader != null) {
                        IPartialArgb32PixelLoader innerLoader = fallbackLoader.getLoader();
                        BackgroundBlendLoader backgroundLoader;
                        if (ValueConverter.isInstance(innerLoader, BackgroundBlendLoader.class)) {
                            backgroundLoader = (BackgroundBlendLoader) innerLoader;
                            loader = new ArgbFallbackLoader(fallbackLoader.getFallback(), backgroundLoader.getLoader());
                            // Only the wrapper created here is disposed after use; the caller's
                            // loaders are left untouched.
                            tryNeedToRelease = true;
                        }
                    }
                }
            }

            // The stop point uses the clipped right edge.
            loader.process(rectangle, pixels, rectangle.getLocation(), new Point(right, bottom));
            if (tryNeedToRelease) {
                ((IDisposable) loader).dispose();
            }
        }
    }

    /**
     * Only the user data is taken from the options, for later use by the converters.
     */
    private void setLoadOptions(LoadOptions loadOptions) {
        this.loadOptionsData = loadOptions.getUserData();
    }
}
