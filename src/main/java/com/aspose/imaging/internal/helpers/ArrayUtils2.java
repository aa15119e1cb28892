/*
 * Static helpers that compare, range-check, copy and slice arrays, each working only on its
 * arguments and keeping no shared state. All five equality overloads count a null array as length
 * 0, so null and an empty array are equal. The check methods throw ArgumentNullException or
 * ArgumentOutOfRangeException, and checkRange is built from checkNotNull and checkNonNegative.
 * Every clone overload returns a new array of the same length, or null for null input, while
 * copyArrayRange and regionsEqual validate offsets before reading any element.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.Color;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.ArrayHelper;
import com.aspose.imaging.internal.conversion.ArrayFactory;

import java.util.Arrays;

/**
 * Common array operations complementing the JDK.
 *
 */
public final class ArrayUtils2
{
    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private ArrayUtils2()
    {
    }

    public static boolean arrayEquals(byte[] a, byte[] b)
    {
        // Identical references match at once; otherwise lengths are compared with null as 0, and
        // Arrays.equals runs only when a is non-null and non-empty. Example: a = null, b = new
        // byte[0] gives 0 == 0 and a == null, so true.
        return a == b || (a == null ? 0 : a.length) == (b == null ? 0 : b.length) && (a == null || a.length == 0
            || Arrays.equals(a, b));
    }

    public static boolean arrayEquals(long[] a, long[] b)
    {
        // Same rule as the byte overload: null and an empty array compare equal.
        return a == b || (a == null ? 0 : a.length) == (b == null ? 0 : b.length) && (a == null || a.length == 0
            || Arrays.equals(a, b));
    }

    public static boolean arrayEquals(int[] a, int[] b)
    {
        // Same rule as the byte overload: null and an empty array compare equal.
        return a == b || (a == null ? 0 : a.length) == (b == null ? 0 : b.length) && (a == null || a.length == 0
            || Arrays.equals(a, b));
    }

