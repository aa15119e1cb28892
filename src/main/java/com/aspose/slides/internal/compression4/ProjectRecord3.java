/*
 * A record with fixed id 9 whose body is a 32-bit word that must be 4, followed by a 32-bit value
 * and a 16-bit flags word. Any other leading word raises FormatException2.
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

class ProjectRecord3 extends ProjectRecord2 {
    private long value;
    private int flags;

    @Override
    public int getRecordId() {
        return 0x9;
    }

    @Override
    protected void readBody(StreamReader2 reader2) {
        if ((reader2.readUInt32() & 0xFFFFFFFFL) != 4L)
            throw new FormatException2();

        value = reader2.readUInt32();
        flags = reader2.readUInt16();
    }

    @Override
    protected void writeBody(EscherOutputStream writer) {
        writer.writeUInt32(4L);
        // The masks keep the written values in unsigned range. A long value of 0x100000005 writes
        // only its low 32 bits, which is 5.
        writer.writeUInt32(value & 0xFFFFFFFFL);
        writer.writeUInt16(flags & 0xFFFF);
    }

    public final void setValue(long value) {
        this.value = value;
    }
}
