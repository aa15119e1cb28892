/*
 * Stores a rectangle as four unsigned 32-bit edges plus an int flag word in a 20-byte body, read
 * and written in the same order; four setters switch single flag bits.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class RectRecord2 extends BaseRecord2 {
    private long left;
    private long top;
    private long right;
    private long bottom;
    private int flags;

    public RectRecord2() {
        getHeader().setRecordType(61760);
    }

    @Override
    protected void readBody(StreamReader2 reader) {
        left = reader.readUInt32();
        top = reader.readUInt32();
        right = reader.readUInt32();
        bottom = reader.readUInt32();
        flags = reader.readInt32();
    }

    @Override
    public void writeBody(EscherOutputStream writer) {
        // Edges below 0 or above 4294967295 lose their high bits on write. For example, left = -1
        // comes back as 4294967295 after a write and read.
        writer.writeUInt32(left & 0xFFFFFFFFl);
        writer.writeUInt32(top & 0xFFFFFFFFl);
        writer.writeUInt32(right & 0xFFFFFFFFl);
        writer.writeUInt32(bottom & 0xFFFFFFFFl);
        writer.writeInt32(flags);
    }

    @Override
    public int getBodySize() {
        // Four 4-byte edges plus the 4-byte flag word.
        return 20;
    }

    public final long getLeft() {
        return left;
    }

    public final void setLeft(long value) {
        left = value;
    }

    public final long getTop() {
        return top;
    }

    public final void setTop(long value) {
        top = value;
    }

    public final long getRight() {
        return right;
    }

    public final void setRight(long value) {
        right = value;
    }

    public final long getBottom() {
        return bottom;
    }

    public final void setBottom(long value) {
        bottom = value;
    }

    /**
     * Bit 0 is visible, bit 1 locked, bit 2 selected and bit 3 hidden. No getter reads these bits,
     * so the flag word changes only through these setters or readBody.
     */
    public final void setVisible(boolean value) {
        if (value) {
            flags |= (1 << 0);
        } else {
            flags &= ~(1 << 0);
        }
    }

    public final void setLocked(boolean value) {
        if (value) {
            flags |= (1 << 1);
        } else {
            flags &= ~(1 << 1);
        }
    }

    public final void setSelected(boolean value) {
        if (value) {
            flags |= (1 << 2);
        } else {
            flags &= ~(1 << 2);
        }
    }

    public final void setHidden(boolean value) {
        if (value) {
            flags |= (1 << 3);
        } else {
            flags &= ~(1 << 3);
        }
    }
}
