/*
 * Builds a colour lookup table effect by reading four 256-byte tables in a fixed order: blue,
 * green, red, then alpha. That is 1024 bytes in all, taken directly from the reader. No writer is
 * provided.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusColorLookupTableEffect;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Class of conversion stream to EmfPlusColorLookupTableEffect
 */
public final class ColorLookupTableEffectCodec {
    /**
     * Read ColorLookupTableEffect
     *
     * @param reader DataInput
     * @return EmfPlusColorLookupTableEffect
     */
    public static EmfPlusColorLookupTableEffect readColorLookupTableEffect(DataInput reader) {
        EmfPlusColorLookupTableEffect result = new EmfPlusColorLookupTableEffect();
        // Each table has 256 entries, one for each 8-bit channel value from 0 to 255.
        result.setBlueLookupTable(reader.readBytes(256));
        result.setGreenLookupTable(reader.readBytes(256));
        result.setRedLookupTable(reader.readBytes(256));
        result.setAlphaLookupTable(reader.readBytes(256));
        return result;
    }

    private ColorLookupTableEffectCodec() {
    }
}
