package com.aspose.imaging.internal.dicomexport;

import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.imageoptions.DicomOptions;
import com.aspose.imaging.imageoptions.JpegOptions;
import com.aspose.imaging.internal.R.ColorTypeMapper;
import com.aspose.imaging.system.io.Stream;

/***
 * Exports image to JPEG format
 */
public class JpegExporter extends ExporterBase
{
    /**
     * Initializes a new instance of the {@link JpegExporter} class
     *
     * @param stream Stream to write to.
     * @param image Image to export.
     * @param options Options to export with.
     */
    public JpegExporter(Stream stream, RasterImage image, DicomOptions options)
    {
        super(stream, image, options);
    }

    /**
     * Builds fresh JPEG options from the DICOM compression settings each call, then overrides
     * their color type with the mapped sample code.
     */
    @Override
    protected ImageOptionsBase createOptions()
    {
        JpegOptions result = new JpegOptions(getOptions().getCompression().getJpeg());
        // The DICOM color type is translated by ColorTypeMapper; this value replaces any color
        // type copied from the compression settings.
        result.setColorType(ColorTypeMapper.toSampleCode(getOptions().getColorType()));
        return result;
    }
}
