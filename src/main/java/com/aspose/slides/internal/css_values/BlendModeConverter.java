/*
 * Converts the integer codes 0 and 1 to the keywords "mix" and "repeat" and back again. toKeyword
 * switches on the code, and tryParse looks up the normalized name in a keyword list.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class BlendModeConverter extends KeywordConverterBase {

    @Override
    public String toKeyword(int value) {
        switch (value) {
            case 0:
                return "mix";
            case 1:
                return "repeat";
        }
        // Any code other than 0 or 1 falls through the switch and ends here.
        throw new ArgumentException("value");
    }

    private static final NameIndex keywords = new NameIndex("mix",
            "repeat");

    @Override
    public boolean tryParse(String name, int[] outValue) {
        // The switch treats the indexOf result as the keyword's position in the list, and here
        // that position is also the code. A name that matches no entry throws instead of returning
        // false.
        switch (keywords.indexOf(StringUtil.normalize(name))) {
            case 0: {
                outValue[0] = 0;
                return true;
            }
            case 1: {
                outValue[0] = 1;
                return true;
            }
        }
        throw new ArgumentException("token");
    }
}
