/*
 * Stores a point as two unsigned 32-bit values in an 8-byte body.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class PointRecord2 extends BaseRecord2 {
    private long x;
    private long y;

    public PointRecord2() {
        getHeader().setRecordType(61737);
    }

    @Override
    protected void readBody(StreamReader2 reader) {
        x = reader.readUInt32();
        y = reader.readUInt32();
    }

    @Override
    public void writeBody(EscherOutputStream writer) {
        // Masking keeps only the low 32 bits, so setX(-1) is written and read back as 4294967295,
        // and setX(4294967296L) is written as 0.
        writer.writeUInt32(x & 0xFFFFFFFFl);
        writer.writeUInt32(y & 0xFFFFFFFFl);
    }

    @Override
    public int getBodySize() {
        return 8;
    }

    public final long getX() {
        return x;
    }

    public final void setX(long value) {
        x = value;
    }

    public final long getY() {
        return y;
    }

    public final void setY(long value) {
        y = value;
    }
}
