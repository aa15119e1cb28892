/*
 * Converts visibility keywords to Visibility constants and back. format treats code 0 as visible
 * and 2 as collapse, whereas the keywords list puts collapse first, so tryParse maps index 0 to
 * Collapse and index 2 to Visible.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.Visibility;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

class VisibilityConverter extends EnumConverter<Visibility>
{
	private static final StringIndexMap keywords = new StringIndexMap
			(
					"collapse",
					"hidden",
					"visible"
			);

	@Override
	public String format(Visibility value)
	{
		switch (value.getValue())
		{
			case 0:
				return "visible";
			case 1:
				return "hidden";
			case 2:
				return "collapse";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String textValue,  Visibility [] outValue)
	{
		// Any index other than 0 to 2 returns false and leaves outValue[0] unchanged.
		switch (keywords.indexOf(StringExtensions.normalize(textValue)))
		{
			case 0:
				outValue[0] = Visibility.Collapse;
				return true;
			case 1:
				outValue[0] = Visibility.Hidden;
				return true;
			case 2:
				outValue[0] = Visibility.Visible;
				return true;
			default:
				return false;
		}
	}
}
