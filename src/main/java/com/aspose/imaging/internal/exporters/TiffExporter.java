/*
 * Writes pages into one TIFF stream. beginExport checks the options, sets up the stream container
 * and the writer, and writes the file header; writeRaster then appends each page as a TIFF frame
 * through the same writer, and endExport disposes the container. The container and writer fields
 * carry this state between the calls, so beginExport has to come first.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.exif.ExifData;
import com.aspose.imaging.fileformats.tiff.TiffFrame;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamFactory;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamWriter;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;
import com.aspose.imaging.xmp.XmpPacketWrapper;

public class TiffExporter extends FrameAwareExporter {
    private StreamContainer container;
    private TiffStreamWriter writer;

    @Override
    protected String getFormatName() {
        return "Tiff";
    }

    @Override
    protected boolean canExport(Image image, ImageOptionsBase optionsBase) {
        return false;
    }

    @Override
    protected boolean isSinglePage() {
        return false;
    }

    @Override
    protected void exportFrames(Image image, Stream stream, ImageOptionsBase optionsBase, Rectangle rectangle) {
        throw new NotImplementedException();
    }

    @Override
    protected void writeRaster(PageExportState state, RasterImage image, Stream stream, ImageOptionsBase optionsBase, Rectangle rectangle) {
        ExifData exifData = null;
        XmpPacketWrapper xmpData = null;

        // EXIF and XMP metadata are carried over only when the page is itself a TiffFrame; other
        // rasters are written without them.
        if(ValueConverter.isInstance2(image, TiffFrame.class)) {
            exifData = ((TiffFrame)image).getExifData();
            xmpData = image.getXmpData();
        }

        // The last-frame flag is true when the export index equals the exported page count minus
        // one; with 3 pages, only index 2 is last.
        TiffFrame.writeFrame(image, writer, state.getExportIndex() == state.getExportedPages() - 1, (TiffOptions)optionsBase, exifData, xmpData, rectangle);
    }

    @Override
    protected void beginExport(Image image, Stream stream, ImageOptionsBase optionsBase, PageExportState state, Rectangle rectangle, boolean single) {
        TiffOptions tiffOptions = ValueConverter.tryCast(optionsBase, TiffOptions.class);
        if (tiffOptions == null) {
            // Options of any other type are rejected before anything is written.
            throw new ArgumentException("Expected TiffOptions.", "optionsBase");
        }

        // The image's background color is applied to the options object before any frame is
        // written.
        tiffOptions.applyBackgroundColor(image.getBackgroundColor());
        container = new StreamContainer(stream);
        writer = TiffStreamFactory.getTiffWriter(container, tiffOptions.getByteOrder());
        // The TIFF header starts with the byte-order value taken from the options, followed by the
        // number 42.
        writer.writeSShortArray(new short[]{(short) tiffOptions.getByteOrder(), 42});
        // The offset of the first directory is 8, which points just past the 8-byte header.
        writer.writeULong(8);
    }

    @Override
    protected void endExport(boolean single, PageExportState state) {
        container.dispose();
    }
}
