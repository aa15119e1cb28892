/*
 * Converts TimingFunction values to and from six keywords. format chooses a keyword from codes 0
 * to 5 and throws ArgumentException for any other code. tryParse lowercases the text, finds it in
 * the static keyword table and writes the constant for that position to result[0], returning false
 * on no match. Table positions and format codes are the same here, and the bare keyword
 * "cubic-bezier" is one of the six entries.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.TimingFunction;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

class TimingFunctionConverter extends EnumConverter<TimingFunction> {
    /**
     * Positions linear 0, ease 1, ease-in 2, ease-out 3, ease-in-out 4, cubic-bezier 5 are the
     * labels in tryParse. "ease" and "ease-in" are separate entries.
     */
    private static final StringIndexMap keywordTable = new StringIndexMap("linear", "ease", "ease-in", "ease-out", "ease-in-out", "cubic-bezier");

    /**
     Initializes a new instance of the {@link TimingFunctionConverter} class.
     */
    TimingFunctionConverter() {
    }

    @Override
    public String format(TimingFunction value) {
        switch (value.getValue()) {
            case 0:
                return "linear";
            case 1:
                return "ease";
            case 2:
                return "ease-in";
            case 3:
                return "ease-out";
            case 4:
                return "ease-in-out";
            case 5:
                return "cubic-bezier";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, TimingFunction[] result) {
        // "Ease-In-Out" is lowered to "ease-in-out", found at position 4 and yields
        // TimingFunction.EASE_IN_OUT. Text such as "cubic-bezier(0,0,1,1)" is not one of the
        // listed keywords.
        switch (keywordTable.indexOf(StringUtils2.toLowerCase(text))) {
            case 0:
                result[0] = TimingFunction.LINEAR;
                return true;
            case 1:
                result[0] = TimingFunction.EASE;
                return true;
            case 2:
                result[0] = TimingFunction.EASE_IN;
                return true;
            case 3:
                result[0] = TimingFunction.EASE_OUT;
                return true;
            case 4:
                result[0] = TimingFunction.EASE_IN_OUT;
                return true;
            case 5:
                result[0] = TimingFunction.CUBIC_BEZIER;
                return true;
            default:
                return false;
        }
    }
}
