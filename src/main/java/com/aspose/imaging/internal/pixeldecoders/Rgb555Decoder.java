/*
 * 16-bit 5-5-5 RGB decoder. SampleMappedDecoder reads each little-endian sample, and when a format
 * conversion is needed convertSample turns it into an ARGB int through ColorConverter.fromRgb555.
 */
package com.aspose.imaging.internal.pixeldecoders;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.colorconvert.ColorConverter;
import com.aspose.imaging.internal.metafile.RasterData;
import com.aspose.imaging.internal.bitmaplock.LockOptions;

@Deprecated
public class Rgb555Decoder extends SampleMappedDecoder {
    public Rgb555Decoder(Bitmap bitmap, LockOptions lockOptions, RasterData source) {
        super(bitmap, lockOptions, source);
    }

    @Override
    protected int convertSample(int sample) {
        return ColorConverter.fromRgb555(sample);
    }
}
