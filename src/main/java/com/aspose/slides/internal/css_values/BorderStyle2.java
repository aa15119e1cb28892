/*
 * Converts the ten border-style keywords to integer codes and back. The code order (none, hidden,
 * dotted, dashed, solid, double, groove, ridge, inset, outset) differs from the alphabetical
 * keyword list.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class BorderStyle2 extends KeywordConverterBase
{
    /**
     * The list is alphabetical, so its positions are not the codes; tryParse translates each
     * position into the code that toKeyword uses.
     */
    private static final NameIndex keywords = new NameIndex("dashed", "dotted", "double", "groove", "hidden", "inset", "none", "outset", "ridge", "solid");

    @Override
    public String toKeyword(int value) {
		int i = value;
		switch (i)
		{
			case 0:
				return "none";
			case 1:
				return "hidden";
			case 2:
				return "dotted";
			case 3:
				return "dashed";
			case 4:
				return "solid";
			case 5:
				return "double";
			case 6:
				return "groove";
			case 7:
				return "ridge";
			case 8:
				return "inset";
			case 9:
				return "outset";
			default:
				throw new ArgumentException("value");
		}
    }

    @Override
    public boolean tryParse(String token, int[] rv) {
		String str = StringUtil.normalize(token);
		// Example: a token normalizing to "dashed" is at position 0 and becomes code 3, and
		// toKeyword(3) returns "dashed". Reordering the list without updating these cases would
		// break that round trip.
		switch (keywords.indexOf(str))
		{
			case 0:
				rv[0] = 3;
				return true;
			case 1:
				rv[0] = 2;
				return true;
			case 2:
				rv[0] = 5;
				return true;
			case 3:
				rv[0] = 6;
				return true;
			case 4:
				rv[0] = 1;
				return true;
			case 5:
				rv[0] = 8;
				return true;
			case 6:
				rv[0] = 0;
				return true;
			case 7:
				rv[0] = 9;
				return true;
			case 8:
				rv[0] = 7;
				return true;
			case 9:
				rv[0] = 4;
				return true;
			default:
				throw new ArgumentException("value");
		}
    }
}
