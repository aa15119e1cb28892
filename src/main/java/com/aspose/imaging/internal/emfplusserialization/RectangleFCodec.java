/*
 * Reads and writes rectangles stored as four 32-bit floats (16 bytes each) in the order x, y,
 * width, height. The array forms carry no count: the caller supplies it on read, and the array
 * length sets how many are written.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class RectangleFCodec {
    public static RectangleF readRectangleF(DataInput input) {
        // Java evaluates the arguments left to right, so the floats fill x, y, width and height in
        // stream order.
        return new RectangleF(input.readFloat(), input.readFloat(), input.readFloat(), input.readFloat());
    }

    public static void writeRectangleF(RectangleF value, BinaryStreamWriter writer) {
        writer.writeFloat(value.getX());
        writer.writeFloat(value.getY());
        writer.writeFloat(value.getWidth());
        writer.writeFloat(value.getHeight());
    }

    /**
     * A count of zero gives an empty array; a negative count throws on allocation.
     */
    public static RectangleF[] readRectangleFArray(int count, DataInput input) {
        RectangleF[] array = new RectangleF[count];
        for (int index = 0; index < array.length; index++) {
            array[index] = new RectangleF(input.readFloat(), input.readFloat(), input.readFloat(), input.readFloat());
        }
        return array;
    }

    public static void writeRectangleFArray(RectangleF[] array, BinaryStreamWriter writer) {
        for (int index = 0; index < array.length; index++) {
            writer.writeFloat(array[index].getX());
            writer.writeFloat(array[index].getY());
            writer.writeFloat(array[index].getWidth());
            writer.writeFloat(array[index].getHeight());
        }
    }

    private RectangleFCodec() {
    }
}
