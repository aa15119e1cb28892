/*
 * Decodes PNG image data into pixel rows and passes them to partial loaders. The constructor joins
 * all data blocks into one buffer, and each decoder reads it through its own stream.
 * loadPartialArgb32Pixels picks a row reader for the colour type, wraps it to unpack other bit
 * depths when needed, and calls loadRawData. loadRawData adds format conversion if the requested
 * format differs, then decodes non-interlaced data in strips or rebuilds interlaced data pass by
 * pass. Non-interlaced decoders are cached per pixel loader under a lock, so later strips resume
 * the stream; each is released once the last needed row is read.
 */
package com.aspose.imaging.internal.pngdecoding;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialArgb64PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.Point;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.coreexceptions.LimitMemoryException;
import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.coreexceptions.imageformats.PngImageException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.Exceptions.OverflowException;
import com.aspose.imaging.internal.rawdata.PartialRawDataLoaderFactory;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.binaryio.BufferSegment;
import com.aspose.imaging.internal.binaryio.BufferStream;
import com.aspose.imaging.internal.binaryio.ByteBuffer2;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.pngheader.ImageHeader;
import com.aspose.imaging.internal.pngchunks.SizedItem;
import com.aspose.imaging.internal.helpers.BitCopy;
import com.aspose.imaging.internal.helpers.PixelRegionLoader;
import com.aspose.imaging.internal.helpers.PixelRegionSource;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.helpers.RegionSaver;
import com.aspose.imaging.internal.helpers.StreamFactory;
import com.aspose.imaging.internal.palette.InterlaceUtil;
import com.aspose.imaging.internal.pixel2.GrayAlphaReader;
import com.aspose.imaging.internal.pixel2.GrayReader;
import com.aspose.imaging.internal.pixel2.IndexedReader;
import com.aspose.imaging.internal.pixel2.RawReader;
import com.aspose.imaging.internal.pixel2.RgbReader;
import com.aspose.imaging.internal.pixel2.RgbaReader;
import com.aspose.imaging.internal.pixelconvert.ConverterRegistry;
import com.aspose.imaging.internal.pixelconvert.PixelRowConverter;
import com.aspose.imaging.internal.rawio.ConvertingPartialRawLoader;
import com.aspose.imaging.internal.rawio.RawDataDecoderSettings;
import com.aspose.imaging.internal.rawio.RawStreamDecoder;
import com.aspose.imaging.multithreading.IInterruptMonitor;
import com.aspose.imaging.multithreading.InterruptMonitor;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

import java.util.Iterator;

/**
 * Pixel loader for one PNG image; disposing it releases the cached decoders and the joined data
 * buffer.
 */
public class PngPixelLoader extends DisposableObject implements IRasterImageArgb32PixelLoader {
    private final LoadOptions loadOptions;
    private final Object syncRoot = new Object();
    /**
     * Maps each pixel loader to the decoder that continues its non-interlaced read, so a loader
     * asking for consecutive strips resumes the stream instead of restarting; guarded by syncRoot.
     */
    private final Dictionary<IPartialArgb32PixelLoader, RawStreamDecoder> decoders =
            new Dictionary<IPartialArgb32PixelLoader, RawStreamDecoder>();
    /**
     * All data block contents laid end to end; every decoder stream reads this one buffer, and it
     * is disposed with this loader.
     */
    private final ByteBuffer2 buffer;
    /**
     * Built once from the header; loadRawData compares requested formats against it to decide
     * whether conversion is needed.
     */
    private final RawDataDecoderSettings rawDataSettings;
    private final BufferFactory bufferFactory;
    /**
     * Exclusive bottom row the current request needs; once a strip reaches it, loadRows releases
     * the decoder. Stays -1 until the first loadPartialArgb32Pixels call sets it.
     */
    private int bottomRow = -1;
    private ImageHeader header;

