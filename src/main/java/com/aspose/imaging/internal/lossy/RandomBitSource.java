/*
 * Produces pseudo-random values centred on half the requested range, with the spread set by an
 * amplitude fixed at construction.
 */
package com.aspose.imaging.internal.lossy;

import com.aspose.imaging.internal.webpframe.LookupTables;

public class RandomBitSource
{
    private final int scale;
    private final int[] state;
    private int indexA = 0;
    private int indexB = 24 + 7;

    public RandomBitSource(final float value)
    {
        state = LookupTables.RANDOM_TABLE.clone();
        // The amplitude is clamped to 0-1 and scaled to 0-256, e.g. 0.5 gives 128.
        scale = value < 0 ? 0 : value > 1f ? 256 : (int) (256 * value);
    }

    // Lagged subtractive generator over a 55-entry table, scaled by the amplitude.
    public int nextBits(final int numBits)
    {
        if (numBits + 8 > 31)
        {
            throw new com.aspose.imaging.internal.Exceptions.Exception("RandomBits numBits error!");
        }
        int value = state[indexA] - state[indexB];
        if (value < 0)
        {
            value -= Integer.MIN_VALUE;
        }
        state[indexA] = value;
        indexA++;
        if (indexA == 55)
        {
            indexA = 0;
        }
        indexB++;
        if (indexB == 55)
        {
            indexB = 0;
        }
        // The shift yields a signed value numBits wide, which is then scaled and offset: with
        // numBits 4 and scale 256, results lie in 0-15, and scale 0 always returns 8.
        return (((int) ((value & 0xffffffffL) << 1) >> 32 - numBits) * scale >> 8)
                + (1 << numBits - 1);
    }
}
