/*
 * Converts StackOrder values to above, behind, front or back and parses those words again; format
 * uses the numeric code and tryParse uses the keyword's index, both in the same 0 to 3 order.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.StackOrder;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.conversion.StringTools;

class StackOrderConverter extends EnumConverter<StackOrder>
{
	private static final StringIndexMap keywords = new StringIndexMap("above", "behind", "front", "back");

	@Override
	public String format(final StackOrder value)
	{
		switch (value.getValue())
		{
		case 0:
			return "above";
		case 1:
			return "behind";
		case 2:
			return "front";
		case 3:
			return "back";
		default:
			throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String text, StackOrder[] result)
	{
		switch (keywords.indexOf(StringTools.normalize(text)))
		{
		case 0:
			result[0] = StackOrder.Above;
			return true;
		case 1:
			result[0] = StackOrder.Behind;
			return true;
		case 2:
			result[0] = StackOrder.Front;
			return true;
		case 3:
			result[0] = StackOrder.Back;
			return true;
		default:
			// Text that does not normalize to one of the four keywords returns false with
			// result[0] unchanged.
			return false;
		}
	}
}
