package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.binaryio.EscherOutputStream;
import com.aspose.slides.internal.binaryio.StreamReader2;
import com.aspose.slides.internal.typeutil.TypeChecks;

/**
 * Fixed-layout record fragment of one unsigned 32-bit handle followed by three unsigned 16-bit
 * values, read and written in that order.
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
        // Each 16-bit read fits in an int without sign loss, so top, right and bottom always hold
        // 0..65535 after reading.
        handle = reader.readUInt32();
        top = reader.readUInt16();
        right = reader.readUInt16();
        bottom = reader.readUInt16();
    }

    public void write(EscherOutputStream writer) {
        writer.writeUInt32(TypeChecks.convert(handle, 10));
        writer.writeInt(top);
        writer.writeInt(right);
        writer.writeInt(bottom);
    }
}
