/*
 * Converts LineGrid values to the four keywords inline-line-height, block-line-height, max-height
 * and grid-height, and parses them back via their position in a keyword table.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.LineGrid;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.conversion.StringTools;

class LineGridConverter extends EnumConverter<LineGrid>
{
	private static final StringIndexMap keywords = new StringIndexMap("inline-line-height", "block-line-height", "max-height", "grid-height");

	@Override
	public String format(final LineGrid value)
	{
		switch (value.getValue())
		{
		case 0:
			return "inline-line-height";
		case 1:
			return "block-line-height";
		case 2:
			return "max-height";
		case 3:
			return "grid-height";
		default:
			// format rejects any code beyond 0 to 3 with ArgumentException, whereas tryParse
			// signals unknown text by returning false.
			throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String text, LineGrid[] result)
	{
		// E.g. "max-height" is index 2 and yields LineGrid.MaxHeight.
		switch (keywords.indexOf(StringTools.normalize(text)))
		{
		case 0:
			result[0] = LineGrid.InlineLineHeight;
			return true;
		case 1:
			result[0] = LineGrid.BlockLineHeight;
			return true;
		case 2:
			result[0] = LineGrid.MaxHeight;
			return true;
		case 3:
			result[0] = LineGrid.GridHeight;
			return true;
		default:
			return false;
		}
	}
}
