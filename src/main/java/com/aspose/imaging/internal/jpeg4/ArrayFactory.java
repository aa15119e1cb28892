/*
 * Builds and reshapes the jagged arrays used for block data: empty matrices of shorts, ints and
 * block objects, a square byte matrix from a flat buffer, row slices and crops of per-component
 * sample planes, and writes of a small block into the first plane of a larger one. Each helper
 * works only on its own arguments and keeps no state.
 */
package com.aspose.imaging.internal.jpeg4;

import com.aspose.imaging.internal.conversion.MathUtils;

public class ArrayFactory {
    /**
     * Allocates n rows of m zeroed shorts each; an n of zero gives an empty outer array.
     */
    public static short[][] newShortMatrix(int n, int m)
    {
        short[][] result = new short[n][];
        for (int i = 0; i < n; i++) {
            result[i] = new short[m];
        }
        return result;
    }

    public static int[][] newIntMatrix(int n, int m)
    {
        int[][] result = new int[n][];
        for (int i = 0; i < n; i++) {
            result[i] = new int[m];
        }
        return result;
    }

    /**
     * Rows are allocated but their elements stay null until callers fill them, and
     * newQuantBlockMatrix behaves the same way.
     */
    public static CoefficientBlock[][] newDataBlockMatrix(int n, int m) {
        CoefficientBlock[][] result = new CoefficientBlock[n][];
        for (int i = 0; i < n; i++) {
            result[i] = new CoefficientBlock[m];
        }
        return result;
    }

    public static ChannelState[][] newQuantBlockMatrix(int n, int m) {
        ChannelState[][] result = new ChannelState[n][];
        for (int i = 0; i < n; i++) {
            result[i] = new ChannelState[m];
        }
        return result;
    }

    public static byte[][] toSquareMatrix(byte[] buf) {
        // The side length is the int-truncated MathUtils.sqrt of the buffer length, so bytes
        // beyond size*size are not read.
        int size = (int) MathUtils.sqrt(buf.length);
        byte[][] matrix = new byte[size][];
        for (int i = 0; i < size; i++) {
            matrix[i] = new byte[size];
            for (int j = 0; j < size; j++) {
                // The buffer is read column by column: with size 2 and buf {a, b, c, d}, row 0 is
                // {a, c} and row 1 is {b, d}.
                matrix[i][j] = buf[j * size + i];
            }
        }
        return matrix;
    }

    public static CoefficientBlock[][] sliceRows(CoefficientBlock[][] source, int offset, byte rowCount) {
        // rowCount is read as unsigned, 0 to 255, and the returned rows are the same arrays as in
        // source, so writes through the slice reach source.
        CoefficientBlock[][] destination = new CoefficientBlock[rowCount & 0xff][];
        for (int i = 0; i < (rowCount & 0xff); i++) {
            destination[i] = source[offset + i];
        }
        return destination;
    }

    public static short[][][] cropShortBlocks(short[][][] blockSource, int startCol, int width, int height)
    {
        short[][][] blocks = new short[blockSource.length][][];
        for (int c = 0; c < blockSource.length; c++)
        {
            // A null component plane stays null in the result.
            if (blockSource[c] == null) continue;
            blocks[c] = new short[height][];
            for (int r = 0; r < height; r++)
            {
                blocks[c][r] = new short[width];
                // startCol counts 8-sample blocks, so a startCol of 2 starts the copy at sample 16
                // of each row.
                System.arraycopy(blockSource[c][r], (startCol * 8), blocks[c][r], 0, width);
            }
        }

        return blocks;
    }

    public static void putShortBlock(short[][][] destination, short[][] block, int offsetX, int offsetY) {
        for (int i = 0; i < block.length; i++) {
            for (int j = 0; j < block[i].length; j++) {
                // Only plane 0 of destination is written; offsetX picks the row and offsetY the
                // column, so an 8x8 block at offsetX 16 fills rows 16 to 23.
                destination[0][offsetX + i][offsetY + j] = block[i][j];
            }
        }
    }

    public static void putIntBlock(int[][][] destination, int[][] block, int offsetX, int offsetY) {
        for (int i = 0; i < block.length; i++) {
            for (int j = 0; j < block[i].length; j++) {
                destination[0][offsetX + i][offsetY + j] = block[i][j];
            }
        }
    }
}
