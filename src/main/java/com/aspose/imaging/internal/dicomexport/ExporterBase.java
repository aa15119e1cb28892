package com.aspose.imaging.internal.dicomexport;

import com.aspose.imaging.IImageExporter;
import com.aspose.imaging.IImageExporterDescriptor;
import com.aspose.imaging.ImageExportersRegistry;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imageoptions.DicomOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.R.PixelExporter;
import com.aspose.imaging.internal.dicomwriters.DicomPixelWriter;
import com.aspose.imaging.system.io.Stream;

/***
 * Base class for DICOM exporters
 */
public abstract class ExporterBase extends DicomPixelWriter
{
    /**
     * Initializes a new instance of the {@link ExporterBase} class.
     *
     * @param stream Target stream.
     * @param image The image to write.
     * @param options DICOM options to proceed.
     */
    protected ExporterBase(Stream stream, RasterImage image, DicomOptions options)
    {
        super(stream, image, options);
    }

    /**
     * Writes the pixels.
     *
     * @param area The area to write.
     */
    @Override
    public void writePixels(Rectangle area)
    {
        // The whole area is encoded in memory first, because the tag's length field must hold the
        // exact encoded size before the data follows.
        byte[] data = exportToBytes(area);
        // The length written is the raw encoded byte count; no padding is added here, so an
        // odd-sized result stays odd.
        writeTagAndLength(data.length);
        getStream().write(data, 0, data.length);
    }

    /**
     * Creates the options.
     *
     * @return Returns the pixel data exporting options.
     */
    protected abstract ImageOptionsBase createOptions();

    /**
     * Encodes the area with the subclass's format options and returns the complete encoded bytes.
     */
    private byte[] exportToBytes(Rectangle area)
    {
        ImageOptionsBase options = createOptions();
        IImageExporter exporter = createExporter(options);

        // The exporter receives a copy of the area, so any change it makes to the rectangle does
        // not reach the caller's instance.
        Rectangle areaCopy = area.Clone();
        return PixelExporter.exportImage(getImage(), exporter, options, areaCopy);
    }

    private IImageExporter createExporter(ImageOptionsBase options)
    {
        // The first registered exporter that supports this image and these options is used; a null
        // result means no format handler matched.
        IImageExporterDescriptor exporterDescriptor = ImageExportersRegistry.getFirstSupportedDescriptor(getImage(), options);
        if (exporterDescriptor == null)
        {
            throw new ArgumentException("Cannot save to the specified format as it is not supported at the moment", "optionsBase");
        }

        return exporterDescriptor.createInstance();
    }
}
