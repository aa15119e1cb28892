package com.aspose.imaging.internal.pixelwriters;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.imageoptions.DicomOptions;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;

/***
 * Writes pixels as 16-bit grayscale.
 */
public class Grayscale16Writer extends PixelWriterBase
{
    /**
     * Initializes a new instance of the {@link Grayscale16Writer} class.
     *
     * @param stream  Target stream.
     * @param image   The image to write.
     * @param options DICOM options to proceed.
     */
    public Grayscale16Writer(Stream stream, RasterImage image, DicomOptions options)
    {
        super(stream, image, options);
    }

    @Override
    protected int getBytesPerPixel()
    {
        return 2;
    }

    /**
     * Writes the 16-bit gray value little-endian: low byte first, then high byte.
     */
    @Override
    protected void writePixel(int xIndex, byte r, byte g, byte b, byte[] buffer)
    {
        // The 0.5 makes the cast round to nearest; white gives 255 * 257 = 65535.
        int baseIndex = xIndex * getBytesPerPixel();
        // Scales the 8-bit luminance to 16 bits (257 = 65535 / 255).
        int gray = ValueConverter.toUnsignedShort(((r & 0xff) * 0.299 + (g & 0xff) * 0.587 + (b & 0xff) * 0.114) * 257.0 + 0.5) & 0xFFFF;
        buffer[baseIndex] = (byte) (gray & 255);
        buffer[baseIndex + 1] = (byte) (gray >> 8);
    }
}
