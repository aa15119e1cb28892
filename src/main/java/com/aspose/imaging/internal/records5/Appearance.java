package com.aspose.imaging.internal.records5;

/**
 * Appearance kind, mode, float weight and an optional surface.
 */
public class Appearance
        extends Element2
{
    private int kind;
    private int mode;
    private float weight;
    private Surface surface;

    public Appearance()
    {
        super();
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
     * @return Returns the value of the mode field.
     */
    public final int getMode()
    {
        return this.mode;
    }

    /**
     * Sets the value of the {@link #getMode()} field.
     *
     * @param value The value to assign to the mode field.
     */
    public final void setMode(int value)
    {
        this.mode = value;
    }

    /**
     * @return Returns the value of the weight field.
     */
    public final float getWeight()
    {
        return this.weight;
    }

    /**
     * Sets the value of the {@link #getWeight()} field.
     *
     * @param value The value to assign to the weight field.
     */
    public final void setWeight(float value)
    {
        this.weight = value;
    }

    /**
     * @return Returns a reference to the value of the surface field.
     */
    public final Surface getSurface()
    {
        return this.surface;
    }

    /**
     * Sets the value of the {@link #getSurface()} field.
     *
     * @param value The value to assign to the surface field.
     */
    public final void setSurface(Surface value)
    {
        this.surface = value;
    }
}
