package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.NumberingSystem;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

/**
 Numbering system converter.
 */
class NumberingSystemConverter extends EnumConverter<NumberingSystem> {
    /**
     * Positions in this table are what tryParse switches on, so reordering or inserting a keyword
     * shifts every case below. The table order is alphabetical and differs from the numeric order
     * used by format.
     */
    private static final StringIndexMap keywordTable = new StringIndexMap("alpha", "alphanumeric", "digits", "latin", "numeric");

    /**
     Initializes a new instance of the {@link NumberingSystemConverter} class.
     */
    NumberingSystemConverter() {
    }

    /**
     Converts the specified {@link NumberingSystem} value to string.
     @param value the value.
     @return String value.
     */
    @Override
    public String format(NumberingSystem value) {
        // The integer codes 0 to 4 map to keywords in a different order than the lookup table. For
        // example, code 0 formats as "numeric" while table index 0 parses as ALPHA.
        switch (value.getValue()) {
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
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     Try parse string value to {@link NumberingSystem} value.
     @param text The string value.
     @param result The system enum value.
     @return <c>true</c> if parsing succeeds; otherwise false.
     */
    @Override
    public boolean tryParse(String text, NumberingSystem[] result) {
        // Matching is case-insensitive because the input is lowercased before lookup. Any text not
        // in the table falls to the default and leaves result[0] untouched.
        switch (keywordTable.indexOf(StringUtils2.toLowerCase(text))) {
            case 0:
                result[0] = NumberingSystem.ALPHA;
                return true;
            case 1:
                result[0] = NumberingSystem.ALPHANUMERIC;
                return true;
            case 2:
                result[0] = NumberingSystem.DIGITS;
                return true;
            case 3:
                result[0] = NumberingSystem.LATIN;
                return true;
            case 4:
                result[0] = NumberingSystem.NUMERIC;
                return true;
            default:
                return false;
        }
    }
}
