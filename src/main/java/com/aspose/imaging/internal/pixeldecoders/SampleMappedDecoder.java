/*
 * Shared loop for formats with one 16-bit little-endian sample per pixel. fillRaster stores each
 * sample unchanged as one data buffer element. fillImage passes each sample to the subclass's
 * convertSample and writes the returned ARGB int with setRGB. Both loops skip rowPadding bytes
 * after each row.
 */
package com.aspose.imaging.internal.pixeldecoders;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.metafile.RasterData;
import com.aspose.imaging.internal.bitmaplock.LockOptions;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

/**
 * Base class for decoders from 16 bits per sample to byte mapped samples. Provides common logic.
 *
 */
@Deprecated
abstract class SampleMappedDecoder extends BaseDecoder {

    protected SampleMappedDecoder(Bitmap bitmap, LockOptions lockOptions, RasterData raster) {
        super(bitmap, lockOptions, raster);
    }

    @Override
    protected void fillRaster() {
        DataBuffer buffer = getDataBuffer();
        byte[] data = getRawData();

        int offset = 0;
        int ind = getStartIndex();
        int delta = getRowDelta();
        for(int i = 0; i < height; ++i) {
            for(int j = 0; j < width; ++j) {
                int val0 = data[offset++] & 0xff;
                int val1 = data[offset++] & 0xff;

                // The second byte is the high byte, so bytes 0x1F,0x00 give 0x001F.
                int value16 = (val1 << 8) | val0;
                buffer.setElem(ind++, value16);
            }

            offset += rowPadding;
            // ind moves on by getRowDelta() after each row, beyond the one element per pixel.
            ind += delta;
        }
    }

    @Override
    protected void fillImage() {
        BufferedImage bufferedImage = getImage();
        byte[] data = getRawData();

        int offset = 0;
        for(int i = 0; i < height; ++i) {
            for(int j = 0; j < width; ++j) {
                int val0 = data[offset++] & 0xff;
                int val1 = data[offset++] & 0xff;

                int value16 = (val1 << 8) | val0;
                // Any exception from convertSample stops the loop, leaving the pixels already
                // written in place.
                bufferedImage.setRGB(x + j, y + i, convertSample(value16));
            }

            offset += rowPadding;
        }
    }

    /**
     * Maps a 16-bit sample to the packed ARGB int that setRGB expects. fillImage calls it once per
     * pixel; fillRaster never does.
     */
    protected abstract int convertSample(int sample);
}
