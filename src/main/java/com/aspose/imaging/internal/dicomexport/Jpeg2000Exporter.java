package com.aspose.imaging.internal.dicomexport;

import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.imageoptions.DicomOptions;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.system.io.Stream;

/***
 * Exports image to J2K format
 */
public class Jpeg2000Exporter extends ExporterBase
{
    /**
     * Initializes a new instance of the {@link Jpeg2000Exporter} class
     *
     * @param stream Stream to write to.
     * @param image Image to export.
     * @param options Options to export with.
     */
    public Jpeg2000Exporter(Stream stream, RasterImage image, DicomOptions options)
    {
        super(stream, image, options);
    }

    /**
     * Rejects any color type other than 2 before any byte is written, so an unsupported request
     * fails without leaving a partial pixel element. The returned options come straight from the
     * DICOM compression settings.
     */
    @Override
    protected ImageOptionsBase createOptions()
    {
        // Color type 2 is RGB, the only one JPEG 2000 export accepts.
        if (getOptions().getColorType() != 2)
        {
            throw new NotSupportedException("Jpeg 2000 format supports only RGB color type");
        }
        // The JPEG 2000 options object held by the compression settings is returned as is, not a
        // copy.
        return getOptions().getCompression().getJpeg2000();
    }
}
