/*
 * Converts the five text-align keywords left, center, right, leftwards and rightwards to codes 0
 * to 4 and back, with each code equal to the keyword's position in the list.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class TextAlign extends KeywordConverterBase
{
    private static final NameIndex keywords = new NameIndex("left", "center", "right", "leftwards", "rightwards");

    @Override
    public String toKeyword(int value) {
		int i = value;
		switch (i)
		{
			case 0:
				return "left";
			case 1:
				return "center";
			case 2:
				return "right";
			case 3:
				return "leftwards";
			case 4:
				return "rightwards";
			default:
				throw new ArgumentException("value");
		}
    }

    @Override
    public boolean tryParse(String token, int[] rv) {
		String str = StringUtil.normalize(token);
		// For example, "leftwards" is at position 3, so rv[0] becomes 3. Tokens that are not in
		// the list fall to the default and throw ArgumentException.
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
