/*
 * Converts flex alignment settings between numeric values and keywords. format switches on the
 * value and returns its keyword. tryParse normalizes the text, looks up its list position and maps
 * that position to a value. The list and both switches keep one order, so the keyword format
 * returns for a value sits at the index tryParse maps back to that value.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.styles.FlexAlignValue;
import com.aspose.imaging.internal.text.StringUtils;

public class FlexAlign extends EnumConverter<FlexAlignValue> {
    /**
     * Index here equals the value in format, from flex-start 0 to stretch 5. Inserting an entry
     * shifts every later mapping in both switches.
     */
    private static final com.aspose.imaging.internal.enums.StringIndexMap flexAlignKeywords = new com.aspose.imaging.internal.enums.StringIndexMap("flex-start", "flex-end", "center", "space-between", "space-around", "stretch");

    @Override
    public String format(FlexAlignValue value) {
        switch (value.getValue()) {
            case 0:
                return "flex-start";
            case 1:
                return "flex-end";
            case 2:
                return "center";
            case 3:
                return "space-between";
            case 4:
                return "space-around";
            case 5:
                return "stretch";
        }
        // A value outside 0 to 5 reaches this point and throws ArgumentException naming the
        // parameter.
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String text, FlexAlignValue[] result) {
        // Example: "space-between" sits at index 3, so case 3 yields SpaceBetween, the same value
        // format turns back into that keyword.
        switch (flexAlignKeywords.indexOf(StringUtils.normalize(text))) {
            case 0:
                result[0] = FlexAlignValue.FlexStart;
                return true;
            case 1:
                result[0] = FlexAlignValue.FlexEnd;
                return true;
            case 2:
                result[0] = FlexAlignValue.Center;
                return true;
            case 3:
                result[0] = FlexAlignValue.SpaceBetween;
                return true;
            case 4:
                result[0] = FlexAlignValue.SpaceAround;
                return true;
            case 5:
                result[0] = FlexAlignValue.Stretch;
                return true;
            // No match returns false, and result[0] keeps whatever it held.
            default:
                return false;
        }
    }
}
