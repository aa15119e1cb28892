/*
 * Reads and writes a 16-byte EMF format descriptor made of four 32-bit fields. read and write use
 * the same order, so the data round-trips.
 */
package com.aspose.imaging.internal.emfcodec;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfFormat;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class FormatCodec {

    private FormatCodec() {
    }

    /**
     * Reads signature, version, sizeData and offData, in that order. Any change here must be
     * mirrored in write.
     */
    public static EmfFormat read(DataInput input) {
        EmfFormat result = new EmfFormat();
        result.setSignature(input.readInt32());
        result.setVersion(input.readInt32());
        result.setSizeData(input.readInt32());
        result.setOffData(input.readInt32());
        return result;
    }

    public static void write(BinaryStreamWriter writer, EmfFormat obj) {
        writer.writeInt32(obj.getSignature());
        writer.writeInt32(obj.getVersion());
        writer.writeInt32(obj.getSizeData());
        writer.writeInt32(obj.getOffData());
    }
}
