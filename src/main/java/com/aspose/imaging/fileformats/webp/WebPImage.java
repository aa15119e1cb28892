package com.aspose.imaging.fileformats.webp;

import com.aspose.imaging.Color;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IMultipageImageExt;
import com.aspose.imaging.IRasterImagePixelLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageResizeSettings;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.PageExportingAction;
import com.aspose.imaging.RasterCachedImage;
import com.aspose.imaging.RasterCachedMultipageImage;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imagefilters.filteroptions.FilterOptionsBase;
import com.aspose.imaging.imageoptions.WebPOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.webpcodec.WebPChunkWriter;
import com.aspose.imaging.internal.webpcodec.WebPFileInfo;
import com.aspose.imaging.internal.webpcodec.WebPFrameArgb32Loader;
import com.aspose.imaging.internal.webpframe.FrameCanvas;
import com.aspose.imaging.internal.webpanimation.WebPFrameEnumerator;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.Stream;

import java.io.InputStream;
import java.util.Iterator;

/**
 * Represents WebP image.
 */
public final class WebPImage extends RasterCachedMultipageImage implements IMultipageImageExt {
    /**
     * Frame order is the order in the file and the order of writing in saveData; index 0 is the
     * default page and the source of this image's pixels.
     */
    private final List<WebPFrameBlock> frames = new List<>();
    private WebPFrameBlock firstFrame;
    private final WebPOptions options;

    /**
     * Initializes a new instance of the {@link WebPImage} class.
     *
     * @param inputStream the stream to load file from.
     */
    public WebPImage(InputStream inputStream) {
        this(Stream.fromJava(inputStream));
    }

    /**
     * Initializes a new instance of the {@link WebPImage} class.
     *
     * @param inputStream the stream to load file from.
     */
    WebPImage(Stream inputStream) {
        this(inputStream, null);
    }

    /**
     * Initializes a new instance of the {@link WebPImage} class.
     *
     * @param inputStream the stream to load file from.
     * @param loadOptions the settings for loading.
     */
    public WebPImage(InputStream inputStream, LoadOptions loadOptions) {
        this(Stream.fromJava(inputStream), loadOptions);
    }

    /**
     * Initializes a new instance of the {@link WebPImage} class.
     *
     * @param inputStream the stream to load file from.
     * @param loadOptions the settings for loading.
     */
    WebPImage(Stream inputStream, LoadOptions loadOptions) {
        // Frames must be loaded before copyPixelsToCache, which requires frame 0 to exist.
        this(new WebPOptions(), loadOptions);

        loadFrames(inputStream, loadOptions);

        copyPixelsToCache();
    }

    /**
     * Initializes a new instance of the {@link WebPImage} class.
     *
     * @param filePath The image to load.
     */
    public WebPImage(String filePath) {
        this(filePath, null);
    }

    /**
     * Initializes a new instance of the {@link WebPImage} class.
     *
     * @param filePath    The image to load.
     * @param loadOptions the settings for loading.
     */
    public WebPImage(String filePath, LoadOptions loadOptions) {
        this(new WebPOptions(), loadOptions);

        // The file stream is closed as soon as frames are read; each frame has already cached its
        // data in loadFrames, so pixels do not depend on the stream afterward.
        FileStream inputStream = new FileStream(filePath, 3);
        try {
            loadFrames(inputStream, loadOptions);
        } finally {
            inputStream.close();
        }

        copyPixelsToCache();
    }

    /**
     * Initializes a new instance of the {@link WebPImage} class.
     *
     * @param sourceImage The source image.
     */
    public WebPImage(RasterImage sourceImage) {
        this(sourceImage, null);
    }

    /**
     * Initializes a new instance of the {@link WebPImage} class.
     *
     * @param rasterImage the raster image data for creation
     * @param loadOptions the settings for loading.
     */
    public WebPImage(RasterImage rasterImage, LoadOptions loadOptions) {
        this(new WebPOptions(), loadOptions);

        //multipage image passed
        WebPImage sourceMultiImage = ValueConverter.tryCast(rasterImage, WebPImage.class);
        if (sourceMultiImage != null) {
            Image[] images = sourceMultiImage.getPages();
            for (Image image : images) {
                RasterCachedImage rasterImg = ValueConverter.tryCast(image, RasterCachedImage.class);
                if (rasterImg != null) {
                    addBlock(new WebPFrameBlock(rasterImg));
                }
            }
        } else {
            addBlock(new WebPFrameBlock(rasterImage));
        }

        // If the source WebPImage had no usable pages, frame 0 is missing and this call fails.
        copyPixelsToCache();
    }

