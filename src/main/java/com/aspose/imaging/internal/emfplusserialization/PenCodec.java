/*
 * Reads and writes a pen as version, type, pen data and then its brush, in that order.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusPen;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class PenCodec {
    /**
     * size is the byte length of the whole pen. The starting position is recorded so the brush can
     * be given only the bytes that remain.
     */
    public static EmfPlusPen readPen(int size, DataInput input) {
        EmfPlusPen obj = new EmfPlusPen();
        long origin = input.getStream().getPosition();
        obj.setVersion(GraphicsVersionCodec.readGraphicsVersion(input));
        obj.setType(input.readInt());
        obj.setPenData(PenDataCodec.readPenData(input));
        // The remaining bytes are size minus those consumed so far: a size of 60 with 28 bytes
        // already read leaves 32 for the brush.
        obj.setBrushObject(BrushObjectCodec.readBrushObject(size - (int) (input.getStream().getPosition() - origin), input));
        return obj;
    }

    /**
     * status is passed on only to the brush writer.
     */
    public static void writePen(EmfPlusPen obj, BinaryStreamWriter writer, RecordStatus status) {
        GraphicsVersionCodec.writeGraphicsVersion(obj.getVersion(), writer);
        writer.writeInt(obj.getType());
        PenDataCodec.writePenData(obj.getPenData(), writer);
        BrushObjectCodec.writeBrushObject(obj.getBrushObject(), writer, status);
    }

    private PenCodec() {
    }
}
