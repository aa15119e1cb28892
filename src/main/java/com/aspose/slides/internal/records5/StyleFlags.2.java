/*
 * Provides bit setters over a FlagsBase value built with 959 and false. Each one ORs in or ANDs
 * out a single mask and then keeps only the low 32 bits.
 */
package com.aspose.slides.internal.records5;

public class StyleFlags extends FlagsBase {
    public StyleFlags(long value) {
        super(959, false, (long) value);
    }

    public StyleFlags() {
        super(959, false, (long) 0);
    }

    public final void setFlagBit17(boolean value) {
        // Mask 131072 is bit 17. The final & 4294967295L drops any bit above 31 on every call, so
        // flags 0x100000000 with setFlagBit17(true) become 0x20000.
        setFlags(((value) ? ((long) (getFlags() | (long) ((long) 131072))) : ((long) ((long) ((long) (getFlags() & (long) ((long) ~((long) 131072))))))) & 4294967295L);
    }

    public final void setFlagBit15(boolean value) {
        // Mask 32768 is bit 15.
        setFlags(((value) ? ((long) (getFlags() | (long) ((long) 32768))) : ((long) ((long) ((long) (getFlags() & (long) ((long) ~((long) 32768))))))) & 4294967295L);
    }

    public final void setFlagBit9(boolean value) {
        // Mask 512 is bit 9.
        setFlags(((value) ? ((long) (getFlags() | (long) ((long) 512))) : ((long) ((long) ((long) (getFlags() & (long) ((long) ~((long) 512))))))) & 4294967295L);
    }

    public final void setFlagBit1(boolean value) {
        // Mask 2 is bit 1; mask 1 in setFlagBit0 is bit 0.
        setFlags(((value) ? ((long) (getFlags() | (long) ((long) 2))) : ((long) ((long) ((long) (getFlags() & (long) ((long) ~((long) 2))))))) & 4294967295L);
    }

    public final void setFlagBit0(boolean value) {
        setFlags(((value) ? ((long) (getFlags() | (long) ((long) 1))) : ((long) ((long) ((long) (getFlags() & (long) ((long) ~((long) 1))))))) & 4294967295L);
    }
}
