/*
 * Decodes 1-bit pixels, eight per byte, into the bitmap. readSamples yields one int per pixel.
 * fillRaster stores the raw bits in band 0. fillImage turns them into opaque black for 0 and
 * opaque white for 1 before calling setRGB.
 */
package com.aspose.imaging.internal.pixeldecoders;

import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.metafile.RasterData;
import com.aspose.imaging.internal.bitmaplock.LockOptions;

/**
 * Monochrome decoder.
 *
 */
@Deprecated
public class MonochromeDecoder extends BaseDecoder {
    private static final int BLACK_ARGB = ArgbColor.fromArgb(255, 0, 0, 0).toArgb();
    private static final int WHITE_ARGB = ArgbColor.fromArgb(255, 255, 255, 255).toArgb();

    MonochromeDecoder(Bitmap bitmap, LockOptions lockOptions, RasterData raster) {
        super(bitmap, lockOptions, raster);
    }

    @Override
    protected void fillRaster() {
        int[] samples = readSamples(false);
        getRaster().setSamples(x, y, width, height, 0, samples);
    }

    @Override
    protected void fillImage() {
        int[] samples = readSamples(true);
        getImage().setRGB(x, y, width, height, samples, 0, width);
    }


    private int[] readSamples(boolean fullColor) {
        byte[] rawData = getRawData();

        int offset = 0;
        int bitNum = 7;
        int[] samples = new int[width * height];
        // Bits are read from bit 7 down to bit 0, and a row end always moves to a fresh byte past
        // rowPadding. With width 10, a row uses all of byte 0 and bits 7 and 6 of byte 1, and the
        // next row starts at byte 2 plus rowPadding.
        for(int i = 0; i < samples.length; i++) {
            int sample = ((rawData[offset] >> bitNum) & 0x1);
            samples[i] = fullColor ? colorFor(sample) : sample;

            bitNum--;
            if((i+1) % width == 0) {
                bitNum = 7;
                offset += rowPadding + 1;
            }
            else if(bitNum == -1) {
                bitNum = 7;
                offset++;
            }
        }

        return samples;
    }

    private int colorFor(int bit) {
        return bit == 0 ? BLACK_ARGB : WHITE_ARGB;
    }

}
