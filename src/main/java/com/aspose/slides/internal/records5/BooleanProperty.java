/*
 * Wraps a single-byte boolean in a kind-0 byte-array property, decoding the first data byte on the
 * first read and caching the result.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.ms.System.Nullable;

public class BooleanProperty extends ByteArrayProperty {
    public BooleanProperty() {
        setKind(0);
    }

    public BooleanProperty(boolean value) {
        setKind(0);
        setData(new byte[1]);
        getData()[0] = (byte) ((value) ? 1 : 0);
    }

    private com.aspose.slides.ms.System.Nullable<Boolean> cachedValue = new Nullable<Boolean>();

    public final boolean getBoolean() {
        if (!cachedValue.hasValue()) {
            decode();
        }
        return cachedValue.getValue();
    }

    @Override
    protected void decode() {
        // Any nonzero byte reads as true, so a stored 2 or 255 decodes the same as 1.
        cachedValue = new Nullable<Boolean>(Boolean.valueOf(((int) getData()[0] & 0xff) != 0));
    }
}
