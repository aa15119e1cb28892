package com.aspose.imaging.internal.gifpixels;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.GifImageException;
import com.aspose.imaging.fileformats.gif.blocks.GifFrameBlock;
import com.aspose.imaging.fileformats.gif.blocks.GifGraphicsControlBlock;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.imaging.internal.compression.LzwStreamDecoder;
import com.aspose.imaging.internal.gifdecoding.GifFrameDecoder;
import com.aspose.imaging.internal.helpers.BufferUtils;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.helpers.RegionByteCounter;
import com.aspose.imaging.internal.helpers.StripDecodeStatus;
import com.aspose.imaging.internal.progress.ProgressEventHandlerProvider;

/**
 * The GIF frame image pixel loader
 */
public class GifIndexedPixelLoader implements IRasterImageArgb32PixelLoader {
    private final StreamContainer streamContainer;
    private final IColorPalette palette;
    private final int width;
    private final int height;
    private final boolean interlaced;
    private final long dataOffset;
    private GifFrameBlock frameBlock;
    private int blockSize;
    private final ProgressEventHandlerProvider processingOptions;
    private boolean processed;

    /**
     * Initializes a new instance of the {@link GifIndexedPixelLoader} class.
     *
     * @param dataStream    The data stream container
     * @param dataOffset    The position of image data source in stream
     * @param interlaced    The value indicating whether the image source is interlaced
     * @param palette       The color palette
     * @param width         The width
     * @param height        The height
     * @param blockSize     The data source blocks size to read at once
     * @param progressEvent The progress event handlers
     */
    public GifIndexedPixelLoader(com.aspose.imaging.StreamContainer dataStream, long dataOffset, boolean interlaced, IColorPalette palette, int width, int height, int blockSize, ProgressEventHandlerProvider progressEvent) {
        if (dataStream == null) {
            throw new ArgumentNullException("loadPixelsDataStream");
        }

        if (palette == null) {
            throw new ArgumentNullException("pixelsPalette");
        }

        this.dataOffset = dataOffset;
        this.streamContainer = dataStream;
        this.palette = palette;
        this.width = width;
        this.height = height;
        this.interlaced = interlaced;
        this.processingOptions = progressEvent;
        setBlockSize(blockSize);
    }

    /**
     * Gets a value indicating whether gets raw image data is available.
     *
     * @return True if raw image data is available; otherwise, false.
     */
    @Override
    public boolean isRawDataAvailable() {
        // Raw data is never available, so callers must use the ARGB path. getRawDataSettings and
        // loadRawData always throw.
        return false;
    }

    /**
     * Gets the raw data settings.
     *
     * @return The raw data settings.
     */
    @Override
    public RawDataSettings getRawDataSettings() {
        throw new NotImplementedException();
    }

    /**
     * Gets the color palette.
     */
    public IColorPalette getPalette() {
        return palette;
    }

    /**
     * Gets the current frame block
     *
     * @return The current frame block
     */
    public final GifFrameBlock getFrameBlock() {
        return frameBlock;
    }

    /**
     * Gets a value indicating whether the image is processed.
     *
     * @return True if image is processed; otherwise, false
     */
    public final boolean isProcessed() {
        return processed;
    }

    /**
     * Sets a value indicating whether the image is processed.
     *
     * @param value True if image is processed; otherwise, false
     */
    public final void setProcessed(boolean value) {
        processed = value;
    }

    /**
     * Gets the processing options
     *
     * @return The processing options
     */
    private ProgressEventHandlerProvider getProcessingOptions() {
        return processingOptions;
    }

    /**
     * Loads raw data.
     *
     * @param rectangle       Area with raw data to load.
     * @param rawDataSettings Specifies raw image data settings.
     * @param rawDataLoader   Raw image data loader.
     */
    @Override
    public void loadRawData(Rectangle rectangle, RawDataSettings rawDataSettings, IPartialRawDataLoader rawDataLoader) {
        throw new NotImplementedException();
    }

    /**
     * Sets current frame block for image loader to decode
     *
     * @param frameBlock Gif frame block
     */
    public void setFrameBlock(GifFrameBlock frameBlock) {
        this.frameBlock = frameBlock;
    }

    /**
     * Loads 32bpp Argb color image row-by-row.
     *
     * @param rectangle        Area to load.
     * @param pixelLoadHandler Pixels loader callback.
     */
    @Override
    public void loadPartialArgb32Pixels(Rectangle rectangle, IPartialArgb32PixelLoader pixelLoadHandler) {
        decodePixels(rectangle, pixelLoadHandler);
    }

    /**
     * Sets the block size
     *
     * @param value The block size
     */
    private void setBlockSize(int value) {
        this.blockSize = value;
    }

