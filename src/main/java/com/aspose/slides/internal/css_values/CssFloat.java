/*
 * Maps the float keywords to codes, with left as 0, right as 1 and none as 2, while the keyword
 * list is ordered left, none, right.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class CssFloat extends KeywordConverterBase
{
    private static final NameIndex keywords = new NameIndex("left", "none", "right");

    @Override
    public String toKeyword(int value) {
		int i = value;
		switch (i)
		{
			case 0:
				return "left";
			case 1:
				return "right";
			case 2:
				return "none";
			default:
				throw new ArgumentException("value");
		}
    }

    @Override
    public boolean tryParse(String token, int[] rv) {
		String str = StringUtil.normalize(token);
		// Positions 1 and 2 swap here: "none" at position 1 yields code 2, and "right" at position
		// 2 yields code 1.
		switch (keywords.indexOf(str))
		{
			case 0:
				rv[0] = 0;
				return true;
			case 1:
				rv[0] = 2;
				return true;
			case 2:
				rv[0] = 1;
				return true;
			default:
				throw new ArgumentException("value");
		}
    }
}
