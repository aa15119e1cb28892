/*
 * Reads and writes the arrow form of custom line cap data as a fixed sequence. It consists of
 * three floats (width, height, middle inset), an Int32 fill flag, three Int32 line style codes,
 * the miter limit and width scale floats, and finally two PointF hot spots. Read and write walk
 * the fields in the same order, which the binary layout relies on.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusCustomLineCapArrowData;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Class of conversion stream to EmfPlusCustomLineCapArrowData
 */
public final class CustomLineCapArrowDataCodec {
    /**
     * Read CustomLineCapArrowData
     *
     * @param reader DataInput
     * @return EmfPlusCustomLineCapArrowData
     */
    public static EmfPlusCustomLineCapArrowData readCustomLineCapArrowData(DataInput reader) {
        EmfPlusCustomLineCapArrowData result = new EmfPlusCustomLineCapArrowData();
        result.setWidth(reader.readSingle());
        result.setHeight(reader.readSingle());
        result.setMiddleInset(reader.readSingle());
        // Any positive Int32 counts as filled, while zero and negative values read as false. For
        // example, a stored value of 2 reads as true and is written back as 1.
        result.setFillState(reader.readInt32() > 0);
        result.setLineStartCap(reader.readInt32());
        result.setLineEndCap(reader.readInt32());
        result.setLineJoin(reader.readInt32());
        result.setLineMiterLimit(reader.readSingle());
        result.setWidthScale(reader.readSingle());
        // The hot spots are delegated to PointFCodec, fill before line, matching the order used by
        // the writer.
        result.setFillHotSpot(PointFCodec.readPointF(reader));
        result.setLineHotSpot(PointFCodec.readPointF(reader));
        return result;
    }

    /**
     * Serialize EmfPlusCustomLineCapArrowData into stream
     *
     * @param obj    EmfPlusCustomLineCapArrowData
     * @param writer BinaryStreamWriter
     */
    public static void writeCustomLineCapArrowData(EmfPlusCustomLineCapArrowData obj, BinaryStreamWriter writer) {
        writer.writeSingle(obj.getWidth());
        writer.writeSingle(obj.getHeight());
        writer.writeSingle(obj.getMiddleInset());
        // On write, the flag is normalised to exactly 1 or 0.
        writer.writeInt32(obj.getFillState() ? 1 : 0);
        writer.writeInt32(obj.getLineStartCap());
        writer.writeInt32(obj.getLineEndCap());
        writer.writeInt32(obj.getLineJoin());
        writer.writeSingle(obj.getLineMiterLimit());
        writer.writeSingle(obj.getWidthScale());
        PointFCodec.writePointF(obj.getFillHotSpot(), writer);
        PointFCodec.writePointF(obj.getLineHotSpot(), writer);
    }

    private CustomLineCapArrowDataCodec() {
    }
}
