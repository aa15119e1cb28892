/*
 * Builds a comma-separated list of font family names from the element metadata's font. Any name
 * that contains whitespace is wrapped in single quotes.
 */
package com.aspose.slides.internal.cssvalues;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.visitor.ElementMetaData;
import com.aspose.slides.ms.System.CharExtensions;
import com.aspose.slides.ms.System.StringExtensions;

public class ListStringValue extends StyleValue
{
	public ListStringValue(ElementMetaData metaData)
	{
		super(metaData);
	}

	public String getText()
	{
		StringAccumulator sb = new StringAccumulator();
		IGenericList<String> entries = getMetaData().getFont().getFamilies();

		// With no families the result is an empty string, not "none".
		if (entries.size() == 0)
			return StringExtensions.EMPTY;

		// The first entry is written with no separator, and the loop below starts at index 1 and
		// puts ", " before each later entry; for example, [Arial, Times New Roman] becomes Arial,
		// 'Times New Roman'.
		String val = entries.get_Item(0);

		if (!needsQuotes(val))
		{
			sb.append(val);
		}
		else
		{
			sb.appendChar('\'');
			sb.append(val);
			sb.appendChar('\'');
		}

		for (int i = 1; i < entries.size(); i++)
		{
			sb.append(", ");

			val = entries.get_Item(i);

			if (!needsQuotes(val))
			{
				sb.append(val);
			}
			else
			{
				sb.appendChar('\'');
				sb.append(val);
				sb.appendChar('\'');
			}
		}

		return sb.toString();
	}

	/**
	 * Returns true as soon as any character is whitespace; an empty name returns false and is
	 * written unquoted.
	 */
	private static boolean needsQuotes(String value)
	{
		for (int i = 0; i < value.length(); i++)
		{
			if (CharExtensions.isWhiteSpace(value.charAt(i)))
				return true;
		}

		return false;
	}
}
