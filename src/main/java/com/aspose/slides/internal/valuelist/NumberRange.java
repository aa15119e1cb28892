/*
 * Parses, tests and expands an inclusive integer range written as min..max. parse turns text into
 * a range or null, and toString writes the same min..max form back. contains checks membership,
 * and expand lists values from min upward in steps of 100.
 */
package com.aspose.slides.internal.valuelist;

import com.aspose.slides.exceptions.FormatException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

public class NumberRange {
    private int min;
    private int max;

    public NumberRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public final boolean contains(int value) {
        // Both ends are inclusive, so 100..400 contains both 100 and 400.
        return min <= value && value <= max;
    }

    public static NumberRange parse(String text) {
        // Replacing ".." with "." before splitting turns "100..400" into ["100", "400"]; text
        // without a separator, or with more parts such as "1..2..3", gives a count other than 2
        // and returns null.
        String[] dd = StringUtil.split(StringUtil.replace(text, "..", "."), '.');

        NumberRange rv = null;

        if (dd.length == 2) {
            int min;
            int max;

            String ddd = StringUtil.trim(dd[0]);
            try {
                min = IntegerHelper.parse(ddd);
                if (min % 100 != 0)
                    ;

                max = IntegerHelper.parse(dd[1]);
                if (max % 100 != 0)
                    ;

                // A reversed range such as 400..100 is rejected and null is returned, while equal
                // ends give a one-value range.
                if (min <= max)
                    rv = new NumberRange(min, max);
            } catch (RuntimeException e) {
                // Malformed numbers end in null, while any other runtime exception propagates to
                // the caller.
                if (!TypeChecks.isInstance(e, FormatException.class))
                    throw e;
            }
        }

        return rv;
    }

    @Override
    public String toString() {
        return StringUtil.concat(IntegerHelper.toString(min), "..", IntegerHelper.toString(max));
    }

    // Lists every value from min to max in steps of 100
    public final int[] expand() {
        int n = 0;
        // Counts the steps first to size the array; 100..350 gives n = 3 and yields 100, 200 and
        // 300, so max is included only when max - min is a multiple of 100.
        for (int i = min; i <= max; i += 100)
            ++n;

        int[] rv = new int[n];
        for (int i = 0; i < n; ++i)
            rv[i] = min + i * 100;

        return rv;
    }
}
