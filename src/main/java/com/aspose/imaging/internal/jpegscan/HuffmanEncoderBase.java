package com.aspose.imaging.internal.jpegscan;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.jpeg.HuffmanTable;
import com.aspose.imaging.internal.jpeg.JpegBitWriter;
import com.aspose.imaging.internal.jpeg.ScanState;

/**
 * Base class for Huffman encoding and frequency counting.
 */
public abstract class HuffmanEncoderBase
{
    /**
     * Longest code length tracked before lengths are cut down to 16.
     */
    private static final int maxCodeLength = 32;

    /**
     * Maximum number of bits for DC coefficient for 8-bit samples.
     */
    protected static int dcMaxBits8Bit = 11;

    /**
     * Maximum number of bits for AC coefficient for 8-bit samples.
     */
    protected static int acMaxBits8Bit = 10;

    /**
     * Maximum number of bits for DC coefficient for 12-bit samples.
     */
    protected static int dcMaxBits12Bit = 15;

    /**
     * Maximum number of bits for AC coefficient for 12-bit samples.
     */
    protected static int acMaxBits12Bit = 14;

    private ScanState encoderState;
    protected JpegBitWriter rawDataWriter;
    private boolean counting = false;

    protected HuffmanEncoderBase(ScanState encoderState, JpegBitWriter rawDataWriter)
    {
        if (encoderState == null)
        {
            throw new ArgumentNullException("encoderState");
        }

        if (rawDataWriter == null)
        {
            throw new ArgumentNullException("rawDataWriter");
        }

        this.encoderState = encoderState;
        this.rawDataWriter = rawDataWriter;
    }

    /**
     * Gets or sets a value indicating whether this instance is counting symbols frequency.
     */
    public boolean isCounting()
    {
        return counting;
    }

    public void setCounting(boolean value)
    {
        counting = value;
    }

    public ScanState getEncoderState()
    {
        return encoderState;
    }

    public void setEncoderState(ScanState encoderState)
    {
        this.encoderState = encoderState;
    }

    public abstract HuffmanTable[] createHuffmanTables();

    public abstract void encode(short[][] components);

    public abstract void flush();

    public abstract void countSymbols(short[][] components);

    public abstract void initialize();

    public abstract void prepareFrequencies();

    /**
     * Builds a table from 257 symbol counts, with index 256 reserved. The array is changed in
     * place: the reserved count is set to 1 and merged counts are moved and zeroed, so the array
     * cannot be reused.
     */
    static HuffmanTable buildHuffmanTable(long[] frequencies)
    {
        final HuffmanTable result = new HuffmanTable();
        final byte[] codeLength = new byte[maxCodeLength + 1];

        /*
        calculate optimal Huffman encoding tables
        - do not assign all 1's code to any character
        - code for one character is no prefix of code of any other character
        - max. code length is 32 bits
        - set code length for each character
        - count the number of codes for each code length
        - adjust code length so that maximum code length is 16
        - sort the codes according to code length and character value
        */
        int c1, c2, i, j;
        long v;
        int[] others = new int[257];
        int[] codeSize = new int[257];

        for (i = 0; i < others.length; ++i)
        {
            others[i] = -1;
        }

        final int maxDepth = 32;

        // The reserved symbol takes a code of the greatest length. Removing it later keeps every
        // real symbol off the all-ones code.
        frequencies[256] = 1;

        while (true)
        {
            // Picks the two smallest nonzero counts; on ties the higher symbol index wins. When
            // only one nonzero count is left, the loop ends.
            c1 = -1;
            v = Long.MAX_VALUE;

            for (i = 0; i <= 256; ++i)
            {
                if (frequencies[i] != 0 && frequencies[i] <= v)
                {
                    v = frequencies[i];
                    c1 = i;
                }
            }

            c2 = -1;
            v = Long.MAX_VALUE;

            for (i = 0; i <= 256; ++i)
            {
                if (frequencies[i] != 0 && frequencies[i] <= v && i != c1)
                {
                    v = frequencies[i];
                    c2 = i;
                }
            }

            if (c2 < 0)
            {
                break;
            }

            frequencies[c1] = frequencies[c1] + frequencies[c2];
            frequencies[c2] = 0;
            codeSize[c1] = codeSize[c1] + 1;

            // others links each subtree into a chain. Every symbol in both merged chains becomes
            // one bit longer, and c2's chain is appended to c1's.
            while (true)
            {
                if (others[c1] >= 0)
                {
                    c1 = others[c1];
                    ++codeSize[c1];
                }
                else
                {
                    break;
                }
            }

            others[c1] = c2;
            codeSize[c2] = codeSize[c2] + 1;

            while (true)
            {
                if (others[c2] >= 0)
                {
                    c2 = others[c2];
                    ++codeSize[c2];
                }
                else
                {
                    break;
                }
            }
        }

        for (i = 0; i <= 256; ++i)
        {
            if (codeSize[i] != 0)
            {
                codeLength[codeSize[i]]++;
            }
        }

        // Lengths over 16 are cut: two codes at length i give way to one at i-1, and one shorter
        // code at j becomes two at j+1, so the code space stays full. Example: {15:1, 17:2}
        // becomes {16:3}.
        for (i = maxDepth; i > 16; --i)
        {
            while ((codeLength[i] & 255) > 0)
            {
                j = i - 2;

                while ((codeLength[j] & 255) == 0)
                {
                    --j;
                }

                codeLength[i] = (byte) ((codeLength[i] & 255) - 2);
                codeLength[i - 1]++;
                codeLength[j + 1] = (byte) ((codeLength[j + 1] & 255) + 2);
                codeLength[j]--;
            }
        }

        // Finds the longest length still in use. One code there belongs to the reserved symbol and
        // is removed.
        for (i = 16; (codeLength[i] & 255) == 0; --i)
        {
        }

        codeLength[i]--;
        result.setCounts(codeLength);

        int nValues = 0;

        // Values are listed by original code size, then by symbol value. The reserved symbol 256
        // is never listed.
        for (i = 1; i <= 32; ++i)
        {
            for (j = 0; j <= 255; ++j)
            {
                if (codeSize[j] == i)
                {
                    result.getValues()[nValues] = (byte) j;
                    ++nValues;
                }
            }
        }

        result.buildTables();
        return result;
    }
}
