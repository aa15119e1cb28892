/*
 * Reads and writes points stored as two 16-bit integers each (4 bytes per point), converting to
 * and from float coordinates. Points can be handled as whole arrays or as a sub-range that skips
 * leading points.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.PointF;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class Int16PointFCodec {
    public static PointF[] readInt16PointFArray(int count, DataInput input) {
        PointF[] array = new PointF[count];
        for (int index = 0; index < array.length; index++) {
            // Java evaluates constructor arguments left to right, so the first short read is x and
            // the second is y.
            array[index] = new PointF(input.readShort(), input.readShort());
        }
        return array;
    }

    public static void writeInt16PointFArray(PointF[] array, BinaryStreamWriter writer) {
        for (PointF item : array) {
            writer.writeShort(ValueConverter.toShort(item.getX()));
            writer.writeShort(ValueConverter.toShort(item.getY()));
        }
    }

    /**
     * Skips aFromCount points, then reads from aFromCount up to but not including aToCount. An
     * aToCount below aFromCount gives a negative array size and throws.
     */
    public static PointF[] readInt16PointFArrayRange(int aFromCount, int aToCount, DataInput input) {
        PointF[] array = new PointF[aToCount - aFromCount];
        if (aFromCount > 0) {
            // Each point takes 4 bytes, so reading from 2 to 5 skips 8 bytes and reads 3 points.
            input.getStream().seek((long) aFromCount * 4, 1);
        }
        for (int index = 0; index < array.length; index++) {
            array[index] = new PointF(input.readShort(), input.readShort());
        }
        return array;
    }

    public static void writeInt16PointFArrayWithFlags(PointF[] array, int flags, BinaryStreamWriter writer) {
        if (flags > 0) {
            throw new NotImplementedException();
        }
        writeInt16PointFArray(array, writer);
    }

    private Int16PointFCodec() {
    }
}
