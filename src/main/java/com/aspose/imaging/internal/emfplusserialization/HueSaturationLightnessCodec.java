/*
 * Reads a hue, saturation and lightness effect as three consecutive 32-bit levels in that order;
 * this class has no write method.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusHueSaturationLightnessEffect;
import com.aspose.imaging.internal.file.DataInput;

public final class HueSaturationLightnessCodec
{
    public static EmfPlusHueSaturationLightnessEffect readHueSaturationLightness(DataInput reader)
    {
        EmfPlusHueSaturationLightnessEffect res = new EmfPlusHueSaturationLightnessEffect();
        res.setHueLevel(reader.readInt32());
        res.setSaturationLevel(reader.readInt32());
        res.setLightnessLevel(reader.readInt32());
        return res;
    }

    private HueSaturationLightnessCodec()
    {
    }
}
