/*
 * Converts the character-set codes 0 to 4 to the keywords numeric, digits, alpha, latin and
 * alphanumeric, and parses them back. tryParse searches an alphabetical keyword list, so each case
 * turns a list position into the code that toKeyword expects.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class CharacterSetConverter extends KeywordConverterBase {
    @Override
    public String toKeyword(int value) {
        switch (value) {
            case 0:
                return "numeric";
            case 1:
                return "digits";
            case 2:
                return "alpha";
            case 3:
                return "latin";
            case 4:
                return "alphanumeric";
        }
        throw new ArgumentException("value");
    }

    /**
     * Alphabetical order puts "alpha" at position 0 although its code is 2, and "numeric" at
     * position 4 although its code is 0.
     */
    private static final NameIndex keywords = new NameIndex("alpha",
            "alphanumeric",
            "digits",
            "latin",
            "numeric");

    @Override
    public boolean tryParse(String value, int[] outValue) {
        // The cases are listed in code order, not position order. Example: "digits" is at position
        // 2 and stores code 1, and toKeyword(1) returns "digits". An unmatched name throws.
        switch (keywords.indexOf(StringUtil.normalize(value))) {
            case 2: {
                outValue[0] = 1;
                return true;
            }

            case 4: {
                outValue[0] = 0;
                return true;
            }
            case 0: {
                outValue[0] = 2;
                return true;
            }
            case 1: {
                outValue[0] = 4;
                return true;
            }
            case 3: {
                outValue[0] = 3;
                return true;
            }
        }
        throw new ArgumentException("value");
    }
}
