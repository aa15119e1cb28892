/*
 * Reads points the same way as the int point reader but with shorts: each point is two readShort
 * calls. The first read becomes the first Point2 argument, since Java evaluates arguments left to
 * right.
 */
package com.aspose.imaging.internal.readers;

import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.DataInput;

class ShortPointReader
{
    public static Point2 readPoint(final DataInput input) {
        return new Point2(input.readShort(), input.readShort());
    }

    public static Point2[] readPoints(final int count, final DataInput input) {
        final Point2[] res = (Point2[])(Point2[])ArrayFactory.toJavaArray(ArrayFactory.createInstance(ValueConverter.getTypeInfo(Point2.class), count));
        for (int i = 0; i < res.length; ++i) {
            res[i] = new Point2(input.readShort(), input.readShort());
        }
        return res;
    }

    /**
     * Groups are read back to back in pointSizes order; example: sizes {1, 2} consume six shorts,
     * and an empty pointSizes gives an empty result with no reads.
     */
    public static Point2[][] readPointGroups(final int[] pointSizes, final DataInput input) {
        final Point2[][] res = new Point2[pointSizes.length][];
        for (int i = 0; i < res.length; ++i) {
            final Point2[] points = (Point2[])(Point2[])ArrayFactory.toJavaArray(ArrayFactory.createInstance(ValueConverter.getTypeInfo(Point2.class), pointSizes[i]));
            for (int j = 0; j < points.length; ++j) {
                points[j] = new Point2(input.readShort(), input.readShort());
            }
            res[i] = points;
        }
        return res;
    }
}
