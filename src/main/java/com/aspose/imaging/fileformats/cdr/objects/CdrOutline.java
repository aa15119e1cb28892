package com.aspose.imaging.fileformats.cdr.objects;

import com.aspose.imaging.fileformats.cdr.types.CdrColor;
import com.aspose.imaging.internal.bitplanes.BitPlaneTable;

import java.util.List;

/**
 * The CDR document drawing outline.
 */
public class CdrOutline extends CdrDictionaryItem {
    /**
     * Line, cap and join types are stored as raw shorts. No range check or mapping is applied
     * here.
     */
    private short lineType;
    private short capsType;
    private short joinType;
    private double lineWidth;
    private double stretch;
    private double aangle;
    /**
     * Null until setColor runs. Callers reading the outline must allow for that.
     */
    private CdrColor color;
    /**
     * Null until setDashArray or setDashArrayData runs. Until then getDashArray throws
     * NullPointerException, while getDashArrayData returns null.
     */
    private BitPlaneTable dashArrayData;
    /**
     * Marker ids are 0 when never set.
     */
    private int startMarkerId;
    private int endMarkerId;

    /**
     * The type of line style.
     *
     * @return The type of line style.
     */
    public final short getLineType() {
        return this.lineType;
    }

    /**
     * The type of line style.
     *
     * @param value The type of line style.
     */
    public final void setLineType(short value) {
        this.lineType = value;
    }

    /**
     * The type of line caps.
     *
     * @return The type of line caps.
     */
    public final short getCapsType() {
        return this.capsType;
    }

    /**
     * The type of line caps.
     *
     * @param value The type of line caps.
     */
    public final void setCapsType(short value) {
        this.capsType = value;
    }

    /**
     * The type of line join.
     *
     * @return The type of line join.
     */
    public final short getJoinType() {
        return this.joinType;
    }

    /**
     * The type of line join.
     *
     * @param value The type of line join.
     */
    public final void setJoinType(short value) {
        this.joinType = value;
    }

    /**
     * The line width.
     *
     * @return The line width.
     */
    public final double getLineWidth() {
        return this.lineWidth;
    }

    /**
     * The line width.
     *
     * @param value The line width.
     */
    public final void setLineWidth(double value) {
        this.lineWidth = value;
    }

    /**
     * The line stretch.
     *
     * @return The line stretch.
     */
    public final double getStretch() {
        return this.stretch;
    }

    /**
     * The line stretch.
     *
     * @param value The line stretch.
     */
    public final void setStretch(double value) {
        this.stretch = value;
    }

    /**
     * The angle of line.
     *
     * @return The angle of line.
     */
    public final double getAangle() {
        return this.aangle;
    }

    /**
     * The angle of line.
     *
     * @param value The angle of line.
     */
    public final void setAangle(double value) {
        this.aangle = value;
    }

    /**
     * The primary line colour.
     *
     * @return The line colour.
     */
    public final CdrColor getColor() {
        return this.color;
    }

    /**
     * The primary line colour.
     *
     * @param value The line colour.
     */
    public final void setColor(CdrColor value) {
        this.color = value;
    }

    /**
     * The primary line dash data array.
     *
     * @return The line dash data array.
     */
    public final List<Integer> getDashArray() {
        // The values come from the dash table, not from the list given to setDashArray.
        return this.dashArrayData.getValues();
    }

    public final BitPlaneTable getDashArrayData() {
        return this.dashArrayData;
    }

    /**
     * The primary line dash data array.
     *
     * @param value The line dash data array.
     */
    public final void setDashArray(List<Integer> value) {
        // Wraps the list in a new table, replacing any earlier one. Both setters write this one
        // field, so the last call wins.
        this.dashArrayData = new BitPlaneTable(value);
    }

    /**
     * The primary line dash data array.
     *
     * @param value The line dash data array.
     */
    public final void setDashArrayData(BitPlaneTable value) {
        this.dashArrayData = value;
    }

    /**
     * The primary line start marker identifier.
     *
     * @return The line start marker identifier.
     */
    public final int getStartMarkerId() {
        return this.startMarkerId;
    }

    /**
     * The primary line start marker identifier.
     *
     * @param value The line start marker identifier.
     */
    public final void setStartMarkerId(int value) {
        this.startMarkerId = value;
    }

    /**
     * The primary line end marker identifier.
     *
     * @return The line end marker identifier.
     */
    public final int getEndMarkerId() {
        return this.endMarkerId;
    }

    /**
     * The primary line end marker identifier.
     *
     * @param value The line end marker identifier.
     */
    public final void setEndMarkerId(int value) {
        this.endMarkerId = value;
    }
}
