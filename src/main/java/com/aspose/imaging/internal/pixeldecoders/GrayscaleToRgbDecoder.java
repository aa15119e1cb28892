/*
 * Grayscale decoder whose per-sample conversion always throws UnsupportedOperationException. As a
 * result fillImage fails on its first pixel. fillRaster, which copies raw 16-bit samples without
 * calling convertSample, still works.
 */
package com.aspose.imaging.internal.pixeldecoders;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.metafile.RasterData;
import com.aspose.imaging.internal.bitmaplock.LockOptions;

/**
 * Grayscale decoder
 *
 */
@Deprecated
public class GrayscaleToRgbDecoder extends SampleMappedDecoder {
    protected GrayscaleToRgbDecoder(Bitmap bitmap, LockOptions lockOptions, RasterData raster) {
        super(bitmap, lockOptions, raster);
    }

    @Override
    protected int convertSample(int sample) {
        throw new UnsupportedOperationException("Operation converting Grayscale to RGB is not supported");
    }
}
