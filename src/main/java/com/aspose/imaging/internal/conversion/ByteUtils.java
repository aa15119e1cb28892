package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.FlagEnumType;
import com.aspose.imaging.internal.globalization.NumberFormatInfo;
import com.aspose.imaging.internal.helpers.ByteParser;
import com.aspose.imaging.internal.helpers.NumberFormatter;

/**
 * This class represent the object of byte.
 * 
 */
@FlagEnumType
public final class ByteUtils
{
    /**
     * Represents the smallest possible value of <b>Byte</b>.
     */
    public static final int MIN_VALUE = 0;
    /**
     * Represents the largest possible value of <b>Byte</b>.
     */
    public static final int MAX_VALUE = 255;

    /**
     * Compares two unsigned 8-bit integer values. 
     * @param a The unsigned 8-bit integer to compare.
     * @param b The unsigned 8-bit integer to compare.
     * @return Return a value indicating the relationship 
     * of the two values to each other which include: less than, equal to and greater than.
     */
    public static int compare(byte a, byte b) {
        // Java bytes are signed, so masking with 0xFF compares them as 0 to 255: (byte)0xFF counts
        // as 255, above 1.
        if ((a & 0xFF) < (b & 0xFF))
            return -1;
        else if ((a & 0xFF) > (b & 0xFF))
            return 1;
        else
            return 0;
    }

    /**
     * Compares an object with this instance of Byte, 
     * and returns an integer that indicates 
     * whether the contained value or represents occurs 
     * earlier in the sort order, is equal to, or if it 
     * follows the object in the sort order.
     * 
     * @param a A 8-bit unsigned integer.
     * @param b  The object to compare.
     * @return  Return negative if less, zero if equal, 
     * and positive if greater or null.
     */
    public static int compare(byte a, Object b) {
        // A null argument sorts below every byte, so the result is 1.
        if (b == null)
            return 1;

        // Only an exact Byte instance is accepted; Integer and others throw ArgumentException.
        if (b.getClass() != Byte.class)
            throw new ArgumentException("Object must be of type Byte");

        byte x = Base64Encoder.toByte(b);

        if ((a & 0xFF) < (x & 0xFF))
            return -1;
        else if ((a & 0xFF) > (x & 0xFF))
            return 1;
        else
            return 0;
    }

    /**
     * Returns a value indicating whether two instances of Byte 
     * represent the same value.
     * 
     *@param a A 8-bit unsigned integer value.
     *@param b A 8-bit unsigned integer value.
     *@return <b>true</b> if the value of x is equal
     *to the value of y; otherwise, false
     */
    public static boolean areEqual(byte a, byte b) {
        // For equality the mask changes nothing, since equal signed bytes are equal unsigned; it
        // keeps the unsigned view consistent.
        return (a & 0xFF) == (b & 0xFF);
    }

    /**
     * Returns true if the object is a Byte that represents the same value.
     * 
     * @param a A 8-bit unsigned integer value.
     * @param b An object to compare, or null.
     * @return Return true if they are equal otherwise false.
     */
    public static boolean areEqual(byte a, Object b) {
        if (b == null)
            return false;

        // Non-Byte objects give false rather than an exception, unlike compare.
        if (b.getClass() == Byte.class) {
            return (Base64Encoder.toByte(b) & 0xFF) == (a & 0xFF);
        }

        return false;
    }

    /**
     * Converts the value of an unsigned 8-bit integer to equivalent Integer
     *
     * @param value The value to convert.
     * @return A {@link Integer}.
     */
    public static int toUnsignedInt(byte value) {
        // Maps -128..-1 to 128..255, so (byte)0x80 gives 128.
        return value & 0xFF;
    }

    /**
     * Returns the constant 6.
     * 
     * @return Always 6.
     */
    public static int getMaxDigitCount() {
        // Fixed value that does not depend on any input.
        return 6;
    }

    /**
     * Parses a string representation of a number to its unsigned 8-bit integer equivalent.
     * 
     * @param value A string that represents the number to convert.
     * @return A number equivalent to the number contained in value.
     */
    public static byte parseByte(String value) {
        return ByteParser.parse(value);
    }

    /**
     * Parses a string representation of a number in a specified style 
     * to its unsigned 8-bit integer equivalent.
     * 
     * @param value A string that represents the number to convert.
     * @return A number equivalent to the number contained in value.
     * @param style One or more values that define the allowed
     * formats of  value.
     */
    public static byte parseByte(String value, int style) {
        return ByteParser.parse(value, style);
    }

