package com.aspose.imaging.fileformats.tiff;

import com.aspose.imaging.Color;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IMultipageImageExt;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageResizeSettings;
import com.aspose.imaging.RasterCachedMultipageImage;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.exif.ExifData;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamFactory;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamWriter;
import com.aspose.imaging.imagefilters.filteroptions.FilterOptionsBase;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.tiffrawloader.TiffIfd;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

/**
 Represents TIFF image.
 All manipulations with TIFF image are executed across active frame that contains all IFD variables including image 
 data.
 The <strong>"activeFrame"</strong> property can be used to select active frame.
 */
public final class TiffImage extends RasterCachedMultipageImage implements IMultipageImageExt
{
    private static class TiffImageDataLoader implements IRasterImageArgb32PixelLoader
    {
        private final TiffImage owner;

        public TiffImageDataLoader(TiffImage owner)
        {
            this.owner = owner;
        }

        public final boolean isRawDataAvailable()
        {
            return this.owner.activeFrame.isRawDataAvailable();
        }

        public final RawDataSettings getRawDataSettings()
        {
            return this.owner.activeFrame.getRawDataSettings();
        }

        public final void loadPartialArgb32Pixels(Rectangle desiredRectangle, IPartialArgb32PixelLoader pixelLoader)
        {
            this.owner.verifyNotDisposed();
            this.owner.getActiveFrame().loadPartialArgb32Pixels(desiredRectangle, pixelLoader);
        }

        public final void loadRawData(Rectangle rectangle, RawDataSettings rawDataSettings, IPartialRawDataLoader rawDataLoader)
        {
            this.owner.verifyNotDisposed();
            this.owner.activeFrame.loadRawData(rectangle, rawDataSettings, rawDataLoader);
        }
    }

    private static final String FRAME_NAME = "frame";

    private final List<TiffFrame> frames = new List<TiffFrame>();
    private TiffFrame activeFrame;
    /**
     * 0x4949 is the TIFF little-endian ("II") byte-order mark. It is the default until a frame
     * supplies its own byte order.
     */
    private int byteOrder = 0x4949;

    private static final String OTHER_IMAGE_ERROR = "Frame belongs to other image";

    /**
     Initializes a new instance of the {@ref TiffImage} class.

     @param tiffFrame Single loaded frame that corresponds to the single page TIFF image.
     Frame shall be not <c>null</c>.
     */
    public TiffImage(TiffFrame tiffFrame)
    {
        if (tiffFrame == null)
        {
            throw new ArgumentNullException("frame");
        }
        else
        {
            // The frame must be added first: addFrame sets its container, and setActiveFrame
            // rejects a frame whose container is not this image.
            this.addFrame(tiffFrame);
            this.byteOrder = tiffFrame.getFrameOptions().getByteOrder();
            this.setActiveFrame(tiffFrame);
            // The data loader reads pixels and raw data through whichever frame is active at the
            // time of the call.
            this.setDataLoader(new TiffImageDataLoader(this));
            this.setUseRawData(false);
        }
    }

    /**
     Initializes a new instance of the {@ref TiffImage} class.
     The first frame becomes the active frame.

     @param frames Loaded frames.
     */
    public TiffImage(TiffFrame[] frames)
    {
        if (frames == null)
        {
            throw new ArgumentNullException("frames");
        }
        else
        {
            int frameCount = frames.length;
            // An empty array leaves no active frame and the default byte order. getActiveFrame
            // then throws until a frame is set.
            if (frameCount > 0)
            {
                this.addFrames(frames);
                this.setActiveFrame(frames[0]);
                this.byteOrder = this.getActiveFrame().getFrameOptions().getByteOrder();
            }

            this.setDataLoader(new TiffImageDataLoader(this));
            this.setUseRawData(false);
        }
    }

    /**
     Gets a file format of the image.

     @return File format.
     */
    @Override
    public long getFileFormat()
    {
        return 32L;
    }


