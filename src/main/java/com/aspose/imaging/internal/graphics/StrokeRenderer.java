/*
 * Strokes and fills shapes on an ImageGraphics canvas through its Graphics2D, with special
 * handling for thin lines, very large paths, compound pens and gradient, texture or raster
 * brushes. Strokes enter through strokePath, strokeShape or the line methods. Huge paths under
 * tiny scales are shrunk by 0.01 and retried, and compound pens on two-point or rectangular paths
 * become parallel band lines. Other paths pass through strokePathSegments to
 * strokeOutlineWithOptions, which picks strokeTransformed or drawStrokeOutline. Fills pass through
 * fillPath or fillWithBrush to fillShapeWithBrush, and the methods share the owning graphics'
 * transforms, stroke and clip.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.imaging.internal.common.AffineFactory;
import com.aspose.imaging.internal.enums.ValueHolder;
import com.aspose.imaging.internal.geometry.FlatPath;
import com.aspose.imaging.internal.geometry.GeometryMath;
import com.aspose.imaging.internal.geometry.MatrixUtils;
import com.aspose.imaging.internal.geometry.ShapeUtils;
import com.aspose.imaging.internal.graphics2.AffineMatrix;
import com.aspose.imaging.internal.graphics2.GraphicsState;
import com.aspose.imaging.internal.graphics2.LinearGradientBrush2;
import com.aspose.imaging.internal.graphics2.PathData;
import com.aspose.imaging.internal.graphics2.PixelSnappedBrush;
import com.aspose.imaging.internal.graphics2.RasterBrush;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.graphics2.StrokedPath;

import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;

/**
 * Holds no per-call state of its own: every method reads and changes the owning graphics. No
 * method restores the Graphics2D paint, so the paint set by the last fill or stroke stays in
 * effect afterwards.
 */
class StrokeRenderer {
    private final ImageGraphics graphics;
    /**
     * Half-pixel translation used only by fillShapeWithTransform for certain interpolation and
     * antialiasing modes; it is only read, never modified.
     */
    private final AffineTransform halfPixelOffset = AffineTransform.getTranslateInstance(0.5, 0.5);

    /**
     * The graphics is stored as given and dereferenced by every drawing call, so it must not be
     * null.
     */
    public StrokeRenderer(ImageGraphics graphics) {
        this.graphics = graphics;
    }

    /**
     * Passes closeShape true, which lets strokePathInternal first try the 0.01 scaled route;
     * strokeScaledPath calls strokePathInternal with false so the shrunken path is not shrunk
     * again.
     */
    public void strokePath(Pen2 pen, ShapePath path) {
        strokePathInternal(pen, path, true);
    }

    /**
     * fillScaledPath returns true only when it has already filled a very large path at reduced
     * scale; otherwise the path is filled as is.
     */
    public void fillPath(TransformablePaint brush, ShapePath path) {
        if (!fillScaledPath(brush, path)) {
            fillWithBrush(brush, path);
        }
    }

    /**
     * True only for a compound array of even length, at least two entries, and not exactly {0, 1}.
     * For example {0, 0.3, 0.7, 1} gives true, while {0, 1}, null and the odd-length {0, 0.5, 1}
     * give false.
     */
    private boolean isDashed(Pen2 pen) {
        float[] compoundArray = pen.getCompoundArray();
        if ((compoundArray == null) || (compoundArray.length <= 1) || (compoundArray.length % 2 == 1)) {
            return false;
        }

        if ((compoundArray.length == 2) && (compoundArray[0] == 0f) && (compoundArray[1] == 1f)) {
            return false;
        }

        return true;
    }

    /**
     * A null pen or path goes to strokePathSegments, which throws ArgumentNullException. When
     * closeShape is false or the scaled attempt declines, compound pens on a straight two-point
     * line or a rectangle get dedicated handling, and anything not finished there falls through to
     * strokePathSegments.
     */
    private void strokePathInternal(Pen2 pen, ShapePath path, boolean closeShape) {
        if (path == null || pen == null) {
            strokePathSegments(pen, path, false);
            return;
        }
        if (!closeShape || !strokeScaledPath(pen, path)) {
            if (isDashed(pen)) {
                // A straight two-point path is used directly; rectangle detection runs only when
                // it is not one, so rectanglePoints may hold either two or four points below.
                PathPoint[] rectanglePoints = getTwoPointSegment(path);
                if (rectanglePoints == null) {
                    rectanglePoints = getRectangleCorners(path);
                    // With dash style 0, each rectangle edge is drawn by strokeSegment with offset
                    // PI/2, a nonzero offset that makes drawCompoundLine lengthen or shorten each
                    // band at both ends; the corners are visited 0, 1, 2, 3 and back to 0.
                    if (rectanglePoints != null && pen.getDashStyle() == 0) {
                        strokeSegment(pen, rectanglePoints[0].getX(), rectanglePoints[0].getY(), rectanglePoints[1].getX(), rectanglePoints[1].getY(), Math.PI / 2);
                        strokeSegment(pen, rectanglePoints[1].getX(), rectanglePoints[1].getY(), rectanglePoints[2].getX(), rectanglePoints[2].getY(), Math.PI / 2);
                        strokeSegment(pen, rectanglePoints[2].getX(), rectanglePoints[2].getY(), rectanglePoints[3].getX(), rectanglePoints[3].getY(), Math.PI / 2);
                        strokeSegment(pen, rectanglePoints[3].getX(), rectanglePoints[3].getY(), rectanglePoints[0].getX(), rectanglePoints[0].getY(), Math.PI / 2);
                        return;
                    }
                    // strokeDashedLines returns false only when the pen lacks compound support;
                    // the code then falls through with the four corners still in rectanglePoints.
                    if (rectanglePoints != null
                            && strokeDashedLines(pen, rectanglePoints)) {
                        return;
                    }
                }

                float[] dashes = pen.getCompoundArray();
                // Reached with a point array (two points, or four when strokeDashedLines declined)
                // or with any other path whose compound array has exactly four entries, that is
                // two bands; both continue only when the bands cover the full width from 0 to 1.
                if (((rectanglePoints == null) && (dashes.length == 4)) || (rectanglePoints != null)) {
                    if ((dashes[0] == 0f) && (dashes[dashes.length - 1] == 1f)) {
                        if (rectanglePoints != null) {
                            // With a point array only the line through its first two points is
                            // drawn, via drawLine, which may again split it into bands.
                            this.strokeLine(pen, rectanglePoints[0], rectanglePoints[1]);
                            return;
                        } else {
                            // startDash and endDash are the absolute widths of the outer two
                            // bands. For {0, 0.25, 0.75, 1} and width 8 both are 2, and turnPen
                            // gets width 8 - (2 + 2) / 2 = 6.
                            float startDash = dashes[1] * pen.getWidth();
                            float endDash = (dashes[dashes.length - 1] - dashes[dashes.length - 2]) * pen.getWidth();
                            ShapePath turnPath1 = (ShapePath) path.deepClone();
                            ShapePath turnPath2 = (ShapePath) path.deepClone();
                            Pen2 turnPen = (Pen2) pen.deepClone();
                            turnPen.setWidth(pen.getWidth() - (startDash + endDash) / 2f);

                            // turnPath2 becomes the path widened by turnPen: scaled by 4 and
                            // flattened with tolerance 0.25, scaled by 1000, widened with a pen
                            // enlarged by the same 4000, then scaled back by 0.25 / 1000, so only
                            // its bounds in original units are used below.
                            float zoom = 1000;
                            turnPath2.transform(new AffineMatrix(4f, 0f, 0f, 4f, 0f, 0f));
                            turnPath2.flatten((AffineMatrix) null, 0.25f);
                            turnPath2.transform(new AffineMatrix(zoom, 0f, 0f, zoom, 0f, 0f));
                            turnPen.setWidth(turnPen.getWidth() * zoom * 4f);
                            turnPath2.widen(turnPen);
                            turnPath2.transform(new AffineMatrix(0.25f / zoom, 0f, 0f, 0.25f / zoom, 0f, 0f));

                            // bounds belongs to the plain path, bounds2 to its widened outline.
                            // toBrush1 is the path scaled to the size of bounds2 and fromBrush to
                            // 2 * bounds - bounds2, both recentred on the original centre; a width
                            // of 100 widened to 106 gives copies 106 and 94 wide, equally far
                            // outside and inside.
                            Rectangle2D bounds = turnPath1.getBounds2D();
                            Rectangle2D bounds2 = turnPath2.getBounds2D();

                            ShapePath toBrush1 = (ShapePath) turnPath1.deepClone();
                            toBrush1.transform(new AffineMatrix((float) (bounds2.getWidth() / bounds.getWidth()), 0, 0, (float) (bounds2.getHeight() / bounds.getHeight()), 0, 0));
                            Rectangle2D bounds3 = toBrush1.getBounds2D();
                            toBrush1.transform(new AffineMatrix(1, 0, 0, 1, (float) (bounds.getCenterX() - bounds3.getCenterX()), (float) (bounds.getCenterY() - bounds3.getCenterY())));

                            ShapePath fromBrush = (ShapePath) turnPath1.deepClone();
                            fromBrush.transform(new AffineMatrix((float) ((2.0 * bounds.getWidth() - bounds2.getWidth()) / bounds.getWidth()), 0, 0, (float) ((2.0 * bounds.getHeight() - bounds2.getHeight()) / bounds.getHeight()), 0, 0));
                            Rectangle2D bounds4 = fromBrush.getBounds2D();
                            fromBrush.transform(new AffineMatrix(1, 0, 0, 1, (float) (bounds.getCenterX() - bounds4.getCenterX()), (float) (bounds.getCenterY() - bounds4.getCenterY())));

                            // Each copy is stroked as one solid band: the outer copy toBrush1 with
                            // the first band's width, the inner copy fromBrush with the last
                            // band's width.
                            Pen2 fromBrushPen = (Pen2) pen.deepClone();
                            Pen2 toBrushPen = (Pen2) pen.deepClone();
                            fromBrushPen.setCompoundArray(new float[]{0f, 1f});
                            toBrushPen.setCompoundArray(new float[]{0f, 1f});
                            fromBrushPen.setWidth(startDash);
                            toBrushPen.setWidth(endDash);
                            strokePathSegments(fromBrushPen, toBrush1, false);
                            strokePathSegments(toBrushPen, fromBrush, false);
                            return;
                        }
                    }
                }
            }
            // Reached for pens that are not compound and for compound cases the branches above did
            // not finish.
            strokePathSegments(pen, path, false);
        }
    }

