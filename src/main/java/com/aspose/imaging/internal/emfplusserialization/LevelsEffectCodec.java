/*
 * Reads a levels effect as three consecutive 32-bit values, highlight, mid-tone and shadow, in
 * that order; there is no write method.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusLevelsEffect;
import com.aspose.imaging.internal.file.DataInput;

public final class LevelsEffectCodec
{
    public static EmfPlusLevelsEffect readLevelsEffect(DataInput reader)
    {
        EmfPlusLevelsEffect res = new EmfPlusLevelsEffect();
        res.setHighlight(reader.readInt32());
        res.setMidTone(reader.readInt32());
        res.setShadow(reader.readInt32());
        return res;
    }

    private LevelsEffectCodec()
    {
    }
}
