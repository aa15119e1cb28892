/*
 * Describes how a line is stroked: its brush, width, caps, join, miter limit, alignment and dash
 * settings. Every public constructor ends in Pen2(Brush2, float), and the color-based ones first
 * wrap the color in a SolidBrush2. The dash style and the dash array are kept in step:
 * setDashStyle picks a preset array, and setDashArray switches the style to custom (5). copy
 * builds a new pen through the private constructor and then assigns the fields one by one.
 */
package com.aspose.imaging.internal.drawing4;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils2;

public class Pen2 {
    /**
     * These preset dash patterns are static, so every pen with the same preset style points at the
     * same array; a solid line uses the empty array.
     */
    private static final float[] DASH_DASH = {3f, 1f};
    private static final float[] DASH_DASH_DOT = {3f, 1f, 1f, 1f};
    private static final float[] DASH_DASH_DOT_DOT = {3f, 1f, 1f, 1f, 1f, 1f};
    private static final float[] DASH_DOT = {1f, 1f};
    private static final float[] DASH_SOLID = {};
    private int alignment;
    private Brush2 brush;
    private float[] compoundArray = DASH_SOLID;
    private int dashCap = 0;
    private float dashOffset;
    private float[] dashArray = DASH_SOLID;
    private int dashStyle = 0;
    private int endCap = 0;
    private int lineJoin = 0;
    private float miterLimit = 10;
    private int startCap = 0;
    private float width = 1f;
    private float offset = 0f;

    /**
     * Used by copy, which fills in the fields afterwards; it skips the brush null check.
     */
    private Pen2() {
    }

    public Pen2(Color2 color) {
        this(color, 1f);
    }

    public Pen2(Color2 color, float width) {
        this(new SolidBrush2(color), width);
    }

    public Pen2(Color2 color, float width, int lineJoin) {
        this(color, width);
        this.lineJoin = lineJoin;
    }

    public Pen2(Color2 color, float width, int startCap, int endCap) {
        this(color, width);
        this.startCap = startCap;
        this.endCap = endCap;
    }

    public Pen2(Color2 color, float width, int startCap, int endCap, int lineJoin) {
        this(color, width);
        this.startCap = startCap;
        this.endCap = endCap;
        this.lineJoin = lineJoin;
    }

    public Pen2(Brush2 brush) {
        this(brush, 1f);
    }

    public Pen2(Brush2 brush, int startCap, int endCap) {
        this(brush);
        this.startCap = startCap;
        this.endCap = endCap;
    }

    /**
     * Rejects a null brush; a null color never reaches this point, because SolidBrush2 rejects it
     * first. Width is stored as given with no range check, so 0 or negative values are accepted.
     */
    public Pen2(Brush2 brush, float width) {
        if (brush == null) {
            throw new ArgumentNullException("brush");
        }
        this.brush = brush;
        this.width = width;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int value) {
        alignment = value;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        width = value;
    }

    public float getOffset() {
        return offset;
    }

    public void setOffset(float value) {
        offset = value;
    }

    public int getStartCap() {
        return startCap;
    }

    public void setStartCap(int value) {
        this.startCap = value;
    }

    public int getEndCap() {
        return endCap;
    }

    public void setEndCap(int value) {
        this.endCap = value;
    }

    public int getLineJoin() {
        return lineJoin;
    }

    public void setLineJoin(int value) {
        this.lineJoin = value;
    }

    public Brush2 getBrush() {
        return brush;
    }

    /**
     * Unlike the constructor, this accepts null, after which getBrush returns null.
     */
    public void setBrush(Brush2 value) {
        brush = value;
    }

    public float getMiterLimit() {
        return miterLimit;
    }

    public void setMiterLimit(float value) {
        miterLimit = value;
    }

    public float getDashOffset() {
        return dashOffset;
    }

    public void setDashOffset(float value) {
        dashOffset = value;
    }

    public int getDashCap() {
        return dashCap;
    }

    public void setDashCap(int value) {
        this.dashCap = value;
    }

    public int getDashStyle() {
        return dashStyle;
    }

    /**
     * Styles 0 to 4 replace dashArray with the matching preset; for example, style 3 gives {3, 1,
     * 1, 1}. Style 5 keeps whatever array is present, which is still a preset if no custom array
     * was ever set. Any other value throws ArgumentException.
     */
    public void setDashStyle(int value) {
        dashStyle = value;
        switch (dashStyle) {
            case 0:
                dashArray = DASH_SOLID;
                break;
            case 1:
                dashArray = DASH_DASH;
                break;
            case 2:
                dashArray = DASH_DOT;
                break;
            case 3:
                dashArray = DASH_DASH_DOT;
                break;
            case 4:
                dashArray = DASH_DASH_DOT_DOT;
                break;
            case 5:
                // custom style keeps the current dash array
                break;
            default:
                throw new ArgumentException("Unknown dash style.");
        }
    }

    /**
     * Returns the stored array itself. For a preset style that is a static array shared with other
     * pens, so writing into it affects those pens too.
     */
    public float[] getDashArray() {
        return dashArray;
    }

    /**
     * Stores the caller's array without copying and marks the style custom (5). A later
     * setDashStyle(5) keeps this array, while setDashStyle with 0 to 4 replaces it.
     */
    public void setDashArray(float[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        dashArray = value;
        dashStyle = 5;
    }

    public float[] getCompoundArray() {
        return compoundArray;
    }

    /**
     * Stored by reference, like the dash array; it defaults to the empty array.
     */
    public void setCompoundArray(float[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        compoundArray = value;
    }

    @Override
    public String toString() {
        return StringUtils2.format("DrPen, Brush = \"{0}\", width = \"{1}\"", new Object[] { brush, width });
    }

    /**
     * Brush and arrays are assigned by reference, so the copy shares them with this pen; the copy
     * is returned as Object.
     */
    protected Object copy() {
        Pen2 pen = new Pen2();
        pen.alignment = alignment;
        pen.brush = brush;
        pen.compoundArray = compoundArray;
        pen.dashCap = dashCap;
        pen.dashOffset = dashOffset;
        pen.dashArray = dashArray;
        pen.dashStyle = dashStyle;
        pen.endCap = endCap;
        pen.lineJoin = lineJoin;
        pen.miterLimit = miterLimit;
        pen.startCap = startCap;
        pen.width = width;
        return pen;
    }
}
