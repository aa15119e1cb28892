/*
 * Maps the six volume-level keywords onto codes 0 to 5 and back. The codes follow the list order
 * from silent (0) to x-loud (5), so each code equals the keyword's position.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class VolumeLevel extends KeywordConverterBase
{
	private static final NameIndex keywords = new NameIndex("silent", "x-soft", "soft", "medium", "loud", "x-loud");

	@Override
	public String toKeyword(int value) {
		int i = value;
		switch (i)
		{
			case 0:
				return "silent";
			case 1:
				return "x-soft";
			case 2:
				return "soft";
			case 3:
				return "medium";
			case 4:
				return "loud";
			case 5:
				return "x-loud";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String token, int[] rv) {
		String str = StringUtil.normalize(token);
		// A token normalizing to "medium" is at position 3 and sets rv[0] to 3; anything outside
		// the six keywords throws ArgumentException.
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
			case 5:
				rv[0] = 5;
				return true;
			default:
				throw new ArgumentException("value");
		}
	}
}
