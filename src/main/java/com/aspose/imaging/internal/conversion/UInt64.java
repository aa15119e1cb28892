package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.internal.Exceptions.OverflowException;
import com.aspose.imaging.internal.formatting.NumberFormatter;
import com.aspose.imaging.internal.globalization.NumberFormatInfo;

/**
 * 8 byte unsigned integer value
 */
public class UInt64 extends Number implements Comparable
{
    /**
     * Per radix, the unsigned maximum divided by the radix, truncated. For radix 10 this is
     * 1844674407370955161. parseUnsigned compares the running value against it before the next
     * multiply.
     */
    private static final long[] maxValuesByBase = new long[Character.MAX_RADIX + 1];

    /**
     * Per radix, the remainder of that division. It is the largest last digit allowed when the
     * running value equals maxValuesByBase. For radix 10 it is 5, since 18446744073709551615 ends
     * in 5.
     */
    private static final int[] maxLastDigitByBase = new int[Character.MAX_RADIX + 1];

    /**
     * Per radix, the digit count of Long.MAX_VALUE. For radix 10 it is 19, and nineteen decimal
     * digits always stay below the unsigned maximum.
     */
    private static final int[] digitCountByBase = new int[Character.MAX_RADIX + 1]; // digitCountByBase[36]
    // == 13

    /*
     * Fills, per radix, the quotient and remainder of the unsigned maximum
     * divided by the radix, and the number of digits needed to represent
     * Long.MAX_VALUE in that radix.
     */
    static {
        // This must run before MAX_VALUE below is built, because parsing its text reads these
        // tables. ZERO and ONE are declared further down and are still null while this block runs.
        for (int i = Character.MIN_RADIX; i <= Character.MAX_RADIX; i++) {

            // The long -1 holds the bit pattern of the unsigned maximum, 2^64 - 1.
            maxValuesByBase[i] = UInt64.divide(new UInt64((long) -1), new UInt64((long) i)).longValue();
            maxLastDigitByBase[i] = (int) UInt64.remainder(new UInt64((long) -1), new UInt64((long) i)).longValue();

            digitCountByBase[i] = Long.toString(Long.MAX_VALUE, i).length();
        }
    }

    public static final String MAX_VALUE_TEXT = "18446744073709551615";

    /** Maximum value of UInt64 */
    public static UInt64 MAX_VALUE = new UInt64(MAX_VALUE_TEXT);

    /**
     * Shared by every caller of this class. When true, increment, decrement, add, subtract and
     * multiply throw on wrap-around. When false, the default, they wrap modulo 2^64.
     */
    private static boolean checked = false;

    public static boolean getChecked() {
        return checked;
    }

    public static void setChecked(boolean value) {
        checked = value;
    }

    /** Zero value of UInt64 */
    public static UInt64 ZERO = new UInt64((long) 0);

    public static UInt64 ONE = new UInt64((long) 1);

    /**
     * Creates instance of UInt64
     * @param value signed value
     */
    public UInt64(long value) {
        // Keeps the bits as they are. A negative long stands for value + 2^64, so -1 is the
        // maximum.
        this.value = value;
    }

    /**
     * Creates instance from integer
     * @param value integer value
     */
    public UInt64(int value) {
        // The int is sign-extended, so -1 becomes the unsigned maximum, not 4294967295.
        this.value = value;
    }

    /**
     * Accepts plain decimal digits, or hexadecimal after a 0x or 0X prefix, where a trailing L is
     * also dropped. A sign, spaces or separators throw OverflowException, and a null string throws
     * NullPointerException.
     */
    public UInt64(String value) {
        if (value.startsWith("0x") || value.startsWith("0X")) {
            value = value.substring(2);
            if (value.endsWith("L"))
            {
                value = value.substring(0, value.length() - 1);
            }

            this.value = parseUnsigned(value, 16);
        } else {
            this.value = parseUnsigned(value, 10);
        }
    }

    /**
     * @return Returns the byte representation.
     */
    @Override
    public byte byteValue()
    {
        // Keeps only the low 8 bits, as the casts below keep the low 16 and 32.
        return (byte) this.value;
    }

