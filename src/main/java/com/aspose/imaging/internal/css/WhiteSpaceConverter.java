/*
 * Converts WhiteSpace values to and from three keywords. format maps codes 0 to 2 to collapse,
 * preserve and preserve-breaks, and throws ArgumentException for others. tryParse lowercases the
 * input and converts its keyword-table position into a constant stored in result[0].
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.WhiteSpace;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

class WhiteSpaceConverter extends EnumConverter<WhiteSpace> {
    /**
     * Positions collapse 0, preserve 1, preserve-breaks 2 drive tryParse. "preserve" and
     * "preserve-breaks" are separate entries.
     */
    private static final StringIndexMap keywordTable = new StringIndexMap("collapse", "preserve", "preserve-breaks");

    /**
     Initializes a new instance of the {@link WhiteSpaceConverter} class.
     */
    WhiteSpaceConverter() {
    }

    @Override
    public String format(WhiteSpace value) {
        switch (value.getValue()) {
            case 0:
                return "collapse";
            case 1:
                return "preserve";
            case 2:
                return "preserve-breaks";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, WhiteSpace[] result) {
        // "Preserve-Breaks" becomes "preserve-breaks" at position 2 and yields
        // WhiteSpace.PRESERVE_BREAKS. Unknown text returns false.
        switch (keywordTable.indexOf(StringUtils2.toLowerCase(text))) {
            case 0:
                result[0] = WhiteSpace.COLLAPSE;
                return true;
            case 1:
                result[0] = WhiteSpace.PRESERVE;
                return true;
            case 2:
                result[0] = WhiteSpace.PRESERVE_BREAKS;
                return true;
            default:
                return false;
        }
    }
}
