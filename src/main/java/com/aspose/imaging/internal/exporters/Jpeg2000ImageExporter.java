/*
 * Encodes raster pages as JPEG 2000. Its canExport always returns false, so export always goes
 * through the base class's page logic, and as a single-page exporter only the first selected page
 * is written. beginExport checks that the options are Jpeg2000Options and rejects codec value 2.
 * writeRaster then builds encoder settings from those options and encodes the raster straight into
 * the caller's stream, limited to the export area. No state is kept between these calls.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.imageformats.Jpeg2000Exception;
import com.aspose.imaging.fileformats.jpeg2000.Jpeg2000Image;
import com.aspose.imaging.imageoptions.Jpeg2000Options;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.jpeg2000.Jpeg2000EncoderOptions;
import com.aspose.imaging.system.io.Stream;

public class Jpeg2000ImageExporter extends FrameAwareExporter
{
    @Override
    protected String getFormatName() {
        return "Jpeg2000";
    }


    @Override
    protected boolean canExport(Image image, ImageOptionsBase imageOptionsBase) {
        // Returning false means ExportImage never calls exportFrames for this exporter.
        return false;
    }

    @Override
    protected boolean isSinglePage() {
        return true;
    }

    @Override
    protected void exportFrames(Image image, Stream stream, ImageOptionsBase imageOptionsBase, Rectangle rectangle) {
        throw new NotImplementedException();
    }

    @Override
    protected void writeRaster(PageExportState pageExportState, RasterImage image, Stream stream,
                               ImageOptionsBase optionsBase, Rectangle exportArea) {
        // The cast relies on beginExport having already checked that the options are
        // Jpeg2000Options; the area is cloned so the encoder cannot change the caller's rectangle.
        Jpeg2000Image.encode(image, stream, new Jpeg2000EncoderOptions((Jpeg2000Options)optionsBase),
                exportArea.Clone());
    }

    @Override
    protected void beginExport(Image image, Stream stream, ImageOptionsBase optionsBase, PageExportState pageExportState, Rectangle exportArea, boolean b) {
        Jpeg2000Options jpeg2000Options = ValueConverter.tryCast(optionsBase, Jpeg2000Options.class);

        // Checking here, before any page is written, means wrong options fail without producing
        // partial output.
        if (jpeg2000Options == null) {
            throw new ArgumentException("Expected Jpeg2000Options.", "optionsBase");
        }

        // Codec value 2 is rejected with a format exception before any data is encoded.
        if (jpeg2000Options.getCodec() == 2) {
            throw new Jpeg2000Exception("Jpt stream codec not supported at the moment.");
        }
    }
}
