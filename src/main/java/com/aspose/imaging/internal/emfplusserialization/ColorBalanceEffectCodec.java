package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusColorBalanceEffect;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Class of conversion stream to EmfPlusColorBalanceEffect
 */
public final class ColorBalanceEffectCodec {

    /**
     * Read color balance effect
     *
     * @param reader DataInput
     * @return EmfPlusColorBalanceEffect
     */
    public static EmfPlusColorBalanceEffect readColorBalanceEffect(DataInput reader) {
        // Reads three 32-bit values, 12 bytes, in cyan-red, magenta-green, yellow-blue order. No
        // range check is applied to them.
        EmfPlusColorBalanceEffect result = new EmfPlusColorBalanceEffect();
        result.setCyanRed(reader.readInt32());
        result.setMagentaGreen(reader.readInt32());
        result.setYellowBlue(reader.readInt32());
        return result;
    }

    private ColorBalanceEffectCodec() {
    }
}
