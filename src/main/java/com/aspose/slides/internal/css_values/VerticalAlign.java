/*
 * Converts the eight vertical-align keywords to codes in the order baseline, sub, super, top,
 * text-top, middle, bottom, text-bottom, which differs from the order of the keyword list.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class VerticalAlign extends KeywordConverterBase
{
    /**
     * The positions in this list are not the codes; tryParse translates each one.
     */
    private static final NameIndex keywords = new NameIndex("baseline", "middle", "sub", "super", "text-top", "text-bottom", "top", "bottom");

    @Override
    public String toKeyword(int value) {
		int i = value;
		switch (i)
		{
			case 0:
				return "baseline";
			case 1:
				return "sub";
			case 2:
				return "super";
			case 3:
				return "top";
			case 4:
				return "text-top";
			case 5:
				return "middle";
			case 6:
				return "bottom";
			case 7:
				return "text-bottom";
			default:
				throw new ArgumentException("value");
		}
    }

    @Override
    public boolean tryParse(String token, int[] rv) {
		String str = StringUtil.normalize(token);
		// Example: "middle" sits at position 1 and becomes code 5, and "top" at position 6 becomes
		// code 3. toKeyword maps both codes back to the same words.
		switch (keywords.indexOf(str))
		{
			case 0:
				rv[0] = 0;
				return true;
			case 1:
				rv[0] = 5;
				return true;
			case 2:
				rv[0] = 1;
				return true;
			case 3:
				rv[0] = 2;
				return true;
			case 4:
				rv[0] = 4;
				return true;
			case 5:
				rv[0] = 7;
				return true;
			case 6:
				rv[0] = 3;
				return true;
			case 7:
				rv[0] = 6;
				return true;
			default:
				throw new ArgumentException("value");
		}
    }
}
