/*
 * Converts between rectangle forms: float to integer, and integer to a double rectangle mapped
 * through a Matrix2.
 */
package com.aspose.imaging.internal.emfconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;

public final class RectangleConverter
{
    private RectangleConverter()
    {
    }

    /**
     * Each edge is converted on its own, so right and bottom come from the float edges rather than
     * from a converted width added to a converted x.
     */
    public static com.aspose.imaging.Rectangle toRectangle(RectangleF rect)
    {
        return com.aspose.imaging.Rectangle.fromLeftTopRightBottom(
            ValueConverter.toInt(rect.getX()),
            ValueConverter.toInt(rect.getY()),
            ValueConverter.toInt(rect.getRight()),
            ValueConverter.toInt(rect.getBottom()));
    }

    /**
     * Only the top-left and bottom-right corners are transformed, and the result is the rectangle
     * they span. For example, a scale of 2 maps (1,1)-(3,4) to (2,2)-(6,8).
     */
    public static RectangleD transformRectangle(Rectangle rect, Matrix2 transformMatrix)
    {
        PathPoint[] points = {new PathPoint(rect.getX(), rect.getY()), new PathPoint(rect.getRight(), rect.getBottom())};
        transformMatrix.transformPoints(points);
        RectangleD rectD = RectangleD.fromLeftTopRightBottom(points[0].getX(), points[0].getY(), points[1].getX(), points[1].getY());
        return rectD;
    }
}
