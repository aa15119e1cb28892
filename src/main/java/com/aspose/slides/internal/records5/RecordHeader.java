/*
 * Reads and writes the 8-byte header that precedes every record: a 32-bit word packing version,
 * instance and record type, then a 32-bit body length. readHeader also notes where the header
 * began in the stream. Headers made with the package-private constructor keep zero fields until
 * the setters fill them.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.ms.System.EnumBase;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * RecordHeader class
 * Reads and store common structure of all PowerPoint records
 */
public class RecordHeader {
    //[offset:0]
    private byte version;

    //[offset:0]
    private short instance;//:12;

    //[offset:2]
    private int recordType;//:16;

    //[offset:4]
    private int length;//:32;

    /**
     * Offset of the header's first byte, taken before the tag is read.
     */
    private long streamPosition;

    RecordHeader() {
    }

    /**
     * Instantiates new record header and read it from stream
     *
     * @param streamReader2
     */
    public RecordHeader(StreamReader2 streamReader2) {
        readHeader(streamReader2);
    }

    @Override
    public java.lang.String toString() {
        return StringExtensions.format("RecordHeader, Type:0x{0:X} [{1}], Version:{2}, Instance:{3}, Length:0x{4:X}",
            recordType, EnumBase.getName(TypeChecks.typeOf(ItemList.class), Integer.valueOf(recordType)), version,
            instance, length);
    }

    /**
     * //Reads RecordHeader from stream
     *
     * @param streamReader2
     */
    final void readHeader(StreamReader2 streamReader2) {
        this.streamPosition = streamReader2.getStream().getPosition();
        int tag = streamReader2.readInt();
        // Example: tag 0xF00F000F gives version 0xF (a container), instance 0 and record type
        // 0xF00F, which is 61455.
        version = (byte) (tag & 0x0000000F);
        instance = (short) ((tag & 0x0000FFF0) >> 4);
        // Masking with a long keeps the type in 0 to 65535, even when the tag is negative as an
        // int.
        recordType = (int) ((tag & 0xFFFF0000L) >> 16);
        // A length above Integer.MAX_VALUE turns negative after this cast, and
        // BinaryDataRecord.readBody rejects such lengths.
        length = (int) streamReader2.readUInt32();
    }

    final void writeHeader(EscherOutputStream writer) {
        // Puts the fields back into the same word layout that readHeader splits apart.
        writer.writeInt(0
            | (version & 0x000000FF)
            | (instance << 4)
            | ((recordType & 0x0000FFFF) << 16));
        writer.writeInt(length);
    }

    public final boolean isContainer() {
        return (version & 0x000000FF) == 0x0F;
    }


    public final byte getVersion() {
        return this.version;
    }

    public final void setVersion(byte value) {
        this.version = value;
    }

    public final short getInstance() {
        return this.instance;
    }

    public final void setInstance(short value) {
        this.instance = value;
    }

    public final int getRecordType() {
        return com.aspose.slides.internal.markup.CommonUtils.intToUnsigned(this.recordType);
    }

    public final void setRecordType(int value) {
        this.recordType = value;
    }

    public final int getLength() {
        return this.length;
    }

    public final void setLength(int value) {
        this.length = value;
    }

    public final long getStreamPosition() {
        return this.streamPosition;
    }


}
