/*
 * Converts the white-space keywords normal, pre, nowrap, pre-wrap and pre-line to WhiteSpace
 * values and back. The list order matches format's code cases, so tryParse's index switch and
 * format's value switch stay aligned only if both are edited together.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.WhiteSpace;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

class WhiteSpaceConverter extends EnumConverter<WhiteSpace>
{
	private static final StringIndexMap keywords = new StringIndexMap
			(
					"normal", "pre", "nowrap", "pre-wrap", "pre-line"
			);

	@Override
	public String format(WhiteSpace value)
	{
		switch (value.getValue())
		{
			case 0:
				return "normal";
			case 1:
				return "pre";
			case 2:
				return "nowrap";
			case 3:
				return "pre-wrap";
			case 4:
				return "pre-line";
			default:
				// Codes outside 0 to 4 throw instead of producing text.
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String textValue,  WhiteSpace [] outValue)
	{
		switch (keywords.indexOf(StringExtensions.normalize(textValue)))
		{
			case 0:
				outValue[0] = WhiteSpace.Normal;
				return true;
			case 1:
				outValue[0] = WhiteSpace.Pre;
				return true;
			case 2:
				outValue[0] = WhiteSpace.NoWrap;
				return true;
			case 3:
				outValue[0] = WhiteSpace.PreWrap;
				return true;
			case 4:
				outValue[0] = WhiteSpace.PreLine;
				return true;
			default:
				// Positions without a case return false and leave outValue[0] untouched.
				return false;
		}
	}
}
