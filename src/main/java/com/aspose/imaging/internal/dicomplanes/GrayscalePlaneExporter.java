package com.aspose.imaging.internal.dicomplanes;

import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imageoptions.DicomOptions;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

/***
 * Exports image into grayscale planes
 */
public class GrayscalePlaneExporter extends PlaneExporterBase
{
    /**
     * Initializes a new instance of the {@link GrayscalePlaneExporter} class
     *
     * @param stream Stream to write to.
     * @param image Image to export.
     * @param options Options to export with.
     */
    public GrayscalePlaneExporter(Stream stream, RasterImage image, DicomOptions options)
    {
        super(stream, image, options);
    }

    /**
     * A grayscale image is a single plane: one gray byte per pixel, taken directly in the
     * library's grayscale pixel format.
     */
    @Override
    protected List<byte[]> extractPlanes(Rectangle area)
    {
        List<byte[]> lst = new List<byte[]>();
        lst.addItem(getPixelBytes(area, PixelDataFormat.getGrayscale()));
        return lst;
    }
}
