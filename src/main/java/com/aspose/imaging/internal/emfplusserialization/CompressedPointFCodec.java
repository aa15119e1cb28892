/*
 * Decodes a packed array of 2-D points in which each coordinate takes one or two bytes, and every
 * point after the first is an offset from the previous point.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.PointF;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class CompressedPointFCodec {
    public static PointF[] readCompressedPointFArray(int count, DataInput input) {
        PointF[] array = new PointF[count];
        for (int index = 0; index < array.length; index++) {
            float x, y;
            byte item = input.readByte();
            // High bit clear means a 7-bit signed value in one byte. Shifting left and then right
            // as a byte sign-extends bit 6, so 0x05 gives 5 and 0x7F gives -1.
            if ((item & 0xff & 0x80) == 0) {
                // Only the first point is absolute; later points add to the previous one. For
                // example, x bytes 0x05 and then 0x7F give x values of 5 and then 4.
                if (index > 0) {
                    x = array[index - 1].getX() + ((byte) (item << 1) >> 1);
                } else {
                    x = ((byte) (item << 1) >> 1);
                }
            } else {
                // High bit set means the low 7 bits and the next byte form a 15-bit signed value,
                // sign-extended from bit 14 through the short cast. Bytes 0x80 0x10 give 16, and
                // bytes 0xFF 0xFF give -1.
                x = (float) ((short) ((((item & 0xff & 0x7f) << 8) | (input.readByte() & 0xff)) << 1) >> 1);
                if (index > 0) {
                    x += array[index - 1].getX();
                }
            }
            item = input.readByte();
            if ((item & 0xff & 0x80) == 0) {
                if (index > 0) {
                    y = array[index - 1].getY() + ((byte) (item << 1) >> 1);
                } else {
                    y = ((byte) (item << 1) >> 1);
                }
            } else {
                y = (float) ((short) ((((item & 0xff & 0x7f) << 8) | (input.readByte() & 0xff)) << 1) >> 1);
                if (index > 0) {
                    y += array[index - 1].getY();
                }
            }
            array[index] = new PointF(x, y);
        }
        return array;
    }

    public static void writeCompressedPointFArray(PointF[] array, BinaryStreamWriter writer) {
        throw new NotImplementedException();
    }

    private CompressedPointFCodec() {
    }
}
