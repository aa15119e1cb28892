/*
 * Reads an EMF design vector: a signature, an axis count, and then that many 32-bit axis values.
 */
package com.aspose.imaging.internal.emfcodec;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfDesignVector;
import com.aspose.imaging.internal.file.DataInput;

import java.util.Arrays;

/**
 * Pure codec for EmfDesignVector binary reading.
 */
public final class DesignVectorCodec {

    private DesignVectorCodec() { }

    public static EmfDesignVector read(DataInput input) {
        EmfDesignVector result = new EmfDesignVector();
        result.setSignature(input.readInt32());
        result.setNumAxes(input.readInt32());

        final int size = result.getNumAxes();
        // The first allocation is capped at 16 entries, and the array then doubles only as values
        // are actually read. For a count of 40, the array goes 16, then 32 at i=16, then min(40,
        // 64) = 40 at i=32.
        int[] values = new int[Math.min(size, 16)];
        for (int i = 0; i < size; i++) {
            if (i == values.length) {
                // 2L makes the doubling happen in long arithmetic, so it cannot overflow int
                // before Math.min clamps it to the count.
                values = Arrays.copyOf(values, (int) Math.min(size, 2L * values.length));
            }
            values[i] = input.readInt32();
        }
        result.setValues(values);
        return result;
    }
}
