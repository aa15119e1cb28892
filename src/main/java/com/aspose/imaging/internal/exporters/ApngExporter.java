/*
 * Writes animated PNG output one frame at a time. beginExport checks that the options are
 * ApngOptions and opens an ApngWriter on the target stream. writeRaster runs once per exported
 * frame: before the first frame it also writes the header and the animation control, then it
 * writes the frame with its timing, offset and dispose operation. endExport finishes the writer,
 * and the options and encoder fields carry state between these calls, so beginExport has to run
 * before any writeRaster.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.IAnimationFrame;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.apng.ApngImage;
import com.aspose.imaging.imageoptions.ApngOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.apng.ApngWriter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;

public class ApngExporter extends FrameAwareExporter {
    /**
     * Created in beginExport; its written-frame count tells writeRaster whether the header chunks
     * are still due.
     */
    private ApngWriter encoder;
    private ApngOptions options;

    @Override
    protected String getFormatName() {
        return "Apng";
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
        throw new NotSupportedException();
    }

    @Override
    protected void writeRaster(ImageExporterBase2.PageExportState pageExportState, RasterImage image, Stream stream, ImageOptionsBase optionsBase, Rectangle rectangle) {
        // Header and animation control are written only while no frame has been written, so they
        // appear once, ahead of the first frame.
        if (encoder.getWrittenFrameCount() == 0)
        {
            encoder.writeHeader(options, image, rectangle.Clone());
            // A negative play count means the count is taken from the source: an ApngImage
            // supplies its own, and any other source gets 0, which APNG treats as looping without
            // end.
            int numPlays = options.getNumPlays();
            if (numPlays < 0)
            {
                if (ValueConverter.isInstance2(getImage(), ApngImage.class))
                {
                    numPlays = ((ApngImage)getImage()).getNumPlays();
                }
                else
                {
                    numPlays = 0;
                }
            }

            // The export state's page count is passed together with the resolved play count.
            encoder.writeAnimationControl(pageExportState.getExportedPages(), numPlays);
        }

        // Defaults for a frame that is not an IAnimationFrame: the options' default frame time, an
        // offset at the origin and dispose operation 1.
        int frameTime = (int)options.getDefaultFrameTime();
        int frameLeft = 0;
        int frameTop = 0;
        byte disposeOp = 1;

        if (ValueConverter.isInstance2(image, IAnimationFrame.class))
        {
            IAnimationFrame frame = (IAnimationFrame)image;
            frameTime = frame.getFrameTime();
            frameLeft = frame.getFrameLeft();
            frameTop = frame.getFrameTop();
            // Disposal methods 0 and 2 pass through unchanged, and every other value maps to 1, so
            // a method of 3 becomes 1.
            switch (frame.getDisposalMethod())
            {
                case 0:
                    disposeOp = 0;
                    break;
                case 2:
                    disposeOp = 2;
                    break;
                default:
                    disposeOp = 1;
                    break;
            }
        }

        encoder.writeFrame(image, frameTime, frameLeft, frameTop, disposeOp);
    }

    @Override
    protected void beginExport(Image image, Stream stream, ImageOptionsBase optionsBase, ImageExporterBase2.PageExportState pageExportState, Rectangle rectangle, boolean isPaletteReal) {
        // tryCast yields null for any other options type, which is rejected here so writeRaster
        // can use options without checks.
        options = ValueConverter.tryCast(optionsBase, ApngOptions.class);
        if (options == null)
        {
            throw new ArgumentException("Expected ApngOptions.", "optionsBase");
        }

        encoder = new ApngWriter(stream);
    }

    @Override
    protected void endExport(boolean isPaletteReal, ImageExporterBase2.PageExportState pageExportState) {
        encoder.finish();
    }
}
