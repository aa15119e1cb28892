package com.aspose.imaging.xmp.types.complex.dimensions;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.xmpdimensions.DimensionsProperties;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.xmp.types.basic.XmpReal;
import com.aspose.imaging.xmp.types.complex.ComplexTypeBase;

/**
 * Represents dimension structure
 */
public final class Dimensions extends ComplexTypeBase
{
	// properties
	private float width;
	/**
	 * Width and height are never negative: the two-argument constructor and both setters throw on
	 * values below zero, so the getters always return zero or more.
	 */
	private float height;
	private String units;

	// ctor
	/**
	 * Initializes a new instance of the <see cref="Dimensions"/> class.
	 */
	public Dimensions()
	{
		// The prefix and namespace URI passed to the base class name this structure in XMP; each
		// complex type passes its own pair.
		super("stDim", "http://ns.adobe.com/xap/1.0/sType/Dimensions#");
	}

	/**
	 * Initializes a new instance of the <see cref="Dimensions"/> class.
	 *
	 * @param width
	 *            The width.
	 * @param height
	 *            The height.
	 */
	public Dimensions(float width, float height)
	{
		// Base setup runs first, so the range checks below only decide whether the sizes get
		// stored; a negative width throws before height is checked.
		this();
		if (width < 0)
		{
			throw new ArgumentOutOfRangeException("width", "Width could not be less than zero");
		}
		if (height < 0)
		{
			throw new ArgumentOutOfRangeException("height", "Height could not be less than zero");
		}

		// The setters repeat the range checks, so later changes to their rules also apply to this
		// constructor.
		this.setWidth(width);
		this.setHeight(height);
	}

	/**
	 * Gets or sets the width.
	 *
	 * @return The width.
	 */
	public float getWidth()
	{
		return this.width;
	}

	/**
	 * Gets or sets the width.
	 *
	 * @param value
	 *            The width.
	 */
	public void setWidth(float value)
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException("value", "Width could not be less than zero");
		}
		this.width = value;
	}

	/**
	 * Gets or sets the height.
	 *
	 * @return The height.
	 */
	public float getHeight()
	{
		return this.height;
	}

	/**
	 * Gets or sets the height.
	 *
	 * @param value
	 *            The height.
	 */
	public void setHeight(float value)
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException("value", "Height could not be less than zero");
		}
		this.height = value;
	}

	/**
	 * Gets or sets the units.
	 *
	 * @return The units.
	 */
	public String getUnits()
	{
		return this.units;
	}

	/**
	 * Gets or sets the units.
	 *
	 * @param value
	 *            The units.
	 */
	public void setUnits(String value)
	{
		this.units = value;
	}

	@Override
	public String getXmpRepresentation()
	{
		TextBuilder result = new TextBuilder();
		XmpReal width = new XmpReal(this.width);
		XmpReal height = new XmpReal(this.height);
		// Each field becomes one element line of the form <name>value</name> followed by a
		// newline, in the order width, height, units; the sizes go through XmpReal so they are
		// written as XMP real values.
		result.appendFormat("<{0}>{1}</{0}>{2}", DimensionsProperties.width, width.getXmpRepresentation(), '\n');
		result.appendFormat("<{0}>{1}</{0}>{2}", DimensionsProperties.height, height.getXmpRepresentation(), '\n');
		// Units are written even when never set, so a null units value still yields a units
		// element.
		result.appendFormat("<{0}>{1}</{0}>{2}", DimensionsProperties.units, this.units, '\n');
		return result.toString();
	}
}
