package com.aspose.imaging.internal.pixelwriters;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.imageoptions.DicomOptions;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;

/***
 * Writes pixels as 8-bit grayscale.
 */
public class Grayscale8Writer extends PixelWriterBase
{
    /**
     * Initializes a new instance of the {@link Grayscale8Writer} class.
     *
     * @param stream  Target stream.
     * @param image   The image to write.
     * @param options DICOM options to proceed.
     */
    public Grayscale8Writer(Stream stream, RasterImage image, DicomOptions options)
    {
        super(stream, image, options);
    }

    @Override
    protected int getBytesPerPixel()
    {
        return 1;
    }

    /**
     * Luminance uses the 0.299/0.587/0.114 weights; white (255,255,255) gives 255.
     */
    @Override
    protected void writePixel(int xIndex, byte r, byte g, byte b, byte[] buffer)
    {
        buffer[xIndex] = ValueConverter.toUnsignedByte((r & 0xff) * 0.299 + (g & 0xff) * 0.587 + (b & 0xff) * 0.114);
    }
}
