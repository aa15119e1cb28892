package com.aspose.imaging.fileformats.bmp;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterCachedImage;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.BmpImageException;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.bitmapdecode.BitmapReaderFactory;
import com.aspose.imaging.internal.bitmapdecode.BitmapHeader;
import com.aspose.imaging.internal.bitmapdecode.BmpRasterLoader;
import com.aspose.imaging.internal.bitmapdecode.IndexedBitmapReader;
import com.aspose.imaging.internal.helpers.RegionByteCounter;
import com.aspose.imaging.internal.helpers.TransparencyBlendLoader;
import com.aspose.imaging.internal.helpers.Units;
import com.aspose.imaging.internal.helpers.RawDataLoader;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.helpers.ImageSourceHolder2;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.numerics.RoundingUtils;
import com.aspose.imaging.system.io.Stream;

import java.io.InputStream;

/**
 * Represents BMP image.
 */
public final class BmpImage extends RasterCachedImage {
    /**
     * The single source for dimensions, depth, compression and resolution. Most getters and
     * setters below delegate to it.
     */
    private BitmapHeader header;

    /**
     * Initializes a new instance of the BmpImage class.
     *
     * @param imagePath The image path.
     */
    public BmpImage(String imagePath) {
        // The default is 32 bits per pixel, compression 0 (Rgb) and zero resolution.
        this(imagePath, 32, 0, 0, 0);
    }

    /**
     * Initializes a new instance of the BmpImage class.
     *
     * @param imagePath            The image path.
     * @param bitsPerPixel         Bits per pixel.
     * @param compression          Compression.
     * @param horizontalResolution Horizontal resolution.
     * @param verticalResolution   Vertical resolution.
     */
    public BmpImage(String imagePath, final int bitsPerPixel, final long compression,
                    double horizontalResolution, double verticalResolution) {
        if (imagePath == null) {
            throw new ArgumentNullException("path");
        }
        final ImageSourceHolder2 holder = new ImageSourceHolder2(imagePath);
        // When the source is already a BMP, its info header is passed on so V4/V5 fields carry
        // into the new header.
        if (holder.getRasterImage() instanceof BmpImage) {
            loadSource(holder, bitsPerPixel, compression, horizontalResolution, verticalResolution,
                    ((BmpImage) holder.getRasterImage()).header.getInfoHeader());
        } else {
            loadSource(holder, bitsPerPixel, compression, horizontalResolution, verticalResolution, null);
        }
    }

    /**
     * Initializes a new instance of the BmpImage class.
     *
     * @param stream The stream.
     */
    public BmpImage(InputStream stream) {
        this(Stream.fromJava(stream));
    }

    BmpImage(Stream stream) {
        this(stream, 32, 0, 0, 0);
    }

    /**
     * Initializes a new instance of the BmpImage class.
     *
     * @param stream               The stream.
     * @param bitsPerPixel         Bits per pixel.
     * @param compression          Compression.
     * @param horizontalResolution Horizontal resolution.
     * @param verticalResolution   Vertical resolution.
     */
    public BmpImage(InputStream stream, final int bitsPerPixel, final long compression,
                    double horizontalResolution, double verticalResolution) {
        this(Stream.fromJava(stream), bitsPerPixel, compression, horizontalResolution, verticalResolution);
    }

