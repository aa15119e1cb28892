/*
 * Holds a 32-bit integer as four data bytes in a kind-1 property, decoded through BigEndianCodec
 * and cached after the first getInt call.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.markup.BigEndianCodec;
import com.aspose.slides.ms.System.Nullable;

public class IntegerProperty extends ByteArrayProperty {
    public IntegerProperty() {
        setKind(1);
    }

    public IntegerProperty(int value) {
        setKind(1);
        setData(new byte[4]);

        // Bytes are written least significant first, so 0x12345678 is stored as 78 56 34 12;
        // widening to long before each shift keeps the sign bit out of the shifted value.
        getData()[0] = (byte) value;
        getData()[1] = (byte) ((value & 0xFFFFFFFFL) >> 8 & 0xFFFFFFFFL & 0xFFL & 0xFFFFFFFFL);
        getData()[2] = (byte) ((value & 0xFFFFFFFFL) >> 16 & 0xFFFFFFFFL & 0xFFL & 0xFFFFFFFFL);
        getData()[3] = (byte) ((value & 0xFFFFFFFFL) >> 24 & 0xFFFFFFFFL & 0xFFL & 0xFFFFFFFFL);
    }


    private com.aspose.slides.ms.System.Nullable<Integer> cachedValue = new Nullable<Integer>();

    public final int getInt() {
        if (!cachedValue.hasValue()) {
            decode();
        }
        return cachedValue.getValue();
    }

    @Override
    protected void decode() {
        cachedValue = new Nullable<Integer>(Integer.valueOf(BigEndianCodec.toInt32(getData())));
    }
}
