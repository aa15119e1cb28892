/*
 * Wraps a raster image as a PNG-encoded node inside a vector page segment. rasterize sizes the
 * segment from the page size plus borders on both sides, then applyRasterOptions builds a main
 * canvas whose transform maps image pixels onto the page, may add a background rectangle, and
 * embeds the image as PNG bytes. The segment field is set by rasterize and read by
 * applyRasterOptions, so applyRasterOptions relies on rasterize running first.
 */
package com.aspose.imaging.internal.rasterizer;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.imageoptions.PngOptions;
import com.aspose.imaging.imageoptions.SvgRasterizationOptions;
import com.aspose.imaging.imageoptions.VectorRasterizationOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.io.UnitConverter;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.ContainerElement;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.internal.vectorization.VectorRasterizerBase;
import com.aspose.imaging.system.io.MemoryStream;

public class RasterImageVectorizer extends VectorRasterizerBase {
    private final RasterImage sourceImage;
    private final int mode;
    private PageSegment segment;
    private Color2 backgroundColor = Color2.White;

    public RasterImageVectorizer(RasterImage sourceImage, int mode) {
        // Fails at construction so later calls can use sourceImage without checks.
        if (sourceImage == null) {
            throw new ArgumentNullException("sourceImage");
        }

        this.sourceImage = sourceImage;
        this.mode = mode;
    }

    @Override
    public PageSegment rasterize(VectorRasterizationOptions options, Rectangle rect) {
        SvgRasterizationOptions svgRasterizationOptions = castOptions(SvgRasterizationOptions.class, options);
        // Borders count once per side; e.g. page width 800 with border 10 gives 820 px before
        // conversion to points.
        final float pageWidth = (float) UnitConverter.pixelsToPoints(options.getPageWidth() + options.getBorderX() * 2, 96.0);
        final float pageHeight = (float) UnitConverter.pixelsToPoints(options.getPageHeight() + options.getBorderY() * 2, 96.0);
        this.segment = new PageSegment(pageWidth, pageHeight);

        applyRasterOptions(svgRasterizationOptions);
        return segment;
    }

    private void applyRasterOptions(SvgRasterizationOptions svgRasterizationOptions) {
        float imageScaleX = sourceImage.getWidth();
        float imageScaleY = sourceImage.getHeight();

        // The background color is read from the options on each call, replacing the white default.
        this.backgroundColor = new Color2((svgRasterizationOptions.getBackgroundColor()).toArgb());

        CanvasElement mainCanvas = new CanvasElement();

        RectangleF contentBounds = new RectangleF(0, 0, imageScaleX, imageScaleY);

        // Scale from image pixels to page pixels; e.g. a 400 px wide image on an 800 px page gives
        // 2.
        float xScaleMainMatrix = svgRasterizationOptions.getPageWidth() / contentBounds.getWidth();

        float yScaleMainMatrix = svgRasterizationOptions.getPageHeight() / contentBounds.getHeight();

        mainCanvas.applyMatrix(new Matrix2(xScaleMainMatrix, 0, 0, yScaleMainMatrix, 0, 0));
        mainCanvas.getTransform().translateWithMode(-contentBounds.getX(), -contentBounds.getY(), 0);
        // The border is divided by the scale so that, after the scale matrix, the shift equals the
        // border in page pixels, e.g. border 10 at scale 2 is translated by 5.
        mainCanvas.getTransform().translateWithMode(svgRasterizationOptions.getBorderX() / xScaleMainMatrix,
                svgRasterizationOptions.getBorderY() / yScaleMainMatrix, 0);

        // Stretches content by exact size over rounded size, so it matches the segment size rather
        // than its rounded form.
        float xScale = segment.getWidth() / this.segment.getRoundedWidth();
        float yScale = segment.getHeight() / this.segment.getRoundedHeight();
        mainCanvas.getTransform().scale(xScale, yScale);
        segment.addChild(mainCanvas);

        // && binds tighter than ||: mode 0 draws a background only for a non-white color, mode 1
        // for any non-empty color, and other modes never.
        if (this.mode == 0 &&
                Color2.isNotEqual(backgroundColor, Color2.White) ||
                this.mode == 1 && !backgroundColor.isEmpty()) {
            CanvasElement canvas = new CanvasElement();
            PathElement path = new PathElement();
            path.setBrush(new SolidBrush2(backgroundColor));
            CurveSegment curve = new CurveSegment();
            // The background canvas gets an identity matrix of its own.
            canvas.applyMatrix(new Matrix2());

            // The rectangle spans the segment's rounded width and height from the origin.
            curve.addPoints(new PathPoint[] {new PathPoint(0, 0), new PathPoint(0, segment.getRoundedHeight()),
                    new PathPoint(segment.getRoundedWidth(), segment.getRoundedHeight()),
                    new PathPoint(segment.getRoundedWidth(), 0), });
            path.addCurve(curve);

            canvas.addChild((PageNode) path);
            mainCanvas.addChild(canvas);
        }

        IntRect bounds = new IntRect(0, 0, sourceImage.getWidth(), sourceImage.getHeight());
        // The image goes in at pixel bounds (0, 0, width, height) under the main canvas transform.
        this.addPngImage(mainCanvas, mainCanvas.getTransform(), bounds, this.sourceImage);
    }

    private static void addPngImage(ContainerElement surface, Matrix2 transform, IntRect bounds,
                                    RasterImage image) {
        byte[] buffer;
        MemoryStream memStream = new MemoryStream();
        try {
            PngOptions opts = new PngOptions();

            // Raw-data use is switched off before saving to PNG and is not switched back
            // afterwards.
            image.setUseRawData(false);

            image.saveToStream(memStream, opts, image.getBounds());
            // Bytes are copied out before the memory stream is disposed in finally.
            buffer = memStream.toArray();

        } finally {
            memStream.dispose();
        }

        RasterPage rasterNode = new RasterPage(new PathPoint(bounds.getX(), bounds.getY()),
                new SizeF2(bounds.getWidth(), bounds.getHeight()), buffer);
        surface.addChild(rasterNode);
    }
}
