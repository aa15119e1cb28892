/*
 * Interleaves four planar channels into the image's byte raster in plane order, four bytes per
 * pixel, storing each sample as 255 minus its value.
 */
package com.aspose.imaging.internal.channelpackers;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class InvertedCmykPacker extends ChannelPacker {
    public InvertedCmykPacker(int width, int height, BufferedImage image) {
        super(width, height, image);
    }

    @Override
    protected void convertRows(byte[][] rows, int stripSize) {
        int inScan = 0, outScan = 0;
        byte[] img = ((DataBufferByte)image.getRaster().getDataBuffer()).getData();
        for (int k = 0; k < height; k++) {
            for (int i = 0; i < width; i++) {
                // The signed byte is subtracted first and masked afterwards, which still gives 255
                // minus the unsigned value: 0x80 (-128) gives 383, which masks to 127.
                img[outScan++] = (byte) ((0xFF - rows[0][inScan]) & 0xFF);
                img[outScan++] = (byte) ((0xFF - rows[1][inScan]) & 0xFF);
                img[outScan++] = (byte) ((0xFF - rows[2][inScan]) & 0xFF);
                img[outScan++] = (byte) ((0xFF - rows[3][inScan]) & 0xFF);
                inScan++;
            }
            inScan += stripSize - width;
        }
    }
}
