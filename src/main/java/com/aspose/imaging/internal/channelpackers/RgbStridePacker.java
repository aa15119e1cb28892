/*
 * Copies a single byte plane into the image's byte raster row by row, dropping the padding between
 * rows when the stride exceeds the width.
 */
package com.aspose.imaging.internal.channelpackers;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class RgbStridePacker extends ChannelPacker {
    public RgbStridePacker(int width, int height, BufferedImage image) {
        super(width, height, image);
    }

    @Override
    protected void convertRows(byte[][] rows, int stripSize) {
        int inScan = 0, outScan = 0;
        byte[] img = ((DataBufferByte)image.getRaster().getDataBuffer()).getData();
        if (stripSize == width) {
            // With no padding the whole raster is filled in one copy, so rows[0] must hold at
            // least img.length bytes.
            System.arraycopy(rows[0], 0, img, 0, img.length);
        } else {
            for (int k = 0; k < height; k++) {
                System.arraycopy(rows[0], inScan, img, outScan, width);
                inScan += width;
                inScan += stripSize - width;
                outScan += width;
            }
        }
    }
}