    /**
     * Decodes the pixels.
     *
     * @param rectangle        The rectangle
     * @param pixelLoadHandler The pixel load handler
     */
    private void decodePixels(Rectangle rectangle, IPartialArgb32PixelLoader pixelLoadHandler) {
        GifFrameDecoder tmpdecoder;

        // Seeking and initializing the decoder happen under the stream lock, so no other user can
        // move the position in between.
        synchronized (streamContainer.getSyncRoot()) {
            streamContainer.seek(dataOffset, 0);
            LzwStreamDecoder decoder = new LzwStreamDecoder(streamContainer, blockSize);
            decoder.initialize();
            // Dimensions are taken as unsigned 16-bit values. Interlaced row order is applied only
            // while the image is not marked processed.
            tmpdecoder = new GifFrameDecoder(decoder, width & 0xFFFF, height & 0xFFFF, interlaced && !isProcessed());
        }

        final GifFrameDecoder decoder = tmpdecoder;
        IndexedPixelDispatcher dispatcherLoadHandler = new IndexedPixelDispatcher(rectangle, this, pixelLoadHandler);

        // Precondition: setFrameBlock must have been called, because its memory manager is used
        // here.
        DecodedRowSource dataSource = new DecodedRowSource(decoder, dispatcherLoadHandler, rectangle, this.frameBlock.getMemoryManager());

        // the processed area spans the whole image width
        Rectangle actualArea = Rectangle.fromLeftTopRightBottom(0, 0, width & 0xFFFF, rectangle.getBottom());
        RectangleProcessor.processWithListener(actualArea, dataSource, getProcessingOptions());
    }

    private static class DecodedRowSource implements RegionByteCounter {
        private final GifFrameDecoder decoder;
        private final IPartialRawDataLoader loader;
        private final Rectangle bounds = new Rectangle();
        private final BufferFactory options;

        public DecodedRowSource(GifFrameDecoder decoder, IPartialRawDataLoader loader, Rectangle bounds, BufferFactory options) {
            bounds.CloneTo(this.bounds);
            this.decoder = decoder;
            this.loader = loader;
            this.options = options;
        }

        @Override
        public final BufferFactory getContext() {
            return this.options;
        }

        @Override
        public final void pack(BufferFactory buffer) {
            throw new NotSupportedException();
        }

        @Override
        public void saveRegion(Rectangle region) {
            int regionWidth = region.getWidth();
            int regionHeight = region.getHeight();

            // One index byte per pixel. A limit above 0 enables the allocation check, and
            // exceeding it throws OutOfMemoryError.
            int regionByteCount = regionWidth * regionHeight;
            if (BufferUtils.getMaxAllocation() > 0 && regionByteCount > BufferUtils.getMaxAllocation()) {
                throw new OutOfMemoryError();
            }

            Rectangle imageRegion = Rectangle.intersect(region, bounds);

            byte[] decodedData = new byte[regionByteCount];
            byte[] source = null;

            // A separate copy buffer is allocated only when the strip is partly outside the
            // requested bounds.
            if (imageRegion.getWidth() > 0 && imageRegion.getHeight() > 0 && !imageRegion.equals(region)) {
                source = new byte[imageRegion.getWidth() * imageRegion.getHeight()];
            }

            // Each call decodes the next strip from the stream, so regions must arrive top to
            // bottom. A short or incomplete strip throws GifImageException.
            StripDecodeStatus status = decoder.decode(new ByteArrayBuffer(decodedData), decodedData.length);
            int totalCoveredPixelsCount = status.getPixelCount();
            if (decodedData.length != totalCoveredPixelsCount || !status.isComplete()) {
                throw new GifImageException("Found inconsistency in image data. The image data contained has incorrect pixels count.");
            }

            // go by the all image region to fill data
            if (imageRegion.getWidth() > 0 && imageRegion.getHeight() > 0) {
                // get correct region to save
                Rectangle localRegion = new Rectangle(imageRegion.getLeft() - region.getLeft(),
                        imageRegion.getTop() - region.getTop(),
                        imageRegion.getWidth(), imageRegion.getHeight());
                // Extracts the part of the strip that lies inside the requested bounds, using
                // coordinates relative to the strip.
                byte[] pixels = BufferUtils.copyRegion(decodedData, regionWidth, regionHeight,
                        source, localRegion, false);

                // then restore correct coordinates and load data
                localRegion.offset(region.getLocation());
                // The local region is moved back to image coordinates before the data is passed
                // on.
                this.loader.process(localRegion, pixels, localRegion.getLocation(), new Point(localRegion.getRight(), localRegion.getBottom()));
            }
        }

        @Override
        public final long getRegionByteCount(Rectangle region) {
            // Budgets 2 bytes per pixel for strip sizing, so a 100x10 region counts as 2000 bytes.
            return region.getWidth() * (long) region.getHeight() * this.getByteCount();
        }

        @Override
        public final long getRegionOffset(Rectangle region) {
            return region.getWidth() * this.getByteCount();
        }

        @Override
        public final long getByteCount() {
            return 2;
        }
    }

    /**
     * The pixel load handler
     */
    private static class IndexedPixelDispatcher implements IPartialRawDataLoader {
        private IPartialArgb32PixelLoader pixelLoader;
        private GifIndexedPixelLoader owner;
        private Rectangle bounds = new Rectangle();

