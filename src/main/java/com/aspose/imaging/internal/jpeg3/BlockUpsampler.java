/*
 * Builds an output plane the same size as the input, with rows of component.index * 16 bytes. Each
 * input row, taken in order, writes two identical output rows. Every output sample is a 3:1
 * vertical blend of the input row with a neighbour row. The first pass uses row 0 as its own
 * neighbour, and later passes use the previous input row. Horizontally, each blended value yields
 * two outputs weighted 3:1 toward its left and right neighbours, scaled back by 16.
 */
package com.aspose.imaging.internal.jpeg3;

import com.aspose.imaging.internal.jpeg.FrameComponent;

class BlockUpsampler implements Upsampler {

    private final FrameComponent component;

    public BlockUpsampler(FrameComponent component) {

        this.component = component;
    }

    @Override
    public byte[] upsample(byte[] input, int width, int height) {
        int colCount = component.index;
        // The row length is index*16 bytes, so index 2 gives 32; the row count is input.length
        // divided by that length.
        int upsampledRowLength = colCount * 8 * 2, upsampledColLength = input.length / upsampledRowLength;
        byte[] upsample = new byte[upsampledRowLength * upsampledColLength];
        int row = 0, destRowIndex = 0;
        // A single-slot holder lets upsampleRows write into the shared output array.
        byte[][] currentRow = new byte[][] { upsample };
        upsampleRows(input, row, row, upsampledRowLength, currentRow, destRowIndex);
        upsample = currentRow[0];
        row++;
        destRowIndex += 2;
        // Each pass consumes one input row and fills two output rows, so input row r lands in
        // output rows 2r and 2r+1.
        while (destRowIndex < upsampledColLength) {
            upsampleRows(input, row, row - 1, upsampledRowLength, currentRow, destRowIndex);
            upsample = currentRow[0];
            destRowIndex += 2;
            row++;
        }
        return upsample;
    }

    private void upsampleRows(byte[] input, int rIndex, int srIndex, int upsampledRowLength, byte[][] u, int row) {
        for (int i = 0; i < 2; i++) {
            int column = 0, nextSample = 0, inOffset = rIndex * upsampledRowLength, upOffset = row * upsampledRowLength;
            // Vertical blend: three parts of the current row plus one part of the neighbour row,
            // so 100 over 60 gives 360.
            int current = 3 * (input[inOffset + nextSample] & 255) + (input[srIndex * upsampledRowLength + nextSample] & 255);
            nextSample++;
            int last = 3 * (input[inOffset + nextSample] & 255) + (input[srIndex * upsampledRowLength + nextSample] & 255);
            nextSample++;
            // The first output scales the edge value back by 16: 360*4+8 = 1448, and 1448>>4 = 90.
            u[0][upOffset + column] = (byte) ((current * 4 + 8) >> 4);
            column++;
            u[0][upOffset + column] = (byte) ((current * 3 + last + 7) >> 4);
            column++;
            int beforeLast = current;
            // Interior outputs mix the centre value 3:1 with the previous or the next value, using
            // +8 and +7 as alternating rounding.
            for (int locc = 1; locc < component.index * 8 - 1; locc++) {
                current = last;
                last = 3 * (input[inOffset + nextSample] & 255) + (input[srIndex * upsampledRowLength + nextSample] & 255);
                nextSample++;
                u[0][upOffset + column] = (byte) ((current * 3 + beforeLast + 8) >> 4);
                column++;
                u[0][upOffset + column] = (byte) ((current * 3 + last + 7) >> 4);
                column++;
                beforeLast = current;
            }
            u[0][upOffset + column] = (byte) (last * 3 + beforeLast + 8 >> 4);
            column++;
            u[0][upOffset + column] = (byte) (last * 4 + 7 >> 4);
            // The second pass writes the same values into the next output row.
            row++;
        }
    }
}
