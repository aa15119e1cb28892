/*
 * Represents an SVG angle as a float value and a unit code: 0 when there is no number, 1 when
 * there is no suffix, 2 deg, 3 rad, 4 grad. parse splits the text after its last digit into number
 * and suffix. toDegrees converts by unit, and parseOrDefault turns failures into a default.
 */
package com.aspose.slides.internal.svgtypes;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.config.ConfigFlags;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.internal.svgdom.SvgParseException;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

public class SvgAngle
{
	

	private int unit;

	public final int getUnit()
	{
		return unit;
	}

	public final void setUnit(int value)
	{
		unit = value;
	}

	private float value;

	public final float getValue()
	{
		return value;
	}

	public final void setValue(float value)
	{
		this.value = value;
	}

	public static SvgAngle parseOrDefault(String value, SvgAngle defaultValue)
	{
		try
		{
			return parse(value);
		}
		catch (RuntimeException ex)
		{
			// Null or empty input always yields the default. Other failures are rethrown unless
			// ConfigFlags.ignoreParseErrors is set.
			if (StringUtil.isNullOrEmpty(value))
				return defaultValue;

			if (!ConfigFlags.ignoreParseErrors)
				throw ex;
		}
		return defaultValue;
	}

	private final static NameIndex unitNames = new NameIndex("grad", "rad", "deg", "");
	public static SvgAngle parse(String source)
	{
		SvgAngle value = new SvgAngle();
		value.setValue(0.0f);
		value.setUnit(0);

		// The number is taken to end at the last digit; for example, "90grad" splits into "90" and
		// "grad".
		int unitIndex = StringUtil.lastIndexOfAny(source, new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' });

		// Text containing no digit is not an error: it gives value 0 with unit 0.
		if (unitIndex == -1)
			return value;

		// The value is parsed as a float, so a fractional angle such as "1.5rad" gives 1.5.
		float parsed = SingleHelper.parseWith(StringUtil.substring(source, 0, unitIndex + 1), DefaultFormat.getInvariant());
		value.setValue(parsed);

		// The suffix must be one of the four names. "grad" maps to 4, "rad" to 3, "deg" to 2 and
		// an empty suffix to 1; anything else throws SvgParseException.
		switch (unitNames.indexOf(StringUtil.substringFrom(source, unitIndex + 1)))
		{
			case 0:
				value.setUnit(4);
				break;
			case 1:
				value.setUnit(3);
				break;
			case 2:
				value.setUnit(2);
				break;
			case 3:
				value.setUnit(1);
				break;
			default:
				throw new SvgParseException(1, "Invalid SvgAngle", source);
		}
		return value;
	}

	public final float toDegrees()
	{
		switch (getUnit())
		{
			case 0:
			case 1:
			case 2:
				return getValue();
			case 3:
				// Radians are scaled by 180/pi, so 3.14159 gives about 180.
				return (float) (getValue() * 180.0f / Math.PI);
			case 4:
				// A grad is 0.9 degree, so 100 grad gives 90.
				return (float) (getValue() * 0.9);
			default:
				throw new ArgumentOutOfRangeException();
		}
	}

	public String toString()
	{
		// The value is formatted with the "F" format in the invariant culture before any unit
		// suffix is added.
		String res = SingleHelper.formatWith(getValue(), "F", DefaultFormat.getInvariant());

		switch (getUnit())
		{
			case 1:
				res = StringUtil.concat(res, "deg");
				break;
			case 2:
				break;
			case 3:
				res = StringUtil.concat(res, "rad");
				break;
			case 4:
				res = StringUtil.concat(res, "grad");
				break;
		}

		return res;
	}
}
