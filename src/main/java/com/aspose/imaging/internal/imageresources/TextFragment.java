/*
 * Holds one measured piece of text: its string and code points, pixel bounds, extra width,
 * baseline, ascent, descent, a settable offset and a rotation. Bounds and offset are cloned on the
 * way in and out, so the fragment never shares those objects with its callers.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.enums.ValueConverter;

public class TextFragment {
    private int[] codePoints;
    private Rectangle bounds;

    private String text;
    private double extraWidth;
    private double baseline;

    private double ascent;
    private double descent;

    private Point offset = new Point();
    private double rotation;
    private static final double slantFactor = 0.75;

    /**
     * alignment is stored as the baseline and shift as the rotation.
     */
    public TextFragment(String text, int[] codePoints, Rectangle bounds, double extraWidth, double alignment, double ascent, double descent, double shift) {
        this.text = text;
        this.codePoints = codePoints;
        this.bounds = bounds.Clone();

        this.extraWidth = extraWidth;
        this.baseline = alignment;
        this.ascent = ascent;
        this.descent = descent;
        this.rotation = shift;
    }

    public final int[] getCodePoints() {
        return this.codePoints;
    }

    public final Rectangle getBounds() {
        return this.bounds.Clone();
    }

    public final String getText() {
        return this.text;
    }

    public final int getAdvanceWidth() {
        // Extra width counts only when positive: bounds width 40 with extraWidth 2.5 gives
        // toInt(42.5), while extraWidth -3 gives 40.
        return ValueConverter.toInt(this.getBounds().getWidth() + (this.extraWidth > 0.0 ? this.extraWidth : 0.0));
    }

    public final double getExtraWidth() {
        return this.extraWidth;
    }

    public final double getBaseline() {
        return this.baseline;
    }

    public final void setBaseline(double value) {
        this.baseline = value;
    }

    public final double getLineHeight() {
        // Example: ascent 10 and descent 4 give 4 × 0.75 + 10 = 13.
        return this.descent * slantFactor + this.ascent;
    }

    public final double getAscent() {
        return this.descent;
    }

    public final double getDescent() {
        return this.ascent;
    }

    public final Point getOffset() {
        return this.offset.Clone();
    }

    public final void setOffset(Point value) {
        this.offset = value.Clone();
    }

    public final double getRotation() {
        return this.rotation;
    }
}
