/*
 * Converts an internal path tree into a public GraphicsPath. toGraphicsPath walks a PathElement's
 * children, turning each CurveSegment into a Figure and recursing into nested PathElement children
 * as sub-paths. toFigure copies the closed flag and converts each child with toShape. toShape maps
 * polyline segments to PolygonShape and Bezier segments to BezierShape.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.Figure;
import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.Shape;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.pathmodel.BezierSegment;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.PolyLineSegment;
import com.aspose.imaging.shapes.BezierShape;
import com.aspose.imaging.shapes.PolygonShape;

/**
 * This class converts internal paths to public graphics paths
 */
public final class GraphicsPathConverter {
    public static GraphicsPath toGraphicsPath(PathElement value) {
        // The fill mode of the source element carries over to the new path.
        GraphicsPath path = new GraphicsPath(value.getFillMode());

        // Add children
        int count = value.getChildCount();
        for (int i = 0; i < count; i++) {
            PageNode child = value.getChild(i);

            CurveSegment curveSegment = ValueConverter.tryCast(child, CurveSegment.class);
            if (curveSegment != null) {
                // Add figures to path
                path.addFigure(toFigure(curveSegment));
            } else {
                PathElement pathElement = ValueConverter.tryCast(child, PathElement.class);
                // Children that are neither a CurveSegment nor a PathElement are skipped.
                if (pathElement != null) {
                    // Add nested (sub) path
                    path.addPath(toGraphicsPath(pathElement));
                }
            }
        }

        return path;
    }

    public static Figure toFigure(CurveSegment value) {
        Figure figure = new Figure();
        figure.setClosed(value.isClosed());

        // Add children
        int count = value.getChildCount();
        for (int i = 0; i < count; i++) {
            // Shapes are built with closed set to false; whether the figure closes is set on the
            // figure itself above.
            figure.addShape(toShape(value.getChild(i), false));
        }

        return figure;
    }

    private static Shape toShape(PageNode value, boolean closed) {
        PolyLineSegment polyLine = ValueConverter.tryCast(value, PolyLineSegment.class);

        // Process polygon
        if (polyLine != null) {
            // Every point of the polyline becomes a polygon vertex, in the same order.
            return new PolygonShape(
                    GeometryConverter.toPublicPoints(polyLine.getPoints().toArray(new PathPoint[0])),
                    closed);
        }

        BezierSegment bezier = ValueConverter.tryCast(value, BezierSegment.class);

        // Process bezier
        if (bezier != null) {
            // The four curve points are passed in the order getPoint1 to getPoint4.
            return new BezierShape(
                    GeometryConverter.toPublicPoints(new PathPoint[] {
                            bezier.getCurve().getPoint1(), bezier.getCurve().getPoint2(),
                            bezier.getCurve().getPoint3(), bezier.getCurve().getPoint4()}),
                    closed);
        }

        // Any other segment type yields null, which toFigure passes on to addShape unchanged.
        return null;
    }

    private GraphicsPathConverter() {
    }
}
