/*
 * Builds a vector page segment for an SVG image: a layer with an optional background rectangle,
 * then a canvas fitted to the page that holds the first child of the loaded SVG page. rasterize
 * sizes the segment from page size plus borders, renderContent fills it, and renderBackground then
 * runs with white as its color argument. The surface and backgroundColor fields are replaced on
 * each rasterize call.
 */
package com.aspose.imaging.internal.rasterizer;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.svg.SvgImage;
import com.aspose.imaging.imageoptions.SvgRasterizationOptions;
import com.aspose.imaging.imageoptions.VectorRasterizationOptions;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.io.UnitConverter;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.svgloading.SvgDataLoader;
import com.aspose.imaging.internal.vectorization.VectorRasterizerBase;

public class SvgRasterizer extends VectorRasterizerBase {
    private final int mode;
    private final SvgImage svgImage;
    private PageSegment surface;
    private Color2 backgroundColor = Color2.White;

    public SvgRasterizer(SvgImage svgImage, int mode) {
        this.svgImage = svgImage;
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public PageSegment getSurface() {
        return surface;
    }

    public SvgImage getSvgImage() {
        return svgImage;
    }

    @Override
    public PageSegment rasterize(VectorRasterizationOptions options, Rectangle rect) {
        // The cast result is dropped; options are cast to SvgRasterizationOptions again when
        // passed to renderContent.
        castOptions(SvgRasterizationOptions.class, options);

        this.surface = new PageSegment(
                (float) UnitConverter.pixelsToPoints(options.getPageWidth() + options.getBorderX() * 2),
                (float) UnitConverter.pixelsToPoints(options.getPageHeight() + options.getBorderY() * 2));

        renderContent((SvgRasterizationOptions) options, rect);
        VectorRasterizerBase.renderBackground(surface, svgImage, Color2.White);
        return surface;
    }

    private void renderContent(SvgRasterizationOptions options, Rectangle rect) {

        CanvasElement layer = new CanvasElement();
        this.surface.addChild(layer);
        this.backgroundColor = new Color2((options.getBackgroundColor()).toArgb());

        // && binds tighter than ||: mode 0 adds a background only for a non-white color, mode 1
        // for any non-empty color.
        if (this.mode == 0 &&
                Color2.isNotEqual(this.backgroundColor, Color2.White) ||
                this.mode == 1 && !this.backgroundColor.isEmpty()) {
            PathElement path = PathElement.fromRect(new RectangleD(0, 0, this.surface.getWidth(), this.surface.getHeight()));
            path.setBrush(new SolidBrush2(this.backgroundColor));
            layer.addChild((PageNode) path);
        }

        SvgDataLoader dataLoader = svgImage.getDataLoader();
        // Uses the loaded page, or the fallback page when no page was loaded.
        PageSegment imageSurface = (dataLoader.getPage() == null)
                ? dataLoader.getFallbackPage()
                : dataLoader.getPage();

        CanvasElement pageSurface = new CanvasElement();
        layer.addChild(pageSurface);

        // Source rectangle in points from the SVG page's rounded size, treated as pixels at 96
        // DPI.
        RectangleF dstRect = new RectangleF(0, 0,
                (float) UnitConverter.pixelsToPoints(imageSurface.getRoundedWidth(), 96.0),
                (float) UnitConverter.pixelsToPoints(imageSurface.getRoundedHeight(), 96.0));
        PageFitter.fitToPage(pageSurface, options.getPageWidth(), options.getPageHeight(), options.getBorderX(), options.getBorderY(), 96, dstRect, RectangleF.to_RectangleF(rect));

        // Only the first child of the SVG page is attached to the fitted canvas.
        pageSurface.addChild(imageSurface.getChild(0));
    }
}
