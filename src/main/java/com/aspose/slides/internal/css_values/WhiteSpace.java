/*
 * Converts the five white-space keywords normal, pre, nowrap, pre-wrap and pre-line to codes 0 to
 * 4 and back, with each code equal to the keyword's position in the list.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class WhiteSpace extends KeywordConverterBase
{
    private static final NameIndex keywords = new NameIndex("normal", "pre", "nowrap", "pre-wrap", "pre-line");

	@Override
	public String toKeyword(int value) {
		int i = value;
		switch (i)
		{
			case 0:
				return "normal";
			case 1:
				return "pre";
			case 2:
				return "nowrap";
			case 3:
				return "pre-wrap";
			case 4:
				return "pre-line";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String token, int[] rv) {
		String str = StringUtil.normalize(token);
		// For example, "pre-wrap" is at position 3 and gives 3, which toKeyword returns as
		// "pre-wrap"; other tokens throw ArgumentException.
		switch (keywords.indexOf(str))
		{
			case 0:
				rv[0] = 0;
				return true;
			case 1:
				rv[0] = 1;
				return true;
			case 2:
				rv[0] = 2;
				return true;
			case 3:
				rv[0] = 3;
				return true;
			case 4:
				rv[0] = 4;
				return true;
			default:
				throw new ArgumentException("value");
		}
	}
}
