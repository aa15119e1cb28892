/*
 * Holds one anchor block of four 32-bit words. read fills the fields from a StreamReader2 in the
 * fixed order handle, top, right, bottom, and write emits them in that same order. A written block
 * is therefore 16 bytes, and reading it back puts each word in the same field.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.binaryio.EscherOutputStream;
import com.aspose.slides.internal.binaryio.StreamReader2;
import com.aspose.slides.internal.typeutil.TypeChecks;

/**
 * Fixed-layout record fragment of one unsigned 32-bit handle followed by three 32-bit values,
 * read and written in that order.
 */
public class Anchor {
    private long handle;
    private int top;
    private int right;
    private int bottom;

    public Anchor() {
    }

    public Anchor(long handle, int top, int right, int bottom) {
        this.handle = handle;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public long getHandle() {
        return handle;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public void read(StreamReader2 reader) {
        handle = reader.readUInt32();
        // Each of the three later words is read unsigned and narrowed to int, so 0x80000000
        // becomes -2147483648, and writeInt later puts back the same four bytes.
        top = (int) reader.readUInt32();
        right = (int) reader.readUInt32();
        bottom = (int) reader.readUInt32();
    }

    public void write(EscherOutputStream writer) {
        writer.writeUInt32(TypeChecks.convert(handle, 10));
        writer.writeInt(top);
        writer.writeInt(right);
        writer.writeInt(bottom);
    }
}
