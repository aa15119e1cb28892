/*
 * Stores a float as the bytes of its 32-bit bit pattern in a kind-2 property and turns them back
 * into a float on the first getFloat call.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.ms.System.BitConverter;
import com.aspose.slides.ms.System.Nullable;

public class FloatProperty extends ByteArrayProperty {
    public FloatProperty() {
        setKind(2);
    }

    public FloatProperty(float value) {
        setKind(2);

        // Storing the bit pattern rather than a formatted number lets decode rebuild the same
        // float with BitConverter.toFloat at offset 0.
        int convertedValue = BitConverter.floatToInt32Bits(value);

        byte[] bytes = BitConverter.getBytes(convertedValue, 0);
        setData(bytes);
    }

    private com.aspose.slides.ms.System.Nullable<Float> cachedValue = new Nullable<Float>();

    public final float getFloat() {
        if (!cachedValue.hasValue()) {
            decode();
        }
        return cachedValue.getValue();
    }

    @Override
    protected void decode() {
        cachedValue = new Nullable<Float>(Float.valueOf(BitConverter.toFloat(getData(), 0)));
    }
}
