/*
 * Chooses the pixel writer for a DICOM save from the options. The compression type is checked
 * first, then the color type. Types 0 to 3 select uncompressed, JPEG, JPEG 2000 or RLE output. For
 * uncompressed and RLE output, a helper then picks a writer by color type. Any combination that is
 * not listed throws NotSupportedException, and the message names the value through the enum's
 * toString.
 */
package com.aspose.imaging.internal.dicomwriters;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.fileformats.dicom.ColorType;
import com.aspose.imaging.fileformats.dicom.CompressionType;
import com.aspose.imaging.imageoptions.DicomOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.dicomexport.Jpeg2000Exporter;
import com.aspose.imaging.internal.dicomexport.JpegExporter;
import com.aspose.imaging.internal.pixelwriters.Grayscale16Writer;
import com.aspose.imaging.internal.pixelwriters.Grayscale8Writer;
import com.aspose.imaging.internal.pixelwriters.RgbWriter;
import com.aspose.imaging.internal.dicomplanes.GrayscalePlaneExporter;
import com.aspose.imaging.internal.dicomplanes.YCbCrPlaneExporter;
import com.aspose.imaging.system.io.Stream;

public final class DicomWriterFactory
{
    public static DicomPixelWriter create(Stream stream, RasterImage image, DicomOptions options)
    {
        // All three arguments are checked here first, because the switch below calls methods on
        // options, and the writers' own constructors check them again.
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }
        if (image == null)
        {
            throw new ArgumentNullException("image");
        }
        if (options == null)
        {
            throw new ArgumentNullException("options");
        }

        switch (options.getCompression().getType())
        {
            case 0:
                return createUncompressedWriter(stream, image, options);
            case 1:
                return new JpegExporter(stream, image, options);
            case 2:
                return new Jpeg2000Exporter(stream, image, options);
            case 3:
                return createRleWriter(stream, image, options);
            // Compression codes above 3 land here, so each code that is added needs its own case
            // to avoid this exception.
            default:
                throw new NotSupportedException(StringUtils2.format("Compression type '{0}' is not supported", new Object[]{CompressionType.toString(CompressionType.class, options.getCompression().getType())}));
        }
    }

    private static DicomPixelWriter createUncompressedWriter(Stream stream, RasterImage image, DicomOptions options)
    {
        // Color type 0 gives Grayscale8Writer, 1 gives Grayscale16Writer and 2 gives RgbWriter.
        switch (options.getColorType())
        {
            case 0:
                return new Grayscale8Writer(stream, image, options);
            case 1:
                return new Grayscale16Writer(stream, image, options);
            case 2:
                return new RgbWriter(stream, image, options);
            default:
                throw new NotSupportedException(StringUtils2.format("Color type '{0}' is not supported", new Object[]{ColorType.toString(ColorType.class, options.getColorType())}));
        }
    }

    private static DicomPixelWriter createRleWriter(Stream stream, RasterImage image, DicomOptions options)
    {
        // Only color types 0 and 2 have plane exporters here, so RLE with color type 1 throws even
        // though the uncompressed path accepts it.
        switch (options.getColorType())
        {
            case 0:
                return new GrayscalePlaneExporter(stream, image, options);
            case 2:
                return new YCbCrPlaneExporter(stream, image, options);
            default:
                throw new NotSupportedException(StringUtils2.format("Color type '{0}' is not supported", new Object[]{ColorType.toString(ColorType.class, options.getColorType())}));
        }
    }

    /**
     * A private constructor leaves create as the only way to use the class.
     */
    private DicomWriterFactory()
    {
    }
}
