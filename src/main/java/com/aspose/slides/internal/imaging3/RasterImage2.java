package com.aspose.slides.internal.imaging3;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.exceptions.OutOfMemoryException;
import com.aspose.slides.exceptions.OverflowException;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.internal.xmp.XmpHeader;
import com.aspose.slides.internal.xmp.XmpMetadata;
import com.aspose.slides.internal.xmp.XmpPacket;
import com.aspose.slides.internal.xmp.XmpSchema;
import com.aspose.slides.internal.xmp.XmpTrailer;
import com.aspose.slides.internal.xmppackages.XmpBasicPackage;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Provides base functionality for raster images.
 */
public abstract class RasterImage2
        extends ObjectBase
        implements com.aspose.slides.internal.render4.PixelStore, com.aspose.slides.internal.render4.RasterSource {
    /**
     * Handle that owns the bound raster source; getContext and the release path read its
     * dispatcher.
     */
    private RasterRegion source;
    private com.aspose.slides.internal.render4.PixelDataFormat pixelFormat;
    private com.aspose.slides.internal.render4.RasterBounds bounds;
    private int bitsPerPixel;

    private boolean cacheEnabled = false;
    private boolean modified = false;
    private boolean writable = true;

    private PixelOperation pixelSetter;

    /**
     * Initializes a new instance of the {@link RasterImage2} class.
     */
    protected RasterImage2() {
        // Set up the region, writable flag and pixel setter before any accessor can reach source
        // or pixelSetter.
        initialize();
    }

    /**
     * Gets a value indicating whether this image has been modified.
     *
     * Returns the readonly modified.
     */
    public boolean isModified() {
        return modified;
    }

    /**
     * Gets a value indicating whether this image can be modified.
     *
     * Returns the readonly writable.
     */
    public boolean isWritable() {
        return writable;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    /**
     * Loads the metadata.
     *
     */
    public XmpMetadata getMetadata() {
        throw new NotImplementedException();
    }

    /**
     * Saves the metadata.
     *
     */
    public void setMetadata(XmpMetadata value) {
        throw new NotImplementedException();
    }

    /**
     * Gets data type of image pixels.
     *
     * Returns the pixel format.
     */
    public final com.aspose.slides.internal.render4.PixelDataFormat getPixelFormat() {
        return pixelFormat;
    }

    /**
     * Gets the bounds of the image.
     */
    public final com.aspose.slides.internal.render4.RasterBounds getBounds() {
        return bounds;
    }

    /**
     * Gets the number of bits per pixel.
     *
     * Returns the bits per pixel.
     */
    public final int getBitsPerPixel() {
        return bitsPerPixel;
    }

    /**
     * When overridden in a descendant class, gets the default pixel format for this image.
     *
     * Returns the advanced pixel format.
     */
    public PixelFormat2 getRasterDefaults() {
        return PixelFormat2.getIndexed1();
    }

    @Override
    public final boolean isAvailable() {
        // Throws when the image is already disposed, so availability is never reported for a
        // released image.
        checkDisposed();

        return getContext().isStaticContext();
    }

    /**
     * When overridden in a descendant class, determines whether the pixel format is indexed.
     *
     * Returns the indexed.
     */
    public boolean isPalettized() {
        return false;
    }

    /**
     * Specifies whether the image raw data represents tiles.
     *
     * When overridden in a descendant class, determines whether this image represents tiles (non-consecutive parts of
     * a virtual bitmap).
     *
     * Returns the tiled.
     */
    public boolean isTiled() {
        return false;
    }

    /**
     * Gets the type of data.
     *
     * Returns the type of data.
     */
    public ArgbColor getDataType() {
        return ArgbColor.EMPTY;
    }

    /**
     * Gets the source which serves raw image data.
     *
     * Returns the source.
     */
    protected final com.aspose.slides.internal.render4.RasterSource getSource() {
        // Goes through getContext, so asking for the source binds a forwarding source on first use
        // when none is set.
        return getContext().getContext();
    }

    protected final void setSource(com.aspose.slides.internal.render4.RasterSource value) {
        // Null is rejected here; the public assignSourceUnchecked route has no such check.
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        assignSource(value);
    }

    public OperationDispatcher getContext() {
        // Lazy binding: with no dispatcher yet, the image becomes its own source through
        // ForwardingImage, whose reads fill pixels with the default color.
        if (source.getDispatcher() == null) {
            assignSource(new ForwardingImage(this));
        }

        return source.getDispatcher();
    }

    /**
     * Reads the pixels of the specified region and passes them to the sink. Pixels are filled with the default color.
     *
     * @param region The region to read.
     * @param sink   The sink which receives the pixels.
     */
    public final void readRegion(IntRectangle region, com.aspose.slides.internal.render4.PixelSink sink) {
        PixelArrayWriter writer = new PixelArrayWriter(this, sink);

        // The region is copied so the runner cannot change the caller's rectangle.
        OperationRunner.run(region.copy(), writer);
    }

    /**
     * Reads raw data of the specified region according to the specified settings and passes it to the sink.
     *
     * @param region   The region to read.
     * @param rawSink  The sink which receives the raw data.
     * @param settings The raw data settings.
     */
    public final void readRegionRaw(IntRectangle region, BlockProcessor rawSink, RenderSettings settings) {
        RawDataWriter writer = new RawDataWriter(this, rawSink, settings);

        OperationRunner.run(region.copy(), writer);
    }

    public final int[] createFilledPixels(IntRectangle rectangle) {
        // With a palette, the fill value is palette entry 0; without one, it is the ARGB value of
        // ArgbColor.EMPTY.
        int defaultValue = ArgbColor.EMPTY.toArgb();
        if (getPalette() != null) {
            defaultValue = getPalette().getArgb32Color(0);
        }

        int[] pixels;
        try {
            // Width times height is computed in long so it cannot wrap before the cast; an
            // overflow is reported as out of memory.
            pixels = new int[(int) (rectangle.getWidth() * (long) rectangle.getHeight())];
        } catch (OverflowException e) {
            throw new OutOfMemoryException();
        }

        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = defaultValue;
        }

        return pixels;
    }

    public final byte[] allocateRawData(IntRectangle rectangle, RenderSettings rawDataSettings) {
        if (rawDataSettings == null) {
            throw new ArgumentNullException("rawDataSettings");
        }

        final int left = rectangle.getLeft();
        final int right = rectangle.getRight();
        long rowLength;
        // A full-width rectangle takes the settings' length as the whole row, stride padding
        // included.
        if (left == 0 && right == getWidth()) {
            // this means row length equals stride
            rowLength = rawDataSettings.getLength();
        } else {
            int channelsCount = rawDataSettings.getOutput().getBitsPerPixel();
            // Rows are bit-packed: the start rounds down and the end rounds up to whole bytes.
            // With 4 bits per pixel, left 3 and right 10 give bytes 1 to 5, so 4 bytes per row.
            int leftBytes = channelsCount * left / 8;
            int rightBytes = (channelsCount * right + 7) / 8;
            rowLength = rightBytes - leftBytes;
        }

        // Multiplied in long; sizes that do not fit an int surface as out of memory.
        long outputSize = rowLength * rectangle.getHeight();
        try {
            return new byte[(int) outputSize];
        } catch (OverflowException e) {
            throw new OutOfMemoryException();
        }
    }

    /**
     * Reads the pixels of the specified region into the pixel stream.
     *
     * @param region      The region to read.
     * @param pixelStream The sink which receives the pixels.
     */
    @Override
    public final void readPixels(IntRectangle region, com.aspose.slides.internal.render4.PixelSink pixelStream) {
        checkDisposed();

        // When the image is modified, reads go through the Triangle wrapper rather than straight
        // to the caller's sink.
        com.aspose.slides.internal.render4.PixelSink opt = isModified() ? new Triangle(pixelStream) : pixelStream;

        // The region is copied because writeRegion clips its argument in place.
        writeRegion(region.copy(), opt);
    }

    /**
     * Reads the pixels of the specified region.
     *
     * Returns the pixels.
     */
    public final int[] getPixels(IntRectangle region) {
        checkDisposed();

        // The buffer and writeRegion each get their own copy, so clipping in writeRegion does not
        // change the buffer's expected bounds.
        PixelBuffer buffer = new PixelBuffer(region.copy());

        com.aspose.slides.internal.render4.PixelSink opt = isModified() ? new Triangle(buffer) : buffer;

        writeRegion(region.copy(), opt);

        // Can be null if no block reached the buffer, for example when the clipped region is
        // empty.
        return buffer.getPixels();
    }

    /**
     * Reads 64-bit pixel data of the specified region.
     *
     * Returns pixels that were read.
     *
     */
    public final long[] getLongPixels(IntRectangle region) {
        checkDisposed();

        LongPixelBuffer buffer = new LongPixelBuffer(region.copy());

        // Unlike getPixels, this path never applies the Triangle wrapper for modified images.
        writeRegion(region.copy(), buffer);

        return buffer.getPixels();
    }

    public final ArgbColor[] getPixelTypes(IntRectangle region) {
        return ColorConverter.toColors(getPixels(region.copy()));
    }

    /**
     * Dispatches the processing of the specified area to the context.
     *
     * @param region    The region being requested
     * @param settings  The data settings to send to the sink
     * @param processor The sink which must receive the data of corresponding region.
     */
    @Override
    public final void readRaw(IntRectangle region, RenderSettings settings,
                              BlockProcessor processor) {
        checkDisposed();

        // Only a rectangle with positive width and height is dispatched; an empty or negative one
        // throws.
        if (region.getWidth() > 0 && region.getHeight() > 0) {
            getContext().dispatchEffect(region.copy(), settings, processor);
            return;
        }

        throw new ArgumentException("The rectangle is empty or width and height is negative. Cannot proceed.");
    }

    /**
     * Dispatches the processing of the area common to both rectangles to the context.
     *
     * @param commonArea  The region being requested; on return, the common area of both rectangles.
     * @param inputArea   The other rectangle.
     * @param rawSettings Settings for raw data.
     * @param processor   The objects that will receive the data flow.
     */
    public final void processCommonRegion(IntRectangle commonArea, IntRectangle inputArea, RenderSettings rawSettings, BlockProcessor processor) {
        checkDisposed();

        // The caller's commonArea is overwritten with the intersection before the emptiness check,
        // so it changes even when this throws.
        IntRectangle.intersect(commonArea.copy(), inputArea.copy()).copyTo(commonArea);

        if (commonArea.getWidth() > 0 && commonArea.getHeight() > 0) {
            getContext().dispatchEffect(commonArea.copy(), rawSettings, processor);
            return;
        }

        throw new ArgumentException("The rectangle has no common processing area. Cannot proceed.");
    }

    /**
     * Writes all the pixels from specified rectangle into image.
     *
     * @param region The requested region of image.
     * @param pixels The pixels to write.
     */
    @Override
    public final void savePixels(IntRectangle region, int[] pixels) {
        writeRegionPixels(region.copy(), pixels);
    }

    public final void assignSourceUnchecked(com.aspose.slides.internal.render4.RasterSource source) {
        assignSource(source);
    }

    /**
     * Returns a value indicating whether the image supports an optional feature.
     *
     * @param feature The feature to query for.
     * @return <b>true</b> if this instance of RasterImage supports specified feature; <b>false</b> otherwise.
     */
    @Override
    protected boolean supportsFeature(int feature) {
        // Feature 3 is always reported as supported; all other ids defer to the base class.
        if (feature == 3) {
            return true;
        }
        return super.supportsFeature(feature);
    }

    /**
     * Updates the modify date in the XMP metadata, creating the metadata and the basic package when they are missing.
     */
    protected void updateMetadata() {
        // Metadata is only updated while the cache is enabled.
        if (!isCacheEnabled()) {
            return;
        }

        // Any runtime failure, including the NotImplementedException from the base metadata
        // accessors, is logged and swallowed so a pixel write never fails on metadata.
        try {
            XmpMetadata metadata = getMetadata();
            if (metadata == null) {
                XmpHeader header = new XmpHeader(com.aspose.slides.ms.System.Guid.newGuid().toString());
                XmpTrailer trailer = new XmpTrailer(true);
                XmpPacket packet = new XmpPacket();
                metadata = new XmpMetadata(header, trailer, packet);
            }

            XmpBasicPackage basicPackage = null;
            // Reuses the first XmpBasicPackage found so the schema is not added twice.
            for (XmpSchema schema : metadata.getSchemaArray()) {
                basicPackage = TypeChecks.asType(schema, XmpBasicPackage.class);
                if (basicPackage != null) {
                    break;
                }
            }

            if (basicPackage == null) {
                basicPackage = new XmpBasicPackage();
                metadata.addSchema(basicPackage);
            }

            basicPackage.setModifyDate(com.aspose.slides.ms.System.DoubleHolder.getNow().toIsoString());

            setMetadata(metadata);
        } catch (RuntimeException ex) {
            DebugLog.writeMessage(StringUtil.concat("Exception on RasterImage.UpdateMetadata: ", ex.toString()));
        }
    }

    /**
     * Writes all the pixels from specified rectangle into image.
     *
     * @param region The requested region of image.
     * @param pixels The pixels to write.
     */
    protected abstract void writePixels(IntRectangle region, int[] pixels);

    @Override
    protected void dispose2() {
        // Unbinds the source before the base disposal runs.
        releaseSource();
    }

    private void initialize() {
        source = new RasterRegion(this);

        writable = true;

        pixelSetter = new PixelSetter();
    }

    public void assignSource(com.aspose.slides.internal.render4.RasterSource source) {
        com.aspose.slides.internal.sources.SourceBinder.bind(this.source, source);
    }

    private void releaseSource() {
        // Unbinds only when a dispatcher exists; a never-bound image has nothing to release.
        if (source.getDispatcher() != null) {
            clearSource();
        }

        super.dispose2();
    }

    private void clearSource() {
        com.aspose.slides.internal.sources.SourceBinder.bind(this.source, null);
    }

    private void writeRegion(IntRectangle region, com.aspose.slides.internal.render4.PixelSink pixelStream) {
        checkDisposed();

        // Clips the region to the image bounds in place, so the filter only sees pixels inside the
        // image.
        clipToBounds(region.copy()).copyTo(region);

        getContext().dispatchFilter(region.copy(), pixelStream);
    }

    private void writeRegionPixels(IntRectangle region, int[] pixels) {
        synchronized (syncRoot) {
            // Feature 5 decides whether enterOperation and exitOperation run in cached mode; the
            // same flag must be passed to both.
            boolean canCache = supportsFeature(5);
            try {
                // Entered inside the try, so exitOperation runs even when the disposed check or
                // the write throws.
                enterOperation(canCache);

                checkDisposed();

                // Marks the image changed before writing, so a failed write still leaves it
                // marked.
                setChanged(true);

                pixelSetter.setPixels(this, region.copy(), pixels);
            } finally {
                exitOperation(canCache);
            }
        }
    }

    private static class PixelSetter extends PixelOperation {
        public PixelSetter() {
        }

        @Override
        public void setPixels(RasterImage2 that, IntRectangle region, int[] pixels) {
            that.writePixels(region.copy(), pixels);
        }
    }

    private static class RawDataWriter implements com.aspose.slides.internal.render4.RegionEncoder {
        private final BlockProcessor writer;
        private final RasterImage2 owner;
        private final RenderSettings settings;

        public RawDataWriter(RasterImage2 owner, BlockProcessor writer, RenderSettings settings) {
            this.owner = owner;
            this.writer = writer;
            this.settings = settings;
        }

        @Override
        public final void write(IntRectangle area) {
            // No pixel data is read here; the sink gets a freshly allocated, zero-filled buffer of
            // the raw row size.
            byte[] buffer = this.owner.allocateRawData(area.copy(), settings);
            // The last argument is the bottom-right corner, not a width and height.
            this.writer.processBlock(area.copy(), buffer, area.getLocation().copy(), new IntPoint2(area.getRight(), area.getBottom()));
        }
    }

    private static class PixelArrayWriter implements com.aspose.slides.internal.render4.RegionEncoder {
        private final com.aspose.slides.internal.render4.PixelSink writer;
        private final RasterImage2 owner;

        public PixelArrayWriter(RasterImage2 owner, com.aspose.slides.internal.render4.PixelSink writer) {
            this.owner = owner;
            this.writer = writer;
        }

        @Override
        public final void write(IntRectangle area) {
            int[] buffer = this.owner.createFilledPixels(area.copy());
            this.writer.writeBlock(area.copy(), buffer, area.getLocation().copy(), new IntPoint2(area.getRight(), area.getBottom()));
            // A forced collection after each block, only when the flush policy asks for it, keeps
            // peak memory down on large reads.
            if (FlushPolicy.isCollectRequired()) {
                com.aspose.slides.ms.System.GarbageCollector.collect();
            }
        }
    }

    private static class ForwardingImage implements com.aspose.slides.internal.render4.RasterSource {
        private final RasterImage2 owner;

        public ForwardingImage(RasterImage2 owner) {
            this.owner = owner;
        }

        @Override
        public final boolean isAvailable() {
            // Always available, because reads go back to the owner's default-filled data.
            return true;
        }

        @Override
        public final void readPixels(IntRectangle region, com.aspose.slides.internal.render4.PixelSink pixelStream) {
            this.owner.readRegion(region.copy(), pixelStream);
        }

        @Override
        public final void readRaw(IntRectangle region, RenderSettings rawDataSettings, BlockProcessor processNext) {
            this.owner.readRegionRaw(region.copy(), processNext, rawDataSettings);
        }
    }
}
