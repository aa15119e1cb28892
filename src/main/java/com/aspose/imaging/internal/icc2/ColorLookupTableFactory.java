/*
 * Chooses the table class by input channel count: three inputs use the trilinear base class, four
 * use ColorLookupTable4D, and any other count throws NotSupportedException.
 */
package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;

class ColorLookupTableFactory {

    public static ColorLookupTable create(final byte inputChannels, final byte outputChannels, final byte gridPoints, final byte precision) {
        switch (inputChannels) {
            case 3:
                return new ColorLookupTable(inputChannels, outputChannels, gridPoints, precision);

            case 4:
                return new ColorLookupTable4D(inputChannels, outputChannels, gridPoints, precision);

            default:
                throw new NotSupportedException("Only 3D and 4D CLUT are supported");
        }

    }
}
