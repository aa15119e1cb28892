/*
 * Converts the z-order codes 0 to 3 to the keywords above, behind, front and back, and parses them
 * back. The keyword list keeps the code order, so tryParse stores the position it finds.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class ZOrderConverter extends KeywordConverterBase {

    @Override
    public String toKeyword(int value) {
        switch (value) {
            case 0:
                return "above";
            case 1:
                return "behind";
            case 2:
                return "front";
            case 3:
                return "back";
        }
        throw new ArgumentException("value");
    }

    /**
     * Each position equals its code: "front" is at position 2 and "back" at position 3. Reordering
     * this list would change what parsing returns.
     */
    private static final NameIndex keywords = new NameIndex("above",
            "behind",
            "front",
            "back");

    @Override
    public boolean tryParse(String token, int[] outValue) {
        // The token is normalized before lookup. Example: "behind" is found at position 1 and
        // gives code 1.
        switch (keywords.indexOf(StringUtil.normalize(token))) {
            case 0: {
                outValue[0] = 0;
                return true;
            }
            case 1: {
                outValue[0] = 1;
                return true;
            }
            case 2: {
                outValue[0] = 2;
                return true;
            }
            case 3: {
                outValue[0] = 3;
                return true;
            }
        }
        // An unmatched token throws here, with "token" as the argument name.
        throw new ArgumentException("token");
    }
}
