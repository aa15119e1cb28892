/*
 * Reads and writes a fixed block of twelve 16-bit fields for an EMF color adjustment, using the
 * same field order in both directions. A block written by write can therefore be read back by read
 * field for field.
 */
package com.aspose.imaging.internal.emfcodec;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfColorAdjustment;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Pure codec for EmfColorAdjustment binary I/O.
 */
public final class ColorAdjustmentCodec {

    /**
     * The private constructor blocks instantiation, so the class is only used through its static
     * methods.
     */
    private ColorAdjustmentCodec() { }

    /**
     * Reads exactly 24 bytes (12 fields × 2 bytes). The order is size, values, illuminant index,
     * the three gammas, reference black and white, contrast, brightness, colorfulness, then
     * red-green tint.
     */
    public static EmfColorAdjustment read(DataInput input) {
        EmfColorAdjustment colorAdjustment = new EmfColorAdjustment();
        colorAdjustment.setSize(input.readInt16());
        colorAdjustment.setValues(input.readInt16());
        colorAdjustment.setIlluminantIndex(input.readInt16());
        colorAdjustment.setRedGamma(input.readInt16());
        colorAdjustment.setGreenGamma(input.readInt16());
        colorAdjustment.setBlueGamma(input.readInt16());
        colorAdjustment.setReferenceBlack(input.readInt16());
        colorAdjustment.setReferenceWhite(input.readInt16());
        colorAdjustment.setContrast(input.readInt16());
        colorAdjustment.setBrightness(input.readInt16());
        colorAdjustment.setColorfullness(input.readInt16());
        colorAdjustment.setRedGreenTint(input.readInt16());
        return colorAdjustment;
    }

    public static void write(BinaryStreamWriter output, EmfColorAdjustment obj) {
        output.writeInt16(obj.getSize());
        // The cast keeps only the low 16 bits of values and illuminant index, which matches the
        // 16-bit slots that read consumes.
        output.writeInt16((short) obj.getValues());
        output.writeInt16((short) obj.getIlluminantIndex());
        output.writeInt16(obj.getRedGamma());
        output.writeInt16(obj.getGreenGamma());
        output.writeInt16(obj.getBlueGamma());
        output.writeInt16(obj.getReferenceBlack());
        output.writeInt16(obj.getReferenceWhite());
        output.writeInt16(obj.getContrast());
        output.writeInt16(obj.getBrightness());
        output.writeInt16(obj.getColorfullness());
        output.writeInt16(obj.getRedGreenTint());
    }
}
