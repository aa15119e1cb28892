package com.aspose.imaging.internal.geometry4;

import com.aspose.imaging.Figure;
import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.Shape;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.drawing.PointConverter;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.colors.ColorFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.shapes.BezierShape;
import com.aspose.imaging.shapes.PolygonShape;
import com.aspose.imaging.shapes.RectangleShape;
import com.aspose.imaging.system.collections.Generic.List;

/// <summary>
/// Some SYSTEM geometric shapes utility methods
/// </summary>
public final class ShapeUtils
{
    private ShapeUtils()
    {
    }

    /// <summary>
    /// Computes a point of a cubic Bezier curve at the parameter t
    /// </summary>
    private static PointF BezierPoint(double t, PointF s, PointF p1, PointF p2, PointF e)
    {
        // Evaluates the Bernstein form (1-t)^3*s + 3(1-t)^2*t*p1 + 3(1-t)*t^2*p2 + t^3*e; t=0
        // gives s and t=1 gives e.
        PointF pt = new PointF();
        
        // Getting Bezier coordinates
        double t3 = t * t * t;
        double t2 = t * t;
        double _t = (1 - t);
        double _t3 = _t * _t * _t;
        double _t2 = _t * _t;

        pt.setX((float) (_t3 * s.getX() + 3 * _t2 * t * p1.getX() + 3 * _t * t2 * p2.getX() + t3 * e.getX()));
        pt.setY((float) (_t3 * s.getY() + 3 * _t2 * t * p1.getY() + 3 * _t * t2 * p2.getY() + t3 * e.getY()));
        return pt;
    }

    /// <summary>
    /// Flattens a Bezier Curve
    /// </summary>
    public static PointF[] flattenBezier(PointF[] p)
    {
        // The points array MUST have a dimension which is a multiple of three plus one
        if ((p.length - 1) % 3 != 0)
        {
            throw new ArgumentException(StringUtils2.concat(new String[]{"The number of points is not correct, count= ", IntFormatter.toString(p.length), " The count MUST be one more than three times the number of curves to be drawn, because each Bezier curve requires two control points and an endpoint, and the initial curve requires an additional starting point."}));
        }

        // Each curve after the first consumes three points, reusing the previous end point as its
        // start; 7 points give 2 curves.
        int nBeziers = ((p.length - 1) / 3);

        // Storing the PointFs computed from the Subdivision method
        List<PointF> pointsList = new List<PointF>();

        int beginIndex = 0;
        // Cloned so that copying each curve's end point into it never changes the caller's array.
        PointF endPoint = p[beginIndex++].Clone(); // the end point is the same for the next curve initial point

        for (int i = 0; i < nBeziers; i++)
        {
            PointF p1 = p[beginIndex++].Clone();
            PointF p2 = p[beginIndex++].Clone();
            PointF p3 = p[beginIndex++].Clone();

            // Step in t; 0.01 yields about 101 samples per curve.
            double alfa = 0.01;

            // If the portion of the curve is something like a line
            // we can reduce the number of points
            double dist = distance(endPoint, p1) + distance(p1, p2) + distance(p2, p3);

            // Curves whose control polygon is under 100 units get about 11 samples instead of
            // about 101.
            if (dist < 100)
                alfa = 0.1;

            // The bound 1 + alfa lets floating-point accumulation still reach t near 1, so each
            // end point is emitted; the next curve then emits its start again, so joined curves
            // share a duplicated point.
            for (double t = 0.0; t < 1 + alfa; t += alfa)
                pointsList.addItem(BezierPoint(t, endPoint, p1, p2, p3));

            // the end point is the same for the next curve initial point
            p3.CloneTo(endPoint);
        }

        // With one point only there are no curves and the result is empty.
        return pointsList.toArray(new PointF[0]);
    }

    /// <summary>
    /// Converts a figure into array of points
    /// </summary>
    public static Point[] toPoints(Figure fig)
    {
        // Points of all shapes are concatenated in shape order without separators, so shape
        // boundaries are lost.
        List<Point> list = new List<Point>();
        Shape[] shapes = fig.getShapes();

        // Collecting the points of every shape of the figure
        for (int i = 0; i < shapes.length; i++)
        {
            list.addRange(getShapePoints(shapes[i]));
        }

        return list.toArray(new Point[0]);
    }

