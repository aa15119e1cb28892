/*
 * Maps an index from 0 to 127 to a CodeEntry holding a format, two bit widths, two encoded values
 * and two parity flags. entryFor sorts the index into one of six bands and fills the fields each
 * band uses. CodeEntry is a plain value holder with field-by-field copy, clone and equality, so
 * entries can be duplicated or compared without sharing state. Values pass through
 * TypeChecks.encodeBits and decodeBits. entryFor keeps no state, so each call returns a fresh
 * entry.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.exceptions.IndexOutOfRangeException;

class CodeTable
{
    /**
     * Mutable value type. copyTo, copy and both clone methods carry all seven fields, and equals
     * compares all seven, so a new field has to be added to each of them.
     */
    public static class CodeEntry extends com.aspose.slides.internal.events2.CloneableValue
    {
        public byte format;
        public byte firstBits;
        public byte secondBits;
        public int firstValue;
        public int secondValue;
        public boolean evenIndex;
        public boolean upperHalf;

        /**
         * Overwrites every field of target, and target must not be null.
         */
        public void copyTo(CodeEntry target)
        {
            target.format = this.format;
            target.firstBits = this.firstBits;
            target.secondBits = this.secondBits;
            target.firstValue = this.firstValue;
            target.secondValue = this.secondValue;
            target.evenIndex = this.evenIndex;
            target.upperHalf = this.upperHalf;
        }


        public CodeEntry copy()
        {
            CodeEntry result = new CodeEntry();
            copyTo(result);
            return result;
        }

        @Override
        public Object clone()
        {
            return copy();
        }


        /**
         * Callers pass a non-null other; equals has already rejected null and other types.
         */
        private boolean equalsFields(CodeEntry other)
        {
            return (other.format == format) && (other.firstBits == firstBits) && (other.secondBits == secondBits) && (other.firstValue == firstValue) && (other.secondValue == secondValue) && (other.evenIndex == evenIndex) && (other.upperHalf == upperHalf);
        }

        @Override
        public boolean equals(Object obj)
        {
            // Null is rejected first and identity is tested before the type check, so comparing an
            // entry with itself never reaches equalsFields.
            final boolean objIsCodeEntry = obj instanceof CodeEntry;
            if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj))
            {
                return false;
            }

            if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj))
            {
                return true;
            }

            if (!objIsCodeEntry)
            {
                return false;
            }

            return equalsFields((CodeEntry)obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object o)
        {
            // The cast is unchecked, so passing anything but a CodeEntry throws
            // ClassCastException.
            copyTo((CodeEntry)o);
        }
    }

    // Builds the code entry for an index in the range 0..127.
    public static CodeEntry entryFor(int index)
    {
        // Bounds are inclusive: -1 and 128 throw, while 0 and 127 are accepted.
        if ((index > 127) || (index < 0))
        {
            throw new IndexOutOfRangeException("Index must be in range beetween zero and 127");
        }

        CodeEntry entry = new CodeEntry();

        // For indices 0..9 only the second field is set. Pairs of indices share a value: 4 and 5
        // both feed (4/2)*256 = 512 into encodeBits, and upperHalf tells them apart (true for 4,
        // false for 5).
        if (index < 10)
        {
            entry = new CodeEntry();
            entry.format = 0x02;
            entry.secondBits = 0x08;
            entry.secondValue = com.aspose.slides.internal.events2.TypeChecks.encodeBits((index / 2) * 256, 9);
            entry.upperHalf = (index % 2) == 0;
        }
        else if (index < 20)
        {
            // Indices 10..19 mirror the first band on the first field, shifted by 10. Index 13
            // gives ((13-10)/2)*256 = 256, with evenIndex false.
            entry = new CodeEntry();
            entry.format = 0x02;
            entry.firstBits = 0x08;
            entry.firstValue = com.aspose.slides.internal.events2.TypeChecks.encodeBits(((index - 10) / 2) * 256, 9);
            entry.evenIndex = (index % 2) == 0;
        }
        else if (index < 84)
        {
            // Indices 20..83 form four groups of 16. Index 50 gives ((50-20)/16)*16+1 = 17 as the
            // encodeBits input for the first code.
            int firstCode = com.aspose.slides.internal.events2.TypeChecks.encodeBits(((index - 20) / 16) * 16 + 1, 9);
            entry = new CodeEntry();
            entry.format = 0x02;
            entry.firstBits = 0x04;
            entry.secondBits = 0x04;
            entry.firstValue = firstCode;
            // The second code depends on the first: decodeBits of firstCode is subtracted from the
            // band-relative index before the division by 4, so firstCode must be computed first.
            entry.secondValue = com.aspose.slides.internal.events2.TypeChecks.encodeBits((((index - 20 - com.aspose.slides.internal.events2.TypeChecks.decodeBits(firstCode, 8)) + 1) / 4) * 16 + 1, 9);
            entry.evenIndex = (index % 2) == 0;
            // upperHalf alternates every two indices. For index 50, (30/2)%2 = 1, so it is false.
            entry.upperHalf = (((index - 20) / 2) % 2) == 0;
        }
        else if (index < 120)
        {
            // Indices 84..119 form three groups of 12, with encodeBits inputs 1, 257 and 513.
            // Index 100 gives (16/12)*256+1 = 257.
            int firstCode = com.aspose.slides.internal.events2.TypeChecks.encodeBits(((index - 84) / 12) * 256 + 1, 9);
            entry = new CodeEntry();
            entry.format = 0x03;
            entry.firstBits = 0x08;
            entry.secondBits = 0x08;
            entry.firstValue = firstCode;
            // The decoded first code is turned back into a group number ((value-1)/256). That
            // number times 12 is subtracted, which leaves the position inside the group before the
            // division by 4.
            entry.secondValue = com.aspose.slides.internal.events2.TypeChecks.encodeBits(((index - 84 - (((com.aspose.slides.internal.events2.TypeChecks.decodeBits(firstCode, 8) - 1) / 256) * 12)) / 4) * 256 + 1, 9);
            entry.evenIndex = (index % 2) == 0;
            // For index 100, (16/2)%2 = 0, so upperHalf is true.
            entry.upperHalf = (((index - 84) / 2) % 2) == 0;
        }
        else if (index < 124)
        {
            // Indices 120..123 set only widths and flags, and both values stay 0. Index 121 gives
            // evenIndex false and upperHalf true, since (1/2)%2 = 0.
            entry = new CodeEntry();
            entry.format = 0x04;
            entry.firstBits = 0x0C;
            entry.secondBits = 0x0C;
            entry.evenIndex = (index % 2) == 0;
            entry.upperHalf = (((index - 120) / 2) % 2) == 0;
        }
        else
        {
            // Indices 124..127 also leave both values at 0. Index 126 gives upperHalf false
            // because (2/2)%2 = 1.
            entry = new CodeEntry();
            entry.format = 0x05;
            entry.firstBits = 0x10;
            entry.secondBits = 0x10;
            entry.evenIndex = (index % 2) == 0;
            entry.upperHalf = (((index - 124) / 2) % 2) == 0;
        }

        return entry;
    }
}
