package com.aspose.imaging.internal.io;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.collections.ArrayNodeList;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.support.TraceWriter;

/**
 * Provides helper methods for working with arrays.
 */
public final class ArrayHelper {

    private ArrayHelper()
    {
    }

    /**
     * Compares two {@code char[]}.
     *
     * @param a one array to be tested for equality
     * @param a2 the other array to be tested for equality
     * @return {@code true} if the two arrays are equal
     */
    public static boolean arrayEquals(char[] a, char[] a2)
    {
        if (a.length != a2.length)
        {
            return false;
        }
        for (int i = 0; i < a.length; i++)
        {
            if (a[i] != a2[i])
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Both sides are masked with 0xff, but equality is the same as comparing the signed bytes
     * directly.
     */
    public static boolean arrayEquals(byte[] a, byte[] a2)
    {
        if (a.length != a2.length)
        {
            return false;
        }
        for (int i = 0; i < a.length; i++)
        {
            if ((a[i] & 0xff) != (a2[i] & 0xff))
            {
                return false;
            }
        }
        return true;
    }

    public static boolean arrayEquals(int[] a, int[] a2)
    {
        if (a.length != a2.length)
        {
            return false;
        }
        for (int i = 0; i < a.length; i++)
        {
            if (a[i] != a2[i])
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses primitive !=, so NaN never equals NaN, while 0.0f and -0.0f compare equal.
     */
    public static boolean arrayEquals(float[] a, float[] a2)
    {
        if (a.length != a2.length)
        {
            return false;
        }
        for (int i = 0; i < a.length; i++)
        {
            if (a[i] != a2[i])
            {
                return false;
            }
        }
        return true;
    }

    public static String toHexString(byte[] bytes)
    {
        return bytes == null ? "Null" : toHexString(bytes, 0, bytes.length);
    }

    /**
     * The caller must keep offset plus length within the array; each byte is written as two hex
     * digits plus a space, so {0x0A, 0xFF} gives "0A FF ".
     */
    public static String toHexString(byte[] bytes, int offset, int length)
    {
        if (bytes == null)
        {
            return "Null";
        }

        TextBuilder sb = new TextBuilder();
        while (length > 0)
        {
            sb.appendFormat("{0:X2} ", new Object[]{Byte.valueOf(bytes[offset])});
            length--;
            offset++;
        }
        return sb.toString();
    }

    /**
     * Formats an array of {@code float} to [X, Y, Z, ...] string.
     *
     * @param floats the array to be formatted
     * @return the formatted array string
     */
    public static String formatFloats(float[] floats)
    {
        TextBuilder sb = new TextBuilder(floats.length * 10);
        sb.append("[");
        boolean first = true;
        for (float f : floats)
        {
            if (!first)
            {
                sb.append(", ");
            }
            else
            {
                first = false;
            }
            sb.append(f);
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * a[fromIndex .. fromIndex+length-1] must be sorted ascending. When the key is missing, it
     * returns -(insertionPoint + 1), which is always negative.
     */
    public static int binarySearch(int[] a, int fromIndex, int length, int key)
    {
        int low = fromIndex;
        int high = fromIndex + length - 1;

        while (low <= high)
        {
            // (low + high) can overflow for indexes above about 2^30, which makes mid negative.
            int mid = (low + high) >> 1;
            int midVal = a[mid];

            if (midVal == key)
            {
                return mid;
            }
            else if (midVal < key)
            {
                low = mid + 1;
            }
            else
            {
                high = mid - 1;
            }
        }
        return -(low + 1);  // key not found.
    }

    public static void fill(byte[] array, byte value, int offset, int length)
    {
        for (int i = 0; i < length; i++)
        {
            array[i + offset] = value;
        }
    }

    /**
     * Both arrays must hold at least prefixLength bytes, or an index exception is thrown.
     */
    public static boolean arrayPrefixEquals(byte[] array, byte[] prefix, int prefixLength)
    {
        for (int i = 0; i < prefixLength; i++)
        {
            if ((array[i]&0xff) != (prefix[i]&0xff))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Tests whether two arrays contain identical sequences of elements, and throws an exception if they do not.
     *
     * @param expected first array to test for equality
     * @param actual second array to test for equality
     * @throws InvalidOperationException if two arrays are different
     */
    public static void assertArrayEquals(char[] expected, char[] actual)
    {
        // Values are compared first, so a value mismatch inside the shared length is reported
        // before a length difference.
        int min = MathUtils.min(expected.length, actual.length);

        for (int i = 0; i < min; i++)
        {
            if (expected[i] != actual[i])
            {
                throw new InvalidOperationException(
                        StringUtils2.format("Array values are different at position {0}, 0x{1:X2}, 0x{2:X2}.",
                                new Object[]{Integer.valueOf(i), Integer.valueOf(expected[i]), Integer.valueOf(actual[i])}));
            }
        }

        if (expected.length != actual.length)
        {
            throw new InvalidOperationException(
                    StringUtils2.format("Array lengths are different: {0} and {1}.",
                            new Object[]{Integer.valueOf(expected.length), Integer.valueOf(actual.length)}));
        }
    }

    /**
     * Tests whether two arrays contain identical sequences of elements, and throws an exception if they do not.
     *
     * @param expected first array to test for equality
     * @param actual second array to test for equality
     * @throws InvalidOperationException if two arrays are different
     */
    public static void assertArrayEquals(byte[] expected, byte[] actual)
    {
        int min = MathUtils.min(expected.length, actual.length);

        for (int i = 0; i < min; i++)
        {
            if ((expected[i]&0xff) != (actual[i]&0xff))
            {
                throw new InvalidOperationException(
                        StringUtils2.format("Array values are different at position 0x{0:X2}, 0x{1:X2}, 0x{2:X2}.",
                                new Object[]{Integer.valueOf(i), Byte.valueOf(expected[i]), Byte.valueOf(actual[i])}));
            }
        }

        if (expected.length != actual.length)
        {
            throw new InvalidOperationException(
                    StringUtils2.format("Array lengths are different: {0} and {1}.",
                            new Object[]{Integer.valueOf(expected.length), Integer.valueOf(actual.length)}));
        }
    }

    /**
     * Tests whether two arrays contain identical sequences of elements, and throws an exception if they do not.
     *
     * @param expected first array to test for equality
     * @param actual second array to test for equality
     * @throws InvalidOperationException if two arrays are different
     */
    public static void assertArrayEquals(short[] expected, short[] actual)
    {
        int min = MathUtils.min(expected.length, actual.length);

        for (int i = 0; i < min; i++)
        {
            if (expected[i] != actual[i])
            {
                throw new InvalidOperationException(
                        StringUtils2.format("Array values are different at position 0x{0:X2}, 0x{1:X2}, 0x{2:X2}.",
                                new Object[]{Integer.valueOf(i), Short.valueOf(expected[i]), Short.valueOf(actual[i])}));
            }
        }

        if (expected.length != actual.length)
        {
            throw new InvalidOperationException(
                    StringUtils2.format("Array lengths are different: {0} and {1}.",
                            new Object[]{Integer.valueOf(expected.length), Integer.valueOf(actual.length)}));
        }
    }

    /**
     * Tests whether two arrays contain identical sequences of elements, and throws an exception if they do not.
     *
     * @param expected first array to test for equality
     * @param actual second array to test for equality
     * @param delta the delta between two arrays to test for equality
     * @throws InvalidOperationException if two arrays are different
     */
    public static void assertArrayEqualsWithDelta(float[] expected, float[] actual, float delta)
    {
        int min = MathUtils.min(expected.length, actual.length);

        for (int i = 0; i < min; i++)
        {
            if (Math.abs(expected[i] - actual[i]) > delta)
            {
                throw new InvalidOperationException(
                        StringUtils2.format("Array values are different at position {0}: {1} vs. {2} with delta {3}.",
                                new Object[]{Integer.valueOf(i), Float.valueOf(expected[i]), Float.valueOf(actual[i]), Float.valueOf(delta)}));
            }
        }

        if (expected.length != actual.length)
        {
            throw new InvalidOperationException(
                    StringUtils2.format("Array lengths are different: {0} and {1}.",
                            new Object[]{Integer.valueOf(expected.length), Integer.valueOf(actual.length)}));
        }
    }

    /**
     * Writes a trace message for each mismatch of two arrays.
     *
     * @param expected first array to test for equality
     * @param actual second array to test for equality
     * @throws InvalidOperationException if the array lengths are different
     */
    public static void reportByteArrayMismatch(byte[] expected, byte[] actual)
    {
        // Unlike the assert methods, a length difference throws before any value is compared;
        // value mismatches are only traced and never thrown.
        if (expected.length != actual.length)
        {
            throw new InvalidOperationException(
                    StringUtils2.format("Array lengths are different: {0} and {1}.",
                            new Object[]{Integer.valueOf(expected.length), Integer.valueOf(actual.length)}));
        }

        for (int i = 0; i < expected.length; i++)
        {
            if ((expected[i]&0xff) != (actual[i]&0xff))
            {
                TraceWriter.writeMessage(StringUtils2.format("Array values are different at position 0x{0:X2}, 0x{1:X2} 0x{2:X2}.",
                        new Object[]{Integer.valueOf(i), Byte.valueOf(expected[i]), Byte.valueOf(actual[i])}));
            }
        }
    }

    /**
     * Copies an array to a new one up to the new length size.
     *
     * @param original original array
     * @param newLength length of the new array
     * @return the copy of the {@code original} array
     */
    public static byte[] copyOf(byte[] original, int newLength)
    {
        byte[] copy = new byte[newLength];
        // Copying stops at the shorter length; when growing, the extra bytes stay zero.
        System.arraycopy(original, 0, copy, 0, newLength > original.length ? original.length : newLength);
        return copy;
    }

    /**
     * Creates an array of ints from a list.
     *
     * @param intList list of ints
     * @return array of ints
     */
    public static int[] toIntArray(ArrayNodeList intList)
    {
        int[] ints = new int[intList.size()];
        for (int i = 0; i < ints.length; i++)
        {
            // A null item fails requireNonNull instead of being converted to 0.
            ints[i] = ValueConverter.requireNonNull(intList.getItem(i), int.class).intValue();
        }
        return ints;
    }
}
