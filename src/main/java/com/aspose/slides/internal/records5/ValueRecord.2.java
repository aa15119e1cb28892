/*
 * Record of type 4087 with an 8-byte body: a 4-byte instance, one value byte and three padding
 * bytes.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.fy.EscherOutputStream;
import com.aspose.slides.internal.fy.StreamReader2;

public class ValueRecord extends InstanceRecord {
    private byte value;

    public ValueRecord(CurrentRecord parent) {
        super(parent);
        getHeader().setRecordType(4087);
    }

    public final byte getValue() {
        return value;
    }

    public final void setValue(byte value) {
        this.value = value;
    }

    @Override
    protected void readData(StreamReader2 reader) {
        setInstance(reader.readInt());

        value = reader.readByte();

        // The three padding bytes are read and dropped so the stream moves past all 8 bytes;
        // writeData emits them as zeros.
        reader.readByte();
        reader.readByte();
        reader.readByte();
    }

    @Override
    public void writeData(EscherOutputStream writer) {
        writer.writeInt(getInstance());

        writer.writeByte(value);

        writer.writeByte((byte) 0);
        writer.writeByte((byte) 0);
        writer.writeByte((byte) 0);
    }

    @Override
    public int getDataSize() {
        return 8;
    }
}
