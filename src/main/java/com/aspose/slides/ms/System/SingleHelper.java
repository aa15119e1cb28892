package com.aspose.slides.ms.System;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.buffers2.FloatParser;
import com.aspose.slides.internal.buffers2.NumberFormatter;
import com.aspose.slides.internal.globalization.NumberFormatInfo;

/**
 * The single static helper class
 * 
 */
public final class SingleHelper
{
    /**
     * Compares single values.
     * 
     * @param val1 The value1
     * @param val2 The value2
     * @return Integer result
     */
    public static int compare(float val1, float val2)
    {
        // Both infinity checks are redundant with the plain comparisons below, where infinities of
        // the same sign already compare equal.
        if (isPositiveInfinity(val1) && isPositiveInfinity(val2))
        {
            return 0;
        }
        if (isNegativeInfinity(val1) && isNegativeInfinity(val2))
        {
            return 0;
        }
        // NaN is ordered below every other value, and two NaNs compare equal, so the result is a
        // total order that sorting can use.
        if (isNaN(val2))
        {
            if (isNaN(val1))
                return 0;
            return 1;
        }
        // By this point val2 is known not to be NaN, so only val1 needs checking.
        if (isNaN(val1) && !isNaN(val2))
        {
            return -1;
        }
        if (val1 > val2)
        {
            return 1;
        }
        if (val1 < val2)
        {
            return -1;
        }
        // Here 0.0f and -0.0f compare equal, unlike Float.compare.
        return 0;
    }

    /**
     * Compares to values
     * 
     * @param val1
     *            The single value
     * @param val2
     *            The object to compare
     * @return The integer result of comparing
     */
    public static int compareTo(float val1, Object val2)
    {
        // A null argument orders after any value, including NaN.
        if (val2 == null)
        {
            return 1;
        }
        // The exact class must be Float; a Double or another Number is rejected rather than
        // converted.
        if (val2.getClass() != Float.class)
        {
            throw new ArgumentException("Value is not a System.Single");
        }
        float val2Float = GeometryDefaults.unboxFloat(val2);
        if (isPositiveInfinity(val1) && isPositiveInfinity(val2Float))
        {
            return 0;
        }
        if (isNegativeInfinity(val1) && isNegativeInfinity(val2Float))
        {
            return 0;
        }
        if (isNaN(val2Float))
        {
            if (isNaN(val1))
                return 0;
            return 1;
        }
        if (isNaN(val1) && !isNaN(val2Float))
        {
            return -1;
        }
        if (val1 > val2Float)
        {
            return 1;
        }
        else if (val1 < val2Float)
        {
            return -1;
        }
        return 0;
    }

    /**
     * Determines whether two specified Single values are equal.
     * 
     * @param val1
     *            The first float.
     * @param val2
     *            The second float.
     * @return true if val1 equals val2.
     */
    public static boolean equals(float val1, float val2)
    {
        // NaN counts as equal to NaN here, unlike ==, while 0.0f and -0.0f are equal because ==
        // treats them so.
        if (val2 == val1 || (isNaN(val2) && isNaN(val1)))
        {
            return true;
        }
        return false;
    }

    /**
     * Returns the hash code for this instance.
     * 
     * @param val1
     *            The float value
     * @return A 32-bit signed integer that is the hash code for this instance.
     */
    public static int hashCode2(float val1)
    {
        // Float.hashCode hashes the bit pattern, so 0.0f and -0.0f hash differently although
        // equals treats them as the same.
        Float valObj = new Float(val1);
        return valObj.hashCode();
    }

    /**
     * Returns a value indicating whether the specified number evaluates to
     * negative or positive infinity.
     * 
     * @param val1
     *            The float value.
     * @return true if val1 evaluates to NegativeInfinity or PositiveInfinity;
     *         otherwise, false.
     */
    public static boolean isInfinity(float val1)
    {
        return val1 == Float.POSITIVE_INFINITY
                || val1 == Float.NEGATIVE_INFINITY;
    }

    /**
     * Returns a value indicating whether the specified number evaluates to not
     * a number.
     * 
     * @param val1
     *            The float value.
     * @return true if d evaluates to NaN; otherwise, false.
     */
    public static boolean isNaN(float val1)
    {
        // Widening to double keeps NaN as NaN, so this matches Float.isNaN.
        return Double.isNaN(val1);
    }

