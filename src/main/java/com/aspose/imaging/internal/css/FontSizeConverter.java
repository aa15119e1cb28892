/*
 * Converts FontSize values to the eight absolute-size keywords from xx-small to xxx-large and
 * back; format switches on the code 0 to 7, and tryParse switches on the keyword's position after
 * normalizing the text.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.FontSize;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.conversion.StringTools;

public class FontSizeConverter extends EnumConverter<FontSize>
{
	/**
	 * Listed smallest to largest, so each index equals the code that format uses, e.g. code 3 and
	 * index 3 are both medium.
	 */
	private static final StringIndexMap keywords = new StringIndexMap("xx-small", "x-small", "small", "medium", "large", "x-large", "xx-large", "xxx-large");

	@Override
	public String format(final FontSize value)
	{
		switch (value.getValue())
		{
		case 0:
			return "xx-small";
		case 1:
			return "x-small";
		case 2:
			return "small";
		case 3:
			return "medium";
		case 4:
			return "large";
		case 5:
			return "x-large";
		case 6:
			return "xx-large";
		case 7:
			return "xxx-large";
		default:
			throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String text, FontSize[] result)
	{
		switch (keywords.indexOf(StringTools.normalize(text)))
		{
		case 0:
			result[0] = FontSize.XxSmall;
			return true;
		case 1:
			result[0] = FontSize.XSmall;
			return true;
		case 2:
			result[0] = FontSize.Small;
			return true;
		case 3:
			result[0] = FontSize.Medium;
			return true;
		case 4:
			result[0] = FontSize.Large;
			return true;
		case 5:
			result[0] = FontSize.XLarge;
			return true;
		case 6:
			result[0] = FontSize.XxLarge;
			return true;
		case 7:
			// result needs at least one slot: a zero-length array throws
			// ArrayIndexOutOfBoundsException on any match, though a miss writes nothing.
			result[0] = FontSize.XxxLarge;
			return true;
		default:
			return false;
		}
	}
}
