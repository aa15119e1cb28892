package com.aspose.imaging.fileformats.emf.emf.objects;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * Text output parameters. reference, rectangle and boundingRectangle are final and are overwritten
 * in place by their setters.
 */
public final class EmfText extends EmfObject {
    private final Point reference = new Point();

    private int chars;

    private int options;
    private final Rectangle rectangle = new Rectangle();
    private String stringBuffer;
    private int[] glyphIndexBuffer;
    private int[] dxBuffer;
    /**
     * Starts as the empty rectangle, and its setter copies into this same instance.
     */
    private final RectangleF boundingRectangle = RectangleF.getEmpty();

    /**
     * Gets The reference point used to align the string.
     */
    public Point getReference() {
        return reference;
    }


    /**
     * Sets  The reference point used to align the string.
     */
    public void setReference(Point value) {
        // Copies the fields into the existing point, so references returned earlier by the getter
        // stay live.
        value.CloneTo(reference);
    }


    /**
     * Gets  The number of glyphs in the string.
     */
    public int getChars() {
        return chars;
    }


    /**
     * Sets   The number of glyphs in the string.
     */
    public void setChars(int value) {
        chars = value;
    }


    /**
     * Gets   The text output options.
     */
    public int getOptions() {
        return options;
    }

    /**
     * Sets  The text output options.
     */

    public void setOptions(int value) {
        options = value;
    }


    /**
     * Gets The text rectangle.
     */
    public Rectangle getRectangle() {
        return rectangle;
    }


    /**
     * Sets   The text rectangle.
     */
    public void setRectangle(Rectangle value) {
        value.CloneTo(rectangle);
    }


    /**
     * Gets The string.
     */
    public String getStringBuffer() {
        return stringBuffer;
    }


    /**
     * Sets  The string. Replacing it with a different string resets the dx buffer and the glyph count.
     */
    public void setStringBuffer(String value) {
        // Spacing and glyph count are cleared only when both the old and new strings are non-null
        // and differ. Setting the first string, or setting null, leaves them untouched.
        if (this.stringBuffer != null && value != null) {
            // The comparison mode 3 passed here is whatever StringUtils2 defines for it; equal
            // strings keep the existing dx buffer.
            if (!StringUtils2.equals(this.stringBuffer, value, (short) 3)) {
                this.dxBuffer = null;
                this.chars = 0;
            }
        }
        this.stringBuffer = value;
    }

    public final int[] getGlyphIndexBuffer() {
        return this.glyphIndexBuffer;
    }

    public final void setGlyphIndexBuffer(int[] value) {
        this.glyphIndexBuffer = value;
    }


    /**
     * Gets  The character spacing values.
     */
    public int[] getDxBuffer() {
        return dxBuffer;
    }

    /**
     * Sets   The character spacing values.
     */
    public void setDxBuffer(int[] value) {
        dxBuffer = value;
    }

    /**
     * Gets  The bounding rectangle.
     */
    public final RectangleF getBoundingRectangle() {
        return this.boundingRectangle;
    }


    /**
     * Sets  The bounding rectangle.
     */
    public final void setBoundingRectangle(RectangleF value) {
        // A null value throws here, because CloneTo is called on it.
        value.CloneTo(this.boundingRectangle);
    }

}
