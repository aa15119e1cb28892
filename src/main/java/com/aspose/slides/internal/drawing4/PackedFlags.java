/*
 * Wraps one byte and keeps two fields derived from it: the high four bits and the low two bits.
 * Both are recomputed by setValue, which the constructor also calls, so they always match the
 * stored byte.
 */
package com.aspose.slides.internal.drawing4;

import com.aspose.slides.ms.System.Numbers;
import com.aspose.slides.ms.System.ObjectHelper;

public class PackedFlags {
    public PackedFlags(byte value) {
        setValue(value);
    }

    private byte value;

    public final byte getValue() {
        return value;
    }

    public final void setValue(byte value) {
        this.value = value;
        // The shift is applied to the unsigned value, so 0xB7 gives a high nibble of 11 and not a
        // sign-extended result. The mask then keeps 3 as the low bits, and bits 2 and 3 are not
        // kept anywhere.
        highNibble = (byte) (((value & 0xFF)) >> 4);
        lowBits = (byte) ((value & 0xFF) & 0x3);
    }

    private byte highNibble;

    public final byte getHighNibble() {
        return highNibble;
    }

    private byte lowBits;

    public final byte getLowBits() {
        return lowBits;
    }

    protected final boolean isSameAs(PackedFlags other) {
        // The derived fields follow from value, so in practice equality depends on value alone.
        return value == other.value && highNibble == other.highNibble && lowBits == other.lowBits;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
            return false;
        return isSameAs((PackedFlags) obj);
    }

    @Override
    public int hashCode() {
        return ((Numbers.toInt(value) * 397 ^ (int) highNibble & 0xFF) * 397) ^ (int) lowBits & 0xFF;
    }
}