    /**
     * Makes two passes over dataBlocks: the first totals the lengths so the buffer is allocated
     * once at its final size, the second copies each block in list order. Example: blocks of 8192
     * and 1000 bytes give a 9192-byte buffer, with the second block starting at offset 8192.
     */
    public PngPixelLoader(ImageHeader header, List<SizedItem> dataBlocks, LoadOptions loadOptions,
                          BufferFactory bufferFactory) {
        this.setHeader(header);
        this.loadOptions = loadOptions;
        this.bufferFactory = bufferFactory;

        // createSettings reads this.header, so this must follow setHeader.
        this.rawDataSettings = this.createSettings();
        int length = 0;
        Iterator<SizedItem> blockIterator = dataBlocks.iterator();
        try {
            while (blockIterator.hasNext()) {
                length += blockIterator.next().getLength();
            }
        } finally {
            if (ValueConverter.isDisposable(blockIterator, IDisposable.class)) {
                ((IDisposable) blockIterator).dispose();
            }
        }
        this.buffer = bufferFactory.createBuffer((long) length);
        BufferStream bufferStream = new BufferStream(this.buffer);
        try {
            // Copying starts at offset zero and each readFrom advances the stream, so the blocks
            // land back to back.
            bufferStream.setPosition(0);
            Iterator<SizedItem> sizedIterator = dataBlocks.iterator();
            try {
                while (sizedIterator.hasNext()) {
                    SizedItem sized = sizedIterator.next();
                    // Each source stream is moved to its block's offset before reading, so the
                    // copy does not depend on where that stream was left.
                    sized.getStream().setPosition(sized.getOffset());
                    bufferStream.readFrom(sized.getStream(), sized.getLength());
                }
            } finally {
                ((IDisposable) sizedIterator).dispose();
            }
        } finally {
            bufferStream.dispose();
        }
    }

    /**
     * Scatters one decoded interlace-pass row into the output buffer, byte by byte. Pass pixel i
     * lands at image column (i << shift) + rowOffset and is kept only if that column lies in [rect
     * left, rect right). Example: shift 3, rowOffset 4, rect left 16 and right 40, 3 bytes per
     * pixel: i = 2 maps to x = 20 and is written at dOffset + 12; i = 5 maps to x = 44 and is
     * dropped.
     */
    private static void copyPassRows(int rows, int shift, int rowOffset, int bytesPerPixel, int dOffset,
                                     Rectangle rect, byte[] rowData, ByteStore deinterlacedBuffer) {
        int x0 = rect.getLeft();

        int xn = rect.getRight();
        for (int i = 0; i < rows; ++i) {
            int x = (i << shift) + rowOffset;
            if (x >= x0 && x < xn) {
                ByteBuffer2.copy(rowData, (long) i * bytesPerPixel, deinterlacedBuffer,
                        (long) dOffset + (long) (x - x0) * bytesPerPixel, bytesPerPixel);
            }
        }
    }

    public ImageHeader getHeader() {
        return this.header;
    }

    @Override
    public boolean isRawDataAvailable() {
        return false;
    }

    @Override
    public RawDataSettings getRawDataSettings() {
        return this.rawDataSettings;
    }

    /**
     * Works out how far the caller will read, chooses a decoder and a row reader, then hands off
     * to loadRawData.
     */
    @Override
    public void loadPartialArgb32Pixels(Rectangle rectangle, IPartialArgb32PixelLoader pixelLoader) {
        RawStreamDecoder decoder;
        PixelRegionLoader cached = ValueConverter.tryCast(pixelLoader, PixelRegionLoader.class);

        // Region loaders expose the full bounds they will ask for, and their bottom marks when the
        // cached decoder can be freed; for any other loader the image height is used.
        if (cached != null) {
            this.bottomRow = cached.getBounds().getBottom();
        } else {
            PixelRegionSource regionSource = ValueConverter.tryCast(pixelLoader, PixelRegionSource.class);
            if (regionSource != null)
                this.bottomRow = regionSource.getBounds().getBottom();
            else
                this.bottomRow = (int) (header.getHeight() & 0xFFFFFFFFL);
        }

        // Built from the same header as getRawDataSettings, so loadRawData sees matching formats
        // and adds no conversion on this path.
        RawDataDecoderSettings settings = createSettings();

        // Only non-interlaced data gets a cached decoder; loadInterlaced creates a fresh one on
        // every call.
        if ((header.getInterlaceMethod() & 0xff) == 0) {
            synchronized (this.syncRoot) {
                if (!decoders.containsKey(pixelLoader)) {
                    decoder = createDecoder();
                    decoders.addItem(pixelLoader, decoder);
                } else
                    decoder = decoders.get_Item(pixelLoader);
            }
            settings.setDecoder(decoder);
        }

        RawReader rawReader = createRowReader(pixelLoader);
        int bitsPerChannel = header.getBitDepth() & 0xFF;
        IPartialRawDataLoader rawDataLoader;
        // 8-bit samples, and 16-bit samples going to a 64-bit loader, are read by the row reader
        // directly. Other depths go through a factory-made wrapper that is also told whether the
        // data is palette-indexed (colour type 3).
        if ((bitsPerChannel == 8) || ((bitsPerChannel == 16)
                && ValueConverter.isInstance2(pixelLoader, IPartialArgb64PixelLoader.class))) {
            rawDataLoader = rawReader;
        } else {
            rawDataLoader = PartialRawDataLoaderFactory.create(bitsPerChannel, header.getColorType() == 3,
                    rawReader);
        }

        loadRawData(rectangle, settings, rawDataLoader);
    }

