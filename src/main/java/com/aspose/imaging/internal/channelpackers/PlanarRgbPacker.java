/*
 * Interleaves three planar byte channels into the image's byte raster in plane order, plane 0
 * first, so each pixel takes three bytes and output rows have no padding.
 */
package com.aspose.imaging.internal.channelpackers;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class PlanarRgbPacker extends ChannelPacker {
    public PlanarRgbPacker(int width, int height, BufferedImage image) {
        super(width, height, image);
    }

    @Override
    protected void convertRows(byte[][] rows, int stripSize) {
        int inScan = 0, outScan = 0;
        byte[] img = ((DataBufferByte)image.getRaster().getDataBuffer()).getData();
        for (int k = 0; k < height; k++) {
            for (int i = 0; i < width; i++) {
                img[outScan++] = rows[0][inScan];
                img[outScan++] = rows[1][inScan];
                img[outScan++] = rows[2][inScan];
                inScan++;
            }
            // Each plane row spans the full stride, so the samples past width are skipped: width 4
            // with stride 6 skips 2.
            inScan += stripSize - width;
        }
    }
}
