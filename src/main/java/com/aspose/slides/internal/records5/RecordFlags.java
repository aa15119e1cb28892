/*
 * Wraps a flags value from FlagsBase and exposes single bits of it as boolean getters and setters.
 * Every setter reads the current flags with getFlags and either ORs in a one-bit mask to set it or
 * ANDs with the mask's complement to clear it, then stores the result with setFlags. Every getter
 * tests whether flags AND mask equals the mask. Each operand passes through TypeChecks.convertLong
 * with argument 10 before use. Bits 30, 16 and 0 have setters only; all other bits here have both.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.od.TypeChecks;

public class RecordFlags extends FlagsBase {
    /**
     * Passes the same 255 and false arguments as the no-argument constructor, which starts from 0
     * instead of a given value.
     */
    public RecordFlags(long value) {
        super(255, false, (long) value);
    }

    public RecordFlags() {
        super(255, false, (long) 0);
    }

    /**
     * The mask is 1 << 30 = 1073741824. The shift and the complement are both done on a long, so
     * clearing leaves the other 63 bits as they were; for example, flags 0x40000001 with false
     * becomes 0x00000001.
     */
    public void setFlagBit30(boolean value) {
        setFlags(((value) ? TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) | TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 30)), 10)), 10) : TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) & TypeChecks.convertLong(Long.valueOf(~TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 30)), 10)), 10)), 10)));
    }

    /**
     * The mask is 1 << 28 = 268435456 (0x10000000). The result is true only when that bit is set,
     * whatever the other bits hold: 0x10000004 gives true and 0x00000004 gives false.
     */
    public boolean isFlagBit28() {
        return TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) & TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 28)), 10)), 10) == TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 28)), 10);
    }

    /**
     * Setting true on 0 gives 0x10000000, and setting false on 0x10000000 gives 0.
     */
    public void setFlagBit28(boolean value) {
        setFlags(((value) ? TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) | TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 28)), 10)), 10) : TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) & TypeChecks.convertLong(Long.valueOf(~TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 28)), 10)), 10)), 10)));
    }

    /**
     * Tests the mask 1 << 26 = 67108864 (0x4000000).
     */
    public boolean isFlagBit26() {
        return TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) & TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 26)), 10)), 10) == TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 26)), 10);
    }

    /**
     * Sets or clears only 0x4000000; setting an already set bit leaves the value unchanged.
     */
    public void setFlagBit26(boolean value) {
        setFlags(((value) ? TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) | TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 26)), 10)), 10) : TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) & TypeChecks.convertLong(Long.valueOf(~TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 26)), 10)), 10)), 10)));
    }

    /**
     * Tests the mask 1 << 21 = 2097152 (0x200000).
     */
    public boolean isFlagBit21() {
        return TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) & TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 21)), 10)), 10) == TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 21)), 10);
    }

    /**
     * ORs in 0x200000 or ANDs with its complement, touching no other bit.
     */
    public void setFlagBit21(boolean value) {
        setFlags(((value) ? TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) | TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 21)), 10)), 10) : TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) & TypeChecks.convertLong(Long.valueOf(~TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 21)), 10)), 10)), 10)));
    }

    /**
     * Tests the mask 1 << 20 = 1048576 (0x100000). Bits 21 and 20 are neighbours, so flags
     * 0x300000 make both getters return true.
     */
    public boolean isFlagBit20() {
        return TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) & TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 20)), 10)), 10) == TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 20)), 10);
    }

    /**
     * Changes only 0x100000; clearing it in 0x300000 leaves 0x200000, so isFlagBit21 stays true.
     */
    public void setFlagBit20(boolean value) {
        setFlags(((value) ? TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) | TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 20)), 10)), 10) : TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) & TypeChecks.convertLong(Long.valueOf(~TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 20)), 10)), 10)), 10)));
    }

    /**
     * Tests the mask 1 << 19 = 524288 (0x80000).
     */
    public boolean isFlagBit19() {
        return TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) & TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 19)), 10)), 10) == TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 19)), 10);
    }

    /**
     * Sets or clears 0x80000 alone.
     */
    public void setFlagBit19(boolean value) {
        setFlags(((value) ? TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) | TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 19)), 10)), 10) : TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) & TypeChecks.convertLong(Long.valueOf(~TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 19)), 10)), 10)), 10)));
    }

    /**
     * Setter only, with the mask 1 << 16 = 65536 (0x10000); this class has no getter for this bit.
     */
    public void setFlagBit16(boolean value) {
        setFlags(((value) ? TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) | TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 16)), 10)), 10) : TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) & TypeChecks.convertLong(Long.valueOf(~TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 16)), 10)), 10)), 10)));
    }

    /**
     * Tests the mask 1 << 14 = 16384 (0x4000).
     */
    public boolean isFlagBit14() {
        return TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) & TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 14)), 10)), 10) == TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 14)), 10);
    }

    /**
     * Sets or clears 0x4000 alone.
     */
    public void setFlagBit14(boolean value) {
        setFlags(((value) ? TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) | TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 14)), 10)), 10) : TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) & TypeChecks.convertLong(Long.valueOf(~TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 14)), 10)), 10)), 10)));
    }

    /**
     * Tests the mask 1 << 12 = 4096 (0x1000).
     */
    public boolean isFlagBit12() {
        return TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) & TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 12)), 10)), 10) == TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 12)), 10);
    }

    /**
     * Sets or clears 0x1000 alone.
     */
    public void setFlagBit12(boolean value) {
        setFlags(((value) ? TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) | TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 12)), 10)), 10) : TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) & TypeChecks.convertLong(Long.valueOf(~TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 12)), 10)), 10)), 10)));
    }

    /**
     * Tests the mask 1 << 10 = 1024 (0x400).
     */
    public boolean isFlagBit10() {
        return TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) & TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 10)), 10)), 10) == TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 10)), 10);
    }

    /**
     * Sets or clears 0x400; clearing a bit that is already clear leaves the value unchanged.
     */
    public void setFlagBit10(boolean value) {
        setFlags(((value) ? TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) | TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 10)), 10)), 10) : TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) & TypeChecks.convertLong(Long.valueOf(~TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 10)), 10)), 10)), 10)));
    }

    /**
     * Tests the mask 1 << 5 = 32 (0x20).
     */
    public boolean isFlagBit5() {
        return TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) & TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 5)), 10)), 10) == TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 5)), 10);
    }

    /**
     * Sets or clears 0x20 alone.
     */
    public void setFlagBit5(boolean value) {
        setFlags(((value) ? TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) | TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 5)), 10)), 10) : TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) & TypeChecks.convertLong(Long.valueOf(~TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 5)), 10)), 10)), 10)));
    }

    /**
     * Tests the mask 1 << 4 = 16 (0x10).
     */
    public boolean isFlagBit4() {
        return TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) & TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 4)), 10)), 10) == TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 4)), 10);
    }

    /**
     * Sets or clears 0x10; for example, true on 0x08 gives 0x18.
     */
    public void setFlagBit4(boolean value) {
        setFlags(((value) ? TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) | TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 4)), 10)), 10) : TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) & TypeChecks.convertLong(Long.valueOf(~TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 4)), 10)), 10)), 10)));
    }

    /**
     * Tests the mask 1 << 3 = 8; with flags 0x18, both this method and isFlagBit4 return true.
     */
    public boolean isFlagBit3() {
        return TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) & TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 3)), 10)), 10) == TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 3)), 10);
    }

    /**
     * Sets or clears 8 alone.
     */
    public void setFlagBit3(boolean value) {
        setFlags(((value) ? TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) | TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 3)), 10)), 10) : TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) & TypeChecks.convertLong(Long.valueOf(~TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 3)), 10)), 10)), 10)));
    }

    /**
     * Setter only, with the mask 1 << 0 = 1; false clears the lowest bit, turning 0x19 into 0x18.
     */
    public void setFlagBit0(boolean value) {
        setFlags(((value) ? TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) | TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 0)), 10)), 10) : TypeChecks.convertLong(Long.valueOf(TypeChecks.convertLong(Long.valueOf(getFlags()), 10) & TypeChecks.convertLong(Long.valueOf(~TypeChecks.convertLong(Long.valueOf((long) ((long) (1) << 0)), 10)), 10)), 10)));
    }
}
