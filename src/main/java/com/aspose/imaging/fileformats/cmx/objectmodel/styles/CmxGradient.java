package com.aspose.imaging.fileformats.cmx.objectmodel.styles;

import com.aspose.imaging.internal.cmxreader2.ObjectDumper;

/**
 * Represents a gradient used when filling paths, text blocks, and images.
 */
public class CmxGradient
{
	/**
	 * Degrees, e.g. 90 for a quarter turn; it applies to linear gradients.
	 */
	private float angle;
	/**
	 * These center offsets only matter for two-dimensional gradients; this class stores them as
	 * given.
	 */
	private long centerXOffset;
	private long centerYOffset;
	/**
	 * Colors and offsets are set separately; nothing here keeps the two arrays the same length.
	 */
	private CmxColor[] colors;
	/**
	 * A percentage, e.g. 50 puts the mid-point halfway between the ends; the value is not
	 * range-checked.
	 */
	private int edgeOffset;
	private int mode;
	private float[] offsets;
	/**
	 * Rate method, rate value, screen and type are raw numbers; setters do no validation.
	 */
	private int rateMethod;
	private int rateValue;
	private int screen;
	private int steps;
	private int type;

	/**
	 * Gets the rotation angle of the linear gradient, in degrees.
	 * 
	 * @return The rotation angle of the linear gradient, in degrees.
	 */
	public final float getAngle()
	{
		return this.angle;
	}

	/**
	 * Sets the rotation angle of the linear gradient, in degrees.
	 * @param value the value to set.
	 */
	public final void setAngle(float value)
	{
		this.angle = value;
	}

	/**
	 * Gets the X-offset of a two-dimensional gradient.
	 * 
	 * @return The X-offset of a two-dimensional gradient.
	 */
	public final long getCenterXOffset()
	{
		return this.centerXOffset;
	}

	/**
	 * Sets the X-offset of a two-dimensional gradient.
	 * @param value The new value.
	 */
	public final void setCenterXOffset(long value)
	{
		this.centerXOffset = value;
	}

	/**
	 * Gets the Y-offset of a two-dimensional gradient.
	 * 
	 * @return The Y-offset of a two-dimensional gradient.
	 */
	public final long getCenterYOffset()
	{
		return this.centerYOffset;
	}

	/**
	 * Sets the Y-offset of a two-dimensional gradient.
	 * @param value The new value.
	 */
	public final void setCenterYOffset(long value)
	{
		this.centerYOffset = value;
	}

	/**
	 * Gets the color array in case of user defined gradient.
	 * 
	 * @return The color array in case of user defined gradient.
	 */
	public final CmxColor[] getColors()
	{
		// Returns the stored array itself, so edits by the caller change this gradient.
		return this.colors;
	}

	/**
	 * Sets the color array in case of user defined gradient.
	 * @param value The new value.
	 */
	public final void setColors(CmxColor[] value)
	{
		this.colors = value;
	}

	/**
	 * Gets the offset of the mid-point, in percent.
	 * 
	 * @return The offset of the mid-point, in percent.
	 */
	public final int getEdgeOffset()
	{
		return this.edgeOffset;
	}

	/**
	 * Sets the offset of the mid-point, in percent.
	 * @param value the value to set.
	 */
	public final void setEdgeOffset(int 	value)
	{
		this.edgeOffset = value;
	}

	/**
	 * Gets the mode of user-defined gradient.
	 * 
	 * @return mode
	 */
	public final int getMode()
	{
		return this.mode;
	}

	/**
	 * Sets the mode of user-defined gradient.
	 * @param value mode
	 */
	public final void setMode(int 	value)
	{
		this.mode = value;
	}

	/**
	 * Gets the array of custom gradient offsets.
	 * 
	 * @return The array of custom gradient offsets.
	 */
	public final float[] getOffsets()
	{
		// Returns the stored array itself rather than a copy.
		return this.offsets;
	}

	/**
	 * Sets the array of custom gradient offsets.
	 * @param value the value to set.
	 */
	public final void setOffsets(float[] 	value)
	{
		// Keeps the caller's array by reference; null clears the offsets.
		this.offsets = value;
	}

	/**
	 * Gets the type of progression of rate value.
	 * 
	 * @return The rate method.
	 */
	public final int getRateMethod()
	{
		return this.rateMethod;
	}

	/**
	 * Sets the type of progression of rate value.
	 * @param value the value to set.
	 */
	public final void setRateMethod(int 	value)
	{
		this.rateMethod = value;
	}

	/**
	 * Gets the value that determines the transition style of the gradient.
	 * 
	 * @return The rate value of a custom gradient.
	 */
	public final int getRateValue()
	{
		return this.rateValue;
	}

	/**
	 * Sets the value that determines the transition style of the gradient.
	 * @param value the value to set.
	 */
	public final void setRateValue(int 	value)
	{
		this.rateValue = value;
	}

	/**
	 * Gets the screening type.
	 * 
	 * @return The screening type.
	 */
	public final int getScreen()
	{
		return this.screen;
	}

	/**
	 * Sets the screening type.
	 * @param value the value to set.
	 */
	public final void setScreen(int 	value)
	{
		this.screen = value;
	}

	/**
	 * Gets the number of preset color transitions.
	 * 
	 * @return The number of preset color transitions.
	 */
	public final int getSteps()
	{
		return this.steps;
	}

	/**
	 * Sets the number of preset color transitions.
	 * @param value the value to set.
	 */
	public final void setSteps(int 	value)
	{
		this.steps = value;
	}

	/**
	 * Gets the gradient type.
	 * 
	 * @return The gradient type.
	 */
	public final int getType()
	{
		return this.type;
	}

	/**
	 * Sets the gradient type.
	 * @param value the value to set.
	 */
	public final void setType(int 	value)
	{
		this.type = value;
	}

	/** 
	 * Returns a <see cref="String"/> that represents this instance. 
	 * 
	 * @return A <see cref="String"/> that represents this instance.
	 * 
	 */
	@Override
	@SuppressWarnings("Override")
	public String toString() {
		// Text is produced by ObjectDumper from the object's properties.
		return ObjectDumper.dumpProperties(this);
	}
}
