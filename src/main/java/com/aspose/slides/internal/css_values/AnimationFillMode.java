/*
 * Two-way mapping between the animation-fill-mode keywords none, forwards, backwards and both and
 * the codes 0 to 3, with each code equal to the keyword's place in the list.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class AnimationFillMode extends KeywordConverterBase
{
    private static final NameIndex keywords = new NameIndex("none", "forwards", "backwards", "both");

    @Override
    public String toKeyword(int value) {
		int i = value;
		switch (i)
		{
			case 0:
				return "none";
			case 1:
				return "forwards";
			case 2:
				return "backwards";
			case 3:
				return "both";
			default:
				throw new ArgumentException("value");
		}
    }

    @Override
    public boolean tryParse(String value, int[] rv) {
		String str = StringUtil.normalize(value);
		// The parameter is named value here but serves as the token. For example, a token that
		// normalizes to "backwards" sits at position 2, so rv[0] becomes 2, and toKeyword(2)
		// returns "backwards".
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
