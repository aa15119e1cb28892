/*
 * Reads and writes the optional tail of path gradient brush data. Each piece is present only when
 * its flag bit is set: a transform matrix, then a blend pattern, then focus scale data. Both
 * methods test the bits in the same order, so the byte layouts match.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBlendBase;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBlendColors;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBlendFactors;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusPathGradientBrushOptionalData;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class PathGradientBrushOptionalDataCodec {
    /**
     * Mask 0xde covers bits 0x02, 0x04, 0x08, 0x10, 0x40 and 0x80. Flags holding only 0x10 or 0x80
     * count as having optional data, yet readOptionalData then reads nothing and returns an empty
     * object.
     */
    public static boolean hasOptionalData(int brushDataFlag) {
        return (brushDataFlag & 0xde) != 0;
    }

    public static EmfPlusPathGradientBrushOptionalData readOptionalData(int brushDataFlag, DataInput input) {
        EmfPlusPathGradientBrushOptionalData optionalData = new EmfPlusPathGradientBrushOptionalData();

        if ((brushDataFlag & 2) == 2) {
            optionalData.setTransformMatrix(MatrixCodec.readMatrix(input));
        }

        EmfPlusBlendBase blendPattern = null;
        // Bit 0x04 alone gives blend colors. Bit 0x08, with or without 0x04, gives blend factors,
        // so flags 0x0C read factors.
        if ((brushDataFlag & 4) != 0) {
            if ((brushDataFlag & 8) == 0) {
                blendPattern = BlendColorsCodec.readBlendColors(input);
            } else {
                blendPattern = BlendFactorsCodec.readBlendFactors(input);
            }
        } else if ((brushDataFlag & 8) != 0) {
            blendPattern = BlendFactorsCodec.readBlendFactors(input);
        }
        // Left null when neither blend bit is set.
        optionalData.setBlendPattern(blendPattern);

        if ((brushDataFlag & 0x40) == 64) {
            optionalData.setFocusScaleData(FocusScaleDataCodec.readFocusScaleData(input));
        }
        return optionalData;
    }

    /**
     * The blend pattern is cast to the class the bits select, so it must have been built with the
     * same flags.
     */
    public static void writeOptionalData(EmfPlusPathGradientBrushOptionalData obj, int brushDataFlag, BinaryStreamWriter writer) {
        if ((brushDataFlag & 2) == 2) {
            MatrixCodec.writeMatrix(obj.getTransformMatrix(), writer);
        }
        if ((brushDataFlag & 4) != 0) {
            if ((brushDataFlag & 8) == 0) {
                BlendColorsCodec.writeBlendColors(ValueConverter.tryCast(obj.getBlendPattern(), EmfPlusBlendColors.class), writer);
            } else {
                BlendFactorsCodec.writeBlendFactors(ValueConverter.tryCast(obj.getBlendPattern(), EmfPlusBlendFactors.class), writer);
            }
        } else if ((brushDataFlag & 8) != 0) {
            BlendFactorsCodec.writeBlendFactors(ValueConverter.tryCast(obj.getBlendPattern(), EmfPlusBlendFactors.class), writer);
        }

        if ((brushDataFlag & 0x40) == 64) {
            FocusScaleDataCodec.writeFocusScaleData(obj.getFocusScaleData(), writer);
        }
    }

    private PathGradientBrushOptionalDataCodec() {
    }
}
