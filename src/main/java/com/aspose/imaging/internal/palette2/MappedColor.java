package com.aspose.imaging.internal.palette2;

/**
 * Color mapping.
 */
public class MappedColor
{
    /**
     * Mapped color.
     */
    private int mapped;
    /**
     * Initializes a new instance of the mapped color.
     * @param mapped Mapped color.
     */
    public MappedColor(int mapped)
    {
        // The value starts as the source color and is replaced by its nearest palette color once
        // mappings are updated.
        this.mapped = mapped;
    }
    /**
     * Gets the mapped color.
     */

    public int getMapped()
    {
        return this.mapped;
    }

    /**
     * Sets the mapped color.
     */

    public void setMapped(int value)
    {
        this.mapped = value;
    }
}
