/*
 * Static helpers that turn a numeric enum value and its Class into text, hash primitive values,
 * and compare typed enum values. formatEnum picks a path from a one-letter format code: it hands
 * named output to toEnumString (and so to EnumBase) and numeric output to LongFormatter.
 */
package com.aspose.slides.ms.System;

import com.aspose.slides.exceptions.FormatException;
import com.aspose.slides.internal.reflection.TypeChecks;

public final class Enums {

    public static String toEnumString(Class<?> TEnum, long value) {
        return EnumBase.toString(TEnum, value);
    }

    /**
     * A null or empty format is treated as "G". "G" and "F" both yield the name text, "D" yields
     * the decimal number, and "X" yields hex. Any other code throws FormatException.
     */
    public static String formatEnum(Class<?> TEnum, long value, String format) {
        if (format == null || format.length() == 0) {
            format = "G";
        }

        if (StringUtil.compareWith(format, "G", ((short) (5))) == 0) {
            return toEnumString(TEnum, value);
        }
        else if (StringUtil.compareWith(format, "D", ((short) (5))) == 0) {
            return LongFormatter.toDecimalString(value);
        }
        else if (StringUtil.compareWith(format, "X", ((short) (5))) == 0) {
            // The whole format string is passed on to the hex formatter along with the value.
            return LongFormatter.toHexString(value, format);
        }
        else if (StringUtil.compareWith(format, "F", ((short) (5))) == 0) {
            return toEnumString(TEnum, value);
        }
        else {
            throw new FormatException("Invalid Enum Format Specification");
        }
    }

    public static int hashByte(byte value) {
        return ByteHelper.hashCode(value);
    }

    public static int hashUnsignedByte(byte value) {
        return Numbers.hashUnsignedByte(value);
    }

    public static int hashInt(int value) {
        return IntegerHelper.hashCode(value);
    }

    /**
     * This is true only when both types are non-null and equal, TypeChecks reports the type as an
     * enum, and the raw values match. Two equal numbers of different enum types are unequal.
     */
    public static boolean enumEquals(Class<?> xType, long xValue, Class<?> yType, long yValue) {
        return xType != null && yType != null && xType.equals(yType) && TypeChecks.getInfo(xType).isEnum() &&
                (xValue == yValue);
    }
}
