/*
 * Allocates two parallel arrays into slot 0 of caller-supplied one-element holders. One gets
 * loop0End rows, each with loop1End null short-array slots for the caller to fill. The other gets
 * one BitArray2 per row, each built with loop1End.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.internal.collections.BitArray2;

public final class ArrayAllocator {
    public static void allocate(int loop0End, int loop1End, short[][][][] outArr0, BitArray2[][] outArr1) {
        outArr0[0] = new short[loop0End][][];
        outArr1[0] = new BitArray2[loop0End];
        for (int l0 = 0; l0 < loop0End; l0++) {
            outArr0[0][l0] = new short[loop1End][];
            outArr1[0][l0] = new BitArray2(loop1End);
        }
    }

    private ArrayAllocator() {
    }
}
