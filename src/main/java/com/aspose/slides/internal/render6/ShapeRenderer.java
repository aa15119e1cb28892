/*
 * Turns a GradientBrush into a texture. render builds a clip shape from the brush path, split
 * around the center when needed, and sizes a bitmap of at most 256 pixels a side. It then samples
 * the gradient into the bitmap through RasterPaintContext, masks it by the clip, and returns a
 * TextureBrush2 whose transform maps the bitmap back to device space. baseTransform joins the
 * caller's transform with the brush's own and drives sizing, flattening and texture placement.
 */
package com.aspose.slides.internal.render6;

import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.fs.TextureBrush2;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.GradientBrush;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.clipping.ClipHelper;
import com.aspose.slides.internal.geom.Geometry2D;
import com.aspose.slides.internal.splitting.ShapeSplitter;
import com.aspose.slides.internal.adjust.ShapeFactory;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import java.util.List;

public class ShapeRenderer {
    private final GradientBrush drawable;
    private final Matrix2 baseTransform;
    private final ShapeFactory imageFactory;
    private final RenderingHints hints;

    /**
     * Copies baseTransform because multiply changes the matrix in place, so the caller's
     * AffineTransform is left unchanged.
     */
    ShapeRenderer(GradientBrush drawable, ShapeFactory imageFactory, AffineTransform baseTransform, RenderingHints hints) {
        this.drawable = drawable;
        this.imageFactory = imageFactory;
        this.baseTransform = Matrix2.wrap(new AffineTransform(baseTransform));
        this.baseTransform.multiply(drawable.getTransform());
        this.hints = hints;
    }

    // Renders the gradient into a small bitmap, masks it with the clip shape and wraps it as a texture.
    public TextureBrush2 render() {
        Geometry path = drawable.getPath();
        PointF2 center = drawable.getCenterPoint();
        Shape clip = computeClip(path);
        Rectangle2D clipBounds = clip.getBounds2D();
        Rectangle2D transformedClipBounds = transformedBounds(clip);
        Size2 size = computeSize(clipBounds, transformedClipBounds, baseTransform);
        // imageTransform maps clip space to bitmap pixels. The path, center and clip are all
        // mapped with it so they line up in the bitmap.
        Matrix2 imageTransform = computeTransform(clipBounds, size);
        Geometry finalPath = PathTransforms.transform(path, imageTransform);
        PointF2 finalCenter = Geometry2D.transformPoint(center, imageTransform);
        Shape finalClip = ClipHelper.transformShape(imageTransform, clip);
        // Uses a deep clone with identity transform and the mapped center, so the caller's brush
        // is untouched and the gradient is drawn in bitmap coordinates.
        GradientBrush fillBrush = (GradientBrush) drawable.deepClone();
        fillBrush.setTransform(new Matrix2());
        fillBrush.setCenterPoint(finalCenter);
        Bitmap fillImage = renderFill(size, fillBrush, finalPath, hints);
        Bitmap maskImage = renderMask(size, finalClip, hints);
        // Masking must come after both bitmaps are drawn.
        applyAlphaMask(fillImage, maskImage);

        return wrapResult(fillImage, imageTransform, baseTransform);
    }

    private Shape computeClip(Geometry path) {
        Shape clip = computeShape();
        // For wrap modes other than 4, the shape is cut to the path's bounding box.
        if (drawable.getWrapMode()!= 4) {
            Rectangle2D boundaries = path.getBounds2D();
            Area gradientMask = new Area(clip);
            Area fillerMask = new Area(boundaries);
            gradientMask.intersect(fillerMask);
            return gradientMask;
        } else {
            return clip;
        }
    }

    private Rectangle2D transformedBounds(Shape shape) {
        return ClipHelper.transformShape(baseTransform, shape).getBounds2D();
    }

    private void applyAlphaMask(Bitmap image, Bitmap mask) {
        GraphicsContext g = GraphicsContext.create(image);
        try {
            // DstIn keeps the fill's colors and scales their alpha by the mask's alpha, so pixels
            // outside the clip become transparent.
            g.getGraphics3().setComposite(AlphaComposite.DstIn);
            g.getGraphics3().drawImage(mask.getImage(), 0, 0, null);
        } finally {
            g.dispose();
        }
    }

    // Fits the clip's aspect ratio into 256x256, shrunk so it is not larger than the transformed clip area.
    private Size2 computeSize(Rectangle2D clipBounds, Rectangle2D clipBoundsT, Matrix2 baseTransform) {
        double width = 256;
        double height = 256;
        // Example: a 200x100 clip gives aspect 2 and a 256x128 target (32,768 pixels). If the
        // transformed clip covers 100x50 = 5,000, then k = 6.5536, sqrt(k) = 2.56 and the bitmap
        // becomes 100x50.
        double aspect = clipBounds.getWidth() / clipBounds.getHeight();
        if (aspect > 1)
            height /= aspect;
        else
            width *= aspect;
        double size = width * height;
        double polySize = 0;
        // Under shear, the size is the product of the two transformed edges meeting at corner
        // (minX, maxY), not the transformed bounding box.
        if (baseTransform.getTransform().getShearX() != 0 || baseTransform.getTransform().getShearY() != 0) {
            PointF2 v0 = new PointF2((float) clipBounds.getMinX(), (float) clipBounds.getMaxY());
            v0 = Geometry2D.transformPoint(v0, baseTransform);
            PointF2 v1 = new PointF2((float) clipBounds.getMaxX(), (float) clipBounds.getMaxY());
            v1 = Geometry2D.transformPoint(v1, baseTransform);
            PointF2 v2 = new PointF2((float) clipBounds.getMinX(), (float) clipBounds.getMinY());
            v2 = Geometry2D.transformPoint(v2, baseTransform);
            polySize = Geometry2D.distance(v0, v1) * Geometry2D.distance(v0, v2);
        } else
            polySize = clipBoundsT.getWidth() * clipBoundsT.getHeight();
        if (size > polySize) {
            double k = size / polySize;
            width /= Math.sqrt(k);
            height /= Math.sqrt(k);
        }
        // Never below 1, so a tiny clip still yields at least a 1x1 bitmap.
        return new Size2(
                Math.max(1, (int) Math.round(width)),
                Math.max(1, (int) Math.round(height)));
    }

