package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.conversion.ImageCropper;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.pixelbuffer.OutputBuffer;
import com.aspose.imaging.internal.metafile.RasterData;

public class Cmyk32Loader extends Rgb16RowConverter {

    public Cmyk32Loader(Bitmap sourceRaster, LockOptions options, RasterData rasterDataFrame) {
        super(sourceRaster, options, rasterDataFrame);
    }

    @Override
    protected int readPixel(OutputBuffer sourceBuffer) {
        final int ch1 = 0xff & sourceBuffer.readByte();
        final int ch2 = 0xff & sourceBuffer.readByte();
        final int ch3 = 0xff & sourceBuffer.readByte();
        final int ch4 = 0xff & sourceBuffer.readByte();
        final int ch5 = 0xff & sourceBuffer.readByte();
        final int ch6 = 0xff & sourceBuffer.readByte();
        final int ch7 = 0xff & sourceBuffer.readByte();
        final int ch8 = 0xff & sourceBuffer.readByte();
        // The two bytes form a word with the second byte high, for example ch1=0x34 and ch2=0x12
        // give 0x1234. The `& 0xff` keeps only the low byte of the reduced value.
        int cyan = ImageCropper.to8Bit((ch2 << 8) | ch1) & 0xff;
        int magenta = ImageCropper.to8Bit((ch4 << 8) | ch3) & 0xff;
        int yellow = ImageCropper.to8Bit((ch6 << 8) | ch5) & 0xff;
        int alpha = quantize(ch7, ch8);
        return (alpha << 24) | (yellow << 16) | (magenta << 8) | (cyan);
    }
}
