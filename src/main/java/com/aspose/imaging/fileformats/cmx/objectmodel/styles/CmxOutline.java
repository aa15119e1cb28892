package com.aspose.imaging.fileformats.cmx.objectmodel.styles;

import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxArrowSpec;
import com.aspose.imaging.internal.cmxreader2.ObjectDumper;

/**
 * Represents draw attributes.
 */
public class CmxOutline {
    /**
     * Stored as a byte, unlike the int cap and join types; no setter checks the 0 to 2 ranges the
     * docs list.
     */
    private byte lineType;
    private int capsType;
    private int joinType;
    /**
     * Width and stretch are floats with no range checks; zero or negative values are stored as
     * given.
     */
    private float lineWidth;
    private float stretch;
    private double angle;
    /**
     * Color and arrowheads are null until set; either end may have no arrowhead.
     */
    private CmxColor color;
    /**
     * The first element is the count of on/off values that follow, e.g. {2, 6, 3} holds two
     * values: 6 on, then 3 off.
     */
    private int[] stroke;
    private CmxArrowSpec startArrowhead;
    private CmxArrowSpec endArrowhead;

    /**
     * Gets the type of line used for outlining open paths: 0 - Solid line, 1 - First half straight and second half broken, 2 - Custom
     *
     * @return The type of the line.
     */
    public final byte getLineType() {
        return this.lineType;
    }

    /**
     * Sets the type of line used for outlining open paths: 0 - Solid line, 1 - First half straight and second half broken, 2 - Custom
     *
     * @param value The value to set.
     */
    public final void setLineType(byte 	value) {
        this.lineType = value;
    }

    /**
     * Gets the type of caps at the ends of outline (this value must be one of the following): 0 - Butt caps, 1 - Round caps, 2 - Extended caps
     *
     * @return The type of the caps.
     */
    public final int getCapsType() {
        return this.capsType;
    }

    /**
     * Sets the type of caps at the ends of outline (this value must be one of the following): 0 - Butt caps, 1 - Round caps, 2 - Extended caps
     *
     * @param value The value to set.
     */
    public final void setCapsType(int 	value) {
        this.capsType = value;
    }

    /**
     * Gets the type of outline joins: 0 - Miter joins, 1 - Round joins, 2 - Beveled joins
     *
     * @return The type of joins.
     */
    public final int getJoinType() {
        return this.joinType;
    }

    /**
     * Sets the type of outline joins: 0 - Miter joins, 1 - Round joins, 2 - Beveled joins
     *
     * @param value the value to set.
     */
    public final void setJoinType(int 	value) {
        this.joinType = value;
    }

    /**
     * Gets the thickness of the outline.
     *
     * @return The thickness of the outline.
     */
    public final float getLineWidth() {
        return this.lineWidth;
    }

    /**
     * Sets the thickness of the outline.
     *
     * @param value The value to set.
     */
    public final void setLineWidth(float 	value) {
        this.lineWidth = value;
    }

    /**
     * Gets the non-proportional horizontal stretch of the pen.
     *
     * @return The horizontal stretch of the pen.
     */
    public final float getStretch() {
        return this.stretch;
    }

    /**
     * Sets the non-proportional horizontal stretch of the pen.
     *
     * @param value The value to set.
     */
    public final void setStretch(float 	value) {
        this.stretch = value;
    }

    /**
     * Gets the angle of rotation of the thicknesses of the outline.
     *
     * @return The angle of rotation of the thicknesses of the outline.
     */
    public final double getAngle() {
        return this.angle;
    }

    /**
     * Sets the angle of rotation of the thicknesses of the outline.
     *
     * @param value The value to set.
     */
    public final void setAngle(double 	value) {
        this.angle = value;
    }

    /**
     * Gets the color of the outline pen.
     *
     * @return The color of the outline pen.
     */
    public final CmxColor getColor() {
        return this.color;
    }

    /**
     * Sets the color of the outline pen.
     *
     * @param value The value to set.
     */
    public final void setColor(CmxColor 	value) {
        this.color = value;
    }

    /**
     * Gets the number of elements in SStroke array and then a sequence of stroke "on"/"off" values of a pen
     *
     * @return The number of elements in SStroke array and then a sequence of stroke "on"/"off" values of a pen
     */
    public final int[] getStroke() {
        // Returns the stored array itself; the count in its first element is not checked against
        // the array length.
        return this.stroke;
    }

    /**
     * Sets the number of elements in SStroke array and then a sequence of stroke "on"/"off" values of a pen
     *
     * @param value The value to set.
     */
    public final void setStroke(int[]	value) {
        // Stored by reference without checking that the leading count matches the array length.
        this.stroke = value;
    }

    /**
     * Gets the start arrowhead spec.
     *
     * @return The start arrowhead spec.
     */
    public final CmxArrowSpec getStartArrowhead() {
        return this.startArrowhead;
    }

    /**
     * Sets the start arrowhead spec.
     *
     * @param value The value to set.
     */
    public final void setStartArrowhead(CmxArrowSpec	value) {
        this.startArrowhead = value;
    }

    /**
     * Gets the end arrowhead spec.
     *
     * @return The end arrowhead spec.
     */
    public final CmxArrowSpec getEndArrowhead() {
        return this.endArrowhead;
    }

    /**
     * Sets the end arrowhead spec.
     *
     * @param value The value to set.
     */
    public final void setEndArrowhead(CmxArrowSpec	value) {
        this.endArrowhead = value;
    }

    /**
     * Returns a <see cref="String"/> that represents this instance.
     *
     * @return A <see cref="String"/> that represents this instance.
     */
    @Override
    @SuppressWarnings("Override")
    public String toString() {
        // Text comes from ObjectDumper over the object's properties.
        return ObjectDumper.dumpProperties(this);
    }
}