    private Matrix2 computeTransform(Rectangle2D clip, Size2 size)
    {
        // The longer clip side is fitted to the longer bitmap side, and the translation is the
        // negated clip origin. A 200x100 clip in 256x128 gets scale 1.28.
        double scale = Math.max(size.getWidth(), size.getHeight()) / Math.max(clip.getWidth(), clip.getHeight());
        double translateX = -clip.getX();
        double translateY = -clip.getY();
        Matrix2 transform = new Matrix2();
        transform.scale((float)scale, (float)scale);
        transform.translate6((float)translateX, (float)translateY);
        return transform;
    }

    private Bitmap renderFill(Size2 size, GradientBrush brush, Geometry path, RenderingHints hints)
    {
        // 2498570: 32bpp ARGB pixel format
        Bitmap image = new Bitmap(size.getWidth(), size.getHeight(), 2498570);
        GraphicsContext g = GraphicsContext.create(image);
        // Filling the whole bitmap samples the gradient at every bitmap pixel.
        g.getGraphics3().setPaint(new ContextPaint(brush, path));
        g.getGraphics3().fill(new Rectangle(0, 0, size.getWidth(), size.getHeight()));
        return image;
    }

    private Bitmap renderMask(Size2 size, Shape clipMask, RenderingHints hints)
	{
        Bitmap maskImage = new Bitmap(size.getWidth(), size.getHeight(), 2498570);
        GraphicsContext g = GraphicsContext.create(maskImage);
        // The caller's hints, such as antialiasing, shape the mask edge.
        g.getGraphics3().setRenderingHints(hints);
        g.getGraphics3().setPaint(new Color(0, 0, 0, 255));
        // Only the alpha of this opaque black fill matters for DstIn.
        Shape mask = imageFactory.adjustShape(null, clipMask);
        g.getGraphics3().fill(mask);
        return maskImage;
    }

    private TextureBrush2 wrapResult(Bitmap fillImage, Matrix2 imageTransform, Matrix2 baseTransform) {
        Matrix2 transform = imageTransform.copy();
        // The inverse takes bitmap pixels back to clip space, and baseTransform then places them
        // in device space.
        transform.invert();
        transform.multiply(baseTransform, 1);
        TextureBrush2 result = new TextureBrush2(fillImage, drawable.getWrapMode());
        result.setTransform7(transform);
        return result;
    }

    private float computeResolutionFactor() {
        float scale = (float)Math.max(baseTransform.getTransform().getScaleX(), baseTransform.getTransform().getScaleY());
        // A non-positive scale counts as 1. A scale of 2 gives 0.125.
        if (scale <= 0)
            scale = 1;
        return 0.25F / scale;
    }

    private Shape computeShape() {
        Geometry path = drawable.getPath();
        PointF2 center = drawable.getCenterPoint().copy();
        // The check uses the unflattened path, while splitting uses the flattened one.
        boolean needMultiPart = needsMultiPart(path, center);
        Geometry resultPath = PathTransforms.flatten(path, null, computeResolutionFactor());
        if (needMultiPart) {
            List<Shape> capturedAreas = ShapeSplitter.split(resultPath, center);
            Area aggregatedArea = new Area();
            for (Shape capturedArea: capturedAreas)
                aggregatedArea.add(new Area(capturedArea));
            return aggregatedArea;
        } else {
            return resultPath;
        }
    }
	
	private boolean needsMultiPart(Geometry path, PointF2 center) {
        // A center outside the path always needs splitting.
        if (!path.contains(center.getX(), center.getY()))
            return true;
        // If XOR with every captured piece leaves nothing, the pieces rebuild the outline and the
        // path stays whole.
        Area totalPathArea = new Area(path.getOutline());
        for (Shape capturedArea : ShapeSplitter.capture(path, center)) {
            totalPathArea.exclusiveOr(new Area(capturedArea));
        }
        if (isDegenerate(totalPathArea))
            return false;
		return true;
    }

    private boolean isDegenerate(Area area) {
        double epsilon = 1E-5;
        Rectangle2D bounds = area.getBounds2D();
        // Empty, or thinner than 1E-5 in either direction, counts as degenerate.
        return area.isEmpty()
                || bounds.getWidth() < epsilon
                || bounds.getHeight() < epsilon;
    }

    private static class ContextPaint implements Paint {
        private GradientBrush drawable;
        private Geometry mask;

        ContextPaint(GradientBrush drawable, Geometry mask) {
            this.drawable = drawable;
            this.mask = mask;
        }

        @Override
        public PaintContext createContext(ColorModel cm,
                                          Rectangle deviceBounds, Rectangle2D userBounds,
                                          AffineTransform xform, RenderingHints hints) {
            // Ignores xform and uses identity, since the mask and brush are already in bitmap
            // coordinates.
            return new RasterPaintContext(drawable, new Matrix2(), mask);
        }

        @Override
        public int getTransparency() {
            // 3 is Transparency.TRANSLUCENT.
            return 3;
        }
    }

}
