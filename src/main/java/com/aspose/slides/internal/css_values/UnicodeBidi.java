/*
 * Maps the unicode-bidi keywords normal, embed and bidi-override to codes 0 to 2 and back, with
 * each code matching the keyword's position in the list.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class UnicodeBidi extends KeywordConverterBase
{
    private static final NameIndex keywords = new NameIndex("normal", "embed", "bidi-override");

    @Override
    public String toKeyword(int value) {
		// Codes outside 0 to 2 throw ArgumentException, mirroring tryParse, which throws on any
		// token beyond the three keywords.
		switch (value)
		{
			case 0:
				return "normal";
			case 1:
				return "embed";
			case 2:
				return "bidi-override";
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
			default:
				throw new ArgumentException("token");
		}
    }
}