    /**
     * @return Returns the short representation.
     */
    @Override
    public short shortValue()
    {
        return (short) this.value;
    }

    /**
     * @return Returns the int representation.
     */
    @Override
    public int intValue()
    {
        return (int) this.value;
    }

    private final long value;

    /**
     * Returns the long representation.
     */
    @Override
    public long longValue() {
        // Returns the raw bits, so values of 2^63 and above come back negative.
        return value;
    }

    /**
     * @return Returns the float representation.
     */
    @Override
    public float floatValue() {
        // Goes through the decimal text, so values of 2^63 and above convert as large positives
        // rather than negatives.
        return Float.parseFloat(toString());
    }

    /**
     * @return Returns the double representation.
     */
    @Override
    public double doubleValue() {
        return Double.parseDouble(toString());
    }

    public int compareValue(UInt64 other) {
        return UInt64.compareUnsigned(value, other.value);
    }

    private static int compareUnsigned(long x, long y) {
        /*
         * Note: Comparing values with an unsigned comparison is equivalent to adding
         * Long.MIN_VALUE (i.e. 1 << 63) to both values and then comparing them with a
         * signed comparison
         */
        x ^= 1L << 63;
        y ^= 1L << 63;
        return x < y ? -1 : x > y ? 1 : 0;
    }

    /**
     * Returns true if UInt64 values are equal to each other
     * @param obj second value
     * @return true if values are equal
     */
    public boolean isEqualTo(UInt64 obj) {
        if (this == obj) {
            return true;
        }

        if (ObjectUtils.isNullOrSame(null, obj)) {
            return false;
        }

        if (ObjectUtils.isNullOrSame(this, obj)) {
            return true;
        }

        return value == obj.value;
    }

    /**
     * Returns true if UInt64 values are equal to each other
     * @param obj second value
     * @return true if values are equal
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Only another UInt64 can be equal; a Long holding the same bits is not.
        if (!(obj instanceof UInt64)) {
            return false;
        }

        UInt64 rparam = (UInt64) obj;
        {
            return isEqualTo(rparam);
        }

    }

    /**
     * Returns the hash code for this value
     * @return the hash code
     */
    @Override
    public int hashCode() {
        // Same formula as Long.hashCode, so a UInt64 and a Long with the same bits hash alike.
        return (int) (value ^ (value >>> 32));
    }

    public int getTypeCode() {
        return 12;
    }

    public static String toUnsignedString(UInt64 i) {
        return toUnsignedDecimal(i.longValue());
    }

    @Override
    public String toString() {
        return NumberFormatter.formatUInt64(null, this, NumberFormatInfo.getInvariantInfo());
    }

    public String toStringWith(FormatProvider provider) {
        return NumberFormatter.formatUInt64(null, this, NumberFormatInfo.getInstance(provider));
    }

    public String toStringFormat(String format) {
        return NumberFormatter.formatUInt64(format, this, NumberFormatInfo.getInvariantInfo());
    }

    public String toStringFormatWith(String format, FormatProvider provider) {
        return NumberFormatter.formatUInt64(format, this, NumberFormatInfo.getInstance(provider));
    }

    /**
     * Decides, before n * radix + lastDigit is formed, whether that result would pass the unsigned
     * maximum.
     */
    private static boolean exceedsMax(long i, int lastDigit, int radix) {
        // A negative running value is already at least 2^63, so multiplying it by any radix from 2
        // up passes 2^64 - 1.
        if (i < 0) {
            return true; // moved beyond max positive value
        }
        if (i < maxValuesByBase[radix]) {
            return false;
        }
        if (i > maxValuesByBase[radix]) {
            return true;
        }
        // When the running value equals the quotient, only a last digit up to the remainder fits.
        // For radix 10, 1844674407370955161 then 5 fits, but 6 does not.
        return lastDigit > maxLastDigitByBase[radix];
    }

