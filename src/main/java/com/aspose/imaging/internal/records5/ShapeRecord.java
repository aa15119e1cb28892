package com.aspose.imaging.internal.records5;

import com.aspose.imaging.internal.bytes.RectangleF2;

/**
 * Drawing record. All ints start at 0, payload is null, and bounds is created eagerly.
 */
public final class ShapeRecord
        extends Record
{
    private int id;
    private int kind;
    private Payload payload;
    private RectangleF2 bounds = new RectangleF2();
    private int style;
    private int color;
    private int weight;
    private int flags;

    /**
     * @return Returns the value of the id field.
     */
    public final int getId()
    {
        return this.id;
    }

    /**
     * Sets the value of the {@link #getId()} field.
     *
     * @param value The value to assign to the id field.
     */
    public final void setId(int value)
    {
        this.id = value;
    }

    /**
     * @return Returns the value of the kind field.
     */
    public final int getKind()
    {
        return this.kind;
    }

    /**
     * Sets the value of the {@link #getKind()} field.
     *
     * @param value The value to assign to the kind field.
     */
    public final void setKind(int value)
    {
        this.kind = value;
    }

    /**
     * @return Returns a reference to the value of the payload field.
     */
    public final Payload getPayload()
    {
        return this.payload;
    }

    /**
     * Sets the value of the {@link #getPayload()} field.
     *
     * @param value The value to assign to the payload field.
     */
    public final void setPayload(Payload value)
    {
        this.payload = value;
    }

    /**
     * @return Returns a reference to the value of the bounds field.
     */
    public final RectangleF2 getBounds()
    {
        // Live reference to the held bounds, so changes by the caller show in this record.
        return this.bounds;
    }

    /**
     * Sets the value of the bounds field. The value will be copied into the
     * reference.
     *
     * @param value The value to assign to the bounds field.
     */
    public final void getBounds(RectangleF2 value)
    {
        // Despite the name, this copies value into the held bounds and keeps the same instance. A
        // null value throws.
        value.cloneTo(bounds);
    }

    /**
     * @return Returns the value of the style field.
     */
    public final int getStyle()
    {
        return this.style;
    }

    /**
     * Sets the value of the {@link #getStyle()} field.
     *
     * @param value The value to assign to the style field.
     */
    public final void setStyle(int value)
    {
        this.style = value;
    }

    /**
     * @return Returns the value of the color field.
     */
    public final int getColor()
    {
        return this.color;
    }

    /**
     * Sets the value of the {@link #getColor()} field.
     *
     * @param value The value to assign to the color field.
     */
    public final void setColor(int value)
    {
        this.color = value;
    }

    /**
     * @return Returns the value of the weight field.
     */
    public final int getWeight()
    {
        return this.weight;
    }

    /**
     * Sets the value of the {@link #getWeight()} field.
     *
     * @param value The value to assign to the weight field.
     */
    public final void setWeight(int value)
    {
        this.weight = value;
    }

    /**
     * @return Returns the value of the flags field.
     */
    public final int getFlags()
    {
        return this.flags;
    }

    /**
     * Sets the value of the {@link #getFlags()} field.
     *
     * @param value The value to assign to the flags field.
     */
    public final void setFlags(int value)
    {
        this.flags = value;
    }
}
