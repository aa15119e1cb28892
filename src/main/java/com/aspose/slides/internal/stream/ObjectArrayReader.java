/*
 * Reads a given count of records from a stream into a typed array, one record per call to a
 * per-type reader object. Each method starts with at most 4096 slots and grows the array only as
 * records are actually read, so a large count taken from the stream does not allocate its full
 * size before any data is consumed.
 */
package com.aspose.slides.internal.stream;

import com.aspose.slides.internal.drawing4.DataRecord;
import com.aspose.slides.internal.drawing4.GeometryDefaults;
import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.objects.DataRecordReader;
import com.aspose.slides.internal.objects.GeometryDefaultsReader;
import com.aspose.slides.internal.objects.IntRectangleReader;

import java.util.Arrays;

public class ObjectArrayReader {
    private static final int INITIAL_CAPACITY = 4096;

    private static int initialCapacity(int count) {
        return Math.min(count, INITIAL_CAPACITY);
    }

    private static int grownCapacity(int length, int count) {
        // Doubles the length in long arithmetic, so it cannot overflow int, and caps it at count.
        // For count 10000 the array grows from 4096 to 8192, then to 10000, so the final length
        // always equals count.
        return (int) Math.min((long) length << 1, (long) count);
    }

    public static DataRecord[] readConstArray(long count, StreamReader2 reader) {
        // The low 32 bits are taken as the count. Values of 2^31 or more become negative, and the
        // array allocation below then throws NegativeArraySizeException.
        int length = (int) (count & 0xFFFFFFFFL);
        DataRecord[] result = new DataRecord[initialCapacity(length)];
        DataRecordReader factory = new DataRecordReader();

        for (int index = 0; index < length; index++) {
            if (index == result.length)
                result = Arrays.copyOf(result, grownCapacity(result.length, length));
            result[index] = (DataRecord) factory.read(reader);
        }

        return result;
    }

    public static GeometryDefaults[] readFinalArray(long count, StreamReader2 reader) {
        int length = (int) (count & 0xFFFFFFFFL);
        GeometryDefaults[] result = new GeometryDefaults[initialCapacity(length)];
        GeometryDefaultsReader factory = new GeometryDefaultsReader();

        for (int index = 0; index < length; index++) {
            if (index == result.length)
                result = Arrays.copyOf(result, grownCapacity(result.length, length));
            result[index] = (GeometryDefaults) factory.read(reader);
        }

        return result;
    }


    public static IntRectangle[] readShortArray(long count, StreamReader2 reader) {
        int length = (int) (count & 0xFFFFFFFFL);
        IntRectangle[] result = new IntRectangle[initialCapacity(length)];
        IntRectangleReader factory = new IntRectangleReader();

        for (int index = 0; index < length; index++) {
            if (index == result.length)
                result = Arrays.copyOf(result, grownCapacity(result.length, length));
            result[index] = (IntRectangle) factory.read(reader);
        }

        return result;
    }


    public static IntRectangle[] readShortArray(int count, StreamReader2 reader) {
        // Widens count through the mask, so -1 becomes 4294967295L, which the long overload cuts
        // back to the same int.
        return readShortArray(count & 0xFFFFFFFFL, reader);
    }

}
