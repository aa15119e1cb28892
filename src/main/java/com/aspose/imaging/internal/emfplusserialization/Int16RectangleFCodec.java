/*
 * Reads and writes rectangles stored as four 16-bit integers (8 bytes each) in the order x, y,
 * width, height, converting to and from float values. Single and array forms share the same
 * layout. The array forms carry no count of their own: the caller supplies it on read, and the
 * array length decides how many are written.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class Int16RectangleFCodec {
    public static RectangleF readInt16RectangleF(DataInput input) {
        // Arguments are evaluated left to right, so the four shorts fill x, y, width and height in
        // stream order.
        return new RectangleF(input.readShort(), input.readShort(), input.readShort(), input.readShort());
    }

    public static void writeInt16RectangleF(RectangleF value, BinaryStreamWriter writer) {
        // Float values are narrowed through ValueConverter.toShort, and the write order must match
        // the read order above.
        writer.writeShort(ValueConverter.toShort(value.getX()));
        writer.writeShort(ValueConverter.toShort(value.getY()));
        writer.writeShort(ValueConverter.toShort(value.getWidth()));
        writer.writeShort(ValueConverter.toShort(value.getHeight()));
    }

    /**
     * A count of zero gives an empty array; a negative count throws when the array is created.
     */
    public static RectangleF[] readInt16RectangleFArray(int count, DataInput input) {
        RectangleF[] array = new RectangleF[count];
        for (int index = 0; index < array.length; index++) {
            array[index] = new RectangleF(input.readShort(), input.readShort(), input.readShort(), input.readShort());
        }
        return array;
    }

    public static void writeInt16RectangleFArray(RectangleF[] array, BinaryStreamWriter writer) {
        for (RectangleF item : array) {
            writer.writeShort(ValueConverter.toShort(item.getX()));
            writer.writeShort(ValueConverter.toShort(item.getY()));
            writer.writeShort(ValueConverter.toShort(item.getWidth()));
            writer.writeShort(ValueConverter.toShort(item.getHeight()));
        }
    }

    private Int16RectangleFCodec() {
    }
}
