/*
 * Fills a width*height plane by writing each of the first width/2 samples of every input row
 * twice, at the same row offset.
 */
package com.aspose.imaging.internal.jpeg3;

/**
 * Simple pixel duplicate upsampling
 * 
 */
class DuplicateUpsampler implements Upsampler {

    public DuplicateUpsampler() {
    }

    @Override
    public byte[] upsample(byte[] downSampleData, int width, int height) {
        byte[] upSample = new byte[width * height];
        for (int y = 0; y < height; y++) {
            int stride = 0, offset = width * y;
            // Sample x lands at columns 2x and 2x+1, so an odd width leaves the last column zero.
            for (int x = 0; x < width >> 1; x++) {
                byte value = downSampleData[offset + x];
                upSample[offset + stride] = value;
                upSample[offset + stride + 1] = value;
                stride += 2;
            }
        }
        return upSample;

    }

}
