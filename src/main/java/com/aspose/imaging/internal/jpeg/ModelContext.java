/*
 * Keeps per-context statistics for regular-mode coding: the summed absolute error, the summed
 * signed error, a bias correction held within MIN_BIAS..MAX_BIAS, and a count. update adds each
 * error and halves the sums and the count at the reset threshold. It then steps the bias by one
 * and pulls the signed sum back into the range above -count and at most 0. computeGolombK and
 * computeGolombParameter derive coding parameters from these sums.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.support.TraceWriter;

/// <summary>
/// Context model class
/// </summary>
public class ModelContext
{
    public static final int MIN_BIAS = -128;
    public static final int MAX_BIAS = 127;
    private int accumulatedAbs;
    private int accumulatedSigned;
    private int bias;
    private int count;

    public ModelContext()
    {
        this(0);
    }

    public ModelContext(int initialCount)
    {
        accumulatedAbs = initialCount;
        accumulatedSigned = 0;
        bias = 0;
        count = 1;
    }

    public int getBias()
    {
        return bias;
    }

    public int computeGolombParameter(int near)
    {
        if (near != 0)
        {
            return 0;
        }

        // A nonzero near always gives 0; otherwise the result is CodingMath.signMask of 2 *
        // accumulatedSigned + count - 1.
        return CodingMath.signMask(2 * accumulatedSigned + count - 1);
    }

    public void update(int errorValue, int near, int resetThreshold)
    {
        TraceWriter.assertTrue(count != 0, "Condition N[Q] != 0 is violated.");
        accumulatedAbs += MathUtils.abs(errorValue);
        accumulatedSigned += errorValue * ((2 * near) + 1);
        TraceWriter.assertTrue(accumulatedAbs < 0x1000000, "Condition A[Q] < 65536 * 256 is violated.");
        TraceWriter.assertTrue(MathUtils.abs(accumulatedSigned) < 0x1000000,
            "Condition Abs(B[Q]) < 65536 * 256 is violated.");
        if (count == resetThreshold)
        {
            accumulatedAbs = accumulatedAbs >> 1;
            accumulatedSigned = accumulatedSigned >> 1;
            count = count >> 1;
        }

        count++;
        // With count 5 after the increment, a sum of -7 becomes -2 and the bias drops by one. A
        // sum of -12 becomes -7, which is still too low, so it is set to -4.
        if (accumulatedSigned <= -count)
        {
            // Bias computation
            accumulatedSigned += count;

            if (bias > MIN_BIAS)
            {
                bias--;
            }

            if (accumulatedSigned <= -count)
            {
                accumulatedSigned = -count + 1;
            }
        }
        else if (accumulatedSigned > 0)
        {
            // With count 5, a sum of 3 becomes -2 and the bias rises by one; a sum of 8 becomes 3
            // and is clamped to 0.
            accumulatedSigned -= count;
            if (bias < MAX_BIAS)
            {
                bias++;
            }

            if (accumulatedSigned > 0)
            {
                accumulatedSigned = 0;
            }
        }
        TraceWriter.assertTrue(count != 0, "Condition N[Q] != 0 is violated.");
    }

    // Smallest k for which count << k is not below the accumulated absolute error.
    public int computeGolombK()
    {
        int k;
        // With count 2 and accumulatedAbs 7, 2 and 4 are below 7 but 8 is not, so k is 2.
        for (k = 0; count << k < accumulatedAbs; k++)
        {
            TraceWriter.assertTrue(k <= 32, "Condition k <= 32 is violated.");
        }
        return k;
    }
}
