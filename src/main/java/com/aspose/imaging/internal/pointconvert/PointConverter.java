/*
 * Converts arrays between PointF and Point by packing each float coordinate into an int and
 * unpacking it again. The whole part goes in the top 8 bits, and a fraction scaled by RGB_MASK
 * goes in the low 24 bits. Both public methods reject a null array, then pass each element to the
 * shared generic helper through an anonymous converter.
 */
package com.aspose.imaging.internal.pointconvert;

import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.operators.OperatorNames;
import com.aspose.imaging.internal.enums.ValueConverter;

import java.util.LinkedList;
import java.util.List;

public final class PointConverter {

    /**
     * Scale of the 24-bit fraction field; 0xFFFFFF is 16777215.
     */
    private static final int RGB_MASK = 0xFFFFFF;

    private PointConverter() {
    }

    public static Point[] toPoints(final PointF[] points) {
        if (points == null) {
            throw new ArgumentNullException("points");
        }
        return convertAll(points, new OperatorNames.OperatorNamesProvider<PointF, Point>() {
            @Override
            public Point convert(PointF p) {
                return toPoint(p);
            }
        }, new Point[]{});
    }

    public static PointF[] toPointFs(final Point[] points) {
        if (points == null) {
            throw new ArgumentNullException("points");
        }
        return convertAll(points, new OperatorNames.OperatorNamesProvider<Point, PointF>() {

            @Override
            public PointF convert(Point p) {
                return toPointF(p);
            }
        }, new PointF[]{});
    }

    private static Point toPoint(PointF point) {
        return new Point(toFixed(point.getY()), toFixed(point.getX()));
    }

    private static PointF toPointF(Point point) {
        return new PointF(toFloat(point.getY()), toFloat(point.getX()));
    }

    /**
     * The fraction term is added only for values below 1. Example: 2.0 floors to 2, and 2 << 24
     * gives 0x02000000 with no fraction.
     */
    private static int toFixed(float value) {
        return ((int) Math.floor(value)) << 24
                ^
                (value < 1 ? ValueConverter.toInt(RGB_MASK * value) : 0);
    }

    /**
     * The arithmetic shift keeps the sign of the whole part. Example: 0x00800000 gives n = 0 plus
     * 8388608 / 16777215, about 0.5. When n is 1 the low bits are ignored and the result is
     * exactly 1.
     */
    private static float toFloat(int value) {
        int n = value >> 24;
        return n + (n == 1 ? 0 : (value & RGB_MASK) / (float) RGB_MASK);
    }

    /**
     * Keeps the input order, and an empty source gives an empty array; the zero-length array
     * argument only fixes the runtime element type.
     */
    private static <T1, T2> T2[] convertAll(T1[] from, OperatorNames.OperatorNamesProvider<T1, T2> provider, T2[] to) {
        List<T2> list = new LinkedList<T2>();
        for (T1 p : from) {
            list.add(provider.convert(p));
        }
        return list.toArray(to);
    }
}
