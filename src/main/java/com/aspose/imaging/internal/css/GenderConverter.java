/*
 * Converts Gender values to male, female or child and back; format switches on the numeric code
 * and tryParse on the keyword's position in an alphabetical table.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.Gender;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.conversion.StringTools;

class GenderConverter extends EnumConverter<Gender>
{
	private static final StringIndexMap keywords = new StringIndexMap("child", "female", "male");

	@Override
	public String format(final Gender value)
	{
		switch (value.getValue())
		{
		case 0:
			return "male";
		case 1:
			return "female";
		case 2:
			return "child";
		default:
			throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String text, Gender[] result)
	{
		// keyword order differs from the value order
		switch (keywords.indexOf(StringTools.normalize(text)))
		{
		case 0:
			result[0] = Gender.Child;
			return true;
		case 1:
			result[0] = Gender.Female;
			return true;
		// male formats from code 0 yet sits at keyword index 2, so it is parsed here rather than
		// in case 0.
		case 2:
			result[0] = Gender.Male;
			return true;
		default:
			return false;
		}
	}
}
