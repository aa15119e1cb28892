/*
 * Builds the coverage layer for a GradientBrush whose outline comes from a geometry. That geometry
 * is flattened and, when its center point does not split it cleanly, cut into pieces and joined
 * again. With wrap mode 4, the outline, mapped through the brush matrix and the context
 * transformer, is intersected with the shape directly. Otherwise it is drawn into a bitmap tile of
 * at most 512 pixels a side, which fills the shape as a TextureBrush2. The inherited composite
 * step then keeps the paint inside this coverage.
 */
package com.aspose.slides.internal.fill;

import com.aspose.slides.internal.clipping.ClipHelper;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.GradientBrush;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.geometry.Geometry2D;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.imaging.GraphicsContext;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.fs.TextureBrush2;
import com.aspose.slides.internal.render6.GeometryFlattener;
import com.aspose.slides.internal.splitting.ShapeSplitter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * Renderer that draws tiled brush background and tries
 * to avoid recreating intermediate bitmaps
 */
public class TileFillRenderer extends ShapeFillRenderer {

    @Override
    protected Bitmap renderFillLayer(RenderContext ctx, IntRectangle bounds) {
        Bitmap bitmap = createLayer(bounds);
        GraphicsContext gfx = GraphicsContext.create(bitmap);
        try {
            Graphics2D g = gfx.getGraphics3();

            g.setRenderingHints(ctx.canvas.getRenderingHints());
            g.setPaint(new Color(0, 0, 0, 0xFF));
            // The paint must be a GradientBrush; both branches paint opaque black, since only this
            // layer's alpha matters to the DstIn composite.
            if (((GradientBrush) ctx.paint).getWrapMode() == 4) {
                Shape fillPath = getClippedShape(ctx);
                Area fill = new Area(fillPath);
                Area shape = new Area(ctx.shape);
                fill.intersect(shape);
                g.fill(fill);
            } else {
                g.setPaint(renderImage(ctx));
                g.fill(ctx.shape);
            }

            return bitmap;
        } finally {
            gfx.dispose();
        }
    }

    private TextureBrush2 renderImage(RenderContext ctx) {
        GradientBrush brush = (GradientBrush) ctx.paint;
        // getStops yields the brush matrix, used both to measure the visible area for the tile
        // size and, in createTileLayer, to place the finished texture.
        Matrix2 tileTransform = brush.getStops();
        Geometry paintShape = brush.getGeometry();
        Shape cpu = renderPaint(ctx);

        Rectangle2D pathBounds = paintShape.getBounds2D();
        Area area = new Area(pathBounds);
        Area imageArea = new Area(cpu);
        area.intersect(imageArea);
        // Only the part of the flattened outline inside the geometry bounds counts, measured after
        // the brush matrix so the tile resolution follows the drawn size.
        Rectangle2D areaBounds = ClipHelper.transformShape(tileTransform, area).getBounds2D();
        Size2 tileSize = computeTileSize(pathBounds, areaBounds, tileTransform);

        Matrix2 transform = createTileTransform(pathBounds, tileSize);
        Shape geometry = ClipHelper.transformShape(transform, cpu);

        Bitmap bitmap = renderTile(ctx, tileSize, geometry);
        return createTileLayer(brush.getWrapMode(), bitmap, transform, tileTransform);
    }

    private TextureBrush2 createTileLayer(int wrap, Bitmap image, Matrix2 pathTf, Matrix2 tileTf) {
        Matrix2 tileTransform = pathTf.copy();

        tileTransform.invert();
        // The inverse undoes the bounds-to-tile mapping, returning tile pixels to geometry
        // coordinates, and the brush matrix then carries them into shape space.
        tileTransform.multiply(tileTf, 1);

        TextureBrush2 tileLayer = new TextureBrush2(image, wrap);
        tileLayer.setTransform7(tileTransform);
        return tileLayer;
    }

    private Size2 computeTileSize(Rectangle2D pathBounds, Rectangle2D areaBounds, Matrix2 tileTransform) {
        double tileWidth = 0x200;
        double tileHeight = 0x200;
        // The 512-pixel square is trimmed to the bounds' aspect ratio: 200×100 gives 512×256, and
        // 100×200 gives 256×512.
        double ar = pathBounds.getWidth() / pathBounds.getHeight();
        if (ar > 1.0)
            tileHeight /= ar;
        else
            tileWidth *= ar;

        double tileArea = tileWidth * tileHeight;
        double geomArea = 0;
        // Without shear, the transformed bounds' area is used; with shear, the area is the width
        // times the height of the parallelogram spanned by three mapped corners of the geometry
        // bounds.
        if (tileTransform.getTransform().getShearX() == 0 && tileTransform.getTransform().getShearY() == 0) {
                geomArea = areaBounds.getWidth() * areaBounds.getHeight();
        } else {
            PointF2 p0 = Geometry2D.transformPoint(
                    new PointF2((float) pathBounds.getMinX(), (float) pathBounds.getMaxY()), tileTransform);
            PointF2 p1 = Geometry2D.transformPoint(
                    new PointF2((float) pathBounds.getMaxX(), (float) pathBounds.getMaxY()), tileTransform);
            PointF2 p2 = Geometry2D.transformPoint(
                    new PointF2((float) pathBounds.getMinX(), (float) pathBounds.getMinY()), tileTransform);
            double width = Geometry2D.distance(p0, p1);
            double height = Geometry2D.distance(p0, p2);
            geomArea = width * height;
        }

        // The tile only shrinks, never grows. Dividing both sides by the square root of the ratio
        // keeps the aspect and makes the area equal geomArea, so 512×256 against 32768 gives ratio
        // 4 and a 256×128 tile.
        if (tileArea > geomArea) {
            double fraction = tileArea / geomArea;
            tileWidth /= Math.sqrt(fraction);
            tileHeight /= Math.sqrt(fraction);
        }

        // The floor of 1 keeps the bitmap valid; a zero-height path makes ar infinite and
        // tileHeight 0, which ends as 1.
        return new Size2(Math.max(1, (int) Math.round(tileWidth)), Math.max(1, (int) Math.round(tileHeight)));
    }

