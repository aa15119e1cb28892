/*
 * Reads and writes points stored as two 32-bit floats (8 bytes per point). Points can be handled
 * singly, as arrays whose count the caller supplies, or as a sub-range of an array.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.PointF;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class PointFCodec {
    public static PointF readPointF(DataInput input) {
        // Left-to-right argument evaluation makes the first float x and the second y.
        return new PointF(input.readFloat(), input.readFloat());
    }

    public static void writePointF(PointF value, BinaryStreamWriter writer) {
        writer.writeFloat(value.getX());
        writer.writeFloat(value.getY());
    }

    public static PointF[] readPointFArray(int count, DataInput input) {
        PointF[] array = new PointF[count];
        for (int index = 0; index < array.length; index++) {
            array[index] = new PointF(input.readFloat(), input.readFloat());
        }
        return array;
    }

    public static void writePointFArray(PointF[] array, BinaryStreamWriter writer) {
        for (PointF item : array) {
            writer.writeFloat(item.getX());
            writer.writeFloat(item.getY());
        }
    }

    /**
     * Returns the points from aFromCount up to but not including aToCount. An aToCount below
     * aFromCount throws on allocation.
     */
    public static PointF[] readPointFArrayRange(int aFromCount, int aToCount, DataInput input) {
        PointF[] array = new PointF[aToCount - aFromCount];
        if (aFromCount > 0) {
            // Shifting left by 3 multiplies by 8, the bytes per point, so starting at 3 skips 24
            // bytes. The long cast keeps large counts from overflowing.
            input.getStream().seek((long) aFromCount << 3, 1);
        }
        for (int index = 0; index < array.length; index++) {
            array[index] = new PointF(input.readFloat(), input.readFloat());
        }
        return array;
    }

    private PointFCodec() {
    }
}
