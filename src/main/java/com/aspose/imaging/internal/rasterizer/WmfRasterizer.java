/*
 * Turns a WMF image into a vector page segment by playing its records into an EMF record holder
 * and attaching the compacted result. rasterize sizes the surface in points from page size plus
 * borders at 96 DPI, renderContent adds a layer with an optional background rectangle and a canvas
 * fitted to the page, and renderBackground runs afterwards except in mode 1. The static exportWmf
 * and convertWmfToCanvas play records with no page fitting, using the mode passed in. The surface
 * field is replaced on each rasterize call.
 */
package com.aspose.imaging.internal.rasterizer;

import com.aspose.imaging.PointF;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.wmf.WmfImage;
import com.aspose.imaging.imageoptions.MetafileRasterizationOptions;
import com.aspose.imaging.imageoptions.VectorRasterizationOptions;
import com.aspose.imaging.imageoptions.WmfRasterizationOptions;
import com.aspose.imaging.internal.drawing.PathBuilder;
import com.aspose.imaging.internal.emfstate.EmfRecordHolder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.io.UnitConverter;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.ContainerElement;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.vectorization.VectorRasterizerBase;
import com.aspose.imaging.internal.wmfheader.MetaFileHeader;
import com.aspose.imaging.internal.wmfrender.WmfPlayer;

public class WmfRasterizer extends VectorRasterizerBase {
    private final int mode;
    private final WmfImage wmfImage;
    private PageSegment surface;
    private Color2 backgroundColor = Color2.White;

    public WmfRasterizer(WmfImage wmfImg, int renderMode) {
        this.wmfImage = wmfImg;
        this.mode = renderMode;
    }

    public int getMode() {
        return mode;
    }

    public PageSegment getSurface() {
        return surface;
    }

    public WmfImage getWmfImage() {
        return wmfImage;
    }

    /**
     * Appends the compacted records straight to the given container, with no page fitting.
     */
    public static void exportWmf(ContainerElement surface, WmfImage wmfImage, StreamContainer streamContainer, int mode) {
        PathBuilder emfPathContainer = convertWmfToCanvas(wmfImage, streamContainer, mode);
        surface.addChild(emfPathContainer.compact());
    }

    public static PathBuilder convertWmfToCanvas(WmfImage wmfImage, StreamContainer streamContainer, int mode) {
        // The holder is built from the image's header and filled by playing the image's records in
        // the given mode.
        EmfRecordHolder emfPathContainer = new EmfRecordHolder(wmfImage.getCore());
        new WmfPlayer(wmfImage, emfPathContainer, mode).play();
        return emfPathContainer;
    }

    @Override
    public PageSegment rasterize(VectorRasterizationOptions options, Rectangle rect) {
        MetafileRasterizationOptions metaFileRasterizationOptions = castOptions(MetafileRasterizationOptions.class, options);

        this.surface = new PageSegment((float) UnitConverter.pixelsToPoints(options.getPageWidth() + options.getBorderX() * 2, 96),
                (float) UnitConverter.pixelsToPoints(options.getPageHeight() + options.getBorderY() * 2, 96));

        renderContent(metaFileRasterizationOptions, rect);
        // Mode 1 skips renderBackground, leaving only the rectangle renderContent may add.
        if (mode != 1)
            VectorRasterizerBase.renderBackground(surface, wmfImage, Color2.White);
        return surface;
    }

    private void renderContent(MetafileRasterizationOptions options, Rectangle rect) {
        MetaFileHeader header = wmfImage.getCore();

        CanvasElement layer = new CanvasElement();
        this.surface.addChild(layer);
        this.backgroundColor = new Color2((options.getBackgroundColor()).toArgb());

        // && binds tighter than ||: mode 0 adds a background only for a non-white color, mode 1
        // for any non-empty color.
        if (this.mode == 0 &&
                Color2.isNotEqual(backgroundColor, Color2.White) ||
                this.mode == 1 && !backgroundColor.isEmpty()) {
            PathElement path = PathElement.fromRect(new RectangleD(0, 0, this.surface.getWidth(), this.surface.getHeight()));
            path.setBrush(new SolidBrush2(backgroundColor));
            layer.addChild((PageNode) path);
        }

        CanvasElement pageSurface = new CanvasElement();
        layer.addChild(pageSurface);

        // The destination starts as the bitmap header bounds; for a valid header it is moved to
        // the origin, e.g. bounds at (100, 50) sized 300x200 become (0, 0) sized 300x200.
        RectangleF dstRect = RectangleF.to_RectangleF(header.getBitmapHeader().getBounds());
        if (header.isValid())
            dstRect = new RectangleF(PointF.getEmpty(), dstRect.getSize());
        // The requested rect is mapped through the bitmap header before fitting, so it is in the
        // same space as the destination.
        RectangleF rectToRender = RectangleF.to_RectangleF(header.getBitmapHeader().mapRectangle(RectangleF.to_RectangleF(rect)));
        PageFitter.fitToPage(pageSurface, options.getPageWidth(), options.getPageHeight(),
                options.getBorderX(), options.getBorderY(), 96f, dstRect, rectToRender.Clone());

        EmfRecordHolder emfPathContainer = new EmfRecordHolder(header);
        // Only WmfRasterizationOptions carry a render mode; other metafile options play in mode 0,
        // not in this rasterizer's mode.
        WmfRasterizationOptions wmfOptions = ValueConverter.tryCast(options, WmfRasterizationOptions.class);
        int wmfRenderMode = wmfOptions != null ? wmfOptions.getRenderMode() : 0;
        new WmfPlayer(wmfImage, emfPathContainer, wmfRenderMode).play();
        // The compacted records go under the fitted canvas, so they take its page transform.
        pageSurface.addChild(emfPathContainer.compact());

    }
}
