/*
 * Converts ShowTarget values to current, root, parent, new or modal and back; format switches on
 * the numeric code and tryParse on the keyword's position after normalizing the text.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.ShowTarget;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.conversion.StringTools;

class ShowTargetConverter extends EnumConverter<ShowTarget>
{
	/**
	 * Keep this order in step with the tryParse cases; "new" is index 3, so it parses to
	 * ShowTarget.New.
	 */
	private static final StringIndexMap keywords = new StringIndexMap("current", "root", "parent", "new", "modal");

	@Override
	public String format(final ShowTarget value)
	{
		switch (value.getValue())
		{
		case 0:
			return "current";
		case 1:
			return "root";
		case 2:
			return "parent";
		case 3:
			return "new";
		case 4:
			return "modal";
		default:
			// Codes outside 0 to 4 throw ArgumentException.
			throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String text, ShowTarget[] result)
	{
		switch (keywords.indexOf(StringTools.normalize(text)))
		{
		case 0:
			result[0] = ShowTarget.Current;
			return true;
		case 1:
			result[0] = ShowTarget.Root;
			return true;
		case 2:
			result[0] = ShowTarget.Parent;
			return true;
		case 3:
			result[0] = ShowTarget.New;
			return true;
		case 4:
			result[0] = ShowTarget.Modal;
			return true;
		default:
			return false;
		}
	}
}
