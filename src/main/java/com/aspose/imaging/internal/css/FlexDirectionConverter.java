/*
 * Converts between the four flex-direction keywords and WhiteSpace constants. tryParse finds the
 * text's position in the lookup list after toLowerInvariant, and format maps a constant's numeric
 * value back to text.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.codes.WhiteSpace;
import com.aspose.imaging.internal.conversion.StringUtils2;

class FlexDirectionConverter extends EnumConverter<WhiteSpace>
{
    /**
     * Positions in this list are the case labels tryParse switches on, so reordering the list
     * means renumbering those cases.
     */
    private static final StringIndexMap lookup = new StringIndexMap("row",
            "row-reverse", "column", "column-reverse");
    
    @Override
	public String format(WhiteSpace value)
    {
        // Any value outside 0 to 3 falls through to the ArgumentException after the switch.
        switch (value.getValue())
        {
            case 0:
                return "row";
            case 1:
                return "row-reverse";
            case 2:
                return "column";
            case 3:
                return "column-reverse";
            default:
                break;
        }

        throw new ArgumentException("value");
    }

    @Override
	public boolean tryParse(String s, WhiteSpace[] result)
    {
        // "Row-Reverse" is lowered to "row-reverse", found at position 1, and sets
        // WhiteSpace.ROW_REVERSE.
        switch (lookup.indexOf(StringUtils2.toLowerInvariant(s)))
        {
            case 0:
                result[0] = WhiteSpace.ROW;
                return true;
            case 1:
                result[0] = WhiteSpace.ROW_REVERSE;
                return true;
            case 2:
                result[0] = WhiteSpace.COLUMN;
                return true;
            case 3:
                result[0] = WhiteSpace.COLUMN_REVERSE;
                return true;
            default:
                break;
        }

        return false;
    }
}
