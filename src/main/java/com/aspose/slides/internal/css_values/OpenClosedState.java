/*
 * Maps the open and closed keywords to codes 0 and 1 and back, in the order of the keyword list.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class OpenClosedState extends KeywordConverterBase
{
    private static final NameIndex keywords = new NameIndex("open", "closed");

    @Override
    public String toKeyword(int value) {
		switch (value)
		{
			case 0:
				return "open";
			case 1:
				return "closed";
			default:
				throw new ArgumentException("value");
		}
    }

    @Override
    public boolean tryParse(String token, int[] rv) {
		String str = StringUtil.normalize(token);
		// Only those two keywords parse. Anything else throws ArgumentException instead of
		// returning false, so rv[0] is written only on success.
		switch (keywords.indexOf(str))
		{
			case 0:
				rv[0] = 0;
				return true;
			case 1:
				rv[0] = 1;
				return true;
			default:
				throw new ArgumentException("value");
		}
    }
}
