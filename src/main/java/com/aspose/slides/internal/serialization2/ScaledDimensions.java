/*
 * Scale, margin and rotation settings serialized as a six-byte block. writeTo packs a
 * margin-present flag and the rotation into one byte and stores the scale divided by ten through
 * encodeSize. copyTo backs duplicate, cloning and CloneTo.
 */
package com.aspose.slides.internal.serialization2;

import com.aspose.slides.internal.common.ByteWriter;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;

public class ScaledDimensions extends CloneableValue {

    public int scaleValue;

    public int marginValue;

    public int rotationValue;

    public final void writeTo(Stream2 stream) {
        int i;
        int i2 = 0;
        // The block starts with a constant 4, followed by the flags byte, two bytes of scale, the
        // margin byte and a zero byte.
        stream.writeByte((byte) 4);

        byte b = 0;
        // A negative margin clears bit 0 and writes 0 as the margin byte. Otherwise the byte keeps
        // the low 8 bits of the margin, so 300 becomes 44.
        if (this.marginValue >= 0) {
            b = (byte) this.marginValue;
            i = 1;
        } else {
            i = 0;
        }
        // The rotation sits above the flag bit: rotation 3 with a margin set gives 1 | 12 = 13.
        // Only the low six bits of the rotation survive the byte cast.
        stream.writeByte((byte) (i & 255 | (this.rotationValue << 2)));

        ByteWriter.writeUInt16(stream, encodeSize(this.scaleValue));

        stream.writeByte(b);
        stream.writeByte((byte) i2);
    }

    public static int encodeSize(int i) {
        // Integer division drops the last digit before the value is masked to 16 bits, so 12345
        // encodes to 1234, which decodeSize turns back into 12340.
        return (i / 10) & 65535;
    }

    public static int decodeSize(int i) {
        return (i & 65535) * 10;
    }

    public void copyTo(ScaledDimensions scaledDimensions) {
        scaledDimensions.scaleValue = this.scaleValue;
        scaledDimensions.marginValue = this.marginValue;
        scaledDimensions.rotationValue = this.rotationValue;
    }

    public ScaledDimensions duplicate() {
        ScaledDimensions copy = new ScaledDimensions();
        copyTo(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    private boolean matches(ScaledDimensions other) {
        return other.scaleValue == this.scaleValue && other.marginValue == this.marginValue && other.rotationValue == this.rotationValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof ScaledDimensions)) {
            return false;
        }
        return matches((ScaledDimensions) obj);
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object obj) {
        copyTo((ScaledDimensions) obj);
    }
}
