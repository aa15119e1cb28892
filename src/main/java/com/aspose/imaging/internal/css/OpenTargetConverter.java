/*
 * Converts OpenTarget values to window, tab or none and back; both directions use the same 0 to 2
 * order, so the keyword at index i matches format's case i.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.OpenTarget;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.conversion.StringTools;

class OpenTargetConverter extends EnumConverter<OpenTarget>
{
	
	
	private static final StringIndexMap keywords = new StringIndexMap("window", "tab", "none");

	@Override
	public String format(final OpenTarget value)
	{
		switch (value.getValue())
		{
		case 0:
			return "window";
		case 1:
			return "tab";
		case 2:
			return "none";
		default:
			throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String text, OpenTarget[] result)
	{
		// Text that normalizes to none gives index 2 and OpenTarget.None; anything outside the
		// table returns false.
		switch (keywords.indexOf(StringTools.normalize(text)))
		{
		case 0:
			result[0] = OpenTarget.Window;
			return true;
		case 1:
			result[0] = OpenTarget.Tab;
			return true;
		case 2:
			result[0] = OpenTarget.None;
			return true;
		default:
			return false;
		}
	}
}
