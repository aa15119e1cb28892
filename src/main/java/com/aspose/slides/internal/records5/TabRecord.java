/*
 * Reads and writes a fixed 20-byte record of three unsigned 32-bit values, a fourth 32-bit slot
 * and a signed flag word, with setters for the three values and for flag bits 0, 1 and 2.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class TabRecord extends BaseRecord2 {
    private long first;
    private long second;
    private long third;
    private int flags;

    public TabRecord() {
        getRecordHeader().setType(61761);
    }

    @Override
    protected void readFrom(StreamReader2 reader) {
        first = reader.readUInt32();
        second = reader.readUInt32();
        third = reader.readUInt32();
        // The fourth slot is read and dropped, and writeTo always emits 0 there, so a nonzero
        // value read from input does not survive a round trip.
        reader.readUInt32(); //fourth
        flags = reader.readInt32(); //flags
    }

    @Override
    public void writeTo(EscherOutputStream writer) {
        // Masking keeps only the low 32 bits of each long, so a value set above 0xFFFFFFFF is cut
        // to its low half when written.
        writer.writeUInt32(first & 0xFFFFFFFFL);
        writer.writeUInt32(second & 0xFFFFFFFFL);
        writer.writeUInt32(third & 0xFFFFFFFFL);
        writer.writeUInt32(0L);
        writer.writeInt32(flags);
    }

    @Override
    public int getSize() {
        return 4 * 4 + 4;
    }


    public final void setFirst(long value) {
        first = value;
    }


    public final void setSecond(long value) {
        second = value;
    }


    public final void setThird(long value) {
        third = value;
    }


    public final void setFlagOne(boolean value) {
        if (value) {
            flags |= 1;
        } else {
            flags &= ~1;
        }
    }


    public final void setFlagTwo(boolean value) {
        if (value) {
            flags |= 2;
        } else {
            flags &= ~2;
        }
    }


    public final void setFlagThree(boolean value) {
        if (value) {
            flags |= 4;
        } else {
            flags &= ~4;
        }
    }
}
