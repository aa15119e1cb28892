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
            if ((item & 0xff & 0x80) == 0) {
                if (index > 0) {
                    x = array[index - 1].getX() + (item & 0xff);
                } else {
                    x = (item & 0xff);
                }
            } else {
                x = (float) (((item & 0xff & 0x7f) << 8) | (input.readByte() & 0xff));
            }
            item = input.readByte();
            if ((item & 0xff & 0x80) == 0) {
                if (index > 0) {
                    y = array[index - 1].getY() + (item & 0xff);
                } else {
                    y = (item & 0xff);
                }
            } else {
                y = (float) (((item & 0xff & 0x7f) << 8) | (input.readByte() & 0xff));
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
