/*
 * Flag record whose 32-bit value, held by FlagsBase, is read and changed one bit at a time through
 * getValue and setValue. Each single-bit setter ORs in or clears one mask and then masks the
 * result to 32 bits. The combined setters pair a marker bit (16, 17 or 18) with a value bit (0, 1
 * or 2): they always set the marker and then store the given value in the value bit.
 */
package com.aspose.slides.internal.records5;

/**
 Represents value record.
*/
public class ValueRecord extends FlagsBase
{
    /**
     Initializes a new instance of the ValueRecord class.
     
     @param rule The flag bits.
    */
    public ValueRecord(long rule)
    {
        super(767, false, rule);
    }

    /**
     * Starts with every bit clear.
     */
    public ValueRecord()
    {
		super(767, false, 0);
    }

    public final boolean isBit20Set()
    {
        return (((getValue()) & (0x100000)) == 0x100000);
    }

    public final boolean isBit18Set()
    {
        return (((getValue()) & (0x40000)) == 0x40000);
    }

    public final void setBit18(boolean value)
    {
        // Example: 0x5 with true gives 0x40005, and 0x40005 with false gives 0x5. The final &
        // 0xffffffffL removes the sign-extended high bits that ~0x40000 keeps in a long.
        setValue(value
            ? (
                (getValue() | 0x40000) & 0xffffffffL)
            : (
                getValue() & ~0x40000 & 0xffffffffL));
    }

    public final boolean isBit17Set()
    {
        return (((getValue()) & (0x20000)) == 0x20000);
    }

    public final void setBit17(boolean value)
    {
        setValue(value
            ? (
                (getValue() | 0x20000) & 0xffffffffL)
            : (
                getValue() & ~0x20000 & 0xffffffffL));
    }

    public final boolean isBit16Set()
    {
        return (((getValue()) & (0x10000)) == 0x10000);
    }

    public final void setBit16(boolean value)
    {
        setValue(value
            ? (
                (getValue() | 0x10000) & 0xffffffffL)
            : (
                getValue() & ~0x10000 & 0xffffffffL));
    }

    public final boolean isBit4Set()
    {
        return (((getValue()) & (0x10)) == 0x10);
    }

    public final boolean isBit2Set()
    {
        return (((getValue()) & (0x4)) == 0x4);
    }

    public final void setBit2(boolean value)
    {
        setValue(value
            ? (
                (getValue() | 0x4) & 0xffffffffL)
            : (
                getValue() & ~0x4 & 0xffffffffL));
    }

    public final boolean isBit1Set()
    {
        return (((getValue()) & (0x2)) == 0x2);
    }

    public final void setBit1(boolean value)
    {
        setValue(value
            ? (
                (getValue() | 0x2) & 0xffffffffL)
            : (
                getValue() & ~0x2 & 0xffffffffL));
    }

    public final boolean isBit0Set()
    {
        return (((getValue()) & (0x1)) == 0x1);
    }

    public final void setBit0(boolean value)
    {
        setValue(value
            ? (
                (getValue() | 0x1) & 0xffffffffL)
            : (
                getValue() & ~0x1 & 0xffffffffL));
    }

    /**
     * True whenever bit 20 is clear, and otherwise follows bit 4: 0x100000 gives false and
     * 0x100010 gives true.
     */
    public final boolean isBit20ClearOrBit4Set()
    {
        return !isBit20Set() || isBit4Set();
    }

    public final boolean isBit18ClearOrBit2Set()
    {
        return !isBit18Set() || isBit2Set();
    }

    public final void setBit18AndBit2(boolean value)
    {
        // Bit 18 is set whatever the argument is, so afterwards isBit18ClearOrBit2Set returns
        // exactly value.
        setBit18(true);
        setBit2(value);
    }

    public final boolean isBit17ClearOrBit1Set()
    {
        return !isBit17Set() || isBit1Set();
    }

    public final void setBit17AndBit1(boolean value)
    {
        setBit17(true);
        setBit1(value);
    }

    public final boolean isBit16AndBit0Set()
    {
        // Unlike the bit 17 and bit 18 readers, this one needs both bits, so a clear bit 16 gives
        // false.
        return isBit16Set() && isBit0Set();
    }

    public final void setBit16AndBit0(boolean value)
    {
        setBit16(true);
        setBit0(value);
    }
}
