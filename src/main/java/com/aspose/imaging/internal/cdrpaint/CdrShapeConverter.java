/*
 * Turns parsed CDR drawing objects into rendering data: transform matrices, vector paths and drawn
 * text, and also copies 8-bit bitmap bytes into the alpha bytes of a 32-bit buffer. Rectangles,
 * curves and polygon transforms are first expressed as ShapePathBuilder commands. buildPath then
 * walks the builder's shape list with a running current position and emits line, cubic and Bezier
 * pieces into a PathElement. getTransform and getFillTransform multiply matrices that
 * toTransformMatrix derives from transform children. drawText picks font and colour from the first
 * style and sets them on the page context's render state; drawTextLines then splits, optionally
 * wraps, aligns and draws each line.
 */
package com.aspose.imaging.internal.cdrpaint;

import com.aspose.imaging.PointF;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.fileformats.cdr.objects.CdrBmp;
import com.aspose.imaging.fileformats.cdr.objects.CdrFillTransform;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrObjectContainer;
import com.aspose.imaging.fileformats.cdr.objects.CdrPolygonTransform;
import com.aspose.imaging.fileformats.cdr.objects.CdrPpdt;
import com.aspose.imaging.fileformats.cdr.objects.CdrRectangle;
import com.aspose.imaging.fileformats.cdr.objects.CdrStyle;
import com.aspose.imaging.fileformats.cdr.objects.CdrText;
import com.aspose.imaging.fileformats.cdr.objects.CdrTransforms;
import com.aspose.imaging.fileformats.cdr.types.PointD;
import com.aspose.imaging.internal.cdrcontext.RenderState;
import com.aspose.imaging.internal.cdrcontext.CdrPageContext;
import com.aspose.imaging.internal.shapepaths.ShapePathBuilder;
import com.aspose.imaging.internal.shapes.AnchorShape;
import com.aspose.imaging.internal.shapes.CenterShape;
import com.aspose.imaging.internal.shapes.EmptyShape;
import com.aspose.imaging.internal.shapes.OnePointShape;
import com.aspose.imaging.internal.shapes.PolylineShape;
import com.aspose.imaging.internal.shapes.Shape2;
import com.aspose.imaging.internal.shapes.TwoPointShape;
import com.aspose.imaging.internal.drawing.BezierCurves;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.fonts2.FontFactory;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.paths.BezierCurve2;
import com.aspose.imaging.internal.paths.BezierSegment2;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.pixels.PixelCopier;
import com.aspose.imaging.internal.render4.PathDrawer;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

/**
 * A utility class for CDR shapes
 */
public final class CdrShapeConverter {
    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private CdrShapeConverter() {
    }


    /**
     * Copies 8-bit indexed BMP data into the alpha channel of a 32-bit buffer
     *
     * @param buffer 32-bit pixel buffer, four bytes per pixel
     * @param bmp    BMP data
     * @return true if the data was copied
     */
    public static boolean copyBmpAlphaChannel(byte[] buffer, CdrBmp bmp) {
        // Only color model 99 at 8 bits per pixel is handled. A null bitmap, null data or any
        // other format returns false and leaves the buffer untouched.
        if (bmp == null || bmp.getData() == null || bmp.getColorModel() != 99 || bmp.getBpp() != 8)
            return false;

        final int width = bmp.getWidth();
        final int height = bmp.getHeight();
        final int bytesPerLine = bmp.getBytesPerLine();

        // Checked before copying. Example: width 10, height 3, bytesPerLine 12: the last source
        // row starts at 2*12 = 24 and needs 10 bytes, so the input must hold 34 bytes and the
        // output 10*3*4 = 120.
        if (!fitsBuffers(bmp.getData().length, buffer.length, width, height, bytesPerLine))
            return false;

        PixelCopier.copy(bmp.getData(), buffer, new PixelCopier.RowConverter() {
            @Override
            public void convert(byte[] input, byte[] output) {
                int inputOffset = 0;
                // Offset 3 is the fourth byte of each 4-byte pixel, and only that byte is written.
                // The output advances 4 per pixel with no row padding, while the input skips to
                // the next row by bytesPerLine, which drops any source padding beyond width.
                int outputOffset = 3;
                for (int y = 0; y < height; y++, inputOffset += bytesPerLine) {
                    for (int x = 0; x < width; x++) {
                        output[outputOffset] = input[inputOffset + x];
                        outputOffset += 4;
                    }
                }
            }
        });

        return true;
    }

