/*
 * Base for typed properties that serialize as one kind byte followed by raw data bytes; subclasses
 * choose the kind and turn the bytes into a value through decode.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public abstract class ByteArrayProperty extends BaseRecord2 {
    ByteArrayProperty() {
        // Every typed property shares this record type and version 0, so only the kind byte (0 to
        // 3 in the subclasses) tells them apart.
        getRecordHeader().setType(61762);
        getRecordHeader().setVersion((byte) 0);
    }

    @Override
    protected void readFrom(StreamReader2 reader) {
        kind = reader.readByte();
        // The header length counts the kind byte too, so a length of 5 reads one kind byte and
        // four data bytes; getSize mirrors this with 1 + data.length.
        data = reader.readBytes(getRecordHeader().getLength() - 1);
    }

    @Override
    public void writeTo(EscherOutputStream writer) {
        writer.writeByte(kind);
        writer.writeBytes(data);
    }

    @Override
    public int getSize() {
        return 1 + data.length;
    }

    private byte kind;

    public final int getKindValue() {
        return (int)kind & 0xFF;
    }

    protected final void setKind(int value) {
        kind = (byte)value;
    }

    private byte[] data;

    public final byte[] getData() {
        return data;
    }

    protected final void setData(byte[] value) {
        data = value;
    }

    protected abstract void decode();
}
