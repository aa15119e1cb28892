package com.aspose.imaging.internal.records5;

/**
 * Links a source shape to a target outline. Both are null until set.
 */
public class Binding
        extends Element2
{
    private Shape source;
    private Outline target;

    public Binding()
    {
        super();
    }

    /**
     * @return Returns a reference to the value of the source field.
     */
    public final Shape getSource()
    {
        return this.source;
    }

    /**
     * Sets the value of the {@link #getSource()} field.
     *
     * @param value The value to assign to the source field.
     */
    public final void setSource(Shape value)
    {
        this.source = value;
    }

    /**
     * @return Returns a reference to the value of the target field.
     */
    public final Outline getTarget()
    {
        return this.target;
    }

    /**
     * Sets the value of the {@link #getTarget()} field.
     *
     * @param value The value to assign to the target field.
     */
    public final void setTarget(Outline value)
    {
        this.target = value;
    }
}
