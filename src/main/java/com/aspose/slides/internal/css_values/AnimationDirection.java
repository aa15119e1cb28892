/*
 * Maps the four animation-direction keywords to codes 0 to 3 and back. tryParse fills rv[0] and
 * toKeyword reverses the lookup, and both follow the order of the keyword list.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class AnimationDirection extends KeywordConverterBase
{
    private static final NameIndex keywords = new NameIndex("normal", "reverse", "alternate", "alternate-reverse");

    @Override
    public String toKeyword(int value) {
		int i = value;
		switch (i)
		{
			case 0:
				return "normal";
			case 1:
				return "reverse";
			case 2:
				return "alternate";
			case 3:
				return "alternate-reverse";
			default:
				throw new ArgumentException("value");
		}
    }

    @Override
    public boolean tryParse(String token, int[] rv) {
		String str = StringUtil.normalize(token);
		// A token whose normalized form is not one of the four keywords reaches the default and
		// throws ArgumentException, so tryParse reports success only by returning true.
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
			default:
				throw new ArgumentException("token");
		}
    }
}
