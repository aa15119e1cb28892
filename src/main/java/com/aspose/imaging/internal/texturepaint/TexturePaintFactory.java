/*
 * Turns a gradient brush's fill into a java.awt PaintContext. createContext2 joins the device
 * transform with the brush transform and prepares the path under the result. A small hinted clip
 * area or a path with few segments gets a TilePaintContext that evaluates every device pixel.
 * Otherwise createTiledContext renders the gradient once into a bitmap of at most 256 pixels a
 * side. A TextureBrush2 then serves that bitmap, with a transform that maps tile pixels back
 * through the device transform.
 */
package com.aspose.imaging.internal.texturepaint;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.drawing.Size2;
import com.aspose.imaging.internal.graphics.TextureBrush2;
import com.aspose.imaging.internal.drawing2d.AffineMatrix;
import com.aspose.imaging.internal.drawing2d.GradientFill;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.rendering.RenderHintKeys;
import com.aspose.imaging.internal.geometry.AngleUtil;

import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public class TexturePaintFactory
{
    /**
     * Longest tile side in pixels; computeTileSize starts from a square of this size.
     */
    private final static int TILE_SIZE = 256;
    /**
     * 256 × 256 × 16 = 1,048,576 pixels, the largest hinted clip area that is still painted pixel
     * by pixel.
     */
    private final static int MAX_AREA = TILE_SIZE * TILE_SIZE * 16;
    /**
     * A prepared path with at most this many segments is painted pixel by pixel; a longer one is
     * tiled.
     */
    private final static int MAX_SEGMENTS = 257;

    private GradientFill brush;
    private ShapePath path;

    public TexturePaintFactory(GradientFill brush, ShapePath path)
    {
        this.brush = brush;
        this.path = path;
    }

    public PaintContext createContext2(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds2D, AffineTransform xform, RenderingHints hints)
    {
        // The device transform is copied before wrapping, so concatenating the brush transform
        // leaves the caller's xform unchanged.
        AffineMatrix m = AffineMatrix.wrap(new AffineTransform(xform));
        m.concatenate(brush.getBrushTransform());

        ShapePath p = GeometryPreparer.prepareShape(this.path, m);
        if (hints.containsKey(RenderHintKeys.TILE_HINT))
        {
            Rectangle deviceClip = ((GraphicsRenderer)hints.get(RenderHintKeys.TILE_HINT)).getClipShape().getBounds();
            // Only the part of the renderer's clip that lies inside deviceBounds counts. For
            // example, a 1024×1024 overlap equals MAX_AREA exactly and still takes the per-pixel
            // context.
            Rectangle tileBounds = deviceClip.intersection(deviceBounds);
            if ((tileBounds.getWidth() * tileBounds.getHeight()) <= MAX_AREA)
            {
                // The original path feeds the context's texture mapper, and p supplies its edge
                // regions.
                return new TilePaintContext(brush, this.path, m, p);
            }
        }

        if (p.getSegments().length <= MAX_SEGMENTS)
        {
            return new TilePaintContext(brush, this.path, m, p);
        }

        return createTiledContext(cm, deviceBounds, userBounds2D, hints, m, p);
    }

    private PaintContext createTiledContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds2D,
                                            RenderingHints hints, AffineMatrix m, ShapePath p)
    {
        PathPoint origin = brush.getOrigin();

        // pathBounds is measured on the untransformed path and targetRect on the prepared one.
        // Both are grown to reach the matching brush origin when the wrap mode calls for it.
        RectangleD pathBounds = fitBounds(path, origin);
        RectangleD targetRect = fitBounds(p, AngleUtil.transformPoint(brush.getOrigin(), m));

        Size2 bitmapSize = computeTileSize(pathBounds, targetRect, m);

        // The path and origin are moved with tileTransform so that the tile is drawn in its own
        // pixel coordinates.
        AffineMatrix tileTransform = computeTransform(pathBounds, bitmapSize);
        ShapePath tilePath = GeometryPreparer.prepareShape(path, tileTransform);
        origin = AngleUtil.transformPoint(origin, tileTransform);

        // The setters act on the clone rather than on brush. The identity transform stops the tile
        // render from applying the brush transform a second time.
        GradientFill fill = (GradientFill)brush.deepClone();
        fill.setBrushTransform(new AffineMatrix());
        fill.setOrigin(origin);
        // The device mapping already sits inside the texture's transform, so its context is
        // created with an identity AffineTransform.
        return createRenderContext(renderTile(bitmapSize, fill, tilePath), tileTransform, m)
            .createContext(cm, deviceBounds, userBounds2D, new AffineTransform(), hints);
    }

    private RectangleD fitBounds(ShapePath path, PathPoint origin)
    {
        Rectangle2D pathBounds2D = path.getBounds2D();
        RectangleD result = new RectangleD((float)pathBounds2D.getX(), (float)pathBounds2D.getY(),
            (float)pathBounds2D.getWidth(), (float)pathBounds2D.getHeight());
        // Only wrap mode 4 grows the bounds to reach the origin. For example, x=10 with width 20
        // and origin x=4 becomes x=4 with width 26, while origin x=40 gives width 30, so the right
        // edge meets it.
        if (brush.getWrapMode() != 4)
        {
            return result;
        }
        if (origin.getX() < result.getLeft())
        {
            float left = result.getX() - origin.getX();
            result.setX(origin.getX());
            result.setWidth(result.getWidth() + left);
        }
        else if (origin.getX() > result.getRight())
        {
            float right = origin.getX() - result.getX();
            result.setWidth(right);
        }
        if (origin.getY() < result.getTop())
        {
            float top = result.getY() - origin.getY();
            result.setY(origin.getY());
            result.setHeight(result.getHeight() + top);
        }
        else if (origin.getY() > result.getBottom())
        {
            float bottom = origin.getY() - result.getY();
            result.setHeight(bottom);
        }
        return result;
    }

    private Size2 computeTileSize(RectangleD pathBounds, RectangleD p, AffineMatrix m)
    {
        double bitmapWidth = TILE_SIZE;
        double bitmapHeight = TILE_SIZE;
        // The shorter side shrinks by the aspect ratio: bounds of 400×100 give a 256×64 tile, and
        // 100×400 give 64×256.
        double aspectRatio = pathBounds.getWidth() / pathBounds.getHeight();
        if (aspectRatio > 1)
        {
            bitmapHeight = bitmapHeight / aspectRatio;
        }
        else
        {
            bitmapWidth = bitmapWidth * aspectRatio;
        }
        double bitmapArea = bitmapWidth * bitmapHeight;
        double targetArea = 0;
        if (m.getTransform().getShearX() != 0 || m.getTransform().getShearY() != 0)
        {
            // if the m has shearing factor we need to recalculate the bounding rectangle
            PathPoint topLeft = AngleUtil.transformPoint(new PathPoint(pathBounds.getLeft(), pathBounds.getTop()), m);
            PathPoint topRight = AngleUtil.transformPoint(new PathPoint(pathBounds.getRight(), pathBounds.getTop()), m);
            PathPoint bottomLeft = AngleUtil.transformPoint(new PathPoint(pathBounds.getLeft(), pathBounds.getBottom()), m);
            // The product of the mapped top and left edge lengths stands in for the area of p's
            // axis-aligned box.
            double width = AngleUtil.distance(topLeft, topRight);
            double height = AngleUtil.distance(topLeft, bottomLeft);
              
            targetArea = width * height;
        }
        else
        {
            targetArea = p.getWidth() * p.getHeight();
        }
        // A tile larger than the target shrinks on both sides by the square root of the area
        // ratio, which keeps its shape. For example, 256×64 against a target of 4096 gives ratio 4
        // and a 128×32 tile. A smaller tile is never enlarged.
        if (bitmapArea > targetArea)
        {
            double scaleFactor = bitmapArea / targetArea;
            bitmapWidth /= Math.sqrt(scaleFactor);
            bitmapHeight /= Math.sqrt(scaleFactor);
        }
        // Rounding can reach zero, so each side is kept at 1 or more; a zero target area makes
        // both sides 1.
        int bw = Math.max(1, (int)Math.round(bitmapWidth));
        int bh = Math.max(1, (int)Math.round(bitmapHeight));
        return new Size2(bw, bh);
    }

    private AffineMatrix computeTransform(RectangleD pathBounds, Size2 bitmapSize)
    {
        // A single uniform scale fits the longer bounds side to the longer tile side. For example,
        // 400×100 bounds on a 128×32 tile give 0.32.
        float scale = Math.max(bitmapSize.getWidth(), bitmapSize.getHeight()) / Math.max(
            pathBounds.getWidth(), pathBounds.getHeight());
        float tx = -pathBounds.getX();
        float ty = -pathBounds.getY();
        AffineMatrix tileTransform = new AffineMatrix();
        tileTransform.scale(scale, scale);
        tileTransform.translate3(tx, ty);
        return tileTransform;
    }

    private Bitmap renderTile(Size2 bitmapSize, GradientFill fill, ShapePath shape)
    {
        Bitmap bitmap = new Bitmap(bitmapSize.getWidth(), bitmapSize.getHeight(), 2498570);
        GraphicsRenderer renderer = GraphicsRenderer.createPrimary(bitmap);
        // Filling the whole rectangle through TexturePaint2 computes every tile pixel once.
        renderer.getGraphics2().setPaint(new TexturePaint2(fill, shape));
        renderer.getGraphics2().fill(new Rectangle(0, 0, bitmapSize.getWidth(), bitmapSize.getHeight()));
        return bitmap;
    }

    private TextureBrush2 createRenderContext(Bitmap bitmap, AffineMatrix tileTransform, AffineMatrix m)
    {
        // Working on a copy leaves tileTransform unchanged. Its inverse takes tile pixels back to
        // the path's space, and m is then joined on to reach the device.
        AffineMatrix transform = tileTransform.copy();
        transform.invert();
        transform.concatenateTransform(m, 1);
        TextureBrush2 textureBrush = new TextureBrush2(bitmap, brush.getWrapMode());
        textureBrush.setTransform4(transform);
        return textureBrush;
    }
}
