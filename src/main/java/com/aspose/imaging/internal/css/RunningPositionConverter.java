/*
 * Converts RunningPosition values to and from the keywords "start", "first" and "last". Table
 * index and format case agree for each of the three keywords.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.RunningPosition;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

class RunningPositionConverter extends EnumConverter<RunningPosition> {
    /**
     * Entry order must match the case labels in tryParse. For example, "last" at index 2 maps to
     * LAST.
     */
    private static final StringIndexMap runningPositionKeywords
            = new StringIndexMap("start", "first", "last");

    @Override
    public String format(RunningPosition position) {
        // Integers outside 0..2 throw ArgumentException.
        switch (position.getValue()) {
            case 0:
                return "start";
            case 1:
                return "first";
            case 2:
                return "last";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String s, RunningPosition[] result) {
        // Input is lowercased first, so "First" yields index 1 and FIRST. Other indexes return
        // false with result untouched.
        switch (runningPositionKeywords.indexOf(StringExtensions.toLowerCase(s))) {
            case 0:
                result[0] = RunningPosition.START;
                return true;
            case 1:
                result[0] = RunningPosition.FIRST;
                return true;
            case 2:
                result[0] = RunningPosition.LAST;
                return true;
            default:
                return false;
        }
    }
}
