package com.aspose.imaging.internal.pixelwriters;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.imageoptions.DicomOptions;
import com.aspose.imaging.system.io.Stream;

/***
 * Writes pixels as RGB.
 */
public class RgbWriter extends PixelWriterBase
{
    /**
     * Initializes a new instance of the {@link RgbWriter} class.
     *
     * @param stream  Target stream.
     * @param image   The image to write.
     * @param options DICOM options to proceed.
     */
    public RgbWriter(Stream stream, RasterImage image, DicomOptions options)
    {
        super(stream, image, options);
    }

    @Override
    protected int getBytesPerPixel()
    {
        return 3;
    }

    /**
     * Writes three bytes per pixel in R, G, B order.
     */
    @Override
    protected void writePixel(int xIndex, byte r, byte g, byte b, byte[] buffer)
    {
        int index = xIndex * getBytesPerPixel();
        buffer[index] = r;
        buffer[index + 1] = g;
        buffer[index + 2] = b;
    }
}
