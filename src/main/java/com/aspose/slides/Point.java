package com.aspose.slides;

/**
 * Holds information about a point used for animation function.
 */
public class Point implements IPoint
{
	// Time stays NaN until it is set explicitly.
	private float time = Float.NaN;
	
	/**
	 * The value must be a Boolean, ColorFormat, Float, Integer or String when it is set through
	 * setValue.
	 */
	private Object value;
	/**
	 * The formula defaults to the empty string rather than null. The three-argument constructor
	 * can still store null.
	 */
	private String formula = "";


	/**
	 Creates an instance of Point class.
	 */
	public Point()
	{
	}

	/**
	 Creates an instance of Point class.
	 @param time Time of the point.
	 @param value Value of the point.
	 @param formula Formula for the point.
	 */
	public Point(float time, Object value, String formula)
	{
		// The constructor assigns its arguments directly and does not call checkValueType, so it
		// accepts any value type, including null.
		this.time = time;
		this.value = value;
		this.formula = formula;
	}

	@Override
	final public float getTime() {
		return time;
	}
	@Override
	final public void setTime(float value) {
		time = value;
	}

	@Override
	final public Object getValue() {
		return value;
	}
	@Override
	final public void setValue(Object value) {
		// Validation happens before assignment, so a rejected value leaves the previous value
		// unchanged.
		checkValueType(value);
		this.value = value;
	}

	@Override
	final public String getFormula() {
		return formula;
	}
	@Override
	final public void setFormula(String value) {
		formula = value;
	}

	/**
	 * This method either returns true or throws; it never returns false. A null value fails every
	 * instanceof test, so null also throws.
	 */
	final boolean checkValueType(Object value) {
		if (
				value instanceof Boolean
						|| value instanceof ColorFormat
						|| value instanceof Float
						|| value instanceof Integer
						|| value instanceof String
				) {
			return true;
		}

		throw new PptxException("Animation.Point, invalid property value type");
	}
}
