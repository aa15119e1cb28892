/*
 * Converts the six transition-timing-function keywords to codes 0 to 5 and back, numbered by their
 * list order. Here cubic-bezier is handled only as a bare keyword, and no arguments are read.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class TransitionTimingFunction extends KeywordConverterBase
{
    private static final NameIndex keywords = new NameIndex("linear", "ease", "ease-in", "ease-out", "ease-in-out", "cubic-bezier");

    @Override
    public String toKeyword(int value) {
		switch (value)
		{
			case 0:
				return "linear";
			case 1:
				return "ease";
			case 2:
				return "ease-in";
			case 3:
				return "ease-out";
			case 4:
				return "ease-in-out";
			case 5:
				return "cubic-bezier";
			default:
				throw new ArgumentException("value");
		}
    }

    @Override
    public boolean tryParse(String token, int[] rv) {
		String str = StringUtil.normalize(token);
		// For example, "ease-in-out" is at position 4 and yields 4, which toKeyword turns back
		// into "ease-in-out"; other tokens throw ArgumentException.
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
			case 5:
				rv[0] = 5;
				return true;
			default:
				throw new ArgumentException("token");
		}
    }
}