    /**
     Gets a value indicating whether components are premultiplied by alpha value.

     @return The image's components are premultiplied by alpha value indicator.
     */
    public boolean getPremultiplyComponents()
    {
        return getActiveFrame().getFrameOptions().getPremultiplyComponents();
    }

    /**
     Sets a value indicating whether components are premultiplied by alpha value.
     @param value The image's components are premultiplied by alpha value indicator.
     */
    public void setPremultiplyComponents(boolean value)
    {
        getActiveFrame().getFrameOptions().setPremultiplyComponents(value);
        getActiveFrame().swapResolutions();
    }

    /**
     Gets or sets byte order.

     @return Byte order
     */
    public int getByteOrder()
    {
        this.verifyNotDisposed();
        return this.byteOrder;
    }

    public void setByteOrder(int value)
    {
        this.verifyNotDisposed();
        this.byteOrder = value;
        this.saveToContainer(true);
    }

    /**
     Gets the horizontal resolution, in dots per inch, of the image.

     @return The horizontal resolution.
     */
    @Override
    public double getHorizontalResolution()
    {
        if (this.getActiveFrame().getFrameOptions().getXresolution() == null)
        {
            return super.getHorizontalResolution();
        }

        // The active frame's XResolution tag wins. The base value is used only when that tag is
        // absent.
        return this.getActiveFrame().getFrameOptions().getXresolution().getValue();
    }

    /**
     Sets the horizontal resolution, in dots per inch, of the image.

     @param value The horizontal resolution.
     */
    public void setHorizontalResolution(double value)
    {
        // The vertical value is kept as it is: taken from the YResolution tag if present,
        // otherwise from the base value.
        if (this.getActiveFrame().getFrameOptions().getYresolution() == null)
        {
            this.setResolution(value, super.getVerticalResolution());
        }
        else
        {
            this.setResolution(value, this.getActiveFrame().getFrameOptions().getYresolution().getValue());
        }

        this.saveToContainer(true);
    }

    /**
     Gets the vertical resolution, in dots per inch, of the image.

     @return The vertical resolution.
     */
    @Override
    public double getVerticalResolution()
    {
        if (this.getActiveFrame().getFrameOptions().getYresolution() == null)
        {
            return super.getVerticalResolution();
        }

        return this.getActiveFrame().getFrameOptions().getYresolution().getValue();
    }

    /**
     Sets the vertical resolution, in dots per inch, of the image.

     @param value The vertical resolution.
     */
    public void setVerticalResolution(double value)
    {
        // The horizontal value is kept from the XResolution tag if present, otherwise from the
        // base value.
        if (this.getActiveFrame().getFrameOptions().getXresolution() == null)
        {
            this.setResolution(super.getHorizontalResolution(), value);
        }
        else
        {
            this.setResolution(this.getActiveFrame().getFrameOptions().getXresolution().getValue(), value);
        }

        this.saveToContainer(true);
    }

    @Override
    protected void updateDimensions(int width, int height)
    {
    }

    /**
     Gets the selected frame.

     @return The selected frame.
     */
    public TiffFrame getActiveFrame()
    {
        verifyNotDisposed();
        if (activeFrame == null)
            throw new TiffImageException("There is no active frame selected.");
        return activeFrame;
    }

    /**
     Sets the selected frame.
     */
    public void setActiveFrame(TiffFrame value)
    {
        verifyNotDisposed();
        // Null is accepted and clears the selection. A non-null frame must already be attached to
        // this image.
        if (value != null && value.getContainer() != this)
            throw new TiffImageException("The active frame cannot be set as it belongs to another image.");
        activeFrame = value;
    }

    /**
     Gets the frames.

     @return The frames ordered into TIFF pages.
     */
    public TiffFrame[] getFrames()
    {
        verifyNotDisposed();
        TiffFrame[] frms = new TiffFrame[frames.size()];
        frames.copyToTArray(frms, 0);
        return frms;
    }

    public ExifData getExifData()
    {
        return activeFrame.getExifData();
    }

    public void setExifData(ExifData value)
    {
        activeFrame.setExifData(value);
    }