        /**
         * Initializes a new instance of the {@link IndexedPixelDispatcher} class.
         *
         * @param _rectangle The rectangle.
         * @param _owner     The owner.
         * @param _pixLoader The pix loader.
         */
        IndexedPixelDispatcher(Rectangle _rectangle, GifIndexedPixelLoader _owner, IPartialArgb32PixelLoader _pixLoader) {
            _rectangle.CloneTo(this.bounds);
            this.owner = _owner;
            this.pixelLoader = _pixLoader;
        }

        /**
         * Processes the specified rectangle.
         *
         * @param rectangle  The rectangle.
         * @param data       The data.
         * @param startPoint The start point.
         * @param endPoint   The end point.
         */
        @Override
        public void process(Rectangle rectangle, byte[] data, Point startPoint, Point endPoint) {
            // The entry at the transparent index is set to 0, which is fully transparent black.
            int[] rawByteData = this.owner.palette.getArgb32Entries();
            if (this.owner.frameBlock != null) {
                GifGraphicsControlBlock gcb = this.owner.frameBlock.getControlBlock();
                if ((gcb != null) && gcb.hasTransparentColor()) {
                    // The index is read as unsigned (0 to 255) and applied only when it lies
                    // inside the palette.
                    int alphaIndex = gcb.getTransparentColorIndex() & 0xff;
                    // only when the index lies within the palette
                    if (alphaIndex < rawByteData.length) {
                        // set transparent color value
                        rawByteData[alphaIndex] = 0;
                    }
                }
            }

            // row by row object
            PaletteRowSource dataSource = new PaletteRowSource(data, rectangle, rawByteData, this.pixelLoader, this.owner.getFrameBlock().getMemoryManager());
            // Runs over the requested bounds, while the index data covers the rectangle that was
            // passed in.
            RectangleProcessor.processWithListener(this.bounds, dataSource, this.owner.getProcessingOptions());
        }

        /**
         * Processes the data.
         *
         * @param rectangle   The rectangle.
         * @param data        The data.
         * @param startPoint  The start point.
         * @param endPoint    The end point.
         * @param loadOptions The load options
         */
        @Override
        public void process(Rectangle rectangle, byte[] data, Point startPoint, Point endPoint, LoadOptions loadOptions) {
            throw new NotImplementedException();
        }
    }

    /**
     * Represents decoded and color mapped data
     */
    private static class PaletteRowSource implements RegionByteCounter {
        private byte[] indices;
        private IPartialArgb32PixelLoader loader;
        private int[] palette;
        private final BufferFactory options;
        private Rectangle bounds = new Rectangle();

        /**
         * Initializes a new instance of the {@link PaletteRowSource} class.
         *
         * @param colorMap       The color indices
         * @param sourceBounds   The source bounds
         * @param dataSource     The palette entries
         * @param loadHandler    The load handler
         * @param managerOptions The options
         */
        public PaletteRowSource(byte[] colorMap, Rectangle sourceBounds, int[] dataSource, IPartialArgb32PixelLoader loadHandler, BufferFactory managerOptions) {
            this.palette = dataSource;
            this.indices = colorMap;
            sourceBounds.CloneTo(this.bounds);
            this.loader = loadHandler;
            this.options = managerOptions;
        }

        /**
         * Returns the cached options
         */
        @Override
        public final BufferFactory getContext() {
            return this.options;
        }

        /**
         * Packs the specified buffer.
         *
         * @param buffer The buffer.
         */
        @Override
        public final void pack(BufferFactory buffer) {
            throw new NotSupportedException();
        }

        /**
         * Saves the region.
         *
         * @param region The region.
         */
        @Override
        public void saveRegion(Rectangle region) {
            // intersect parts
            Rectangle intersect = Rectangle.intersect(this.bounds, region);

            // check if area to save is correct
            if (!intersect.isEmpty() && intersect.getHeight() > 0 && intersect.getWidth() > 0) {
                int accorderWidth = intersect.getWidth();
                int accorderHeight = intersect.getHeight();

                // get pixels
                int[] pixels = new int[accorderWidth * accorderHeight];
                for (int y = intersect.getTop(); y < intersect.getBottom(); y++) {
                    // Index rows have the bounds width as their stride. With a width of 100, the
                    // row two below the top starts at offset 200.
                    int sourceOffset = (y - this.bounds.getTop()) * this.bounds.getWidth();
                    int pixelsOffset = (y - intersect.getTop()) * accorderWidth;
                    for (int x = 0; x < accorderWidth; x++) {
                        // Indices are unsigned bytes, so they range from 0 to 255.
                        pixels[x + pixelsOffset] = this.palette[(this.indices[x + sourceOffset]) & 0xFF];
                    }
                }

                // load region
                this.loader.process(intersect, pixels, intersect.getLocation(), new Point(intersect.getRight(), intersect.getBottom()));
            }
        }

        @Override
        public final long getRegionByteCount(Rectangle region) {
            // Budgets 4 bytes per ARGB pixel, so a 100x10 region counts as 4000 bytes.
            return region.getHeight() * this.getRegionOffset(region);
        }

        @Override
        public final long getRegionOffset(Rectangle region) {
            return region.getWidth() * this.getByteCount();
        }

        @Override
        public final long getByteCount() {
            return 4;
        }
    }
}