    /**
     * Selects the reader by PNG colour type: 3 indexed with the palette, 2 RGB, 0 grayscale, 6
     * RGBA, 4 gray with alpha; any other value throws PngImageException.
     */
    private RawReader createRowReader(IPartialArgb32PixelLoader pixelLoader) {
        RawReader rawReader;
        switch (header.getColorType()) {
            case 3:
                rawReader = new IndexedReader(pixelLoader, header.getPalette(), header);
                break;
            case 2:
                rawReader = new RgbReader(pixelLoader, header);
                break;
            case 0:
                rawReader = new GrayReader(pixelLoader, header);
                break;
            case 6:
                rawReader = new RgbaReader(pixelLoader, header);
                break;
            case 4:
                rawReader = new GrayAlphaReader(pixelLoader, header);
                break;
            default:
                throw new PngImageException("Unsupported color mode.",
                        new ArgumentOutOfRangeException("Unsupported color mode."));
        }

        return rawReader;
    }

    /**
     * Wraps the loader in a converter when the requested format differs from the image's own, then
     * decodes either sequentially or by interlace passes.
     */
    @Override
    public void loadRawData(Rectangle rectangle, RawDataSettings createdSettings, IPartialRawDataLoader loader) {
        RawDataSettings headerSettings = this.getRawDataSettings();
        ImageHeader localHeader = this.header;
        IPartialRawDataLoader rawDataLoader = loader;
        PixelDataFormat sourceDataFormat = headerSettings.getPixelDataFormat();
        PixelDataFormat targetDataFormat = createdSettings.getPixelDataFormat();
        // Formats match only when pixel format, bits per pixel and channel count all agree; a
        // difference in any one of them brings in conversion.
        if (sourceDataFormat.getPixelFormat() != targetDataFormat.getPixelFormat()
                || sourceDataFormat.getBitsPerPixel() != targetDataFormat.getBitsPerPixel()
                || sourceDataFormat.getChannelsCount() != targetDataFormat.getChannelsCount()) {
            Object userData = null;
            if (loadOptions != null) {
                userData = loadOptions.getUserData();
            }

            // The converter takes source rows of the full-image row size and emits rows of
            // rectangle width times target bits per pixel divided by 8 bytes; for example, a
            // 100-pixel-wide rectangle at 32 bits per pixel gives 400-byte rows.
            PixelRowConverter rowConverter = ConverterRegistry.convert((int) (localHeader.getWidth() & 0xFFFFFFFFL),
                    rectangle.getHeight(), header.getRowSize((int) (header.getWidth() & 0xFFFFFFFFL)),
                    localHeader.getPalette(), sourceDataFormat, rectangle, createdSettings.getColorPalette(),
                    targetDataFormat, rectangle.getWidth() * targetDataFormat.getBitsPerPixel() / 8,
                    createdSettings.getDitheringMethod(),
                    createdSettings.getIndexedColorConverter(), createdSettings.getCustomColorConverter(),
                    createdSettings.getFallbackIndex(), userData);
            rawDataLoader = new ConvertingPartialRawLoader(rowConverter, loader);
        }

        switch (localHeader.getInterlaceMethod()) {
            case 0:
                // A decoder passed in through RawDataDecoderSettings is reused, so consecutive
                // strips continue in the stream; otherwise a new decoder is made that starts at
                // the first row.
                RawDataDecoderSettings decoderSettings = ValueConverter.tryCast(createdSettings,
                        RawDataDecoderSettings.class);
                RawStreamDecoder rawStreamDecoder =
                        decoderSettings != null && decoderSettings.getDecoder() != null ? decoderSettings.getDecoder()
                                : createDecoder();

                loadPixels(rectangle, rawDataLoader, rawStreamDecoder);
                break;
            case 1:
                // The first attempt builds the region in one buffer. On OutOfMemoryError it
                // switches to per-row streams, and if memory keeps running out it reports a
                // FrameworkException.
                try {
                    loadInterlaced(rectangle, rawDataLoader, false);
                } catch (OutOfMemoryError e) {
                    try {
                        loadInterlaced(rectangle, rawDataLoader, true);
                    } catch (OutOfMemoryError e1) {
                        try {
                            loadInterlaced(rectangle, rawDataLoader, true);
                        } catch (OutOfMemoryError e2) {
                            throw new FrameworkException("PNG decoder out of memory.", e2);
                        }
                    }
                }

                break;
            default:
                throw new FrameworkException(
                        StringUtils2.format("This interlace {0} method is not supported yet.",
                                new Object[]{Byte.valueOf(localHeader.getInterlaceMethod())}),
                        new NotSupportedException());
        }
    }

