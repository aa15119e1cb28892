/*
 * Parses doubles and formats ints with the DefaultFormat culture settings, through the
 * DoubleHelper and IntegerHelper wrappers.
 */
package com.aspose.slides.internal.bytes2;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.IntegerHelper;

public class NumberParser {

    public static double parseDoubleOrZero(String str) {
        double val = parseDouble(str);
        return DoubleHelper.isNaN(val) ? 0f : val;
    }

    public static double parseDouble(String str) {
        double[] res = new double[1];
        // tryParse writes into the one-element array. A failed parse is reported as NaN, which
        // parseDoubleOrZero turns into 0.
        boolean success = DoubleHelper.tryParse(str, 0x000000a7, DefaultFormat.getInstance(), res);
        return success ? res[0] : Double.NaN;
    }
 
    public static String formatInt(int value) {
        return IntegerHelper.toStringWith(value, DefaultFormat.getInstance());
    }
}