    public static boolean arrayEquals(float[] a, float[] b)
    {
        // Reaching the null test with a == null means b is null or empty, so the arrays count as
        // equal.
        if (a == b || (a == null ? 0 : a.length) == (b == null ? 0 : b.length))
        {
            if (a == null)
            {
                return true;
            }
            for (int i = 0; i < a.length; i++)
            {
                // Comparing raw bit patterns makes NaN equal to the same NaN and tells 0.0f from
                // -0.0f, unlike ==. Example: {0.0f} against {-0.0f} returns false.
                if (Float.floatToIntBits(a[i]) != Float.floatToIntBits(b[i]))
                {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static boolean arrayEquals(Color[] a, Color[] b)
    {
        if (a == b || (a == null ? 0 : a.length) == (b == null ? 0 : b.length))
        {
            if (a == null)
            {
                return true;
            }
            for (int i = 0; i < a.length; i++)
            {
                // Elements are compared pairwise with Color.op_Equality, and the first mismatch
                // ends the loop with false.
                if (!Color.op_Equality(a[i], b[i]))
                {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Checks run in a fixed order: null array, then negative length, then negative index, and only
     * then the bounds.
     */
    public static <T> void checkRange(T[] array, int index, int length, String arrayName, String startName, String endName)
    {
        checkNotNull(array, arrayName);
        checkNonNegative(length, endName);
        checkNonNegative(index, startName);
        // A start of 0 passes even for an empty array, but index == array.length is rejected for a
        // non-empty array even when length is 0. Example: length 3, index 3, length 0 throws with
        // startName.
        if (array.length <= index && index != 0)
        {
            throw new ArgumentOutOfRangeException(startName, "The specified starting offset lies outside of the array bounds.");
        }
        // Example: array length 5, index 2, length 4 gives 6 > 5 and throws with endName.
        if (array.length < index + length)
        {
            throw new ArgumentOutOfRangeException(endName, "The specified ending offset lies outside of the array bounds.");
        }
    }

    /**
     * Argument check functions
     */
    public static void checkNonNegative(int value, String argName)
    {
        // Zero passes; only values below zero throw.
        if (value < 0)
        {
            throw new ArgumentOutOfRangeException(argName, "Non-negative number required.");
        }
    }

    public static void checkNonNegative(long value, String argName)
    {
        if (value < 0)
        {
            throw new ArgumentOutOfRangeException(argName, "Non-negative number required.");
        }
    }

    public static void checkNotNull(Object value, String argName)
    {
        if (value == null)
        {
            throw new ArgumentNullException(argName);
        }
    }

    public static byte[] cloneArray(byte[] a)
    {
        byte[] newArray = null;
        // The copy is a separate array, so later writes to it never reach a.
        if (a != null)
        {
            newArray = new byte[a.length];
            System.arraycopy(a, 0, newArray, 0, a.length);
        }
        return newArray;
    }

    public static short[] cloneArray(short[] a)
    {
        short[] newArray = null;
        if (a != null)
        {
            newArray = new short[a.length];
            System.arraycopy(a, 0, newArray, 0, a.length);
        }
        return newArray;
    }

    public static int[] cloneArray(int[] a)
    {
        int[] newArray = null;
        if (a != null)
        {
            newArray = new int[a.length];
            System.arraycopy(a, 0, newArray, 0, a.length);
        }
        return newArray;
    }

    /**
     * Same behaviour as cloneArray(int[]).
     */
    public static int[] cloneArray2(int[] a)
    {
        int[] newArray = null;
        if (a != null)
        {
            newArray = new int[a.length];
            System.arraycopy(a, 0, newArray, 0, a.length);
        }
        return newArray;
    }

    public static long[] cloneArray(long[] a)
    {
        long[] newArray = null;
        if (a != null)
        {
            newArray = new long[a.length];
            System.arraycopy(a, 0, newArray, 0, a.length);
        }
        return newArray;
    }

    /**
     * Same behaviour as cloneArray(byte[]).
     */
    public static byte[] cloneArray2(byte[] a)
    {
        byte[] newArray = null;
        if (a != null)
        {
            newArray = new byte[a.length];
            System.arraycopy(a, 0, newArray, 0, a.length);
        }
        return newArray;
    }

    public static float[] cloneArray(float[] a)
    {
        float[] newArray = null;
        if (a != null)
        {
            newArray = new float[a.length];
            System.arraycopy(a, 0, newArray, 0, a.length);
        }
        return newArray;
    }

    public static double[] cloneArray(double[] a)
    {
        double[] newArray = null;
        if (a != null)
        {
            newArray = new double[a.length];
            System.arraycopy(a, 0, newArray, 0, a.length);
        }
        return newArray;
    }

    /**
     * Builds a new array of the element type given by type, holding copyLength elements taken from
     * sourceStratIndex onward.
     */
    public static <T> T[] copyArrayRange(Class<T> type, T[] sourceArray, int sourceStratIndex, int copyLength)
    {
        if (sourceArray == null)
            throw new ArgumentNullException("sourceArray");
        // The start must index an existing element, so an empty source always throws here.
        if (sourceStratIndex >= sourceArray.length || sourceStratIndex < 0)
            throw new ArgumentOutOfRangeException("offset has wrong value.");
        // A zero or negative count is rejected. Example: length 5, start 3, count 3 gives 6 > 5
        // and throws.
        if (copyLength <= 0 || sourceStratIndex + copyLength > sourceArray.length)
            throw new ArgumentOutOfRangeException("count has wrong value.");

        // ArrayFactory creates a one-dimensional array of type with copyLength elements, and it is
        // cast back to T[] unchecked.
        Object[] newArray = (Object[])ArrayFactory.newInstance(type, new int[]{copyLength});
        ArrayHelper.copy(sourceArray, sourceStratIndex, newArray, 0, newArray.length);
        return (T[])newArray;
    }

    public static byte[] subArray(byte[] arr, int startIndex, int length)
    {
        // No checks of its own: Arrays.copyOfRange throws when startIndex is negative or past the
        // end, and pads with zeros when startIndex + length runs past the end.
        return Arrays.copyOfRange(arr, startIndex, startIndex + length);
    }

    /**
     * Compares two equally long regions of the same array byte by byte, after checking that both
     * starts lie inside it and that each region fits.
     */
    public static boolean regionsEqual(byte[] array, int firstRegionStart, int secondRegionStart, int regionLength)
    {
        if (array == null)
            throw new ArgumentNullException("array");
        if (firstRegionStart >= array.length || firstRegionStart < 0)
            throw new ArgumentOutOfRangeException("firstOffset has wrong value.");
        if (secondRegionStart >= array.length || secondRegionStart < 0)
            throw new ArgumentOutOfRangeException("secondOffset has wrong value.");
        if (regionLength <= 0 || firstRegionStart + regionLength > array.length || secondRegionStart + regionLength > array.length)
            throw new ArgumentOutOfRangeException("count has wrong value.");

        // Equal starts compare a region with itself, so the loop is skipped.
        if (firstRegionStart == secondRegionStart)
            return true;

        for (int i = 0; i < regionLength; i++)
            if (array[firstRegionStart + i] != array[secondRegionStart + i])
                return false;

        return true;
    }
}
