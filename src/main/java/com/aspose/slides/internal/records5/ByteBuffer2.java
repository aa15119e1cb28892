/*
 * Record of type 2032, version 1, that carries an eight-entry list of long values, written as
 * 32-bit integers. The constructor seeds a default list, readData replaces it from the stream, and
 * copyFrom replaces it from another record.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fy.EscherOutputStream;
import com.aspose.slides.internal.fy.StreamReader2;

public class ByteBuffer2 extends BaseRecord2 {
    private List<Long> palette = new List<Long>();

    public ByteBuffer2() {
        palette.addItem(0xFFFFFFL);
        palette.addItem(0x000000L);
        palette.addItem(0x808080L);
        palette.addItem(0x000000L);
        palette.addItem(0xE3E0BBL);
        palette.addItem(0x993333L);
        palette.addItem(0x999900L);
        palette.addItem(0x00CC99L);
        getHeader().setVersion((short) 1);
        getHeader().setRecordType(2032);
    }

    @Override
    protected void readData(StreamReader2 reader) {
        // Cleared first so the list ends with exactly the eight values read, not the defaults
        // followed by them.
        palette.clear();

        for (int i = 0; i < 8; i++) {
            palette.addItem(reader.readLong());
        }
    }

    @Override
    public void writeData(EscherOutputStream writer) {
        for (int i = 0; i < 8; i++) {
            // intValue keeps only the low 32 bits of each entry; eight entries at 4 bytes give the
            // 32 bytes that getDataSize reports.
            writer.writeInt((int) palette.get_Item(i).intValue());
        }
    }

    @Override
    public int getDataSize() {
        return (8 * 4);
    }

    /**
     * Returns the live list, so edits by the caller change what writeData emits.
     */
    public final List<Long> getPalette() {
        return palette;
    }

    public final void copyFrom(ByteBuffer2 buf) {
        if (buf == null) {
            return;
        }

        // A null argument returns earlier and leaves the current list untouched; otherwise the
        // contents are replaced, not merged.
        palette.clear();
        palette.addRange(buf.getPalette());
    }

}
