/*
 * Reads a sharpen effect as two single-precision values, radius then amount; there is no matching
 * writer here.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusSharpenEffect;
import com.aspose.imaging.internal.file.DataInput;

public final class SharpenEffectCodec
{
    public static EmfPlusSharpenEffect readSharpenEffect(DataInput reader)
    {
        EmfPlusSharpenEffect sharpenEffect = new EmfPlusSharpenEffect();
        sharpenEffect.setRadius(reader.readSingle());
        sharpenEffect.setAmount(reader.readSingle());
        return sharpenEffect;
    }

    private SharpenEffectCodec()
    {

    }
}
