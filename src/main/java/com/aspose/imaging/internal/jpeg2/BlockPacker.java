package com.aspose.imaging.internal.jpeg2;

import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.arrayutils.ByteArrayConverter;

/**
 * Block packing support.
 */
public final class BlockPacker {
    /**
     * Initializes a new instance of the {@link BlockPacker} class.
     */
    private BlockPacker() {
    }

    /**
     * Unpacks 8x8 block which contains just a row.
     *
     * @param packedData
     *     The packed data.
     * @param data
     *     The data.
     * @return If row contains a packed values.
     */
    public static boolean unpackBlock(short[] packedData, short[][] data) {
        // The output is cleared first, so a false result always leaves data[0] null.
        data[0] = null;
        if (packedData == null) {
            throw new ArgumentNullException("data");
        }

        if (packedData.length != 64) {
            return false;
        }

        // A packed block holds only its first column, at indices 0, 8, ..., 56; any other nonzero
        // value makes the unpack fail.
        data[0] = new short[8];
        for (int i = 0; i < 64; i++) {
            if ((i & 0x7) == 0) {
                data[0][i >> 3] = packedData[i];
            } else if (packedData[i] != 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Unpacks a row from the packed data.
     *
     * @param packedData
     *     The packed data.
     * @param data
     *     The data.
     * @return If row contains a packed values.
     */
    public static boolean unpackRow(short[] packedData, short[] data) {
        if (packedData == null) {
            throw new ArgumentNullException("packedData");
        }

        if (packedData.length != 8) {
            return false;
        }

        for (int i = 0; i < packedData.length; i++) {
            // The eight values are scattered to every eighth index, so data must have at least 57
            // entries.
            data[i << 3] = packedData[i];
        }

        return true;
    }

    /**
     * Trims the zeros from the buffer tail.
     *
     * @param data
     *     The source data.
     * @return The data without ending zeros
     */
    public static short[] trimZeros(short[] data) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }

        if (data.length < 2) {
            short[] tiny;
            if (data.length == 1) {
                // An input of one or zero elements is returned as a new one-element copy or the
                // shared empty array, with no trimming.
                tiny = new short[1];
                tiny[0] = data[0];
            } else {
                tiny = ByteArrayConverter.EMPTY_SHORT_ARRAY;
            }
            return tiny;
        }

        int zcnt = 0;
        // The loop stops before index 0, so the first element is always kept, even when every
        // value is zero.
        for (int i = data.length - 1; i != 0; i--) {
            if (data[i] != 0) {
                break;
            }
            zcnt++;
        }

        short[] result = new short[data.length - zcnt];
        System.arraycopy(data, 0, result, 0, result.length);
        return result;
    }

    /**
     * Copies the packed data into destination buffer.
     *
     * @param packedData
     *     The packed data.
     * @param unpackedSize
     *     Size of the unpacked.
     * @param output
     *     The destination buffer.
     */
    public static void copyPacked(short[] packedData, int unpackedSize, short[] output) {
        if (packedData == null) {
            throw new ArgumentNullException("data");
        }

        if (packedData.length > unpackedSize) {
            throw new FrameworkException("Data length is greater than unpacked length");
        }

        // Only packedData.length values are written; the rest of output keeps its old contents.
        System.arraycopy(packedData, 0, output, 0, packedData.length);
    }
}
