/*
 * Maps Alignment values to CSS keywords and back: format switches on the numeric getValue code,
 * while tryParse normalizes the text and switches on its index in the keyword table.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.Alignment;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.conversion.StringTools;

class AlignmentConverter extends EnumConverter<Alignment>
{
	/**
	 * Position order must match the case labels in tryParse, and it also follows format's codes,
	 * e.g. center is both index 2 and code 2.
	 */
	private static final StringIndexMap keywords = new StringIndexMap("start", "end", "center", "stretch");

	@Override
	public String format(final Alignment value)
	{
		switch (value.getValue())
		{
		case 0:
			return "start";
		case 1:
			return "end";
		case 2:
			return "center";
		case 3:
			return "stretch";
		default:
			throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String text, Alignment[] result)
	{
		switch (keywords.indexOf(StringTools.normalize(text)))
		{
		case 0:
			result[0] = Alignment.Start;
			return true;
		case 1:
			result[0] = Alignment.End;
			return true;
		case 2:
			result[0] = Alignment.Center;
			return true;
		case 3:
			result[0] = Alignment.Stretch;
			return true;
		default:
			return false;
		}
	}
}
