/*
 * Maps the word-break keywords normal, break-all and keep-all to codes 0 to 2 and back, numbered
 * by list order.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class WordBreak extends KeywordConverterBase
{
    private static final NameIndex keywords = new NameIndex("normal", "break-all", "keep-all");

    @Override
    public String toKeyword(int value) {
		int i = value;
		switch (i)
		{
			case 0:
				return "normal";
			case 1:
				return "break-all";
			case 2:
				return "keep-all";
			default:
				throw new ArgumentException("value");
		}
    }

    @Override
    public boolean tryParse(String token, int[] rv) {
		String str = StringUtil.normalize(token);
		// Only these three keywords parse. The default throws ArgumentException, so no false
		// return reaches parse in the base class.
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
			default:
				throw new ArgumentException("value");
		}
    }
}
