/*
 * Converts pens into EMF pen objects. toEmfPen builds an EmfLogPen for a solid brush or an
 * EmfLogPenEx with a hatch for a hatch brush, using getPenStyleFlags. toSolidEmfPen accepts only
 * solid brushes and uses getSolidPenStyleFlags. Both return null for a pen without a brush and
 * throw for other brush types.
 */
package com.aspose.imaging.internal.gdi;

import com.aspose.imaging.Pen;
import com.aspose.imaging.Point;
import com.aspose.imaging.brushes.HatchBrush;
import com.aspose.imaging.brushes.SolidBrush;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfBasePen;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogPen;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogPenEx;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.enums.ValueConverter;

public final class PenConverter {
    public static EmfBasePen toEmfPen(Pen pen) {
        // No brush gives null instead of an exception. DefaultEmfObjectFactory passes this null on
        // to its callers.
        if (pen.getBrush() == null)
            return null;

        // Flags are computed before the brush type check, so they are built even when the method
        // then throws.
        final int penStyle = getPenStyleFlags(pen);

        if (ValueConverter.isInstance2(pen.getBrush(), SolidBrush.class)) {
            // EmfLogPen stores its width as a point: x is the integer pen width and y is 0.
            final Point width = new Point(ValueConverter.toInt(pen.getWidth()), 0);
            final int color = ValueConverter.tryCast(pen.getBrush(), SolidBrush.class).getColor().toArgb();

            final EmfLogPen logPen = new EmfLogPen();
            logPen.setPenStyle(penStyle);
            logPen.setWidth(width.Clone());
            logPen.setArgb32ColorRef(color);
            return logPen;
        } else if (ValueConverter.isInstance2(pen.getBrush(), HatchBrush.class)) {
            final HatchBrush hb = ValueConverter.tryCast(pen.getBrush(), HatchBrush.class);
            // Uses the same hatch mapping as BrushConverter. Only the foreground color is kept.
            final int hatch = BrushConverter.mapHatchStyle(hb.getHatchStyle());
            final int color = hb.getForegroundColor().toArgb();

            final EmfLogPenEx logPen = new EmfLogPenEx();
            logPen.setPenStyle(penStyle);
            // Unlike EmfLogPen, EmfLogPenEx takes the width as a plain int.
            logPen.setWidth(ValueConverter.toInt(pen.getWidth()));
            logPen.setArgb32ColorRef(color);
            logPen.setBrushStyle(2);
            logPen.setBrushHatch(hatch);
            return logPen;
        }
        // Reached for any brush that is neither SolidBrush nor HatchBrush.
        throw new ArgumentOutOfRangeException("pen", "Support only SolidBrush and HatchBrush pen brushes.");
    }

    /**
     * Same as the solid branch of toEmfPen, except the flags come from getSolidPenStyleFlags,
     * without the 65536 base bit and without cap and join flags on dashed pens.
     */
    public static EmfBasePen toSolidEmfPen(Pen pen) {
        if (pen.getBrush() == null)
            return null;

        final int penStyle = getSolidPenStyleFlags(pen);

        if (ValueConverter.isInstance2(pen.getBrush(), SolidBrush.class)) {
            final Point width = new Point(ValueConverter.toInt(pen.getWidth()), 0);
            final int color = ValueConverter.tryCast(pen.getBrush(), SolidBrush.class).getColor().toArgb();

            final EmfLogPen logPen = new EmfLogPen();
            logPen.setPenStyle(penStyle);
            logPen.setWidth(width.Clone());
            logPen.setArgb32ColorRef(color);
            return logPen;
        }

        throw new ArgumentOutOfRangeException("pen", "Support only SolidBrush pen brushes.");
    }

    private PenConverter() {
    }

    // Geometric pen: end cap, line join and dash style flags.
    private static int getPenStyleFlags(Pen pen) {
        // Bit 65536 is always set, and cap, join and dash bits are OR-ed onto it. End cap 1, join
        // 1 and dash 2 give 65536 | 0x100 | 0x1000 | 2 = 69890. Values outside the listed cases
        // add nothing.
        int flags = 65536;
        switch (pen.getEndCap()) {
            case 0:
                flags |= 0x200;
                break;
            case 1:
                flags |= 0x100;
                break;
            case 2:
                flags |= 0;
                break;
        }

        // Joins 0 and 3 share the 0x2000 flag.
        switch (pen.getLineJoin()) {
            case 0:
            case 3:
                flags |= 0x2000;
                break;
            case 1:
                flags |= 0x1000;
                break;
            case 2:
                flags |= 0;
                break;
        }

        // Dash styles 1 to 4 go into the low bits unchanged. Dash 0 and any other value add no
        // bits.
        switch (pen.getDashStyle()) {
            case 1:
                flags |= 1;
                break;
            case 2:
                flags |= 2;
                break;
            case 3:
                flags |= 3;
                break;
            case 4:
                flags |= 4;
                break;
        }
        return flags;
    }

    // Cap and join flags are only applied to solid (undashed) pens.
    private static int getSolidPenStyleFlags(Pen pen) {
        // With dash 0, end cap 0 and join 1 the result is 0x200 | 0x1000 = 4608. Dash 3 gives 3
        // whatever the cap and join. Dash values outside 0 to 4 give 0.
        int flags = 0;
        // Dash style 0 gets only cap and join flags, and dash styles 1 to 4 get only their dash
        // bits. Joins map to the same flags as in getPenStyleFlags.
        switch (pen.getDashStyle()) {
            case 0:
                switch (pen.getEndCap()) {
                    case 0:
                        flags |= 0x200;
                        break;
                    case 1:
                        flags |= 0x100;
                        break;
                    case 2:
                        flags |= 0;
                        break;
                }

                switch (pen.getLineJoin()) {
                    case 0:
                    case 3:
                        flags |= 0x2000;
                        break;
                    case 1:
                        flags |= 0x1000;
                        break;
                    case 2:
                        flags |= 0;
                        break;
                }
                break;
            case 1:
                flags |= 1;
                break;
            case 2:
                flags |= 2;
                break;
            case 3:
                flags |= 3;
                break;
            case 4:
                flags |= 4;
                break;
        }
        return flags;
    }
}
