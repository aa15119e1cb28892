/*
 * Maps the border-image-repeat keywords stretch, repeat, round and space to codes 0 to 3 and back.
 * The numbering is the keyword list order, so toKeyword and tryParse are inverses over that range.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class BorderImageRepeat extends KeywordConverterBase
{
    private static final NameIndex keywords = new NameIndex("stretch", "repeat", "round", "space");

    @Override
    public String toKeyword(int value) {
		// A value below 0 or above 3 reaches the default and throws ArgumentException.
		int i = value;
		switch (i)
		{
			case 0:
				return "stretch";
			case 1:
				return "repeat";
			case 2:
				return "round";
			case 3:
				return "space";
			default:
				throw new ArgumentException("value");
		}
    }

    @Override
    public boolean tryParse(String token, int[] rv) {
		String str = StringUtil.normalize(token);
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
				throw new ArgumentException("value");
		}
    }
}
