/*
 * Converts between the normal and break-word keywords and OverflowWrap, with format driven by the
 * numeric code and tryParse by the normalized text's position in keywords.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.OverflowWrap;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

class OverflowWrapConverter extends EnumConverter<OverflowWrap>
{
	private static final StringIndexMap keywords = new StringIndexMap
			(
					"normal", "break-word"
			);

	@Override
	public String format(OverflowWrap value)
	{
		switch (value.getValue())
		{
			case 0:
				return "normal";
			case 1:
				return "break-word";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String textValue,  OverflowWrap [] outValue)
	{
		// Only positions 0 and 1 succeed; on failure outValue[0] stays as the caller passed it.
		switch (keywords.indexOf(StringExtensions.normalize(textValue)))
		{
			case 0:
				outValue[0] = OverflowWrap.Normal;
				return true;
			case 1:
				outValue[0] = OverflowWrap.BreakWord;
				return true;
			default:
				return false;
		}
	}
}