    /**
     Gets a number of pages.

     @return A number of pages.
     */
    @Override
    public int getPageCount()
    {
        return getFrames().length;
    }

    /**
     Gets a value indicating whether a multi-page image has alpha channel.

     @return The alpha channel availability indictor for a multi-page image.
     */
    @Override
    public boolean hasAlpha()
    {
        return super.hasAlpha();
    }

    @Override
    public Image[] getPages()
    {
        return getFrames();
    }

    @Override
    @Deprecated
    public Image getDefaultPage()
    {
        return getActiveFrame();
    }

    /**
     Adds the image as a page to multi-page raster image.

     @param page The raster image to add as a page.
     */
    @Override
    public final void addPage(RasterImage page)
    {
        if (page == null)
        {
            throw new ArgumentNullException("page");
        }

        // The page is wrapped in a new frame and appended. The active frame does not change.
        this.addFrame(new TiffFrame(page));
    }

    public void alignResolutions()
    {
        for (final TiffFrame frame : this.getFrames())
        {
            frame.alignResolutions();
        }
    }

    @Override
    public void setResolution(double xResolution, double yResolution)
    {
        final TiffOptions tiffOptions = this.getActiveFrame().getFrameOptions();
        // Each resolution is stored as a rational with denominator 1. Only the active frame's
        // options change.
        tiffOptions.setXresolution(new TiffRational(Base64Encoder.toLong(Double.valueOf(xResolution))));
        tiffOptions.setYresolution(new TiffRational(Base64Encoder.toLong(Double.valueOf(yResolution))));
    }

    @Override
    public void normalizeAngle(boolean resizeProportionally, Color backgroundColor)
    {
        // endUpdate runs in finally, so the update is closed even if one frame fails.
        synchronized (syncRoot)
        {
            try
            {
                beginUpdate();
                for (TiffFrame tiffFrame : this.getFrames())
                {
                    tiffFrame.normalizeAngle(resizeProportionally, backgroundColor.Clone());
                }
            }
            finally
            {
                endUpdate();
            }
        }
    }

    /**
     Adds the frame.

     @param newFrame The new frame.
     */
    public final void addFrame(TiffFrame newFrame)
    {
        verifyNotDisposed();
        // A frame may be unattached or already attached to this image. A frame owned by another
        // image is refused.
        if (newFrame.getContainer() != null && newFrame.getContainer() != this)
            throw new TiffImageException(OTHER_IMAGE_ERROR);
        newFrame.setContainer(this);
        frames.addItem(newFrame);
    }

    /**
     Copies all frames from another TiffImage to current.
     The frames are added as copies.

     @param image TiffImage to add frames to this instance.
     */
    public final void add(TiffImage image)
    {
        // Frames are added as copies, so the source image keeps ownership of its own frames. Null
        // entries are skipped.
        for (int i = 0, count = image.frames.size(); i < count; i++)
        {
            TiffFrame frame = image.frames.get_Item(i);
            if (frame != null)
                addFrame(TiffFrame.copyFrame(frame));
        }
    }

    /**
     Adds the frames.

     @param newFrames The new frames.
     */
    public final void addFrames(TiffFrame[] newFrames)
    {
        verifyNotDisposed();
        if (newFrames == null)
        {
            throw new TiffImageException("Frames parameter is null");
        }

        // Every frame is checked before any is attached, so a bad entry leaves this image
        // unchanged.
        for (TiffFrame frame : newFrames)
        {
            if (frame == null)
            {
                throw new TiffImageException("Frame is null or not TiffFrame type");
            }

            if (frame.getContainer() != this && frame.getContainer() != null)
                throw new TiffImageException(OTHER_IMAGE_ERROR);
        }

        for (TiffFrame tiffFrame : newFrames) tiffFrame.setContainer(this);
        frames.addRange(ArrayFactory.<TiffFrame>fromArray(newFrames));
    }