    /**
     * Initializes a new instance of the {@link WebPImage} class.
     *
     * @param width   The image width in pixels.
     * @param height  The image height in pixels.
     * @param options The image options.
     */
    public WebPImage(int width, int height, WebPOptions options) {
        this(width, height, options, null);
    }

    /**
     * Initializes a new instance of the {@link WebPImage} class.
     *
     * @param width       The image width in pixels.
     * @param height      The image height in pixels.
     * @param options     The image options.
     * @param loadOptions The image load options.
     */
    public WebPImage(int width, int height, WebPOptions options, LoadOptions loadOptions) {
        this(options, loadOptions);

        addBlock(new WebPFrameBlock(width, height));
        copyPixelsToCache();
    }


    WebPImage(Stream stream, LoadOptions loadOptions, BufferFactory threadSettings) {
        this(new WebPOptions(), loadOptions);

        // Thread settings are applied before frames are read, so every loaded frame inherits them
        // through its container.
        applySettings(threadSettings, true);
        loadFrames(stream, loadOptions);

        copyPixelsToCache();
    }

    /**
     * The bit depth and pixel loader are ignored; the result is a blank frame of the given size
     * with default options.
     */
    private WebPImage(int width, int height, int bitsPerPixel, IRasterImagePixelLoader rasterData) {
        this(width, height, new WebPOptions());
    }

    private WebPImage(WebPOptions options, LoadOptions loadOptions) {
        // A null options argument is replaced by defaults, so getOptions never returns null.
        if (options == null) {
            options = new WebPOptions();

        }
        this.options = options;

        if (loadOptions != null) {
            applyLoadOptions(loadOptions);
        }
    }

    /**
     * Loads webp from stream.
     *
     * @param stream         the stream
     * @param loadOptions    the load settings
     * @param threadSettings the buffer factory
     * @return The .webp image instance
     */
    public static WebPImage fromStream(Stream stream, LoadOptions loadOptions, BufferFactory threadSettings) {
        return new WebPImage(stream, loadOptions, threadSettings);
    }

    /**
     * Gets the image options.
     *
     * @return The webp options.
     */
    public final WebPOptions getOptions() {
        return this.options;
    }

    /**
     * Gets all pages(frames).
     *
     * @return All pages.
     */
    @Override
    public Image[] getPages() {
        // The returned array is a snapshot; adding or removing blocks afterward does not change
        // it.
        return frames.toArray(new WebPFrameBlock[0]);
    }

    /**
     * Gets the page count.
     *
     * @return The page count.
     */
    @Override
    public int getPageCount() {
        return this.frames.size();
    }

    /**
     * Gets the default page(frame) of .webp. Returns the first frame.
     */
    @Override
    @Deprecated
    public Image getDefaultPage() {
        // This is cached at construction from frame 0; it is refreshed when a block is added or
        // inserted, but removals of blocks alone do not update it.
        return this.firstFrame;
    }

    /**
     * Gets the Aspose.Imaging file format.
     *
     * @return The file format.
     */
    @Override
    public long getFileFormat() {
        return 2048L;
    }

    //#region Image overrides

    /**
     * Gets a value indicating whether this image has transparent pixels.
     *
     * @return true if this instance has alpha; otherwise, false.
     */
    @Override
    public boolean hasAlpha() {
        return super.hasAlpha();
    }

    /**
     * Gets the page exporting action. Not supported, always returns null.
     *
     * @return The page exporting action.
     */
    @Override
    public PageExportingAction getPageExportingAction() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPageExportingAction(PageExportingAction value) {
        throw new NotSupportedException("WebPImage does not support batch export mode.");
    }

    @Override
    public final void addPage(RasterImage page) {
        if (page == null) {
            throw new ArgumentNullException("page");
        }
        addBlock(new WebPFrameBlock(page));
    }