    /**
     * Parses digits only, with no sign or prefix. Results of 2^63 and above come back as negative
     * longs. An empty string, or a character that is not a digit of the radix, throws
     * OverflowException.
     */
    public static long parseUnsigned(String s, int radix) {
        if (s.length() == 0) {
            throw new OverflowException("empty string");
        }

        long base = radix;

        long n = 0;
        int i = 0;
        int x = digitCountByBase[radix]; // digits past this count may overflow

        while (i < s.length()) {
            // i is already advanced here, so in the test below it is the 1-based position of digit
            // d.
            int d = UInt64.digitValue(s.charAt(i++), radix);
            if (d == -1) {
                throw new OverflowException(s);
            }
            // For radix 10, x is 19, so the test first runs on the twentieth digit. That is the
            // first place where n * 10 + d can pass 2^64 - 1.
            if (i > x && exceedsMax(n, d, radix)) {
                throw new OverflowException("Too large for unsigned long: " + s);
            }
            n = n * base + d;
        }
        return n;
    }

    /**
     * Fast paths for radices 16, 10 and 8. Any other character, and every other radix, falls to
     * Character.digit, which also accepts non-ASCII Unicode digits and letters.
     */
    private static int digitValue(char c, int radix) {
        switch (radix) {
        case 16:
            if (c >= '0' && c <= '9') {
                return c - '0';
            }
            if (c >= 'A' && c <= 'F') {
                return c - 'A' + 10;
            }
            if (c >= 'a' && c <= 'f') {
                return c - 'a' + 10;
            }
            break;
        case 10:
            if (c >= '0' && c <= '9') {
                return c - '0';
            }
            break;
        case 8:
            if (c >= '0' && c <= '7') {
                return c - '0';
            }
            break;
        }
        return Character.digit(c, radix);
    }

    /**
     * Parses UInt64 from string value
     * @param s String value
     * @return UInt64 value
     */
    public static UInt64 parse(String s) {
        return NumberFormatter.toUInt64(com.aspose.imaging.internal.formatting.NumberParser.parse(s));
    }

    /**
     * Parses UInt64 from string value
     * @param s String value
     * @param style The style
     * @return UInt64 value
     */
    public static UInt64 parseRadix(String s, int style) {
        return NumberFormatter.toUInt64(com.aspose.imaging.internal.formatting.NumberParser.parse(s, style));
    }

    /**
     * Parses UInt64 from string value
     * @param s String value
     * @param provider The provider
     * @return UInt64 value
     */
    public static UInt64 parseWithProvider(String s, FormatProvider provider) {
        return NumberFormatter.toUInt64(com.aspose.imaging.internal.formatting.NumberParser.parse(s, provider));
    }

    /**
     * Parses UInt64 from string value
     * @param s String value
     * @param style The style
     * @param provider The provider
     * @return UInt64 value
     */
    public static UInt64 parseWithRadix(String s, int style, FormatProvider provider) {
        return NumberFormatter.toUInt64(com.aspose.imaging.internal.formatting.NumberParser.parse(s, style, provider));
    }

    /**
     * Attempts to parse string to UInt64 value
     * @param s String value
     * @param paramOut Parsed value
     * @return True if successfully parsed
     */
    public static boolean tryParse(String s, UInt64[] paramOut) {
        return tryParseWith(s, 7, NumberFormatInfo.getInvariantInfo(), paramOut);
    }

    /**
     * Attempts to parse string to UInt64 value
     * @param s String value
     * @param style The style
     * @param provider The provider
     * @param paramOut Parsed value
     * @return True if successfully parsed
     */
    public static boolean tryParseWith(String s, int style, FormatProvider provider, UInt64[] paramOut) {
        // Only the library's own Exception type maps to false; any other exception propagates. On
        // failure paramOut[0] is left untouched. paramOut must have at least one slot.
        try {
            paramOut[0] = parseWithRadix(s, style, provider);
            return true;
        } catch (com.aspose.imaging.internal.Exceptions.Exception ex) {
            return false;
        }
    }

    public static UInt64 increment(UInt64 value) {
        // Checked mode rejects only the maximum itself, since it alone has no successor.
        if (UInt64.getChecked() && UInt64.isGreater(value, UInt64.subtract(UInt64.MAX_VALUE, UInt64.ONE))) {
            throw new com.aspose.imaging.internal.Exceptions.ArithmeticException("Overflow: op_Increment");
        }
        return new UInt64(value.value + 1);
    }

