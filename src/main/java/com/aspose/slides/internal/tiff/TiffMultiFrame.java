/*
 * A multi-frame TIFF raster image that keeps an ordered list of frames and one active frame. Most
 * accessors and pixel reads and writes forward to the active frame through releaseSource, which
 * throws when the image is disposed or no frame is active. The TiffFrameAdapter installed as the
 * pixel source forwards reads the same way. Saving writes one TIFF header and then each frame in
 * list order with the stored byte order, and disposing releases every frame.
 */
package com.aspose.slides.internal.tiff;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.binarydata.BinaryDataFactory;
import com.aspose.slides.internal.binarydata.DataWriter;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.errors.StripDataException;
import com.aspose.slides.internal.imaging3.RasterImage2;
import com.aspose.slides.internal.imaging3.RenderSettings;
import com.aspose.slides.internal.imaging3.StreamWrapper;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.internal.imaging3.DisposableFilter;
import com.aspose.slides.internal.render4.PixelSink;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.xmp.XmpMetadata;
import com.aspose.slides.ms.System.ArrayHolder;

public final class TiffMultiFrame extends RasterImage2
{
    /**
     * Frames in save order; addFrames attaches each to this image.
     */
    private final List<TiffFrame> frames = new List<TiffFrame>();
    /**
     * Starts as the little-endian TIFF mark 0x4949 and is replaced by the first frame's byte order
     * when frames are given.
     */
    private int byteOrder = 0x4949;
    private TiffFrame activeFrame;

    public TiffMultiFrame(TiffFrame[] frames)
    {
        if (frames == null)
            throw new ArgumentNullException("frames");

        // An empty array leaves no active frame, so size and pixel accessors throw
        // StripDataException until setActiveFrame is called with an attached frame.
        if (frames.length > 0)
        {
            addFrames(frames);
            setActiveFrame(frames[0]);
            byteOrder = releaseSource().getOptions().getByteOrder();
        }

        // The adapter is installed even with no frames. It resolves the active frame on every
        // call, so later setActiveFrame calls change what it reads.
        setSource(new TiffFrameAdapter(this));
    }

    @Override
    public boolean isTiled()
    {
        return releaseSource().isTiled();
    }

    @Override
    public boolean isPalettized()
    {
        return releaseSource().isPalettized();
    }

    @Override
    public boolean isModified()
    {
        return releaseSource().getOptions().getPlanarConfigFlag();
    }

    public final int initialize()
    {
        throwIfDisposed();
        return byteOrder;
    }

    @Override
    public ArgbColor getBackgroundColor()
    {
        return releaseSource().getBackgroundColor();
    }

    /**
     * Gets the active frame.
     * 
     * @return The active frame.
     */
    public final TiffFrame releaseSource()
    {
        throwIfDisposed();

        if (activeFrame == null)
            throw new StripDataException("There is no active frame selected.");

        return activeFrame;
    }

    /**
     * Sets the active frame.
     * 
     * @param activeFrame
     *            The frame to activate; it must belong to this image.
     */
    public final void setActiveFrame(TiffFrame activeFrame)
    {
        throwIfDisposed();

        // null is accepted and clears the selection. A frame whose owner is not this image,
        // including an unattached one, is rejected.
        if (activeFrame != null && activeFrame.getOwner() != this)
            throw new StripDataException("The active frame cannot be set as it belongs to another image.");

        this.activeFrame = activeFrame;
    }

    /**
     * Gets a copy of the frames.
     * 
     * @return The frames.
     */
    public final TiffFrame[] clearSource()
    {
        throwIfDisposed();
        // Returns a new array, so iterating it is unaffected by later changes to the list.
        TiffFrame[] frameArray = new TiffFrame[frames.size()];
        frames.copyToTArray(frameArray, 0);
        return frameArray;
    }

    @Override
    public int getWidth()
    {
        throwIfDisposed();
        return releaseSource().getWidth();
    }

    @Override
    public int getHeight()
    {
        throwIfDisposed();
        return releaseSource().getHeight();
    }

    @Override
    public final boolean isCompleted()
    {
        // True only when every frame reports completed. An empty image counts as completed, and
        // the loop stops at the first incomplete frame.
        TiffFrame[] frameArray = clearSource();
        boolean complete = true;
        for (int i = 0; i < frameArray.length; i++)
        {
            TiffFrame frame = frameArray[i];
            if (!(complete = frame.isCompleted()))
                break;
        }

        return complete;
    }

