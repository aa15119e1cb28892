package com.aspose.imaging.internal.tiff3;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.bytes.RasterImage2;
import com.aspose.imaging.internal.bytes.RawDataSettings2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;
import com.aspose.imaging.internal.codec4.ProgressiveDecoder;
import com.aspose.imaging.internal.codec4.RowWriter;
import com.aspose.imaging.internal.tiffmetadata.TiffExifDirectory;
import com.aspose.imaging.internal.tiffreader.TiffReaderFactory;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

import java.util.Iterator;

/**
 * <p> Contains instance method to the TIFF multi-page image handling.</p>
 **/
public final class TiffMultiPageImage extends RasterImage2
{
    /**
     * Frames are kept in insertion order; writeFrames emits them in this order and marks only the
     * last one as final.
     */
    private final List<com.aspose.imaging.internal.tiff3.TiffFrame2> frames = new List<com.aspose.imaging.internal.tiff3.TiffFrame2>();
    /**
     * Starting byte order until a frame's options replace it; the constructors overwrite it only
     * when at least one frame is given.
     */
    private int byteOrder = 18761;
    private com.aspose.imaging.internal.tiff3.TiffFrame2 activeFrame;

    /** 
    Creates and initializes a new instance of the  class. 
    
    @param frame The tiff frame.
    @throws ArgumentNullException ArgumentNullException */
    public TiffMultiPageImage(com.aspose.imaging.internal.tiff3.TiffFrame2 frame)
    {
        if (frame == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("frame");
        }
        // The frame is added before it becomes active, because setActiveFrame rejects a frame
        // whose parent is not this image, and addFrame is what sets that parent.
        addFrame(frame);
        this.byteOrder = frame.getOptions().getByteOrder();
        setActiveFrame(frame);

        setPixelSource(new FrameAccessor(this));
    }

    /** 
    Creates and initializes a new instance of the  class. 
    
    @param frames The tiff frames.
    @throws ArgumentNullException ArgumentNullException */
    public TiffMultiPageImage(com.aspose.imaging.internal.tiff3.TiffFrame2[] frames)
    {
        if (frames == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("frames");
        }
        // An empty array leaves the image with no active frame, so getActiveFrame and every member
        // built on it throw InvalidOperationException until a frame is added and made active.
        if (frames.length > 0)
        {
            addFrames(frames);
            setActiveFrame(frames[0]);
            this.byteOrder = getActiveFrame().getOptions().getByteOrder();
        }

        setPixelSource(new FrameAccessor(this));
    }

    /**
     * Byte order in which image is filled and written.
     */
    public int getByteOrder() {
        checkNotDisposed();
        return byteOrder;
    }

    /**
     * Byte order in which image is filled and written.
     */
    public void setByteOrder(int byteOrder) {
        checkNotDisposed();
        this.byteOrder = byteOrder;
    }

    /**
     * Gets or sets the horizontal resolution of current active frame
     */
    @Override
    public double getHorizontalResolution() {
        // A missing X resolution in the frame options falls back to the base class value instead
        // of failing.
        if (getActiveFrame().getOptions().getXResolution() == null) { return super.getHorizontalResolution(); }
        return getActiveFrame().getOptions().getXResolution().toFloat();
    }

    /**
     * Gets or sets the horizontal resolution of current active frame
     */
    @Override
    public void setHorizontalResolution(double value) {
        // Setting one axis rewrites both through setResolution, so the other axis is read back
        // first, from the frame options or from the base value when the options hold none.
        if (getActiveFrame().getOptions().getYResolution() == null){ setResolution(value, super.getVerticalResolution());}
        else { setResolution(value, getActiveFrame().getOptions().getYResolution().toFloat());}
    }

    /**
     * Gets or sets the vertical resolution of current active frame
     */
    @Override
    public double getVerticalResolution() {
        if (getActiveFrame().getOptions().getYResolution() == null) { return super.getVerticalResolution(); }
        return getActiveFrame().getOptions().getYResolution().toFloat();
    }

    /**
     * Gets or sets the vertical resolution of current active frame
     */
    @Override
    public void setVerticalResolution(double value) {
        if(getActiveFrame().getOptions().getXResolution() == null) {
            setResolution(super.getHorizontalResolution(), value);
        } else {
            setResolution(getActiveFrame().getOptions().getXResolution().toFloat(), value);
        }

    }

