/*
 * Converts the eight marker-shape codes 0 to 7 to keywords from none through sesame, and parses
 * them back. tryParse searches an alphabetical keyword list, so every case remaps a list position
 * to the code used by toKeyword. Round trips depend on these two tables staying consistent.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class MarkerShapeConverter extends KeywordConverterBase {

    @Override
    public String toKeyword(int value) {
        switch (value) {
            case 0:
                return "none";
            case 1:
                return "filled";
            case 2:
                return "open";
            case 3:
                return "dot";
            case 4:
                return "circle";
            case 5:
                return "double-circle";
            case 6:
                return "triangle";
            case 7:
                return "sesame";
        }
        // Codes outside 0 to 7 throw here.
        throw new ArgumentException("value");
    }

    /**
     * The list is alphabetical, so "circle" is at position 0 with code 4, "dot" is at position 1
     * with code 3, and "none" is at position 4 with code 0.
     */
    private static final NameIndex keywords = new NameIndex("circle",
            "dot",
            "double-circle",
            "filled",
            "none",
            "open",
            "sesame",
            "triangle");

    @Override
    public boolean tryParse(String value, int[] outValue) {
        // The cases run in code order. Example: "double-circle" is found at position 2 and stores
        // code 5, and toKeyword(5) returns "double-circle". Likewise "triangle" at position 7
        // gives code 6 and "sesame" at position 6 gives code 7. Unknown names throw.
        switch (keywords.indexOf(StringUtil.normalize(value))) {
            case 4: {
                outValue[0] = 0;
                return true;
            }
            case 3: {
                outValue[0] = 1;
                return true;
            }
            case 5: {
                outValue[0] = 2;
                return true;
            }
            case 0: {
                outValue[0] = 4;
                return true;
            }
            case 1: {
                outValue[0] = 3;
                return true;
            }
            case 2: {
                outValue[0] = 5;
                return true;
            }
            case 7: {
                outValue[0] = 6;
                return true;
            }
            case 6: {
                outValue[0] = 7;
                return true;
            }
        }
        throw new ArgumentException("value");
    }
}
