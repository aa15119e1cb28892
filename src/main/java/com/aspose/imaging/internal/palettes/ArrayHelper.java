package com.aspose.imaging.internal.palettes;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.IndexOutOfRangeException;

/**
 * Array Helper Class
 */
public class ArrayHelper
{
    /**
     * Creates a new integer array.
     *
     * @param size The array length.
     * @return The integer array.
     */
    public static int[] createIntArray(int size)
    {
        return new int[size];
    }

    /**
     * This method clears an array of bytes.
     *
     * @param buffer The array who's contents will be cleared.
     * @param offset The byte offset into the array from which we will start clearing.
     * @param length The number of bytes that will be cleared.
     */
    public static void clearBytes(byte[] buffer, int offset, int length)
    {
        if (buffer == null)
            throw new ArgumentNullException("array");

        if (length < 0)
            throw new IndexOutOfRangeException("Non-negative number required.");

        // This is written as a subtraction so it cannot overflow. The form offset + length >
        // buffer.length could wrap past Integer.MAX_VALUE and slip through. A negative offset is
        // not rejected here; it fails at the first write instead.
        if (offset > buffer.length - length)
            throw new IndexOutOfRangeException("index + length > size");

        for (int i = offset; i < offset + length; i++)
            buffer[i] = (byte)0;
    }


    /**
     * This method clears an integer array.
     *
     * @param buffer The array who's contents will be cleared.
     * @param offset The index into the array from which we will start clearing.
     * @param length The number of ints that will be cleared.
     */
    public static void clearInts(int[] buffer, int offset, int length)
    {
        if (buffer == null)
            throw new ArgumentNullException("array");

        if (length < 0)
            throw new IndexOutOfRangeException("Non-negative number required.");

        // Same overflow-safe bound check as clearBytes. With length 0 and offset equal to
        // buffer.length, it passes and nothing is written.
        if (offset > buffer.length - length)
            throw new IndexOutOfRangeException("index + length > size");

        for (int i = offset; i < offset + length; i++)
            buffer[i] = 0;
    }

    /**
     * This method clears a long array.
     *
     * @param buffer The array who's contents will be cleared.
     * @param offset The index into the array from which we will start clearing.
     * @param length The number of longs that will be cleared.
     */
    public static void clearLongs(long[] buffer, int offset, int length)
    {
        if (buffer == null)
            throw new ArgumentNullException("array");

        if (length < 0)
            throw new IndexOutOfRangeException("Non-negative number required.");

        // Same overflow-safe bound check as clearBytes.
        if (offset > buffer.length - length)
            throw new IndexOutOfRangeException("index + length > size");

        for (int i = offset; i < offset + length; i++)
            buffer[i] = 0L;
    }

    /**
     * This method performs a byte array copy.
     *
     * @param sourceArray The array who's contents will be copied.
     * @param sourceOffset The byte offset into the source array from which we will start copying.
     * @param destinationArray The target array on who's data is being copied.
     * @param destinationOffset The byte offset into the destination array from which we will start copying.
     * @param Length The number of bytes that will be copied.
     */
    public static void copyBytes(byte[] sourceArray, int sourceOffset, byte[] destinationArray,
        int destinationOffset, int Length)
    {
        // Offsets and length are element counts. System.arraycopy throws on a null array or on
        // out-of-range bounds.
        System.arraycopy(sourceArray, sourceOffset, destinationArray, destinationOffset, Length);
    }

    /**
     * This method performs an int array copy.
     *
     * @param sourceArray The array who's contents will be copied.
     * @param sourceOffset The byte offset into the source array from which we will start copying.
     * @param destinationArray The target array on who's data is being copied.
     * @param destinationOffset The byte offset into the destination array from which we will start copying.
     * @param Length The number of bytes that will be copied.
     */
    public static void copyInts(int[] sourceArray, int sourceOffset, int[] destinationArray,
        int destinationOffset, int Length)
    {
        // Offsets and length are taken in bytes and divided by 4 to get int elements. For example,
        // sourceOffset 8 and Length 12 copy 3 ints starting at index 2. Byte values that are not
        // multiples of 4 are truncated.
        System.arraycopy(sourceArray, sourceOffset / 4, destinationArray, destinationOffset /
            4, Length / 4);
    }
}
