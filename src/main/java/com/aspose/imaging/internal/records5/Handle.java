package com.aspose.imaging.internal.records5;

/**
 * Pairs an anchor with an integer index. The anchor stays null and the index 0 until they are set.
 */
public class Handle
        extends Element2
{
    private Anchor anchor;
    private int index;

    public Handle()
    {
    }

    /**
     * @return Returns a reference to the value of the anchor field.
     */
    public final Anchor getAnchor()
    {
        return this.anchor;
    }

    /**
     * Sets the value of the {@link #getAnchor()} field.
     *
     * @param value The value to assign to the anchor field.
     */
    public final void setAnchor(Anchor value)
    {
        this.anchor = value;
    }

    /**
     * @return Returns the value of the index field.
     */
    public final int getIndex()
    {
        return this.index;
    }

    /**
     * Sets the value of the {@link #getIndex()} field.
     *
     * @param value The value to assign to the index field.
     */
    public final void setIndex(int value)
    {
        this.index = value;
    }
}
