/*
 * Wraps a 32-bit flag value in FlagsBase with setters that set or clear single bits, plus two
 * helpers that always turn on one bit and copy their argument into another.
 */
package com.aspose.slides.internal.records5;

public class TextFlags extends FlagsBase {
    public TextFlags(long bitMask) {
        super(319, false, bitMask);
    }

    public TextFlags() {
        super(319, false, 0L);
    }

    public final void setFlagBit18(boolean value) {
        // Masking with 0xFFFFFFFFL drops the upper half of the long, since ~0x00040000 is an int
        // that sign-extends to ones in bits 32 to 63.
        setValue(value
                ? ((getValue() | 0x00040000) & 0xFFFFFFFFL)
                : (getValue() &  (~0x00040000) & 0xFFFFFFFFL));
    }

    public final void setFlagBit17(boolean value) {
        setValue(value
                ? ((getValue() | 0x00020000) & 0xFFFFFFFFL)
                : (getValue() &  (~0x00020000) & 0xFFFFFFFFL));
    }

    public final void setFlagBit16(boolean value) {
        setValue(value
                ? ((getValue() | 0x00010000) & 0xFFFFFFFFL)
                : (getValue() &  (~0x00010000) & 0xFFFFFFFFL));
    }

    public final void setFlagBit2(boolean value) {
        setValue(value
                ? ((getValue() | 0x00000004) & 0xFFFFFFFFL)
                : (getValue() &  (~0x00000004) & 0xFFFFFFFFL));
    }

    public final void setFlagBit1(boolean value) {
        setValue(value
                ? ((getValue() | 0x00000002) & 0xFFFFFFFFL)
                : (getValue() &  (~0x00000002) & 0xFFFFFFFFL));
    }

    /**
     * Starting from 0, setAlternateFlags(false) gives 0x40000 and setAlternateFlags(true) gives
     * 0x40004.
     */
    public final void setAlternateFlags(boolean value) {
        setFlagBit18(true);
        setFlagBit2(value);
    }

    /**
     * Same pattern with bit 17 forced on and bit 1 following the argument, giving 0x20000 or
     * 0x20002 from 0.
     */
    public final void setCombinedFlags(boolean value) {
        setFlagBit17(true);
        setFlagBit1(value);
    }
}