    /**
     * Gets the width.
     */
    @Override
    public int getWidth() {
        checkNotDisposed();
        return getActiveFrame().getWidth();
    }

    /**
     * The active frame of multi page image
     */
    public com.aspose.imaging.internal.tiff3.TiffFrame2 getActiveFrame() {
        checkNotDisposed();
        // Null is allowed to be stored by setActiveFrame and is set by disposal, so callers see
        // this exception rather than a null frame.
        if (activeFrame == null) {
            throw new InvalidOperationException("TiffImageException: There is no active frame selected.");
        }
        return activeFrame;
    }

    /**
     * The active frame of multi page image
     */
    public void setActiveFrame(com.aspose.imaging.internal.tiff3.TiffFrame2 value) {
        checkNotDisposed();
        // Null is accepted and clears the active frame; a non-null frame must already have this
        // image as its parent.
        if (value != null && value.getParent() != this) {
            throw new InvalidOperationException("TiffImageException: The active frame cannot be set as it belongs to another image.");
        }
        activeFrame = value;
    }

    /**
     * Gets the frames.
     */
    public com.aspose.imaging.internal.tiff3.TiffFrame2[] getFrames() {
        checkNotDisposed();
        // A copy is returned, so callers changing the array do not change the frame list.
        com.aspose.imaging.internal.tiff3.TiffFrame2[] result = new com.aspose.imaging.internal.tiff3.TiffFrame2[frames.size()];
        frames.copyToTArray(result, 0);
        return result;
    }

    /**
     * Gets the component count
     */
    @Override
    public int getComponentCount() {
        checkNotDisposed();
        return getActiveFrame().getComponentCount();
    }

    /**
     * Gets the bits per pixel
     */
    @Override
    public int getBitsPerPixel() {
        checkNotDisposed();
        return getActiveFrame().getBitsPerPixel();
    }

    /**
     * Indicates whether all data in image was decoded or not. Value 'false' means data was extracted using lazy loading
     * feature
     */
    @Override
    public final boolean isFullyDecoded() {
        boolean result = true;
        // The loop stops at the first frame that is not fully decoded; with no frames the result
        // is true.
        for (com.aspose.imaging.internal.tiff3.TiffFrame2 frame : getFrames()) {
            if (!(result = frame.isFullyDecoded())) {
                break;
            }
        }
        return result;
    }

    /**
     * Provides information about active frame with which image was loaded.
     */
    public TiffExifDirectory getActiveFrameInfo() {
        // Reads the field directly, with no disposal or null check, so it throws
        // NullPointerException when there is no active frame.
        return activeFrame.getMetadata();
    }

    /**
     * Provides information about active frame with which image was loaded.
     */
    public void setActiveFrameInfo(TiffExifDirectory value) {
        activeFrame.replaceCache(value);
    }

