/*
 * Exports vector pages as HTML5 canvas output. It never takes the whole-image frame path, so the
 * base class always routes export through its page logic. Each vector page segment is handed to
 * the canvas writer together with the canvas options, and only one page is exported.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.FileFormat;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imageoptions.Html5CanvasOptions;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.canvas.Html5CanvasWriter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.system.EnumExtensions;
import com.aspose.imaging.system.io.Stream;

public class Html5CanvasImageExporter extends VectorRasterizingExporter
{
    @Override
    protected String getFormatName() {
        // The format name comes from the FileFormat enum member whose value is this constant, so
        // it stays in step with that enum.
        return EnumExtensions.toString(FileFormat.class, 4194304L);
    }

    @Override
    protected void writeVector(PageExportState pageExportState, PageSegment pageSegment,
                               Stream stream, ImageOptionsBase optionsBase, Rectangle exportArea) {

        // Nothing is written when the page segment is null or the options are not
        // Html5CanvasOptions; the call then just returns.
        if (pageSegment != null && ValueConverter.isInstance2(optionsBase, Html5CanvasOptions.class)) {
            Html5CanvasWriter.write(stream, pageSegment, (Html5CanvasOptions) optionsBase);
        }
    }

    @Override
    protected boolean canExport(Image image, ImageOptionsBase imageOptionsBase) {
        // Returning false means ExportImage never calls exportFrames here.
        return false;
    }

    @Override
    protected boolean isSinglePage() {
        // True makes the base class stop after the first listed page, so the output holds a single
        // canvas.
        return true;
    }

    @Override
    protected void exportFrames(Image image, Stream stream, ImageOptionsBase imageOptionsBase, Rectangle rectangle) {
        throw new NotImplementedException();
    }
}
