/*
 * Turns EMF pen records into drawing pens. createPen dispatches on the record's concrete type:
 * extended pens can carry a hatch or DIB pattern brush, while basic pens use a plain color. Both
 * paths then decode the dash, end cap and join fields packed into the pen style. scalePen later
 * scales an existing pen's width by a transform and passes the transform on to the pen's brush
 * through EmfBrushConverter.applyBrushTransform.
 */
package com.aspose.imaging.internal.emfconvert;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfBasePen;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogPen;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogPenEx;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfbitmap.WmfBitmapConverter;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.GradientBrush2;
import com.aspose.imaging.internal.drawing4.HatchBrushInfo;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;

/**
 * EMF Pen converter
 */
public final class EmfPenConverter
{
    private EmfPenConverter()
    {
    }

    /**
     * Creates a new pen.
     * 
     * @param abstractPen EMF abstract pen information record
     * @param unchangedStretchBltForegroundColor Color used as hatch background
     * 
     * @return Pen2 object
     */
    public static Pen2 createPen(EmfBasePen abstractPen, int unchangedStretchBltForegroundColor)
    {
        if (abstractPen == null)
        {
            return null;
        }

        // Style 5 clears the color on the record itself, so the caller's object is changed before
        // either conversion path runs.
        if (abstractPen.getPenStyle() == 5)
        {
            // Ignore GDI pen color for [PS_NULL]
            abstractPen.setArgb32ColorRef(0);
        }

        // The extended type is tested first; a record that matches neither type ends in an
        // exception naming its runtime type.
        EmfLogPenEx logPenEx = ValueConverter.<EmfLogPenEx> tryCast(abstractPen, EmfLogPenEx.class);
        if (logPenEx != null)
        {
            return createPenFromLogPenEx(logPenEx, unchangedStretchBltForegroundColor);
        }

        EmfLogPen logPen = ValueConverter.<EmfLogPen> tryCast(abstractPen, EmfLogPen.class);
        if (logPen != null)
        {
            return createPenFromLogPen(logPen);
        }

        throw new ArgumentOutOfRangeException("pen", StringUtils2.concat(
            new String[] { "Unknown pen type: ", ObjectUtils.getType(abstractPen).getFullName() }));
    }

    /**
     * Applies a scaled transformation to pen.
     * 
     * @param pen the pen object to be scaled.
     * @param transform The full scaled transform.
     */
    public static void scalePen(Pen2 pen, Matrix2 transform)
    {
        // Width is multiplied by the transform's scale, e.g. width 2 under scale 1.5 becomes 3;
        // the pen must not be null.
        pen.setWidth(pen.getWidth() * transform.getScale());
        if (pen.getBrush() != null)
        {
            EmfBrushConverter.applyBrushTransform(pen.getBrush(), transform);
        }
    }

    private static Pen2 createPenFromLogPen(EmfLogPen logPen)
    {
        if (logPen == null)
        {
            return null;
        }

        // Only the X component of the width point becomes the pen width.
        float penWidth = toPenWidth(logPen.getWidth().getX(), logPen.getPenStyle());

        Pen2 pen = new Pen2(new Color2(logPen.getArgb32ColorRef()), penWidth);
        // Zero-width pens get an offset of 1, except when the whole style value equals 5.
        if (penWidth == 0 && logPen.getPenStyle() != 5)
        {
            pen.setOffset(1.0f);
        }

        // The style packs three fields: the low nibble is the dash style, bits 8 to 11 the end cap
        // and bits 12 to 15 the join; for example 0x1201 gives dash 1, cap 512 and join 4096.
        applyDashStyle(pen, logPen.getPenStyle() & 0xf);
        applyLineCap(pen, logPen.getPenStyle() & 0xf00);
        applyLineJoin(pen, logPen.getPenStyle() & 0xf000);

        return pen;
    }

    private static Pen2 createPenFromLogPenEx(EmfLogPenEx logPenEx, int unchangedStretchBltForegroundColor)
    {
        if (logPenEx == null)
        {
            return null;
        }

        // Extended pens whose dash field is 5 produce no pen at all, whereas basic pens with style
        // 5 keep a pen with a cleared color.
        if ((logPenEx.getPenStyle() & 0xf) == 5)
        {
            return null;
        }

        float penWidth = toPenWidth(logPenEx.getWidth(), logPenEx.getPenStyle());

        Pen2 result;
        // Brush style 2 draws with a hatch of the record's hatch index over the caller's color,
        // style 6 wraps the DIB pattern bytes in an image brush with mode 0, and every other style
        // uses the record color alone.
        if (logPenEx.getBrushStyle() == 2)
        {
            HatchBrushInfo brush = new HatchBrushInfo(logPenEx.getBrushHatch(), new Color2(logPenEx.getArgb32ColorRef()),
                new Color2(unchangedStretchBltForegroundColor));
            result = new Pen2(brush, penWidth);
        }
        else if (logPenEx.getBrushStyle() == 6)
        {
            byte[] pixels = WmfBitmapConverter.toByteArray(logPenEx.getBrushDibPattern());
            GradientBrush2 dibBrush = new GradientBrush2(pixels, 0);
            result = new Pen2(dibBrush, penWidth);
        }
        else
        {
            result = new Pen2(new Color2(logPenEx.getArgb32ColorRef()), penWidth);
        }

        if (penWidth == 0 && logPenEx.getPenStyle() != 5)
        {
            result.setOffset(1.0f);
        }

        applyDashStyle(result, logPenEx.getPenStyle() & 0xf);
        applyLineCap(result, logPenEx.getPenStyle() & 0xf00);
        applyLineJoin(result, logPenEx.getPenStyle() & 0xf000);

        return result;
    }

    private static float toPenWidth(int width, int penStyle)
    {
        return width;
    }

    private static void applyDashStyle(Pen2 pen, int dashStyle)
    {
        // Dash values 0 to 4 map to the same dash style number; any other value leaves the dash
        // style the constructor set.
        switch (dashStyle)
        {
            case 0:
                pen.setDashStyle(0);
                break;
            case 1:
                pen.setDashStyle(1);
                break;
            case 2:
                pen.setDashStyle(2);
                break;
            case 3:
                pen.setDashStyle(3);
                break;
            case 4:
                pen.setDashStyle(4);
                break;
        }
    }

    private static void applyLineCap(Pen2 pen, int dashCapStyle)
    {
        int result = 0;
        // Cap values arrive already masked with 0xf00: 512 gives cap 0, 256 gives 1 and 0 gives 2,
        // while any other value such as 768 throws; start and end caps always get the same value.
        switch (dashCapStyle)
        {
            case 512:
                result = 0;
                break;

            case 256:
                result = 1;
                break;

            case 0:
                result = 2;
                break;

            default:
                throw new ArgumentOutOfRangeException("style", "Unknown pen end cap style.");
        }

        pen.setStartCap(result);
        pen.setEndCap(result);
    }

    private static void applyLineJoin(Pen2 pen, int lineJoinStyle)
    {
        // Join values arrive masked with 0xf000: 8192 gives join 0, 4096 gives 1 and 0 gives 2,
        // while any other value such as 12288 throws and aborts the whole pen conversion.
        switch (lineJoinStyle)
        {
            case 8192:
                pen.setLineJoin(0);
                break;

            case 4096:
                pen.setLineJoin(1);
                break;

            case 0:
                pen.setLineJoin(2);
                break;

            default:
                throw new ArgumentOutOfRangeException("style", "Unknown pen join style.");
        }
    }
}