    /**
     * Loads pixel rows into cached page.
     *
     * @param startRowNumber The row start num.
     * @param rowsCount      The rows count.
     * @param palette        The pallete.
     */
    @Override
    public void loadPixelRows(int startRowNumber, int rowsCount, ColorPaletteAccess palette) {
        Iterator<com.aspose.imaging.internal.tiff3.TiffFrame2> iterator = frames.iterator();
        try {
            while (iterator.hasNext()) {
                iterator.next().loadPixelRows(startRowNumber, rowsCount, palette);
            }
        } finally {
            // The iterator is disposed even if a frame throws partway through, so the remaining
            // frames are left unloaded.
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Sets the resolution.
     *
     * @param horizontalResolution The horizontal resolution.
     * @param verticalResolution   The vertical resolution.
     */
    @Override
    public void setResolution(double horizontalResolution, double verticalResolution) {
        // Each resolution becomes a whole-number rational with denominator 1, so the fractional
        // part is lost unless the conversion keeps it.
        getActiveFrame().getOptions().setXResolution(new LongRational(Base64Encoder.toLong(Double.valueOf(horizontalResolution))));
        getActiveFrame().getOptions().setYResolution(new LongRational(Base64Encoder.toLong(Double.valueOf(verticalResolution))));
    }

    /**
     * Flushes the frames into current image source.
     */
    @Override
    public final void flushFrames() {
        for (com.aspose.imaging.internal.tiff3.TiffFrame2 frame : getFrames())
        {
            frame.flushFrames();
        }
    }

    /**
     * Fill row in active frame with uncompressed values
     *
     * @param rowNumber The row number.
     */
    @Override
    public void fillRow(int rowNumber) {
        getActiveFrame().fillRow(rowNumber);
    }

    /**
     * Calls fillRow with the given value on all the frames.
     * @param byteOrder
     */
    public void setFramesByteOrder(int byteOrder) {
        for (com.aspose.imaging.internal.tiff3.TiffFrame2 frame : getFrames()) {
            frame.fillRow(byteOrder);
        }
    }

    /**
     * Apply filter to all image frames
     *
     * @param sigma      The sigma.
     * @param normalize  If true, than normalize the kernel
     * @param size       The kernel size
     */
    @Override
    public void applyFilter(float sigma, boolean normalize, int size) {
        for (com.aspose.imaging.internal.tiff3.TiffFrame2 frame : getFrames())
        {
            frame.applyFilter(sigma, normalize, size);
        }
    }

    /**
     * Adds a frame to the current image at the end of all the frames
     *
     * @param frame the frame.
     * @throws InvalidOperationException
     */
    public void addFrame(com.aspose.imaging.internal.tiff3.TiffFrame2 frame) {
        checkNotDisposed();
        // A frame already owned by this image may be added again, which puts a second list entry
        // referring to the same frame.
        if (frame.getParent() != null && frame.getParent() != this){ throw new InvalidOperationException("TiffImageException: Frame belongs to other image"); }
        frame.setParent(this);
        frames.addItem(frame);
    }

    /**
     * Adds copies of all the frames of another image to this image
     *
     * @param tiffImage
     */
    public void setPalette(TiffMultiPageImage tiffImage ) {
        // The count is read once before the loop, so passing this same image copies only the
        // frames that existed at the start.
        int count = tiffImage.frames.size();
        for (int i = 0; i < count; i++){
            com.aspose.imaging.internal.tiff3.TiffFrame2 frame = tiffImage.frames.get_Item(i);
            if (frame!=null) addFrame(com.aspose.imaging.internal.tiff3.TiffFrame2.copyFrame(frame));
        }
    }

    /**
     * Adds set of frames to the current image at the end of all the frames
     *
     * @param frames The frames.
     * @throws ArgumentNullException
     * @throws ArgumentException
     */
    public void addFrames(com.aspose.imaging.internal.tiff3.TiffFrame2[] frames) {
        checkNotDisposed();
        if (frames == null){throw new ArgumentNullException("TiffImageException: Frames parameter is null");}
        // Every frame is validated before any parent is changed, so a bad element leaves both this
        // image and the other frames untouched.
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] == null) {
                throw new ArgumentNullException("TiffImageException: Frame is null or not TiffFrame type");
            }
            if (frames[i].getParent() != this && frames[i].getParent() != null) {
                throw new ArgumentException("TiffImageException: Frame belongs to other image");
            }
        }
        for (com.aspose.imaging.internal.tiff3.TiffFrame2 frame : frames) {
            frame.setParent(this);
        }
        this.frames.addRange(ArrayFactory.asList(frames));
    }

    /**
     * Inserts frame to the multi-page image
     *
     * @param index The index.
     * @param frame the frame.
     * @throws ArgumentException
     */
    public void insertFrame(int index, com.aspose.imaging.internal.tiff3.TiffFrame2 frame) {
        checkNotDisposed();
        if (frame == null) { throw new ArgumentNullException("TiffImageException: Frame Is NULL"); }
        if (frame.getParent() != this && frame.getParent() != null) {
            throw new ArgumentException("TiffImageException: Frame belongs to other image");
        }
        // The index must point at an existing frame, so this cannot append; an index equal to the
        // frame count is rejected. As in addFrame, the inserted frame's parent is set to this image.
        if (frames.size() > index && index >= 0) {
            frame.setParent(this);
            frames.insertItem(index, frame);
        } else {
            throw new ArgumentException("TiffImageException: Invalid index or Frame is null");
        }
    }

    /**
     * Removes frame from the multi-page image at the specified index
     *
     * @param index The index.
     * @throws ArgumentException
     * @throws InvalidOperationException
     */
    public com.aspose.imaging.internal.tiff3.TiffFrame2 removeFrameAt(int index) {
        com.aspose.imaging.internal.tiff3.TiffFrame2 frame = null;
        checkNotDisposed();
        if (index < 0 || index >= frames.size()) throw new ArgumentException("TiffImageException: Invalid index");
        frame = frames.get_Item(index);
        // The active frame cannot be removed, which also keeps getActiveFrame valid after any
        // removal.
        if (getActiveFrame() == frame) {
            throw new InvalidOperationException("TiffImageException: Unable to remove current frame");
        }
        // At least one frame must always remain.
        if (frames.size() > 1) {
            frames.removeAt(index);
            return frame;
        } else {
            throw new InvalidOperationException("TiffImageException: Unable to remove last frame");
        }
    }


    /**
     * Removes frame from the multi-page image
     *
     * @param frame the frame.
     */
    public void removeFrame(com.aspose.imaging.internal.tiff3.TiffFrame2 frame) {
        checkNotDisposed();
        if (frame == null) {
            throw new ArgumentNullException("frame");
        }
        // Ownership is judged by the parent link, not by membership in the frame list.
        if (frame.getParent() != this) {
            throw new ArgumentOutOfRangeException("frame", "The frame does not belong to the current TIFF image.");
        }
        if (getActiveFrame() == frame) {
            throw new InvalidOperationException("TiffImageException: Unable to remove current frame");
        }
        if (frames.size() > 1) {
            frames.removeItem(frame);
        } else {
            throw new InvalidOperationException("TiffImageException: Unable to remove last frame");
        }
    }

    /**
     * Sets the pixel
     *
     * @param x     The x.
     * @param y     The y.
     * @param color The color.
     */
    @Override
    public void setPixel(int x, int y, int color) {
        checkNotDisposed();
        // The pixel is written to every frame, not only to the active one.
        for (com.aspose.imaging.internal.tiff3.TiffFrame2 page : frames) {
            page.setPixel(x, y, color);
        }
    }

    /**
     * Only checks that the image is not disposed; the frames are left unchanged.
     *
     * @param width  The width.
     * @param height The height.
     */
    public void trimFrames(int width, int height) {
        checkNotDisposed();
        for (com.aspose.imaging.internal.tiff3.TiffFrame2 frame : frames) {
        }
    }

    /**
     * Only checks that the image is not disposed; the frames are left unchanged.
     *
     * @param width  The width.
     * @param height The height.
     */
    public void padFrames(int width, int height) {
        checkNotDisposed();
        for (com.aspose.imaging.internal.tiff3.TiffFrame2 frame : frames) {
        }
    }

    /**
     * Resizes all frames.
     *
     * @param width        The width.
     * @param height       The height.
     * @param resizeType   The resize type.
     */
    public void resizeFrames(int width, int height, int resizeType) {
        // The scale factors are divided by the active frame's values, so an active frame with a
        // value of zero gives an infinite or NaN scale.
        double scaleHoriz = (double) width / getBitsPerPixel();
        double scaleVert = (double) height / getComponentCount();

        for (com.aspose.imaging.internal.tiff3.TiffFrame2 frame : frames) {
            // Adding 0.5 before the cast rounds half up; for example, a scale of 1.5 and a frame
            // value of 3 give 4.5 + 0.5, which becomes 5.
            int widthS = ValueConverter.castToInt(scaleHoriz * frame.getBitsPerPixel() + 0.5, 14);
            int heightS = ValueConverter.castToInt(scaleVert * frame.getComponentCount() + 0.5, 14);
            frame.setPixel(widthS, heightS, resizeType);
        }
    }

    /**
     * Crops an image according to a specified rectangle.
     *
     * @param rectangle The rectangle.
     */
    @Override
    public void cropTo(Rectangle2 rectangle) {
        checkNotDisposed();
        // An empty rectangle or any negative coordinate or size is rejected before any frame is
        // changed.
        if (rectangle.isEmpty() || rectangle.getX() < 0 || rectangle.getY() < 0 || rectangle.getWidth() < 0 || rectangle.getHeight() < 0) {
            throw new ArgumentException("Rectangle incorrect.", "rectangle");
        }
        for (int i = 0, fix = frames.size(); i < fix; i++) {
            try {
                // Each frame gets its own copy, so a frame changing the rectangle cannot affect
                // the crop of later frames.
                frames.get_Item(i).cropTo(rectangle.copy());
            }
            //Encapsulate exception and provide additional information (frame) to help investigation.
            catch (RuntimeException ex) {
                // Frames before the failing index stay cropped, and the frame index is added to
                // the message.
                throw new InvalidOperationException(StringUtils2.concat(new String[]{"ImageException: Can't crop image. Frame index: ", IntFormatter.format(i)}), ex);
            }
        }
    }

    /**
     * Crops an image according to a specified rectangle.
     *
     * @param widthLeft   The width left.
     * @param heightTop   The height top.
     * @param widthRight  The width right.
     * @param heightDown  The height down.
     */

    @Override
    public void cropBorders(int widthLeft, int heightTop, int widthRight, int heightDown) {
        checkNotDisposed();
        for (int i = 0; i < frames.size(); i++) {
            try {
                frames.get_Item(i).cropBorders(widthLeft, heightTop, widthRight, heightDown);
            }
            //Encapsulate exception and provide additional information (frame) to help investigation.
            catch (RuntimeException ex) {
                throw new InvalidOperationException(StringUtils2.concat(new String[]{"ImageException: Can't crop image. Frame index: ", IntFormatter.format(i)}), ex);
            }
        }
    }

    @Override
    protected void writeTo(Stream stream) {
        checkNotDisposed();
        TiffStreamReader2 reader = TiffReaderFactory.create(stream, byteOrder);
        writeFrames(reader);
    }

    @Override
    protected void disposeManaged() {
        // A second dispose fails here, before the frames could be disposed again.
        checkNotDisposed();
        for (com.aspose.imaging.internal.tiff3.TiffFrame2 frame : frames) {
            frame.dispose();
        }
        frames.clear();
        // After disposal getActiveFrame throws instead of returning a disposed frame.
        activeFrame = null;
        super.disposeManaged();
    }

    @Override
    protected void writePixelRows(Rectangle2 bounds, int[] pixels) {
        checkNotDisposed();
        getActiveFrame().writePixels(bounds.copy(), pixels);
    }

    private void writeFrames(TiffStreamReader2 reader) {
        checkNotDisposed();
        // The header is always written at the start of the stream, whatever its position was.
        reader.getStream().seek(0, 0);
        IfdWriter.writeHeader(reader);
        for (int i = 0; i < frames.size(); i++) {
            com.aspose.imaging.internal.tiff3.TiffFrame2 tiffFrame = frames.get_Item(i);
            // The last flag is true only for the final frame, which lets the writer end the frame
            // chain there.
            com.aspose.imaging.internal.tiff3.TiffFrame2.writeFrame(tiffFrame, reader, i == frames.size() - 1, tiffFrame.getOptions(),
                    tiffFrame.getMetadata());
        }
    }

    /**
     * Passes decoding calls through to whichever frame is active at the time of the call, so
     * changing the active frame changes what gets decoded.
     */
    private static class FrameAccessor implements ProgressiveDecoder
    {
        private final TiffMultiPageImage image;

        public FrameAccessor(TiffMultiPageImage image)
        {
            this.image = image;
        }

        @Override
        public boolean isSupported()
        {
            // Reads the field directly, so a missing active frame gives NullPointerException
            // instead of InvalidOperationException.
            return image.activeFrame.isSupported();
        }

        @Override
        public RawDataSettings2 getSettings()
        {
            return image.activeFrame.getSettings();
        }

        @Override
        public void decodeInto(Rectangle2 rectangle, PaletteRowFiller rowFiller)
        {
            image.checkNotDisposed();
             image.getActiveFrame().decodeInto(rectangle.copy(), rowFiller);
        }

        @Override
        public void process(Rectangle2 rectangle, RawDataSettings2 settings, RowWriter rowWriter)
        {
            image.checkNotDisposed();
            image.activeFrame.process(rectangle.copy(), settings, rowWriter);
        }
    }
}
