/*
 * Converts between the scroll and fixed keywords and BackgroundAttachment. format maps code 0 or 1
 * to text and throws otherwise, and tryParse maps the normalized text's index in keywords to a
 * constant.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.BackgroundAttachment;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

class BackgroundAttachmentConverter extends EnumConverter<BackgroundAttachment>
{
	private static final StringIndexMap keywords = new StringIndexMap
			(
					"scroll", "fixed"
			);

	@Override
	public String format(BackgroundAttachment value)
	{
		switch (value.getValue())
		{
			case 0:
				return "scroll";
			case 1:
				return "fixed";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String textValue,  BackgroundAttachment [] outValue)
	{

		switch (keywords.indexOf(StringExtensions.normalize(textValue)))
		{
			case 0:
				outValue[0] = BackgroundAttachment.Scroll;
				return true;
			case 1:
				outValue[0] = BackgroundAttachment.Fixed;
				return true;
			default:
				// Text not found at index 0 or 1 returns false, and outValue[0] keeps its prior
				// content.
				return false;
		}
	}
}
