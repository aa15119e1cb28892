/*
 * Plain holder for bevel effect settings: top and bottom bevels, a position, rotation, depth,
 * opacity, a shape type code and two lists of ARGB colors. Each property is a field with a getter
 * and setter and no validation. Only the two color lists are copied on the way in and out, so
 * callers never share a list with this object.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.ms.System.ValueList;

/// <summary>
/// Represents bevel effect parameters
/// </summary>
class BevelEffectParameters {

    /// <summary>
    /// Top bevel.
    /// </summary>
    private IShapeBevel topBevel;

    /// <summary>
    /// Bottom bevel.
    /// </summary>
    private IShapeBevel bottomBevel;

    private float m_x;

    private float m_y;

    /**
     * Both color lists start empty, so their getters return an empty copy rather than null before
     * any setter runs.
     */
    private ValueList<ArgbColor> m_xPath = new ValueList<>();

    private float m_rotation;

    private ValueList<ArgbColor> m_yPath = new ValueList<>();

    /// <summary>
    /// Shape type.
    /// </summary>
    private int shapeType;

    /// <summary>
    /// Shape depth.
    /// </summary>
    private int depth;

    /**
     * Stored exactly as given; nothing in this class checks or clamps its range.
     */
    private int opacity;

    public final float getPositionX() {
        return m_x;
    }

    public final void setPositionX(float value) {
        m_x = value;
    }

    public final float getPositionY() {
        return m_y;
    }

    public final void setPositionY(float value) {
        m_y = value;
    }

    // The list properties hand out and store copies.
    public final ValueList<ArgbColor> getXPath() {
        return m_xPath.cloneList();
    }

    /**
     * The argument is cloned at once, so passing null throws NullPointerException, and later edits
     * to the caller's list do not reach this object.
     */
    public final void setXPath(ValueList<ArgbColor> value) {
        m_xPath = value.cloneList();
    }

    public final float getRotation() {
        return m_rotation;
    }

    public final void setRotation(float value) {
        m_rotation = value;
    }

    public final ValueList<ArgbColor> getYPath() {
        return m_yPath.cloneList();
    }

    public final void setYPath(ValueList<ArgbColor> value) {
        m_yPath = value.cloneList();
    }

    public final int getShapeType() {
        return shapeType;
    }

    public final void setShapeType(int value) {
        this.shapeType = value;
    }

    public final IShapeBevel getTopBevel() {
        return topBevel;
    }

    public final void setTopBevel(IShapeBevel value) {
        topBevel = value;
    }

    public final IShapeBevel getBottomBevel() {
        return bottomBevel;
    }

    public final void setBottomBevel(IShapeBevel value) {
        bottomBevel = value;
    }

    public final int getDepth() {
        return depth;
    }

    public final void setDepth(int value) {
        depth = value;
    }

    public final int getOpacity() {
        return this.opacity;
    }

    public final void setOpacity(int value) {
        this.opacity = value;
    }
}
