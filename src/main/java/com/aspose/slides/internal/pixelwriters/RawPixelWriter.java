package com.aspose.slides.internal.pixelwriters;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging3.ElementBase;
import com.aspose.slides.internal.imaging3.HexWriter;
import com.aspose.slides.internal.imaging3.ImageSinkAdapter;
import com.aspose.slides.internal.imaging3.OperationRunner;
import com.aspose.slides.internal.imaging3.RasterImage2;
import com.aspose.slides.internal.imaging3.RenderSettings;
import com.aspose.slides.internal.imaging3.TriangleEdge;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.internal.render4.ColorPalette2;
import com.aspose.slides.internal.render4.ColorPixelSink;
import com.aspose.slides.internal.render4.PixelDataStore;
import com.aspose.slides.internal.render4.PixelSink;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.typing.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

/**
 * Pixel writer that keeps pixel data in memory.
 */
public class RawPixelWriter extends TriangleEdge implements PixelDataStore {

    /**
     * Set only by saveArgb32Pixels; writePixels requires it to be present.
     */
    private int[] intPixels;

    private RasterImage2 image;
    /**
     * Set only by setByteData; renderPixels requires it, and hasByteData reports whether it is
     * present.
     */
    private byte[] bytePixels = null;
    private ColorPalette2 sink;

    public RawPixelWriter(ColorPalette2 sink) {
        setSink(sink);
    }

    /**
     * Gets sink to which pixels will be written after conversion
     *
     * @return Pixels sink
     */
    public final ColorPalette2 getSink(){
        return sink;
    }

    /**
     * Sets sink to which pixels will be written after conversion.
     *
     * @param value Pixels value.
     */
    @Override
    public final void setSink(ColorPalette2 value) {
        sink = value;
    }

    /**
     * Gets a value indicating whether this instance has byte data.
     *
     * @return {@code true} if this instance has byte data; otherwise, {@code false}.
     */
    @Override
    public final boolean hasByteData() { return bytePixels != null; }

    /**
     * Not implemented.
     */
    @Override
    public boolean requiresCoordinates() {
        throw new NotImplementedException();
    }

    /**
     * Writes pixels to given device context.
     *
     * @param trs  Bounds to render pixels to.
     * @param scs  Source used to render pixels to output.
     * @param dev Destination to render pixels to device context.
     */
    @Override
    public final void renderPixels(IntRectangle trs, RenderSettings scs, BlockProcessor dev) {
        // The byte path and the int path are filled separately, so setting one buffer does not
        // enable the other method.
        if (bytePixels == null)
            throw new InvalidOperationException("Method saveRawData must be called before this method to initialize pixels");
        
        PixelStreamer streamer = new PixelStreamer(bytePixels, getSink());
        streamer.renderBytes(trs, scs, dev);
    }

    /**
     * Sets image internally.
     *
     * @param image Image.
     * @return This instance.
     */
    public final PixelDataStore setImage(RasterImage2 image){
        this.image = image;
        return this;
    }

    /**
     * Writes image pixels to given output stream of pixels.
     *
     * @param trs  Bounds to render pixels to.
     * @param dev Destination to render pixels to output stream.
     */
    @Override
    public final void writePixels(IntRectangle trs, PixelSink dev) {
        if (intPixels == null)
            throw new InvalidOperationException("Method saveArgb32Pixels must be called before this method to initialize pixels");

        // The streamer applies the palette to this array in place, so the stored pixels change
        // after every write made with a palette.
        PixelStreamer streamer = new PixelStreamer(intPixels, getSink());
        ColorPixelSink devColor = TypeChecks.asType(dev, ColorPixelSink.class);
        // Color-aware sinks get a HexWriter; any other sink is wrapped in an ImageSinkAdapter.
        // Both use the image set by setImage.
        PixelSink destination = devColor == null ? new ImageSinkAdapter(image, dev) : new HexWriter(image, devColor);
        try
        {
            OperationRunner.run(trs.copy(), new ElementBase(streamer.createStream(), destination));
        }
        finally
        {
            // The adapter is disposed even when the run throws, but only if it implements
            // IDisposable.
            if (TypeChecks.isInstance(destination, IDisposable.class) )
            {
                ((IDisposable)destination).dispose();
            }
        }
    }

    /**
     * Saves image data by argb32 format to memory
     *
     * @param trs    Bounds to initialize pixels data for.
     * @param argb32Pixels    Pixels data for specified bounds.
     */
    @Override
    public final void saveArgb32Pixels(IntRectangle trs, int[] argb32Pixels) {
        // The array is stored by reference and the bounds are ignored, so later changes by the
        // caller show up in what is written.
        this.intPixels = argb32Pixels;
    }

    /**
     * Not implemented.
     */
    @Override
    public void clearData() {
        throw new NotImplementedException();
    }

    /**
     * Not implemented.
     *
     * @param scs Stream to save data to
     */
    @Override
    protected void saveToStream(Stream2 scs) {
        throw new NotImplementedException();
    }

    /**
     * Sets byte data to be saved in raw format
     * @param rawData Raw data to be set
     */
    public void setByteData(byte[] rawData)
    {
        this.bytePixels = rawData;
    }

}
