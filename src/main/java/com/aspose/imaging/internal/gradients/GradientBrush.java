package com.aspose.imaging.internal.gradients;

/**
 * Represents an abstract gradient brush.
 */
public abstract class GradientBrush
{
    /**
     * One of the GradientType codes, set by the subclass. It cannot change for the life of the
     * brush.
     */
    private final byte type;

    /**
     * Initializes a new instance of the {@link GradientBrush} class.
     *
     * @param type A gradient type.
     */
    protected GradientBrush(final byte type)
    {
        this.type = type;
    }

    /**
     * Gets gradient type.
     *
     * @return Gradient type.
     */
    public byte getType()
    {
        return this.type;
    }

    /**
     * Returns a string which represents this instance.
     *
     * @return Brush as the string.
     */
    @Override
    public abstract String toString();
}
