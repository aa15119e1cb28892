/*
 * Helpers for reading numbers from font text: a digit test on raw bytes, and a double parser that
 * accepts either '.' or ',' as the decimal point by rewriting both to the current culture's
 * separator before parsing.
 */
package com.aspose.slides.internal.font;

class NumberParser
{
    public static boolean isDigitAt(byte[] arr, int i)
    {
        // A leading '-' (code 45) counts only when a digit follows it; at the last index it yields
        // false.
        if (com.aspose.slides.internal.runtime.TypeChecks.toChar(arr[i], 6) == 45)
            return ((i + 1) <= (arr.length - 1)) ? isDigit(arr[i + 1]) : false;
        else
            return isDigit(arr[i]);
    }

    public static String normalizeDecimal(String str_num)
    {
        return com.aspose.slides.ms.System.StringUtil.replace(com.aspose.slides.ms.System.StringUtil.replace(str_num, com.aspose.slides.ms.System.StringUtil.EMPTY + '.', com.aspose.slides.internal.globalization.DefaultFormat.getCurrent().getNumberFormat().getDecimalSeparator()), com.aspose.slides.ms.System.StringUtil.EMPTY + ',', com.aspose.slides.internal.globalization.DefaultFormat.getCurrent().getNumberFormat().getDecimalSeparator());
    }

    public static double parseDouble(String str_arg)
    {
        // Starts at -Double.MAX_VALUE and returns whatever DoubleHelper.parse leaves in parsed[0].
        double res = -Double.MAX_VALUE;
        String buf;
        buf = normalizeDecimal(str_arg.toString());
        double[] parsed = { res };
        com.aspose.slides.ms.System.DoubleHelper.parse(buf, 167, com.aspose.slides.internal.globalization.DefaultFormat.getCurrent(), parsed);
        res = parsed[0];
        return res;
    }

    private static boolean isDigit(byte val)
    {
        // The byte is decoded with the default encoding and counts as a digit when the resulting
        // string parses as a number.
        String s = com.aspose.slides.internal.text.Encoding.getDefault().decode(new byte[] { val });
        double[] ignored = { 0.0d };
        if (com.aspose.slides.ms.System.DoubleHelper.tryParse(s, ignored))
            return true;
        else
            return false;
    }

}
