/*
 * Converts Grouping values to none, rows or columns and back; format picks the keyword by numeric
 * code, tryParse by the position of the normalized text in keywords, and both use the same 0 to 2
 * order.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.Grouping;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.conversion.StringTools;

class GroupingConverter extends EnumConverter<Grouping>
{
	private static final StringIndexMap keywords = new StringIndexMap("none", "rows", "columns");

	@Override
	public String format(final Grouping value)
	{
		switch (value.getValue())
		{
		case 0:
			return "none";
		case 1:
			return "rows";
		case 2:
			return "columns";
		default:
			// Codes other than 0 to 2 throw ArgumentException.
			throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String text, Grouping[] result)
	{
		switch (keywords.indexOf(StringTools.normalize(text)))
		{
		case 0:
			result[0] = Grouping.None;
			return true;
		case 1:
			result[0] = Grouping.Rows;
			return true;
		case 2:
			result[0] = Grouping.Columns;
			return true;
		default:
			return false;
		}
	}
}
