/*
 * Keeps the adaptive statistics of one context of the kind RegularDecoderBase holds in
 * runContexts: an error accumulator, a count, a negative-error count and a fixed near value.
 * computeGolombK reads them to pick a Golomb parameter. update folds in each error and halves the
 * statistics when the count reaches the reset threshold. computeMap and decodeMappedError use k
 * and the share of negative errors to tie an error's sign to the low bit of its mapped value.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.internal.support.TraceWriter;

/// <summary>
/// Context state class
/// </summary>
public class ContextState
{
    private int accumulator;
    private int nearValue;
    private int resetThreshold;
    private int count;
    private int negativeCount;

    public ContextState()
    {
    }

    public ContextState(int accumulator, int nearValue, int resetValue)
    {
        this.accumulator = accumulator;
        this.nearValue = nearValue;
        // Only the low 8 bits of the reset value are kept, read as unsigned, so 300 becomes 44.
        this.resetThreshold = (byte)resetValue & 0xFF;
        this.count = 1;
        this.negativeCount = 0;
    }

    public int getNearValue()
    {
        return nearValue;
    }

    public int computeGolombK()
    {
        // Finds the smallest k with count << k at least n; e.g. accumulator 5, near 1 and count 4
        // give n = 7, and i goes 4 then 8, so k is 1.
        int n = accumulator + (nearValue * (count >> 1));
        int i = count;
        int k = 0;
        while (i < n)
        {
            i <<= 1;
            TraceWriter.assertTrue(k <= 32, "Condition k <= 32 is violated.");
            k++;
        }
        return k;
    }

    public void update(int errorValue, int mappedError)
    {
        if (errorValue < 0)
        {
            this.negativeCount++;
        }
        // The shift binds last, so this adds (mappedError + 1 - nearValue) >> 1; mappedError 4
        // with near 1 adds 2.
        accumulator += mappedError + 1 - nearValue >> 1;
        if (count == resetThreshold)
        {
            accumulator = accumulator >> 1;
            count = count >> 1;
            negativeCount = negativeCount >> 1;
        }
        count++;
    }

    public int decodeMappedError(int map, int k)
    {
        // Odd maps round up and even maps halve: 5 gives 3 and 4 gives 2. The sign then depends on
        // whether the low bit agrees with the case of k == 0 with mostly non-negative errors.
        int errValAbs = ((map + (map & 1)) / 2);
        boolean eq1 = (map & 1) == 1;
        boolean eq2 = (k == 0) && ((2 * negativeCount) < count);
        if (eq1 == !eq2)
        {
            TraceWriter.assertTrue(
                (map & 1) == computeMap(-errValAbs, k),
                "Condition map == ComputeMap(-errValAbs, k) is violated.");
            return -errValAbs;
        }

        TraceWriter.assertTrue(
            (map & 1) == computeMap(errValAbs, k),
            "Condition map == ComputeMap(errValAbs, k) is violated.");
        return errValAbs;
    }

    public int computeMap(int errorValue, int k)
    {
        if ((k == 0) && (errorValue > 0) && (2 * negativeCount < count))
        {
            return 1;
        }

        if ((errorValue < 0) && (2 * negativeCount >= count))
        {
            return 1;
        }

        if ((errorValue < 0) && (k != 0))
        {
            return 1;
        }
        return 0;
    }
}
