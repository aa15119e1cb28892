/*
 * Reads and writes pen data as flags, unit and width, followed by optional data whose contents the
 * flags decide.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusPenData;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class PenDataCodec {
    public static EmfPlusPenData readPenData(DataInput input) {
        EmfPlusPenData penData = new EmfPlusPenData();
        penData.setPenDataFlags(input.readInt());
        penData.setPenUnit(input.readInt());
        penData.setPenWidth(input.readFloat());
        // Flags are read first because they select which optional fields follow. An optional data
        // object is created even when no bit is set.
        penData.setOptionalData(PenOptionalDataCodec.readPenOptionalData(penData.getPenDataFlags(), input));
        return penData;
    }

    /**
     * The flags written here are the ones that drive the optional data write, and the reader
     * depends on them to parse what follows.
     */
    public static void writePenData(EmfPlusPenData obj, BinaryStreamWriter writer) {
        writer.writeInt(obj.getPenDataFlags());
        writer.writeInt(obj.getPenUnit());
        writer.writeFloat(obj.getPenWidth());
        PenOptionalDataCodec.writePenOptionalData(obj.getOptionalData(), obj.getPenDataFlags(), writer);
    }

    private PenDataCodec() {
    }
}
