/*
 * Base for writers that put an image's pixel data into a stream. The constructor stores the
 * stream, image and options, and rejects any that is null. Each subclass implements writePixels
 * for a rectangle. It reads pixels through getPixelBytes or getArgbPixels and writes framing
 * fields with writeTag, writeInt32 and writeTagAndLength. Those fields go straight to the shared
 * stream, so the order of the calls is the order of the output.
 */
package com.aspose.imaging.internal.dicomwriters;

import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imageoptions.DicomOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.dicom2.DicomTag;
import com.aspose.imaging.internal.dicom2.DicomTags;
import com.aspose.imaging.internal.R.PixelExporter;
import com.aspose.imaging.system.io.Stream;

/**
 * A base class for dicom pixel writers
 */
public abstract class DicomPixelWriter
{
    private final Stream stream;
    private final RasterImage image;
    private final DicomOptions options;

    protected DicomPixelWriter(Stream stream, RasterImage image, DicomOptions options)
    {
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

        this.stream = stream;
        this.image = image;
        this.options = options;
    }

    protected final Stream getStream()
    {
        return stream;
    }

    protected final RasterImage getImage()
    {
        return image;
    }

    protected final DicomOptions getOptions()
    {
        return options;
    }

    public abstract void writePixels(Rectangle bounds);

    protected final byte[] getPixelBytes(Rectangle bounds, PixelDataFormat pixelFormat)
    {
        // Pixel conversion to the requested format is left entirely to PixelExporter.
        return PixelExporter.exportPixelBytes(image, bounds, pixelFormat);
    }

    protected final int[] getArgbPixels(Rectangle bounds)
    {
        return image.loadArgb32Pixels(bounds);
    }

    /**
     * Writes 8 bytes: the item tag's group and element, then the length as a 4-byte int.
     */
    protected final void writeTagAndLength(int length)
    {
        writeTag(DicomTags.item);
        writeInt32(length);
    }

    protected final void writeTag(DicomTag tag)
    {
        // The group is written before the element, 2 bytes each, in the byte order ByteConverter
        // produces.
        stream.write(ByteConverter.getUInt16Bytes(tag.group), 0, 2);
        stream.write(ByteConverter.getUInt16Bytes(tag.element), 0, 2);
    }

    protected final void writeInt32(int value)
    {
        stream.write(ByteConverter.getInt32Bytes(value), 0, 4);
    }
}
