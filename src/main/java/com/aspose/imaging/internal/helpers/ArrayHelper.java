package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.coreexceptions.IndexOutOFRangeException;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.SimpleRandom;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.UnsignedLong;
import com.aspose.imaging.internal.cryptography.RandomNumberGenerator;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Array utilities
 */
public final class ArrayHelper
{
    private static SimpleRandom sharedInstance = new SimpleRandom();

    /**
     * Gets the shared random instance.
     *
     * @return Shared random object instance
     */
    public static SimpleRandom getSharedInstance() {
        return sharedInstance;
    }

    /**
     * Truncates the text at the first occurence of 0x00 character
     *
     * @param str The source text string
     *
     * @return The truncated text string without any 0x00 characters included and everything after.
     */
    public static String truncateAtNull(String str)
    {
        // A leading null character gives an empty
        // string.
        int index = StringUtils2.indexOf(str, (char)0);
        if (index >= 0)
        {
            String text = StringUtils2.substring(str, 0, index);
            return text;
        }
        else
        {
            return str;
        }
    }

    /**
     * Returns the first index of the set of elements contained in subarray array.
     *
     * @param sourceArray Source buffer to search
     * @param startIndex The zero-based starting index of the search
     * @param subArray Search template storage
     * @param subArrayStart Zero-based index in subArray indicating the subarray of items to be searched for in sourceArray
     * @param subArrayCount Number of subarray items to search for
     *
     * @return the index of the subarray start
     */
    public static int indexOfSubarray(byte[] sourceArray, int startIndex, byte[] subArray, int subArrayStart, int subArrayCount)
    {
        if (sourceArray == null || sourceArray.length == 0)
        {
            throw new IndexOutOFRangeException("sourceArray - Argument can not be null or zero-length");
        }
        else if (subArray == null || subArray.length == 0)
        {
            throw new IndexOutOFRangeException("subArray - Argument can not be null or zero-length");
        }
        else if (subArrayStart < 0 || subArrayStart >= subArray.length)
        {
            throw new IndexOutOFRangeException("Subarray index must be between 0 and subArray.Length");
        }
        else if (startIndex < 0 || startIndex >= sourceArray.length)
        {
            throw new IndexOutOFRangeException("Start index must be between 0 and sourceArray.Length");
        }
        else if (subArrayCount <= 0 || subArrayCount > subArray.length - subArrayStart)
        {
            throw new IndexOutOFRangeException("subArrayCountItems must be non negative and not greater than array length from subArrayStartIndex to end");
        }

        int maxPosition = sourceArray.length;

        int currMatch;
        // After a failed match the scan restarts at the position after where that attempt began,
        // so overlapping matches are found.
        for (int position = startIndex; position < maxPosition; position = currMatch + 1)
        {
            currMatch = position;
            int maxMatch = subArrayCount;
            int offset = 0;

            // Stops at the array end, so a match cut off by the end of sourceArray is not
            // reported.
            while ((offset < maxMatch) && (position < maxPosition) && sourceArray[position] == subArray[subArrayStart + offset])
            {
                position++;
                offset++;
            }

            if (offset == maxMatch)
            {
                // Returns the start index of the first full match; -1 below means none was found.
                return currMatch;
            }
        }

        return -1;
    }

