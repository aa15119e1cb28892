/*
 * Reads and writes a tint effect as two int32 values, hue then amount, in the same order in both
 * directions.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusTintEffect;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class TintEffectCodec
{
    public static EmfPlusTintEffect readTintEffect(DataInput reader)
    {
        EmfPlusTintEffect tintEffect = new EmfPlusTintEffect();
        tintEffect.setHue(reader.readInt32());
        tintEffect.setAmount(reader.readInt32());
        return tintEffect;
    }

    public static void writeTintEffect(EmfPlusTintEffect effect, BinaryStreamWriter writer)
    {
        writer.writeInt32(effect.getHue());
        writer.writeInt32(effect.getAmount());
    }

    private TintEffectCodec()
    {

    }
}
