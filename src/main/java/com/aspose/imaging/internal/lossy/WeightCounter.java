/*
 * Keeps a weight, starting at 1, and a count, starting at 0.
 */
package com.aspose.imaging.internal.lossy;

public class WeightCounter
{
    private int weight;
    private int count = 0;

    WeightCounter()
    {
        weight = 1;
    }

    int weight()
    {
        return weight;
    }

    void setWeight(final int value)
    {
        weight = value;
    }

    int count()
    {
        return count;
    }

    void setCount(final int value)
    {
        count = value;
    }

    int average()
    {
        // Weight 3 over count 6 gives 255; counts below 2 give 0.
        return count > 1 ? 510 * weight / count : 0;
    }
}
