/*
 * Writes SVG images to a stream, either whole through exportFrames or page by page from a vector
 * page segment through writeVector. When the compress option is on, both paths write to a
 * temporary file first, then rewind it and copy it into the target stream as an archive entry
 * named image.svg, and finally flush, dispose and delete the temporary file. The image given to
 * beginExport is kept so that writeVector can check it for evaluation mode.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.svg.SvgImage;
import com.aspose.imaging.fileformats.svg.SvgResourceKeeperCallback;
import com.aspose.imaging.imageoptions.SvgOptions;
import com.aspose.imaging.internal.archive.StreamUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.evaluation.EvaluationSvgWriter;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.helpers.RasterHelper;
import com.aspose.imaging.internal.options.CompressibleOptions;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.parsing.SvgImageWriter;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.Stream;

/**
 * Implements exporter for SVG image format.
 */
public class SvgExporter extends VectorRasterizingExporter {
    /**
     * Set by beginExport and read by writeVector, which relies on beginExport having stored it for
     * the current export.
     */
    private Image image;

    @Override
    protected String getFormatName() {
        return "Svg";
    }

    @Override
    protected boolean canExport(Image image, ImageOptionsBase optionsBase) {
        // Only SvgImage sources are accepted, whatever the options are.
        return image instanceof SvgImage;
    }

    @Override
    protected boolean isSinglePage() {
        return true;
    }

    @Override
    protected void exportFrames(Image image, Stream stream, ImageOptionsBase optionsBase, Rectangle rectangle) {
        Stream outputStream = stream;
        String file = StringUtils2.EMPTY;
        // The options must implement CompressibleOptions, or this cast throws ClassCastException.
        boolean createArchive = ((CompressibleOptions) optionsBase).getCompress();
        if (createArchive) {
            file = PathResolver.getTempFileName();
            outputStream = new FileStream(file, 2);
        }

        try {
            SvgImage.writeToStream(outputStream, ValueConverter.tryCast(image, SvgImage.class), ValueConverter.tryCast(optionsBase, SvgOptions.class), rectangle);
            if (createArchive) {
                // Rewound so that the whole temporary file is copied into the archive entry.
                outputStream.setPosition(0);
                StreamUtils.writeWithKey(outputStream, stream, "image.svg");
            }
        } finally {
            // Cleanup touches only the temporary file; the caller's stream is neither flushed nor
            // disposed here, and any error during cleanup is swallowed so it cannot replace an
            // exception thrown by the write.
            try {
                if (outputStream != stream) {
                    StreamUtils.flushStream(outputStream);
                    outputStream.dispose();
                    FileUtils2.deleteFile(file);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    protected void beginExport(Image image, Stream stream, ImageOptionsBase optionsBase, PageExportState state, Rectangle rectangle, boolean single) {
        this.image = image;
    }

    @Override
    protected void writeVector(PageExportState state, PageSegment page, Stream stream, ImageOptionsBase optionsBase, Rectangle rectangle) {
        Stream outputStream = stream;
        String file = StringUtils2.EMPTY;
        boolean createArchive = ((CompressibleOptions) optionsBase).getCompress();
        if (createArchive) {
            file = PathResolver.getTempFileName();
            outputStream = new FileStream(file, 2);
        }

        try {
            SvgOptions svgOptions = (SvgOptions) optionsBase;
            // Uses the resource keeper from the options when one is set, otherwise one built from
            // SvgResourceCallback; the text-as-shapes option is passed through.
            String svg = SvgImageWriter.exportSvg(page, false, svgOptions.getResourceKeeper() != null ? svgOptions.getResourceKeeper() : SvgResourceKeeperCallback.toResourceKeeper(new SvgResourceCallback(outputStream)), svgOptions.getTextAsShapes());
            // The SVG text is turned into bytes with ASCII encoding before it is written.
            byte[] data = AsciiEncoding2.getInstance().getBytes(svg);
            // For evaluation images the bytes go through EvaluationSvgWriter together with the
            // rasterization options, instead of being written directly.
            if (!RasterHelper.isEvaluation(image)) {
                outputStream.write(data, 0, data.length);
            } else {
                EvaluationSvgWriter.writeRasterized(image, data, outputStream, optionsBase.getVectorRasterizationOptions());
            }
            if (createArchive) {
                outputStream.setPosition(0);
                StreamUtils.writeWithKey(outputStream, stream, "image.svg");
            }
        } finally {
            try {
                if (outputStream != stream) {
                    StreamUtils.flushStream(outputStream);
                    outputStream.dispose();
                    FileUtils2.deleteFile(file);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Default resource callback: it marks every image resource as exported and returns that
     * resource's extension unchanged.
     */
    private static class SvgResourceCallback extends SvgResourceKeeperCallback {
        public SvgResourceCallback(Stream outputStream) {
        }

        @Override
        public String onImageResourceReady(byte[] imageBytes, int width, String extension, boolean[] isExported) {
            // The one-element array acts as an out parameter.
            isExported[0] = true;
            return extension;
        }
    }
}