    /**
     Inserts the frame.

     @param index     The index.
     @param newFrame The new frame.
     */
    public final void insertFrame(int index, TiffFrame newFrame)
    {
        verifyNotDisposed();
        if (newFrame == null)
        {
            throw new TiffImageException("Frame Is NULL");
        }

        if (newFrame.getContainer() != this && newFrame.getContainer() != null)
        {
            throw new TiffImageException(OTHER_IMAGE_ERROR);
        }

        // The index must name an existing frame, so insertion at the end is not possible here. On
        // an empty image this always throws.
        if (frames.size() > index && index >= 0)
        {
            frames.insertItem(index, newFrame);
            newFrame.setContainer(this);
        }
        else
        {
            throw new TiffImageException("Invalid index or Frame is null");
        }
    }

    /**
     Replaces the frame.

     @param index     The index.
     @param newFrame The new frame.
     @return Frame replaced by new frame.
     */
    public final TiffFrame replaceFrame(int index, TiffFrame newFrame)
    {
        verifyNotDisposed();
        if (newFrame == null)
        {
            throw new TiffImageException("Frame Is NULL");
        }

        if (newFrame.getContainer() != this && newFrame.getContainer() != null)
        {
            throw new TiffImageException(OTHER_IMAGE_ERROR);
        }

        if (frames.size() > index && index >= 0)
        {
            // The container is set before insertion. The replaced frame is detached only after the
            // list is updated.
            newFrame.setContainer(this);
            TiffFrame replaced = frames.get_Item(index);
            frames.removeAt(index);
            frames.insertItem(index, newFrame);
            // If the active frame was replaced, frame 0 becomes active. When index is 0, that is
            // the new frame.
            if (getActiveFrame() == replaced)
                setActiveFrame(frames.get_Item(0));
            replaced.setContainer(null);
            return replaced;
        }

        throw new TiffImageException("Invalid index");
    }

    /**
     Removes the frame.

     @param index The index.
     @return Removed frame.
     */
    public final TiffFrame removeFrame(int index)
    {
        verifyNotDisposed();
        if (index < 0 || index >= frames.size())
        {
            throw new TiffImageException("Invalid index");
        }

        TiffFrame frame = frames.get_Item(index);

        // The active frame is never removed, so an image with frames always keeps a valid
        // selection.
        if (getActiveFrame() == frame)
        {
            throw new TiffImageException("Unable to remove current frame");
        }

        // The last remaining frame cannot be removed.
        if (frames.size() > 1)
        {
            frames.removeAt(index);
            frame.setContainer(null);
            return frame;
        }

        throw new TiffImageException("Unable to remove last frame");
    }

    /**
     Removes the frame.

     @param frame The frame.
     */
    public final void removeFrame(TiffFrame frame)
    {
        verifyNotDisposed();
        if(frame == null)
            throw new ArgumentNullException(FRAME_NAME);

        if (frame.getContainer() != this)
        {
            throw new ArgumentOutOfRangeException(FRAME_NAME, "The frame does not belong to the current TIFF image.");
        }

        if (getActiveFrame() == frame)
        {
            throw new TiffImageException("Unable to remove current frame");
        }

        if (frames.size() > 1)
        {
            frames.removeItem(frame);
            frame.setContainer(null);
            return;
        }

        throw new TiffImageException("Unable to remove last frame");
    }

    /**
     Resizes the frame or frames proportional by width and height.

     @param width               The width.
     @param height              The height.
     @param resizeType         The resize mode.
     */
    public final void resizeProportional(int width, int height, int resizeType)
    {
        // One scale factor, taken from the image size, is applied to every frame. For example,
        // 200→100 wide gives 0.5, so a 301-wide frame becomes 151.
        double xScale = (double)width / getWidth();
        double yScale = (double)height / getHeight();

        for (TiffFrame frame : frames)
        {
            frame.resize(ValueConverter.toInt(xScale * frame.getWidth() + 0.5), ValueConverter.toInt(yScale * frame.getHeight() + 0.5), resizeType);
        }
    }

    @Override
    protected void saveData(Stream stream)
    {
        this.verifyNotDisposed();
        // Metadata is refreshed before any frame is written. The container is closed even if
        // writing fails.
        this.updateMetadata();
        final StreamContainer streamContainer = new StreamContainer(stream);
        try
        {
            this.writeFrames(TiffStreamFactory.getTiffWriter(streamContainer, byteOrder));
        }
        finally
        {
            streamContainer.close();
        }
    }

