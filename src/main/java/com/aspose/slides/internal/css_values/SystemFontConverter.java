/*
 * Converts the system-font codes 0 to 5 to the keywords caption, icon, menu, message-box,
 * small-caption and status-bar, and parses them back. The list is alphabetical, and toKeyword
 * follows the same order, so each position equals its code and tryParse stores it unchanged.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class SystemFontConverter extends KeywordConverterBase {
    @Override
    public String toKeyword(int value) {
        switch (value) {
            case 0:
                return "caption";
            case 1:
                return "icon";
            case 2:
                return "menu";
            case 3:
                return "message-box";
            case 4:
                return "small-caption";
            case 5:
                return "status-bar";
        }
        // Codes outside 0 to 5 throw.
        throw new ArgumentException("value");
    }

    /**
     * Here alphabetical order and code order coincide, so "message-box" at position 3 has code 3.
     * Inserting a keyword would require renumbering both switches.
     */
    private static final NameIndex keywords = new NameIndex("caption",
            "icon",
            "menu",
            "message-box",
            "small-caption",
            "status-bar");

    @Override
    public boolean tryParse(String name, int[] outValue) {
        // Example: "status-bar" is found at position 5 and gives code 5, and toKeyword(5) returns
        // "status-bar".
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

        }
        // An unmatched name throws with "token" as the argument name, unlike toKeyword's "value".
        throw new ArgumentException("token");
    }
}
