package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusColorCurveEffect;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Class of conversion stream to EmfPlusColorCurveEffect
 */
public final class ColorCurveEffectCodec {

    /**
     * Read Color curve effect
     *
     * @param reader DataInput
     * @return EmfPlusColorCurveEffect
     */
    public static EmfPlusColorCurveEffect readColorCurveEffect(DataInput reader) {
        // Reads 12 bytes as three 32-bit values: adjustment, channel, intensity. The values are
        // stored as read, without validation.
        EmfPlusColorCurveEffect result = new EmfPlusColorCurveEffect();
        result.setCurveAdjustment(reader.readInt32());
        result.setCurveChannel(reader.readInt32());
        result.setAdjustmentIntensity(reader.readInt32());
        return result;
    }

    private ColorCurveEffectCodec() {
    }
}