    private Matrix2 createTileTransform(Rectangle2D bounds, Size2 resolution) {
        // One uniform factor lets the longer bounds side span the longer tile side; bounds of
        // 200×100 into a 512×256 tile give 2.56, filling it exactly.
        double scale = Math.max(resolution.getWidth(), resolution.getHeight())
                / Math.max(bounds.getWidth(), bounds.getHeight());
        double tx = -bounds.getX();
        double ty = -bounds.getY();

        Matrix2 transform = new Matrix2();
        transform.scale((float) scale, (float) scale);
        transform.translate6((float) tx, (float) ty);

        return transform;
    }

    private Bitmap renderTile(RenderContext ctx, Size2 size, Shape shape) {
        Bitmap bitmap = new Bitmap(size.getWidth(), size.getHeight(), 2498570);
        GraphicsContext gfx = GraphicsContext.create(bitmap);

        try {
            gfx.getGraphics3().setRenderingHints(ctx.canvas.getRenderingHints());
            gfx.getGraphics3().setPaint(new Color(0, 0, 0x00, 0xff));
            gfx.getGraphics3().fill(ctx.transformer.transform(null, shape));
        } finally {
            gfx.dispose();
        }

        return bitmap;
    }

    private boolean needsClipping(Geometry path, PointF2 center) {
        // A center outside the geometry always needs clipping.
        if (!path.contains(center.getX(), center.getY()))
            return true;

        // XORing each split piece against the outline leaves only the area where the pieces and
        // the outline disagree; if that area is empty or thinner than 1e-5, no clipping is needed.
        Area fill = new Area(path.getOutline());
        for (Shape shape : ShapeSplitter.splitAt(path, center)) {
            fill.exclusiveOr(new Area(shape));
        }

        if (!isDegenerate(fill))
            return true;

        return false;
    }

    private boolean isDegenerate(Area area) {
        final double EPSILON = 1e-5;
        Rectangle2D a = area.getBounds2D();
        return area.isEmpty() || a.getWidth() < EPSILON || a.getHeight() < EPSILON;
    }

    private Shape renderPaint(RenderContext ctx) {
        GradientBrush brush = (GradientBrush) ctx.paint;
        Matrix2 m2 = brush.getStops();
        Geometry path = brush.getGeometry();

        boolean needsClip = needsClipping(path, brush.getCenterPoint());

        // The larger matrix scale sets the flattening tolerance to 0.25 / scale, so a scale of 4
        // gives 0.0625 geometry units, about a quarter unit once scaled. A non-positive scale
        // falls back to 1.
        float scale = (float) Math.max(m2.getTransform().getScaleX(), m2.getTransform().getScaleY());
        if (scale <= 0F)
            scale = 1F;

        Geometry flattened = GeometryFlattener.flatten(path, null, 0.25F / scale);

        if (needsClip) {
            List<Shape> shapes = ShapeSplitter.split(flattened, brush.getCenterPoint());
            Area fillArea = new Area();
            for (Shape shape : shapes) {
                fillArea.add(new Area(shape));
            }

            return fillArea;
        } else {
            return flattened;
        }
    }

    private Shape getClippedShape(RenderContext ctx) {
        GradientBrush brush = (GradientBrush) ctx.paint;
        Matrix2 brushTf = brush.getStops();
        Geometry path = brush.getGeometry();
        boolean needsClip = needsClipping(path, brush.getCenterPoint());

        // Here flattening and splitting happen after the brush matrix, so the center is mapped
        // too, and the pieces are already in shape space before the context transformer.
        Geometry flattenedPath = GeometryFlattener.flattenTransformed(path, brushTf);
        PointF2 transformedCenter = Geometry2D.transformPoint(brush.getCenterPoint(), brushTf);

        if (needsClip) {
            List<Shape> shapes = ShapeSplitter.split(flattenedPath, transformedCenter);
            Area pathArea = new Area();
            for (Shape shape : shapes) {
                Shape transformedShape = ctx.transformer.transform(null, shape);
                // A single piece is returned as is, skipping Area construction.
                if (shapes.size() == 1)
                    return transformedShape;
                pathArea.add(new Area(transformedShape));
            }

            return pathArea;
        }

        return ctx.transformer.transform(null, flattenedPath);
    }
}
