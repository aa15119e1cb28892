/*
 * Owns one encoder's probability, statistics and cost tables, all built in the constructor and
 * exposed by reference for callers to read and update. Coefficient probabilities start as
 * per-instance copies of the defaults in LookupTables, and token counts start at zero. The two
 * cost tables differ only in their second dimension, 8 against 16. Three segment probabilities
 * start at 255, ready starts true and dirty false, and mode and level start at 0.
 */
package com.aspose.imaging.internal.lossy;

import com.aspose.imaging.internal.webpframe.LookupTables;

import java.util.Arrays;

public class ProbabilityTables
{
    private final byte[] segmentProbs;
    private byte mode;
    private byte[][][][] coefProbs;
    private long[][][][] tokenCounts;
    private int[][][][] bitCostsNarrow;
    private int[][][][] bitCostsWide;
    private boolean ready;
    private int level;
    private boolean dirty = false;

    ProbabilityTables()
    {
        segmentProbs = new byte[3];
        // 255 does not fit a signed byte, so each entry is stored as -1.
        Arrays.fill(segmentProbs(), (byte) 255);
        initTokenCounts();
        initBitCostsNarrow();
        initBitCostsWide();
        initCoefProbs();
        // Set last, once every table exists.
        ready = true;
    }

    byte[] segmentProbs()
    {
        return segmentProbs;
    }

    byte mode()
    {
        return mode;
    }

    void setMode(final byte value)
    {
        mode = value;
    }

    byte[][][][] coefProbs()
    {
        return coefProbs;
    }

    long[][][][] tokenCounts()
    {
        return tokenCounts;
    }

    int[][][][] bitCostsNarrow()
    {
        return bitCostsNarrow;
    }

    int[][][][] bitCostsWide()
    {
        return bitCostsWide;
    }

    boolean isReady()
    {
        return ready;
    }

    void setReady(final boolean value)
    {
        ready = value;
    }

    int level()
    {
        return level;
    }

    void setLevel(final int value)
    {
        level = value;
    }

    boolean isDirty()
    {
        return dirty;
    }

    void setDirty(final boolean value)
    {
        dirty = value;
    }

    private void initBitCostsNarrow()
    {
        bitCostsNarrow = new int[4][][][];
        for (int i = 0; i < bitCostsNarrow().length; i++)
        {
            bitCostsNarrow()[i] = new int[8][][];
            for (int j = 0; j < bitCostsNarrow()[i].length; j++)
            {
                bitCostsNarrow()[i][j] = new int[3][];
                for (int k = 0; k < bitCostsNarrow()[i][j].length; k++)
                {
                    // Each cost row has 68 ints, which stay zero until a caller fills them.
                    bitCostsNarrow()[i][j][k] = new int[68];

                }
            }
        }
    }

    private void initBitCostsWide()
    {
        bitCostsWide = new int[4][][][];
        for (int i = 0; i < bitCostsWide().length; i++)
        {
            // Same shape as the narrow table, except for 16 entries in the second dimension.
            bitCostsWide()[i] = new int[16][][];
            for (int j = 0; j < bitCostsWide()[i].length; j++)
            {
                bitCostsWide()[i][j] = new int[3][];
                for (int k = 0; k < bitCostsWide()[i][j].length; k++)
                {
                    bitCostsWide()[i][j][k] = new int[68];

                }
            }
        }
    }

    private void initTokenCounts()
    {
        tokenCounts = new long[4][][][];
        for (int i = 0; i < 4; i++)
        {
            tokenCounts()[i] = new long[8][][];
            for (int j = 0; j < 8; j++)
            {
                tokenCounts()[i][j] = new long[3][];
                for (int k = 0; k < 3; k++)
                {
                    // Counters are shaped 4 x 8 x 3 x 11 and start at 0.
                    tokenCounts()[i][j][k] = new long[11];
                }
            }
        }
    }

    private void initCoefProbs()
    {
        coefProbs = new byte[4][][][];
        for (int i = 0; i < coefProbs.length; i++)
        {
            coefProbs[i] = new byte[8][][];
            for (int j = 0; j < coefProbs[i].length; j++)
            {
                coefProbs[i][j] = new byte[3][];
                for (int k = 0; k < coefProbs[i][j].length; k++)
                {
                    // Cloning gives each instance its own rows, so updates never write into the
                    // shared default table.
                    coefProbs[i][j][k] = LookupTables.DEFAULT_COEF_PROBS[i][j][k].clone();
                }
            }
        }
    }
}
