package com.aspose.imaging.internal.records5;

import com.aspose.imaging.internal.bytes.RectangleF2;

/**
 * Rectangle holder that copies in both directions, so outside code never shares the stored
 * instance.
 */
public class Clip
        extends Element2
{
    private RectangleF2 bounds = new RectangleF2();

    public Clip()
    {
        super();
    }

    /**
     * @return Returns a copy of the value of the bounds field.
     */
    public final RectangleF2 getBounds()
    {
        // Returns a copy, so changing the result does not alter the clip.
        return this.bounds.copy();
    }

    /**
     * Sets the value of the {@link #getBounds()} field.
     *
     * @param value The value to assign to the bounds field.
     */
    public final void setBounds(RectangleF2 value)
    {
        // Stores a copy. A null value throws and leaves the previous bounds in place.
        this.bounds = value.copy();
    }
}
