package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Represents an XYZ tristimulus color.
 */
class XyzColor extends CloneableBase
{
/**
 * X color coordinate.
 */
	public float xValue;
/**
 * Y color coordinate.
 */
	public float yValue;
/**
 * Z color coordinate.
 */
	public float zValue;
/**
 * Initializes a new instance of the {@link XyzColor} class.
 */
	public XyzColor()
	{
	}


	/**
	 Returns a value indicating whether two objects are equal.
	 
	 @param lside Left-side object to compare.
	 @param rside Right-side object to compare.
	 @return true if the objects are equal; otherwise, false .*/
	public static boolean isEqual(XyzColor lside, XyzColor rside)
	{
		// Exact float comparison: values differing only by rounding are unequal, and a NaN field
		// makes the colors never equal.
		return (lside.xValue == rside.xValue) &&
				(lside.yValue == rside.yValue) &&
				(lside.zValue == rside.zValue);
	}

	/**
	 Returns a value indicating whether two objects are not equal.
	 
	 @param lside Left-side object to compare.
	 @param rside Right-side object to compare.
	 @return true if the objects differ; otherwise, false .*/
	public static boolean isNotEqual(XyzColor lside, XyzColor rside)
	{
		return !isEqual(lside, rside);
	}

	@Override
	public boolean equals(Object obj)
	{
		// Only another XyzColor can be equal; null and other types give false.
		if (ValueConverter.isInstance2(obj, XyzColor.class))
			return XyzColor.isEqual(ValueConverter.requireNonNull(obj, XyzColor.class), this); 
		
		return false;
	}

	@Override
	public int hashCode()
	{
		// hashCode comes from the base class and ignores the coordinates, so equal colors may hash
		// differently.
		return super.hashCode();
	}

	@Override
	public String toString()
	{
		TextBuilder sb = new TextBuilder();
		// Each coordinate is shown with four decimals.
		sb.appendFormat("[X={0:F4};", new Object[]{xValue});
		sb.appendFormat(" Y={0:F4};", new Object[]{yValue});
		sb.appendFormat(" Z={0:F4}]", new Object[]{zValue});

		return sb.toString();
	}
	
	/**
	 * Copies the data from the current instance to the given output parameter.
	 *
	 @param target Output parameter to copy data into.*/
	public void copyTo(XyzColor target)
	{
		target.xValue = this.xValue;
		target.yValue = this.yValue;
		target.zValue = this.zValue;
	}

	/**
	 * Returns a copy of the current instance.
	 *
	 @return Copy of the current instance.*/
	public XyzColor copy()
	{
		XyzColor newt = new XyzColor();
		copyTo(newt);
		return newt;
	}
		
	/**
	 * Returns a clone of the current instance.
	 *
	 @return Returns a clone of the current instance.*/
	@Override
	public Object clone()
	{
		return copy();
	}
	
	/**
	 * Returns a value indicating whether two objects are equal.
	 *
	 @param lside Left-side object to compare.
	 @param rside Right-side object to compare.
	 @return true if the objects are equal; otherwise, false .*/
	public static boolean areEqual(XyzColor lside, XyzColor rside)
	{
		// Throws NullPointerException when lside is null.
		return lside.equals(rside);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((XyzColor) target);
	}
}
