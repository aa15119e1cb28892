/*
 * A record whose 16-bit id must be 0x21 or 0x22, followed by a 32-bit word that must be zero.
 * getRecordId returns the id that was read rather than a constant, which lets callers tell the two
 * kinds apart.
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class ProjectFlags extends ProjectRecord2 {
    private int value;

    @Override
    public int getRecordId() {
        return value;
    }

    public final boolean isValid() {
        return (value & 0xFFFF) == 0x21;
    }

    /**
     * The argument is not used. The id becomes 0x21 in every case, so isValid then returns true.
     */
    public final void setValue(boolean value) {
        this.value = 0x21;
    }

    @Override
    void read(StreamReader2 reader2) {
        // The raw id is stored before the check, and any id other than 0x21 or 0x22 raises
        // FormatException2.
        value = reader2.readUInt16();
        if ((value & 0xFFFF) != 0x21 && (value & 0xFFFF) != 0x22) {
            throw new FormatException2();
        }
        readBody(reader2);
    }

    @Override
    protected void readBody(StreamReader2 reader2) {
        if ((reader2.readUInt32() & 0xFFFFFFFFL) != 0) {
            throw new FormatException2();
        }
    }

    @Override
    protected void writeBody(EscherOutputStream writer) {
        writer.writeUInt32(0L);
    }
}
