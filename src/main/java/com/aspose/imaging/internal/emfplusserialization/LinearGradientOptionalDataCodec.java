/*
 * Reads and writes the optional tail of a linear gradient brush, choosing blocks from flag bits: 2
 * adds a transform matrix, 4 selects preset colors, and 8 and 0x10 select blend factors. Blend
 * data goes into a two-slot array. The writer follows the same branches as the reader, so a flags
 * value that is read in writes back the same blocks in the same order.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBlendBase;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBlendColors;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBlendFactors;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusLinearGradientBrushOptionalData;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class LinearGradientOptionalDataCodec
{

    public static EmfPlusLinearGradientBrushOptionalData readLinearGradientOptionalData(
            int brushDataFlags,
            DataInput reader)
    {
        EmfPlusLinearGradientBrushOptionalData res = new EmfPlusLinearGradientBrushOptionalData();

        // When bit 2 is set, a transform matrix comes before any blend data.
        if ((brushDataFlags & 2) > 0)
        {
            res.setTransformMatrix(MatrixCodec.readMatrix(reader));
        }

        // Slot 0 and slot 1 each hold one blend block; the flag bits below decide which slots are
        // filled.
        EmfPlusBlendBase[] blendPattern = new EmfPlusBlendBase[2];

        if ((brushDataFlags & 4) == 0)
        {
            // no preset colors
            if ((brushDataFlags & 8) != 0)
            {
                // With only bit 8 set (flags 0x08, for example), one factors block goes into slot
                // 1.
                if ((brushDataFlags & 0x10) == 0)
                {
                    blendPattern[1] = BlendFactorsCodec.readBlendFactors(reader);
                }
                else
                {
                    // With bits 8 and 0x10 both set (flags 0x18, for example), two factors blocks
                    // are read, the first into slot 0 and the second into slot 1.
                    blendPattern[0] = BlendFactorsCodec.readBlendFactors(reader);
                    blendPattern[1] = BlendFactorsCodec.readBlendFactors(reader);
                }
            }
            else if ((brushDataFlags & 0x10) != 0)
            {
                // With only bit 0x10 set, one factors block goes into slot 0.
                blendPattern[0] = BlendFactorsCodec.readBlendFactors(reader);
            }
        }
        else
        {
            // preset colors present
            if ((brushDataFlags & 8) == 0)
            {
                // This branch runs only when bit 8 is clear; with bits 4 and 8 both set (0x0C, for
                // example), no blend block is read.
                if ((brushDataFlags & 0x10) == 0)
                {
                    blendPattern[0] = BlendColorsCodec.readBlendColors(reader);
                }
                else
                {
                    // With bits 4 and 0x10 both set, a factors block, not a colors block, fills
                    // slot 0.
                    blendPattern[0] = BlendFactorsCodec.readBlendFactors(reader);
                }
            }
        }

        // When both slots are empty, the pattern is set to null rather than to an array of nulls.
        res.setBlendPattern(blendPattern[0] == null && blendPattern[1] == null ? null : blendPattern);

        return res;
    }

    public static void writeLinearGradientOptionalData(
            EmfPlusLinearGradientBrushOptionalData optData,
            int brushDataFlags,
            BinaryStreamWriter writer)
    {
        if ((brushDataFlags & 2) > 0)
        {
            MatrixCodec.writeMatrix(optData.getTransformMatrix(), writer);
        }

        // For the same flags, the writer reads the slots the reader fills, and tryCast turns each
        // slot into the block type expected there.
        EmfPlusBlendBase[] blendPattern = optData.getBlendPattern();

        if ((brushDataFlags & 4) == 0)
        {
            // no preset colors
            if ((brushDataFlags & 8) != 0)
            {
                if ((brushDataFlags & 0x10) == 0)
                {
                    BlendFactorsCodec.writeBlendFactors(ValueConverter.tryCast(blendPattern[1], EmfPlusBlendFactors.class), writer);
                }
                else
                {
                    BlendFactorsCodec.writeBlendFactors(ValueConverter.tryCast(blendPattern[0], EmfPlusBlendFactors.class), writer);
                    BlendFactorsCodec.writeBlendFactors(ValueConverter.tryCast(blendPattern[1], EmfPlusBlendFactors.class), writer);
                }
            }
            else if ((brushDataFlags & 0x10) != 0)
            {
                BlendFactorsCodec.writeBlendFactors(ValueConverter.tryCast(blendPattern[0], EmfPlusBlendFactors.class), writer);
            }
        }
        else
        {
            // preset colors present
            if ((brushDataFlags & 8) == 0)
            {
                if ((brushDataFlags & 0x10) == 0)
                {
                    BlendColorsCodec.writeBlendColors(ValueConverter.tryCast(blendPattern[0], EmfPlusBlendColors.class), writer);
                }
                else
                {
                    BlendFactorsCodec.writeBlendFactors(ValueConverter.tryCast(blendPattern[0], EmfPlusBlendFactors.class), writer);
                }
            }
        }
    }

    private LinearGradientOptionalDataCodec()
    {
    }
}
