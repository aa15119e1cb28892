/*
 * Static helpers for primitive arrays, with no shared state. The arraysEqual overloads compare
 * element by element. toHexString and formatFloats turn arrays into text, and binarySearch
 * searches a sorted int range. fillBytes, resizeArray and toIntArray fill, resize and convert
 * arrays. The assert* methods report a mismatch by throwing InvalidOperationException.
 * assertBytesEqualStrict throws only for a length mismatch and writes value differences through
 * TraceWriter. A null array passed to any method except toHexString ends in a NullPointerException
 * from the first length or element access.
 */
package com.aspose.imaging.internal.common;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.collections.ArrayNodeList;
import com.aspose.imaging.internal.support.TraceWriter;

public class ArrayHelper
{
	/**
	 * Lengths are compared first, so arrays of different sizes return false without touching any
	 * element; two empty arrays are equal.
	 */
	public static boolean arraysEqual(final char[] arr1, final char[] arr2)
	{
		if (arr1.length != arr2.length)
		{
			return false;
		}

		for (int index = 0; index < arr1.length; index++)
		{
			if (arr1[index] != arr2[index])
			{
				return false;
			}
		}

		return true;
	}

    public static boolean arraysEqual(final byte[] arr1, final byte[] arr2)
    {
        if (arr1.length != arr2.length)
        {
            return false;
        }

        for (int index = 0; index < arr1.length; index++)
        {
            // Masking both sides with 0xFF compares the unsigned byte values, which for two bytes
            // gives the same answer as comparing them directly.
            if ((arr1[index] & 0xFF) != (arr2[index] & 0xFF))
            {
                return false;
            }
        }

        return true;
    }

	public static boolean arraysEqual(final int[] arr1, final int[] arr2)
	{
		if (arr1.length != arr2.length)
		{
			return false;
		}

		for (int index = 0; index < arr1.length; index++)
		{
			if (arr1[index] != arr2[index])
			{
				return false;
			}
		}

		return true;
	}

    /**
     * Uses primitive !=, so 0.0f and -0.0f count as equal, and a NaN element never equals
     * anything, including a NaN in the same position.
     */
    public static boolean arraysEqual(final float[] arr1, final float[] arr2)
    {
        if (arr1.length != arr2.length)
        {
            return false;
        }

        for (int index = 0; index < arr1.length; index++)
        {
            if (arr1[index] != arr2[index])
            {
                return false;
            }
        }

        return true;
    }

    /**
     * A null array yields the literal "Null" instead of throwing; otherwise the whole array is
     * formatted.
     */
    public static String toHexString(final byte[] array)
    {
        if (array == null)
        {
            return "Null";
        }
        else
        {
            return toHexString(array, 0, array.length);
        }
    }

    /**
     * Formats count bytes starting at index with no bounds check, so a range past the end throws
     * ArrayIndexOutOfBoundsException; a count of zero or less appends nothing.
     */
    public static String toHexString(final byte[] array, int index, int count)
    {
        if (array == null)
        {
            return "Null";
        }
        else
        {
            TextBuilder res = new TextBuilder();
            while (count > 0)
            {
                // Each byte goes through the X2 pattern followed by one space, so the text always
                // ends in a trailing space when count is positive.
                res.appendFormat("{0:X2} ", new Object[] { array[index] });
                ++index;
                --count;
            }

            return res.toString();
        }
    }

    public static String formatFloats(final float[] array)
    {
        // The capacity of 10 characters per element is only a sizing hint; the builder grows as
        // needed.
        TextBuilder res = new TextBuilder(10 * array.length);
        res.append("[");
        boolean isFirst = true;
        for (final float val : array)
        {
            // The ", " separator is written before every element except the first, giving "[a, b,
            // c]", and "[]" for an empty array.
            if (!isFirst)
            {
                res.append(", ");
            }
            else
            {
                isFirst = false;
            }

            res.append(val);
        }

        res.append("]");
        return res.toString();
    }

    /**
     * Searches a[fromIndex .. fromIndex+length-1], which must be sorted ascending. On a hit it
     * returns the index of some matching element, not necessarily the first of a run of
     * duplicates. On a miss it returns ~insertionPoint, which is negative. Example: a = {1, 3, 5},
     * fromIndex 0, length 3, key 4. mid 1 holds 3 < 4, so low becomes 2. mid 2 holds 5 > 4, so
     * high becomes 1. The loop ends and the method returns ~2 = -3.
     */
    public static int binarySearch(final int[] a, final int fromIndex, final int length, final int key)
    {
        int low = fromIndex;
        int high = fromIndex + length - 1;

        while (low <= high)
        {
            final int mid = (low + high) >> 1;
            final int midVal = a[mid];

            if (midVal == key)
            {
                return mid; // key found
            }

            if (midVal < key)
            {
                low = mid + 1;
            }
            else
            {
                high = mid - 1;
            }
        }

        // The bitwise complement keeps a miss negative even when the insertion point is 0 (~0 =
        // -1); the caller recovers the position with ~result.
        return ~low; // key not found.
    }

    /**
     * Writes value into arrayBytes[index .. index+count-1]; a count of zero or less leaves the
     * array unchanged.
     */
    public static void fillBytes(final byte[] arrayBytes, final byte value, final int index, final int count)
    {
        for (int i = 0; i < count; i++)
        {
            arrayBytes[i + index] = value;
        }
    }

	/**
	 * Only the first length bytes are compared; both arrays must hold at least length elements. A
	 * length of 0 returns true.
	 */
	public static boolean arePrefixEqual(final byte[] a, final byte[] b, final int length)
	{
		for (int i = 0; i < length; i++)
		{
			if ((a[i] & 0xFF) != (b[i] & 0xFF))
			{
				return false;
			}
		}

		return true;
	}