    /**
     * Parses a string representation of a number in a 
     * culture-specific format to its unsigned 8-bit integer equivalent.
     * 
     * @param value A string that represents the number to convert.
     * @return A number equivalent to the number contained in value.
     * @param provider Defines provider-specific format information 
     * about one or more styles that elements must have in value for the parse operation to succeed.
     */
    public static byte parseByte(String value, FormatProvider provider) {
        return ByteParser.parse(value, provider);
    }

    /**
     * Parses a string representation of a number in a specified style and 
     * culture-specific format to its unsigned 8-bit integer equivalent.
     * 
     * @param value A string that represents the number to convert.
     * @return A number equivalent to the number contained in value.
     * @param style One or more values that define the allowed
     * formats of  value.
     * @param provider Defines provider-specific format information 
     * about one or more styles that elements must have in value for the parse operation to succeed.
     */
    public static byte parseByte(String value, int style, FormatProvider provider) {
        return ByteParser.parse(value, style, provider);
    }

    /**
     * Converts the numeric value of an unsigned 8-bit integer to its equivalent 
     * string representation.
     * 
     * @param a A 8-bit unsigned integer.
     * @return A string representation 
     * of value.
     */
    public static String toByteString(byte a) {
        // A null format with invariant info gives the plain default form of the value.
        return NumberFormatter.format(null, a, NumberFormatInfo.getInvariantInfo());
    }

    /**
     * Converts the numeric value 
     * of this instance to its equivalent string representation using 
     * the specified culture-specific format information.
     * 
     * @param a A 8-bit unsigned integer.
     * @param provider A format provider that supplies 
     * culture-specific formatting information.
     * @return A string representation 
     * of value.
     */
    public static String formatByte(byte a, FormatProvider provider) {
        return NumberFormatter.format(null, a, provider);
    }

    /**
     * Converts the numeric value 
     * of this instance to its equivalent string representation using 
     * the specified format.
     * 
     * @param a A 8-bit unsigned integer.
     * @param format A standard or custom format string that defines 
     * the format of the return value.
     * @return A string representation 
     * of value.
     */
    public static String formatByte(byte a, String format) {
        return NumberFormatter.format(format, a, NumberFormatInfo.getInvariantInfo());
    }

    /**
     * Converts the numeric value of this instance to its 
     * equivalent string representation using the specified format and culture-specific
     * format information.
     * 
     * @param a A 8-bit unsigned integer.
     * @param format A standard or custom format string that defines 
     * the format of the return value.
     * @param provider A {@link FormatProvider} that supplies 
     * culture-specific formatting information.
     * @return A string representation 
     * of value.
     */
    public static String formatByte(byte a, String format,
            FormatProvider provider) {
        return NumberFormatter.format(format, a, provider);
    }

    /**
     * Tries to convert the string 
     * representation of a number in a specified style and culture-specific format to its 
     * unsigned 8-bit integer equivalent.
     * 
     * @param s A {@link String} that represents the number to convert.
     * @param style One or more values that define the allowed  
     * format of value
     * @param provider A {@link FormatProvider} that defines provider-specific format information 
     * about the format of value.
     * @param result value contains the number that result represent or 
     * zero if the conversion had failed.
     * @return <b>true</b> value was converted 
     * successfully; otherwise, false.
     */
    public static boolean tryParseByte(String s, int style,
            FormatProvider provider, byte[] result) {
        // Every exception is swallowed, not only format errors, and result[0] becomes 0 on
        // failure; result must have at least one element.
        try {
            result[0] = parseByte(s, style, provider);
            return true;
        } catch (Exception ignore) {
            result[0] = 0;
            return false;
        }
    }

    /**
     * Tries to convert the string representation of a number using style 7
     * and the invariant format information to its unsigned 8-bit integer equivalent.
     * 
     * @param s A {@link String} that represents the number to convert.
     * @param result value contains the number that result represent or 
     * 0 if the conversion had failed.
     * @return <b>true</b> if value was converted 
     * successfully; otherwise, false.
     */
    public static boolean tryParseByte(String s, byte[] result) {
        // The style is passed as the raw number 7 with invariant format information.
        return tryParseByte(s, 7, NumberFormatInfo.getInvariantInfo(), result);
    }
}
