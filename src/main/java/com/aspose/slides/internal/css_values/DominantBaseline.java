/*
 * Converts the eight dominant-baseline keywords to codes 0 to 7 and back, with each code matching
 * the keyword's position in the list.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class DominantBaseline extends KeywordConverterBase
{
    private static final NameIndex keywords = new NameIndex("central", "middle", "after-edge", "text-after-edge", "ideographic", "alphabetic", "hanging", "mathematical");

    @Override
    public String toKeyword(int value) {
		int i = value;
		// The cases appear out of numeric order, but the mapping still follows the list position
		// for position. So 6 gives "hanging", just as "hanging" at position 6 parses to 6.
		switch (i)
		{
			case 6:
				return "hanging";
			case 7:
				return "mathematical";
			case 4:
				return "ideographic";
			case 5:
				return "alphabetic";
			case 0:
				return "central";
			case 1:
				return "middle";
			case 2:
				return "after-edge";
			case 3:
				return "text-after-edge";
			default:
				throw new ArgumentException("value");
		}
    }

    @Override
    public boolean tryParse(String token, int[] rv) {
		String str = StringUtil.normalize(token);
		// Any token outside the eight keywords throws ArgumentException from the default branch.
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
			case 6:
				rv[0] = 6;
				return true;
			case 7:
				rv[0] = 7;
				return true;
			default:
				throw new ArgumentException("value");
		}
    }
}
