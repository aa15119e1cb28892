/*
 * 16-bit 4-4-4 RGB decoder. SampleMappedDecoder reads each little-endian sample, and when a format
 * conversion is needed convertSample turns it into an ARGB int through ColorConverter.fromRgb444.
 */
package com.aspose.imaging.internal.pixeldecoders;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.colorconvert.ColorConverter;
import com.aspose.imaging.internal.metafile.RasterData;
import com.aspose.imaging.internal.bitmaplock.LockOptions;

@Deprecated
public class Rgb444Decoder extends SampleMappedDecoder {
    public Rgb444Decoder(Bitmap bitmap, LockOptions lockOptions, RasterData source) {
        super(bitmap, lockOptions, source);
    }

    @Override
    protected int convertSample(int sample) {
        return ColorConverter.fromRgb444(sample);
    }
}
