/*
 * Decodes 4-bit indexed pixels, two per byte, into the bitmap. readSamples builds one int per
 * pixel. fillRaster stores the raw indices in band 0. fillImage first maps them through
 * Palette.ARGB16_PALETTE and writes them with setRGB using width as the scan size.
 */
package com.aspose.imaging.internal.pixeldecoders;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.metafile.Palette;
import com.aspose.imaging.internal.metafile.RasterData;
import com.aspose.imaging.internal.bitmaplock.LockOptions;

/**
 * Indexed four bit decoder.
 *
 */
@Deprecated
public class IndexedNibbleDecoder extends BaseDecoder {
    public IndexedNibbleDecoder(Bitmap bitmap, LockOptions lockOptions, RasterData source) {
        super(bitmap, lockOptions, source);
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
        int shift = 4;
        int[] samples = new int[width * height];
        // Each byte gives its high nibble first, then its low one. At each row end the shift
        // resets and offset moves past the current byte plus rowPadding. With width 3, the pixels
        // use byte 0 high, byte 0 low and byte 1 high, and byte 1's low nibble is skipped.
        for (int i = 0; i < samples.length; i++) {
            int sample = ((rawData[offset] >> shift) & 0xf);
            samples[i] = fullColor ? paletteColor(sample) : sample;

            if ((i + 1) % width == 0) {
                shift = 4;
                offset += rowPadding + 1;
            } else if (shift == 0) {
                shift = 4;
                offset++;
            } else if (shift == 4) {
                shift = 0;
            }
        }

        return samples;
    }

    private int paletteColor(int index) {
        return Palette.ARGB16_PALETTE[index];
    }

}
