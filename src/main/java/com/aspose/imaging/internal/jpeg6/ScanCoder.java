package com.aspose.imaging.internal.jpeg6;

import com.aspose.imaging.internal.jpeg4.CoefficientBlock;
import com.aspose.imaging.internal.jpeg4.HuffmanTable;
import com.aspose.imaging.internal.jpeg4.JpegScanState;

/**
 * Class for coding of separate scans of jpeg stream.
 */
public abstract class ScanCoder {
    /**
     * The maxBits.
     */
    private static final int maxBits = 32;

    /**
     * Maximum number of bits of an AC coefficient.
     */
    protected static int defaultDepth = 10;

    /**
     * Current context of jpeg stream coding.
     */
    private JpegScanState context;

    /**
     * Initializes a new instance of the ScanCoder class.
     * @param context The context.
     */
    protected ScanCoder(JpegScanState context) {
        setContext(context);
    }

    /**
     * Gets huffman tables context of current scan.
     * @return The Jpeg scan state.
     */
    public JpegScanState getContext() {
        return context;
    }

    /**
     * Sets huffman tables context of current scan.
     * @param context The Jpeg scan state.
     */
    public void setContext(JpegScanState context) {
        this.context = context;
    }

    /**
     * Builds huffman tables for current scan.
     * @return The HuffmanTable array.
     */
    public abstract HuffmanTable[] buildTables();

    /**
     * Encodes blocks.
     * @param blocks The blocks.
     */
    public abstract void encodeBlocks(CoefficientBlock[] blocks);

    /**
     * Finishes coding.
     */
    public abstract void finish();

    /**
     * Encodes blocks with tables.
     * @param blocks The blocks.
     */
    public abstract void encodeBlocksWithTables(CoefficientBlock[] blocks);

    /**
     * Prepares class for encoding.
     */
    public abstract void prepare();

    /**
     * Reset encoding state.
     */
    public abstract void resetState();

    /**
     * Builds the huffman table.
     * @param frequencies The frequencies.
     * @return The HuffmanTable.
     */
    protected HuffmanTable buildHuffmanTable(long[] frequencies) {
        // frequencies needs at least 257 entries and is changed in place. Slot 256 gets count 1 as
        // a reserved symbol so that no real symbol receives the all-ones code.
        HuffmanTable table = new HuffmanTable();

        // encode symbols with their code depth in tree
        byte[] nrcodes = new byte[maxBits + 1];

        // store dependency of elements in huffman tree 
        int[] dependency = new int[257];
        int[] height = new int[257];

        for (int i = 0; i < 257; i++)
        {
            height[i] = -1;
        }

        frequencies[256] = 1;
        while (true)
        {
            long minFreq = Long.MAX_VALUE;
            long nextFreq = Long.MAX_VALUE;
            int minIndex = -1;
            int nextIndex = -1;

            // find min symbol frequency
            for (int i = 0; i < 257; i++)
            {
                // Ties go to the highest index because of <=, in both searches.
                if (frequencies[i] != 0 && frequencies[i] <= minFreq)
                {
                    minFreq = frequencies[i];
                    minIndex = i;
                }
            }

            // find next min symbol frequency
            for (int i = 0; i < 257; i++)
            {
                if (frequencies[i] != 0 && frequencies[i] <= nextFreq && i != minIndex)
                {
                    nextFreq = frequencies[i];
                    nextIndex = i;
                }
            }

            // if no more nodes to mix then exit
            if (nextIndex < 0)
            {
                break;
            }

            // The two least frequent trees are merged. dependency counts each symbol's depth,
            // which is its code length, and height chains all symbols of a tree so that every
            // member's depth grows.
            frequencies[minIndex] += frequencies[nextIndex];
            frequencies[nextIndex] = 0;

            // increment dependency of all symbols in the minIndex branch
            dependency[minIndex]++;
            while (height[minIndex] >= 0)
            {
                minIndex = height[minIndex];
                dependency[minIndex]++;
            }

            // chain the nextIndex branch onto the minIndex branch
            height[minIndex] = nextIndex;

            // increment dependency of linked symbols
            dependency[nextIndex]++;
            while (height[nextIndex] >= 0)
            {
                nextIndex = height[nextIndex];
                dependency[nextIndex]++;
            }
        }

        // get count of symbols for each dependency
        for (int i = 0; i < 257; i++)
        {
            if (dependency[i] != 0)
            {
                nrcodes[dependency[i]]++;
            }
        }

        // in order to encode tree table we should save it's count of elements with given depth for bitstream and array of symbols ordered by it's depth
        int k;
        // Cuts lengths to 16 while keeping the code complete. Two codes at length k are removed,
        // their parent prefix at k-1 becomes a leaf, and a leaf at j becomes a prefix for two
        // codes at j+1.
        for (k = maxBits; k > 16; k--)
        {
            while ((nrcodes[k] & 0xff) > 0)
            {
                int j;
                for (j = k - 2; (nrcodes[j] & 0xff) == 0; j--)
                {
                    ;
                }
                
                nrcodes[k] = (byte)((nrcodes[k] & 0xff) - 2);
                nrcodes[k - 1]++;
                nrcodes[j + 1] = (byte)((nrcodes[j + 1] & 0xff) + 2);
                nrcodes[j]--;
            }
        }
        // Removes one code from the longest used length, which accounts for reserved symbol 256.
        for (k = k; (nrcodes[k] & 0xff) == 0; k--)
        {
            ;
        }

        nrcodes[k]--;

        System.arraycopy(nrcodes, 0, table.getBitCounts(), 0, table.getBitCounts().length);

        // Symbols are listed by increasing length, by value within a length; 256 is never listed
        // because j stops at 255.
        int v = 0;
        for (int i = 1; i <= maxBits; i++)
        {
            for (int j = 0; j <= 255; j++)
            {
                if (dependency[j] == i)
                {
                	table.getSymbols()[v] = (byte)j;
                    v++;
                }
            }
        }

        table.computeCodes();
        return table;
    }
}