    /**
     * Both arguments are required. The pen is deep-cloned so applyPenEnds and later width changes
     * act on a private copy, and the graphics transform read first is reapplied in the finally
     * block whatever happens. fast is true for antialiasing modes 4 and 2 and selects the larger
     * end shift in applyPenEnds.
     */
    private void strokePathSegments(Pen2 pen, ShapePath path, boolean closeShape) {
        if (pen == null) {
            throw new ArgumentNullException("Value of 'pen' cannot be null");
        }

        if (path == null) {
            throw new ArgumentNullException("Value of 'path' cannot be null");
        }

        AffineMatrix fromTransform = graphics.getTransform2();
        boolean fast = (graphics.getAntialiasing() == 4) || (graphics.getAntialiasing() == 2);
        pen = (Pen2) pen.deepClone();
        ShapePath rendPath = applyPenEnds(pen, path, fast);

        try {
            // A flattened path with fewer than two points has no segment to walk, so it goes to
            // strokeOutline as both outline and brush shape without the figure analysis below.
            if (rendPath.toFlatPath().getPointCount() < 2) {
                strokeOutline(pen, rendPath, rendPath);
                return;
            }

            // fixClosedSubpaths runs only on paths of at least three flattened points.
            if (rendPath.toFlatPath().getPointCount() >= 3) {
                rendPath = fixClosedSubpaths(rendPath);
            }

            // Counts figure starts (type 0) and points carrying the close flag 0x80. starts has
            // one slot per point because in the extreme every point could start a figure.
            byte[] types = rendPath.getPointTypes();
            int[] starts = new int[types.length];
            int startsCnt = 0;
            int closedCount = 0;
            for (int i = 0; i < types.length; i++) {
                if (types[i] == 0) {
                    starts[startsCnt++] = i;
                }
                if ((types[i] & 0x80) != 0) {
                    closedCount++;
                }
            }

            // A single closed figure stroked with pen alignment 1 first has its corners moved by
            // half the pen width through roundPathCorners.
            if ((startsCnt == 1 && closedCount == 1) && pen.getAlignment() == 1) {
                rendPath = roundPathCorners(rendPath, pen.getWidth());
            }

            // Custom caps are built per figure, so a multi-figure path is cut at the recorded
            // starts and each piece is capped separately; points are copied so no piece shares a
            // PathPoint with rendPath.
            if (pen.getCustomCaps()[0] != null || pen.getCustomCaps()[1] != null) {
                if (startsCnt == 1) {
                    strokeWithCaps(pen, rendPath);
                } else {
                    PathPoint[] toPoints = rendPath.getPoints();
                    for (int i = 0; i < startsCnt; i++) {
                        // Each figure runs to the next start or to the end of the path. For types
                        // {0, 1, 1, 0, 1} starts is {0, 3}: the first figure has 3 points and the
                        // second 2.
                        int len = (i == startsCnt - 1) ? types.length : starts[i + 1];
                        len -= starts[i];
                        byte[] partTypes = new byte[len];
                        PathPoint[] partPoints = new PathPoint[len];
                        for (int j = 0; j < partPoints.length; j++) {
                            partPoints[j] = toPoints[starts[i] + j].copy();
                            partTypes[j] = types[starts[i] + j];
                        }
                        strokeWithCaps(pen, new ShapePath(partPoints, partTypes));
                    }
                }
            } else {
                strokeOutline(pen, rendPath, rendPath);
            }
        } finally {
            graphics.applyTransform(fromTransform);
        }
    }

    /**
     * Custom caps apply only to an open flattened path of at least two points; closed or
     * single-point paths get no caps. The path is deep-cloned before the outlines are built.
     */
    private void strokeWithCaps(Pen2 pen, ShapePath path) {
        if (path == null) {
            throw new ArgumentNullException("Value of 'path' cannot be null");
        }

        FlatPath flatPath = path.toFlatPath();

        StrokedPath[] newCaps = null;
        if ((flatPath.isClosed() == false) && (flatPath.getPointCount() >= 2)) {
            newCaps = pen.getCustomCaps();
        } else {
            newCaps = new StrokedPath[] { null, null };
        }

        path = (ShapePath) path.deepClone();

        ShapePath newPath1 = path;
        ShapePath newPath2 = path;
        // A cap is used only when the pen width is positive or the cap has a fill path. The start
        // cap runs first and its second output feeds the end cap, so the end cap sees the path
        // already trimmed at the start; the last pair becomes outline and brush shape for
        // strokeOutline.
        if ((newCaps[0] != null) && ((pen.getWidth() > 0) || (newCaps[0].getFillPath() != null))) {
            ShapePath[] newPaths = StrokedPath.buildOutline(path, pen.getEffectiveWidth(), newCaps[0], true);
            newPath1 = newPaths[0];
            newPath2 = newPaths[1];
        }
        if ((newCaps[1] != null) && ((pen.getWidth() > 0) || (newCaps[1].getFillPath() != null))) {
            ShapePath[] newPaths = StrokedPath.buildOutline(newPath2, pen.getEffectiveWidth(), newCaps[1], false);
            newPath1 = newPaths[0];
            newPath2 = newPaths[1];
        }

        strokeOutline(pen, newPath1, newPath2);
    }

    /**
     * With custom caps the shape is flattened into a ShapePath and sent to strokePathSegments;
     * otherwise it goes straight to strokeOutlineWithOptions with closeShape false and this
     * method's flag in the phase2 position. A null pen skips the cap check and is rejected there
     * with ArgumentNullException.
     */
    void strokeShape(Pen2 pen, Shape shape, boolean closeShape) {
        if (pen != null) {
            StrokedPath[] newCaps = pen.getCustomCaps();
            if (newCaps[0] != null || newCaps[1] != null) {
                PathData pathData = new PathData(ShapeUtils.toFlatPath(shape));
                strokePathSegments(pen, new ShapePath(pathData.getPoints(), pathData.getPointTypes()), closeShape);
                return;
            }
        }
        strokeOutlineWithOptions(pen, shape, null, false, closeShape);
    }

    /**
     * Same cap test as the overload above, but capped shapes go through strokePath, so the
     * scaled-path and compound handling apply to them; uncapped shapes go to strokeOutline with no
     * separate brush shape.
     */
    void strokeShape(Pen2 pen, Shape shape) {
        if (pen != null) {
            StrokedPath[] newCaps = pen.getCustomCaps();
            if (newCaps[0] != null || newCaps[1] != null) {
                PathData pathData = new PathData(ShapeUtils.toFlatPath(shape));
                strokePath(pen, new ShapePath(pathData.getPoints(), pathData.getPointTypes()));
                return;
            }
        }
        strokeOutline(pen, shape, null, false);
    }

    private void strokeOutline(Pen2 pen, Shape outlineShape, Shape brushShape) {
        strokeOutline(pen, outlineShape, brushShape, false);
    }

    void strokeOutline(Pen2 pen, Shape outlineShape, Shape brushShape, boolean closeShape) {
        strokeOutlineWithOptions(pen, outlineShape, brushShape, closeShape, false);
    }

    /**
     * The classifying shape is brushShape when given, else outlineShape. objectType is 0 for
     * paths, 1 for lines, 2 for rectangles, 3 for ellipses and -1 otherwise, with later tests
     * overriding earlier ones. The clip and the matrix from prepareMatrix are restored in the
     * finally block for both routes, which also undoes clips added inside drawStrokeOutline.
     */
    private void strokeOutlineWithOptions(Pen2 pen, Shape outlineShape, Shape brushShape, boolean closeShape, boolean phase2) {
        if (pen == null) {
            throw new ArgumentNullException("Value of 'pen' cannot be null");
        }

        Shape type = (brushShape == null) ? outlineShape : brushShape;
        int objectType = -1;
        if ((type instanceof ShapePath) || (type instanceof GeneralPath) || (type instanceof Path2D)) {
            objectType = 0;
        }
        if (type instanceof Line2D) {
            objectType = 1;
        }
        if (type instanceof Rectangle2D) {
            objectType = 2;
        }
        if (type instanceof Ellipse2D) {
            objectType = 3;
        }

        // instanceof is false for null, so the tests above leave objectType at -1 and this check
        // still catches a missing shape.
        if (type == null) {
            throw new ArgumentNullException("Value of 'shape' cannot be null");
        }

        final Shape fromClip = graphics.getGraphics2().getClip();

        AffineMatrix lastTransform = graphics.prepareMatrix();
        float[] penTransfom = null;
        try {
            AffineFactory.convertUnits(2, graphics.getTextMode(), graphics.getLineWidth());
            AffineFactory.convertUnits(2, graphics.getTextMode(), graphics.getMiterLimit());
            penTransfom = pen.getTransform().getElements();

            // strokeTransformed is chosen when the first four pen transform elements differ from
            // 1, 0, 0, 1, when the brush is a RasterBrush, or for a multi-figure ShapePath of more
            // than two points; everything else goes to drawStrokeOutline with hairline true.
            if ((penTransfom[0] != 1) || (penTransfom[1] != 0) || (penTransfom[2] != 0) || (penTransfom[3] != 1) ||
                    ((pen.getBrush() instanceof RasterBrush)) ||
                    ((type instanceof ShapePath) &&
                            ((ShapePath) type).isMultiFigure() && ((ShapePath) type).getPointCount() > 2)) {
                strokeTransformed(pen, outlineShape, brushShape, closeShape);
                return;
            }

            drawStrokeOutline(pen, type, outlineShape, true, phase2, objectType);
        } finally {
            graphics.applyTransform(lastTransform);
            graphics.getGraphics2().setClip(fromClip);
        }
    }

    /**
     * Only modifiable pens change. The effective transform is extended by the pen transform and
     * then the given transform, cloning before each change so the objects passed in stay
     * untouched. scaleForTransform(effTransform, 1) gives the user length mapping to one unit,
     * rounded down to a multiple of 0.5: 3.33 becomes 3 and 2.7 becomes 2.5. A thinner pen is
     * widened to that value; wider pens keep their width.
     */
    private void adjustPenWidth(Pen2 pen, AffineTransform transform, AffineTransform effTransform) {
        if (pen.modifiable) {
            if (!pen.getTransform().isIdentity()) {
                effTransform = (AffineTransform) effTransform.clone();
                effTransform.preConcatenate(pen.getTransform().toAffineTransform());
            }
            if (!transform.isIdentity()) {
                effTransform = (AffineTransform) effTransform.clone();
                effTransform.preConcatenate(transform);
            }
            float val = scaleForTransform(effTransform, 1);
            val = (val - (int) val < 0.5) ? (int) val : (int) val + 0.5f;
            if (val > pen.getWidth()) {
                pen.setWidth(val);
            }
        }
    }

    /**
     * Returns val divided by a scale factor. For types flagged general scale or general transform
     * it is the square root of the determinant, so a scale of (2, 8) gives 4. Otherwise it is the
     * largest singular value of the 2x2 part: a uniform scale of 2 gives EA = D = 4 and B = 0, so
     * len = sqrt(8 / 2) = 2 and 1 becomes 0.5.
     */
    private float scaleForTransform(AffineTransform transform, float val) {
        double len;
        if ((transform.getType() & (AffineTransform.TYPE_GENERAL_SCALE | AffineTransform.TYPE_GENERAL_TRANSFORM)) != 0) {
            len = Math.sqrt(transform.getDeterminant());
        } else {
            // largest singular value of the linear part
            double a = transform.getScaleX();
            double b = transform.getShearX();
            double c = transform.getShearY();
            double d = transform.getScaleY();
            double EA = a * a + c * c;
            double B = a * b + c * d;
            double D = b * b + d * d;
            len = Math.sqrt((EA + D + Math.sqrt(4 * B * B + (EA - D) * (EA - D))) / 2);
        }

        return (float) (val / len);
    }