    /**
     * Adds the block.
     *
     * @param block The block.
     */
    public final void addBlock(IFrame block) {
        verifyNotDisposed();
        if (block == null) {
            throw new ArgumentNullException("block");
        }

        // Blocks that are not WebPFrameBlock are silently ignored rather than rejected.
        WebPFrameBlock frameBlock = (WebPFrameBlock) ((block instanceof WebPFrameBlock) ? block : null);
        if (frameBlock != null) {
            this.frames.addItem(frameBlock);
            // Setting the container makes the frame use this image's buffer factory.
            frameBlock.setContainer(this);
            if (this.firstFrame != null && this.frames.get_Item(0) != this.firstFrame) {
                copyPixelsToCache();
            }
        }
    }

    /**
     * Clears the blocks.
     */
    public final void clearBlocks() {
        verifyNotDisposed();
        // Containers of the removed frames are not reset, and the cached first frame and data
        // loader still point at the old frame 0 until a new block is added.
        this.frames.clear();
    }

    /**
     * Inserts a frame block on the specified position.
     *
     * @param index The zero-based index of where frame block should be inserted.
     * @param block The frame block instance.
     */
    public final void insertBlock(int index, IFrame block) {
        verifyNotDisposed();
        if (block == null) {
            throw new ArgumentNullException("block");
        }

        WebPFrameBlock gifBlock = (WebPFrameBlock) ((block instanceof WebPFrameBlock) ? block : null);
        // A foreign block is rejected only when it already has another container; a block with no
        // container is taken over.
        if (gifBlock != null && gifBlock.getContainer() != null && gifBlock.getContainer() != this) {
            throw new ArgumentOutOfRangeException("block", "The block belongs to other image and cannot be inserted into this GIF image.");
        }
        // A non-WebPFrameBlock is inserted as a null entry; saveData skips null entries when
        // writing.
        this.frames.insertItem(index, gifBlock);
        if (gifBlock != null) {
            gifBlock.setContainer(this);
        }
        if (this.firstFrame != null && this.frames.get_Item(0) != null && this.frames.get_Item(0) != this.firstFrame) {
            copyPixelsToCache();
        }
    }

    /**
     * Remove frame block from the image.
     *
     * @param block The frame block.
     */
    public final void removeBlock(IFrame block) {
        verifyNotDisposed();
        if (block == null) {
            throw new ArgumentNullException("block");
        }

        WebPFrameBlock gifBlock = (WebPFrameBlock) ((block instanceof WebPFrameBlock) ? block : null);
        // A block with no container also fails this check, since null is not this image.
        if (gifBlock != null && gifBlock.getContainer() != this) {
            throw new ArgumentOutOfRangeException("block", "The block does not belong to the current GIF image.");
        }
        // Removing the block detaches it by clearing its container, so it can be inserted into
        // another image.
        this.frames.removeItem(gifBlock);
        if (gifBlock != null) {
            gifBlock.setContainer(null);
        }
    }

    public static WebPImage create(int width, int height, int bitsPerPixel,
                                   IRasterImagePixelLoader rasterData) {

        return new WebPImage(width, height, bitsPerPixel, rasterData);
    }

    @Override
    protected boolean doUseRecursion(int pageIndex) {
        return true;
    }

