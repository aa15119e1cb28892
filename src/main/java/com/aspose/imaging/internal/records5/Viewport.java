package com.aspose.imaging.internal.records5;

import com.aspose.imaging.internal.bytes.PointF2;

/**
 * Plain holder for viewport values. All numeric fields start at zero, and frame starts null.
 */
public class Viewport
        extends Placeholder
{
    private int rows;
    private int columns;
    private float ratio;
    private int depth;
    private int layer;
    private int level;
    private float angle;
    private float zoom;
    /**
     * Created eagerly so getOrigin() never returns null.
     */
    private PointF2 origin = new PointF2();
    /**
     * Created eagerly so getTarget() never returns null.
     */
    private PointF2 target = new PointF2();
    private Binding frame;

    /**
     * @return Returns the value of the rows field.
     */
    public final int getRows()
    {
        return this.rows;
    }

    /**
     * Sets the value of the {@link #getRows()} field.
     *
     * @param value The value to assign to the rows field.
     */
    public final void setRows(int value)
    {
        this.rows = value;
    }

    /**
     * @return Returns the value of the columns field.
     */
    public final int getColumns()
    {
        return this.columns;
    }

    /**
     * Sets the value of the {@link #getColumns()} field.
     *
     * @param value The value to assign to the columns field.
     */
    public final void setColumns(int value)
    {
        this.columns = value;
    }

    /**
     * @return Returns the value of the ratio field.
     */
    public final float getRatio()
    {
        return this.ratio;
    }

    /**
     * Sets the value of the {@link #getRatio()} field.
     *
     * @param value The value to assign to the ratio field.
     */
    public final void setRatio(float value)
    {
        this.ratio = value;
    }

    /**
     * @return Returns the value of the depth field.
     */
    public final int getDepth()
    {
        return this.depth;
    }

    /**
     * Sets the value of the {@link #getDepth()} field.
     *
     * @param value The value to assign to the depth field.
     */
    public final void setDepth(int value)
    {
        this.depth = value;
    }

    /**
     * @return Returns the value of the layer field.
     */
    public final int getLayer()
    {
        return this.layer;
    }

    /**
     * Sets the value of the {@link #getLayer()} field.
     *
     * @param value The value to assign to the layer field.
     */
    public final void setLayer(int value)
    {
        this.layer = value;
    }

    /**
     * @return Returns the value of the level field.
     */
    public final int getLevel()
    {
        return this.level;
    }

    /**
     * Sets the value of the {@link #getLevel()} field.
     *
     * @param value The value to assign to the level field.
     */
    public final void setLevel(int value)
    {
        this.level = value;
    }

    /**
     * @return Returns the value of the angle field.
     */
    public final float getAngle()
    {
        return this.angle;
    }

    /**
     * Sets the value of the {@link #getAngle()} field.
     *
     * @param value The value to assign to the angle field.
     */
    public final void setAngle(float value)
    {
        this.angle = value;
    }

    /**
     * @return Returns the value of the zoom field.
     */
    public final float getZoom()
    {
        return this.zoom;
    }

    /**
     * Sets the value of the {@link #getZoom()} field.
     *
     * @param value The value to assign to the zoom field.
     */
    public final void setZoom(float value)
    {
        this.zoom = value;
    }

    /**
     * @return Returns a reference to the value of the origin field.
     */
    public final PointF2 getOrigin()
    {
        // Returns the held instance itself, not a copy, so a caller's changes to it alter this
        // viewport.
        return this.origin;
    }

    /**
     * Sets the value of the origin field. The values will be copied into the
     * reference.
     *
     * @param value The value to assign to the origin field.
     */
    public final void getOrigin(PointF2 value)
    {
        // Despite the getter-style name, this overwrites the held origin from value. The instance
        // identity is kept, so earlier references see the new values. A null value throws.
        value.cloneTo(origin);
    }

    /**
     * @return Returns a reference to the value of the target field.
     */
    public final PointF2 getTarget()
    {
        // Live reference, as with getOrigin().
        return this.target;
    }

    /**
     * Sets the value of the target field. The values will be copied into the
     * reference.
     *
     * @param value The value to assign to the target field.
     */
    public final void getTarget(PointF2 value)
    {
        // Copies value into the existing target instance rather than replacing it. A null value
        // throws.
        value.cloneTo(target);
    }

    /**
     * @return Returns a reference to the value of the frame field.
     */
    public final Binding getFrame()
    {
        // Null until setFrame is called.
        return this.frame;
    }

    /**
     * Sets the value of the {@link #getFrame()} field.
     *
     * @param value The value to assign to the frame field.
     */
    public final void setFrame(Binding value)
    {
        this.frame = value;
    }
}
