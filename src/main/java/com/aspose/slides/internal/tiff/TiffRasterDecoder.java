package com.aspose.slides.internal.tiff;

import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging3.RenderSettings;
import com.aspose.slides.internal.render4.ByteSink;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;

/**
 * Base class for raw images pixel data decoders.
 */
public abstract class TiffRasterDecoder extends TiffColorConverter
{
    /**
     * Initializes a new instance of the {@link TiffRasterDecoder} class.
     */
    protected TiffRasterDecoder(TiffOptions2 options, int width, int height)
    {
        super(options, width, height);
    }

    /**
     * Decodes the ints.
     * 
     * @param buffer
     *            The buffer.
     * @param rect
     *            The rect.
     * @param sink
     *            The sink.
     */
    public abstract void decodeInts(int[] buffer, IntRectangle rect, ByteSink sink);

    /**
     * Decodes the bytes.
     * 
     * @param buffer
     *            The buffer.
     * @param rect
     *            The rect.
     * @param sink
     *            The sink.
     * @param settings
     *            The settings.
     */
    public abstract void decodeBytes(byte[] buffer, IntRectangle rect, ByteSink sink, RenderSettings settings);
}
