/*
 * Reads and writes a fixed 8-byte atom of record type 3011: a 4-byte flags word, two unsigned
 * single-byte indexes and a 2-byte count. readFields and writeFields use the same field order, and
 * getRecordLength matches it, since 4 + 1 + 1 + 2 = 8.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;

public class SlideShowAtom extends BaseRecord2 {
    private int flags;
    private int firstIndex;
    private int secondIndex;
    private short count;


    public SlideShowAtom() {
        getHeader().setRecordType(3011);
        getHeader().setVersion((byte) 0);
        getHeader().setInstance((short) 0);
        this.count = 0;
    }

    @Override
    protected void readFields(StreamReader2 reader) {
        flags = reader.readInt();
        // Masking with 0xFF keeps the value in 0 to 255, so a stored byte 0xFF reads as 255 rather
        // than -1.
        firstIndex = reader.readByte() & 0xFF;
        secondIndex = reader.readByte() & 0xFF;
        count = reader.readShort();
    }

    @Override
    public void writeFields(EscherOutputStream writer) {
        writer.writeInt(flags);
        // Only the low 8 bits are written, so setting 256 writes 0 and reads back as 0.
        writer.writeByte((byte) firstIndex);
        writer.writeByte((byte) secondIndex);
        writer.writeShort(count);
    }

    @Override
    public int getRecordLength() {
        // Fixed regardless of field values; must change if a field is added.
        return 8;
    }

    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int value) {
        flags = value;
    }

    public final int getFirstIndex() {
        return firstIndex;
    }

    public final void setFirstIndex(int value) {
        firstIndex = value;
    }

    public final int getSecondIndex() {
        return secondIndex;
    }

    public final void setSecondIndex(int value) {
        secondIndex = value;
    }
}
