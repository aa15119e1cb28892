/*
 * Converts the edge-option codes 0 to 4 to the keywords none, objects, spaces, ink and edges, and
 * parses them back. The keyword list keeps the same order as toKeyword, so the position that
 * tryParse finds is also the code.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class EdgeOptionConverter extends KeywordConverterBase {

    @Override
    public String toKeyword(int value) {
        switch (value) {
            case 0:
                return "none";
            case 1:
                return "objects";
            case 2:
                return "spaces";
            case 3:
                return "ink";
            case 4:
                return "edges";
        }
        // Codes outside 0 to 4 reach this throw.
        throw new ArgumentException("value");
    }

    /**
     * Each position here equals its code, and the cases in tryParse depend on that. Reordering the
     * list would change what every keyword parses to.
     */
    private static final NameIndex keywords = new NameIndex("none",
            "objects",
            "spaces",
            "ink",
            "edges");

    @Override
    public boolean tryParse(String value, int[] outValue) {
        // Example: "ink" is found at position 3 and stores code 3. A name not in the list throws
        // rather than returning false.
        switch (keywords.indexOf(StringUtil.normalize(value))) {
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
        }
        throw new ArgumentException("value");
    }
}
