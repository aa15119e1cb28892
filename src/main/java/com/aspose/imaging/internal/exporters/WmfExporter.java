/*
 * Exports WMF in two ways. exportFrames handles sources that are already metafiles: a WmfImage is
 * written directly by WmfStreamWriter, and any other MetaImage is replayed by MetafileRenderer
 * into a WmfRecorderGraphics2D. writeVector records a vector PageSegment the same way, and
 * beginExport stores the source image so writeVector can copy its tag. In both paths, when
 * compression is requested the output goes first to a temp file, which is copied to the target by
 * StreamUtils.writeWithKey under the name "image.wmf" and then deleted.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.emf.MetaImage;
import com.aspose.imaging.fileformats.wmf.WmfImage;
import com.aspose.imaging.fileformats.wmf.graphics.WmfRecorderGraphics2D;
import com.aspose.imaging.imageoptions.MetafileRasterizationOptions;
import com.aspose.imaging.internal.archive.StreamUtils;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.drawing.PathBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.options.CompressibleOptions;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.render3.MetafileRenderer;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.Stream;

public class WmfExporter extends VectorRasterizingExporter {
    /**
     * Set in beginExport; writeVector reads its tag, so beginExport must run first.
     */
    private Image sourceImage;

    @Override
    protected String getFormatName() {
        return "Wmf";
    }

    @Override

    protected boolean canExport(Image image, ImageOptionsBase optionsBase) {
        // Only WMF images or other metafile images are exported through exportFrames.
        return ValueConverter.isInstance2(image, WmfImage.class) ||
                ValueConverter.isInstance2(image, MetaImage.class);
    }

    @Override
    protected boolean isSinglePage() {
        return true;
    }

    @Override
    protected void exportFrames(Image image, Stream stream, ImageOptionsBase optionsBase, Rectangle rectangle) {
        Stream outputStream = stream;
        String outputFile = StringUtils2.EMPTY;
        boolean useTemp = false;

        // With compression on, output is written to a temp file, whose path is kept for deletion,
        // instead of to the target stream.
        if (((CompressibleOptions)optionsBase).getCompress())
        {
            outputFile = PathResolver.getTempFileName();
            useTemp = true;
            outputStream = new FileStream(outputFile, 2);
        }

        try
        {
            if (ValueConverter.isInstance2(image, WmfImage.class))
            {
                StreamContainer container = new StreamContainer(outputStream);
                try
                {
                    // A WmfImage is written as is, with no rendering step.
                    new WmfStreamWriter(container).writeImage((WmfImage)image);
                }
                finally
                {
                    container.close();
                }
            }
            else if (ValueConverter.isInstance2(image, MetaImage.class))
            {
                // Recording uses 96 dpi.
                int dpi = ValueConverter.toInt(MathUtils.round(96.0));
                WmfRecorderGraphics2D recorder = new WmfRecorderGraphics2D(image.getBounds(), dpi);
                recorder.setTag(image.getTag());
                // The metafile is turned into paths with the options' metafile rasterization
                // settings, then drawn into the recorder.
                PathBuilder pathBuilder = ValueConverter.<MetaImage>tryCast(image, MetaImage.class)
                        .createPage(ValueConverter.<MetafileRasterizationOptions>tryCast(optionsBase.getVectorRasterizationOptions(), MetafileRasterizationOptions.class));
                new MetafileRenderer(pathBuilder, recorder).draw();
                // endRecording yields a new MetaImage that is saved and then closed even if saving
                // throws.
                MetaImage metaImage = recorder.endRecording();
                try
                {
                    metaImage.saveData(outputStream);
                }
                finally
                {
                    metaImage.close();
                }
            }

            if (useTemp)
            {
                // The temp file is rewound before it is copied to the target stream.
                outputStream.setPosition(0);
                StreamUtils.writeWithKey(outputStream, stream, "image.wmf");
            }
        }
        finally
        {
            try
            {
                // Cleanup runs only when a temp file was used, and any error during it is ignored.
                if (outputStream != stream)
                {
                    StreamUtils.flushStream(outputStream);
                    outputStream.dispose();
                    FileUtils2.delete(outputFile);
                }
            }
            catch (Throwable e)
            {
            }
        }
    }

    @Override
    protected void beginExport(Image image, Stream stream, ImageOptionsBase optionsBase, ImageExporterBase2.PageExportState pageExportState, Rectangle rectangle, boolean isPaletteReal) {
        // Keeps the image so writeVector can copy its tag to the recorder.
        sourceImage = image;
    }

    @Override
    protected void writeVector(ImageExporterBase2.PageExportState exportState, PageSegment pageSegment, Stream stream, ImageOptionsBase optionsBase, Rectangle rectangle) {
        Stream outputStream = stream;
        String outputFile = StringUtils2.EMPTY;
        boolean useTemp = false;

        if (((CompressibleOptions)optionsBase).getCompress())
        {
            outputFile = PathResolver.getTempFileName();
            useTemp = true;
            outputStream = new FileStream(outputFile, 2);
        }
        try
        {
            int dpi = ValueConverter.toInt(MathUtils.round(96.0));
            // The metafile bounds are the page segment's rounded size at the origin.
            Rectangle rectangleMetafile = new Rectangle(0, 0, pageSegment.getRoundedWidth(), pageSegment.getRoundedHeight());
            WmfRecorderGraphics2D recorder = new WmfRecorderGraphics2D(rectangleMetafile, dpi);
            recorder.setTag(sourceImage.getTag());
            // Renders the page segment's paths into the recorder; from here on the same
            // compression and cleanup steps as in exportFrames apply.
            new MetafileRenderer(pageSegment, recorder).draw();
            MetaImage metaImage = recorder.endRecording();
            try
            {
                metaImage.saveData(outputStream);
            }
            finally
            {
                metaImage.close();
            }

            if (useTemp)
            {
                outputStream.setPosition(0);
                StreamUtils.writeWithKey(outputStream, stream, "image.wmf");
            }
        }
        finally
        {
            try
            {
                if (outputStream != stream)
                {
                    StreamUtils.flushStream(outputStream);
                    outputStream.dispose();
                    FileUtils2.delete(outputFile);
                }
            }
            catch (Throwable e)
            {
            }
        }
    }
}
