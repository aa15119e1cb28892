package com.aspose.imaging.internal.svg;

import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.globalization.CultureInfo;

/** 
 The angle parser.
 
*/
public final class AngleParser
{
	/** 
	 The culture used for parsing numbers
	 
	*/
	private static CultureInfo culture = new CultureInfo("en-US");

	/** 
	 Parses the angle.
	 
	 @param value The value.
	 @param result The result.
	 @return Whether parsing was succeeded.
	*/
	public static boolean parseAngle(String value, float[] result)
	{
		// Converts an angle with a unit suffix to degrees. A bare number or an unknown suffix sets
		// 0 and returns false. A "~" anywhere in the value is removed before parsing.
		String trimValue = StringUtils2.trim(value);
		if (StringUtils2.endsWith(trimValue, "deg"))
		{
			result[0] = Base64Encoder.parseFloat(StringUtils2.trim(StringUtils2.replace(StringUtils2.replace(trimValue, "deg", StringUtils2.EMPTY), "~", StringUtils2.EMPTY)), culture);
		}
		else if (StringUtils2.endsWith(trimValue, "grad"))
		{
			// This branch must stay before the "rad" test, because "grad" also ends with "rad".
			// For example, 100grad gives 90 degrees.
			result[0] = 0.9f * Base64Encoder.parseFloat(StringUtils2.trim(StringUtils2.replace(StringUtils2.replace(trimValue, "grad", StringUtils2.EMPTY), "~", StringUtils2.EMPTY)), culture);
		}
		else if (StringUtils2.endsWith(trimValue, "rad"))
		{
			// For example, 3.14159rad gives about 180 degrees.
			result[0] = (float)(Base64Encoder.parseFloat(StringUtils2.trim(StringUtils2.replace(StringUtils2.replace(trimValue, "rad", StringUtils2.EMPTY), "~", StringUtils2.EMPTY)), culture) * (180 / Math.PI));
		}
		else if (StringUtils2.endsWith(trimValue, "turn"))
		{
			// For example, 0.5turn gives 180 degrees.
			result[0] = 360.0f * Base64Encoder.parseFloat(StringUtils2.trim(StringUtils2.replace(StringUtils2.replace(trimValue, "turn", StringUtils2.EMPTY), "~", StringUtils2.EMPTY)), culture);
		}
		else
		{
			result[0] =0;
			return false;
		}

		return true;
	}

	// Prevents a default instance of the <see cref="AngleParser"/> class from being created.
	private AngleParser( )
	{
	}
}
