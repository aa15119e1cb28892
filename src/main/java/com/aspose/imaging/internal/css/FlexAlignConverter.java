/*
 * Maps the flex alignment keywords flex-start, flex-end, center, baseline and stretch to FlexAlign
 * values and back. Unlike most converters here, this class is public. format and tryParse share
 * the same 0-to-4 order, one switching on the value's code and the other on the keyword's index.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.FlexAlign;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

public class FlexAlignConverter extends EnumConverter<FlexAlign>
{
	private static final StringIndexMap keywords = new StringIndexMap
			(
					"flex-start", "flex-end", "center", "baseline", "stretch"
			);

	@Override
	public String format(FlexAlign value)
	{
		switch (value.getValue())
		{
			case 0:
				return "flex-start";
			case 1:
				return "flex-end";
			case 2:
				return "center";
			case 3:
				return "baseline";
			case 4:
				return "stretch";
			default:
				// Any other code throws instead of falling back to a keyword.
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String textValue,  FlexAlign [] outValue)
	{
		switch (keywords.indexOf(StringExtensions.normalize(textValue)))
		{
			case 0:
				outValue[0] = FlexAlign.FlexStart;
				return true;
			case 1:
				outValue[0] = FlexAlign.FlexEnd;
				return true;
			case 2:
				outValue[0] = FlexAlign.Center;
				return true;
			case 3:
				outValue[0] = FlexAlign.Baseline;
				return true;
			case 4:
				outValue[0] = FlexAlign.Stretch;
				return true;
			default:
				return false;
		}
	}
}
