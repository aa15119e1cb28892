package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.FormatException;
import com.aspose.imaging.internal.enums.FlagEnumType;
import com.aspose.imaging.internal.globalization.CultureInfo;

/**
 * Represents a Boolean (true or false) value. 
 *  
 * 
 */
@FlagEnumType
public final class BooleanUtils2
{
    /**
     * Represents a <see langword="false"/> Boolean value as a string value.'False'
     */
    public final static String FALSE_STRING = "False";
    /**
     * Represents a <see langword="true"/> Boolean value as a string value.'True'
     */
    public final static String TRUE_STRING = "True";

    /**
     * Compares two Boolean values.
     * 
     * @param a A Boolean value.
     * @param b A Boolean value.
     * @return Return 1, 0 or -1
     */
    public static int compare(boolean a, boolean b) {
        // false sorts before true: compare(false, true) is -1, compare(true, false) is 1.
        return a == b ? 0 : !a ? -1 : 1;
    }

    /**
     * Compares an object with this instance of Boolean, 
     * and returns an integer that indicates 
     * whether the contained value or represents occurs 
     * earlier in the sort order, is equal to, or if it 
     * follows the object in the sort order.
     * 
     * @param a A Boolean value.
     * @param b Either a Boolean instance value or null.
     * @return Return an integer that indicates whether 
     * the value occurs earlier, later in the sort order.
     * @throws ArgumentException obj is not either a Boolean or null
     */
    public static int compare(boolean a, Object b) {
        // Any boolean sorts after null, so a null argument gives 1 rather than an exception.
        if (b == null)
            return 1;

        // Exact class check; only a java.lang.Boolean instance is accepted, anything else throws
        // ArgumentException.
        if (b.getClass() != Boolean.class)
            throw new ArgumentException("Object is not a Boolean.");

        boolean x = Base64Encoder.toBoolean(b);

        // Same ordering as the primitive overload: true against false gives 1, false against true
        // gives -1.
        if (a && !x)
            return 1;

        return a == x ? 0 : -1;
    }

    /**
     * Returns a value indicating whether two instances of Boolean 
     * represent the same value.
     * 
     *@param a A Boolean value.
     *@param b A Boolean value.
     *@return <b>true</b> if the value of x is equal
     *to the value of y; otherwise, false
     */
    public static boolean areEqual(boolean a, boolean b) {
        return a == b;
    }

    /**
     * Returns whether the object is a Boolean with the same value.
     * 
     * @param a A Boolean value.
     * @param b The object to compare.
     * @return Return true if they are equal otherwise false.
     */
    public static boolean areEqual(boolean a, Object b) {
        if (b == null)
            return false;

        // Non-Boolean objects are treated as unequal instead of throwing, unlike compare.
        if (b.getClass() == Boolean.class) {
            return Base64Encoder.toBoolean(b) == a;
        }
        return false;
    }

    /**
     * Converts the value to an integer.
     * @param a The value to convert.
     * @return 1 for <b>true</b>, 0 for <b>false</b>.
     */
    public static int toInt(boolean a) {
        return a ? 1 : 0;
    }

    /**
     * Returns the length of the longer of the two literal strings.
     * @return The maximum length of a Boolean string.
     */
    public static int getMaxLength() {
        // Length of the longer of the two literal strings.
        return Math.max(TRUE_STRING.length(), FALSE_STRING.length());
    }

    /**
     * Converts the specified string representation of a logical value 
     * to its Boolean equivalent.
     * 
     * @param value A string that contains the value 
     * of {@link #TRUE_STRING} 
     * or {@link BooleanUtils2#FALSE_STRING}, but ignoring case.
     * @return <b>true</b> if value is equivalent to {@link #TRUE_STRING}; 
     * <b>false</b> if value is equivalent to {@link #FALSE_STRING}.
     * @throws ArgumentNullException value is null.
     * @throws FormatException value does not equal {@link #TRUE_STRING} or {@link #FALSE_STRING}.
     */
    public static boolean parseBoolean(String value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        // Surrounding whitespace is removed first, so " true " parses as true.
        value = StringUtils2.trim(value);
        // Comparison ignores case under the invariant culture, so "TRUE" and "true" both match
        // TRUE_STRING.
        if (StringUtils2.compare(value, TRUE_STRING, true, CultureInfo.getInvariantCulture()) == 0) {
            return true;
        }
        if (StringUtils2.compare(value, FALSE_STRING, true, CultureInfo.getInvariantCulture()) == 0) {
            return false;
        }
        // Any other text, including an empty string after trimming, ends in FormatException.
        throw new FormatException("Value is not equivalent to either TrueString or FalseString.");
    }

    /**
     * Converts the specified string representation of a logical value 
     * to its Boolean equivalent. A return value indicates whether the 
     * conversion succeeded or failed.
     * 
     * @param value A string containing the value to parse.
     * @param result  output: true if value was converted successfully; otherwise, false.
     * @return <b>true</b> if s was converted successfully; otherwise, false.
     * 
     */
    public static boolean tryParseBoolean(String value, boolean[] result) {
        // The output slot is reset before any check, so callers see false on every failure path;
        // result must have at least one element.
        result[0] = false;
        if (value == null) {
            return false;
        }
        value = StringUtils2.trim(value);

        try {
            // Only FormatException is caught; parseBoolean cannot reach its null check here
            // because null returned earlier.
            result[0] = parseBoolean(value);
            return true;
        } catch (FormatException ignore) {
            return false;
        }
    }

    /**
     * Converts the value to 
     * {@link #TRUE_STRING} or {@link #FALSE_STRING}.
     * @param value A Boolean value.
     * @return <b>TRUE_STRING</b> if value is true otherwise 
     *  <b>FALSE_STRING</b> if value is <b>false</b>.
     */
    public static String toBooleanString(boolean value) {
        // Returns the capitalized constants, which parseBoolean accepts back in any case.
        return (!value) ? FALSE_STRING : TRUE_STRING;
    }

    /**
     * Converts value of the function.
     * @param value The bool value.
     * @param formatMask Ignored.
     * @return A {@link String} contain the 
     * {@link #toBooleanString(boolean)}
     */
    public static String formatBoolean(boolean value, FormatProvider formatMask) {
        // formatMask plays no part; the result is always TRUE_STRING or FALSE_STRING.
        return toBooleanString(value);
    }
}
