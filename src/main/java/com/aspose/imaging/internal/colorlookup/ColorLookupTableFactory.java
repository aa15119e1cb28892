/*
 * Chooses the lookup table class from the input channel count: 3 gives the base table, 4 the
 * four-input table, and any other count throws NotSupportedException.
 */
package com.aspose.imaging.internal.colorlookup;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;

final class ColorLookupTableFactory
{
    public static ColorLookupTable create(byte inputChannels, byte outputChannels, byte gridPoints, byte precision)
    {
        switch (inputChannels)
        {
            case 3:
                return new ColorLookupTable(inputChannels, outputChannels, gridPoints, precision);

            case 4:
                return new ColorLookupTable4D(inputChannels, outputChannels, gridPoints, precision);

        }

        throw new NotSupportedException("Only 3D and 4D CLUT are supported");
    }

    /**
     * Private, so the class is never instantiated.
     */
    private ColorLookupTableFactory()
    {
    }
}
