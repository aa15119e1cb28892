/*
 * Converts LineStyle values to and from five keywords. format switches on the value's numeric
 * code, while tryParse switches on the position of the lowercased text in an alphabetically
 * ordered table. These two numberings are independent of each other.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.LineStyle;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

class LineStyleConverter extends EnumConverter<LineStyle> {
    /**
     * The table order is dashed, dotted, double, solid, wavy, whereas format uses code order
     * dotted 0, dashed 1, solid 2, double 3, wavy 4. The tryParse cases follow the table, so
     * "dotted" is found at position 1 and yields LineStyle.DOTTED.
     */
    private static final StringIndexMap keywordTable = new StringIndexMap("dashed", "dotted", "double", "solid", "wavy");

    /**
     Initializes a new instance of the {@link LineStyleConverter} class.
     */
    LineStyleConverter() {
    }

    @Override
    public String format(LineStyle value) {
        switch (value.getValue()) {
            case 0:
                return "dotted";
            case 1:
                return "dashed";
            case 2:
                return "solid";
            case 3:
                return "double";
            case 4:
                return "wavy";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, LineStyle[] result) {
        // Any position without a case, such as one for an unknown keyword, returns false and
        // leaves result[0] unchanged.
        switch (keywordTable.indexOf(StringUtils2.toLowerCase(text))) {
            case 0:
                result[0] = LineStyle.DASHED;
                return true;
            case 1:
                result[0] = LineStyle.DOTTED;
                return true;
            case 2:
                result[0] = LineStyle.DOUBLE;
                return true;
            case 3:
                result[0] = LineStyle.SOLID;
                return true;
            case 4:
                result[0] = LineStyle.WAVY;
                return true;
            default:
                return false;
        }
    }
}