	public static void assertCharsEqual(final char[] arrayChars1, final char[] arrayChars2)
	{
		// The common prefix is checked before the lengths, so a differing value is reported in
		// preference to a length mismatch. Example: {1, 9} vs {1, 2, 3} fails at position 1, while
		// {1, 2} vs {1, 2, 3} fails with lengths 2 and 3.
		final int length = MathUtils.min(arrayChars1.length, arrayChars2.length);
		for (int i = 0; i < length; i++)
		{
			if (arrayChars1[i] != arrayChars2[i])
			{
				throw new InvalidOperationException(StringUtils2.format("Array values are different at position 0x{0:X2}, 0x{1:X2}, 0x{2:X2}.",
						new Object[] { i, arrayChars1[i], arrayChars2[i] }));
			}
		}
		if (arrayChars1.length != arrayChars2.length)
		{
			throw new InvalidOperationException(StringUtils2.format("Array lengths are different: {0} and {1}.",
				new Object[] { arrayChars1.length, arrayChars2.length }));
		}
	}

	/**
	 * Same order of checks as assertCharsEqual, comparing the unsigned byte values.
	 */
	public static void assertBytesEqual(final byte[] arrayBytes1, final byte[] arrayBytes2)
	{
		final int length = MathUtils.min(arrayBytes1.length, arrayBytes2.length);
		for (int i = 0; i < length; i++)
		{
			if ((arrayBytes1[i] & 0xFF) != (arrayBytes2[i] & 0xFF))
			{
				throw new InvalidOperationException(StringUtils2.format("Array values are different at position 0x{0:X2}, 0x{1:X2}, 0x{2:X2}.",
						new Object[] { i, arrayBytes1[i], arrayBytes2[i] }));
			}
		}
		if (arrayBytes1.length != arrayBytes2.length)
		{
			throw new InvalidOperationException(StringUtils2.format("Array lengths are different: {0} and {1}.",
					new Object[] { arrayBytes1.length, arrayBytes2.length }));
		}
	}

	public static void assertShortsEqual(final short[] s1, final short[] s2)
	{
		final int length = MathUtils.min(s1.length, s2.length);
		for (int i = 0; i < length; i++)
		{
			if (s1[i] != s2[i])
			{
				throw new InvalidOperationException(StringUtils2.format("Array values are different at position 0x{0:X2}, 0x{1:X2}, 0x{2:X2}.",
						new Object[] { i, s1[i], s2[i] }));
			}
		}
		if (s1.length != s2.length)
		{
			throw new InvalidOperationException(StringUtils2.format("Array lengths are different: {0} and {1}.",
					new Object[] { s1.length, s2.length }));
		}
	}

	/**
	 * Elements pass when their absolute difference is at most delta, so a difference exactly equal
	 * to delta is accepted; lengths are checked only after the shared prefix.
	 */
	public static void assertFloatsWithinDelta(final float[] s1, final float[] s2, final float delta)
	{
		final int length = MathUtils.min(s1.length, s2.length);
		for (int i = 0; i < length; i++)
		{
			if (Math.abs(s1[i] - s2[i]) > delta)
			{
				throw new InvalidOperationException(StringUtils2.format("Array values are different at position {0}: {1} vs. {2} with delta {3}.",
						new Object[] { i, s1[i], s2[i], delta }));
			}
		}
		if (s1.length != s2.length)
		{
			throw new InvalidOperationException(StringUtils2.format("Array lengths are different: {0} and {1}.",
					new Object[] { s1.length, s2.length }));
		}
	}

    /**
     * Unlike assertBytesEqual, a length mismatch is checked first and throws. Differing values do
     * not throw: the loop writes one trace message for each differing position and keeps going, so
     * every difference is reported.
     */
    public static void assertBytesEqualStrict(final byte[] arrayBytes1, final byte[] arrayBytes2)
    {
        if (arrayBytes1.length != arrayBytes2.length)
        {
            throw new InvalidOperationException(StringUtils2.format("Array lengths are different: {0} and {1}.",
                new Object[] { arrayBytes1.length, arrayBytes2.length }));
        }

        for (int i = 0; i < arrayBytes1.length; i++)
        {
            if ((arrayBytes1[i] & 0xFF) != (arrayBytes2[i] & 0xFF))
            {
                TraceWriter.writeMessage(StringUtils2.format("Array values are different at position 0x{0:X2}, 0x{1:X2} 0x{2:X2}.",
                    new Object[] { i, arrayBytes1[i], arrayBytes2[i] }));
            }
        }
    }

    /**
     * Returns a new array of length len. Example: {1, 2, 3} with len 5 gives {1, 2, 3, 0, 0}, and
     * with len 2 gives {1, 2}. A negative len throws NegativeArraySizeException.
     */
    public static byte[] resizeArray(byte[] array, int len)
    {
        byte[] resizedArray = new byte[len];
        // Copies min(len, array.length) bytes; any slots beyond the old length keep Java's default
        // of zero.
        int origLength = len > array.length ? array.length : len;
        System.arraycopy(array, 0, resizedArray, 0, origLength);
        return resizedArray;
    }

    public static int[] toIntArray(ArrayNodeList arrayNodeList)
    {
        int[] result = new int[arrayNodeList.size()];
        for (int i = 0; i < result.length; i++)
        {
            // Each node is passed through ValueConverter.requireNonNull with int.class and
            // unboxed; the result length comes from size() taken once at allocation.
            result[i] = ValueConverter.requireNonNull(arrayNodeList.get(i), int.class).intValue();
        }

        return result;
    }
}
