/*
 * Converts animation-play-state between its two keywords and its codes in both directions, with
 * running as 0 and paused as 1.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class AnimationPlayState extends KeywordConverterBase
{
    private static final NameIndex keywords = new NameIndex("running", "paused");

    /**
     * The parameter is called rv here but holds the integer code; any code other than 0 or 1
     * throws ArgumentException.
     */
    @Override
    public String toKeyword(int rv) {
		switch (rv)
		{
			case 0:
				return "running";
			case 1:
				return "paused";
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
				throw new ArgumentException("token");
		}
    }
}