    /// <summary>
    /// Converts a shape into array points
    /// </summary>
    private static Point[] getShapePoints(Shape s)
    {
        // Bezier shapes are flattened, polygons are taken as they are, rectangles become their
        // four corners clockwise from the top-left; any other shape contributes no points.
        Point[] pointsArr;

        BezierShape bezierShape = ValueConverter.tryCast(s, BezierShape.class);
        if (bezierShape != null)
        {
            // Throws ArgumentException when the Bezier point count is not 3n+1.
            PointF[] bezierPts = flattenBezier(bezierShape.getPoints());
            pointsArr = PointConverter.toRoundedPoints(bezierPts);
            return pointsArr;
        }

        PolygonShape polygonShape = ValueConverter.tryCast(s, PolygonShape.class);
        if (polygonShape != null)
        {
            pointsArr = PointConverter.toRoundedPoints(polygonShape.getPoints());
            return pointsArr;
        }

        RectangleShape rectangleShape = ValueConverter.tryCast(s, RectangleShape.class);
        if (rectangleShape != null)
        {
            PointF pt1 = rectangleShape.getLeftTop();
            PointF pt2 = rectangleShape.getRightTop();
            PointF pt3 = rectangleShape.getRightBottom();
            PointF pt4 = rectangleShape.getLeftBottom();
            pointsArr = PointConverter.toRoundedPoints(new PointF[]{pt1, pt2, pt3, pt4});
            return pointsArr;
        }

        return new Point[0];
    }

    /// <summary>
    /// Computes the distance between two points
    /// </summary>
    private static double distance(PointF p1, PointF p2)
    {
        double dx = p2.getX() - p1.getX();
        double dy = p2.getY() - p1.getY();
        return (double) MathUtils.sqrt(dx * dx + dy * dy);
    }

    /// <summary>
    /// Gets encoding from charset
    /// </summary>
    /// <param name="fontCharset">The charset</param>
    public static AsciiEncoding2 getEncoding(byte fontCharset)
    {
        // Maps a font charset byte to a code page; values are compared after a cast to byte, so
        // 238 matches the signed value -18.
        switch (fontCharset)
        {
            case (byte) 0: // ANSI
            case (byte) 1: // Default
            case (byte) 238: //East European
                return ColorFactory.fromCodePage(1250);
            case (byte) 2: // Symbol character set.
                return ColorFactory.fromName("iso-8859-1");
            case (byte) 77: // Macintosh character set.
                return ColorFactory.fromName("macintosh");
            case (byte) 128: // Japanese
                return ColorFactory.fromCodePage(932);
            case (byte) 129: // Korean
                return ColorFactory.fromCodePage(949);
            case (byte) 130: // Korean (Johab)
                return ColorFactory.fromCodePage(1361);
            case (byte) 134: // Simplified Chinese
                return ColorFactory.fromCodePage(936);
            case (byte) 136: // Traditional Chinese
                return ColorFactory.fromCodePage(950);
            case (byte) 161: // Greek
                return ColorFactory.fromCodePage(1253);
            case (byte) 162: // Turkish
                return ColorFactory.fromCodePage(1254);
            case (byte) 163: // Vietnamese
                return ColorFactory.fromCodePage(1258);
            case (byte) 177: // Hebrew
                return ColorFactory.fromCodePage(1255);
            case (byte) 178: //Arabic
            case (byte) 186: //Arabic
                return ColorFactory.fromCodePage(1256);
            case (byte) 204: // Russian
                return ColorFactory.fromCodePage(1251);
            case (byte) 222: // Thai
                return ColorFactory.fromCodePage(874);
            case (byte) 255: // DOS (OEM Font)
                return ColorFactory.fromCodePage(437);
            default:
                // Any charset not listed is rejected instead of falling back to a default
                // encoding.
                throw new ArgumentOutOfRangeException("charset", fontCharset, null);
        }
    }
}
