package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.Color;
import com.aspose.imaging.Font;
import com.aspose.imaging.Matrix;
import com.aspose.imaging.Pen;
import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.Size;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.PointDefaults;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.raster.FontResolver;
import com.aspose.imaging.internal.raster.SignedDataCache;

/**
 * Converts internal geometry, color, pen and font types into public value types.
 */
public final class GeometryConverter
{
    /** Converts an internal point to a public {@link PointF} structure. */
    public static PointF toPointF(PathPoint point)
    {
        return new PointF(point.getX(), point.getY());
    }

    /** Converts an internal point to a public {@link Point} structure. */
    public static Point toPoint(PointDefaults point)
    {
        return new Point(point.getX(), point.getY());
    }

    /** Converts an internal rectangle to a public {@link RectangleF} structure. */
    public static RectangleF toRectangleF(RectangleD rect)
    {
        // Goes through toPointF for the location, so the same conversion applies to the location
        // and to point arrays.
        return new RectangleF(toPointF(rect.getLocation()), new SizeF(rect.getWidth(), rect.getHeight()));
    }

    /** Converts an internal rectangle to a public {@link Rectangle} structure. */
    public static Rectangle toRectangle(IntRect rect)
    {
        return new Rectangle(toPoint(rect.getLocation()), new Size(rect.getWidth(), rect.getHeight()));
    }

    /** Converts an internal point array to a public {@link PointF} array. */
    public static PointF[] toPointFArray(PathPoint[] points)
    {
        if (points == null)
        {
            // A null array becomes an empty array, so callers never receive null. A null element
            // inside the array still throws.
            return new PointF[0];
        }

        PointF[] result = new PointF[points.length];
        int index = 0;
        for (PathPoint point : points)
        {
            result[index] = new PointF(point.getX(), point.getY());
            index++;
        }
        return result;
    }

    /** Converts an internal size to a public {@link SizeF} structure. */
    public static SizeF toSizeF(SizeF2 size)
    {
        return new SizeF(size.getWidth(), size.getHeight());
    }

    /** Converts an internal size to a public {@link Size} structure. */
    public static Size toSize(Size2 size)
    {
        return new Size(size.getWidth(), size.getHeight());
    }

    /** Converts an internal matrix to a public {@link Matrix}. */
    public static Matrix toMatrix(Matrix2 source)
    {
        return new Matrix(source.getM11(), source.getM12(), source.getM21(), source.getM22(), source.getOffsetX(), source.getOffsetY());
    }

    /** Converts a public {@link Matrix} into the internal representation. */
    public static Matrix2 toNativeMatrix(Matrix matrix)
    {
        final float[] m = matrix.getElements();
        // Elements are taken in the order M11, M12, M21, M22, OffsetX, OffsetY, matching the
        // constructor used by toMatrix.
        return new Matrix2(m[0], m[1], m[2], m[3], m[4], m[5]);
    }

    /** Converts an internal color to a public {@link Color}. */
    public static Color toColor(Color2 source)
    {
        // An empty internal color maps to Color.getEmpty rather than to its ARGB value, so the
        // distinction is kept.
        return source.isEmpty() ? Color.getEmpty() : Color.fromArgb(source.toArgb());
    }

    /** Converts a public {@link Color} into the internal representation. */
    public static Color2 toNativeColor(Color color)
    {
        return new Color2(color.toArgb());
    }

    /** Converts an internal pen to a public {@link Pen}. */
    public static Pen toPen(Pen2 source)
    {
        // Brush is converted first; the remaining properties are copied onto the new pen one by
        // one.
        Pen pen = new Pen(com.aspose.imaging.internal.brushconversion.BrushConverter.createBrush(source.getBrush()));
        pen.setWidth(source.getWidth());
        pen.setStartCap(source.getStartCap());
        pen.setEndCap(source.getEndCap());
        pen.setLineJoin(source.getLineJoin());
        pen.setMiterLimit(source.getMiterLimit());
        pen.setDashOffset(source.getDashOffset());
        pen.setDashCap(source.getDashCap());
        pen.setAlignment(source.getAlignment());
        pen.setDashStyle(source.getDashStyle());
        // The dash array is copied only for dash style 5; for other styles any source dash array
        // is ignored.
        if (source.getDashStyle() == 5)
        {
            pen.setDashPattern(source.getDashArray());
        }

        if (source.getCompoundArray().length > 0)
        {
            // Compound arrays are copied only when the source array is non-empty and the alignment
            // is not 1.
            if (pen.getAlignment() != 1)
            {
                pen.setCompoundArray(source.getCompoundArray());
            }
        }

        return pen;
    }

    /** Converts internal font metrics to a public {@link Font} with scale 1 and unit 3. */
    public static Font toFont(FontMetrics2 metrics, SignedDataCache cache)
    {
        // Shorthand for toFontScaled with scale 1 and unit 3.
        return toFontScaled(metrics, cache, 1, 3);
    }

    /** Converts internal font metrics to a public {@link Font}, scaling its size by the given factor. */
    public static Font toFontScaled(FontMetrics2 metrics, SignedDataCache cache, float resolution, int units)
    {
        ImagingFont font = FontResolver.resolve(metrics, cache);
        return new Font(
                font.getFamily().getName(),
                Math.abs(font.getSize() * resolution),
                font.getStyleFlags(),
                units,
                font.getCharset() & 0xFF);
    }

    private GeometryConverter()
    {
    }
}