    /**
     * Compares two byte arrays
     *
     * @param array1 First array
     * @param array2 Second array
     *
     * @return Arrays compare result. True on equality
     */
    public static boolean bytesEqual(byte[] array1, byte[] array2)
    {
        // Throws NullPointerException when either array is null.
        if (array1.length != array2.length)
        {
            return false;
        }

        int length = array1.length;
        for (int i = 0; i < length; i++)
        {
            if (array1[i] != array2[i])
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Compares two collection of bytes taking into account a tolerance factor
     *
     * @param first The first collection
     * @param offset The first collection offset to start compare at
     * @param second The second collection
     * @param offset2 The second collection offset to start compare at
     * @param count The number of bytes to compare
     * @param tolerance The tolerance
     *
     * @return True if collections are equal (with some deviation allowed)
     *
     * @throws FrameworkException Attempt to get data out of bounds of a collection.
     */
    public static boolean matchesWithToleranceCollection(ByteStore first, int offset, ByteStore second, int offset2, int count, int tolerance)
    {
        // Only the upper bound is checked; negative offsets are left to the store.
        if (offset + count > first.length())
            throw new FrameworkException("Attempt to get data out of bounds of the first collection.");

        if (offset2 + count > second.length())
            throw new FrameworkException("Attempt to get data out of bounds of the second collection.");

        for (int i = 0; i < count; i++)
        {
            // Bytes are compared as unsigned values 0..255, so 0x00 and 0xFF differ by 255, not 1.
            if (Math.abs((first.get(offset + i) & 0xFF) - (second.get(offset2 + i) & 0xFF)) > tolerance)
                return false;
        }

        return true;
    }

    /**
     * Compares two byte arrays taking into account a tolerance factor
     *
     * @param first The first array
     * @param offset The first array offset to start compare at
     * @param second The second array
     * @param offset2 The second array offset to start compare at
     * @param count The number of bytes to compare
     * @param tolerance The tolerance
     *
     * @return True if arrays are equal (with some deviation allowed)
     *
     * @throws FrameworkException Attempt to get data out of bounds of an array.
     */
    public static boolean matchesWithTolerance(byte[] first, int offset, byte[] second, int offset2, int count, int tolerance)
    {
        if (offset + count > first.length)
            throw new FrameworkException("Attempt to get data out of bounds of the first array.");

        if (offset2 + count > second.length)
            throw new FrameworkException("Attempt to get data out of bounds of the second array.");

        for (int i = 0; i < count; i++)
        {
            if (MathUtils.abs((first[offset + i] & 0xFF) - (second[offset2 + i] & 0xFF)) > tolerance)
                return false;
        }

        return true;
    }

    /**
     * Resizes the array.
     *
     * @param array The array.
     * @param newSize The new size.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] resizeArray(T[] array, int newSize)
    {
        // The new array keeps the component type of the runtime array; elements beyond the old
        // length stay null.
        int itemsCount = array.length;
        
        @SuppressWarnings("unchecked")
        T[] newArray = (T[])AllocatorFactory.getSharedAllocator(1)
            .allocateObjectArray(array.getClass().getComponentType(), newSize);
        
        // Shrinking drops the tail; growing leaves new slots at their default value.
        int actualItemsCount = MathUtils.min(itemsCount, newSize);
        
        if (actualItemsCount > 0)
            System.arraycopy(array, 0, newArray, 0, actualItemsCount);
        
        return newArray;
    }

    /**
     * Resizes the byte array.
     *
     * @param array The array.
     * @param newSize The new size.
     */
    public static byte[] resizeBytes(byte[] array, int newSize)
    {
        int itemsCount = array.length;
        byte[] newArray = (byte[])AllocatorFactory.getSharedAllocator(1).allocateArray(byte.class, newSize);
        
        int actualItemsCount = MathUtils.min(itemsCount, newSize);
        if (actualItemsCount > 0)
            System.arraycopy(array, 0, newArray, 0, actualItemsCount);
        
        return newArray;
    }

    /**
     * Resizes the int array.
     *
     * @param array The array.
     * @param newSize The new size.
     */
    public static int[] resizeInts(int[] array, int newSize)
    {
        int itemsCount = array.length;
        int[] newArray = (int[])AllocatorFactory.getSharedAllocator(1).allocateArray(int.class, newSize);
        
        int actualItemsCount = MathUtils.min(itemsCount, newSize);
        if (actualItemsCount > 0)
            System.arraycopy(array, 0, newArray, 0, actualItemsCount);
        
        return newArray;
    }

    /**
     * Resizes the float array.
     *
     * @param array The array.
     * @param newSize The new size.
     */
    public static float[] resizeFloats(float[] array, int newSize)
    {
        int itemsCount = array.length;
        float[] newArray = (float[])AllocatorFactory.getSharedAllocator(1).allocateArray(float.class, newSize);
        
        int actualItemsCount = MathUtils.min(itemsCount, newSize);
        if (actualItemsCount > 0)
            System.arraycopy(array, 0, newArray, 0, actualItemsCount);

        return newArray;
    }

    //Calculates value of a ceil of dividing as a long integer
    public static long ceilDivide(long dividend, int divisor)
    {
        // Returns 1 when divisor is not positive or dividend is at most divisor, including zero or
        // negative dividends. Example: ceilDivide(10, 3) = 4, ceilDivide(2, 3) = 1.
        long result = 1;

        if (divisor > 0)
        {
            if (dividend > divisor)
            {
                if (dividend % divisor != 0)
                    result = (dividend / divisor) + 1;
                else
                    result = dividend / divisor;
            }
        }

        return result;
    }

    /**
     * Generate random number in range min - max.
     *
     * @param min The min.
     * @param max The max.
     * @param random random number generator
     *
     * @return A int.
     */
    public static int randomInRange(int min, int max, RandomNumberGenerator random)
    {
        // Result lies in [min, max): the unsigned 64-bit random value is scaled into 0..1 before
        // multiplying by max - min.
        if (max < min)
        {
            throw new ArgumentException("max is less than min");
        }
        else if (min < 0)
        {
            throw new ArgumentException("min and max must be positive integers");
        }
        else if (min == max)
            return min;

        byte[] buffer = new byte[8];
        random.getBytes(buffer);
        return ValueConverter.toInt(new UnsignedLong(ByteConverter.toInt64(buffer, 0)).doubleValue() / (ValueConverter.toDouble(Long.valueOf(-1L), 12) + 1) * (max - min)) + min;
    }

    //uninstantiable
    private ArrayHelper()
    {
    }
}
