/*
 * Converts the voice-gender keywords to codes with male as 0, female as 1 and child as 2, the
 * opposite of the child, female, male order in the keyword list.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class VoiceGender extends KeywordConverterBase
{
    private static final NameIndex keywords = new NameIndex("child", "female", "male");

    @Override
    public String toKeyword(int value) {
		int i = value;
		switch (i)
		{
			case 0:
				return "male";
			case 1:
				return "female";
			case 2:
				return "child";
			default:
				throw new ArgumentException("value");
		}
    }

    @Override
    public boolean tryParse(String token, int[] rv) {
		String str = StringUtil.normalize(token);
		// So "child" at position 0 yields 2 and "male" at position 2 yields 0, while "female"
		// stays at 1.
		switch (keywords.indexOf(str))
		{
			case 0:
				rv[0] = 2;
				return true;
			case 1:
				rv[0] = 1;
				return true;
			case 2:
				rv[0] = 0;
				return true;
			default:
				throw new ArgumentException("token");
		}
    }
}