    /**
     * Disposes every cached decoder before the shared buffer they read from, then the base
     * resources.
     */
    @Override
    protected void releaseManagedResources() {
        this.releaseDecoders((RawStreamDecoder) null);
        this.buffer.dispose();
        super.releaseManagedResources();
    }

    /**
     * Each decoder gets its own stream over the shared buffer, so cached decoders for different
     * loaders keep independent read positions.
     */
    private RawStreamDecoder createDecoder() {
        Stream decoderStream = new BufferStream(this.buffer);

        /* skip 2 bytes */
        decoderStream.seek(2L, 0);
        return new RawStreamDecoder(decoderStream, this.header);
    }

    /**
     * Returns the number of decoded bytes, where each scanline counts one extra filter-type byte
     * as PNG requires. Non-interlaced: height × (row size + 1), so 10 rows whose getRowSize is 300
     * need 3010 bytes. Interlaced sums the same product over the seven pass sub-images. Width
     * always comes from the header, height from the rectangle.
     */
    private int calcRawSize(Rectangle fullImageRectangle) {
        ImageHeader localHeader = this.header;
        int width = (int) (localHeader.getWidth() & 0xFFFFFFFFL);
        int height = fullImageRectangle.getHeight();
        if ((localHeader.getInterlaceMethod() & 255) == 0) {
            return height * (this.header.getRowSize(width) + 1);
        } else if ((localHeader.getInterlaceMethod() & 255) == 1) {
            int rawSize = 0;

            for (int pass = 0; pass < 7; ++pass) {
                int passWidth = InterlaceUtil.roundUpToRowPass(width, pass);
                rawSize += InterlaceUtil.roundUpToColumnPass(height, pass)
                        * (this.header.getRowSize(passWidth) + 1);
            }

            return rawSize;
        }

        throw new FrameworkException("Interlace not supported.", new PngImageException(
                StringUtils2.format("Interlace {0} method is not supported.",
                        new Object[]{Byte.valueOf(localHeader.getInterlaceMethod())})));
    }

    private void setHeader(ImageHeader imageHeader) {
        this.header = imageHeader;
    }

    /**
     * Given a decoder, removes the first map entry holding it, then disposes it even if no entry
     * matched. Given null, disposes every cached decoder and empties the map. Both run under
     * syncRoot, so they cannot race the lookups in loadPartialArgb32Pixels.
     */
    private void releaseDecoders(RawStreamDecoder decoder) {
        synchronized (this.syncRoot) {
            Iterator<KeyValuePair<IPartialArgb32PixelLoader, RawStreamDecoder>> iterator = this.decoders.iterator();
            if (decoder != null) {
                try {
                    while (iterator.hasNext()) {
                        KeyValuePair<IPartialArgb32PixelLoader, RawStreamDecoder> entry = iterator.next();
                        if (entry.getValue() == decoder) {
                            this.decoders.removeItemByKey(entry.getKey());
                            // The break stops iteration right after removing from the map being
                            // iterated.
                            break;
                        }
                    }
                } finally {
                    if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }

                decoder.dispose();
            } else {
                try {
                    while (iterator.hasNext()) {
                        KeyValuePair<IPartialArgb32PixelLoader, RawStreamDecoder> tmpDecoder = iterator.next();
                        tmpDecoder.getValue().dispose();
                    }
                } finally {
                    if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }

                this.decoders.clear();
            }
        }
    }

    /**
     * Describes the image's own layout: the palette from the header, a line size equal to the
     * unfiltered row size, and a pixel format chosen by colour type. Indexed images are always
     * reported as 8 bits per pixel indexed, whatever their bit depth.
     */
    private RawDataDecoderSettings createSettings() {
        ImageHeader header = this.header;

        RawDataDecoderSettings decoderSettings = new RawDataDecoderSettings();
        decoderSettings.setColorPalette(header.getPalette());
        decoderSettings.setCustomColorConverter(null);
        decoderSettings.setFallbackIndex(0);
        decoderSettings.setIndexedColorConverter(null);
        decoderSettings.setLineSize(header.getRowSize((int) (header.getWidth() & 0xFFFFFFFFL)));

        int bitDepth = header.getBitDepth() & 0xFF;
        switch (header.getColorType()) {
            case 3:
                decoderSettings.setPixelDataFormat(PixelDataFormat.getRgbIndexed8Bpp());
                break;
            case 2:
                decoderSettings.setPixelDataFormat(PixelDataFormat.getRgb(bitDepth));
                break;
            case 0:
                decoderSettings.setPixelDataFormat(PixelDataFormat.getGrayscale(bitDepth));
                break;
            case 6:
                decoderSettings.setPixelDataFormat(PixelDataFormat.getRgba(bitDepth));
                break;
            case 4:
                decoderSettings.setPixelDataFormat(PixelDataFormat.getGrayscaleAlpha(bitDepth));
                break;
            default:
                throw new PngImageException("Unsupported color mode.",
                        new ArgumentOutOfRangeException("Unsupported color mode."));
        }

        return decoderSettings;
    }

