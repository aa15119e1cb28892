/*
 * Builds a string of codes together with two lists indexed by output position: an index value and
 * an encoded bit entry for each code. Callers first stage codes with encodeChar, recordSpecial and
 * recordAlternate. These look each code up in a ScriptTable and park it in a slot chosen by bits
 * 20-21 of its entry. The flush methods then emit the staged codes in whatever order the caller
 * invokes them, and reset clears the staged codes between runs. emit is the only place that
 * appends to the text and advances the shared position.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.text.StringAccumulator;

public class IndexEncoder
{
    /**
     * Next output slot; it stays equal to the text length because emit is the only writer of both.
     */
    private int position;
    private final StringAccumulator builder = new StringAccumulator();
    private char pendingCode3;
    private int pendingValue3;
    private char pendingCode2;
    private int pendingValue2;
    private char pendingCode1;
    private int pendingValue1;
    private char pendingCode0;
    private int pendingValue0;
    private char deferredCode;
    private int deferredValue;
    /**
     * Bits from the most recent encodeChar call; flushPending0-3 and flushDeferred emit with these
     * rather than with the bits of the staged entry.
     */
    private long currentBits;
    /**
     * Position at which pending slot 3 was last emitted, or -1 when it has not been emitted since
     * construction or reset; flushIndex reports it to the owner.
     */
    private int lastIndex;
    private IndexOwner owner;
    private char pendingCodeD;
    private char pendingCodeC;
    private int pendingValueC;
    private long pendingBitsC;
    private char pendingCodeE;
    private char pendingCodeF;
    private int pendingValueE;
    private long pendingBitsE;
    private final List<Long> digits = new List<Long>();
    private final List<Integer> indexes = new List<Integer>();

    public IndexEncoder(IndexOwner owner, int count)
    {
        this.owner = owner;
        this.position = 0;
        this.pendingCode3 = 0;
        this.pendingValue3 = 0;
        this.pendingCode2 = 0;
        this.pendingValue2 = 0;
        this.pendingCode1 = 0;
        this.pendingValue1 = 0;
        this.pendingCode0 = 0;
        this.pendingValue0 = 0;
        this.deferredCode = 0;
        this.deferredValue = 0;
        this.currentBits = 0;
        this.lastIndex = -1;
        this.pendingValueC = 0;
        this.pendingBitsC = 0;
        this.pendingCodeF = 0;
        this.pendingCodeE = 0;
        this.pendingValueE = 0;
        this.pendingBitsE = 0;

        // Presizes both lists so that positions below count already hold the fillers -1 and
        // encodeBits(0, 9) before any code is emitted.
        for (int i = 0; i < count; i++)
        {
            indexes.addItem(-1);
            digits.addItem(com.aspose.slides.internal.runtime.TypeChecks.encodeBits(0, 9));
        }
    }

    private void setIndex(int outIndexParam, int value)
    {
        if (outIndexParam < 0)
            throw new ArgumentOutOfRangeException(com.aspose.slides.ms.System.StringUtil.format("parameter outIndexParam = {0} must be greater than 0", outIndexParam));
        // Grows the list with -1 fillers up to the requested slot, e.g. size 3 and outIndexParam 5
        // add 3 entries, so slots 3, 4 and 5 exist before slot 5 is set.
        if (outIndexParam > indexes.size() - 1)
        {
            int count = (outIndexParam + 1) - indexes.size();
            for (int i = 0; i < count; i++)
            {
                indexes.addItem(-1);
            }

        }

        indexes.set_Item(outIndexParam, value);
    }

    private void setDigit(int outIndexParam, long value)
    {
        if (outIndexParam < 0)
            throw new ArgumentOutOfRangeException(com.aspose.slides.ms.System.StringUtil.format("parameter outIndexParam = {0} must be greater than 0", outIndexParam));
        // Gap slots get the encodeBits(0, 9) filler, while the stored entry is built with
        // encodeBits(value, 10).
        if (outIndexParam > digits.size() - 1)
        {
            int count = (outIndexParam + 1) - digits.size();
            for (int i = 0; i < count; i++)
            {
                digits.addItem(com.aspose.slides.internal.runtime.TypeChecks.encodeBits(0, 9));
            }

        }

        digits.set_Item(outIndexParam, com.aspose.slides.internal.runtime.TypeChecks.encodeBits(value, 10));
    }

    /**
     * A later code routed to the same slot replaces the earlier one, so each slot holds at most
     * one code between resets. A deferred entry goes to its own slot whatever bits 20-21 hold.
     */
    private void addPending(char code, int value, long bits)
    {
        if (ScriptTable.isDeferred(bits))
        {
            deferredCode = code;
            deferredValue = value;
        }
        // bits 20-21 select the pending slot
        else switch ((int) (bits & 3145728L & 0xFFFFFFFFl))
        {
        case 0: {
            pendingCode0 = code;
            pendingValue0 = value;
            break;
        }
        case 1048576: {
            pendingCode1 = code;
            pendingValue1 = value;
            break;
        }
        case 2097152: {
            pendingCode2 = code;
            pendingValue2 = value;
            break;
        }
        case 3145728: {
            pendingCode3 = code;
            pendingValue3 = value;
            break;
        }
        default:
        break;
        }
    }

    /**
     * Clears only the staged codes and lastIndex; values, bits, position, text and both lists
     * stay, so output keeps accumulating across resets. A zero code marks a slot as empty for the
     * flush methods.
     */
    public final void reset()
    {
        deferredCode = 0;
        pendingCode0 = 0;
        pendingCode1 = 0;
        pendingCode2 = 0;
        pendingCode3 = 0;
        lastIndex = -1;
        pendingCodeC = 0;
        pendingCodeD = 0;
        pendingCodeF = 0;
        pendingCodeE = 0;
    }

    /**
     * Returns false and stages nothing unless the code's entry is a group, although currentBits is
     * updated either way. A multi entry expands into up to three codes, stopping early at the
     * first zero. Each expanded code is looked up again so it lands in its own slot, and all of
     * them share the given value.
     */
    public final boolean encodeChar(ScriptTable table, char code, int value, long bits)
    {
        long entry = table.lookup(code);
        currentBits = bits;
        if (ScriptTable.isGroup(entry))
        {
            if (ScriptTable.isMulti(entry))
            {
                long[] expanded = table.expand(entry);
                int j = 0;
                while (j < 3 && (expanded[j] & 0xFFFFFFFFl) != 0)
                {
                    char c1 = ((char) ((int) expanded[j]));
                    addPending(c1, value, table.lookup(c1));
                    j++;
                }
            }
            else
            {
                addPending(code, value, entry);
            }
            return true;
        }
        return false;
    }

    /**
     * Stores value and bits even when no code is staged. Only entries that pass isSpecialA with
     * slot bits 0 (code C) or bit 20 (code D) are kept; other slots are ignored.
     */
    public final void recordSpecial(ScriptTable table, char code, int value, long bits)
    {
        long entry = table.lookup(code);
        pendingValueC = value;
        pendingBitsC = bits;
        if (ScriptTable.isSpecialA(entry))
        {
            switch ((int) (entry & 3145728L & 0xFFFFFFFFl))
            {
            case 0: {
                pendingCodeC = code;
                break;
            }
            case 1048576: {
                pendingCodeD = code;
                break;
            }
            default:
            break;
            }
        }
    }

    /**
     * Stores value and bits even when no code is staged. Only entries that pass isSpecialB with
     * slot bit 20 (code E) or bit 21 (code F) are kept.
     */
    public final void recordAlternate(ScriptTable table, char code, int value, long bits)
    {
        long entry = table.lookup(code);
        pendingValueE = value;
        pendingBitsE = bits;
        if (ScriptTable.isSpecialB(entry))
        {
            switch ((int) (entry & 3145728L & 0xFFFFFFFFl))
            {
            case 1048576: {
                pendingCodeE = code;
                break;
            }
            case 2097152: {
                pendingCodeF = code;
                break;
            }
            default:
            break;
            }
        }
    }

    /**
     * Pairs the current position with the position where pending slot 3 was emitted. Called after
     * further emits, it therefore records how far output has moved since then. It does nothing
     * without an owner or before slot 3 has been emitted.
     */
    public final void flushIndex()
    {
        if (owner != null && lastIndex >= 0)
            owner.setIndex(position, lastIndex);
    }

    public final void flushPending3()
    {
        if (pendingCode3 != 0)
        {
            // Set before emit, so lastIndex is the very slot the pending-3 code occupies.
            lastIndex = position;
            emit(pendingCode3, pendingValue3, currentBits);
        }
    }

    public final void flushPending2()
    {
        if (pendingCode2 != 0)
            emit(pendingCode2, pendingValue2, currentBits);
    }

    public final void flushPending1()
    {
        if (pendingCode1 != 0)
            emit(pendingCode1, pendingValue1, currentBits);
    }

    public final void flushPending0()
    {
        if (pendingCode0 != 0)
            emit(pendingCode0, pendingValue0, currentBits);
    }

    public final void flushDeferred()
    {
        if (deferredCode != 0)
            emit(deferredCode, deferredValue, currentBits);
    }

    /**
     * Code D was staged by recordSpecial and shares its value and bits with code C.
     */
    public final void flushCatch()
    {
        if (pendingCodeD != 0)
            emit(pendingCodeD, pendingValueC, pendingBitsC);
    }

    public final void flushClass()
    {
        if (pendingCodeC != 0)
            emit(pendingCodeC, pendingValueC, pendingBitsC);
    }

    public final void flushFloat()
    {
        if (pendingCodeE != 0)
            emit(pendingCodeE, pendingValueE, pendingBitsE);
    }

    /**
     * Code F shares the value and bits that recordAlternate recorded for code E.
     */
    public final void flushShort()
    {
        if (pendingCodeF != 0)
            emit(pendingCodeF, pendingValueE, pendingBitsE);
    }

    /**
     * Writes value and bits at the same position in both lists, so text character i pairs with
     * entry i of getIndexes() and getDigits(). Bits are cut to their low 32 bits first.
     */
    public final void emit(char code, int value, long bits)
    {
        builder.appendChar(code);
        setIndex(position, value);
        setDigit(position, bits & 0xFFFFFFFFl);
        position++;
    }

    public final List<Long> getDigits()
    {
        return digits;
    }

    public final List<Integer> getIndexes()
    {
        return indexes;
    }

    public final String getText()
    {
        return builder.toString();
    }
}
