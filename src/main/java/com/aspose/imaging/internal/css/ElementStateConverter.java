/*
 * Converts ElementState values to keywords and back; format reads the numeric code, and tryParse
 * looks the normalized text up in the keywords table and writes the matching constant into the
 * caller's one-slot array.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.ElementState;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.conversion.StringTools;

public class ElementStateConverter extends EnumConverter<ElementState>
{
	/**
	 * Index i here must stay paired with case i in tryParse; reordering entries would silently
	 * swap the parsed states.
	 */
	private static final StringIndexMap keywords = new StringIndexMap("auto", "normal", "active", "inactive", "disabled");

	@Override
	public String format(final ElementState value)
	{
		switch (value.getValue())
		{
		case 0:
			return "auto";
		case 1:
			return "normal";
		case 2:
			return "active";
		case 3:
			return "inactive";
		case 4:
			return "disabled";
		default:
			throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String text, ElementState[] result)
	{
		// For example "active" sits at index 2 and yields ElementState.Active.
		switch (keywords.indexOf(StringTools.normalize(text)))
		{
		case 0:
			result[0] = ElementState.Auto;
			return true;
		case 1:
			result[0] = ElementState.Normal;
			return true;
		case 2:
			result[0] = ElementState.Active;
			return true;
		case 3:
			result[0] = ElementState.Inactive;
			return true;
		case 4:
			result[0] = ElementState.Disabled;
			return true;
		default:
			return false;
		}
	}
}
