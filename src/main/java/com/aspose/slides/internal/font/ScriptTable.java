/*
 * Maps chars in one contiguous range to 32-bit codes held as unsigned values in longs. Static
 * predicates test a code's low 16-bit type field or single high bits, and the char variants look a
 * char up before applying the matching predicate. A nonzero bits 16-19 field selects a row of
 * blocks through getBlock.
 */
package com.aspose.slides.internal.font;

public class ScriptTable {
    public ScriptTable(long start, int count, long defaultIndex, long[] items, long[][] rawItems) {
        this.start = start;
        // Last char covered, kept to 32 bits: start 0x0900 with 128 items gives end 0x097F.
        end = ((((start & 0xffffffffL) + (items.length & 0xffffffffL)) & 0xffffffffL) - 1) & 0xffffffffL;
        flags = count;
        offset = defaultIndex;
        entries = items;
        blocks = rawItems;
    }

    public final long lookup(char c) {
        // zero-width joiner
        if (c == 0x200d) {
            return 0x8000000dL;
        }
        // zero-width non-joiner
        if (c == 0x200c) {
            return 0x0d;
        }

        // Chars outside start..end get 0.
        if (c < (start & 0xffffffffL) || c > (end & 0xffffffffL)) {
            return 0;
        }

        // The index is the offset from start: with start 0x0900, char 0x0905 reads entries[5].
        long code = entries[(int) (c - (start & 0xffffffffL))] & 0xffffffffL;
        return code;
    }

    public final long[] getBlock(long index) {
        // Bits 16-19 give a 1-based row number, so 0x30000 selects blocks[2]; a zero field gives
        // index -1 and throws, so hasBlockIndex must hold first.
        return this.blocks[(int) (((index & 0xf0000) & 0xffffffffL) >> 16) - 1];
    }

    public static boolean isType1(long code) {
        return (code & 0xffff & 0xffffffffL) == 1;
    }

    public static boolean isType2(long code) {
        return (code & 0xffff & 0xffffffffL) == 2;
    }

    public static boolean hasHighBit(long code) {
        // The int literal 0x80000000 is negative and widens with its sign bits set; the
        // 0xffffffffL mask trims it back to bit 31 alone.
        return (code & 0x80000000 & 0xffffffffL) != 0;
    }

    public static boolean hasBit30(long code) {
        return (code & 0x40000000 & 0xffffffffL) != 0;
    }

    public static boolean isType7(long code) {
        return (code & 0xffff & 0xffffffffL) == 7;
    }

    public static boolean isType12(long code) {
        return (code & 0xffff & 0xffffffffL) == 12;
    }

    public static boolean hasBit29(long code) {
        return (code & 0x20000000 & 0xffffffffL) != 0;
    }

    public static boolean isType8To11(long code) {
        long type = code & 0xffff & 0xffffffffL;
        // Inclusive range: types 8, 9, 10 and 11 all match.
        return ((type & 0xffffffffL) >= 8) && ((type & 0xffffffffL) <= 11);
    }

    public static boolean hasBlockIndex(long code) {
        return (code & 0xf0000 & 0xffffffffL) != 0;
    }

    public static boolean hasBit26(long code) {
        return (code & 0x4000000 & 0xffffffffL) != 0;
    }

    public static boolean hasBit27Or28(long code) {
        return (code & 0x18000000 & 0xffffffffL) != 0;
    }

    public static boolean hasBit27(long code) {
        return (code & 0x8000000 & 0xffffffffL) != 0;
    }

    public static boolean hasBit28(long code) {
        return (code & 0x10000000 & 0xffffffffL) != 0;
    }

    public final boolean isType1Char(char c) {
        return isType1(lookup(c));
    }

    public final boolean isType2Char(char c) {
        return isType2(lookup(c));
    }

    public final boolean hasHighBitChar(char c) {
        return hasHighBit(lookup(c));
    }

    public final boolean hasBit30Char(char c) {
        return hasBit30(lookup(c));
    }

    public final boolean isType12Char(char c) {
        return isType12(lookup(c));
    }

    public final boolean isType7Char(char c) {
        return isType7(lookup(c));
    }

    public long start;

    public long end;

    public int flags;

    public long offset;

    public long[] entries;

    public long[][] blocks;
}
