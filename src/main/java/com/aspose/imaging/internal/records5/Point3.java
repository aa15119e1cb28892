package com.aspose.imaging.internal.records5;

/**
 * Integer point in three coordinates, all starting at 0.
 */
public class Point3
        extends Struct
{
    private int x;
    private int y;
    private int z;

    public Point3()
    {
        super();
    }

    /**
     * @return Returns the value of the x field.
     */
    public final int getX()
    {
        return this.x;
    }

    /**
     * Sets the value of the {@link #getX()} field.
     *
     * @param value The value to assign to the x field.
     */
    public final void setX(int value)
    {
        this.x = value;
    }

    /**
     * @return Returns the value of the y field.
     */
    public final int getY()
    {
        return this.y;
    }

    /**
     * Sets the value of the {@link #getY()} field.
     *
     * @param value The value to assign to the y field.
     */
    public final void setY(int value)
    {
        this.y = value;
    }

    /**
     * @return Returns the value of the z field.
     */
    public final int getZ()
    {
        return this.z;
    }

    /**
     * Sets the value of the {@link #getZ()} field.
     *
     * @param value The value to assign to the z field.
     */
    public final void setZ(int value)
    {
        this.z = value;
    }
}
