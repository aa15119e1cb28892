/*
 * Exports raster images as JPEG: writeRaster hands the raster, the target bounds and the JFIF,
 * EXIF and XMP metadata from JpegOptions to JpegImage.saveRasterImage. saveImage throws
 * NotImplementedException, so only the raster path that supportsRaster enables produces output
 * here.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.jpeg.JpegImage;
import com.aspose.imaging.imageoptions.JpegOptions;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.system.io.Stream;

public class JpegExporter extends FrameAwareExporter {
    @Override
    protected java.lang.String getFormatName() { return "Jpeg"; }
    @Override
    protected boolean canExport(Image img, ImageOptionsBase opts) { return false; }
    @Override
    protected boolean supportsRaster() { return true; }

    @Override
    protected void saveImage(Image img, Stream outStream, ImageOptionsBase opts, Rectangle bounds) {
        throw new NotImplementedException();
    }

    @Override
    protected void writeRaster(Exporter.ExportContext ctx, RasterImage raster, Stream outStream, ImageOptionsBase opts, Rectangle bounds) {
        // The cast assumes the caller passes JpegOptions; any other options type fails here with
        // ClassCastException before anything is written.
        JpegOptions jpegOpts = (JpegOptions) opts;
        JpegImage.saveRasterImage(raster, outStream, jpegOpts.getJfif(), jpegOpts.getExifData(), jpegOpts.getXmpData(), null, jpegOpts, bounds);
    }
}
