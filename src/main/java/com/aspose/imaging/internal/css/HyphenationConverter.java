/*
 * Converts Hyphenation values to none, manual or auto and back, keeping the keyword table, the
 * format codes and the tryParse cases in one shared 0 to 2 order.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.Hyphenation;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.conversion.StringTools;

class HyphenationConverter extends EnumConverter<Hyphenation>
{
	private static final StringIndexMap keywords = new StringIndexMap("none", "manual", "auto");

	@Override
	public String format(final Hyphenation value)
	{
		switch (value.getValue())
		{
		case 0:
			return "none";
		case 1:
			return "manual";
		case 2:
			return "auto";
		default:
			throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String text, Hyphenation[] result)
	{
		// Only exact keyword matches after normalization succeed, and result[0] is written just
		// before returning true; anything else returns false.
		switch (keywords.indexOf(StringTools.normalize(text)))
		{
		case 0:
			result[0] = Hyphenation.None;
			return true;
		case 1:
			result[0] = Hyphenation.Manual;
			return true;
		case 2:
			result[0] = Hyphenation.Auto;
			return true;
		default:
			return false;
		}
	}
}
