/*
 * Maps the six volume keywords, silent through x-loud, to Volume constants and back. format
 * returns the keyword for codes 0 to 5 and throws ArgumentException for any other code. tryParse
 * normalizes the text and takes its position in keywords; position 3, medium, for example, sets
 * outValue[0] to Volume.Medium.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.Volume;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

class VolumeConverter extends EnumConverter<Volume>
{
	private static final StringIndexMap keywords = new StringIndexMap
			(
					"silent", "x-soft", "soft", "medium", "loud", "x-loud"
			);

	@Override
	public String format(Volume value)
	{
		switch (value.getValue())
		{
			case 0:
				return "silent";
			case 1:
				return "x-soft";
			case 2:
				return "soft";
			case 3:
				return "medium";
			case 4:
				return "loud";
			case 5:
				return "x-loud";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String textValue,  Volume [] outValue)
	{
		// A miss returns false without writing, so callers must check the result before reading
		// outValue[0].
		switch (keywords.indexOf(StringExtensions.normalize(textValue)))
		{
			case 0:
				outValue[0] = Volume.Silent;
				return true;
			case 1:
				outValue[0] = Volume.XSoft;
				return true;
			case 2:
				outValue[0] = Volume.Soft;
				return true;
			case 3:
				outValue[0] = Volume.Medium;
				return true;
			case 4:
				outValue[0] = Volume.Loud;
				return true;
			case 5:
				outValue[0] = Volume.XLoud;
				return true;
			default:
				return false;
		}
	}
}
