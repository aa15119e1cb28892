/*
 * Fills a width*height output from the first height/2 input rows, each producing two output rows
 * in order. The first output row of each pair is blended with the row above, and the second with
 * the row below. In each row, the first width/2 samples are blended 3:1 vertically and then
 * expanded to width outputs weighted 3:1 toward each horizontal neighbour. Results are scaled back
 * by 16 with +8 or +7 rounding.
 */
package com.aspose.imaging.internal.jpeg3;

class FancyUpsampler2x2 implements Upsampler {

    public FancyUpsampler2x2() {
    }

    /**
     * Upsampling by 2
     */
    @Override
    public byte[] upsample(byte[] input_data, int width, int height) {
        int width_h2 = width >> 1, height_h2 = height >> 1;
        byte[] outputDownsample = new byte[width * height];
        for (int row = 0, isecondrow = 0; row < height_h2; row++) {

            for (int i = 0; i < 2; i++) {

                // The neighbour is the previous row for i=0 and the next row for i=1; at the top
                // and bottom edges it is clamped to the row itself.
                int inrow_offset = row * width, nbrow_offset = i == 0 ? (row == 0 ? 0 : (row - 1) * width)
                        : row == height_h2 - 1 ? row * width : (row + 1) * width, outrow_offset = isecondrow++ * width;

                int inCol = 0, nbCol = 0;

                int fCurrent = 3 * (input_data[inrow_offset + inCol++] & 255) + (input_data[nbrow_offset + nbCol++] & 255);
                int sCurrent = 3 * (input_data[inrow_offset + inCol++] & 255) + (input_data[nbrow_offset + nbCol++] & 255);
                int newValue = fCurrent * 4 + 8, lValue = fCurrent, lNewValue;

                // The left edge repeats the blended first column: 100 over 60 gives 360, and
                // (1440+8)>>4 = 90.
                outputDownsample[outrow_offset++] = (byte) (newValue >> 4);
                newValue = fCurrent * 3 + sCurrent + 7;
                outputDownsample[outrow_offset++] = (byte) (newValue >> 4);

                // The loop covers interior columns only; the edge columns are written before and
                // after it.
                for (int col = 0; col < width_h2 - 2; col++) {
                    fCurrent = sCurrent;
                    sCurrent = 3 * (input_data[inrow_offset + inCol++] & 255) + (input_data[nbrow_offset + nbCol++] & 255);
                    newValue = fCurrent * 3 + lValue + 8;
                    lNewValue = fCurrent * 3 + sCurrent + 7;
                    lValue = fCurrent;

                    outputDownsample[outrow_offset++] = (byte) (newValue >> 4);
                    outputDownsample[outrow_offset++] = (byte) (lNewValue >> 4);
                }

                newValue = sCurrent * 3 + lValue + 8;
                outputDownsample[outrow_offset++] = (byte) (newValue >> 4);
                newValue = sCurrent * 4 + 7;
                outputDownsample[outrow_offset] = (byte) (newValue >> 4);
            }

        }
        return outputDownsample;
    }
}
