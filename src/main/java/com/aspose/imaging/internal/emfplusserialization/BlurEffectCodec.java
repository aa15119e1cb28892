/*
 * Reads a blur effect: a single-precision radius, then an int32 flag.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBlurEffect;
import com.aspose.imaging.internal.file.DataInput;

public final class BlurEffectCodec
{
    public static EmfPlusBlurEffect readBlurEffect(DataInput reader)
    {
        EmfPlusBlurEffect blurEffect = new EmfPlusBlurEffect();
        blurEffect.setBlurRadius(reader.readSingle());
        // Any positive value means true; zero and negative values mean false.
        blurEffect.setExpandEdge(reader.readInt32() > 0);
        return blurEffect;
    }

    private BlurEffectCodec()
    {

    }
}
