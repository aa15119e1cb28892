package com.aspose.imaging.internal.records5;

import com.aspose.imaging.internal.bytes.PointF2;

/**
 * Polygon record. count follows indices when the indices are set, and origin is created eagerly.
 */
public class Polygon
        extends Record
{
    private int fillMode;
    private int strokeMode;
    private int flags;
    private PointF2 origin = new PointF2();
    private int count;
    private int[] indices;
    private Primitive primitive;
    private Attachment attachment;

    public Polygon()
    {
    }

    /**
     * @return Returns the value of the fillMode field.
     */
    public final int getFillMode()
    {
        return this.fillMode;
    }

    /**
     * Sets the value of the {@link #getFillMode()} field.
     *
     * @param value The value to assign to the fillMode field.
     */
    public final void setFillMode(int value)
    {
        this.fillMode = value;
    }

    /**
     * @return Returns the value of the strokeMode field.
     */
    public final int getStrokeMode()
    {
        return this.strokeMode;
    }

    /**
     * Sets the value of the {@link #getStrokeMode()} field.
     *
     * @param value The value to assign to the strokeMode field.
     */
    public final void setStrokeMode(int value)
    {
        this.strokeMode = value;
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

    /**
     * @return Returns a reference to the value of the origin field.
     */
    public final PointF2 getOrigin()
    {
        // Live reference to the held origin.
        return this.origin;
    }

    /**
     * Sets the value of the origin field. The value will be copied into the
     * reference.
     *
     * @param value The value to assign to the origin field.
     */
    public final void getOrigin(PointF2 value)
    {
        // Despite the name, this copies value into the existing origin. A null value throws.
        value.cloneTo(origin);
    }

    /**
     * @return Returns the value of the count field.
     */
    public final int getCount()
    {
        return this.count;
    }

    /**
     * Sets the value of the {@link #getCount()} field.
     *
     * @param value The value to assign to the count field.
     */
    public final void setCount(int value)
    {
        // Can be set apart from indices, so it may disagree with indices.length.
        this.count = value;
    }

    /**
     * @return Returns a reference to the value of the indices field.
     */
    public final int[] getIndices()
    {
        return this.indices;
    }

    /**
     * Sets the value of the {@link #getIndices()} field.
     *
     * @param value The value to assign to the indices field.
     */
    public final void setIndices(int[] value)
    {
        // Stored without copying.
        this.indices = value;
        // count becomes the array length. A null value throws after indices has already been
        // cleared.
        this.count = value.length;
    }

    /**
     * @return Returns a reference to the value of the primitive field.
     */
    public final Primitive getPrimitive()
    {
        return this.primitive;
    }

    /**
     * Sets the value of the {@link #getPrimitive()} field.
     *
     * @param value The value to assign to the primitive field.
     */
    public final void setPrimitive(Primitive value)
    {
        this.primitive = value;
    }

    /**
     * @return Returns a reference to the value of the attachment field.
     */
    public final Attachment getAttachment()
    {
        return this.attachment;
    }

    /**
     * Sets the value of the {@link #getAttachment()} field.
     *
     * @param value The value to assign to the attachment field.
     */
    public final void setAttachment(Attachment value)
    {
        this.attachment = value;
    }
}
