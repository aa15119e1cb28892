/*
 * Turns an OdgImage into a vector page tree that other exporters write out or rasterize. rasterize
 * sizes a PageSegment from the page and border options. drawPage then nests inside it a page
 * canvas, an optional background rectangle, and a transformed content canvas holding the rendered
 * records. A watermark is applied afterwards unless mode is 1. The canvas and background fields
 * are overwritten on each rasterize call.
 */
package com.aspose.imaging.internal.ek;

import com.aspose.imaging.Image;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.imageoptions.OdRasterizationOptions;
import com.aspose.imaging.imageoptions.VectorRasterizationOptions;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.eh.OdgImage;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.io.UnitConverter;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.rasterizer.ImageFactory;
import com.aspose.imaging.internal.vectorexport.VectorRasterizationExporter;

public class OdVectorRasterizer extends VectorRasterizationExporter {

    /**
     * The raster exporter passes 1 and the PDF exporter passes 0; these are the only values the
     * code below tests.
     */
    private final int mode;
    private final OdgImage image;
    private PageSegment canvas;
    private Color2 background = Color2.White;

    public OdVectorRasterizer(OdgImage image, int mode) {
        this.image = image;
        this.mode = mode;
    }

    @Override
    public PageSegment rasterize(VectorRasterizationOptions vectorOptions, Rectangle boundsRectangle) {
        OdRasterizationOptions options = castOptions(OdRasterizationOptions.class, vectorOptions);

        // The border is added on both sides before the 96-DPI pixel-to-point conversion, so an
        // 800-pixel-wide page with BorderX 10 is converted as 820 pixels.
        float pageX = (float) UnitConverter.pixelsToPoints(vectorOptions.getPageWidth() + vectorOptions.getBorderX() * 2, 96.0);
        float pageY = (float) UnitConverter.pixelsToPoints(vectorOptions.getPageHeight() + vectorOptions.getBorderY() * 2, 96.0);
        this.canvas = new PageSegment(pageX, pageY);

        // drawPage needs canvas to be set already, because it reads the canvas width and height
        // for the background fill.
        drawPage(options, boundsRectangle);

        if (this.mode != 1) {
            applyWatermark(canvas, (Image) image, Color2.White);
        }

        return canvas;
    }

    private void drawPage(VectorRasterizationOptions options, Rectangle bounds) {
        CanvasElement pageCanvas = new CanvasElement();
        this.canvas.addElement(pageCanvas);

        this.background = new Color2(options.getBackgroundColor().toArgb());
        // In mode 0 a white background is never drawn; in mode 1 any non-empty color, white
        // included, is filled; in any other mode no fill is drawn.
        if ((this.mode == 0 && Color2.isNotEqual(this.background, Color2.White))
                || (this.mode == 1 && !this.background.isEmpty())) {
            // The fill uses the full canvas size in points, so it also covers the borders.
            PathElement closed = PathElement.fromRect(new RectangleD(0, 0, canvas.getWidth(), canvas.getHeight()));
            closed.setBrush(new SolidBrush2(this.background));
            pageCanvas.addElement((PageNode) closed);
        }

        CanvasElement contentCanvas = new CanvasElement();
        // The content canvas is added after the background, so the content is painted on top of
        // it.
        pageCanvas.addElement(contentCanvas);

        Rectangle imageRect = new Rectangle(0, 0, ((Image)image).getWidth(), ((Image)image).getHeight());
        // The transform receives both the full image rectangle and the requested bounds, together
        // with the page size and borders at 96 DPI.
        ImageFactory.applyPageTransform(contentCanvas, options.getPageWidth(), options.getPageHeight(),
                options.getBorderX(), options.getBorderY(), 96.0f,
                RectangleF.to_RectangleF(imageRect), RectangleF.to_RectangleF(bounds));

        RenderContext2 odgRc = new RenderContext2();
        ((Image)image).cacheData();
        // The image data is cached just before this call, so the records are loaded when they are
        // rendered into the content canvas.
        odgRc.renderRecords(image);
        contentCanvas.addElement(odgRc.painter().getCanvas());
    }
}
