/*
 * Plain holder for one set of encoder settings and scratch arrays, made of scalar values plus
 * small int and double arrays, each with a getter and a setter that apply no checks. The
 * constructor allocates the arrays at fixed sizes: histogram 3, ranges and pairs 2, weights 5,
 * matrices 3 rows of 4, and rowA, rowB and rowC 4 each. All scalars start at 0. Getters return the
 * live arrays, so callers change them in place, and setters replace them by reference, so a caller
 * may swap in arrays of other sizes.
 */
package com.aspose.imaging.internal.lossy;

class EncoderState
{
    private int segment;
    private int[] histogram;
    private int minValue;
    private int maxValue;
    private int[] ranges;
    private int quantizer;
    private int sharpness;
    private int filter;
    private int skipCount;
    private int smoothing;
    private int lastDelta;
    private int[] pairs;
    private int bestScore;
    private double[] weights;
    private int[][] matrices;
    private int[] rowA;
    private int[] rowB;
    private int[] rowC;
    private int flag;

    EncoderState()
    {
        histogram = new int[3];
        ranges = new int[2];
        pairs = new int[2];
        weights = new double[5];
        matrices = new int[3][];
        // matrices starts as 3 null rows, so each row needs its own 4-element array before use;
        // the getter here returns the same array the field was just given.
        for (int i = 0; i < 3; i++)
        {
            matrices()[i] = new int[4];
        }
        rowA = new int[4];
        rowB = new int[4];
        rowC = new int[4];
    }

    int segment()
    {
        return segment;
    }

    void setSegment(final int value)
    {
        segment = value;
    }

    int[] histogram()
    {
        return histogram;
    }

    /**
     * The passed array itself is kept, so later changes made through the caller's reference show
     * up here as well.
     */
    void setHistogram(final int[] value)
    {
        histogram = value;
    }

    int minValue()
    {
        return minValue;
    }

    void setMinValue(final int value)
    {
        minValue = value;
    }

    int maxValue()
    {
        return maxValue;
    }

    void setMaxValue(final int value)
    {
        maxValue = value;
    }

    int[] ranges()
    {
        return ranges;
    }

    void setRanges(final int[] value)
    {
        ranges = value;
    }

    int quantizer()
    {
        return quantizer;
    }

    void setQuantizer(final int value)
    {
        quantizer = value;
    }

    int sharpness()
    {
        return sharpness;
    }

    void setSharpness(final int value)
    {
        sharpness = value;
    }

    int filter()
    {
        return filter;
    }

    void setFilter(final int value)
    {
        filter = value;
    }

    int skipCount()
    {
        return skipCount;
    }

    void setSkipCount(final int value)
    {
        skipCount = value;
    }

    int smoothing()
    {
        return smoothing;
    }

    void setSmoothing(final int value)
    {
        smoothing = value;
    }

    int lastDelta()
    {
        return lastDelta;
    }

    void setLastDelta(final int value)
    {
        lastDelta = value;
    }

    int[] pairs()
    {
        return pairs;
    }

    void setPairs(final int[] value)
    {
        pairs = value;
    }

    int bestScore()
    {
        return bestScore;
    }

    void setBestScore(final int value)
    {
        bestScore = value;
    }

    double[] weights()
    {
        return weights;
    }

    void setWeights(final double[] value)
    {
        weights = value;
    }

    int[][] matrices()
    {
        return matrices;
    }

    /**
     * Replacing matrices drops the 3 x 4 layout the constructor built, and nothing checks the
     * shape of the new one.
     */
    void setMatrices(final int[][] value)
    {
        matrices = value;
    }

    int[] rowA()
    {
        return rowA;
    }

    void setRowA(final int[] value)
    {
        rowA = value;
    }

    int[] rowB()
    {
        return rowB;
    }

    void setRowB(final int[] value)
    {
        rowB = value;
    }

    int[] rowC()
    {
        return rowC;
    }

    void setRowC(final int[] value)
    {
        rowC = value;
    }

    int flag()
    {
        return flag;
    }

    void setFlag(final int value)
    {
        flag = value;
    }
}
