/*
 * Record type 13 holding a name encoded in the given code page. Its layout is a size dword, a
 * name-length dword, the name bytes, then a zero dword and a zero word that read checks and write
 * emits.
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.internal.codepages.EncodingUtils;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;

public class ModuleNameRecord extends ProjectRecord2 {
    ModuleNameRecord(int codePage, String name) {
        this.codePage = codePage;
        this.name = name;
    }

    ModuleNameRecord(int codePage) {
        this.codePage = codePage;
    }

    private final int codePage;

    private long recordSize;

    @Override
    public int getRecordType() {
        return 13;
    }

    private long nameByteLength;

    private String name;

    public final String getName() {
        return name;
    }

    @Override
    protected void readData(StreamReader2 reader) {
        // The size is stored but not used while parsing. The name-length dword alone decides how
        // many bytes are consumed.
        recordSize = reader.readUInt32();

        nameByteLength = reader.readUInt32();
        name = ByteStrings.decode(reader.readBytes((int) nameByteLength), codePage);

        if ((reader.readUInt32() & 0xffffffffL) != 0) {
            throw new FormatException2();
        }

        if ((int) (reader.readUInt16() & 0xffff) != 0x0000) {
            throw new FormatException2();
        }
    }

    @Override
    protected void writeData(EscherOutputStream writer) {
        byte[] nameBytes = EncodingUtils.getEncoding(codePage).getBytes(name);
        // The size is the name bytes plus 10, which covers the two dwords and one word written
        // after it. For example, a 6-byte name gives 16.
        recordSize = ((long) nameBytes.length & 0xffffffffL) + 10L & 0xffffffffL;
        // the stored name length must match the bytes actually written
        nameByteLength = (long) nameBytes.length & 0xffffffffL;
        writer.writeUInt32(recordSize & 0xffffffffL);
        writer.writeUInt32(nameByteLength & 0xffffffffL);
        writer.writeBytes(nameBytes);

        writer.writeUInt32(0);

        writer.writeUInt16(0x0000);
    }


}
