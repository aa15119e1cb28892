/*
 * Converts the alignment-baseline keywords to integer codes 0 to 5 and back for the shared
 * keyword-converter contract. toKeyword and tryParse use the same numbering, so a code written out
 * parses back to itself; for example, toKeyword(2) gives "central", and parsing "central" yields
 * 2.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class AlignmentBaseline extends KeywordConverterBase
{
    /**
     * The listing order matters: tryParse switches on the position found here, and each position
     * maps to the code with the same number.
     */
    private static final NameIndex keywords = new NameIndex("before-edge", "text-before-edge", "central", "middle", "hanging", "mathematical");

    @Override
    public String toKeyword(int value) {
		int i = value;
		switch (i)
		{
			case 0:
				return "before-edge";
			case 1:
				return "text-before-edge";
			case 2:
				return "central";
			case 3:
				return "middle";
			case 4:
				return "hanging";
			case 5:
				return "mathematical";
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