    /**
     * Decodes a non-interlaced rectangle, whole or in horizontal strips. On failure it discards
     * the decoder if the decoder has moved, so a later call does not resume from a partial
     * position.
     */
    private void loadPixels(Rectangle fullRectangle, IPartialRawDataLoader loader, final RawStreamDecoder decoder) {

        // Stays true unless the body finishes, so the finally block also cleans up after
        // exceptions not caught here.
        boolean flag = true;

        int pixelCount = fullRectangle.getWidth() * fullRectangle.getHeight();
        /*
        * Pixel count above which the rows are decoded in strips when memory is limited
        */
        int maxRectangleSize = 87040;

        int imageWidth = (int) this.header.getWidth();
        int imageHeight = (int) this.header.getHeight();

        // The start position is recorded so onException can tell whether this call consumed any
        // input.
        final long position = decoder.getPosition();
        Runnable onException = new Runnable() {
            @Override
            public void run() {
                // Release the decoder once it has consumed data
                if (decoder.getPosition() != position)
                    releaseDecoders(decoder);
            }
        };

        try {
            int fullRawSize = this.calcRawSize(new Rectangle(0, 0, imageWidth, imageHeight));

            // Strips are used only when a memory limit is set and the rectangle has more than
            // maxRectangleSize pixels.
            if ((bufferFactory.getMemoryLimit() <= 0) || (pixelCount <= maxRectangleSize))
                loadRows(fullRectangle, loader, decoder, imageWidth, fullRawSize);
            else {
                // Rows per strip, at least one. Example: a width of 1000 gives 87 rows per strip,
                // so a 200-row rectangle is read as strips of 87, 87 and 26 rows, each continuing
                // in the same decoder where the previous one ended.
                final int rectangleHeight = Math.max(1, maxRectangleSize / fullRectangle.getWidth());

                for (int offset = 0; offset < fullRectangle.getHeight(); ) {
                    int rh = rectangleHeight;
                    if (rh + offset > fullRectangle.getHeight())
                        rh = fullRectangle.getHeight() - offset;

                    Rectangle rectangle = new Rectangle(fullRectangle.getX(), fullRectangle.getY() + offset,
                            fullRectangle.getWidth(), rh);
                    offset += rh;
                    loadRows(rectangle, loader, decoder, imageWidth, fullRawSize);
                }
            }

            flag = false;
        } catch (OutOfMemoryError e) {
            onException.run();
            throw new LimitMemoryException("Out of memory", e, Integer.MAX_VALUE);
        } catch (ArithmeticException e2) {
            onException.run();
            throw new LimitMemoryException("Buffer overflow", e2, 4);
        } finally {
            if (flag)
                onException.run();
        }
    }

    /**
     * Reads the raw rows of one strip, frees the decoder once the strip reaches the requested
     * bottom, then feeds the rows to the loader through RectangleProcessor, which calls saveRegion
     * for the regions it chooses.
     */
    private void loadRows(Rectangle rectangle, IPartialRawDataLoader loader, RawStreamDecoder decoder,
                          int imageWidth, int fullRawSize) {
        int size = calcRawSize(rectangle);
        // A negative size means the int product in calcRawSize wrapped around.
        if (size < 0)
            throw new OverflowException();

        // The stride includes one filter byte per scanline; fullRawSize bounds the data of the
        // whole image.
        byte[] buffer = decoder.readRegion(this.header.getRowSize(imageWidth) + 1,
                rectangle.Clone(), fullRawSize, size);

        // Releasing here removes the decoder from the map as soon as the last needed strip is
        // read, so a later call for this loader creates a new decoder.
        if (rectangle.getBottom() >= this.bottomRow)
            this.releaseDecoders(decoder);

        RegionSaver saver = new RowRegionSaver(buffer, rectangle, header, loadOptions, loader, bufferFactory);
        RectangleProcessor.process(rectangle, saver, loadOptions);
    }

