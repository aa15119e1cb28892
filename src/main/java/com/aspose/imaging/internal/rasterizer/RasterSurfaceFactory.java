package com.aspose.imaging.internal.rasterizer;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.io.UnitConverter;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.internal.elements2.PageRenderer;

/**
 * Builds page segments from raster images.
 */
public final class RasterSurfaceFactory {
    private RasterSurfaceFactory() {
    }

    /**
     * Rasterizes an image into a page segment.
     *
     * @param rasterImage       the image to rasterize.
     * @param rasterizedOptions the image options; not used.
     * @param mode              rendering mode; in mode 1 the page size is converted to points and the raster is wrapped in a canvas.
     * @param defaultPageSize   the page size used in mode 0 when it is not empty.
     * @return the generated page segment.
     */
    public static PageSegment rasterizeImage(RasterImage rasterImage, ImageOptionsBase rasterizedOptions,
                                                  int mode, SizeF defaultPageSize) {
        SizeF pageSize = Size.to_SizeF(rasterImage.getSize());
        // Mode 0 uses the given page size only when it is not empty; mode 1 always converts the
        // image's pixel size to points; any other mode keeps the pixel size.
        if (SizeF.op_Inequality(defaultPageSize, SizeF.getEmpty()) && mode == 0) {
            pageSize = defaultPageSize;
        } else if (mode == 1) {
            pageSize = new SizeF(
                    (float) UnitConverter.pixelsToPoints(pageSize.getWidth()),
                    (float) UnitConverter.pixelsToPoints(pageSize.getHeight()));
        }

        RasterPage node = new RasterPage(PathPoint.EMPTY, GeometryConverter.toInternalSizeF(pageSize));
        // Dispose must run after loading, even when loading throws, so the renderer's resources
        // are freed.
        PageRenderer pageRenderer = new PageRenderer(new Size2(rasterImage.getWidth(), rasterImage.getHeight()), node);
        try {
            final PixelForwarder canvasRenderer = new PixelForwarder(pageRenderer);
            rasterImage.loadPartialArgb32Pixels(rasterImage.getBounds(), canvasRenderer);
        } finally {
            pageRenderer.dispose();
        }

        PageSegment graphicsModel = new PageSegment(pageSize.getWidth(), pageSize.getHeight());
        // In mode 1 the raster node sits inside an extra canvas; in other modes it is a direct
        // child of the segment.
        if (mode == 1) {
            CanvasElement container = new CanvasElement();
            container.addChild(node);
            graphicsModel.addChild(container);
        } else {
            graphicsModel.addChild(node);
        }
        return graphicsModel;
    }

    private static class PixelForwarder implements IPartialArgb32PixelLoader {
        private final PageRenderer target;

        public PixelForwarder(PageRenderer target) {
            this.target = target;
        }

        @Override
        public final void process(Rectangle areaRectangle, int[] argb32PixelData, Point start, Point end) {
            // The width and height come from the difference between the two points, so end is
            // taken as the exclusive corner of the area.
            IntRect targetRect = new IntRect(start.getX(),
                    start.getY(),
                    end.getX() - start.getX(),
                    end.getY() - start.getY());

            target.draw(argb32PixelData, targetRect);
        }
    }
}