    public static UInt64 decrement(UInt64 value) {
        // Checked mode rejects only zero, the one value below 1.
        if (UInt64.getChecked() && UInt64.isLess(value, UInt64.increment(new UInt64((long) 0)))) {
            throw new com.aspose.imaging.internal.Exceptions.ArithmeticException("Overflow: op_Increment");
        }
        return new UInt64(value.value - 1);
    }

    public static UInt64 complement(UInt64 value) {
        return new UInt64(~value.value);
    }

    public static UInt64 bitwiseAnd(UInt64 value, UInt64 value2) {
        return new UInt64(value.value & value2.value);
    }

    public static UInt64 bitwiseOr(UInt64 value, UInt64 value2) {
        return new UInt64(value.value | value2.value);
    }

    public static UInt64 bitwiseXor(UInt64 value, UInt64 value2) {
        return new UInt64(value.value ^ value2.value);
    }

    /**
     * Without checked mode the sum wraps; for example, the maximum plus 1 gives 0.
     */
    public static UInt64 add(UInt64 value, UInt64 value2) {
        UInt64 result = new UInt64(value.value + value2.value);
        if (UInt64.getChecked()) {
            // An unsigned sum wrapped exactly when the result is below an operand. If either
            // operand is zero, no wrap is possible.
            if ((UInt64.isGreater(value, UInt64.ZERO)) && (UInt64.isGreater(value2, UInt64.ZERO))) {
                if ((UInt64.isLess(result, value)) || (UInt64.isLess(result, value2))) {
                    throw new com.aspose.imaging.internal.Exceptions.ArithmeticException("Owerflow: op_Addition");
                }
            }
        }
        return result;
    }

    public static UInt64 subtract(UInt64 value, UInt64 value2) {
        if (UInt64.getChecked() && (UInt64.isLess(value, value2))) {
            throw new com.aspose.imaging.internal.Exceptions.ArithmeticException("Underflow: op_Subtraction");
        }
        return new UInt64(value.value - value2.value);
    }

    public static UInt64 multiply(UInt64 value, UInt64 value2) {
        // Zero operands return early, which also keeps the check below from dividing by zero.
        if (UInt64.compareUnsigned(value.value, UInt64.ZERO.value) == 0) {
            return (ZERO);
        }
        if (UInt64.compareUnsigned(value2.value, UInt64.ZERO.value) == 0) {
            return (ZERO);
        }

        // These are the low 64 bits of the product, the same for signed and unsigned operands.
        long longVal = value.value * value2.value;
        // If the product wrapped, dividing it back by value2 does not give value. For example,
        // 2^32 * 2^32 wraps to 0, and 0 / 2^32 is 0, not 2^32. This division runs even when
        // unchecked.
        UInt64 div = UInt64.divide(new UInt64(longVal), value2);
        if (UInt64.getChecked()) {
            if (UInt64.isNotEqual(value, div)) {
                throw new com.aspose.imaging.internal.Exceptions.ArithmeticException("Owerflow: op_Multiply");
            }
        }
        return (new UInt64(longVal));
    }

    /**
     * Unsigned division. A zero divisor throws whether or not checked mode is on.
     */
    public static UInt64 divide(UInt64 value, UInt64 value2) {
        if (value2.isEqualTo(UInt64.ZERO)) {
            throw new com.aspose.imaging.internal.Exceptions.ArithmeticException("Division by zero");
        }

        long dividend = value.value;
        long divisor = value2.value;
        // A divisor of 2^63 or more fits into any dividend at most once, so the quotient is 0 or
        // 1.
        if (divisor < 0) // signed comparison
        {
            if (compareUnsigned(dividend, divisor) < 0) // unsigned comparison
            {
                return ZERO;
            }
            return (ONE);
        } else if (dividend >= 0) {
            // Both values are below 2^63 here, so signed division gives the unsigned result.
            return new UInt64(dividend / divisor);
        } else {
            // Approximate the quotient and remainder
            long quotient = ((dividend >>> 1) / divisor) << 1;
            // Halving the dividend with an unsigned shift makes it positive. The doubled quotient
            // is at most one short, and the remainder test adds that one. For (2^64 - 1) / 10:
            // 9223372036854775807 / 10 = 922337203685477580, doubled to 1844674407370955160. The
            // remainder is 15, which is at least 10, so the result is 1844674407370955161.
            long rem = dividend - quotient * divisor;
            return new UInt64(quotient + (compareUnsigned(rem, divisor) >= 0 ? 1 : 0));
        }
    }

