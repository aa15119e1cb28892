/*
 * Converts the eleven azimuth keywords, from left-side through rightwards, to Azimuth constants
 * and back. format reads the value's numeric code and returns its keyword, throwing for codes
 * outside 0 to 10. tryParse normalizes the text, asks the shared keywords map for its position,
 * stores the matching constant in outValue[0] and reports success through its return value.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.Azimuth;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

class AzimuthConverter extends EnumConverter<Azimuth>
{
	/**
	 * Entries are ordered to match format's codes, so center-right sits at position 5 both when
	 * formatting code 5 and when parsing.
	 */
	private static final StringIndexMap keywords = new StringIndexMap
			(
					"left-side",
					"far-left",
					"left",
					"center-left",
					"center",
					"center-right",
					"right",
					"far-right",
					"right-side",
					"leftwards",
					"rightwards"
			);

	@Override
	public String format(Azimuth value)
	{
		switch (value.getValue())
		{
			case 0:
				return "left-side";
			case 1:
				return "far-left";
			case 2:
				return "left";
			case 3:
				return "center-left";
			case 4:
				return "center";
			case 5:
				return "center-right";
			case 6:
				return "right";
			case 7:
				return "far-right";
			case 8:
				return "right-side";
			case 9:
				return "leftwards";
			case 10:
				return "rightwards";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String textValue,  Azimuth [] outValue)
	{
		// The caller must pass an array of at least one element, which is written only on a match.
		switch (keywords.indexOf(StringExtensions.normalize(textValue)))
		{
			case 0:
				outValue[0] = Azimuth.LeftSide;
				return true;
			case 1:
				outValue[0] = Azimuth.FarLeft;
				return true;
			case 2:
				outValue[0] = Azimuth.Left;
				return true;
			case 3:
				outValue[0] = Azimuth.CenterLeft;
				return true;
			case 4:
				outValue[0] = Azimuth.Center;
				return true;
			case 5:
				outValue[0] = Azimuth.CenterRight;
				return true;
			case 6:
				outValue[0] = Azimuth.Right;
				return true;
			case 7:
				outValue[0] = Azimuth.FarRight;
				return true;
			case 8:
				outValue[0] = Azimuth.RightSide;
				return true;
			case 9:
				outValue[0] = Azimuth.Leftwards;
				return true;
			case 10:
				outValue[0] = Azimuth.Rightwards;
				return true;
			default:
				return false;
		}
	}
}