    /**
     * Gets the metadata of the raster image.
     * 
     * @return The metadata.
     */
    @Override
    public XmpMetadata getMetadata()
    {
        // Reads activeFrame directly instead of through releaseSource, so the disposal and
        // active-frame checks are not made here.
        return activeFrame.getMetadata();
    }

    /**
     * Sets the metadata to the raster image.
     * 
     * @param value
     *            The metadata.
     */
    @Override
    public void setMetadata(XmpMetadata value)
    {
        activeFrame.setMetadata(value);
    }

    @Override
    public final void flush()
    {
        synchronized (syncRoot)
        {
            try
            {
                // beginUpdate and endUpdate bracket the per-frame flushes, and endUpdate runs even
                // when a frame's flush throws.
                beginUpdate();
                TiffFrame[] frameArray = clearSource();
                for (int i = 0; i < frameArray.length; i++)
                {
                    TiffFrame frame = frameArray[i];
                    frame.flush();
                }
            }
            finally
            {
                endUpdate();
            }
        }
    }

    /**
     * Adds the frames.
     * 
     * @param frames
     *            The frames.
     */
    public final void addFrames(TiffFrame[] frames)
    {
        throwIfDisposed();

        if (frames == null)
            throw new StripDataException("Frames parameter is null");

        // All frames are validated before any is attached, so a rejected array leaves the image
        // unchanged. A frame already owned by this image passes the check and is appended again.
        for (TiffFrame frame : frames)
        {
            if (frame == null)
                throw new StripDataException("Frame is null or not TiffFrame type");

            if (frame.getOwner() != this && frame.getOwner() != null)
                throw new StripDataException("Frame belongs to other image");
        }

        for (TiffFrame frame : frames)
        {
            frame.attachTo(this);
        }

        this.frames.addRange(ArrayHolder.toEnumerable(frames));
    }

    @Override
    protected void saveTo(Stream2 stream)
    {
        throwIfDisposed();
        // Metadata is updated before any bytes are written, and the wrapper is disposed even if
        // writing fails.
        updateMetadata();

        StreamWrapper wrapper = new StreamWrapper(stream);
        try
        {
            writeFrames(BinaryDataFactory.createWriter(wrapper, this.byteOrder));
        }
        finally
        {
            if (wrapper != null)
                wrapper.dispose();
        }
    }

    @Override
    protected void dispose2()
    {
        // Disposing twice throws, because the disposal check runs first. Each frame is disposed,
        // and the list and active frame are cleared before the base class finishes.
        throwIfDisposed();
        for (TiffFrame fr : frames)
        	fr.dispose();
        frames.clear();
        activeFrame = null;
        super.dispose2();
    }

    /**
     * Writes the pixels.
     * 
     * @param rect
     *            The rectangle.
     * @param pixels
     *            The pixels.
     */
    @Override
    protected void writePixels(IntRectangle rect, int[] pixels)
    {
        throwIfDisposed();
        releaseSource().writePixels(rect.copy(), pixels);
    }

    private void writeFrames(DataWriter writer)
    {
        throwIfDisposed();
        // The header is written at position 0, and only the final frame in the list is flagged as
        // last.
        writer.setPosition(0);
        TiffIfdDirectory.writeHeader(writer);

        for (int i = 0; i < frames.size(); i++)
        {
        	TiffFrame frame = frames.get_Item(i);
            TiffFrame.decodeScan(
                frame,
                writer,
                i == frames.size() - 1,
                frame.getOptions(),
                frame.getOutput(),
                frame.getMetadata(),
                frame.getBounds().copy());
        }
    }

    private static class TiffFrameAdapter implements DisposableFilter
    {
        private final TiffMultiFrame owner;

        public TiffFrameAdapter(TiffMultiFrame owner)
        {
            this.owner = owner;
        }

        @Override
        public final boolean isFiltered()
        {
            // isFiltered and processPixels use owner.activeFrame directly, while readPixels goes
            // through releaseSource and its checks.
            return owner.activeFrame.isFiltered();
        }

        @Override
        public final void readPixels(IntRectangle rect, PixelSink sink)
        {
            owner.throwIfDisposed();
            owner.releaseSource().readPixels(rect.copy(), sink);
        }

        @Override
        public final void processPixels(IntRectangle rect, RenderSettings settings, BlockProcessor blockProcessor)
        {
            owner.throwIfDisposed();
            owner.activeFrame.processPixels(rect.copy(), settings, blockProcessor);
        }
    }
}