    public static UInt64 remainder(UInt64 value, UInt64 value2) {
        if (value2.isEqualTo(UInt64.ZERO)) {
            throw new com.aspose.imaging.internal.Exceptions.ArithmeticException("Division by zero");
        }

        long n = value.value;
        long d = value2.value;
        // Same cases as divide: with a divisor of 2^63 or more, the remainder is n or n - d.
        if (d < 0) // signed comparison
        {
            if (compareUnsigned(n, d) < 0) // unsigned comparison
            {
                return (new UInt64(n));
            }
            return new UInt64(n - d);
        } else if (n >= 0) {
            return new UInt64(n % d);
        }

        // Approximate the quotient and remainder
        long q = (((n >>> 1) / d) << 1);
        // Same halving estimate as divide, then d is subtracted once if the partial remainder
        // still reaches it. For 2^64 - 1 and 10 that is 15 - 10 = 5.
        return new UInt64(n - (q * d) - (compareUnsigned(n - (q * d), d) >= 0 ? d : 0));
    }

    public static UInt64 shiftRight(UInt64 value, int i) {
        // Logical shift, so the top bits fill with zeros. Java uses only the low 6 bits of i, so a
        // shift by 64 leaves the value unchanged.
        return new UInt64(value.value >>> i);
    }

    public static UInt64 shiftLeft(UInt64 value, int i) {
        return new UInt64(value.value << i);
    }

    public static boolean isEqual(UInt64 value, UInt64 value2) {
        return (value.value == value2.value);
    }

    public static boolean isNotEqual(UInt64 value, UInt64 value2) {
        return (value.value != value2.value);
    }

    public static boolean isGreater(UInt64 value, UInt64 value2) {
        return (UInt64.compareUnsigned(value.value, value2.value) > 0);
    }

    public static boolean isLess(UInt64 value, UInt64 value2) {
        return (UInt64.compareUnsigned(value.value, value2.value) < 0);
    }

    public static boolean isGreaterOrEqual(UInt64 value, UInt64 value2) {
        return (UInt64.compareUnsigned(value.value, value2.value) >= 0);
    }

    public static boolean isLessOrEqual(UInt64 value, UInt64 value2) {
        return (UInt64.compareUnsigned(value.value, value2.value) <= 0);
    }

    public static int getByteSize() {
        return 8;
    }

    public byte[] toBytes() {
        return ByteConverter.getInt64BytesCopy(this.longValue());
    }

    public static UInt64 fromBytes(byte[] buffer) {
        return new UInt64(ByteConverter.readInt64(buffer, 0));
    }

    private static String toUnsignedDecimal(long i) {
        if (i >= 0) {
            return String.valueOf(i);
        } else {
            char[] tmp = "-9223372036854775808".toCharArray();

            tmp[0] = '0';
            // adds the lower 63 bits digit by digit to the decimal text of 2^63
            i &= Long.MAX_VALUE;

            int charPos = tmp.length - 1;
            while (charPos != 0 && (i != 0 || tmp[charPos] > '9')) {
                long rem = i % 10;
                tmp[charPos] += rem;
                if (tmp[charPos] > '9') {
                    tmp[charPos] -= 10;
                    tmp[charPos - 1] += 1;
                }
                --charPos;

                i /= 10;
            }

            // skips the leading zero unless a carry reached it
            int excess = (int) '1' - (int) tmp[0];

            return new String(tmp, excess, tmp.length - excess);
        }
    }

    /* Interface Implementation Section. */
    @Override
    public int compareTo(Object o)
    {
        // A non-UInt64 argument throws ClassCastException, and a null one throws
        // NullPointerException.
        return this.compareValue((UInt64) o);
    }
}
