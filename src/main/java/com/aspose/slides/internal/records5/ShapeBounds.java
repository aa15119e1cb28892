/*
 * Record of type 61736 with three unsigned 32-bit numbers and a flags word, read and written in
 * the same order. getBodySize gives the 16 bytes that writeBody emits.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.binaryio.EscherOutputStream;
import com.aspose.slides.internal.binaryio.StreamReader2;

/**
 * Body is three unsigned 32-bit values followed by a 32-bit flags word.
 */
public class ShapeBounds extends BaseRecord2 {
    private long left, top, right;
    private int flags;

    public ShapeBounds() {
        getHeader().setRecordType(61736);
    }

    @Override
    protected void readBody(StreamReader2 reader) {
        left = reader.readUInt32();
        top = reader.readUInt32();
        right = reader.readUInt32();
        flags = (int) reader.readUInt32();
    }

    /**
     * The stored value is unsigned, so a stored 0xFFFFFFFF comes back as -1, and setLeft(-1)
     * stores 4294967295 through the mask.
     */
    public final int getLeft() {
        return (int) left;
    }

    public final void setLeft(int value) {
        left = value & 0xFFFFFFFFL;
    }

    public final long getTop() {
        return top;
    }

    /**
     * Any long is accepted, and writeBody keeps only its low 32 bits.
     */
    public final void setTop(long value) {
        top = value;
    }

    public final long getRight() {
        return right;
    }

    public final void setRight(long value) {
        right = value;
    }

    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int value) {
        flags = value;
    }

    @Override
    public void writeBody(EscherOutputStream writer) {
        writer.writeUInt32(left & 0xFFFFFFFFL);
        writer.writeUInt32(top & 0xFFFFFFFFL);
        writer.writeUInt32(right & 0xFFFFFFFFL);
        writer.writeInt(flags);
    }

    @Override
    public int getBodySize() {
        // 4 × 4 = 16 bytes written.
        return 16;
    }
}