    /**
     * Negative sizes fail; a zero width or height means nothing is copied, so it passes. The
     * products are computed in long so that large sizes cannot overflow int and slip past the
     * check.
     */
    private static boolean fitsBuffers(int inputLength, int outputLength, int width, int height, int bytesPerLine) {
        if (width < 0 || height < 0 || bytesPerLine < 0)
            return false;
        if (width == 0 || height == 0)
            return true;
        return (long) (height - 1) * bytesPerLine + width <= inputLength
                && (long) width * height * 4L <= outputLength;
    }

    /**
     * Looks only at direct children of type CdrFillTransform, and inside each one at its
     * CdrTransforms children. Each such child's matrix from toTransformMatrix is multiplied into
     * an identity matrix in child order. The result stays identity when the object is not a
     * container or has no such children.
     */
    public static Matrix2 getFillTransform(CdrObject container, CdrPageContext context) {
        Matrix2 matrix = new Matrix2();
        CdrObjectContainer containerObject = ValueConverter.tryCast(container, CdrObjectContainer.class);
        if (containerObject != null) {
            Iterator iterator = containerObject.getChildren().iterator();
            try {
                while (iterator.hasNext()) {
                    CdrObject obj = (CdrObject) iterator.next();
                    if (ValueConverter.isInstance2(obj, CdrFillTransform.class)) {
                        CdrFillTransform fillTransform = ValueConverter.tryCast(obj, CdrFillTransform.class);
                        Iterator childIterator = fillTransform.getChildren().iterator();
                        try {
                            while (childIterator.hasNext()) {
                                CdrObject transformChild = (CdrObject) childIterator.next();
                                if (ValueConverter.isInstance2(transformChild, CdrTransforms.class)) {
                                    matrix.multiply(toTransformMatrix(ValueConverter.tryCast(transformChild, CdrTransforms.class)), 1);
                                }
                            }
                        } finally {
                            // Disposal sits in finally and runs only for iterators that implement
                            // IDisposable, so it also happens when a cast inside the loop throws.
                            if (ValueConverter.is(childIterator, IDisposable.class)) {
                                ((IDisposable) childIterator).dispose();
                            }
                        }
                    }
                }
            } finally {
                if (ValueConverter.is(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        return matrix;
    }

    /**
     * Same accumulation as getFillTransform, but it reads CdrTransforms that are direct children
     * of the container and ignores those nested inside fill transforms.
     */
    public static Matrix2 getTransform(CdrObject container, CdrPageContext context) {
        Matrix2 matrix = new Matrix2();
        CdrObjectContainer containerObject = ValueConverter.tryCast(container, CdrObjectContainer.class);
        if (containerObject != null) {
            Iterator iterator = containerObject.getChildren().iterator();
            try {
                while (iterator.hasNext()) {
                    CdrObject obj = (CdrObject) iterator.next();
                    if (ValueConverter.isInstance2(obj, CdrTransforms.class)) {
                        matrix.multiply(toTransformMatrix(ValueConverter.tryCast(obj, CdrTransforms.class)), 1);
                    }
                }
            } finally {
                if (ValueConverter.is(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        return matrix;
    }

    /**
     * Keeps the linear part of the transform and places the transformed bounds at the rectangle's location.
     */
    public static Matrix2 normalizeTransform(Matrix2 transform, RectangleF bounds) {
        // Copies only the four linear coefficients; the source offsets are dropped and replaced by
        // the translations below.
        Matrix2 startMatrix =
                new Matrix2(transform.getM11(), transform.getM12(), transform.getM21(), transform.getM22(), 0.0F, 0.0F);
        // The corners of a box of the bounds' size at the origin; after transforming them they
        // show how far the linear part pushes the box left or up.
        PathPoint[] rect =
                new PathPoint[]{PathPoint.ORIGIN, new PathPoint(bounds.getWidth(), 0.0F),
                        new PathPoint(bounds.getWidth(), bounds.getHeight()),
                        new PathPoint(0.0F, bounds.getHeight())};

        startMatrix.transformPoints(rect);

        // Example: m11 = -1, m22 = 1, width 4, height 2 gives corner x values 0, -4, -4, 0, so
        // xMin = -4 and yMin = 0.
        float xMin = Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE;
        for (PathPoint point1 : rect) {
            if (xMin > point1.getX())
                xMin = point1.getX();
            if (yMin > point1.getY())
                yMin = point1.getY();
        }

        // Both translations use the same order flag, so together they shift by (bounds.x - xMin,
        // bounds.y - yMin). This puts the smallest corner of the transformed box at the bounds'
        // location, whatever the sign of the linear part.
        startMatrix.translate(bounds.getX(), bounds.getY(), 1);
        startMatrix.translate(-xMin, -yMin, 1);
        return startMatrix;
    }

    /**
     * x and y are single-element arrays. When leftAligned is false, y[0] is increased in place, so
     * the caller sees the moved position. The font size starts at the document's default font
     * size.
     */
    public static void drawText(CdrPageContext context, CdrText text, boolean leftAligned, SizeF size, float[] x, float[] y) {
        float fontSize = context.getDocument().getSettings().getDefaultFont().getSize();
        String fontName;
        boolean fontBold;
        String textToDraw = text.getText();

        CdrStyle style = null;
        // Only the first style takes part; any later styles have no effect on font, colour or
        // alignment.
        if (text.getStyles() != null && text.getStyles().length > 0) {
            style = text.getStyles()[0];
        }

        int fontAlignment = 0;
        RenderState renderContext = context.getContext();
        FontMetrics2 objectFont;
        if (style != null) {
            fontName = style.getFontName();
            fontSize = (float) style.getFontSize();
            // For documents with version below 1600 the stored size goes through
            // CdrPaintConverter.toPixels; from 1600 on it is used as stored.
            if (context.getDocument().getVersion() < 1600)
                fontSize = CdrPaintConverter.toPixels(fontSize);
            // Strictly above 600 counts as bold, so a weight of exactly 600 stays regular.
            fontBold = style.getFontWeight() > 600;

            // The colour falls back in order: the style fill's first colour, then the page context
            // fill's first colour, then black.
            if (style.getFill() != null && style.getFill().getColor1() != null)
                renderContext.setColor(CdrPaintConverter.toColor(style.getFill().getColor1().getRgbColorValue()));
            else if (context.getFill() != null && context.getFill().getColor1() != null)
                renderContext.setColor(CdrPaintConverter.toColor(context.getFill().getColor1().getRgbColorValue()));
            else
                renderContext.setColor(Color2.BLACK);

            // These defaults apply after the version conversion, so a size that is zero after
            // toPixels also falls back to the default size.
            if (fontName == null)
                fontName = context.getDocument().getSettings().getDefaultFont().getName();
            if (fontSize == 0F)
                fontSize = context.getDocument().getSettings().getDefaultFont().getSize();
            fontAlignment = style.getAlign();

            objectFont = FontFactory.getInstance().createFont(fontName, fontSize, GeometryConverter.intValue(fontBold ? 1 : 0));
        } else {
            // Without a style the text is black, regular, in the default font at the default size,
            // with alignment 0, which drawTextLines leaves unshifted.
            renderContext.setColor(Color2.BLACK);
            objectFont = FontFactory.getInstance().createFont(context.getDocument().getSettings().getDefaultFont().getName(),
                    fontSize, GeometryConverter.intValue(0));
        }

        renderContext.setFont(objectFont);
        // Moves the baseline start down by one font size; the same size is used whether it came
        // from the style or the default.
        if (!leftAligned) y[0] += fontSize;
        drawTextLines(textToDraw, objectFont, new PointF(x[0], y[0]), fontAlignment, context, leftAligned, size);
    }

    /**
     * currentPos starts at (0,0), and one empty segment is added before any shape is seen. Each
     * shape is matched by its own tryCast. Every drawing shape ends by copying its last point into
     * currentPos, so the next shape continues from there.
     */
    public static PathElement buildPath(ShapePathBuilder builder) {
        PathElement path = new PathElement();
        PointD currentPos = new PointD(0.0, 0.0);
        CurveSegment currentSegment = new CurveSegment();
        path.addChild(currentSegment);

        for (int i = 0; i < builder.getShapes().size(); i++) {
            Shape2 verShape = builder.getShapes().get_Item(i);

            AnchorShape anchorShape = ValueConverter.tryCast(verShape, AnchorShape.class);
            if (anchorShape != null) {
                // An anchor only moves the pen; it adds no geometry.
                anchorShape.getPosition().CloneTo(currentPos);
                continue;
            }

            CenterShape centerShape = ValueConverter.tryCast(verShape, CenterShape.class);
            if (centerShape != null) {
                // A straight line from the current position to the shape's position.
                currentSegment.addLine(
                        GeometryConverter.toInternalPoint(CdrPaintConverter.toPointF(currentPos)),
                        GeometryConverter.toInternalPoint(CdrPaintConverter.toPointF(centerShape.getPosition())));
                centerShape.getPosition().CloneTo(currentPos);
                continue;
            }

            PolylineShape polylineShape = ValueConverter.tryCast(verShape, PolylineShape.class);
            if (polylineShape != null) {
                // Puts the current position before the shape's points and expands them into Bezier
                // points. getCount sets the number of segments. The last produced point becomes
                // the new current position.
                PointD[] newPoints = flattenPoints(polylineShape.getPoints(), currentPos, polylineShape.getCount());
                currentSegment.addCubicCurves(GeometryConverter.toInternalPoints(CdrPaintConverter.toPointFArray(newPoints)));
                newPoints[newPoints.length - 1].CloneTo(currentPos);
                continue;
            }

            EmptyShape emptyShape = ValueConverter.tryCast(verShape, EmptyShape.class);
            if (emptyShape != null) {
                // Starts a new subpath; currentPos is kept, so the next shape in the new segment
                // begins where the previous one ended.
                currentSegment = new CurveSegment();
                path.addChild(currentSegment);
                continue;
            }

            TwoPointShape twoPointShape = ValueConverter.tryCast(verShape, TwoPointShape.class);
            if (twoPointShape != null) {
                // The points are passed in the order current, controlPoint1, start, end, as one
                // group of four for addCubicCurves.
                PointF[] curve = new PointF[]{
                        CdrPaintConverter.toPointF(currentPos),
                        CdrPaintConverter.toPointF(twoPointShape.getControlPoint1()),
                        CdrPaintConverter.toPointF(twoPointShape.getStart()),
                        CdrPaintConverter.toPointF(twoPointShape.getEnd())
                };
                currentSegment.addCubicCurves(GeometryConverter.toInternalPoints(curve));
                twoPointShape.getEnd().CloneTo(currentPos);
                continue;
            }

            OnePointShape onePointShape = ValueConverter.tryCast(verShape, OnePointShape.class);
            if (onePointShape != null) {
                // A curve through three points (current position, control point, handle) that ends
                // at the handle.
                BezierCurve2 bezierCurve = new BezierCurve2(
                        GeometryConverter.toInternalPoint(CdrPaintConverter.toPointF(currentPos)),
                        GeometryConverter.toInternalPoint(CdrPaintConverter.toPointF(onePointShape.getControlPoint())),
                        GeometryConverter.toInternalPoint(CdrPaintConverter.toPointF(onePointShape.getHandle())));

                currentSegment.addChild(new BezierSegment2(bezierCurve));
                onePointShape.getHandle().CloneTo(currentPos);
            }
        }

        return path;
    }

    /**
     * Traces the rectangle from the left edge through (0,height), (width,height) and (width,0) and
     * back, then closes it. Each corner radius R0 to R3 above zero is divided by the scale in each
     * axis and replaces its corner. With corner type 0 the control points sit at the corner, type
     * 1 moves them inward, and type 2 draws a straight cut; any other type leaves only the line up
     * to the corner start.
     */
    public static PathElement buildRectanglePath(CdrRectangle obj) {
        ShapePathBuilder pathBuilder = new ShapePathBuilder();
        if (obj.getR0() > 0) {
            // Example: R0 = 10, scaleY = 1, height = -50: max(-10, -50) = -10, so the path starts
            // at (0,-10).
            double r0 = Math.max(-obj.getR0() / obj.getScaleY(), obj.getHeight());
            pathBuilder.moveTo(new PointD(0, r0));
        } else {
            pathBuilder.moveTo(new PointD(0, 0));
        }
        if (obj.getR1() > 0) {
            double r1x = obj.getR1() / obj.getScaleX();
            double r1y = obj.getR1() / obj.getScaleY();

            // Caps the horizontal reach of the corner at the full width.
            double x = Math.min(r1x, obj.getWidth());
            // Example with height -50: for r1y = 10, -10 < -50 is false, so y = 10 and the line
            // ends at (0,-40); for r1y = 60, -60 < -50 is true, so y = 50 and the line ends at
            // (0,0).
            double y = -r1y < obj.getHeight() ? -obj.getHeight() : r1y;
            pathBuilder.lineTo(new PointD(0, obj.getHeight() + y));
            if (obj.getCornerType() == 0) {
                pathBuilder.addControlPoints(new PointD(0, obj.getHeight()), new PointD(x, obj.getHeight()));
            } else if (obj.getCornerType() == 1) {
                pathBuilder.addControlPoints(new PointD(x, obj.getHeight() + y), new PointD(x, obj.getHeight()));
            } else if (obj.getCornerType() == 2) {
                pathBuilder.lineTo(new PointD(x, obj.getHeight()));
            }
        } else {
            pathBuilder.lineTo(new PointD(0, obj.getHeight()));
        }
        if (obj.getR2() > 0) {
            double r2x = obj.getR2() / obj.getScaleX();
            double r2y = obj.getR2() / obj.getScaleY();

            double x = Math.min(r2x, obj.getWidth());
            // The same choice as for R1. With height -50 and r2y = 10, y = 10, and the corner ends
            // at (width,-40).
            double y = -r2y < obj.getHeight() ? -obj.getHeight() : r2y;
            pathBuilder.lineTo(new PointD(obj.getWidth() - x, obj.getHeight()));
            if (obj.getCornerType() == 0) {
                pathBuilder.addControlPoints(new PointD(obj.getWidth(), obj.getHeight()), new PointD(obj.getWidth(),
                        obj.getHeight() + y));
            } else if (obj.getCornerType() == 1) {
                pathBuilder.addControlPoints(new PointD(obj.getWidth() - x, obj.getHeight() + y),
                        new PointD(obj.getWidth(), obj.getHeight() + y));
            } else if (obj.getCornerType() == 2) {
                pathBuilder.lineTo(new PointD(obj.getWidth(), obj.getHeight() + y));
            }
        } else {
            pathBuilder.lineTo(new PointD(obj.getWidth(), obj.getHeight()));
        }
        if (obj.getR3() > 0) {
            double r3x = obj.getR3() / obj.getScaleX();
            double r3y = obj.getR3() / obj.getScaleY();

            double x = Math.min(r3x, obj.getWidth());
            // Example: height -50, r3y = 10: max(-10, -50) = -10, so the right edge ends at
            // (width,-10) before the corner.
            double y = Math.max(-r3y, obj.getHeight());
            pathBuilder.lineTo(new PointD(obj.getWidth(), y));
            if (obj.getCornerType() == 0) {
                pathBuilder.addControlPoints(new PointD(obj.getWidth(), 0),
                        new PointD(obj.getWidth() - x, 0));
            } else if (obj.getCornerType() == 1) {
                pathBuilder.addControlPoints(new PointD(obj.getWidth() - x, y),
                        new PointD(obj.getWidth() - x, 0));
            } else if (obj.getCornerType() == 2) {
                pathBuilder.lineTo(new PointD(obj.getWidth() - x, 0));
            }
        } else {
            pathBuilder.lineTo(new PointD(obj.getWidth(), 0));
        }
        // R0 appears again here because the bottom-left corner is both the start and the end of
        // the figure. Its y uses the same max as the start point, so the figure closes where it
        // began.
        if (obj.getR0() > 0) {
            double r0x = obj.getR0() / obj.getScaleX();
            double r0y = obj.getR0() / obj.getScaleY();

            double x = Math.min(r0x, obj.getWidth());
            double y = Math.max(-r0y, obj.getHeight());
            pathBuilder.lineTo(new PointD(x, 0));
            if (obj.getCornerType() == 0) {
                pathBuilder.addControlPoints(new PointD(0, 0), new PointD(0, y));
            } else if (obj.getCornerType() == 1) {
                pathBuilder.addControlPoints(new PointD(x, y), new PointD(0, y));
            } else if (obj.getCornerType() == 2) {
                pathBuilder.lineTo(new PointD(0, y));
            }
        } else {
            pathBuilder.lineTo(new PointD(0, 0));
        }

        // Closing adds the final command before the builder is turned into a PathElement by
        // buildPath.
        pathBuilder.closeFigure();

        return buildPath(pathBuilder);
    }

    /**
     * Returns null when points or knot flags are null or empty. flags is read at every index up to
     * points.length - 1, so it needs at least as many entries as points.
     */
    public static PathElement buildCurvePath(CdrPpdt obj) {
        PointD[] points = obj.getPoints();
        int[] flags = obj.getKnotVector();
        if (points == null || flags == null || points.length == 0 || flags.length == 0)
            return null;

        ShapePathBuilder path = new ShapePathBuilder();
        PointD started = points[0].Clone();
        path.moveTo((PointD) started.Clone());

        List<PointD> currentSegment = new List<PointD>();
        // Each run begins with its start point, and after a run is emitted its end point starts
        // the next run, so neighbouring pieces share that point.
        currentSegment.addItem(started.Clone());
        for (int i = 1; i < points.length; i++) {
            currentSegment.addItem(points[i].Clone());
            // A positive flag ends the run at point i. Example: flags [0,1,0,1] over p0..p3: at i
            // = 1 the run [p0,p1] gives a line to p1; the run becomes [p1]; at i = 3 the run
            // [p1,p2,p3] gives control points p2 and p3. Runs longer than three become a spline
            // whose argument is the flag value.
            if (flags[i] > 0) {
                if (currentSegment.size() == 2) {
                    path.lineTo(currentSegment.get_Item(1));
                } else if (currentSegment.size() == 3) {
                    path.addControlPoints(currentSegment.get_Item(1), currentSegment.get_Item(2));
                } else {
                    path.addSpline(
                            (PointD[]) currentSegment.toArray(new PointD[0]),
                            (int) flags[i]);
                }
                currentSegment.clear();
                currentSegment.addItem(points[i].Clone());
            }
        }

        // Points after the last positive flag are flushed the same way, with 1 as the spline
        // argument. A run holding only its start point adds nothing.
        if (currentSegment.size() == 2) {
            path.lineTo(currentSegment.get_Item(1));
        } else if (currentSegment.size() == 3) {
            path.addControlPoints(currentSegment.get_Item(1), currentSegment.get_Item(2));
        } else if (currentSegment.size() > 3) {
            path.addSpline((PointD[]) currentSegment.toArray(new PointD[0]), 1);
        }

        path.closeFigure();

        return buildPath(path);
    }


    /**
     * Returns null when the angle count is 0. Otherwise it starts with the original path and
     * appends rotated copies of one clone. The clone is transformed in place each time, so each
     * appended copy turns one step further than the one before.
     */
    public static ShapePathBuilder applyPolygonTransform(CdrPolygonTransform transform, ShapePathBuilder path) {
        int vertexNum = transform.getNumAngles();
        int shapeVertexNumber = transform.getNextPoint();

        if (vertexNum == 0) {
            return null;
        }

        ShapePathBuilder ret = new ShapePathBuilder();
        ret.appendPath(path);
        ShapePathBuilder clone = ShapePathBuilder.copyOf(path);
        // The step is -360/n degrees. matrix turns by nextPoint steps at once; for example, n = 5
        // and nextPoint = 2 gives -144 degrees.
        float angle = -360.0F / vertexNum;
        Matrix2 matrix = new Matrix2();
        matrix.rotate(angle * shapeVertexNumber);
        // When nextPoint does not divide n, one chain of n jumps visits every position. Example: n
        // = 5, nextPoint = 2: five turns of -144 degrees.
        if (shapeVertexNumber != 0 && vertexNum % shapeVertexNumber != 0) {
            for (int i = 0; i < vertexNum; i++) {
                clone.transform(matrix);
                ret.appendPath(clone);
            }
        } else {
            // When nextPoint divides n, there are nextPoint separate chains of n/nextPoint copies,
            // each closed as its own figure. Example: n = 6, nextPoint = 2: one chain at -120
            // degree steps, then a -60 degree shift and a second chain. With nextPoint 0 the outer
            // loop does not run, so the division is never evaluated and only the original path
            // remains.
            Matrix2 matrix_alt = new Matrix2();
            matrix_alt.rotate(angle);

            for (int j = 0; j < shapeVertexNumber; j++) {
                if (j != 0) {
                    clone.transform(matrix_alt);
                    ret.appendPath(clone);
                }

                for (int k = 1; k < (vertexNum / shapeVertexNumber); k++) {
                    clone.transform(matrix);
                    ret.appendPath(clone);
                }

                ret.closeFigure();
            }
        }

        ret.closeFigure();
        // The copies are built around the origin; this scales them by the X and Y radii and moves
        // them to the transform's position.
        matrix = new Matrix2((float) transform.getXRadius(), 0, 0,
                (float) transform.getYRadius(), (float) transform.getPosition().getX(),
                (float) transform.getPosition().getY());
        ret.transform(matrix);
        return ret;
    }

    /**
     * Returns bounding rectangle for a path
     *
     * @param path A path
     * @return Bounding rectangle, or an empty one for a null path
     */
    public static RectangleF getBounds(PathElement path) {
        if (path == null)
            return RectangleF.getEmpty();

        // The PathDrawer visits the path and rebuilds it as a drawable path, whose bounds are
        // measured on a copy and converted to the public rectangle type.
        PathDrawer reader = new PathDrawer();
        path.accept(reader);

        RectangleF bounds = GeometryConverter.toPublicRectF(reader.getPath().copy().getBounds());

        return bounds;
    }

    /**
     * Puts the start point before the given points and builds Bezier curve points with the given
     * segment count. The result is converted back to doubles after a pass through float, so
     * coordinates carry only float precision.
     */
    private static PointD[] flattenPoints(PointD[] pointFs, PointD start, int segments) {
        PointF[] points = new PointF[pointFs.length + 1];

        points[0] = new PointF((float) start.getX(), (float) start.getY());
        for (int i1 = 1; i1 < points.length; i1++) {
            points[i1] = new PointF((float) pointFs[i1 - 1].getX(), (float) pointFs[i1 - 1].getY());
        }

        points = GeometryConverter.toPublicPoints(BezierCurves.buildBezierCurves(GeometryConverter.toInternalPoints(points), false, segments));

        PointD[] ret = new PointD[points.length];
        for (int i1 = 0; i1 < points.length; i1++) {
            ret[i1] = new PointD(points[i1].getX(), points[i1].getY());
        }
        return ret;
    }

    /**
     * Builds a matrix from the first transform entry, or returns null when there is none.
     */
    private static Matrix2 toTransformMatrix(CdrTransforms transform) {
        // Only the first matrix in getMatrices is used; a null transform or an empty list yields
        // null. Offsets are converted by toPixels, with Y negated.
        if (transform != null) {
            Iterator iterator = transform.getMatrices().iterator();
            try {
                if (iterator.hasNext()) {
                    Matrix2 matrix = (Matrix2) iterator.next();
                    float offx = CdrPaintConverter.toPixels(matrix.getOffsetX());
                    float offy = -CdrPaintConverter.toPixels(matrix.getOffsetY());
                    // Zero diagonal entries become 1. Each off-diagonal takes its sign from its
                    // own old entry and its magnitude from the other one, times
                    // sign(m11)*sign(m22). Example: m11 = -2, m22 = 3, M12 = 0.5, M21 = -0.25
                    // gives multiplier -1, new m21 = 0.5 and new m12 = -0.25.
                    float m11 = matrix.getM11() == 0 ? 1 : matrix.getM11();
                    float m22 = matrix.getM22() == 0 ? 1 : matrix.getM22();
                    int multiplier = MathUtils.sign(m11) * MathUtils.sign(m22);
                    float m21 = multiplier * MathUtils.sign(matrix.getM21()) * MathUtils.abs(matrix.getM12());
                    float m12 = multiplier * MathUtils.sign(matrix.getM12()) * MathUtils.abs(matrix.getM21());
                    return new Matrix2(m11, m12, m21, m22, offx, offy);
                }
            } finally {
                if (ValueConverter.is(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        return null;
    }

    /**
     * Text is split on newlines. An empty size means no wrapping; otherwise each line is wrapped
     * to the absolute width. Lines are stacked downward from position, each moved by its own
     * measured height, and drawn in a rectangle of their measured size.
     */
    private static void drawTextLines(String text, FontMetrics2 font, PointF position, int alignment, CdrPageContext context, boolean left, SizeF size) {
        List<String> lines = new List<String>();
        String[] parsedLines = StringUtils2.split(text, '\n');
        if (size.isEmpty()) {
            lines.addRange(ArrayFactory.asList(parsedLines));
        } else {
            for (String inputLine : parsedLines)
                lines.addRange(wrapText(inputLine, font, MathUtils.abs(size.getWidth())));
        }

        PointF painterPoint = position.Clone();
        Iterator iterator = lines.iterator();
        try {
            while (iterator.hasNext()) {
                // Carriage returns are removed so that CRLF text is measured and drawn without
                // them.
                String line = StringUtils2.replace((String) iterator.next(), "\r", "");

                SizeF lineSize = GeometryConverter.toPublicSizeF(font.measureStringSize(line));

                // Alignment is the same for every line, so for other values x stays at position.x.
                // Center subtracts half the line width and right subtracts the full width.
                switch (alignment) {
                    case 2: //Center
                        painterPoint.setX(position.getX() - lineSize.getWidth() / 2);
                        break;
                    case 3: //Right
                        painterPoint.setX(position.getX() - lineSize.getWidth());
                        break;
                    default:
                        break;
                }

                RectangleF rect = new RectangleF(painterPoint, new SizeF(lineSize.getWidth(), lineSize.getHeight()));
                // y advances after the rectangle is built, so the first line sits at position.y
                // and each next line starts one measured line height lower.
                painterPoint.setY(painterPoint.getY() + lineSize.getHeight());
                // The render context's root is passed only for left-aligned text; otherwise null
                // is passed.
                context.getContext().drawTextInRect(line, rect, left ? context.getContext().wrapRoot() : null);
            }
        } finally {
            if (ValueConverter.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Text narrower than maxWidth stays one line; text exactly as wide as maxWidth goes through
     * word wrapping, because the test is strict.
     */
    private static List<String> wrapText(String text, FontMetrics2 font, float maxWidth) {
        List<String> result = new List<String>();
        SizeF textSize = GeometryConverter.toPublicSizeF(font.measureStringSize(text));
        if (textSize.getWidth() < maxWidth) {
            result.addItem(text);
        } else {
            String resultLine = StringUtils2.EMPTY;
            // Greedy by space-separated words. Example: maxWidth 100, candidates measuring 60 and
            // then 110: the second word overflows, so the 60-wide line is emitted and the second
            // word starts a new line. A candidate exactly 100 wide is emitted at once and the next
            // line starts empty.
            for (String word : StringUtils2.split(text, ' ')) {
                String newResultLine = StringUtils2.concat(new Object[]{resultLine, Character.valueOf(' '), word});
                SizeF sz = GeometryConverter.toPublicSizeF(font.measureStringSize(newResultLine));
                sz.CloneTo(textSize);
                if (textSize.getWidth() > maxWidth) {
                    result.addItem(resultLine);
                    resultLine = word;
                } else if (textSize.getWidth() == maxWidth) {
                    result.addItem(newResultLine);
                    resultLine = StringUtils2.EMPTY;
                } else {
                    resultLine = newResultLine;
                }
            }

            // Whatever remains after the last word is added unless it is empty.
            if (!StringUtils2.isNullOrEmpty(resultLine)) result.addItem(resultLine);
        }

        return result;
    }
}
