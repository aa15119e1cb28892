/*
 * Converts the overflow-wrap keywords normal and break-word to codes 0 and 1 and back, following
 * the order of the keyword list.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class OverflowWrap extends KeywordConverterBase
{
    private static final NameIndex keywords = new NameIndex("normal", "break-word");

    @Override
    public String toKeyword(int value) {
		int i = value;
		// Any code other than 0 or 1 throws ArgumentException, so callers must pass only codes
		// produced by tryParse or parse.
		switch (i)
		{
			case 0:
				return "normal";
			case 1:
				return "break-word";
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
			default:
				throw new ArgumentException("value");
		}
    }
}
