/*
 * Reads and writes a red-eye correction effect as a 32-bit area count followed by that many
 * rectangles.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusRedEyeCorrectionEffect;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

public final class RedEyeCorrectionEffectCodec {
    public static EmfPlusRedEyeCorrectionEffect readRedEyeCorrectionEffect(DataInput input) {
        EmfPlusRedEyeCorrectionEffect obj = new EmfPlusRedEyeCorrectionEffect();
        // The count is stored on the object first and then used to read exactly that many
        // rectangles.
        obj.setNumberOfAreas(input.readInt());
        obj.setAreas(WmfRectangleIO.readRectangles(obj.getNumberOfAreas(), input));
        return obj;
    }

    public static void writeRedEyeCorrectionEffect(EmfPlusRedEyeCorrectionEffect obj, BinaryStreamWriter writer) {
        // The count written comes from the areas array length rather than the stored count, so the
        // output count always matches the rectangles written.
        writer.writeInt(obj.getAreas().length);
        WmfRectangleIO.writeRectangles(writer, obj.getAreas());
    }

    private RedEyeCorrectionEffectCodec() {
    }
}
