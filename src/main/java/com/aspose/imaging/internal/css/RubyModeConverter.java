/*
 * Converts RubyMode values to exclude-ruby or include-ruby and back, with format switching on the
 * numeric code and tryParse on the keyword's table position.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.RubyMode;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.conversion.StringTools;

class RubyModeConverter extends EnumConverter<RubyMode>
{
	private static final StringIndexMap keywords = new StringIndexMap("exclude-ruby", "include-ruby");

	@Override
	public String format(final RubyMode value)
	{
		switch (value.getValue())
		{
		case 0:
			return "exclude-ruby";
		case 1:
			return "include-ruby";
		default:
			// Only codes 0 and 1 have keywords; anything else throws ArgumentException.
			throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String text, RubyMode[] result)
	{
		switch (keywords.indexOf(StringTools.normalize(text)))
		{
		case 0:
			result[0] = RubyMode.ExcludeRuby;
			return true;
		case 1:
			result[0] = RubyMode.IncludeRuby;
			return true;
		// Unmatched text returns false without writing result[0].
		default:
			return false;
		}
	}
}
