/*
 * Converts MarkerPosition values to outside or inside and back; format keys on the numeric code
 * and tryParse on the keyword table, which is listed alphabetically.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.MarkerPosition;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.conversion.StringTools;

class MarkerPositionConverter extends EnumConverter<MarkerPosition>
{
	private static final StringIndexMap keywords = new StringIndexMap("inside", "outside");

	@Override
	public String format(final MarkerPosition value)
	{
		switch (value.getValue())
		{
		case 0:
			// Code 0 formats as outside, while outside is keyword index 1 and is parsed by case 1.
			return "outside";
		case 1:
			return "inside";
		default:
			throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String text, MarkerPosition[] result)
	{
		// keyword order differs from the value order
		switch (keywords.indexOf(StringTools.normalize(text)))
		{
		case 0:
			result[0] = MarkerPosition.Inside;
			return true;
		case 1:
			result[0] = MarkerPosition.Outside;
			return true;
		default:
			// Any other text returns false without writing result[0].
			return false;
		}
	}
}
