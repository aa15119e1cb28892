/*
 * Reads and writes general custom line cap data. It starts with an Int32 flags field, followed by
 * the base cap and inset, the stroke caps, join, miter limit and width scale, two PointF hot
 * spots, and then optional path data. The flags are read first and passed on to the optional-data
 * codec. That codec uses bit 1 to decide whether a fill path follows and bit 2 to decide whether
 * an outline path follows. Read and write keep the same field order.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusCustomLineCapData;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Class for conversion stream to EmfPlusCustomLineCapData
 */
public final class CustomLineCapDataCodec {
    /**
     * Read EmfPlusCustomLineCapData
     *
     * @param reader DataInput
     * @return EmfPlusCustomLineCapData
     */
    public static EmfPlusCustomLineCapData readCustomLineCapData(DataInput reader) {
        EmfPlusCustomLineCapData result = new EmfPlusCustomLineCapData();
        result.setCustomLineCapDataFlags(reader.readInt32());
        result.setBaseCap(reader.readInt32());
        result.setBaseInset(reader.readSingle());
        result.setStrokeStartCap(reader.readInt32());
        result.setStrokeEndCap(reader.readInt32());
        result.setStrokeJoin(reader.readInt32());
        result.setStrokeMiterLimit(reader.readSingle());
        result.setWidthScale(reader.readSingle());
        result.setFillHotSpot(PointFCodec.readPointF(reader));
        result.setStrokeHotSpot(PointFCodec.readPointF(reader));
        // The optional data comes last and depends on the flags already read. For example, flags
        // of 3 read both a fill path and a line path, while flags of 0 read neither.
        result.setOptionalData(CustomLineCapOptionalDataCodec.readCustomLineCapOptionalData(
                result.getCustomLineCapDataFlags(), reader));
        return result;
    }

    /**
     * Serialize EmfPlusCustomLineCapData into stream
     *
     * @param obj    EmfPlusCustomLineCapData
     * @param writer BinaryStreamWriter
     */
    public static void writeCustomLineCapData(EmfPlusCustomLineCapData obj, BinaryStreamWriter writer) {
        writer.writeInt32(obj.getCustomLineCapDataFlags());
        writer.writeInt32(obj.getBaseCap());
        writer.writeSingle(obj.getBaseInset());
        writer.writeInt32(obj.getStrokeStartCap());
        writer.writeInt32(obj.getStrokeEndCap());
        writer.writeInt32(obj.getStrokeJoin());
        writer.writeSingle(obj.getStrokeMiterLimit());
        writer.writeSingle(obj.getWidthScale());
        PointFCodec.writePointF(obj.getFillHotSpot(), writer);
        PointFCodec.writePointF(obj.getStrokeHotSpot(), writer);
        // The flags, not the contents of the optional data, decide which paths are emitted. The
        // flags must therefore agree with which paths are actually set.
        CustomLineCapOptionalDataCodec.writeCustomLineCapOptionalData(obj.getOptionalData(),
                obj.getCustomLineCapDataFlags(), writer);
    }

    private CustomLineCapDataCodec() {
    }
}
