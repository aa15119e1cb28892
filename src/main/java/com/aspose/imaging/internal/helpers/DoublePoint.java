package com.aspose.imaging.internal.helpers;

/**
 * Class Point. Holds a point value
 */
public class DoublePoint extends Measure
{
	/**
	 * The X point coordinate
	 */
	protected double valueX;
	/**
	 * The Y point coordinate
	 */
	protected double valueY;

    /**
     * Returns point coordinate X
     */
    public double getValueX()
    {
        return valueX;
    }

    /**
     * Sets point coordinate X
     */
    public void setValueX(double inX)
    {
        this.valueX = inX;
    }

    /**
     * Returns point coordinate Y
     */
    public double getValueY()
    {
        return valueY;
    }

    /**
     * Sets point coordinate Y
     */
    public void setValueY(double inY)
    {
        this.valueY = inY;
    }

	/**
	 * Initializes a new instance of the Point class
	 */
	public DoublePoint()
    {
        
    }

    /**
     * Initializes a new instance of the Point class. Allows setting custom scale factor
     *
     * @param XValue X point coordinate
     * @param YValue Y point coordinate
     * @param scale the scale factor
     */
    public DoublePoint(double XValue, double YValue, double scale)
    {
        this.valueX = XValue;
        this.valueY = YValue;
        // scale is inherited from Measure; the no-argument constructor leaves it at its default.
        this.scale = scale;
    }
}
