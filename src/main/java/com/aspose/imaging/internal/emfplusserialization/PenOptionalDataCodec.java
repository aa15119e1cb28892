/*
 * Reads and writes pen fields that are each present only when their flag bit is set, walking the
 * bits from 0x1 to 0x1000 in ascending order. The stream holds no markers, so the layout is
 * defined entirely by the flags and this order. The reader and writer must test the same bits in
 * the same sequence, or every later field shifts. Bits above 0x1000 are ignored.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusPenOptionalData;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class PenOptionalDataCodec {
    /**
     * Fields whose bits are clear keep whatever value the new object starts with. Flags 0x06 read
     * a start cap and then an end cap, 8 bytes in all; flags 0x11 read a matrix and then a miter
     * limit float.
     */
    public static EmfPlusPenOptionalData readPenOptionalData(int penDataFlags, DataInput input) {
        EmfPlusPenOptionalData optionalData = new EmfPlusPenOptionalData();
        if ((penDataFlags & 1) > 0) {
            optionalData.setTransformMatrix(MatrixCodec.readMatrix(input));
        }
        if ((penDataFlags & 2) > 0) {
            optionalData.setStartCap(input.readInt());
        }
        if ((penDataFlags & 4) > 0) {
            optionalData.setEndCap(input.readInt());
        }
        if ((penDataFlags & 8) > 0) {
            optionalData.setJoin(input.readInt());
        }
        if ((penDataFlags & 0x10) > 0) {
            optionalData.setMiterLimit(input.readFloat());
        }
        if ((penDataFlags & 0x20) > 0) {
            optionalData.setLineStyle(input.readInt());
        }
        if ((penDataFlags & 0x40) > 0) {
            optionalData.setDashedLineCapType(input.readInt());
        }
        if ((penDataFlags & 0x80) > 0) {
            optionalData.setDashOffset(input.readFloat());
        }
        if ((penDataFlags & 0x100) > 0) {
            // Nested structures are read by their own codecs, which decide how many bytes each
            // takes.
            optionalData.setDashedLineData(DashedLineDataCodec.readDashedLineData(input));
        }
        if ((penDataFlags & 0x200) > 0) {
            optionalData.setPenAlignment(input.readInt());
        }
        if ((penDataFlags & 0x400) > 0) {
            optionalData.setCompoundLineData(CompoundLineDataCodec.readCompoundLineData(input));
        }
        if ((penDataFlags & 0x800) > 0) {
            optionalData.setCustomStartCapData(CustomStartCapDataCodec.readCustomStartCapData(input));
        }
        if ((penDataFlags & 0x1000) > 0) {
            optionalData.setCustomEndCapData(CustomEndCapDataCodec.readCustomEndCapData(input));
        }
        return optionalData;
    }

    /**
     * Getters are called only for bits that are set, so obj needs to carry only the fields the
     * flags name.
     */
    public static void writePenOptionalData(EmfPlusPenOptionalData obj, int penDataFlags, BinaryStreamWriter writer) {
        if ((penDataFlags & 1) > 0) {
            MatrixCodec.writeMatrix(obj.getTransformMatrix(), writer);
        }
        if ((penDataFlags & 2) > 0) {
            writer.writeInt(obj.getStartCap());
        }
        if ((penDataFlags & 4) > 0) {
            writer.writeInt(obj.getEndCap());
        }
        if ((penDataFlags & 8) > 0) {
            writer.writeInt(obj.getJoin());
        }
        if ((penDataFlags & 0x10) > 0) {
            writer.writeFloat(obj.getMiterLimit());
        }
        if ((penDataFlags & 0x20) > 0) {
            writer.writeInt(obj.getLineStyle());
        }
        if ((penDataFlags & 0x40) > 0) {
            writer.writeInt(obj.getDashedLineCapType());
        }
        if ((penDataFlags & 0x80) > 0) {
            writer.writeFloat(obj.getDashOffset());
        }
        if ((penDataFlags & 0x100) > 0) {
            DashedLineDataCodec.writeDashedLineData(obj.getDashedLineData(), writer);
        }
        if ((penDataFlags & 0x200) > 0) {
            writer.writeInt(obj.getPenAlignment());
        }
        if ((penDataFlags & 0x400) > 0) {
            CompoundLineDataCodec.writeCompoundLineData(obj.getCompoundLineData(), writer);
        }
        if ((penDataFlags & 0x800) > 0) {
            CustomStartCapDataCodec.writeCustomStartCapData(obj.getCustomStartCapData(), writer);
        }
        if ((penDataFlags & 0x1000) > 0) {
            CustomEndCapDataCodec.writeCustomEndCapData(obj.getCustomEndCapData(), writer);
        }
    }

    private PenOptionalDataCodec() {
    }
}
