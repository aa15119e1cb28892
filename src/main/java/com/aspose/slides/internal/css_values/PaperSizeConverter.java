/*
 * Converts the paper-size codes 0 to 7 to the keywords A5, A4, A3, B5, B4, letter, legal and
 * ledger, and parses them back. tryParse looks up the normalized name in a list that keeps the
 * code order, so each position is the code.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class PaperSizeConverter extends KeywordConverterBase {

    @Override
    public String toKeyword(int value) {
        switch (value) {
            case 0:
                // The A and B sizes are written in upper case here, while the keyword list holds
                // them in lower case. Parsing "A5" back therefore finds a match only if
                // StringUtil.normalize produces the lower-case form.
                return "A5";
            case 1:
                return "A4";
            case 2:
                return "A3";
            case 3:
                return "B5";
            case 4:
                return "B4";
            case 5:
                return "letter";
            case 6:
                return "legal";
            case 7:
                return "ledger";
        }
        throw new ArgumentException("value");
    }

    /**
     * Entries follow the code order: "a5" is at position 0 and has code 0, and "ledger" is at
     * position 7 and has code 7.
     */
    private static final NameIndex keywords = new NameIndex("a5",
            "a4",
            "a3",
            "b5",
            "b4",
            "letter",
            "legal",
            "ledger");

    @Override
    public boolean tryParse(String name, int[] outValue) {
        // Example: "b4" is found at position 4, stores code 4, and toKeyword(4) returns "B4".
        // Unmatched names throw.
        switch (keywords.indexOf(StringUtil.normalize(name))) {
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
            case 4: {
                outValue[0] = 4;
                return true;
            }
            case 5: {
                outValue[0] = 5;
                return true;
            }
            case 6: {
                outValue[0] = 6;
                return true;
            }
            case 7: {
                outValue[0] = 7;
                return true;
            }
        }
        throw new ArgumentException("value");
    }
}
