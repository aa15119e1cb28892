/*
 * Serves as the base for record body parsers and holds the shared reader of a record's fixed
 * header: type, flags, size and data size, read in that order. readRecordArray receives the header
 * in a one-element array so that an implementation can swap in a different header object, and it
 * reports success.
 */
package com.aspose.slides.internal.records;

import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.hatch.RecordType;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.EnumBase;

public abstract class RecordHeaderParser {
    public static boolean readRecord(RecordHeader ret, Stream2 stream) {
        boolean success = true;
        StreamReader2 reader = new StreamReader2(stream);
        short type = (short) reader.readUInt16();
        // An undefined type is not stored and yields false, but the remaining fields are still
        // read, so the stream ends up past the whole header.
        if (EnumBase.isDefined(TypeChecks.getEnumType(RecordType.class), type)) {
            ret.setType(type);
        } else {
            success = false;
        }

        ret.setFlags(reader.readInt16());
        ret.setSize(reader.readInt32());
        ret.setDataSize(reader.readInt32());
        return success;
    }

    public abstract boolean readRecordArray(RecordHeader[] holder, Stream2 stream);
}
