/*
 * Describes a logical brush by a style code, a color and a hatch code, and turns it into a
 * drawable paint through createBrush. Style 0 yields a solid paint, style 2 picks a solid or
 * patterned paint by hatch code, and any other style yields null. Text and background colors come
 * from the ExecutionContext passed in, while the brush's own color is the foreground.
 */
package com.aspose.slides.internal.bitmap;

import com.aspose.slides.internal.a8.HatchStyleConstants;
import com.aspose.slides.internal.bd.ExecutionContext;
import com.aspose.slides.internal.drawing4.Color;
import com.aspose.slides.internal.ct.BrushStyle;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.fs.SolidBrush;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.drawing6.HatchPaint;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Specifies a logical brush.
 */
public class EmfBrush extends EmfObject implements Cloneable {
    /**
     * Specifies the style of the brush. This member can be one of the values defined
     * in the {@link BrushStyle} enumeration.
     */
    private int style;

    public final int getStyle() {
        return style;
    }

    public final void setStyle(int value) {
        style = value;
    }

    /**
     * Specifies the brush color.
     */
    private Color color;

    public final Color getColor() {
        return color;
    }

    public final void setColor(Color value) {
        color = value;
    }

    /**
     * Specifies the hatch style of the brush. This member can be one of the values defined in the
     * {@link HatchStyleConstants}.
     */
    private long hatch;

    public final long getHatch() {
        return hatch;
    }

    public final void setHatch(long value) {
        hatch = value;
    }

    @Override
    public String toString() {
        return StringUtil.format("[BrushStyle: {0}, ColorRef: {1}, BrushHatch: {2}]",
                Enums.toEnumString(BrushStyle.class, style), color, Enums.toEnumString(HatchStyleConstants.class, hatch));
    }

    protected final boolean sameAs(EmfBrush value) {
        return style == value.style && ObjectHelper.equals(color, value.color) && hatch == value.hatch;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (ObjectHelper.typeOf(obj) != ObjectHelper.typeOf(this)) {
            return false;
        }
        return sameAs((EmfBrush) obj);
    }

    @Override
    public int hashCode() {
        // Only the low 16 bits of style and the low 32 bits of hatch feed the hash; equal brushes
        // still hash alike because equality compares the full values.
        return ((style & 0xFFFF) * 397 ^ (color != null ? color.hashCode() : 0)) * 397 ^ (int) hatch;
    }

    /**
     * getColor() must be non-null whenever a path reads it: style 0, hatch codes 0 to 7, and
     * unrecognised hatch codes. Codes 8 to 11 read only the context's colors.
     */
    public final TransformedPaint createBrush(ExecutionContext context) {
        // solid brush
        if (getStyle() == 0) {
            return new SolidBrush(getColor().getValue().toNative());
        // hatched brush
        } else if (getStyle() == 2) {
            // Hatch codes 0 to 5 become patterns drawn in the brush color over the context
            // background, with the code passed through unchanged as the pattern index. Codes 6, 8
            // and 10 become plain fills of the brush, text or background color.
            switch ((int) getHatch()) {
                case 6: // HS_SOLIDCLR
                    return new SolidBrush(getColor().getValue().toNative());
                case 8: // HS_SOLIDTEXTCLR
                    return new SolidBrush(context.getTextColor().toNative());
                case 10: // HS_SOLIDBKCLR
                    return new SolidBrush(context.getBackgroundColor().toNative());
                case 0: // HS_HORIZONTAL
                    return new HatchPaint(
                            0,
                            getColor().getValue().toNative(),
                            context.getBackgroundColor().toNative());
                case 1: // HS_VERTICAL
                    return new HatchPaint(
                            1,
                            getColor().getValue().toNative(),
                            context.getBackgroundColor().toNative());
                case 2: // HS_FDIAGONAL
                    return new HatchPaint(
                            2,
                            getColor().getValue().toNative(),
                            context.getBackgroundColor().toNative());
                case 3: // HS_BDIAGONAL
                    return new HatchPaint(
                            3,
                            getColor().getValue().toNative(),
                            context.getBackgroundColor().toNative());
                case 4: // HS_CROSS
                    return new HatchPaint(
                            4,
                            getColor().getValue().toNative(),
                            context.getBackgroundColor().toNative());
                case 5: // HS_DIAGCROSS
                    return new HatchPaint(
                            5,
                            getColor().getValue().toNative(),
                            context.getBackgroundColor().toNative());
                // Dithered codes have no pattern here, so each is logged and approximated by a
                // solid fill of the matching color, as the next two cases also do.
                case 7: // HS_DITHEREDCLR
                    DebugLog.writeLine("EmfHatchStyle.HS_DITHEREDCLR");
                    return new SolidBrush(getColor().getValue().toNative());
                case 11: // HS_DITHEREDBKCLR
                    DebugLog.writeLine("EmfHatchStyle.HS_DITHEREDBKCLR");
                    return new SolidBrush(context.getBackgroundColor().toNative());
                case 9: // HS_DITHEREDTEXTCLR
                    DebugLog.writeLine("EmfHatchStyle.HS_DITHEREDTEXTCLR");
                    return new SolidBrush(context.getTextColor().toNative());
                // An unrecognised hatch code, such as 12, falls back to the same pattern as code 0
                // rather than failing.
                default:
                    return new HatchPaint(
                            0,
                            getColor().getValue().toNative(),
                            context.getBackgroundColor().toNative());
            }
        } else {
            // Any style other than 0 or 2, for example 1, produces no paint, so callers must
            // handle null.
            return null;
        }
    }
}
