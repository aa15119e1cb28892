package com.aspose.imaging.fileformats.webp;

import com.aspose.imaging.IAnimationFrame;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.RasterCachedImage;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.webpcodec.CachedRasterPixelLoader;
import com.aspose.imaging.internal.webpcodec.RasterImagePixelLoader;
import com.aspose.imaging.internal.webpframe.FrameCanvas;
import com.aspose.imaging.system.io.Stream;

import java.io.OutputStream;

/**
 * Represents WebP frame block.
 */
public class WebPFrameBlock extends RasterCachedImage implements IAnimationFrame, IFrame {
    /**
     * Fixed at construction; every constructor sets it once, and the canvas path reports the
     * loader's fixed depth rather than a per-frame value.
     */
    private final int bitsPerPixel;
    private int height;
    private int width;
    private boolean alpha;
    /**
     * Duration, left and top are shorts, so a canvas duration above 32767 wraps to a negative
     * value when narrowed in the canvas constructor.
     */
    private short duration;
    private short left;
    private short top;

    /**
     * Initializes a new instance of the {@link WebPFrameBlock} class.
     *
     * @param image The image.
     */
    public WebPFrameBlock(RasterImage image) {
        this.width = image.getWidth();
        this.height = image.getHeight();
        this.bitsPerPixel = image.getBitsPerPixel();
        this.alpha = image.hasAlpha();
        // Pixels are pulled lazily from the source image through the loader, so that image must
        // stay usable for as long as this block reads from it.
        setDataLoader(new RasterImagePixelLoader(image));
    }

    /**
     * Initializes a new instance of the {@link WebPFrameBlock} class.
     *
     * @param width  The width.
     * @param height The height.
     */
    public WebPFrameBlock(int width, int height) {
        this.width = width;
        this.height = height;
        // A blank frame created from a size alone is always treated as 32 bits per pixel, and no
        // data loader is set here.
        this.bitsPerPixel = 32;
    }

    /**
     * Initializes a new instance of the {@link WebPFrameBlock} class.
     *
     * @param canvas The FrameCanvas instance
     */
    WebPFrameBlock(FrameCanvas canvas) {
        CachedRasterPixelLoader pixelLoader = new CachedRasterPixelLoader(canvas);
        this.width = canvas.getWidth();
        this.height = canvas.getHeight();
        // The alpha flag is captured from the loader at load time and serves as the fallback in
        // hasAlpha when no loader answers.
        this.alpha = pixelLoader.hasAlpha();
        this.duration = (short) canvas.getDuration();
        this.bitsPerPixel = CachedRasterPixelLoader.getBitsPerPixel();
        initializeDataLoader(pixelLoader);
    }

    /**
     * Gets the image bits per pixel count.
     *
     * @return The bits per pixel.
     */
    @Override
    public int getBitsPerPixel() {
        return this.bitsPerPixel;
    }

    /**
     * Gets the image's height in pixels
     *
     * @return The height in pixels
     */
    @Override
    public int getHeight() {
        return this.height;
    }

    /**
     * Gets the image's width in pixels
     *
     * @return The width in pixels
     */
    @Override
    public int getWidth() {
        return this.width;
    }

    /**
     * Gets a value indicating whether this image has transparent pixels.
     *
     * @return true if this instance has alpha; otherwise, false.
     */
    @Override
    public boolean hasAlpha() {
        // Order matters: a live loader wins over the stored flag; a frame built from a raster
        // image reports the alpha state captured from that image at construction.
        IRasterImageArgb32PixelLoader dataLoader = getDataLoader();
        if (dataLoader != null) {
            CachedRasterPixelLoader cachedRasterPixelLoader = ValueConverter.tryCast(dataLoader, CachedRasterPixelLoader.class);
            if (cachedRasterPixelLoader != null) {
                return cachedRasterPixelLoader.hasAlpha();
            }
            RasterImage rasterImage = ValueConverter.tryCast(dataLoader, RasterImage.class);
            if (rasterImage != null) {
                return rasterImage.hasAlpha();
            }
        }
        return this.alpha;
    }


    /**
     * Gets the buffers factory
     *
     * @return the buffer factory
     */
    @Override
    public BufferFactory getThreadSettings() {

        Image container = getContainer();
        // Frames inside an image share its buffer factory, so allocations follow the container's
        // thread settings; a detached frame falls back to its own.
        return container != null ? container.getThreadSettings() : super.getThreadSettings();
    }

    /**
     * Gets the duration.
     *
     * @return The duration.
     */
    @Override
    public short getDuration() {
        return this.duration;
    }

    /**
     * Sets the duration.
     *
     * @param value The value.
     */
    @Override
    public void setDuration(short value) {
        this.duration = value;
    }

    /**
     * Gets the position on the horizontal axis to place the image
     *
     * @return The left.
     */
    @Override
    public short getLeft() {
        return this.left;
    }


    /**
     * Sets the position on the horizontal axis to place the image.
     *
     * @param value The value.
     */
    @Override
    public void setLeft(short value) {
        this.left = value;
    }

    /**
     * Gets the position on the vertical axis to place the image
     *
     * @return The top.
     */
    @Override
    public short getTop() {
        return this.top;
    }

    /**
     * Sets the position on the vertical axis to place the image.
     *
     * @param value The value.
     */
    @Override
    public void setTop(short value) {
        this.top = value;
    }

    @Override
    public final int getFrameTime() {
        // Frame time, top and left widen the stored shorts to int, so a negative short stays
        // negative here.
        return this.duration;
    }

    @Override
    public final int getFrameTop() {
        return this.top;
    }

    @Override
    public final int getFrameLeft() {
        return this.left;
    }

    @Override
    public final int getDisposalMethod() {
        // Every frame reports disposal method 1, whatever the file declared.
        return 1;
    }

    @Override
    public final RasterImage getFullFrame() {
        // A frame is its own full frame; no compositing with earlier frames happens at this level.
        return this;
    }

    @Override
    protected void saveData(OutputStream stream) {
        // A single frame cannot be saved on its own; only the owning WebPImage writes data.
        throw new NotImplementedException();
    }

    @Override
    protected void saveData(Stream stream) {
        throw new NotImplementedException();
    }

    @Override
    protected void updateDimensions(int newWidth, int newHeight) {
        // Only the recorded size changes here; the pixel data is updated by the base class that
        // calls this.
        this.width = newWidth;
        this.height = newHeight;
    }
}
