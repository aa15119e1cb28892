/*
 * Strokes a path with a pen onto an image-backed Graphics2D target. drawPath merges the renderer's
 * effective transform with the Graphics2D transform into one matrix and resets Graphics2D to
 * identity. It then either draws the transformed path directly, masks a texture brush pixel by
 * pixel, or builds stroke shapes with StrokeBuilder and draws or fills them. Each drawPath call
 * saves the Graphics2D, renderer and brush state first and restores it in a finally block. The
 * static strokeToPath runs the same stroke builder to replace a path with its stroked outline in
 * place.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.graphics2.GraphicsState;
import com.aspose.imaging.internal.graphics2.PatternPaint;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.graphics2.TransformMatrix;
import com.aspose.imaging.internal.shape.ShapeSet;
import com.aspose.imaging.internal.stroke.StrokeBuilder;
import com.aspose.imaging.internal.stroke.StrokeContext;
import com.aspose.imaging.internal.stroke.StrokeStyle;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.PathIterator;
import java.util.List;

public class ShapeRenderer {
    /**
     * Supplies the Graphics2D, the transforms, the interpolation and antialiasing settings, and
     * the image that rasterizeShape writes into.
     */
    private final ImageGraphics renderTarget;
    private final boolean isStrokeAdjusted = false;
    /**
     * Shifts shapes by half a pixel on both axes, applied only when needsTransform() is true.
     */
    private final AffineTransform halfPixelShift = AffineTransform.getTranslateInstance(0.5f, 0.5f);

    public ShapeRenderer(ImageGraphics renderTarget) {
        this.renderTarget = renderTarget;
    }

    private void checkArguments(Pen2 pen, Shape path) {
        if (pen == null) {
            throw new ArgumentNullException("Value of 'pen' cannot be null");
        }
        if (path == null) {
            throw new ArgumentNullException("Value of 'path' cannot be null");
        }
    }

    /**
     * Both arguments are checked before any state is touched or saved, so a null pen or path
     * leaves the target unchanged.
     */
    public void drawPath(Pen2 pen, Shape path) {
        checkArguments(pen, path);
        Graphics2D g = renderTarget.getGraphics2();
        TransformablePaint paint = pen.getBrush();
        // Created before prepareMatrix and before the brush transform is changed, so the finally
        // block undoes both changes as well as the Graphics2D changes.
        GraphicsStateSaver saver = new GraphicsStateSaver(renderTarget, g, pen);
        try {
            renderTarget.prepareMatrix();
            AffineTransform renderTransform = renderTarget.getEffectiveTransform();
            // After preConcatenate, points go through the effective transform first and then the
            // previous Graphics2D transform.
            renderTransform.preConcatenate(g.getTransform());
            // Shapes are transformed explicitly from here on, so an identity device transform
            // keeps them from being transformed twice.
            g.setTransform(TransformMatrix.identity.getTransform());
            // The brush transform is combined with the render transform so the brush follows the
            // geometry; a PatternPaint keeps its own transform.
            if (!(paint instanceof PatternPaint)) {
                TransformMatrix paintTransform = paint.getTransform();
                paintTransform.concatenateTransform(TransformMatrix.wrap(renderTransform), 1);
                paint.setTransform3(paintTransform);
            }
            // A SolidBrush2 is set through its underlying paint; other brushes are set as the
            // TransformablePaint itself.
            if (paint instanceof SolidBrush2) {
                g.setPaint(paint.getPaint());
            } else {
                g.setPaint(paint);
            }

            // For example, with a render scale of 2 and an identity pen transform, the threshold
            // is 0.75, so a 0.5-wide undashed pen counts as a hairline and a 1.0-wide pen does
            // not.
            boolean shouldStrokeWithJavaEngine = isHairline(pen, renderTransform);
            if (isSimpleSolidPaint(pen, shouldStrokeWithJavaEngine)) {
                drawShapeDirect(g, pen, renderTransform, path);
                return;
            }

            if (isTexturePaint(pen, shouldStrokeWithJavaEngine)) {
                rasterizeShape(pen, path);
                return;
            }

            // The stroke scale is 1 divided by the transform's stretch: a uniform scale of 4 gives
            // 0.25.
            StrokeStyle style = new StrokeStyle(pen, getScaledWidth(renderTransform, 1.0F));
            StrokeContext strokeContext = new StrokeContext();
            strokeContext.setShape(path);
            strokeContext.setStyle(style);
            strokeContext.setTransform(renderTransform);
            // The closed flag receives the hairline result.
            strokeContext.setClosed(shouldStrokeWithJavaEngine);

            Pen2 sourcePen = style.getSource();
            boolean mayProduceManyPoints = false;
            // Only line joins 2 or 3 combined with dash style 5 trigger the point count below.
            if ((sourcePen.getLineJoin() == 2 ||
                    sourcePen.getLineJoin() == 3) &&
                    sourcePen.getDashStyle() == 5) {
                mayProduceManyPoints = true;
            }

            List<ShapeSet> strokeParts = new StrokeBuilder(strokeContext).getResult().getShapes();
            if (mayProduceManyPoints) {
                // too many outline segments: fall back to drawing the path directly
                int pointCount = 0;
                for (ShapeSet shapeSet : strokeParts) {
                    PathIterator pi = shapeSet.outline.getPathIterator(null);
                    // The count is shared across all shape sets and stops at 150001, so once the
                    // limit is passed the remaining sets are not walked.
                    while (!pi.isDone() && pointCount <= 150000) {
                        pi.next();
                        pointCount++;
                    }
                }

                if (pointCount > 150000) {
                    // The direct fallback draws with the brush's underlying paint instead of the
                    // brush object.
                    g.setPaint(paint.getPaint());
                    drawShapeDirect(g, pen, renderTransform, path);
                    return;
                }
            }

            // Each shape set is drawn with the same paint and the identity device transform set
            // above.
            for (ShapeSet shapeSet : strokeParts) {
                drawPathParts(shapeSet, shouldStrokeWithJavaEngine);
            }
        } finally {
            saver.restore(renderTarget, g, pen);
        }
    }

    /**
     * A hairline draws the outline and fills the other two parts. Otherwise, when fill and clip
     * are both empty, only the outline is filled. When no half-pixel shift applies, the three
     * parts are filled separately. In the shifted case they are merged into one Area, so
     * overlapping regions are filled once.
     */
    private void drawPathParts(ShapeSet shapeSet, boolean isHairline) {
        if (isHairline) {
            strokeShape(shapeSet.outline);
            fillShape(shapeSet.fill);
            fillShape(shapeSet.clip);
        } else if (isEmpty(shapeSet.fill) && isEmpty(shapeSet.clip)) {
            fillShape(shapeSet.outline);
        } else if (!needsTransform()) {
            fillShape(shapeSet.outline);
            fillShape(shapeSet.fill);
            fillShape(shapeSet.clip);
        } else {
            Area combined = combineAreas(shapeSet);
            fillShape(combined);
        }
    }

    /**
     * The union is built with java.awt.geom.Area, so overlaps between outline, fill and clip
     * collapse into a single region.
     */
    private Area combineAreas(ShapeSet shapeSet) {
        Area combined = new Area(shapeSet.outline);
        combined.add(new Area(shapeSet.fill));
        combined.add(new Area(shapeSet.clip));
        return combined;
    }

    private void strokeShape(Shape outline) {
        Shape shape = transformShape(outline);
        renderTarget.getGraphics2().draw(shape);
    }

    private void fillShape(Shape fill) {
        Shape shape = transformShape(fill);
        renderTarget.getGraphics2().fill(shape);
    }

    /**
     * True only for interpolation 4 or 2 combined with antialiasing 0, 1 or 3.
     */
    private boolean needsTransform() {
        return isSpecialTarget() && isDefaultQuality();
    }

    private Shape transformShape(Shape shape) {
        if (needsTransform()) {
            shape = halfPixelShift.createTransformedShape(shape);
        }
        return shape;
    }

    /**
     * Special targets never take the hairline path. Otherwise the pen width is compared against
     * 1.5 scaled by the combined pen and render transform, and a NaN threshold also counts as
     * thin; only dash style 0 qualifies.
     */
    private boolean isHairline(Pen2 pen, AffineTransform renderTransform) {
        if (isSpecialTarget()) {
            return false;
        }
        AffineTransform penTransform = new AffineTransform(pen.getTransform().getTransform());
        penTransform.concatenate(renderTransform);
        AffineTransform t = penTransform;
        float scaleToPdfDefault = getScaledWidth(t, 1.5F);
        boolean thinPen = pen.getWidth() <= scaleToPdfDefault || Float.isNaN(scaleToPdfDefault);
        return thinPen &&
                pen.getDashStyle() == 0;
    }

    private boolean isSpecialTarget() {
        return renderTarget.getInterpolation() == 4 ||
                renderTarget.getInterpolation() == 2;
    }

    private boolean isDefaultQuality() {
        return renderTarget.getAntialiasing() == 0 ||
                renderTarget.getAntialiasing() == 3 ||
                renderTarget.getAntialiasing() == 1;
    }

    /**
     * Requires a hairline, a SolidBrush2 brush, no valid compound array, dash style 0, both caps 0
     * and a valid pen transform.
     */
    private boolean isSimpleSolidPaint(Pen2 pen, boolean isHairline) {
        if (!isHairline) {
            return false;
        }
        return (pen.getBrush() instanceof SolidBrush2) &&
                !pen.isCompoundArrayValid() &&
                pen.getDashStyle() == 0 &&
                pen.getStartCap() == 0 && pen.getEndCap() == 0 &&
                pen.getTransform().isValid();
    }

    /**
     * Because the device transform is identity here, the render transform is applied to the path
     * itself; an identity render transform skips the copy.
     */
    private void drawShapeDirect(Graphics2D g, Pen2 pen, AffineTransform renderTransform, Shape path) {
        Shape shape = path;
        if (!renderTransform.isIdentity()) {
            shape = renderTransform.createTransformedShape(path);
        }
        g.draw(shape);
    }

    /**
     * Uses the same conditions as isSimpleSolidPaint, except that the brush must be a
     * TextureBrush2 or a PatternPaint.
     */
    private boolean isTexturePaint(Pen2 pen, boolean isHairline) {
        if (!isHairline) {
            return false;
        }
        TransformablePaint paint = pen.getBrush();
        return (paint instanceof TextureBrush2 || paint instanceof PatternPaint) &&
                !pen.isCompoundArrayValid() &&
                pen.getDashStyle() == 0 &&
                pen.getStartCap() == 0 && pen.getEndCap() == 0 &&
                pen.getTransform().isValid();
    }

    /**
     * Work is proportional to the full image size, not to the shape bounds, since both scratch
     * bitmaps and the pixel loop cover the whole image.
     */
    private void rasterizeShape(Pen2 pen, Shape path) {
        //create shape mask
        ShapePath shapePath = ShapePath.fromShape(path);

        float left = (float) shapePath.getBounds2D().getMinX();
        float top = (float) shapePath.getBounds2D().getMinY();

        int width = renderTarget.image.getWidth5();
        int height = renderTarget.image.getHeight4();
        Bitmap maskBmp = new Bitmap(width, height);
        GraphicsRenderer maskRenderer = GraphicsRenderer.createPrimary(maskBmp);
        // Applying the target's graphics state lets mask pixels line up with texture pixels at the
        // same coordinates.
        new GraphicsState(renderTarget, null, false).applyTo(maskRenderer);
        maskRenderer.drawShape(new Pen2(ArgbColor.getMaskColor()), shapePath);

        //create texture bitmap
        Bitmap textureBmp = new Bitmap(width, height);
        GraphicsRenderer textureRenderer = GraphicsRenderer.createPrimary(textureBmp);
        new GraphicsState(renderTarget, null, false).applyTo(textureRenderer);
        // The brush rectangle starts at the rounded top-left of the shape bounds: bounds at (10.4,
        // 20.6) on a 100x50 image give IntRect(10, 21, 111, 72).
        textureRenderer.paintBrush(pen.getBrush(), new IntRect(Math.round(left), Math.round(top), width + Math.round(left) + 1, height + Math.round(top) + 1));

        //apply mask
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                // Only pixels whose mask format code is non-zero are copied; all other target
                // pixels stay unchanged.
                if (maskBmp.getPixel(i, j).getFormatCode() != 0) {
                    if (renderTarget.image instanceof Bitmap) {
                        ((Bitmap) renderTarget.image).setPixel(i, j, textureBmp.getPixel(i, j));
                    } else {
                        // Targets that are not a Bitmap receive the texture one 1x1 rectangle at a
                        // time.
                        renderTarget.paintGlyphsW(textureBmp, new RectangleD(i, j, 1.0F, 1.0F), new RectangleD(i, j, 1.0F, 1.0F), textureRenderer.getTextMode());
                    }
                }
            }
        }
    }

    /**
     * Returns width divided by the transform's largest stretch factor. If both diagonal scales are
     * exactly 1, width is returned unchanged. For general
     * scales with a non-negative determinant, sqrt(det) is used instead; for example, a scale of
     * (2, 2) gives 1.5 / 2 = 0.75.
     */
    private float getScaledWidth(AffineTransform transform, float width) {
        double sx = transform.getScaleX();
        double sy = transform.getScaleY();
        if (sx == 1.0 && sy == 1.0) {
            return width;
        } else {
            double maxAxis;
            double eigen;
            // Example for the general-scale branch: a scale of (2, 8) has a determinant of 16, so
            // eigen is 4 and a width of 1.5 becomes 0.375.
            double det = transform.getDeterminant();
            if (((transform.getType() & (AffineTransform.TYPE_GENERAL_SCALE | AffineTransform.TYPE_GENERAL_TRANSFORM)) != 0)
                    && det >= 0) {
                eigen = Math.sqrt(det);
            } else {
                // Get eigenvalues directly
                // largest eigenvalue of the 2x2 matrix M^T * M
                double diag1 = transform.getScaleX() * transform.getScaleX() + transform.getShearY() * transform.getShearY();
                // offDiag holds twice the off-diagonal entry, so the square root below yields the
                // eigenvalue spread without a separate factor of 4.
                double offDiag = 2.0 * (transform.getScaleX() * transform.getShearX() + transform.getShearY() * transform.getScaleY());
                double diag2 = transform.getShearX() * transform.getShearX() + transform.getScaleY() * transform.getScaleY();
                double trace = diag1 + diag2;
                double delta2 = Math.sqrt(offDiag * offDiag + (diag1 - diag2) * (diag1 - diag2));
                // For a 90-degree rotation, diag1 and diag2 are both 1 and offDiag is 0, so mu1 is
                // 1 and the width passes through unchanged.
                double mu1 = (trace + delta2) / 2.0;
                eigen = Math.sqrt(mu1);
            }
            maxAxis = eigen;
            return (float) (width / maxAxis);
        }
    }

    /**
     * The shape must be non-null; the result is true when its iterator has no segments at all.
     */
    private boolean isEmpty(Shape shape) {
        return shape.getPathIterator(null).isDone();
    }

    /**
     * Flattening happens in world space, so the tolerance given by width is measured after
     * worldTransform. The path is then mapped back before stroking. A null worldTransform skips
     * both mappings and strokes with an identity transform.
     */
    public static void strokeToPath(ShapePath path, Pen2 pen, TransformMatrix worldTransform, float width) {
        if (worldTransform != null) {
            path.applyTransform(worldTransform);
        }
        path.flatten((TransformMatrix) null, width);
        if (worldTransform != null) {
            // Only the copy is inverted, so the caller's worldTransform object itself is not
            // inverted.
            TransformMatrix restoreMatrix = worldTransform.copy();
            restoreMatrix.invert();
            path.applyTransform(restoreMatrix);
        }
        StrokeStyle style = new StrokeStyle(pen, 1.0F);
        StrokeContext strokeContext = new StrokeContext();
        strokeContext.setShape(path);
        strokeContext.setStyle(style);
        strokeContext.setTransform(worldTransform != null ? worldTransform.getTransform() : new AffineTransform());
        strokeContext.setClosed(false);

        List<ShapeSet> strokeParts = new StrokeBuilder(strokeContext).getResult().getShapes();
        ShapePath tmp = new ShapePath();
        // The outline of each set is always added, while fill and clip are added only when
        // non-null.
        for (ShapeSet shapeSet : strokeParts) {
            tmp.getBuilder().addShape(shapeSet.outline, false);
            if (shapeSet.fill != null) {
                tmp.getBuilder().addShape(shapeSet.fill, false);
            }
            if (shapeSet.clip != null) {
                tmp.getBuilder().addShape(shapeSet.clip, false);
            }
        }
        path.replaceWith(tmp.getBuilder());
        // Non-zero winding keeps overlapping stroke pieces filled instead of cancelling out as
        // they would under even-odd.
        path.setFillMode(PathIterator.WIND_NON_ZERO);
    }

    private void drawDebugParts(Graphics2D g, ShapeSet shapeSet) {
        drawDebugOutline(g, shapeSet.outline);
        drawDebugOutline(g, shapeSet.fill);
        drawDebugOutline(g, shapeSet.clip);
    }

    /**
     * A null outline is skipped. The outline is drawn in blue, its vertices are marked in black,
     * and the previous paint is restored afterwards.
     */
    private void drawDebugOutline(Graphics2D g, Shape outline) {
        if (outline == null) {
            return;
        }
        Paint prev = g.getPaint();
        g.setPaint(Color.BLUE);
        g.draw(outline);
        g.setPaint(Color.BLACK);
        drawSegmentPoints(outline);
        g.setPaint(prev);
    }

    /**
     * Marks every segment end point and control point with a 1x1 rectangle at the truncated
     * coordinates, so (3.7, -0.5) becomes (3, 0); close segments draw nothing.
     */
    private void drawSegmentPoints(Shape outline) {
        PathIterator it = outline.getPathIterator(null);
        float[] dest = new float[6];
        int dx = 1;
        int dy = 1;
        while (!it.isDone()) {
            switch (it.currentSegment(dest)) {
                case PathIterator.SEG_MOVETO:
                    renderTarget.getGraphics2().fillRect((int) dest[0], (int) dest[1], dx, dy);
                    break;
                case PathIterator.SEG_LINETO:
                    renderTarget.getGraphics2().fillRect((int) dest[0], (int) dest[1], dx, dy);
                    break;
                case PathIterator.SEG_QUADTO:
                    renderTarget.getGraphics2().fillRect((int) dest[0], (int) dest[1], dx, dy);
                    renderTarget.getGraphics2().fillRect((int) dest[2], (int) dest[3], dx, dy);
                    break;
                case PathIterator.SEG_CUBICTO:
                    renderTarget.getGraphics2().fillRect((int) dest[0], (int) dest[1], dx, dy);
                    renderTarget.getGraphics2().fillRect((int) dest[2], (int) dest[3], dx, dy);
                    renderTarget.getGraphics2().fillRect((int) dest[4], (int) dest[5], dx, dy);
                    break;
            }
            it.next();
        }
    }

    /**
     * Snapshot of the Graphics2D transform, paint, clip and stroke, plus the renderer transform
     * and the brush transform, as they stood before drawPath changed them.
     */
    static class GraphicsStateSaver {
        AffineTransform transform;
        Paint paint;
        Shape clip;
        Stroke stroke;
        TransformMatrix savedRenderState;
        TransformMatrix savedPaintState;

        GraphicsStateSaver(GraphicsRenderer renderTarget, Graphics2D g, Pen2 pen) {
            this.transform = g.getTransform();
            this.paint = g.getPaint();
            this.clip = g.getClip();
            this.stroke = g.getStroke();
            savedRenderState = renderTarget.getTransform2();
            savedPaintState = pen.getBrush().getTransform();
        }

        /**
         * Puts back each captured value, including the brush transform that drawPath combined with
         * the render transform.
         */
        public void restore(GraphicsRenderer renderTarget, Graphics2D g, Pen2 pen) {
            g.setTransform(transform);
            g.setPaint(paint);
            g.setClip(clip);
            g.setStroke(stroke);
            renderTarget.applyTransform(savedRenderState);
            pen.getBrush().setTransform3(savedPaintState);
        }
    }

}
