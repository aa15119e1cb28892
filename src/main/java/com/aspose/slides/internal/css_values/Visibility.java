/*
 * Maps the visibility keywords to codes with visible as 0, hidden as 1 and collapse as 2, while
 * the keyword list runs collapse, hidden, visible.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class Visibility extends KeywordConverterBase
{
	private static final NameIndex keywords = new NameIndex("collapse", "hidden", "visible");

	@Override
	public String toKeyword(int value) {
		int i = value;
		switch (i)
		{
			case 0:
				return "visible";
			case 1:
				return "hidden";
			case 2:
				return "collapse";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String token, int[] rv) {
		String str = StringUtil.normalize(token);
		// The positions run opposite to the codes: "visible" at position 2 gives 0, and "collapse"
		// at position 0 gives 2.
		switch (keywords.indexOf(str))
		{
			case 2:
				rv[0] = 0;
				return true;
			case 1:
				rv[0] = 1;
				return true;
			case 0:
				rv[0] = 2;
				return true;
			default:
				throw new ArgumentException("value");
		}
	}
}
