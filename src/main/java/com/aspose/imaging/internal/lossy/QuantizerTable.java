/*
 * Derives fixed-point quantization tables from two step sizes. configure reads quant[0] and
 * quant[1], fills divisors, offsets and limits, copies entry 1 into entries 2-15, sets the biases
 * and returns the rounded mean step.
 */
package com.aspose.imaging.internal.lossy;

import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.webpcodec.ByteConverter;
import com.aspose.imaging.internal.webpframe.LookupTables;

public class QuantizerTable
{
    private final short[] quant = new short[16];
    private final short[] divisors = new short[16];
    private final int[] offsets = new int[16];
    private final int[] limits = new int[16];
    private final short[] biases = new short[16];

    QuantizerTable()
    {
    }

    short[] quant()
    {
        return quant;
    }

    short[] divisors()
    {
        return divisors;
    }

    int[] offsets()
    {
        return offsets;
    }

    int[] limits()
    {
        return limits;
    }

    short[] biases()
    {
        return biases;
    }

    int configure(final int dctType)
    {
        final short[] dq = quant();
        for (int i = 0; i < 2; i++)
        {
            final int index = Base64Encoder.toInt(i > 0);
            final int sharpen = LookupTables.BIAS_LEVELS[dctType][index] & 0xFF;
            // A 17-bit fixed-point reciprocal, e.g. a step of 8 gives 16384; quant[0] and quant[1]
            // must be nonzero.
            divisors[i] = (short) (0x20000 / dq[i]);
            offsets[i] = ByteConverter.multiplyBy512(sharpen);
            limits[i] = (0x1ffff - offsets[i]) / (divisors[i] & 0xFFFF);
        }
        for (int i = 2; i < 16; i++)
        {
            dq[i] = dq[1];
            divisors[i] = divisors[1];
            offsets[i] = offsets[1];
            limits[i] = limits[1];
        }

        int sum = 0;
        for (int i = 0; i < 16; i++)
        {
            // Only dctType 0 gets nonzero biases, each a table weight times the step, shifted
            // right by 11.
            if (dctType == 0)
            {
                biases[i] = (short) ((LookupTables.SHARPEN_WEIGHTS[i] & 0xFF) * dq[i] >> 11);
            }
            else
            {
                biases[i] = 0;
            }
            sum += dq[i];
        }
        // Mean of the 16 steps, rounded to nearest: a step of 10 followed by fifteen steps of 20
        // sums to 310, and (310 + 8) >> 4 = 19.
        return (sum + 8) >> 4;
    }
}