    /**
     * Rebuilds an interlaced region by decoding all seven passes in stream order and scattering
     * the pixels of rows inside the region into row storage, then hands the region to dataLoader.
     * With bestCompression false the region lives in one buffer of sourceStride × height bytes;
     * with true, each row gets its own stream, created on first use.
     */
    private void loadInterlaced(Rectangle imageRect, IPartialRawDataLoader dataLoader, boolean bestCompression) {
        final int imageWidth = (int) (header.getWidth() & 0xFFFFFFFFL);
        final int imageHeight = (int) (header.getHeight() & 0xFFFFFFFFL);
        final int rectangleHeight = imageRect.getHeight();
        final int sampleDepth = header.getBitDepth() & 0xFF;
        final int samplesPerPixel = header.getChannelCount();
        final int pixelDepth = sampleDepth * samplesPerPixel;

        int skipBytes = 0;
        // The stride uses the region width, so stored rows hold only the columns inside imageRect.
        int sourceStride = this.header.getRowSize(imageRect.getWidth());
        ByteBuffer2 imageBufferData = null;
        StreamContainer[] streamBuffer = null;

        IInterruptMonitor interruptMonitor = InterruptMonitor.getThreadLocalInstance();
        try {
            if (bestCompression) {
                streamBuffer = new StreamContainer[rectangleHeight];
            } else {
                imageBufferData = bufferFactory.createBuffer(new Rectangle(Point.getEmpty(),
                        new Size(sourceStride, rectangleHeight)));
            }

            RawStreamDecoder decoder = createDecoder();

            final int iRegionTop = imageRect.getTop();
            final int iRegionBottom = imageRect.getBottom();

            try {
                for (int pass = 0; pass < 7; ++pass) {
                    int rows = InterlaceUtil.roundUpToColumnPass(imageHeight, pass);
                    int rowPass = InterlaceUtil.roundUpToRowPass(imageWidth, pass);
                    int bytesPerRow = header.getRowSize(rowPass);
                    // One extra byte per scanline for the filter type, which readScanline consumes
                    // together with the row.
                    int bytesPerRow1 = bytesPerRow + 1;
                    int blockShift = InterlaceUtil.getColumnShift(pass);
                    int yPosition = InterlaceUtil.getRowOffset(pass);
                    int shift = InterlaceUtil.getRowShift(pass);
                    int startPosition = InterlaceUtil.getColumnOffset(pass);
                    int blockHeight = 1 << blockShift;

                    // A pass with no rows in the region is skipped over in the stream
                    if ((rectangleHeight >= blockHeight) ||
                            (iRegionTop <= (iRegionBottom - (iRegionBottom % blockHeight - yPosition)))) {
                        // Passes skipped earlier are still in the stream; their bytes are consumed
                        // here so the decoder is lined up with this pass's first scanline.
                        if (skipBytes > 0) {
                            decoder.readBytes(skipBytes);
                            skipBytes = 0;
                        }

                        if ((rows != 0) && (rowPass != 0)) {
                            // The predictor is reset for each pass because each pass has its own
                            // row width.
                            decoder.initPredictor(bytesPerRow, sampleDepth, samplesPerPixel);

                            // Every scanline of the pass is read, even outside the region, because
                            // the stream is sequential and each row's unfiltering can depend on
                            // the row before it.
                            for (int idx = 0; idx < rows; idx++) {
                                // Interruption is polled once every 100 scanlines.
                                if ((idx % 100 == 0) && interruptMonitor.isInterrupted())
                                    throw new OperationInterruptedException("The operation has been interrupted.");

                                // Image row of this pass row: idx shifted by the pass's vertical
                                // step plus its row offset, so blockShift 3 and yPosition 4 map
                                // idx 2 to row 20.
                                int yEnhance = (idx << blockShift) + yPosition;
                                byte[] rawbuf = decoder.readScanline(bytesPerRow1);

                                if ((yEnhance >= iRegionTop) && (yEnhance < iRegionBottom)) {
                                    int srcLine = yEnhance - iRegionTop;
                                    if (!bestCompression) {
                                        // At 8 bits per sample pixels are whole bytes and are
                                        // copied by byte; other depths are copied by bit offset.
                                        if (sampleDepth == 8) {
                                            copyPassRows(rowPass, shift, startPosition, samplesPerPixel,
                                                    srcLine * sourceStride, imageRect, rawbuf, imageBufferData);
                                        } else {
                                            copyPassBits(rowPass, shift, startPosition, pixelDepth,
                                                    srcLine * sourceStride * 8, imageRect, rawbuf, imageBufferData);
                                        }
                                    } else {
                                        if (streamBuffer[srcLine] == null) {
                                            streamBuffer[srcLine] = StreamFactory.createStream((long) sourceStride);
                                        }

                                        if (sampleDepth == 8) {
                                            writePassRows(rowPass, shift, startPosition, samplesPerPixel,
                                                    imageRect, rawbuf, streamBuffer[srcLine]);
                                        } else {
                                            writePassBits(rowPass, shift, startPosition, pixelDepth,
                                                    imageRect, rawbuf, streamBuffer[srcLine]);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // A skipped pass costs its row count times the scanline length, filter
                        // byte included; the total builds up so consecutive skipped passes are
                        // consumed in one read.
                        skipBytes += bytesPerRow1 * rows;
                    }
                }
            } finally {
                decoder.dispose();
            }

            // Each row stream is read back from the start, passed on as a one-row region and
            // disposed at once, freeing memory row by row.
            if (bestCompression) {
                byte[] rawLine = new byte[sourceStride];
                Rectangle scanBounds = new Rectangle(imageRect.getX(), iRegionTop, imageRect.getWidth(), 1);

                for (int row = 0; row < rectangleHeight; row++) {
                    streamBuffer[row].setPosition(0);
                    streamBuffer[row].getBaseStream().read(rawLine, 0, sourceStride);
                    dataLoader.process(scanBounds, rawLine,
                            scanBounds.getLocation(), new Point(scanBounds.getRight(), scanBounds.getBottom()));
                    streamBuffer[row].dispose();
                    streamBuffer[row] = null;
                    scanBounds.setY(scanBounds.getY() + 1);
                }

            } else {
                int offsetY = 0;
                // The buffer may be split into segments; each is passed on as a band of rows with
                // the segment's height, stacked downward from the region's top.
                Iterator segmentIterator = imageBufferData.getSegments(true).iterator();
                try {
                    while (segmentIterator.hasNext()) {
                        BufferSegment segment = (BufferSegment) segmentIterator.next();
                        Rectangle rectangle = new Rectangle(imageRect.getX(), imageRect.getY() + offsetY,
                                imageRect.getWidth(), segment.bounds.getHeight());

                        dataLoader.process(rectangle, segment.getBytes(), rectangle.getLocation(),
                                new Point(rectangle.getRight(), rectangle.getBottom()));
                        offsetY += segment.bounds.getHeight();
                    }
                } finally {
                    if (ValueConverter.isDisposable(segmentIterator, IDisposable.class)) {
                        ((IDisposable) segmentIterator).dispose();
                    }
                }
            }
        } catch (ArithmeticException e1) {
            // Arithmetic overflow is reported as a memory-limit error.
            throw new LimitMemoryException("Buffer overflow", e1, 4);
        } finally {
            // Disposes whatever storage was allocated, on normal completion and after exceptions
            // alike.
            if (streamBuffer != null) {
                for (StreamContainer stream : streamBuffer) {
                    if (stream != null)
                        stream.dispose();
                }
            }
            if (imageBufferData != null)
                imageBufferData.dispose();
        }
    }

    /**
     * Stream counterpart of copyPassRows: each selected pixel is written at byte offset (x - x0) ×
     * bytesPerPixel in the row stream, leaving the other positions for later passes to fill.
     */
    private static void writePassRows(int rows, int shift, int rowOffset, int bytesPerPixel, Rectangle rect,
                                      byte[] rowData, StreamContainer targetStream) {
        int xn = rect.getRight();
        int x0 = rect.getLeft();
        for (int i = 0; i < rows; ++i) {
            int x = (i << shift) + rowOffset;
            if (x >= x0 && x < xn) {
                targetStream.setPosition((long) (x - x0) * bytesPerPixel);
                targetStream.write(rowData, i * bytesPerPixel, bytesPerPixel);
            }
        }
    }

    /**
     * Bit-level counterpart of copyPassRows for depths other than 8 bits per sample. dOffsetBit is
     * the row's start in bits, and each pixel goes to dOffsetBit + (x - x0) × bitsPerPixel; with
     * 1-bit pixels, x - x0 = 9 lands at bit 9 of the row, in its second byte.
     */
    private static void copyPassBits(int rows, int shift, int rowOffset, int bitsPerPixel, int dOffsetBit,
                                     Rectangle rect, byte[] rowData, ByteStore deinterlacedBuffer) {
        int x0 = rect.getLeft();
        int xn = rect.getRight();

        for (int i = 0; i < rows; ++i) {
            int x = (i << shift) + rowOffset;

            if (x >= x0 && x < xn) {
                BitCopy.copyBitsToStream(rowData, i * bitsPerPixel, deinterlacedBuffer,
                        (x - x0) * bitsPerPixel + dOffsetBit, bitsPerPixel);
            }
        }
    }

    /**
     * Writes sub-byte pixels into a row stream by read-modify-write, so pixels that other passes
     * already placed in the same byte survive. Example: 2 bits per pixel at x - x0 = 5 gives
     * dOffsetBit 10, startByte 1 and endByte 2. Two bytes are read, the bits are copied at offset
     * 2 in dst, and both bytes are written back.
     */
    private static void writePassBits(int rows, int shift, int rowOffset, int bitsPerPixel, Rectangle rect,
                                      byte[] rowData, StreamContainer targetStream) {
        // Sized to hold every byte one pixel's read-modify-write can span; 2-bit pixels need 2
        // bytes and 16-bit pixels 3.
        byte[] dst = new byte[1 + (bitsPerPixel + 7) / 8];
        int xn = rect.getRight();
        int x0 = rect.getLeft();

        for (int i = 0; i < rows; ++i) {
            int x = (i << shift) + rowOffset;

            if (x >= x0 && x < xn) {
                int sOffsetBit = i * bitsPerPixel;
                int dOffsetBit = (x - x0) * bitsPerPixel;
                int startByte = dOffsetBit / 8;
                int endByte = (dOffsetBit + bitsPerPixel + 7) / 8;

                targetStream.setPosition(startByte);
                targetStream.read(dst, 0, endByte - startByte + 1);

                BitCopy.copyBits(rowData, sOffsetBit, dst, dOffsetBit % 8, bitsPerPixel);
                targetStream.setPosition(startByte);
                targetStream.write(dst, 0, endByte - startByte + 1);
            }
        }
    }

    /**
     * Holds the decoded bytes of one strip and serves regions of it to the loader, copying rows
     * out when the region is not the whole image.
     */
    private static class RowRegionSaver implements RegionSaver {
        private final BufferFactory bufferFactory;
        private final ImageHeader header;
        private final LoadOptions loadOptions;
        /**
         * Own copy of the strip bounds, filled by CloneTo, so later changes to the caller's
         * rectangle do not shift the offsets.
         */
        private final Rectangle bounds = new Rectangle();
        private final byte[] bytes;
        private final IPartialRawDataLoader loader;

        public RowRegionSaver(byte[] bytes, Rectangle bounds, ImageHeader header, LoadOptions loadOptions,
                              IPartialRawDataLoader loader, BufferFactory bufferFactory) {
            this.bytes = bytes;
            bounds.CloneTo(this.bounds);
            this.header = header;
            this.loadOptions = loadOptions;
            this.loader = loader;
            this.bufferFactory = bufferFactory;
        }

        @Override
        public void saveRegion(Rectangle region) {
            int imageWidth = (int) (header.getWidth() & 0xFFFFFFFFL);
            int imageHeight = (int) (header.getHeight() & 0xFFFFFFFFL);

            int h = region.getHeight();

            // Only a region equal to the full image is passed without copying, since bytes then
            // already has the region's layout.
            if ((h == imageHeight) && (region.getWidth() == imageWidth) && (region.getX() == 0) && (region.getY() == 0)) {
                loader.process(region, bytes, new Point(region.getX(), region.getY()),
                        new Point(region.getRight(), region.getBottom()), loadOptions);
            } else {
                byte[] data = new byte[h * header.getRowSize(region.getWidth())];

                int targetStride = header.getRowSize(imageWidth);
                int sourceStride = header.getRowSize(region.getWidth());
                // Start of the region's first row within bytes: rows since the strip top times the
                // full-image stride, plus the byte size of the columns left of the region.
                // Example: a strip at y 10 and a region at y 12, x 4, with stride 300 and
                // getRowSize(4) of 12, give index 612.
                int rowSrcIndex = (region.getY() - bounds.getY()) * targetStride + header.getRowSize(region.getX());
                int rowTrgIndex = 0;

                for (int row = 0; row < h; ++row) {
                    System.arraycopy(bytes, rowSrcIndex, data, rowTrgIndex, sourceStride);
                    rowSrcIndex += targetStride;
                    rowTrgIndex += sourceStride;
                }

                loader.process(region, data, new Point(region.getX(), region.getY()),
                        new Point(region.getRight(), region.getBottom()), loadOptions);
            }

            // With a memory limit, the factory is flushed after every region.
            if (bufferFactory.getMemoryLimit() > 0)
                bufferFactory.flush();
        }
    }
}
