/*
 * Converts the writing-mode keywords horizontal-tb, vertical-rl and vertical-lr to codes 0 to 2
 * and back, with each code equal to the keyword's position in the list.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class WritingMode extends KeywordConverterBase
{
    private static final NameIndex keywords = new NameIndex("horizontal-tb", "vertical-rl", "vertical-lr");

    @Override
    public String toKeyword(int value) {
		int i = value;
		switch (i)
		{
			case 0:
				return "horizontal-tb";
			case 1:
				return "vertical-rl";
			case 2:
				return "vertical-lr";
			default:
				throw new ArgumentException("value");
		}
    }

	@Override
	public boolean tryParse(String token, int[] rv)
	{
		String str = StringUtil.normalize(token);
		// For example, "vertical-lr" at position 2 sets rv[0] to 2; any other token throws
		// ArgumentException rather than returning false.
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
				throw new ArgumentException("value");
		}
	}

}
