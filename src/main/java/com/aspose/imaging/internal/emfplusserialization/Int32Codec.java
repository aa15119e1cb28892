/*
 * Reads and writes 32-bit integers, singly or as arrays with no embedded count. readInt32Array
 * grows its buffer as values arrive instead of allocating the declared count up front.
 */
package com.aspose.imaging.internal.emfplusserialization;

import java.util.Arrays;

import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class Int32Codec {
    public static int readInt32(DataInput input) {
        return input.readInt();
    }

    public static void writeInt32(int value, BinaryStreamWriter writer) {
        writer.writeInt(value);
    }

    /**
     * A count of 3000 starts with 1024 slots, grows to 2048 at index 1024 and to 3000 at index
     * 2048. A count of zero returns an empty array, and a negative count fails on allocation.
     */
    public static int[] readInt32Array(int aCount, DataInput input) {
        // grow while reading so that the declared count is backed by actual data
        int[] content = new int[Math.min(aCount, 1024)];
        for (int index = 0; index < aCount; index++) {
            if (index == content.length) {
                // The doubling is computed as a long and capped at aCount, so the final array
                // length equals aCount exactly.
                content = Arrays.copyOf(content, (int) Math.min((long) aCount, content.length * 2L));
            }
            content[index] = Int32Codec.readInt32(input);
        }
        return content;
    }

    public static void writeInt32Array(int[] array, BinaryStreamWriter writer) {
        for (int index = 0; index < array.length; index++) {
            Int32Codec.writeInt32(array[index], writer);
        }
    }

    private Int32Codec() {
    }
}