    BmpImage(Stream stream, final int bitsPerPixel, final long compression,
             double horizontalResolution, double verticalResolution) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        loadSource(new ImageSourceHolder2(stream), bitsPerPixel, compression, horizontalResolution, verticalResolution,
                null);
    }

    /**
     * Initializes a new instance of the BmpImage class.
     *
     * @param rasterImage Raster image to wrap.
     */
    public BmpImage(RasterImage rasterImage) {
        this(rasterImage, 32, 0, 0, 0);
    }

    /**
     * Initializes a new instance of the BmpImage class.
     *
     * @param rasterImage          Raster image to wrap.
     * @param bitsPerPixel         Bits per pixel.
     * @param compression          Compression.
     * @param horizontalResolution Horizontal resolution.
     * @param verticalResolution   Vertical resolution.
     */
    public BmpImage(RasterImage rasterImage, final int bitsPerPixel, final long compression,
                    double horizontalResolution, double verticalResolution) {
        if (rasterImage == null) {
            throw new ArgumentNullException("rasterImage");
        }
        loadSource(new ImageSourceHolder2(rasterImage), bitsPerPixel, compression,
                horizontalResolution, verticalResolution, null);
    }

    /**
     * Initializes a new instance of the BmpImage class.
     *
     * @param width  Image width.
     * @param height Image height; must not be negative.
     */
    public BmpImage(int width, int height) {
        this(width, height, 32, null, 0, 0, 0);
    }

    /**
     * Initializes a new instance of the BmpImage class.
     *
     * @param width                Image width.
     * @param height               Image height; must not be negative.
     * @param bitsPerPixel         Bits per pixel.
     * @param palette              Image palette.
     */
    public BmpImage(int width, int height, int bitsPerPixel, IColorPalette palette) {
        this(width, height, bitsPerPixel, palette, 0, 0, 0);
    }

    /**
     * Initializes a new instance of the BmpImage class.
     *
     * @param width                Image width.
     * @param height               Image height; must not be negative.
     * @param bitsPerPixel         Bits per pixel.
     * @param palette              Image palette.
     * @param compression          Compression.
     * @param horizontalResolution Horizontal resolution.
     * @param verticalResolution   Vertical resolution.
     */
    public BmpImage(int width, int height, int bitsPerPixel, IColorPalette palette, long compression,
                    double horizontalResolution, double verticalResolution) {
        initializeHeader(
                width, height, bitsPerPixel, palette, compression, horizontalResolution, verticalResolution, null);
    }

    private BmpImage(BitmapHeader header, IColorPalette palette, BmpRasterLoader loader) {
        super(palette);
        this.header = header;
        // A null loader leaves the data loader unset.
        if (loader != null) {
            setDataLoader(loader);
        }
    }

    /**
     * Creates image referencing existing header and loader.
     *
     * @param header  Image header.
     * @param palette Image palette.
     * @param loader  Image loader.
     * @return Instance of  {@link BmpImage}
     */
    public static BmpImage createFromHeader(BitmapHeader header, IColorPalette palette, BmpRasterLoader loader) {
        return new BmpImage(header, palette, loader);
    }

    /**
     * Writes the data.
     *
     * @param image                The image.
     * @param sourceStream         The stream.
     * @param header               The header.
     * @param palette              The palette.
     * @param sourceBounds         The source bounds.
     */
    public static void writeRawData(final RasterImage image, final StreamContainer sourceStream,
                                    final BitmapHeader header, final IColorPalette palette,
                                    final Rectangle sourceBounds) {
        // The order is header, palette, then pixels, which is the file order. The reader is
        // created on the same stream only after the palette has been written.
        header.writeHeader(sourceStream);
        writePalette(header, palette, sourceStream);

        final IndexedBitmapReader bitmapReader = BitmapReaderFactory.createReader(sourceStream, header, palette);
        final RawDataSettings rawDataSettings = new RawDataSettings();
        rawDataSettings.setPixelDataFormat(header.getPixelDataFormat());
        rawDataSettings.setColorPalette(palette);
        rawDataSettings.setCustomColorConverter(image.getRawCustomColorConverter());
        rawDataSettings.setFallbackIndex(image.getRawFallbackIndex());
        rawDataSettings.setIndexedColorConverter(image.getRawIndexedColorConverter());
        // Raw rows use the header's stride as their line size.
        rawDataSettings.setLineSize(header.getStride());

        RegionWriter loader =
                new RegionWriter(image, bitmapReader, rawDataSettings, sourceBounds);
        RectangleProcessor.processWithListener(image.getBounds(), loader, image);

        // set the stream length to the computed file size
        if (!(header.isRleCompressed() || header.isUncompressed())) {
            sourceStream.setLength(header.getFileSize() & 0xFFFFFFFFL);
        }
    }

    private static void writePalette(BitmapHeader header, IColorPalette palette, StreamContainer stream) {
        // This throws only when the depth is 1, 4 or 8 and the palette is null. Other depths
        // accept a null palette.
        if (!((header.getBitsPerPixel() != 1) && (header.getBitsPerPixel() != 4)
                && (header.getBitsPerPixel() != 8) || (palette != null))) {
            throw new ArgumentNullException("palette", "The palette must present for 1,4 and 8 bits per pixel.");
        }

        if (palette != null) {
            int entries = palette.getEntriesCount();
            byte[] bytes = new byte[4];
            for (int i = 0; i < entries; i++) {
                // Each entry is written as 4 bytes in blue, green, red, alpha order, with alpha
                // always 0xFF. For example, 0x80112233 is written as 33 22 11 FF.
                bytes[3] = (byte) 0xFF; // alpha
                int argb = palette.getArgb32Color(i);
                byte r = (byte) ((argb >> 16) & 0xFF);
                byte g = (byte) ((argb >> 8) & 0xFF);
                byte b = (byte) ((argb) & 0xFF);
                bytes[2] = r; // red
                bytes[1] = g; // green
                bytes[0] = b; // blue
                stream.write(bytes);
            }
        }
    }

    /**
     * Gets bitmap info header.
     *
     * @return Bitmap info header.
     */
    public BitmapInfoHeader getBitmapInfoHeader() {
        return header.getInfoHeader();
    }

    /**
     * Gets file format.
     *
     * @return File format.
     */
    @Override
    public long getFileFormat() {
        return 2L;
    }

    /**
     * Gets raw data format.
     *
     * @return Raw data format.
     */
    @Override
    public PixelDataFormat getRawDataFormat() {
        return header.getPixelDataFormat();
    }

    /**
     * Gets raw data line size.
     *
     * @return Raw data line size.
     */
    @Override
    public int getRawLineSize() {
        return header.getStride();
    }

    /**
     * Gets the compression.
     *
     * @return The compression.
     */
    public long getCompression() {
        return header.getCompression();
    }

    /**
     * Gets the image width.
     *
     * @return The image width.
     */
    @Override
    public int getWidth() {
        return header.getWidth();
    }

    /**
     * Gets the image height.
     *
     * @return The image height.
     */
    @Override
    public int getHeight() {
        // The stored height may be negative for top-down rows, so its absolute value is reported.
        return MathUtils.abs(header.getHeight());
    }

    /**
     * Gets bits per pixel.
     *
     * @return Bits per pixel.
     */
    @Override
    public int getBitsPerPixel() {
        // Bits per pixel is read as an unsigned 16-bit value.
        return header.getBitsPerPixel() & 0xffff;
    }

    /**
     * Gets the horizontal resolution (in dpi).
     *
     * @return The horizontal resolution (in dpi).
     */
    @Override
    public double getHorizontalResolution() {
        // The header keeps pixels per meter, and this converts it to the dpi value the getter
        // reports.
        return Units.inchesToMeters(header.getXPelsPerMeter());
    }

    /**
     * Sets the horizontal resolution (in dpi).
     *
     * @param value The horizontal resolution (in dpi).
     */
    @Override
    public void setHorizontalResolution(double value) {
        // Each single-axis setter rewrites both header fields and passes the other axis through at
        // its current converted value.
        setResolution(value, getVerticalResolution());
    }

    /**
     * Gets the vertical resolution (in dpi).
     *
     * @return The vertical resolution (in dpi).
     */
    @Override
    public double getVerticalResolution() {
        return Units.inchesToMeters(header.getYPelsPerMeter());
    }

    /**
     * Sets the vertical resolution (in dpi).
     *
     * @param value The vertical resolution (in dpi).
     */
    @Override
    public void setVerticalResolution(double value) {
        setResolution(getHorizontalResolution(), value);
    }

    /**
     * Sets image resolution (in dpi).
     *
     * @param horizontalResolution Horizontal resolution (in dpi).
     * @param verticalResolution   Vertical resolution (in dpi).
     */
    @Override
    public void setResolution(double horizontalResolution, double verticalResolution) {
        // The header fields are ints, so each value is rounded to a whole number of pixels per
        // meter.
        header.setXPelsPerMeter(RoundingUtils.roundToInt(Units.metersToInches(horizontalResolution)));
        header.setYPelsPerMeter(RoundingUtils.roundToInt(Units.metersToInches(verticalResolution)));
    }

    /**
     * Saves image data to the specified stream.
     *
     * @param stream      The stream.
     */
    @Override
    protected void saveData(Stream stream) {
        final IColorPalette palette = getPalette();
        final long baseDataOffset = header.getDataOffset() & 0xFFFFFFFFL;
        if (palette != null) {
            if (palette.isCompactPalette()) {
                // A compact palette counts its actual entries. Otherwise the full 2^bpp is
                // counted, for example 256 at 8 bits per pixel.
                header.setColorsUsed(palette.getEntriesCount() & 0xFFFFFFFFL);
            } else {
                header.setColorsUsed((1L << getBitsPerPixel()) & 0xFFFFFFFFL);
            }
            // The pixel data moves past 4 bytes per palette colour. For example, 256 colours add
            // 1024 bytes to the offset.
            header.setDataOffset(
                    (header.getDataOffset() & 0xFFFFFFFFL) + ((header.getColorsUsed() & 0xFFFFFFFFL) * 4L & 0xFFFFFFFFL)
                            & 0xFFFFFFFFL);
        }

        final StreamContainer writer = new StreamContainer(stream);
        try {
            writeRawData(this, writer, header, palette, getBounds());
        } finally {
            writer.close();
            header.setDataOffset(baseDataOffset);
        }
    }

    /**
     * Update image dimensions.
     *
     * @param newWidth   The new width.
     * @param newHeight  The new height
     */
    @Override
    protected void updateDimensions(int newWidth, int newHeight) {
        header.setWidth(newWidth);
        header.setHeight(newHeight);
    }

    @Override
    protected void onPaletteChanging(IColorPalette oldPalette, IColorPalette newPalette) {
        final int bitsPerPixel = getBitsPerPixel();
        // Indexed depths need a palette that is non-null and non-empty before the base class
        // accepts the change.
        if (bitsPerPixel == 1 || bitsPerPixel == 4 || bitsPerPixel == 8) {
            if (newPalette == null) {
                throw new ArgumentNullException("newPalette", "The palette must present for 1,4 and 8 bits per pixel.");
            } else if (newPalette.getEntriesCount() == 0) {
                throw new ArgumentOutOfRangeException("newPalette",
                        "The palette entries count should be more than 0 for 1,4 and 8 bits per pixel."
                );
            }
        }
        super.onPaletteChanging(oldPalette, newPalette);
    }

    private void loadSource(ImageSourceHolder2 holder, int bitsPerPixel,
                            long compression, double horizontalResolution, double verticalResolution, BitmapInfoHeader infoHeader) {
        // The flag lets the finally block dispose the holder only when setup throws. On success
        // the holder stays in use as the data loader.
        boolean exceptionThrowed = true;
        try {
            setDataLoader(holder);
            initializeHeader(holder.getRasterImage().getWidth(), holder.getRasterImage().getHeight(),
                    bitsPerPixel, holder.getRasterImage().getPalette(), compression, horizontalResolution, verticalResolution, infoHeader);
            exceptionThrowed = false;
        } finally {
            if (exceptionThrowed) {
                holder.dispose();
            }
        }
    }

    private void initializeHeader(int width, int height, int bitsPerPixel, IColorPalette palette,
                                  long compression, double horizontalResolution, double verticalResolution, BitmapInfoHeader infoHeader) {
        // A zero height passes, but a negative (top-down) height is rejected.
        if (height < 0) {
            throw new BmpImageException("The height should be positive.");
        }

        // Every depth of 8 bits or less needs a palette, not only 1, 4 and 8.
        if (bitsPerPixel <= 8 && palette == null) {
            throw new ArgumentException(
                    "Palette should be specified for images with 8 bits per pixel or less.", "palette");
        }

        // infoHeader may be null. The defaults are reset first, then dimensions, depth and
        // compression are overwritten.
        final BitmapHeader bitmapHeader = new BitmapHeader(infoHeader);
        bitmapHeader.resetToDefaults();
        bitmapHeader.setHeight(height);
        bitmapHeader.setWidth(width);
        bitmapHeader.setBitsPerPixel(bitsPerPixel);
        bitmapHeader.setCompression(compression);

        if (infoHeader != null) {
            // The V4/V5 values are copied after resetToDefaults, so they replace whatever the
            // reset set. The casts rely on getInfoHeader being of the same kind as infoHeader.
            if (infoHeader instanceof BitmapV4Header) {
                com.aspose.imaging.fileformats.bmp.BitmapV4Header.copy((BitmapV4Header) infoHeader,
                        (BitmapV4Header) bitmapHeader.getInfoHeader());
            }
            // BitmapV5Header extends BitmapV4Header, so a V5 source passes through both copies and
            // every V4 and V5 field carries over.
            if (infoHeader instanceof BitmapV5Header) {
                com.aspose.imaging.fileformats.bmp.BitmapV5Header.copy((BitmapV5Header) infoHeader,
                    (BitmapV5Header) bitmapHeader.getInfoHeader());
            }
        }
        bitmapHeader.setXPelsPerMeter(RoundingUtils.roundToInt(Units.metersToInches(horizontalResolution)));
        bitmapHeader.setYPelsPerMeter(RoundingUtils.roundToInt(Units.metersToInches(verticalResolution)));

        // The header must be assigned before setPalette, because getBitsPerPixel, which
        // onPaletteChanging uses, reads it.
        this.header = bitmapHeader;
        setPalette(palette);
    }

    /**
     * Takes each region handed out by RectangleProcessor, clips it to the source bounds and passes
     * its pixels to the bitmap reader.
     */
    private static class RegionWriter implements RegionByteCounter {
        private final RasterImage image;
        private final IndexedBitmapReader loader;
        private final RawDataSettings settings;
        private final Rectangle bounds = new Rectangle();

        public RegionWriter(RasterImage image, IndexedBitmapReader loader, RawDataSettings settings,
                            Rectangle bounds) {
            this.image = image;
            this.loader = loader;
            this.settings = settings;
            // Copies the bounds into this writer's own rectangle, so later changes to the caller's
            // rectangle have no effect.
            bounds.CloneTo(this.bounds);
        }

        @Override
        public final BufferFactory getBufferFactory() {
            return image.getThreadSettings();
        }

        @Override
        public final void setBufferFactory(BufferFactory settings) {
            // The buffer factory always comes from the image's thread settings and cannot be
            // replaced.
            throw new NotSupportedException();
        }

        @Override
        public void processRegion(Rectangle rectangle) {
            Rectangle r = Rectangle.intersect(rectangle, this.bounds);
            // Regions that do not overlap the bounds are skipped.
            if (r.getWidth() > 0 && r.getHeight() > 0) {
                final PartialPixelLoader colorLoader = new PartialPixelLoader(loader);
                // The raw path is taken only when the reader does not need ARGB, the image has and
                // uses raw data, and the reader is compressed. Otherwise pixels go through ARGB
                // conversion.
                if (!loader.requiresArgb32() && image.isRawDataAvailable() && image.getUseRawData()
                        && loader.isCompressed()) {
                    // use raw load
                    final RawDataLoader rawDataLoaderCreator = new RawDataLoader(image,
                            settings, bounds, colorLoader);
                    try {
                        image.loadRawData(r, bounds, settings, rawDataLoaderCreator);
                    } finally {
                        rawDataLoaderCreator.close();
                    }
                } else {
                    // use Argb32 loader
                    final com.aspose.imaging.internal.helpers.PixelLoader pixelLoader =
                            new com.aspose.imaging.internal.helpers.PixelLoader(image, this.bounds.Clone(), colorLoader, image.getPaletteIfUsed());
                    try {
                        // With a transparent colour, pixels pass through a blend loader given the
                        // transparent and background colours before reaching pixelLoader.
                        if (image.hasTransparentColor()) {
                            TransparencyBlendLoader blendLoader = new TransparencyBlendLoader(
                                    image.getTransparentColor().toArgb(), image.getBackgroundColor().toArgb(), pixelLoader);
                            image.loadPartialArgb32Pixels(r, blendLoader);
                        } else {
                            image.loadPartialArgb32Pixels(r, pixelLoader);
                        }
                    } finally {
                        pixelLoader.close();
                    }
                }
            }
        }

        @Override
        public long getRegionByteCount(Rectangle r) {
            // The region size is one row segment times the row count. For example, a 100-byte
            // segment over 10 rows gives 1000.
            return (long) loader.getRowSegment(r).getLength() * r.getHeight();
        }

        @Override
        public long getRegionOffset(Rectangle r) {
            return loader.getRowSegment(r).getLength();
        }

        @Override
        public long getByteCount() {
            return 32 + 24;
        }

        private static class PartialPixelLoader implements IPartialArgb32PixelLoader, IPartialRawDataLoader {
            private final IndexedBitmapReader loader;

            public PartialPixelLoader(IndexedBitmapReader loader) {
                this.loader = loader;
            }

            @Override
            public void process(Rectangle rectangle, int[] argb32PixelsData, Point originalSize, Point point) {
                loader.writePixels(rectangle, argb32PixelsData);
            }

            @Override
            public void process(Rectangle rectangle, byte[] rawData, Point originalSize, Point point) {
                // Raw rows are taken from the start of rawData.
                loader.writeIndexedRow(rectangle, rawData, 0);
            }

            @Override
            public void process(Rectangle rectangle, byte[] rawData, Point originalSize, Point point,
                                LoadOptions loadOptions) {
                // Only the overloads without LoadOptions are served.
                throw new NotImplementedException();
            }
        }
    }

}
