/*
 * Base type for record readers. Subclasses implement readEntry, and the static readHeader fills in
 * the common record prefix on an Owner passed in a one-element array used as an out parameter.
 */
package com.aspose.slides.internal.stream;

import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.metafile.RecordKind;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.EnumBase;

public abstract class TokenReader {
    // Reads the record header into owner[0]; returns false when the record kind is not defined.
    public static boolean readHeader(Owner[] owner, Stream2 stream) {
        boolean result = true;

        StreamReader2 reader = new StreamReader2(stream);
        // The position is taken before any read so that it marks the record start. owner[0] must
        // be non-null.
        owner[0].setPosition(stream.getPosition() & 0xFFFFFFFFL);

        long offset = reader.readUInt32();
        int kind = reader.readInt32();

        if (EnumBase.isDefined(TypeChecks.typeOf(RecordKind.class), kind)) {
            // Only defined kinds are stored, cut to their low 16 bits. The 8 header bytes are
            // consumed and the offset is stored whether or not the kind is defined.
            owner[0].setKind(kind & 0xFFFF);
        } else {
            result = false;
        }

        owner[0].setOffset(offset);
        return result;
    }

    public abstract boolean readEntry(Owner[] owner, Stream2 stream);
}