    /**
     * Builds the stroke outline itself and fills it instead of letting Graphics2D stroke under a
     * transform. The Graphics2D transform is reset to identity, and the outline is mapped by the
     * effective transform followed by the previous Graphics2D transform. Transform, stroke and,
     * for modifiable pens, width are restored in the finally block.
     */
    private void strokeTransformed(final Pen2 pen, Shape outlineShape, Shape brushShape, boolean closeShape) {
        Shape shapeForBrush = (brushShape == null) ? outlineShape : brushShape;
        final Shape shapeToBrush = shapeForBrush;

        final AffineTransform prevTransform = graphics.getGraphics2().getTransform();
        final Stroke prevStroke = graphics.getGraphics2().getStroke();
        final float lineWidth = pen.getWidth();

        try {
            graphics.getGraphics2().setTransform(AffineMatrix.IDENTITY.toAffineTransform());

            // Compound pens keep their width; other pens may be widened by adjustPenWidth.
            if (!isDashed(pen)) {
                adjustPenWidth(pen, prevTransform, graphics.getEffectiveTransform());
            }

            AffineTransform mergedTransform = graphics.getEffectiveTransform();
            if (!prevTransform.isIdentity()) {
                mergedTransform = (AffineTransform) mergedTransform.clone();
                mergedTransform.preConcatenate(prevTransform);
            }

            double deviceScale = pen.computeStrokeScale(mergedTransform);
            boolean aaMode = (graphics.getAntialiasing() == 4);
            // small device scales select a dedicated stroke mode
            int transformFlag = (deviceScale <= (aaMode ? 0.03999999538064003 : 1.000000001)) ? (aaMode ? 2 : 1) : 0;
            AffineMatrix penTrans = AffineMatrix.fromAffineTransform(mergedTransform);
            AffineTransform pathFlatness = new AffineMatrix().toAffineTransform();
            boolean hairlineReq = false;
            boolean filledPath = true;
            Shape shapePenTrans = transformShape(shapeToBrush, pathFlatness);
            Stroke stroke = pen.createStrokeWithoutCaps(pathFlatness, null, transformFlag, closeShape);
            Shape fatPath = stroke.createStrokedShape(shapePenTrans);

            // finalPath, the outline in device space, is what gets filled when no hairline is
            // drawn.
            FlatPath fatPathBrushTransformed = (FlatPath) ShapeUtils.toFlatPath(fatPath).createTransformed(penTrans.toAffineTransform());
            Shape finalPath = ShapeUtils.toShape(fatPathBrushTransformed);
            // When the outline is not empty, a zero-width copy of the pen strokes a 1000-unit test
            // square, scaled by the absolute axis scales of the merged transform, and two
            // coordinate differences of that outline serve as width and height. Both within the
            // limit (0.5 with closeShape, else 0.75) selects hairline drawing; otherwise the flags
            // stay at filling.
            if (!fatPathBrushTransformed.getPathIterator(null).isDone()) {
                // measure a zero-width stroke of a test rectangle to detect hairlines
                ShapePath testRect = new ShapePath();
                testRect.addRectangle(new IntRect(1000, 1000, 1000, 1000));
                Shape testRectForPen = transformShape(testRect, pathFlatness);
                Pen2 hairlinePen = (Pen2) pen.deepClone();
                hairlinePen.setWidth(0);
                Stroke cloneStroke = hairlinePen.createStroke(pathFlatness, null, transformFlag, closeShape);
                fatPath = cloneStroke.createStrokedShape(testRectForPen);
                float[] tr = MatrixUtils.getScale(penTrans);
                fatPathBrushTransformed = (FlatPath) ShapeUtils.toFlatPath(fatPath).createTransformed((new AffineMatrix(Math.abs(tr[0]), 0, 0, Math.abs(tr[1]), 0, 0)).toAffineTransform());
                float[] bounds = fatPathBrushTransformed.getCoordinates();
                float width = Math.abs(bounds[4] - bounds[6]);
                float height = Math.abs(bounds[3] - bounds[1]);
                float hairlineLim = closeShape ? 0.75f / 1.5f : 0.75f;
                if ((width <= hairlineLim) && (height <= hairlineLim)) {
                    hairlineReq = true;
                    filledPath = false;
                } else {
                    if ((width <= hairlineLim) || (height <= hairlineLim)) {
                        hairlineReq = false;
                        filledPath = true;
                    }
                }
            }

            // The hairline pen drops its transform, and a pen wider than 1 whose scaled width
            // exceeds 1.25 units of sp2 on both axes is cut to width 1; the shape is then drawn by
            // drawStrokeOutline with hairline false and objectType -1.
            if (hairlineReq && !filledPath) {
                Pen2 hairlinePen = (Pen2) pen.deepClone();
                hairlinePen.setTransform(new AffineMatrix());
                float[] tr = MatrixUtils.getScale(penTrans);
                float sp2 = (float) AffineFactory.convertUnits(1, graphics.getTextMode(), 1.0);
                if (hairlinePen.getWidth() > 1 && hairlinePen.getWidth() * tr[0] / sp2 > 1.25f && hairlinePen.getWidth() * tr[1] / sp2 > 1.25f) {
                    hairlinePen.setWidth(1f);
                }
                drawStrokeOutline(hairlinePen, (brushShape == null) ? shapeToBrush : brushShape, shapeToBrush, false, false, -1);
            } else {
                // hairlineReq is only set together with filledPath false, so here it is always
                // false and fillShapeWithBrush only fills the device-space outline.
                fillShapeWithBrush(pen.getBrush(), finalPath, hairlineReq, filledPath);
            }

            // The width is restored before applyStroke so custom caps use the caller's width; the
            // finally block restores it again when an exception skipped this.
            if (pen.modifiable) {
                pen.setWidth(lineWidth);
            }

            StrokedPath.applyStroke(this.graphics, pen, pen.customStartCap, pen.customEndCap, ShapeUtils.toShape(outlineShape));
        } finally {
            graphics.getGraphics2().setTransform(prevTransform);
            graphics.getGraphics2().setStroke(prevStroke);

            if (pen.modifiable) {
                pen.setWidth(lineWidth);
            }
        }
    }

    /**
     * A RasterBrush is first painted pixel by pixel through rasterizeBrushPath. Then either a thin
     * line is drawn directly with the current Graphics2D stroke, or the pen's own stroke is drawn
     * under a brush-aware transform; with hairline true custom caps follow. The shape is
     * outlineShape when hairline is true and it is non-null, else brushShape. The clip is restored
     * by strokeOutlineWithOptions, through which every call arrives.
     */
    private void drawStrokeOutline(final Pen2 pen, Shape outlineShape, Shape brushShape, boolean hairline, boolean supportFast, int objectType) {
        final float oldLineWidth = pen.getWidth();
        AffineMatrix penTrans = pen.getTransform();
        Stroke prevStroke = graphics.getGraphics2().getStroke();
        AffineTransform prevTransform = graphics.getGraphics2().getTransform();
        boolean texturedBrush = pen.getBrush() instanceof RasterBrush;
        if (texturedBrush) {
            rasterizeBrushPath(pen, ShapeUtils.toShapePath((outlineShape != null && hairline) ? outlineShape : brushShape));
        }
        try {
            AffineTransform effTransform = graphics.getEffectiveTransform();
            Shape shape2 = ShapeUtils.toShape((outlineShape != null && hairline) ? outlineShape : brushShape);
            Shape fillShape = ShapeUtils.toShape(brushShape);
            // get selection path with transform matrix...
            final FlatPath gp23 = (FlatPath) ShapeUtils.toFlatPath(shape2).deepClone();
            Shape gpPen = ShapeUtils.toShape((FlatPath) gp23.deepClone());
            // The path is taken to device space except for a TextureBrush2 pen of width exactly 1,
            // whose path stays in user space while the transform is applied through the Graphics2D
            // instead.
            if (!(pen.getBrush() instanceof TextureBrush2) || pen.getWidth() != 1) gp23.transform(effTransform);
            Shape gpNew = ShapeUtils.toShape(gp23);

            boolean strokeRequired = true;
            boolean smallDashForSolidWidth = false;
            // The direct-draw shortcut is considered only for pens without custom caps, with an
            // identity transform and dash style 0. A cap-less clone strokes a horizontal segment
            // from (0, 0) to (10, 0), and the height of its device-space bounds is the visible
            // width: width 2 under a scale of 0.4 gives 0.8, at most 1, so Graphics2D.draw is used
            // without the pen's stroke.
            if (pen.getCustomCaps()[0] == null && pen.getCustomCaps()[1] == null) {
                if (pen.getTransform().isIdentity() && pen.getDashStyle() == 0) {
                    Pen2 altPen = pen.cloneWithoutCaps();
                    altPen.setStartCap(0);
                    altPen.setEndCap(0);
                    float penWidth = altPen.getWidth();
                    FlatPath strokedPath2 = (FlatPath) ShapeUtils.toFlatPath(altPen.createStroke(null, 0, null).createStrokedShape(new ShapePath(new PathPoint[]{
                            new PathPoint(0, 0),
                            new PathPoint(10, 0)
                    }, new byte[]{0, 1}))).deepClone();
                    strokedPath2.transform(effTransform);
                    Shape dbg = ShapeUtils.toShape(strokedPath2);
                    float penWidthVisible = (float) dbg.getBounds2D().getHeight();
                    float[] curScale = MatrixUtils.getScale(graphics.getTransform2());
                    float scNorm1 = penWidth / curScale[0];
                    float scNorm2 = penWidth / curScale[1];
                    // Requires a width of at most 1 that is about one unit or less relative to the
                    // current scale on some axis, a scale of exactly 1 on at least one axis,
                    // device units and full alpha; width 1 under an identity transform qualifies
                    // whenever the last two hold.
                    smallDashForSolidWidth = (scNorm2 <= 1.0001f || scNorm1 <= 1.0001f)
                            && (AffineFactory.compare(curScale[0], 1.0) == 0 || AffineFactory.compare(curScale[1], 1.0) == 0)
                            && penWidth <= 1 && AffineFactory.isDeviceUnit(graphics.getTextMode())
                            && AffineFactory.compare(graphics.getAlpha(), 1.0) == 0;
                    if ((penWidth < penWidthVisible && penWidthVisible < 1.5f) || penWidthVisible <= 1f || smallDashForSolidWidth) {
                        // thin line: draw the transformed path directly instead of stroking it
                        strokeRequired = false;
                        if (!texturedBrush) {
                            Paint oldPaint = altPen.getBrush().getPaint();
                            boolean tbrush = pen.getBrush() instanceof TextureBrush2 && pen.getWidth() == 1;
                            // A TextureBrush2 of width 1 draws the user-space path under
                            // effTransform. For a path without curves the clip is narrowed to the
                            // path widened by a 1.3-wide pen, enlarged by 1.0048 about its bounds
                            // centre and moved 0.45 in x and y, limiting the draw to a thin band
                            // around the path.
                            if (tbrush) {
                                graphics.getGraphics2().setTransform(effTransform);
                                ShapePath sp = ShapePath.fromShape(gpNew);
                                if (!sp.hasCurves()) {
                                    Rectangle2D bounds = sp.getBounds2D();
                                    float bounded = (float) bounds.getCenterX();
                                    float boundedY = (float) bounds.getCenterY();
                                    sp.widen(new Pen2(ArgbColor.getDefaultColor(), 1.3f));
                                    sp.transform(new AffineMatrix(1, 0, 0, 1, -bounded, -boundedY));
                                    sp.transform(new AffineMatrix(1.0048f, 0, 0, 1.0048f, bounded + 0.45f, boundedY + 0.45f));
                                    graphics.getGraphics2().clip(ShapePath.toShape(sp));
                                }
                            }
                            graphics.getGraphics2().setPaint(oldPaint);
                            graphics.getGraphics2().draw(gpNew);
                        }
                    }
                }
            }

            if (strokeRequired) {
                // The pen may be widened and its transform combined with the inverse brush
                // transform before the stroke is built from it.
                adjustPenWidth(pen, prevTransform, effTransform);

                int wrapType = prepareBrushTransform(pen);

                final Stroke stroke1 = pen.createStroke(null, 0, graphics);
                graphics.getGraphics2().setStroke(stroke1);
                TransformablePaint brush2 = pen.getBrush();

                ValueHolder<Shape> shapeRef = new ValueHolder<Shape>(shape2);
                // shape2 is still in user space here. For a LinearGradientBrush2 or TextureBrush2
                // a helper sets the Graphics2D transform from the brush transform and effTransform
                // and maps the shape by the inverse brush transform; both helpers return false for
                // other brushes, and only then is effTransform appended to the Graphics2D
                // transform.
                if (!transformTexturedShape(brush2, shapeRef, effTransform, wrapType, objectType)) {
                    if (!transformShapeForBrush(brush2, shapeRef, effTransform, wrapType, objectType)) {
                        graphics.getGraphics2().transform(effTransform);
                    }
                }

                shape2 = shapeRef.value;
                Paint savedPaint = brush2.getPaint();
                graphics.getGraphics2().getClip();

                graphics.getGraphics2().setPaint(savedPaint);
                // save the clipping area
                final Shape prevClip1 = graphics.getGraphics2().getClip();
                try {
                    // clipTexturedStroke narrows the clip only for a TexturePaint whose brush has
                    // wrap mode 4; the clip saved above is restored even when the draw throws.
                    this.clipTexturedStroke(pen, brush2, savedPaint, stroke1, gpPen, effTransform);
                    graphics.getGraphics2().draw(shape2);
                } finally {
                    // restore the clipping area...
                    graphics.getGraphics2().setClip(prevClip1);
                }
            }

            // The Graphics2D transform and pen width are reset first so applyStroke builds custom
            // caps for fillShape in user space at the caller's width.
            if (hairline) {
                graphics.getGraphics2().setTransform(prevTransform);

                if (pen.modifiable) {
                    pen.setWidth(oldLineWidth);
                }

                StrokedPath.applyStroke(this.graphics, pen, pen.customStartCap, pen.customEndCap, fillShape);
            }
        } finally {
            graphics.getGraphics2().setTransform(prevTransform);
            graphics.getGraphics2().setStroke(prevStroke);
            if (pen.modifiable) {
                pen.setWidth(oldLineWidth);
                pen.setTransform(penTrans);
            }
        }
    }


