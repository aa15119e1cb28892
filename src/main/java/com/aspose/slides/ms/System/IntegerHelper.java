package com.aspose.slides.ms.System;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.buffers2.IntParser;
import com.aspose.slides.internal.buffers2.NumberFormatter;
import com.aspose.slides.internal.globalization.NumberFormatInfo;

/**
 * The integer static helper class
 * 
 */
public final class IntegerHelper
{
    /**
     * Compares integer values.
     * 
     * @param val1
     *            The integer.
     * @param val2
     *            The integer2
     * @return Integer result
     */
    public static int compare(int val1, int val2)
    {
        if (val1 < val2)
        {
            return -1;
        }
        if (val1 > val2)
        {
            return 1;
        }
        return 0;
    }

    /**
     * Compares to values
     * 
     * @param val1
     *            The integer value
     * @param val2
     *            The object to compare
     * @return The integer result of comparing
     */
    public static int compareTo(int val1, Object val2)
    {
        if (val2 == null)
        {
            return 1;
        }
        if (val2.getClass() != Integer.class)
        {
            throw new ArgumentException("Object must be of type Int32");
        }
        int val2Int = GeometryDefaults.unboxInt(val2);
        if (val1 < val2Int)
        {
            return -1;
        }
        if (val1 > val2Int)
        {
            return 1;
        }
        return 0;
    }

    /**
     * Determines whether two specified integer values are equal.
     * 
     * @param val1
     *            The first integer.
     * @param val2
     *            The second integer.
     * @return true if val1 equals val2.
     */
    public static boolean equals(int val1, int val2)
    {
        return val1 == val2;
    }

    /**
     * Returns the hash code for this instance.
     * 
     * @param val1
     *            The integer value
     * @return A 32-bit signed integer that is the hash code for this instance.
     */
    public static int hashCode(int val1)
    {
        return val1;
    }
    
    /**
     * Converts the String representation of a number to its 32-bit signed
     * integer equivalent.
     * 
     * @param val1
     *            The string.
     * @return The converted string.
     */
    public static int parse(String val1)
    {
        return IntParser.parse(val1);
    }

    /**
     * Converts the String representation of a number to its 32-bit signed
     * integer equivalent.
     * 
     * @param val1
     *            The string.
     * @param radix
     *            The radix.
     * @return The converted string.
     */
    public static int parseRadix(String val1, int radix)
    {
        return IntParser.parseRadix(val1, radix);
    }

    /**
     * Converts the String representation of a number to its 32-bit signed
     * integer equivalent using the specified format provider.
     * 
     * @param val1
     *            The string.
     * @param format
     *            The format provider.
     * @return The converted string.
     */
    public static int parseWith(String val1, TriangleList format)
    {
        return IntParser.parseWith(val1, format);
    }

    /**
     * Converts the String representation of a number to its 32-bit signed
     * integer equivalent using the specified format provider.
     * 
     * @param s
     *            The string.
     * @param index
     *            The parse options.
     * @param format
     *            The format.
     * @return The converted string.
     */
    public static int parseAt(String s, int index, TriangleList format)
    {
        return IntParser.parseAt(s, index, format);
    }

    /**
     * Converts the String representation of a number to its 32-bit signed
     * integer equivalent using the specified format provider.
     * 
     * @param s
     *            The string.
     * @param index
     *            The parse options.
     * @param format
     *            The format.
     * @param result
     *            This parameter passed by reference for output value
     * @return true is succesful
     */
    public static boolean tryParseAt(String s, int index, TriangleList format,
            int[] result)
    {
        try
        {
            result[0] = parseAt(s, index, format);
            return true;
        }
        catch (Exception e)
        {
            result[0] = 0;
            return false;
        }
    }

    /**
     * Converts the String representation of a number to its 32-bit signed
     * integer equivalent using the invariant format provider.
     * 
     * @param s
     *            The string.
     * @param result
     *            This parameter passed by reference for output value
     * @return true is succesful
     */
    public static boolean tryParse(String s, int[] result)
    {
        return tryParseAt(s, 7, NumberFormatInfo.getInvariantInfo(), result);
    }

    /**
     * Converts the numeric value to its equivalent String representation.
     * 
     * @param val1
     *            The integer.
     * @return The string representation.
     */
    public static String toString(int val1)
    {
        return NumberFormatter.formatInt(null, val1, NumberFormatInfo.getInvariantInfo());
    }

    /**
     * Converts the numeric value to its equivalent String representation
     * 
     * @param val1
     *            The integer.
     * @param format
     *            The format.
     * @return The string representation.
     */
    public static String toStringWith(int val1, TriangleList format)
    {
        return NumberFormatter.formatInt(null, val1, format);
    }

    /**
     * Converts the numeric value to its equivalent String representation
     * 
     * @param val1
     *            The integer.
     * @param formatStr
     *            The format string.
     * @return The string representation.
     */
    public static String format(int val1, String formatStr)
    {
        return NumberFormatter.formatInt(
                formatStr, val1, NumberFormatInfo.getInvariantInfo());
    }

    /**
     * Converts the numeric value to its equivalent String representation
     * 
     * @param val1
     *            The integer.
     * @param formatStr
     *            The format string.
     * @param format
     *            The format.
     * @return The string representation.
     */
    public static String formatWith(int val1, String formatStr,
            TriangleList format)
    {
        return NumberFormatter.formatInt(formatStr, val1, format);
    }
}
