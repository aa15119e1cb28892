/*
 * Writes WebP output frame by frame. beginExport checks the options. The first writeRaster creates
 * a WebPChunkWriter and writes a header sized to the first frame's rectangle, and each call draws
 * its frame into a FrameCanvas, writes the pixels and grows currentRectangle to cover the frame's
 * extent. endExport rewrites the header when the frames outgrew the first canvas, then updates the
 * file size. As a special case, a lone page that is already a WebPImage, taken from a source that
 * is not, is saved as is.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.IAnimationFrame;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.webp.WebPImage;
import com.aspose.imaging.imageoptions.WebPOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.RasterHelper;
import com.aspose.imaging.internal.webpcodec.WebPChunkWriter;
import com.aspose.imaging.internal.webpcodec.WebPFileInfo;
import com.aspose.imaging.internal.webpframe.FrameCanvas;
import com.aspose.imaging.system.io.Stream;

public class WebPExporter extends FrameAwareExporter {
    private WebPChunkWriter encoder;
    private WebPOptions options;
    /**
     * The canvas size the header was first written with; endExport compares currentRectangle
     * against it.
     */
    private final Rectangle canvasRectangle = new Rectangle();
    /**
     * The running extent of all frames: width and height only grow, while x and y stay those of
     * the first rectangle.
     */
    private Rectangle currentRectangle = new Rectangle();

    @Override
    protected String getFormatName() {
        return "WebP";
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
    protected void beginExport(Image image, Stream stream, ImageOptionsBase optionsBase, ImageExporterBase2.PageExportState pageExportState, Rectangle rectangle, boolean isPaletteReal) {
        options = ValueConverter.tryCast(optionsBase, WebPOptions.class);
        if (options == null)
        {
            throw new ArgumentException("Expected WebPOptions.", "optionsBase");
        }
    }

    @Override
    protected void endExport(boolean isPaletteReal, ImageExporterBase2.PageExportState pageExportState) {
        if (encoder != null)
        {
            // The header is rewritten only when a frame reached past the first canvas, such as a
            // 60-wide frame at left 50 on a 100-wide canvas, which gives a width of 110.
            if ((currentRectangle.getWidth() > canvasRectangle.getWidth()) || (currentRectangle.getHeight() > canvasRectangle.getHeight()))
            {
                encoder.setHeaderInfo(createEncoderOptions(currentRectangle, pageExportState));
                encoder.writeImageHeader();
            }

            // A null encoder means the direct-save path ran or no frame was written, so there is
            // nothing to patch.
            encoder.updateFileSize();
        }
    }

    @Override
    protected void writeRaster(ImageExporterBase2.PageExportState pageExportState, RasterImage image, Stream stream, ImageOptionsBase optionsBase, Rectangle rectangle) {
        // A single exported page that is already a WebPImage, from a source that is not, has its
        // own data saved from the start of the stream with no re-encoding.
        if ((pageExportState.getExportedPages() == 1) &&
                ValueConverter.isInstance2(image, WebPImage.class) &&
                !ValueConverter.isInstance2(getImage(), WebPImage.class))
        {
            stream.seek(0L, 0);
            image.saveData(stream);
            // Clearing the encoder makes endExport skip its header and size updates.
            encoder = null;
            return;
        }

        // The encoder and both rectangles are set up only for the first export index; later frames
        // rely on them.
        if (pageExportState.getExportIndex() == 0)
        {
            WebPFileInfo fileInfo = createEncoderOptions(rectangle.Clone(), pageExportState);
            encoder = new WebPChunkWriter(stream, fileInfo, getImage().getThreadSettings());
            encoder.writeImageHeader();
            rectangle.CloneTo(canvasRectangle);
            rectangle.CloneTo(currentRectangle);
        }

        IAnimationFrame frame = ValueConverter.tryCast(image, IAnimationFrame.class);
        FrameCanvas canvas = new FrameCanvas(encoder.getImageFactory());
        try
        {
            // The second argument is true only when exactly one page is exported.
            canvas.loadFromImage(image, pageExportState.getExportedPages() == 1);
            // Blending is on for frames that are not IAnimationFrame, or whose disposal method is
            // 1.
            canvas.setBlend(frame == null || frame.getDisposalMethod() == 1);
            RasterHelper.processRegion(image, canvas.getCanvas(), rectangle);
            encoder.writePixels(canvas);
        }
        finally
        {
            // The canvas is closed even when drawing or writing throws.
            canvas.close();
        }

        // The right and bottom edges are the frame size plus its offset, when the frame has one.
        int xPlusWidth = rectangle.getWidth();
        int yPlusHeight = rectangle.getHeight();
        if (frame != null)
        {
            xPlusWidth += frame.getFrameLeft();
            yPlusHeight += frame.getFrameTop();
        }

        // Taking the maximum keeps the largest extent seen so far across frames.
        currentRectangle = new Rectangle(currentRectangle.getX(), currentRectangle.getY(), MathUtils.max(currentRectangle.getWidth(), xPlusWidth),
                MathUtils.max(currentRectangle.getHeight(), yPlusHeight));
    }

    private WebPFileInfo createEncoderOptions(Rectangle rectangle, ImageExporterBase2.PageExportState pageExportState)
    {
        WebPFileInfo fileInfo = new WebPFileInfo();
        fileInfo.setHasImageHeader(options.getLossless());
        // The animated flag is set only when more than one page is exported.
        fileInfo.setAnimated(pageExportState.getExportedPages() > 1);
        fileInfo.setCanvasWidth(rectangle.getWidth());
        fileInfo.setCanvasHeight(rectangle.getHeight());
        fileInfo.setDuration((int)options.getAnimBackgroundColor());
        fileInfo.setBlendFlags((short)options.getAnimLoopCount());
        // FourCC of the "VP8X" chunk
        fileInfo.setFrameX(1448097880);
        fileInfo.setQuality(options.getQuality());
        fileInfo.setAlphaPayloadSize(options.getAlphaPayloadSize());
        fileInfo.setExifData(options.getExifData());
        fileInfo.setHasIccProfile(options.getAlphaPayloadSize() > 0);
        return fileInfo;
    }
}
