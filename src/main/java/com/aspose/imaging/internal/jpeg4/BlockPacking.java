/*
 * Static helpers for 64-entry 8x8 coefficient blocks and short arrays. Two methods convert between
 * a full block and its first column. Those two return a flag and pass their result through a
 * one-element array slot, which is cleared to null on entry. The other two drop trailing zeros or
 * zero-fill an array back to a given length.
 */
package com.aspose.imaging.internal.jpeg4;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.codecerrors.CodecBaseException;

public class BlockPacking {
    /**
     * Succeeds only for a 64-entry block whose nonzero values all lie at indices 0, 8, ..., 56;
     * those eight values become the packed row. A false return after allocation leaves the partly
     * filled row in packedData[0].
     */
    public static boolean packFirstColumn(short[] data, short[][] packedData) {
        final int blockSize = 8;
        final int blockLength = 64;
        final int rowLength = 8;

        packedData[0] = null;

        if (data == null) {
            throw new ArgumentNullException("data");
        }

        if (data.length != (blockSize * blockSize)) {
            return false;
        }

        packedData[0] = new short[rowLength];

        for (int i = 0; i < blockLength; i++) {
            if ((i % blockSize) == 0) {
                packedData[0][i / blockSize] = data[i];
            } else if (data[i] != 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Inverse of packFirstColumn: packed value r goes to index r*8 of a new 64-entry block and
     * every other entry stays zero; a packed array not exactly 8 long gives false with data[0]
     * null.
     */
    public static boolean expandFirstColumn(short[] packedData, short[][] data) {
        final int blockSize = 8;
        final int blockLength = 64;

        data[0] = null;

        if (packedData == null) {
            throw new ArgumentNullException("packedData");
        }

        if (packedData.length != blockSize) {
            return false;
        }

        data[0] = new short[blockLength];

        for (int row = 0; row < blockSize; row++) {
            data[0][row * blockSize] = packedData[row];
        }

        return true;
    }

    /**
     * The scan stops at index 0, so at least one element is kept: {5,0,3,0,0} gives {5,0,3} and
     * {0,0,0} gives {0}. Arrays of length 0 or 1 are copied as they are.
     */
    public static short[] trimTrailingZeros(short[] data) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }

        int trimmedLengthDelta = 0;
        short[] trimmedData = new short[0]; // Empty array

        if (data.length < 2) {
            if (data.length == 1) {
                trimmedData = new short[1];
                trimmedData[0] = data[0];
            }

            return trimmedData;
        }

        int currentIndex = data.length - 1;

        for (; currentIndex != 0 && data[currentIndex] == 0; currentIndex--) {
            trimmedLengthDelta++;
        }

        int trimmedLength = data.length - trimmedLengthDelta;
        trimmedData = new short[trimmedLength];

        System.arraycopy(data, 0, trimmedData, 0, trimmedLength);

        return trimmedData;
    }

    /**
     * Zero-fills up to lengthValue, undoing trimTrailingZeros: {5,0,3} padded to 5 gives
     * {5,0,3,0,0}. An input longer than lengthValue throws.
     */
    public static short[] padToLength(short[] data, int lengthValue) {
        final int length = lengthValue;
        if (data == null) {
            throw new ArgumentNullException("data");
        }

        if (data.length > length) {
            throw new CodecBaseException("Data length is greater than unpacked length");
        }

        short[] paddedData = new short[lengthValue];

        System.arraycopy(data, 0, paddedData, 0, data.length);
        return paddedData;
    }
}
