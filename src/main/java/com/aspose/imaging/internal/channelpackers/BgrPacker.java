/*
 * Interleaves three planar byte channels into the image's byte raster in reverse plane order,
 * plane 2 first, so each pixel takes three bytes and output rows have no padding.
 */
package com.aspose.imaging.internal.channelpackers;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class BgrPacker extends ChannelPacker {
    public BgrPacker(int width, int height, BufferedImage image) {
        super(width, height, image);
    }

    @Override
    protected void convertRows(byte[][] rows, int stripSize) {
        int inScan = 0, outScan = 0;
        byte[] img = ((DataBufferByte)image.getRaster().getDataBuffer()).getData();
        for (int k = 0; k < height; k++) {
            for (int i = 0; i < width; i++) {
                img[outScan++] = rows[2][inScan];
                img[outScan++] = rows[1][inScan];
                img[outScan++] = rows[0][inScan];
                inScan++;
            }
            // Skips the padding at the end of each plane row: width 5 with stride 8 skips 3
            // samples.
            inScan += stripSize - width;
        }
    }
}
