/*
 * Maps the scan-mode keywords to codes with progressive as 0 and interlace as 1, the reverse of
 * their order in the keyword list.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class ScanMode extends KeywordConverterBase
{
    private static final NameIndex keywords = new NameIndex("interlace", "progressive");

    @Override
    public String toKeyword(int value) {
		switch (value)
		{
			case 1:
				return "interlace";
			case 0:
				return "progressive";
			default:
				throw new ArgumentException("value");
		}
    }

    @Override
    public boolean tryParse(String token, int[] rv) {
		String str = StringUtil.normalize(token);
		// The positions are swapped: "interlace" at position 0 yields 1, and "progressive" at
		// position 1 yields 0.
		switch (keywords.indexOf(str))
		{
			case 1:
				rv[0] = 0;
				return true;
			case 0:
				rv[0] = 1;
				return true;
			default:
				throw new ArgumentException("value");
		}
    }
}
