/*
 * Reads a brightness/contrast effect as two consecutive int32 values, brightness level first and
 * contrast level second; no writer is provided here.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBrightnessContrastEffect;
import com.aspose.imaging.internal.file.DataInput;

public final class BrightnessContrastEffectCodec
{
    public static EmfPlusBrightnessContrastEffect readBrightnessContrastEffect(DataInput reader)
    {
        EmfPlusBrightnessContrastEffect brightnessContrastEffect = new EmfPlusBrightnessContrastEffect();
        brightnessContrastEffect.setBrightnessLevel(reader.readInt32());
        brightnessContrastEffect.setContrastLevel(reader.readInt32());
        return brightnessContrastEffect;
    }

    private BrightnessContrastEffectCodec()
    {

    }
}
