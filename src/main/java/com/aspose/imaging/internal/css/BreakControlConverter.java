/*
 * Converts BreakControl values to and from the keywords none, first, last, force-end and
 * allow-end, with format keyed on the numeric code and tryParse keyed on the keyword's table
 * position.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.BreakControl;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.conversion.StringTools;

class BreakControlConverter extends EnumConverter<BreakControl>
{
	private static final StringIndexMap keywords = new StringIndexMap("none", "first", "last", "force-end", "allow-end");

	@Override
	public String format(final BreakControl value)
	{
		switch (value.getValue())
		{
		case 0:
			return "none";
		case 1:
			return "first";
		case 2:
			return "last";
		case 3:
			return "force-end";
		case 4:
			return "allow-end";
		default:
			// Any code outside 0 to 4 has no keyword, so format throws ArgumentException instead
			// of returning text.
			throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String text, BreakControl[] result)
	{
		switch (keywords.indexOf(StringTools.normalize(text)))
		{
		case 0:
			result[0] = BreakControl.None;
			return true;
		case 1:
			result[0] = BreakControl.First;
			return true;
		case 2:
			result[0] = BreakControl.Last;
			return true;
		case 3:
			result[0] = BreakControl.ForceEnd;
			return true;
		case 4:
			result[0] = BreakControl.AllowEnd;
			return true;
		// Unknown text leaves result[0] untouched and reports false.
		default:
			return false;
		}
	}
}