    /**
     * Acts on gradient and texture brushes and on any brush of a non-modifiable pen. The wrap mode
     * is read from gradient and texture brushes and is 0 for the rest; unless it is 4, the pen
     * transform is multiplied by the inverse of the brush transform. The returned mode drives the
     * shape transforms in drawStrokeOutline.
     */
    private int prepareBrushTransform(Pen2 pen) {
        int wrapType = 0;

        boolean gradient = pen.getBrush() instanceof LinearGradientBrush2;
        boolean texture = pen.getBrush() instanceof TextureBrush2;
        if (gradient || texture || !pen.modifiable) {
            if (gradient) {
                wrapType = ((LinearGradientBrush2) pen.getBrush()).getWrapMode();
            } else if (texture) {
                wrapType = ((TextureBrush2) pen.getBrush()).getWrapMode();
            }

            if (wrapType != 4) {
                AffineMatrix brathw = pen.getBrush().getTransform().copy();
                brathw.invert();
                pen.multiplyTransform(brathw);
            }
        }
        return wrapType;
    }


    /**
     * Returns false for anything but a LinearGradientBrush2. For wrap modes 1, 2 and 3 the brush
     * itself is first translated to the origin of its rectangle. The Graphics2D transform becomes
     * the brush transform multiplied with effTransform (order flag 1), and the shape is mapped
     * through the inverse brush transform; wrap mode 4 does the same without the translation.
     */
    private boolean transformTexturedShape(TransformablePaint brush2, ValueHolder<Shape> shape2, AffineTransform effTransform, int wrapType, int objectType) {
        if (!(brush2 instanceof LinearGradientBrush2)) {
            return false;
        }
        if (wrapType != 4) {
            if (wrapType == 1 || wrapType == 2 || wrapType == 3) {
                RectangleD rectBounds = ((LinearGradientBrush2) brush2).getRectangle();
                brush2.translate(rectBounds.getX(), rectBounds.getY());
            }
            AffineMatrix brathoh2 = brush2.getTransform().copy();
            AffineMatrix brathw2 = brush2.getTransform().copy();
            AffineMatrix cmp = AffineMatrix.fromAffineTransform(effTransform);
            brathw2.multiply(cmp, 1);
            graphics.getGraphics2().setTransform(brathw2.toAffineTransform());
            brathw2.invert();
            brathoh2.invert();
            shape2.value = brathoh2.toAffineTransform().createTransformedShape(shape2.value);
        } else {
            if (wrapType != 4) {
                if (wrapType == 1 || wrapType == 2 || wrapType == 3) {
                    RectangleD rectBounds = ((LinearGradientBrush2) brush2).getRectangle();
                    brush2.translate(rectBounds.getX(), rectBounds.getY());
                }
                AffineMatrix brathoh2 = brush2.getTransform().copy();
                graphics.getGraphics2().setTransform(brathoh2.toAffineTransform());
                brathoh2.invert();
                shape2.value = brathoh2.toAffineTransform().createTransformedShape(shape2.value);
                // here the shape created, apply transform to the graphics for rendering shape
                graphics.getGraphics2().transform(effTransform);
            } else {
                AffineMatrix brathoh2 = brush2.getTransform().copy();
                AffineMatrix brathw2 = brush2.getTransform().copy();
                AffineMatrix cmp = AffineMatrix.fromAffineTransform(effTransform);
                brathw2.multiply(cmp, 1);
                graphics.getGraphics2().setTransform(brathw2.toAffineTransform());
                brathw2.invert();
                brathoh2.invert();
                shape2.value = brathoh2.toAffineTransform().createTransformedShape(shape2.value);
            }
        }

        return true;
    }


    /**
     * Returns false for anything but a TextureBrush2. For every wrap mode the Graphics2D transform
     * becomes the brush transform multiplied with effTransform and the shape is mapped through the
     * inverse brush transform, as in transformTexturedShape but without translating the brush.
     */
    private boolean transformShapeForBrush(TransformablePaint brush2, ValueHolder<Shape> shape2, AffineTransform effTransform, int wrapType, int objectType) {
        if (!(brush2 instanceof TextureBrush2)) {
            return false;
        }

        if (wrapType != 4) {
            AffineMatrix brathoh2 = brush2.getTransform().copy();
            AffineMatrix brathw2 = brush2.getTransform().copy();
            AffineMatrix cmp = AffineMatrix.fromAffineTransform(effTransform);
            brathw2.multiply(cmp, 1);
            graphics.getGraphics2().setTransform(brathw2.toAffineTransform());
            brathw2.invert();
            brathoh2.invert();
            shape2.value = brathoh2.toAffineTransform().createTransformedShape(shape2.value);
        } else {
            AffineMatrix brathoh2 = brush2.getTransform().copy();
            AffineMatrix brathw2 = brush2.getTransform().copy();
            AffineMatrix cmp = AffineMatrix.fromAffineTransform(effTransform);
            brathw2.multiply(cmp, 1);
            graphics.getGraphics2().setTransform(brathw2.toAffineTransform());
            brathw2.invert();
            brathoh2.invert();
            shape2.value = brathoh2.toAffineTransform().createTransformedShape(shape2.value);
        }

        return true;
    }

    /**
     * Acts only when the paint is a TexturePaint and the pen's gradient or texture brush has wrap
     * mode 4. The clip is intersected with the brush area (the gradient rectangle, or the texture
     * clip bounds' size placed at the origin) and with the untransformed pen path stroked by
     * stroke1 and mapped through the inverted brush transform, both under the current Graphics2D
     * transform.
     */
    private void clipTexturedStroke(Pen2 pen, TransformablePaint brush2, Paint savedPaint, Stroke stroke1, Shape gpPen, AffineTransform effTransform) {
        boolean gradient = pen.getBrush() instanceof LinearGradientBrush2;
        boolean texture = pen.getBrush() instanceof TextureBrush2;
        // clip handling
        if (!(savedPaint instanceof TexturePaint)) {
            return;
        }

        if (!((gradient && ((LinearGradientBrush2) pen.getBrush()).getWrapMode() == 4) ||
                (texture && ((TextureBrush2) pen.getBrush()).getWrapMode() == 4))) {
            return;
        }

        ShapePath redr = new ShapePath();

        if (gradient) {
            redr.addRectangle(((LinearGradientBrush2) brush2).getRectangle());
        }
        if (texture) {
            redr.addRectangle(new RectangleD(new PathPoint(0, 0),
                    ((TextureBrush2) brush2).getClipBounds().getSize()));
        }
        AffineMatrix brathoh2 = brush2.getTransform();
        brathoh2.invert();

        // get outer shape of stroke
        Shape shape3 = ShapeUtils.toShape(redr);
        Shape shape2 = stroke1.createStrokedShape(gpPen);
        Shape shape = brathoh2.toAffineTransform().createTransformedShape(shape2);
        graphics.getGraphics2().clip(shape3);
        graphics.getGraphics2().clip(shape);
    }