    /**
     * Returns a value indicating whether the specified number evaluates to
     * negative infinity.
     * 
     * @param val1
     *            The float value.
     * @return true if d evaluates to NegativeInfinity; otherwise, false.
     */
    public static boolean isNegativeInfinity(float val1)
    {
        return val1 == Float.NEGATIVE_INFINITY;
    }

    /**
     * Returns a value indicating whether the specified number evaluates to
     * positive infinity.
     * 
     * @param val1
     *            The float value.
     * @return true if the d evaluates to PositiveInfinity; otherwise, false.
     */
    public static boolean isPositiveInfinity(float val1)
    {
        return val1 == Float.POSITIVE_INFINITY;
    }

    /**
     * Converts a specified string to its equivalent single-precision floating
     * point number.
     * 
     * @param val1
     *            The string.
     * @return A single-precision floating point number that is equivalent to
     *         the value of s, or approximately equivalent to the value of s.
     */
    public static float parse(String val1)
    {
        return FloatParser.parse(val1);
    }

    /**
     * Converts a specified string to its equivalent single-precision floating
     * point number using the specified number format information format
     * provider.
     * 
     * @param val1
     *            The string.
     * @param format
     *            The format provider.
     * @return A single-precision floating point number that is equivalent to
     *         the value of s, or approximately equivalent to the value of s.
     */
    public static float parseWith(String val1, TriangleList format)
    {
        return FloatParser.parseWith(val1, format);
    }

    /**
     * Parses the string using the specified options and number
     * format information.
     * 
     * @param s
     *            The string.
     * @param index
     *            The parse options.
     * @param format
     *            The format
     * @return A single-precision floating point number containing the parsed
     *         value
     */
    public static float parseAt(String s, int index, TriangleList format)
    {
        return FloatParser.parseAt(s, index, format);
    }

    /**
     * Converts the numeric value to its equivalent String representation using
     * the General ("G") format specifier with the non-localized settings.
     * 
     * @param val1
     *            The float value.
     * @return The String representation of the value of this instance.
     */
    public static String toString(float val1)
    {
        // The invariant format info makes the text independent of the current culture.
        return NumberFormatter.formatFloat("G", val1,
                NumberFormatInfo.getInvariantInfo());
    }

    /**
     * Converts the numeric value to its equivalent String representation using
     * the default format and the specified format provider.
     * 
     * @param val1
     *            The float value.
     * @param format
     *            The format.
     * @return The String representation of the value of this instance.
     */
    public static String toStringWith(float val1, TriangleList format)
    {
        // A null format string selects the formatter's default format with the given provider's
        // settings.
        return NumberFormatter.formatFloat(null, val1,
                NumberFormatInfo.getInstance(format));
    }

    /**
     * Converts the numeric value to its equivalent String representation using
     * the current localized settings of the format object.
     * 
     * @param val1
     *            The float value.
     * @param formatStr
     *            The format string.
     * @param format
     *            The format to use for localization.
     * @return The String representation of the value of this instance.
     */
    public static String formatWith(float val1, String formatStr,
            TriangleList format)
    {
        return NumberFormatter.formatFloat(formatStr, val1,
                NumberFormatInfo.getInstance(format));
    }

    /**
     * Converts a specified string to its equivalent single-precision floating
     * point number using the specified number format information.
     * 
     * @param s
     *            The string
     * @param index
     *            The parse options.
     * @param format
     *            The object containing number format information.
     * @param result
     *            When this method returns, contains a single-precision floating
     *            point number that is equivalent to the value of s, or close to
     *            the value of s, if the conversion was successful; or 0 if the
     *            conversion failed.
     * @return true if the s was successfully converted; otherwise false
     */
    public static boolean tryParseAt(String s, int index, TriangleList format,
            float[] result)
    {
        // Any exception from parsing, not only format errors, is reported as false.
        try
        {
            // result must have at least one element; on success the value is written to index 0.
            result[0] = parseAt(s, index, format);
            return true;
        }
        catch (Exception e)
        {
            // On failure index 0 is reset to 0, so a stale value never survives a failed parse.
            result[0] = 0;
            return false;
        }
    }

    /**
     * Tries to parse a given float value as a string.
     * 
     * @param s
     *            The string
     * @param result
     *            the result value
     * @return true if successful.
     */
    public static boolean tryParse(String s, float[] result)
    {
        // The style flags 231 are passed to parseAt as the options value.
        return tryParseAt(s, 231, NumberFormatInfo.getInvariantInfo(),
                result);
    }
}