    @Override
    public void rotate(float angle, boolean resizeProportionally, Color backgroundColor)
    {
        super.rotate(angle, resizeProportionally, backgroundColor.Clone());
    }

    @Override
    public void resize(int newWidth, int newHeight, int resizeType)
    {
        super.resize(newWidth, newHeight, resizeType);
    }

    @Override
    public void resizeWidthProportionally(int newWidth, int resizeType)
    {
        super.resizeWidthProportionally(newWidth, resizeType);
    }

    @Override
    public void resizeHeightProportionally(int newHeight, int resizeType)
    {
        super.resizeHeightProportionally(newHeight, resizeType);
    }

    @Override
    public void rotateFlip(int rotateFlipType)
    {
        super.rotateFlip(rotateFlipType);
    }

    @Override
    public void dither(int ditheringMethod, int bitsPerPixel, IColorPalette palette)
    {
        super.dither(ditheringMethod, bitsPerPixel, palette);
    }

    @Override
    public void crop(Rectangle rectangle)
    {
        super.crop(rectangle.Clone());
    }

    @Override
    public void crop(int left, int top, int right, int bottom)
    {
        super.crop(left, top, right, bottom);
    }

    @Override
    public void binarizeFixed(byte threshold)
    {
        super.binarizeFixed(threshold);
    }

    @Override
    public void binarizeOtsu()
    {
        super.binarizeOtsu();
    }

    @Override
    public void binarizeBradley(double brightness, int filterSize)
    {
        super.binarizeBradley(brightness, filterSize);
    }

    @Override
    public void grayscale()
    {
        super.grayscale();
    }

    @Override
    public void adjustGamma(float gamma)
    {
        super.adjustGamma(gamma);
    }

    @Override
    public void adjustGamma(float gammaRed, float gammaGreen, float gammaBlue)
    {
        super.adjustGamma(gammaRed, gammaGreen, gammaBlue);
    }

    @Override
    public void adjustBrightness(int brightness)
    {
        super.adjustBrightness(brightness);
    }

    @Override
    public void adjustContrast(float contrast)
    {
        super.adjustContrast(contrast);
    }

    @Override
    public void filter(Rectangle rectangle, FilterOptionsBase filterOptions)
    {
        super.filter(rectangle.Clone(), filterOptions);
    }

    @Override
    public void resize(int newWidth, int newHeight, ImageResizeSettings settings)
    {
        super.resize(newWidth, newHeight, settings);
    }

    @Override
    protected void releaseManagedResources()
    {
        // Frames are disposed and the active frame is cleared before the base class releases its
        // own resources.
        this.verifyNotDisposed();
        // dispose all frames
        for (TiffFrame frame : this.frames)
        {
            frame.dispose();
        }

        this.frames.clear();
        this.activeFrame = null;
        super.releaseManagedResources();
    }

    @Override
    public void setTag(Object tag)
    {
        super.setTag(tag);
        // The tag is pushed to every frame as well as to this image.
        for (TiffFrame frame : this.frames)
        {
            frame.setTag(tag);
        }
    }

    private void writeFrames(TiffStreamWriter stream)
    {
        this.verifyNotDisposed();

        // The header is written at position 0, then the frames in list order. The last frame is
        // flagged so the writer can tell it is the final one.
        stream.setPosition(0L);
        TiffIfd.writeHeader(stream);
        int frameCount = this.frames.size();
        for (int i = 0; i < frameCount; i++)
        {
            TiffFrame frame = this.frames.get_Item(i);
            // Each page is exported just before it is written and disposed just after.
            this.exportPage(i, frame);
            TiffFrame.writeFrame(frame, stream, i == (frameCount - 1), frame.getFrameOptions(), frame.getExifData(), frame.getXmpData(), frame.getBounds().Clone());
            this.disposePage(i, frame);
        }
    }
}