    /**
     * The path is drawn with a mask-colour pen into a fresh bitmap the size of the image, and the
     * brush is painted into a second one over a rectangle anchored at the path bounds' rounded
     * top-left corner; both renderers first get a copy of the graphics state. Each pixel whose
     * mask value is not 0 takes the brush pixel, set directly on a Bitmap or drawn as a 1x1
     * rectangle through drawGradientPen. All width * height pixels are visited whatever the path
     * size.
     */
    private void rasterizeBrushPath(Pen2 pen, ShapePath gpNew) {
        // construct the solid brush path and construct texture brush

        float bx = (float) gpNew.getBounds2D().getMinX();
        float by = (float) gpNew.getBounds2D().getMinY();

        int width = graphics.image.getWidth();
        int height = graphics.image.getHeight();

        // create temp bitmaps for rasterization
        Bitmap tmpPathBmp = new Bitmap(width, height);
        GraphicsRenderer ig = GraphicsRenderer.createPrimary(tmpPathBmp);
        new GraphicsState(graphics, null, false).applyTo(ig);
        ig.drawShape(new Pen2(ArgbColor.getMaskColor()), gpNew);

        Bitmap tmpBrushBmp = new Bitmap(width, height);
        GraphicsRenderer tig = GraphicsRenderer.createPrimary(tmpBrushBmp);
        new GraphicsState(graphics, null, false).applyTo(tig);

        tig.paintBrush(pen.getBrush(), new IntRect(
                Math.round(bx),
                Math.round(by),
                width + Math.round(bx) + 1,
                height + Math.round(by) + 1));

        // copy the brush pixels wherever the path mask is set
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++) {
                if (tmpPathBmp.getPixel(x, y).toArgb() != 0) {
                    if (graphics.image instanceof Bitmap) {
                        ((Bitmap) graphics.image).setPixel(x, y, tmpBrushBmp.getPixel(x, y));
                    } else {
                        graphics.drawGradientPen(tmpBrushBmp, new RectangleD(x, y, 1, 1), new RectangleD(x, y, 1, 1), tig.getTextMode());
                    }
                }
            }
    }

    /**
     * Fills without drawing an outline: phase2 false, wnothair true.
     */
    void fillShape(TransformablePaint brush, Shape shape) {
        fillShapeWithBrush(brush, shape, false, true);
    }

    /**
     * For brushes other than SolidBrush2 and RasterBrush the brush transform is first concatenated
     * with a non-identity base matrix, then scaled for text mode and alpha, the scaled matrix kept
     * only when invertible. The finally block puts back the transform saved before the base-matrix
     * step, so it restores only when that step ran. phase2 draws the outline with the current
     * stroke and wnothair fills; both may run, in that order.
     */
    private void fillShapeWithBrush(TransformablePaint brush, Shape shape, boolean phase2, boolean wnothair) {
        AffineMatrix prevBrathTransform = null;

        try {
            if (!(brush instanceof SolidBrush2) &&
                    !(brush instanceof RasterBrush)
                    && !graphics.getBaseMatrix().isIdentity()) {
                prevBrathTransform = brush.getTransform();
                brush.concatenate2(graphics.getBaseMatrix());
            }

            if (!(brush instanceof SolidBrush2) &&
                    !(brush instanceof RasterBrush)) {
                AffineMatrix brathw = AffineMatrix.fromAffineTransform(
                        AffineFactory.scaleTransform(
                                brush.getTransform().toAffineTransform(),
                                graphics.getTextMode(), graphics.getAlpha()));
                if (brathw.isInvertible()) {
                    brush.setTransform3(brathw);
                }
            }

            // A solid brush supplies its own Paint; any other brush is set as the paint itself.
            if (brush instanceof SolidBrush2) {
                graphics.getGraphics2().setPaint(brush.getPaint());
            } else {
                graphics.getGraphics2().setPaint(brush);
            }

            if (brush instanceof PixelSnappedBrush) {
                shape = roundShapeCoords(shape);
            }

            if (phase2) {
                graphics.getGraphics2().draw(shape);
            }
            if (wnothair) {
                fillShapeWithTransform(shape);
            }
        } finally {
            if (prevBrathTransform != null) {
                brush.setTransform3(prevBrathTransform);
            }
        }
    }

    /**
     * Each point is rounded to the nearest integer with Math.round, so (2.5, -1.5) becomes (3,
     * -1); point types are kept and the result is returned as a FlatPath.
     */
    private Shape roundShapeCoords(Shape shape) {
        PathData fpd = ShapePath.fromShape(shape).getPathData();
        PathPoint[] points = fpd.getPoints();
        for (PathPoint point : points) {
            point.setX((float) Math.round(point.getX()));
            point.setY((float) Math.round(point.getY()));
        }
        return new ShapePath(points, fpd.getPointTypes()).toFlatPath();
    }

    /**
     * Converts the shape and maps it by effTransform; a null or identity transform returns the
     * converted shape unmapped.
     */
    public static Shape transformShape(Shape outlineShape, AffineTransform effTransform) {
        Shape gpNew = ShapeUtils.toShape(outlineShape);
        if (effTransform != null && !effTransform.isIdentity()) {
            gpNew = effTransform.createTransformedShape(gpNew);
        }
        return gpNew;
    }

    /**
     * Handles only paths wider or taller than 8000 whose effective scale is below 0.0002 in
     * absolute value on some axis. A clone of the path is scaled by 0.01, the graphics translated
     * by (100, 100) and the brush transform scaled by 0.01 for the fill; brush and graphics
     * transforms are put back in finally blocks. A path 50000 wide is filled as a 500-wide one.
     * Returns true only when this fill ran.
     */
    private boolean fillScaledPath(TransformablePaint brush, ShapePath path) {
        if (path != null && brush != null) {
            Rectangle2D rect = path.getBounds2D();
            if (rect.getWidth() > 8000 || rect.getHeight() > 8000) {
                float[] tr = MatrixUtils.getScale(AffineMatrix.fromAffineTransform(graphics.getEffectiveTransform()));
                if (Math.abs(tr[0]) < 0.0002f || Math.abs(tr[1]) < 0.0002f) {
                    path = (ShapePath) path.deepClone();
                    AffineMatrix svtf = graphics.getTransform2();
                    try {
                        path.transform(new AffineMatrix(0.01f, 0, 0, 0.01f, 0, 0));
                        graphics.translate(100, 100);
                        AffineMatrix penTransform = brush.getTransform();
                        AffineMatrix svd = penTransform.copy();
                        penTransform.scale(0.01f, 0.01f);
                        try {
                            brush.setTransform3(penTransform);
                            fillWithBrush(brush, path);
                        } finally {
                            brush.setTransform3(svd);
                        }
                    } finally {
                        graphics.applyTransform(svtf);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same test and shrinking as fillScaledPath, for strokes: a deep-cloned pen gets a hundredth
     * of the width (10 becomes 0.1) and a brush transform scaled by 0.01, and strokePathInternal
     * is called with closeShape false so the shrunken path is not tested again. The graphics
     * transform and the caller pen's width are restored afterwards.
     */
    private boolean strokeScaledPath(Pen2 pen, ShapePath path) {
        if (path != null && pen != null) {
            Rectangle2D rect = path.getBounds2D();
            if (rect.getWidth() > 8000 || rect.getHeight() > 8000) {
                float[] tr = MatrixUtils.getScale(AffineMatrix.fromAffineTransform(graphics.getEffectiveTransform()));
                if (Math.abs(tr[0]) < 0.0002f || Math.abs(tr[1]) < 0.0002f) {
                    ShapePath scaledPath = (ShapePath) path.deepClone();
                    AffineMatrix savedTransform = graphics.getTransform2();
                    float savedWidth = pen.getWidth();
                    try {
                        scaledPath.transform(new AffineMatrix(0.01f, 0, 0, 0.01f, 0, 0));
                        graphics.translate(100, 100);
                        Pen2 scaledPen = (Pen2) pen.deepClone();
                        scaledPen.setWidth(savedWidth / 100.0F);
                        TransformablePaint brush = scaledPen.getBrush();
                        AffineMatrix brushTransform = brush.getTransform();
                        brushTransform.scale(0.01f, 0.01f);
                        brush.setTransform3(brushTransform);
                        scaledPen.setBrush(brush);
                        strokePathInternal(scaledPen, scaledPath, false);
                    } finally {
                        graphics.applyTransform(savedTransform);
                        pen.setWidth(savedWidth);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the points of a straight path with exactly two points, else null.
     */
    private static PathPoint[] getTwoPointSegment(ShapePath path) {
        PathData pathData = path.getPathData();
        return pathData.getPoints().length == 2 && !path.hasCurves() ? pathData.getPoints() : null;
    }

    /**
     * Accepts a straight four-point path when sides 0-1 and 2-3, and 0-3 and 2-1, match within
     * 0.0001 and the edges leaving point 0 form a right angle within 0.0001 either way round.
     * (0,0), (10,0), (10,5), (0,5) passes with sides 10 and 5. Returns a new array holding the
     * same point objects.
     */
    private static PathPoint[] getRectangleCorners(ShapePath path) {
        PathPoint[] points = path.getPathData().getPoints();
        if (points.length == 4 && !path.hasCurves()
                && Math.abs(GeometryMath.distance(points[0], points[1])
                - GeometryMath.distance(points[2], points[3])) < 0.0001
                && Math.abs(GeometryMath.distance(points[0], points[3])
                - GeometryMath.distance(points[2], points[1])) < 0.0001
                && Math.abs(Math.abs(GeometryMath.angle(points[0], points[1])
                - GeometryMath.angle(points[0], points[3])) - Math.PI / 2) < 0.0001) {
            return new PathPoint[]{points[0], points[1], points[2], points[3]};
        }
        return null;
    }

    /**
     * Returns false when the pen lacks compound support. Otherwise the rectangle is stroked once
     * with a compound-capable clone of the pen while the clip is combined with one widened
     * rectangle per gap between adjacent bands, and a copy of the previous clip region is set back
     * afterwards.
     */
    private boolean strokeDashedLines(Pen2 pen, PathPoint[] corners) {
        if (!pen.isCompoundSupported()) {
            return false;
        }
        float[] compoundArray = pen.getCompoundArray();
        double width = pen.getWidth();
        PathPoint origin = corners[0];
        float left = origin.getX();
        float top = origin.getY();
        float rectWidth = GeometryMath.distance(left, top, corners[1].getX(), corners[1].getY());
        float rectHeight = GeometryMath.distance(left, top, corners[3].getX(), corners[3].getY());
        double baseY = top - width / 2.0;
        double[] lineStarts = new double[compoundArray.length / 2];
        double[] lineWidths = new double[compoundArray.length / 2];
        double[] gapStarts = new double[compoundArray.length / 2 - 1];
        double[] gapWidths = new double[compoundArray.length / 2 - 1];
        for (int i = 0; i < compoundArray.length; i += 2) {
            lineStarts[i / 2] = baseY + compoundArray[i] * width;
            lineWidths[i / 2] = baseY + compoundArray[i + 1] * width - lineStarts[i / 2];
        }
        ShapePath outline = new ShapePath();
        // The stroked outline is built axis-aligned from corner 0 with the side lengths measured
        // to corners 1 and 3, offset by 0.5 in x and 0.75 in y.
        outline.addRectangle(left + 0.5F, top + 0.75F, rectWidth, rectHeight + 0.0F);
        Pen2 outlinePen = pen.cloneForCompound();
        ClipRegion savedClip = graphics.getClipRegion().copy();
        ClipRegion gapClip = graphics.getClipRegion().copy();
        // combine the gaps between the compound lines into the clip
        for (int i = 0; i < gapStarts.length; i++) {
            // Each gap runs from the end of one band to the start of the next. With width 10 and
            // {0, 0.3, 0.7, 1} the only gap starts at baseY + 3 and is 4 wide; its middle is the
            // centre line, so inset is 0 and the gap rectangle stays close to the outline
            // rectangle, widened by 4.
            gapStarts[i] = baseY + compoundArray[i * 2 + 1] * width;
            gapWidths[i] = baseY + compoundArray[i * 2 + 2] * width - gapStarts[i];
            float inset = (float) (gapStarts[i] + gapWidths[i] / 2.0 - top);
            float insetX = inset;
            ShapePath gap = new ShapePath();
            gap.addRectangle(left + insetX + 0.5F, top + inset + 1.25F, rectWidth - 2.0F * insetX, rectHeight - 2.0F * inset + 0.25F);
            gap.widen(new Pen2(ArgbColor.getDefaultColor(), (float) gapWidths[i]));
            gapClip.combine(gap);
        }
        this.graphics.setClipRegion(gapClip);
        strokePath(outlinePen, outline);
        this.graphics.setClipRegion(savedClip);
        return true;
    }

    /**
     * Zero-length segments are dropped. A null pen, a width of at most 1 or a failed compound
     * drawing falls back to a single simple line; offset is passed on to drawCompoundLine.
     */
    private void strokeSegment(Pen2 pen, float x1, float y1, float x2, float y2, double offset) {
        if (x1 == x2 && y1 == y2) {
            return;
        }
        if (pen == null || pen.getWidth() <= 1.0F || !drawCompoundLine(pen, x1, y1, x2, y2, offset)) {
            drawSimpleLine(pen, x1, y1, x2, y2);
        }
    }

    /**
     * Compound drawing with offset 0, so bands keep the exact segment length.
     */
    boolean strokeCompoundLine(Pen2 pen, float x1, float y1, float x2, float y2) {
        return drawCompoundLine(pen, x1, y1, x2, y2, 0.0);
    }

    /**
     * Draws one parallel line per band and returns false only when compound lines are unsupported,
     * otherwise true even if caps consumed every band. Bands are measured down from top = y1 -
     * width / 2: with width 10, y1 = 20 and {0, 0.3, 0.7, 1}, band one spans 15 to 18 and band two
     * 22 to 25. The Graphics2D clip is restored in the finally block.
     */
    private boolean drawCompoundLine(Pen2 pen, float x1, float y1, float x2, float y2, double offset) {
        if (!pen.isCompoundSupported()) {
            return false;
        }
        float[] compoundArray = pen.getCompoundArray();
        double width = pen.getWidth();
        PathPoint start = new PathPoint(x1, y1);
        PathPoint end = new PathPoint(x2, y2);
        double angle = GeometryMath.angle(start, end);
        float length = GeometryMath.distance(x1, y1, x2, y2);
        double top = y1 - width / 2.0;
        double[] lineStarts = new double[compoundArray.length / 2];
        double[] lineWidths = new double[compoundArray.length / 2];
        for (int i = 0; i < compoundArray.length; i += 2) {
            lineStarts[i / 2] = top + compoundArray[i] * width;
            lineWidths[i / 2] = top + compoundArray[i + 1] * width - lineStarts[i / 2];
        }
        StrokedPath[] caps = pen.getCustomCaps();
        float[] scale = MatrixUtils.getScale(this.graphics.getTransform2());
        float uniformScale = MatrixUtils.getAverageScale(AffineMatrix.fromAffineTransform(AffineFactory.scaleTransform(this.graphics.getTransform2().toAffineTransform(),
                this.graphics.getTextMode(), this.graphics.getAlpha())));
        boolean lineDrawn = false;
        Shape clip = this.graphics.getGraphics2().getClip();
        try {
            if (pen.getDashStyle() == 0
                    && (Math.abs(angle) == 0.0 || Math.abs(angle) == Math.PI || Math.abs(angle) == Math.PI / 2)) {
                ShapePath outline = new ShapePath();
                if (offset == 0.0) {
                    outline.addLine(start, end);
                } else {
                    PathPoint outlineEnd = GeometryMath.movePoint(start, angle, length + width / 2.0 + 0.25099998712539673);
                    outline.addLine(GeometryMath.movePoint(end, angle + Math.PI,
                            length + width / 2.0 + 0.25099998712539673), outlineEnd);
                }
                Pen2 outlinePen = (Pen2) pen.deepClone();
                outlinePen.setWidth(outlinePen.getWidth() + 0.75F);
                outline.widen(outlinePen);
            }
            // draw each compound line as a separate parallel line
            for (int i = 0; i < compoundArray.length; i += 2) {
                // A band width whose fraction exceeds 0.1 is rounded to the nearest integer, 2.5
                // becoming 3, while 2.05 keeps its value.
                double lineStart = lineStarts[i / 2];
                double lineWidth = lineWidths[i / 2];
                if (Math.abs(lineWidth - (int) lineWidth) > 0.1) {
                    lineWidth = (int) (lineWidth + 0.5);
                }
                Pen2 linePen = pen.cloneWithoutCaps();
                linePen.setWidth((float) lineWidth);
                // The band centre is measured vertically from y1 but applied perpendicular to the
                // line: the start moves by |centre - y1| at PI/2 to either side of the line
                // direction, so for band one (centre 16.5, distance 3.5) the band stays parallel
                // to a sloped line.
                PathPoint center = new PathPoint(x1, (float) (lineStart + lineWidth / 2.0));
                PathPoint lineFrom = GeometryMath.movePoint(new PathPoint(x1, (float) (top + width / 2.0)),
                        center.getY() < y1 ? angle - Math.PI / 2 : angle + Math.PI / 2, Math.abs(center.getY() - y1));
                PathPoint lineTo = GeometryMath.movePoint(lineFrom, angle, length);
                try {
                    // Dash lengths are scaled by width / lineWidth so that dash times band width
                    // equals the original dash times the full width: for width 10 and a band of 3,
                    // a dash of 2 becomes 6.67, and 6.67 * 3 = 20 = 2 * 10.
                    float[] dashPattern = pen.getDashPattern();
                    if (dashPattern != null && dashPattern.length > 0) {
                        for (int j = 0; j < dashPattern.length; j++) {
                            dashPattern[j] = (float) (dashPattern[j] * width / lineWidth);
                        }
                        linePen.setDashPattern(dashPattern);
                    }
                } catch (OutOfMemoryException e) {
                    // the line keeps the dash settings of its pen
                }
                linePen.setStartCap(0);
                linePen.setEndCap(0);
                PathPoint from = lineFrom;
                PathPoint to = lineTo;
                // capLengths records how much line each end cap uses; when their sum reaches the
                // length the band is skipped. A custom cap without a stroke path trims the line
                // through buildOutline, an empty result meaning the cap takes it all. A cap with a
                // stroke path is scaled, rotated and moved to the end point; if neither that point
                // nor its eight neighbours 0.001 away lie inside, or the far point lies outside,
                // the line is shortened by the base inset times the scale, else the cap takes it
                // all.
                float[] capLengths = {0.0F, 0.0F};
                if (caps[0] != null) {
                    if (!caps[0].hasStrokePath()) {
                        ShapePath capPath = new ShapePath();
                        capPath.addLine(from, to);
                        ShapePath capOutline = StrokedPath.buildOutline(capPath, pen.getEffectiveWidth(), caps[0], true)[1];
                        if (capOutline.getPointCount() == 0) {
                            capLengths[0] = length;
                        } else {
                            from = capOutline.getPoints()[0];
                            to = capOutline.getPoints()[1];
                        }
                    } else {
                        AffineMatrix capTransform = StrokedPath.buildCapTransform(scale, uniformScale, pen.getEffectiveWidth(),
                                caps[0].hasStrokePath());
                        ShapePath capPath = (ShapePath) (caps[0].hasStrokePath() ? caps[0].getStrokePath().deepClone() : caps[0].getFillPath().deepClone());
                        capPath.transform(capTransform);
                        capPath.transform(AffineMatrix.fromAffineTransform(AffineTransform.getRotateInstance(angle + Math.PI / 2)));
                        capPath.transform(new AffineMatrix(1.0F, 0.0F, 0.0F, 1.0F, from.getX(), from.getY()));
                        float delta = 0.001F;
                        if (!capPath.contains(from.getX(), from.getY()) && !capPath.contains(from.getX() - delta, from.getY() + delta)
                                && !capPath.contains(from.getX() + delta, from.getY() - delta) && !capPath.contains(from.getX() + delta, from.getY() + delta)
                                && !capPath.contains(from.getX() - delta, from.getY() - delta) && !capPath.contains(from.getX() - delta, from.getY())
                                && !capPath.contains(from.getX() + delta, from.getY()) && !capPath.contains(from.getX(), from.getY() + delta)
                                && !capPath.contains(from.getX(), from.getY() - delta) || !capPath.contains(to.getX(), to.getY())) {
                            capLengths[0] = caps[0].getBaseInset() * capTransform.getElements()[0];
                            from = GeometryMath.movePoint(from, angle, capLengths[0]);
                        } else {
                            capLengths[0] = length;
                        }
                    }
                } else if (pen.getStartCap() == 1) {
                    // Without a custom start cap, start cap 1 moves the start back by half the
                    // effective width; end cap 1 below extends the far end the same way.
                    from = GeometryMath.movePoint(from, angle + Math.PI, pen.getEffectiveWidth() / 2.0F);
                }
                // The end cap mirrors the start cap, rotated by a further PI and anchored at the
                // far point.
                if (caps[1] != null) {
                    if (!caps[1].hasStrokePath()) {
                        ShapePath capPath = new ShapePath();
                        capPath.addLine(from, to);
                        ShapePath capOutline = StrokedPath.buildOutline(capPath, pen.getEffectiveWidth(), caps[1], false)[1];
                        if (capOutline.getPointCount() == 0) {
                            capLengths[1] = length;
                        } else {
                            from = capOutline.getPoints()[0];
                            to = capOutline.getPoints()[1];
                        }
                    } else {
                        AffineMatrix capTransform = StrokedPath.buildCapTransform(scale, uniformScale, pen.getEffectiveWidth(),
                                caps[1].hasStrokePath());
                        ShapePath capPath = (ShapePath) (caps[1].hasStrokePath() ? caps[1].getStrokePath().deepClone() : caps[1].getFillPath().deepClone());
                        capPath.transform(capTransform);
                        capPath.transform(AffineMatrix.fromAffineTransform(AffineTransform.getRotateInstance(angle + Math.PI / 2
                                + Math.PI)));
                        capPath.transform(new AffineMatrix(1.0F, 0.0F, 0.0F, 1.0F, to.getX(), to.getY()));
                        float delta = 0.001F;
                        if (!capPath.contains(to.getX(), to.getY()) && !capPath.contains(to.getX() - delta, to.getY() + delta)
                                && !capPath.contains(to.getX() + delta, to.getY() - delta) && !capPath.contains(to.getX() + delta, to.getY() + delta)
                                && !capPath.contains(to.getX() - delta, to.getY() - delta) && !capPath.contains(to.getX() - delta, to.getY())
                                && !capPath.contains(to.getX() + delta, to.getY()) && !capPath.contains(to.getX(), to.getY() + delta)
                                && !capPath.contains(to.getX(), to.getY() - delta) || !capPath.contains(from.getX(), from.getY())) {
                            capLengths[1] = caps[1].getBaseInset() * capTransform.getElements()[0];
                            to = GeometryMath.movePoint(to, angle + Math.PI, capLengths[1]);
                        } else {
                            capLengths[1] = length;
                        }
                    }
                } else if (pen.getEndCap() == 1) {
                    to = GeometryMath.movePoint(to, angle, pen.getEffectiveWidth() / 2.0F);
                }
                // A nonzero offset, used for rectangle edges, lengthens each end by shift = width
                // * (0.5 - band start): with width 10 the outer band (start 0) grows by 5 at both
                // ends and a band starting at 0.7 shrinks by 2.
                if (capLengths[0] + capLengths[1] < length) {
                    if (offset != 0.0) {
                        PathPoint savedTo = to.copy();
                        double shift = width * (0.5 - compoundArray[i]) * 1.0;
                        double distance = GeometryMath.distance(from, to);
                        to = GeometryMath.movePoint(from, angle, distance + shift);
                        from = GeometryMath.movePoint(savedTo, angle + Math.PI, distance + shift);
                    }
                    drawSimpleLine(linePen, from.getX(), from.getY(), to.getX(), to.getY());
                    lineDrawn = true;
                }
            }
        } finally {
            this.graphics.getGraphics2().setClip(clip);
        }
        // Band pens carry no caps, so each end gets a separate 2-unit piece drawn with only that
        // end's cap, when the pen has a custom cap there or a band was drawn and the cap-value
        // tests pass.
        if (caps[0] != null || lineDrawn && pen.getStartCap() != 0 && pen.getStartCap() != 16 && pen.getStartCap() != 1) {
            Pen2 capPen = pen.cloneWithoutCaps();
            capPen.setStartCap(pen.getStartCap());
            capPen.setEndCap(0);
            if (caps[0] != null) {
                capPen.setStartCustomCap(pen.getStartCustomCap());
            }
            PathPoint capEnd = GeometryMath.movePoint(start, angle, 2.0);
            drawSimpleLine(capPen, x1, y1, capEnd.getX(), capEnd.getY());
        }
        if (caps[1] != null || lineDrawn && pen.getStartCap() != 0 && pen.getStartCap() != 16 && pen.getEndCap() != 1) {
            Pen2 capPen = pen.cloneWithoutCaps();
            capPen.setStartCap(0);
            capPen.setEndCap(pen.getEndCap());
            if (caps[1] != null) {
                capPen.setEndCustomCap(pen.getEndCustomCap());
            }
            PathPoint capStart = GeometryMath.movePoint(start, angle, length - 2.0F);
            drawSimpleLine(capPen, capStart.getX(), capStart.getY(), x2, y2);
        }
        return true;
    }

    /**
     * Overloads that pass their coordinates on to drawLine as floats.
     */
    public void strokeLine(Pen2 pen, PathPoint from, PathPoint to) {
        drawLine(pen, from.getX(), from.getY(), to.getX(), to.getY());
    }

    public void strokeLine(Pen2 pen, IntPoint from, IntPoint to) {
        drawLine(pen, from.getX(), from.getY(), to.getX(), to.getY());
    }

    public void strokeLine(Pen2 pen, int x1, int y1, int x2, int y2) {
        drawLine(pen, x1, y1, x2, y2);
    }

    /**
     * Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2; the long result is widened to
     * double.
     */
    private double roundValue(double value) {
        return Math.round(value);
    }

    /**
     * Zero-length lines are skipped. A null pen or a width of at most 1 draws a simple line, and
     * wider pens try compound bands first; a null pen ends in ArgumentNullException from
     * strokeOutlineWithOptions.
     */
    public void drawLine(Pen2 pen, float x1, float y1, float x2, float y2) {
        if (x1 == x2 && y1 == y2) {
            return;
        }
        // a pen without a non-negative width draws the line as single-pixel steps
        if (pen != null && !(pen.getWidth() >= 0.0F)) {
            // Endpoints are swapped so y1 <= y2, which makes signY non-negative.
            boolean swapped = false;
            if (y2 < y1) {
                float tmpY = y2;
                y2 = y1;
                y1 = tmpY;
                float tmpX = x1;
                x1 = x2;
                x2 = tmpX;
                swapped = true;
            }
            float tolerance = 0.0001F;
            float dx = x2 - x1;
            float dy = y2 - y1;
            float absDx = Math.abs(dx);
            float absDy = Math.abs(dy);
            float signX = Math.signum(dx);
            float signY = Math.signum(dy);
            if (absDy > tolerance || absDx > tolerance) {
                // A horizontal line becomes three strokes on rounded coordinates: a one-unit stub
                // at the start, the line itself, and a one-unit stub past the end in the direction
                // of travel; vertical lines below do the same along y.
                if (absDy < tolerance) {
                    strokeShape(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x1 + signX), Math.round(y1)));
                    strokeShape(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x2), Math.round(y2)));
                    strokeShape(pen, new Line2D.Double(Math.round(x2), Math.round(y2), Math.round(x2 + signX), Math.round(y2)));
                } else if (absDx < tolerance) {
                    strokeShape(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x1), Math.round(y1 + signY)));
                    strokeShape(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x2), Math.round(y2)));
                    strokeShape(pen, new Line2D.Double(Math.round(x2), Math.round(y2), Math.round(x2), Math.round(y2 + signY)));
                } else if (absDx <= absDy) {
                    double step = absDy / (absDy + (absDy / absDx > 1.0F ? absDy / absDx - 1.0F : 0.0F));
                    for (int i = 0; i <= roundValue(absDx); i++) {
                        double y = roundValue(y1 + i * step * dy / absDx);
                        double x = roundValue(x1 + i * signX);
                        int j;
                        for (j = 0; j < Math.floor(absDy * step / absDx); j++) {
                            strokeShape(pen, new Line2D.Double(x, y + j * signY, x, y + (j + 1) * signY));
                        }
                        double lastY = y + j * signY;
                        if (i <= roundValue(absDx)) {
                            strokeShape(pen, new Line2D.Double(x, lastY, x, roundValue(y1 + (i + 1) * step * dy / absDx)));
                        }
                    }
                } else {
                    double step = absDx / (absDx + (absDx / absDy > 1.0F ? absDx / absDy - 1.0F : 0.0F));
                    for (int i = 0; i <= roundValue(absDy); i++) {
                        double x = roundValue(x1 + i * step * dx / absDy);
                        double y = roundValue(y1 + i * signY);
                        int j;
                        for (j = 0; j < Math.floor(absDx * step / absDy); j++) {
                            strokeShape(pen, new Line2D.Double(x + j * signX, y, x + (j + 1) * signX, y));
                        }
                        double lastX = x + j * signX;
                        if (i <= roundValue(absDy)) {
                            strokeShape(pen, new Line2D.Double(lastX, y, roundValue(x1 + (i + 1) * step * dx / absDy), y));
                        }
                    }
                }
            }
            return;
        }
        if (pen == null || pen.getWidth() <= 1.0F || !strokeCompoundLine(pen, x1, y1, x2, y2)) {
            drawSimpleLine(pen, x1, y1, x2, y2);
        }
    }

    private void drawSimpleLine(Pen2 pen, float x1, float y1, float x2, float y2) {
        drawSimpleLine(pen, x1, y1, x2, y2, false);
    }

    /**
     * Pens wider than 1 are truncated to a whole width on the pen object itself, 2.7 becoming 2,
     * and keep that width after the call; the segment is then stroked as a Line2D.
     */
    private void drawSimpleLine(Pen2 pen, float x1, float y1, float x2, float y2, boolean closeShape) {
        if (x1 == x2 && y1 == y2) {
            return;
        }
        if (pen != null && pen.getWidth() > 1.0F) {
            pen.setWidth((float) (int) pen.getWidth());
        }
        strokeShape(pen, new Line2D.Float(x1, y1, x2, y2), closeShape);
    }

    /**
     * Only dash styles 5 and 2 on closed paths of more than two points are changed; other input,
     * or a pen whose dash pattern cannot be obtained, returns the path itself. The last point is
     * prepended as a new figure start, making the closing edge the first segment. When first and
     * last points differ by more than 0.0001 nothing else changes; otherwise the new start is
     * pushed off the corner, or for short dashes the close flag is cleared instead.
     */
    static ShapePath applyPenEnds(Pen2 pen, ShapePath path, boolean smooth) {
        if (pen.getDashStyle() != 5 && pen.getDashStyle() != 2 || !path.toFlatPath().isClosed() || path.getPointCount() <= 2) {
            return path;
        }
        try {
            pen.getDashPattern();
        } catch (OutOfMemoryException e) {
            return path;
        }
        PathPoint[] points = path.getPoints();
        byte[] types = path.getPointTypes();
        PathPoint first = points[0];
        PathPoint last = points[points.length - 1];
        PathPoint[] newPoints;
        byte[] newTypes;
        if (GeometryMath.distance(first, last) > 0.0001) {
            newPoints = new PathPoint[points.length + 1];
            newTypes = new byte[types.length + 1];
            for (int i = 0; i < points.length; i++) {
                newPoints[i + 1] = points[i];
                newTypes[i + 1] = types[i];
            }
            newPoints[0] = last;
            newTypes[0] = 0;
            newTypes[1] = 1;
        } else {
            newPoints = new PathPoint[points.length + 1];
            newTypes = new byte[types.length + 1];
            for (int i = 0; i < points.length; i++) {
                newPoints[i + 1] = points[i];
                newTypes[i + 1] = types[i];
            }
            newPoints[0] = last;
            // normal is the mean of the first edge's angle and the angle from the last point back
            // to its predecessor, turned by PI/2.
            double normal = (GeometryMath.angle(first, points[1])
                    + GeometryMath.angle(last, points[points.length - 2])) / 2.0 + Math.PI / 2;
            float[] dashPattern = pen.getDashPattern();
            float maxDash = 0.0F;
            for (float dash : dashPattern) {
                if (maxDash < dash) {
                    maxDash = dash;
                }
            }
            // With every dash under 1 and neither the second nor the last point of type 1 (close
            // flag masked off), the last entry of the array from getPointTypes loses its close
            // flag, caps are set to 0, join to 1, and a path over the original arrays is returned.
            if (maxDash < 1.0F && (types[1] & ~0x80 & 0xff) != 1 && (types[types.length - 1] & ~0x80 & 0xff) != 1) {
                types[types.length - 1] = (byte) (types[types.length - 1] & ~0x80 & 0xff);
                pen.setStartCap(0);
                pen.setEndCap(0);
                pen.setLineJoin(1);
                return new ShapePath(points, types);
            }
            pen.setLineJoin(1);
            // The new start moves along normal by max(10, width - 1) with shift 0.2, or max(10,
            // width - 0.1) with shift 0.1, and shift is then subtracted from both coordinates of
            // the first and last points: width 4 gives 10, width 20 with smooth true gives 19.
            if (smooth) {
                float shift = 0.2F;
                double distance = Math.max(10.0F, pen.getWidth() - shift * 5.0F);
                newPoints[0] = GeometryMath.movePoint(newPoints[0], normal, distance);
                newPoints[0].setX(newPoints[0].getX() - shift);
                newPoints[0].setY(newPoints[0].getY() - shift);
                newPoints[newPoints.length - 1].setX(newPoints[newPoints.length - 1].getX() - shift);
                newPoints[newPoints.length - 1].setY(newPoints[newPoints.length - 1].getY() - shift);
            } else {
                float shift = 0.1F;
                double distance = Math.max(10.0F, pen.getWidth() - shift);
                newPoints[0] = GeometryMath.movePoint(newPoints[0], normal, distance);
                newPoints[0].setX(newPoints[0].getX() - shift);
                newPoints[0].setY(newPoints[0].getY() - shift);
                newPoints[newPoints.length - 1].setX(newPoints[newPoints.length - 1].getX() - shift);
                newPoints[newPoints.length - 1].setY(newPoints[newPoints.length - 1].getY() - shift);
            }
            newTypes[0] = 0;
            newTypes[1] = 1;
        }
        ShapePath result = new ShapePath(newPoints, newTypes);
        float[] dashPattern = pen.getDashPattern();
        float dashSum = 0.0F;
        for (int i = 0; i < dashPattern.length; i++) {
            dashSum += dashPattern[i];
        }
        // The result is reversed only when it has no curves, the dash cap is 2 and the dash
        // lengths sum to an integer: {3, 1} sums to 4 and is reversed, {2.5, 1} is not.
        if (!result.hasCurves() && pen.getDashCap() == 2 && AffineFactory.compare((double) dashSum, (double) (int) dashSum) == 0) {
            result.reverse();
        }
        return result;
    }

    /**
     * Only multi-figure paths with curves are examined. When replaceThinFigure replaces no figure
     * the original object is returned; otherwise the figures are joined into a new path with
     * addPath(figure, false).
     */
    private ShapePath fixClosedSubpaths(ShapePath path) {
        if (path.isMultiFigure() && path.hasCurves()) {
            ShapePath[] figures = path.splitFigures(false);
            boolean replaced = false;
            for (int i = 0; i < figures.length; i++) {
                ValueHolder<ShapePath> figureRef = new ValueHolder<ShapePath>(figures[i]);
                if (replaceThinFigure(figureRef)) {
                    replaced = true;
                    figures[i] = figureRef.value;
                }
            }
            if (!replaced) {
                return path;
            }
            ShapePath result = new ShapePath();
            for (ShapePath figure : figures) {
                result.addPath(figure, false);
            }
            return result;
        }
        return path;
    }

    /**
     * Collapses a figure onto the segment from-to: head and tail are where perpendiculars through
     * first and last meet the line from-to, giving the polyline head, from, to, tail, closed on
     * request. The 10-unit length only sets the perpendicular's direction.
     */
    private static ShapePath buildSideSegment(PathPoint from, PathPoint to, PathPoint first, PathPoint last, boolean close) {
        double normal = GeometryMath.angle(from, to) + Math.PI / 2;
        PathPoint head = GeometryMath.intersect(from, to, first, GeometryMath.movePoint(first, normal, 10.0));
        PathPoint tail = GeometryMath.intersect(from, to, last, GeometryMath.movePoint(last, normal, 10.0));
        ShapePath result = new ShapePath();
        result.addLine(head, from);
        result.addLine(from, to);
        result.addLine(to, tail);
        if (close) {
            result.closeFigure();
        }
        return result;
    }

    /**
     * Checks one curved figure whose bounds diagonal, bottom-left to top-right, is within 0.0175
     * of horizontal or vertical, as for a 100 by 1 box. The copy is rotated by that angle in
     * degrees and mapped by the graphics transform; if its bounds are under 1.5 in width or height
     * the figure is replaced by its diagonal through buildSideSegment, keeping its closed state.
     * Returns true only on replacement.
     */
    private boolean replaceThinFigure(ValueHolder<ShapePath> figureRef) {
        ShapePath figure = figureRef.value;
        if (!figure.hasCurves()) {
            return false;
        }
        PathPoint bottomLeft = new PathPoint((float) figure.getBounds2D().getMinX(), (float) figure.getBounds2D().getMaxY());
        PathPoint topRight = new PathPoint((float) figure.getBounds2D().getMaxX(), (float) figure.getBounds2D().getMinY());
        PathPoint first = figure.getPoints()[0];
        PathPoint last = figure.getLastPoint();
        boolean closed = (figure.getPointTypes()[figure.getPointTypes().length - 1] & 0x80) != 0;
        ShapePath rotated = (ShapePath) figure.deepClone();
        double angle = GeometryMath.angle(bottomLeft, topRight);
        double tolerance = 0.017500000074505806;
        // only figures whose bounds diagonal is close to an axis are checked
        if (angle <= tolerance && angle >= -tolerance || Math.abs(angle - Math.PI / 2) <= tolerance || Math.abs(angle + Math.PI / 2) <= tolerance) {
            AffineMatrix rotation = new AffineMatrix();
            rotation.rotate(-(float) Math.toDegrees(angle));
            rotated.transform(rotation);
            rotated.transform(this.graphics.getTransform2());
            RectangleD bounds = new RectangleD((float) rotated.getBounds2D().getMinX(), (float) rotated.getBounds2D().getMinY(),
                    (float) rotated.getBounds2D().getWidth(), (float) rotated.getBounds2D().getHeight());
            if (!(bounds.getWidth() < 1.5F) && !(bounds.getHeight() < 1.5F)) {
                return false;
            }
            figureRef.value = buildSideSegment(bottomLeft, topRight, first, last, closed);
            return true;
        }
        return false;
    }

    /**
     * Treats the points as a closed polygon, edge i running to i + 1 and the last edge back to 0,
     * and tests every pair of edges sharing no vertex for a crossing on both segments; n points
     * cost about n * n tests. (0,0), (1,1), (1,0), (0,1) crosses; a square in order does not.
     */
    private static boolean hasSelfIntersection(PathPoint[] points) {
        for (int i = 0; i < points.length; i++) {
            for (int j = 0; j < points.length; j++) {
                if (i != j && i != j + 1 && i != j - 1) {
                    int nextI = i < points.length - 1 ? i + 1 : 0;
                    int nextJ = j < points.length - 1 ? j + 1 : 0;
                    if (i != nextJ && j != nextI) {
                        PathPoint crossing = GeometryMath.intersect(points[i], points[nextI], points[j], points[nextJ]);
                        if (crossing != null && GeometryMath.isOnSegment(points[i], points[nextI], crossing)
                                && GeometryMath.isOnSegment(points[j], points[nextJ], crossing)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Moves a corner along its angle bisector. Angles are brought into [0, 2PI), turn = PI -
     * angleOut + angleIn, and width / 2 / sin(turn / 2) keeps the offset edges half a width from
     * the originals. Edges heading at 0 and then PI/2 give turn PI/2, so width 4 moves the corner
     * 2 / 0.707 = 2.83 along -PI/4; inward flips the sign.
     */
    private static PathPoint offsetCorner(PathPoint previous, PathPoint corner, PathPoint next, float width, boolean inward) {
        double angleIn = GeometryMath.angle(previous, corner);
        double angleOut = GeometryMath.angle(corner, next);
        if (angleIn < 0.0) {
            angleIn += 2 * Math.PI;
        }
        if (angleOut < 0.0) {
            angleOut += 2 * Math.PI;
        }
        double turn = Math.PI - angleOut + angleIn;
        double distance = width / 2.0F / Math.cos(Math.PI / 2 - turn / 2.0);
        if (inward) {
            distance = -distance;
        }
        return GeometryMath.movePoint(corner, angleIn - turn / 2.0, distance);
    }

    /**
     * Applies to straight, non-self-intersecting polygons of at least three points with width
     * above 1; any other path is returned unchanged. Every corner is offset by half the width,
     * inward first and outward when inward does not shorten the perimeter: a 10 by 10 square with
     * width 4 becomes 6 by 6, perimeter 24 instead of 40.
     */
    private static ShapePath roundPathCorners(ShapePath path, float width) {
        if (!(width <= 1.0F) && path.getPointCount() >= 3 && !path.isEmpty() && !path.hasCurves()) {
            PathPoint[] points = path.getPoints();
            byte[] types = path.getPointTypes();
            if (hasSelfIntersection(points)) {
                return path;
            }
            PathPoint[] newPoints = new PathPoint[points.length];
            byte[] newTypes = new byte[types.length];
            for (int i = 0; i < newPoints.length; i++) {
                int previous = i > 0 ? i - 1 : newPoints.length - 1;
                int next = i < newPoints.length - 1 ? i + 1 : 0;
                newPoints[i] = offsetCorner(points[previous], points[i], points[next], width, true);
                newTypes[i] = types[i];
            }
            float perimeter = GeometryMath.polylineLength(points, 0, points.length)
                    + GeometryMath.distance(points[points.length - 1], points[0]);
            ShapePath result;
            // keep the offset direction that shrinks the outline
            if (GeometryMath.polylineLength(newPoints, 0, newPoints.length)
                    + GeometryMath.distance(newPoints[newPoints.length - 1], newPoints[0]) < perimeter) {
                result = new ShapePath(newPoints, newTypes);
            } else {
                for (int i = 0; i < newPoints.length; i++) {
                    int previous = i > 0 ? i - 1 : newPoints.length - 1;
                    int next = i < newPoints.length - 1 ? i + 1 : 0;
                    newPoints[i] = offsetCorner(points[previous], points[i], points[next], width, false);
                }
                result = new ShapePath(newPoints, newTypes);
            }
            return result;
        }
        return path;
    }

    /**
     * Both arguments are required. The clip, graphics transform and brush transform are saved and
     * restored in the finally block, the brush transform only when it changed. In simple rendering
     * mode the shape is taken to device space here, the effective transform followed by the
     * Graphics2D transform, and filled under an identity Graphics2D transform; otherwise only the
     * effective transform is applied to the shape.
     */
    void fillWithBrush(TransformablePaint brush, Shape shape) {
        if (brush == null) {
            throw new ArgumentNullException("Value of 'brush' cannot be null");
        }

        if (shape == null) {
            throw new ArgumentNullException("Value of 'shape' cannot be null");
        }

        final Shape fromClip = graphics.getGraphics2().getClip();
        AffineMatrix oldBrushTransform = brush.getTransform();
        shape = ShapeUtils.toShape(shape);

        AffineMatrix saveGraphicsTransform = graphics.getTransform2();
        graphics.prepareMatrix();
        AffineTransform saveGraphicsTransform2d = null;
        if (graphics.usesSimpleRendering()) {
            // apply the rendering when simple rendering requested
            saveGraphicsTransform2d = graphics.getGraphics2().getTransform();
            AffineTransform effTransform = graphics.getEffectiveTransform();
            if (!saveGraphicsTransform2d.isIdentity()) {
                effTransform = (AffineTransform) effTransform.clone();
                effTransform.preConcatenate(saveGraphicsTransform2d);
            }

            Rectangle2D rcShape = shape.getBounds2D();
            int rounded1X = (int) rcShape.getX();
            int rounded1Y = (int) rcShape.getY();
            boolean rounded1DX = (AffineFactory.compare((float) rcShape.getX(), (float) rounded1X) == 0);
            boolean rounded1DY = (AffineFactory.compare((float) rcShape.getY(), (float) rounded1Y) == 0);

            if (effTransform.isIdentity() && brush instanceof SolidBrush2) {
                if (graphics.getAntialiasing() != 4 && graphics.getAntialiasing() == 2) {
                }
            } else if (brush instanceof LinearGradientBrush2 && !((LinearGradientBrush2) brush).isTransformed()) {
                if (!AffineFactory.isDeviceUnit(graphics.getTextMode())) {
                    float sp = (float) AffineFactory.convertUnits(1,
                            graphics.getTextMode(), 1.0);

                    // Outside device units the shape is snapped: divided by sp, mapped by an
                    // invertible graphics transform, each coordinate rounded up, mapped back and
                    // multiplied by sp, so vertices land on whole numbers in the transformed
                    // space; 3.2 there becomes 4.
                    ShapePath shape2Path = ShapeUtils.toShapePath(shape);
                    shape2Path.transform(new AffineMatrix(1 / sp, 0, 0, 1 / sp, 0, 0));
                    if (graphics.getTransform2().isInvertible()) {
                        shape2Path.transform(graphics.getTransform2());
                    }

                    shape2Path = ceilCoordinates(shape2Path);
                    if (graphics.getTransform2().isInvertible()) {
                        AffineMatrix reverseTransform = graphics.getTransform2();
                        reverseTransform.invert();
                        shape2Path.transform(reverseTransform);
                    }
                    shape2Path.transform(new AffineMatrix(sp, 0, 0, sp, 0, 0));
                    shape = ShapeUtils.toShape(shape2Path);
                }

                // rcShape was read before snapping. When x or y has a fraction and the effective
                // transform is identity, the shape moves to the nearest integer position: x = 10.3
                // gives evd1 = -0.3, and dividing by the identity scale of 1 leaves it unchanged.
                boolean roundRect = (rcShape.getX() != (float) rounded1X) || (rcShape.getY() != (float) rounded1Y);

                double evd1 = Math.round(rcShape.getX()) - rcShape.getX();
                double evd2 = Math.round(rcShape.getY()) - rcShape.getY();

                if (roundRect && effTransform.isIdentity()) {
                    shape = AffineTransform.getTranslateInstance(evd1 / effTransform.getScaleX(), evd2 / effTransform.getScaleY()).createTransformedShape(shape);
                }
            }
            shape = transformShape(shape, effTransform);
        } else {
            // no special rendering
            AffineTransform effTransform = graphics.getEffectiveTransform();
            if (!effTransform.isIdentity()) {
                shape = effTransform.createTransformedShape(shape);
            }
            // A TextureBrush2 with wrap mode 4 takes the graphics interpolation when that is 4.
            if (brush instanceof TextureBrush2 && ((TextureBrush2) brush).getWrapMode() == 4 && graphics.getInterpolation() == 4) {
                ((TextureBrush2) brush).setInterpolation(graphics.getInterpolation());
            }
        }

        if (saveGraphicsTransform2d != null) {
            graphics.getGraphics2().setTransform(AffineMatrix.IDENTITY.toAffineTransform());
        }

        try {
            fillShape(brush, shape);
        } finally {
            if (saveGraphicsTransform2d != null) {
                graphics.getGraphics2().setTransform(saveGraphicsTransform2d);
            }

            if (saveGraphicsTransform != null) {
                graphics.applyTransform(saveGraphicsTransform);
            }
            graphics.getGraphics2().setClip(fromClip); // restore source clip region

            if (oldBrushTransform != null && !oldBrushTransform.equals(brush.getTransform())) {
                brush.setTransform3(oldBrushTransform);
            }
        }
    }

    /**
     * Rounds each coordinate up, (2.1, -1.9) becoming (3, -1), and builds a new path with the same
     * types; the entries of the array returned by getPoints are overwritten on the way.
     */
    private ShapePath ceilCoordinates(ShapePath shape2Path) {
        PathPoint[] points = shape2Path.getPoints();
        byte[] ptypes = shape2Path.getPointTypes();
        for (int i = 0; i < ptypes.length; i++) {
            points[i] = new PathPoint((float) Math.ceil(points[i].getX()), (float) Math.ceil(points[i].getY()));
        }
        return new ShapePath(points, ptypes);
    }

    /**
     * A rectangle at (0, 0) is then filled from (0.5, 0.5) at the same size; any other combination
     * of modes fills the shape unchanged with the current paint.
     */
    private void fillShapeWithTransform(Shape shape) {
        int ig = graphics.getInterpolation();
        int sm = graphics.getAntialiasing();
        // these interpolation and smoothing modes fill with a half-pixel shift
        if ((ig == 0 || ig == 3 || ig == 1) && (sm == 4 || sm == 2)) {
            shape = halfPixelOffset.createTransformedShape(shape);
        }
        graphics.getGraphics2().fill(shape);
    }
}
