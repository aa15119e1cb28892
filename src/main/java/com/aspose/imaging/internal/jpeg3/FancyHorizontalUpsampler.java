/*
 * Expands the first width/2 samples of each input row into a full row of width values at the same
 * offset. The two outputs for each sample are weighted 3:1 toward its left and right neighbours.
 * The pass with i=1 writes the next row by the same rule, and the following y then writes that row
 * again. On the last row, that pass rewrites the row itself.
 */
package com.aspose.imaging.internal.jpeg3;

import com.aspose.imaging.internal.support.TraceWriter;

/**
 * libjpeg fancy horizontal only upsampler Vertical upsample is done with simple
 * pixel duplication
 * 
 */
class FancyHorizontalUpsampler implements Upsampler {

    public FancyHorizontalUpsampler() {
    }

    @Override
    public byte[] upsample(byte[] downSampleData, int downSampleWidth, int downSampleHeight) {
        // The input must hold exactly width*height samples, so input and output rows share
        // offsets.
        TraceWriter.assertTrue(downSampleWidth * downSampleHeight == downSampleData.length);
        int stride = downSampleWidth >> 1;

        byte[] result = new byte[downSampleWidth * downSampleHeight];

        for (int y = 0; y < downSampleHeight; y++) {
            for (int i = 0; i < 2; i++) {
                int offset;
                if (i == 0) {
                    offset = y * downSampleWidth;
                } else {
                    offset = y == downSampleHeight - 1 ? y * downSampleWidth : (y + 1) * downSampleWidth;
                }
                int dstOffset = offset;
                int currentSample = downSampleData[offset++] & 255;
                result[dstOffset++] = (byte) currentSample;
                // The second output leans toward the first sample: 100 next to 60 gives
                // (300+60+2)>>2 = 90.
                result[dstOffset++] = (byte) ((currentSample * 3 + (downSampleData[offset] & 255) + 2) >> 2);
                // The edge pairs are written outside the loop, so the loop covers stride-2
                // samples.
                for (int x = 0; x < stride - 2; x++) {
                    int nextSample = (downSampleData[offset++] & 255) * 3;
                    // Rounding adds +1 when blending toward the left neighbour and +2 when
                    // blending toward the right.
                    result[dstOffset++] = (byte) ((nextSample + (downSampleData[offset - 2] & 255) + 1) >> 2);
                    result[dstOffset++] = (byte) ((nextSample + (downSampleData[offset] & 255) + 2) >> 2);
                }
                int lastSample = downSampleData[offset] & 255;
                result[dstOffset++] = (byte) ((lastSample * 3 + (downSampleData[offset - 1] & 255) + 1) >> 2);
                result[dstOffset] = (byte) lastSample;
            }
        }
        return result;
    }
}
