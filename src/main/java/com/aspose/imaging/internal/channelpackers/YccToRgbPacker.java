/*
 * Converts planar Y, Cb and Cr samples into interleaved three-byte pixels using the shared chroma
 * lookup tables. Each channel sum is then clamped through a byte table taken from the scan
 * decoder.
 */
package com.aspose.imaging.internal.channelpackers;

import com.aspose.imaging.internal.jpeg4.RawSegment;
import com.aspose.imaging.internal.jpeg5.JpegScanDecoder;
import com.aspose.imaging.internal.fixedmath.FixedMath;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

/**
 * Packer for making color conversion from YCbCr to RGB, written in blue, green, red order.
 */
public class YccToRgbPacker extends ChannelPacker {
    private final RawSegment dither = JpegScanDecoder.getClampTable();

    public YccToRgbPacker(int width, int height, BufferedImage image) {
        super(width, height, image);
    }

    @Override
    protected void convertRows(byte[][] rows, int stripWidth) {
        // Sums can fall below zero: y 0 with cr 0 gives -179 for red. Every lookup into clamp is
        // therefore shifted by this same base.
        int yDither = dither.getLength();
        byte[] clamp = dither.getData();
        byte[] img = ((DataBufferByte)image.getRaster().getDataBuffer()).getData();
        int inScan = 0, outScan = 0;
        for (int k = 0; k < height; k++) {
            for (int i = 0; i < width; i++) {
                short y = (short) ((int) rows[0][inScan] & 0xFF);
                short cb = (short) ((int) rows[1][inScan] & 0xFF);
                short cr = (short) ((int) rows[2][inScan] & 0xFF);
                img[outScan++] = clamp[yDither + y + YccLookupTables.cbToBlue[cb]];
                // Green adds both unshifted fixed-point terms and passes the sum with FIXED_SHIFT
                // to FixedMath.roundShift, so the two parts are scaled back together.
                img[outScan++] = clamp[yDither + y + FixedMath.roundShift(YccLookupTables.cbToGreen[cb] + YccLookupTables.crToGreen[cr], YccLookupTables.FIXED_SHIFT)];
                img[outScan++] = clamp[yDither + y + YccLookupTables.crToRed[cr]];
                inScan++;
            }
            inScan += stripWidth - width;
        }
    }
}