    @Override
    protected void saveData(com.aspose.imaging.system.io.Stream stream) {
        WebPFileInfo info = new WebPFileInfo();
        info.setLossless(this.options.getLossless());
        info.setWidth(getWidth());
        info.setHeight(getHeight());
        // More than one page makes the file animated; a single frame is written as a still image
        // unless animation flags are set.
        info.setAnimated(getPageCount() > 1);
        info.setQuality(this.options.getQuality());
        info.setAnimFlags(this.options.getAnimFlags());
        info.setExtraData(this.options.getExtraData());
        info.setExtended(this.options.getAnimFlags() > 0);

        // The extended "VP8X" header is needed whenever animation or extended flags are present; a
        // plain still image keeps the default chunk type.
        if (info.isExtended() || info.isAnimated()) {
            // "VP8X" chunk
            info.setChunkType(1448097880);
        }

        // Background colour and loop count are written only for animated files, so setting them on
        // a single-frame image has no effect on output.
        if (info.isAnimated()) {
            info.setAnimBackgroundColor((int) this.options.getAnimBackgroundColor());
            info.setAnimLoopCount((short) this.options.getAnimLoopCount());
        }

        WebPChunkWriter chunkWriter = new WebPChunkWriter(stream, info, getThreadSettings());
        // The header is written before any frame, and the file size is patched by updateFileSize
        // only after all frames, so the order of these steps is fixed.
        chunkWriter.writeImageHeader();

        Iterator iterator = this.frames.iterator();
        try {
            while (iterator.hasNext()) {
                WebPFrameBlock item = (WebPFrameBlock) iterator.next();
                if (item == null) {
                    continue;
                }

                // A fresh canvas is used per frame and disposed even if writing fails, so each
                // frame's buffers are freed before the next one is allocated.
                FrameCanvas canvas = new FrameCanvas(getThreadSettings());
                try {
                    canvas.loadFromImage(item, false);
                    chunkWriter.writePixels(canvas);
                } finally {
                    canvas.dispose();
                }
            }
        } finally {
            // The iterator is disposed in finally so an error in one frame still releases the
            // enumeration.
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        chunkWriter.updateFileSize();
    }

    /**
     * Releases the managed resources.
     */
    @Override
    protected void releaseManagedResources() {
        super.releaseManagedResources();
        this.frames.clear();
    }

    /**
     * Updates the image dimensions. Does nothing for this image.
     *
     * @param newWidth  New width.
     * @param newHeight New height.
     */
    @Override
    protected void updateDimensions(int newWidth, int newHeight) {
    }

    //#endregion

    //#region Private methods

    private void copyPixelsToCache() {
        // Frame 0 must exist; an image with no frames fails here, which ends every constructor
        // path that loads or builds frames.
        if (this.frames.get_Item(0) == null) {
            throw new NullReferenceException("The image don't contain frames");
        }

        this.firstFrame = this.frames.get_Item(0);
        // The image's own pixels come from frame 0 only; other frames are reached through
        // getPages.
        setDataLoader(new WebPFrameArgb32Loader(this.firstFrame));
    }

    private void loadFrames(Stream stream, LoadOptions loadOptions) {
        WebPFileInfo info = new WebPFileInfo();
        Iterator iterator = new WebPFrameEnumerator(stream, this, info).iterator();
        try {
            while (iterator.hasNext()) {
                FrameCanvas frame = (FrameCanvas) iterator.next();
                WebPFrameBlock block = new WebPFrameBlock(frame);

                // The block is added before load options are applied and before caching, so it
                // already has this image as its container and uses its thread settings while
                // caching.
                addBlock(block);
                if (loadOptions != null) {
                    block.applyLoadOptions(loadOptions);
                }

                // Caching each frame immediately means its pixels no longer depend on the stream,
                // which the file constructor closes right after loading.
                block.cacheData();
            }
        } finally {
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // Masks turn the signed values into unsigned ones; for example a background int of -1
        // becomes 4294967295 and a loop count of (short)-1 becomes 65535.
        this.options.setAnimBackgroundColor(info.getAnimBackgroundColor() & 0xFFffFFffL);
        this.options.setAnimLoopCount(info.getAnimLoopCount() & 0xFFff);
        this.options.setLossless(info.isLossless());
        this.options.setQuality(info.getQuality());
        this.options.setAnimFlags(info.getAnimFlags());
        this.options.setExtraData(info.getExtraData());

        // the stream position is passed by reference
        long[] positionRef = {streamPosition};
        // Records how far the stream was read, passing the position through a one-element array as
        // a by-reference value.
        Image.updateStreamPosition(positionRef, stream);
        streamPosition = positionRef[0];
    }


    //#endregion

    /**
     * Rotates the image around its center.
     *
     * @param angle                The rotation angle, in degrees
     * @param resizeProportionally if set, the image size is changed according to the rotated rectangle.
     * @param backgroundColor      Background color.
     */
    @Override
    public void rotate(float angle, boolean resizeProportionally, Color backgroundColor) {
        // The colour and rectangle arguments are passed as clones, so the base operation never
        // holds the caller's struct values.
        super.rotate(angle, resizeProportionally, backgroundColor.Clone());
    }

    /**
     * Resizes the image
     *
     * @param newWidth  The new width
     * @param newHeight The new height
     * @param method    The method to perform resize.
     */
    @Override
    public void resize(int newWidth, int newHeight, int method) {
        super.resize(newWidth, newHeight, method);
    }

    /**
     * Resizes the image width proportionally
     *
     * @param newWidth  The new width
     * @param method    Resizing method.
     */
    @Override
    public void resizeWidthProportionally(int newWidth, int method) {
        super.resizeWidthProportionally(newWidth, method);
    }

    /**
     * Resizes the image height proportionally
     *
     * @param newHeight The new height
     * @param method    Resizing method.
     */
    @Override
    public void resizeHeightProportionally(int newHeight, int method) {
        super.resizeHeightProportionally(newHeight, method);
    }

    /**
     * Rotates, flips the image
     *
     * @param rotateFlipType The RotateFlip type
     */
    @Override
    public void rotateFlip(int rotateFlipType) {
        super.rotateFlip(rotateFlipType);
    }

    /**
     * Specifies the ability to process the dithering.
     *
     * @param ditheringMethod The type of dithering to use.
     * @param bitsPerPixel    The target bits per pixel.
     * @param palette         The target palette.
     */
    @Override
    public void dither(int ditheringMethod, int bitsPerPixel, IColorPalette palette) {
        super.dither(ditheringMethod, bitsPerPixel, palette);
    }

    /**
     * Crop image
     *
     * @param rectangle The rectangle in which image should be cropped.
     */
    @Override
    public void crop(Rectangle rectangle) {
        super.crop(rectangle.Clone());
    }

    /**
     * Crops an image according to the specified crop rectangle sides
     *
     * @param cropAreaLeft   Number of pixels/units on left side to exclude
     * @param cropAreaTop    Number of pixels/units on top side to exclude
     * @param cropAreaRight  Number of pixels/units on right side to exclude
     * @param cropAreaBottom Number of pixels/units on bottom side to exclude
     */
    @Override
    public void crop(int cropAreaLeft, int cropAreaTop, int cropAreaRight, int cropAreaBottom) {
        super.crop(cropAreaLeft, cropAreaTop, cropAreaRight, cropAreaBottom);
    }

    /**
     * Binarize image to two colors using the given fixed threshold.
     *
     * @param threshold The threshold value.
     */
    @Override
    public void binarizeFixed(byte threshold) {
        super.binarizeFixed(threshold);
    }

    /**
     * Binarize image to two colors first by automatically finding a suitable
     * threshold using the Otsu algorithm.
     */
    @Override
    public void binarizeOtsu() {
        super.binarizeOtsu();
    }

    /**
     * Binarize the given image using the Bradley adaptive thresholding algorithm.
     *
     * @param brightnessDif Allowed difference between average calculated brightness by
     *                      adaptive integrated image filtering and this image under which
     *                      pixel will be white.
     * @param adaptiveSize  The size of the square window to consider around a pixel
     *                      interpolated by average brightness in the square.
     */
    @Override
    public void binarizeBradley(double brightnessDif, int adaptiveSize) {
        super.binarizeBradley(brightnessDif, adaptiveSize);
    }

    /**
     * Convert image data to grayscale.
     */
    @Override
    public void grayscale() {
        super.grayscale();
    }

    /**
     * Adjust gamma level
     *
     * @param gammaValue The gamma value.
     */
    @Override
    public void adjustGamma(float gammaValue) {
        super.adjustGamma(gammaValue);
    }

    /**
     * Adjust gamma level with separate levels for r, g, b components
     *
     * @param gammaRedValue   The gamma for the red channel.
     * @param gammaGreenValue The gamma for the green channel.
     * @param gammaBlueValue  The gamma for the blue channel.
     */
    @Override
    public void adjustGamma(float gammaRedValue, float gammaGreenValue, float gammaBlueValue) {
        super.adjustGamma(gammaRedValue, gammaGreenValue, gammaBlueValue);
    }

    /**
     * Adjust brightness of the image.
     *
     * @param brightnessValue The brightness value.
     *                        Negative values do darken the image and positive values do brighten the source image.
     */
    @Override
    public void adjustBrightness(int brightnessValue) {
        super.adjustBrightness(brightnessValue);
    }

    /**
     * Adjust contrast of the image.
     *
     * @param contrastValue The contrast value.
     */
    @Override
    public void adjustContrast(float contrastValue) {
        super.adjustContrast(contrastValue);
    }

    /**
     * Runs a filter over the image
     *
     * @param rectangle     Filtered rectangle.
     * @param filterOptions Filters list.
     */
    @Override
    public void filter(Rectangle rectangle, FilterOptionsBase filterOptions) {
        super.filter(rectangle.Clone(), filterOptions);
    }

    /**
     * Resizes the image
     *
     * @param newWidth  The new width
     * @param newHeight The new height
     * @param settings  The resize settings.
     */
    @Override
    public void resize(int newWidth, int newHeight, ImageResizeSettings settings) {
        super.resize(newWidth, newHeight, settings);
    }

}
