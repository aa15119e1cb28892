/*
 * Maps the transform-style keywords flat and preserve-3d to codes 0 and 1 and back, in the order
 * of the keyword list.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class TransformStyle extends KeywordConverterBase
{
    private static final NameIndex keywords = new NameIndex("flat", "preserve-3d");

    @Override
    public String toKeyword(int value) {
		switch (value)
		{
			case 0:
				return "flat";
			case 1:
				return "preserve-3d";
			default:
				throw new ArgumentException("value");
		}
    }

    @Override
    public boolean tryParse(String token, int[] rv) {
		String str = StringUtil.normalize(token);
		// Both directions throw ArgumentException on anything outside the two entries, so no
		// default code is ever produced.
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
