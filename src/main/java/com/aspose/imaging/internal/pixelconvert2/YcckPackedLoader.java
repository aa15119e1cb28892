package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.conversion.ImageCropper;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.pixelbuffer.OutputBuffer;
import com.aspose.imaging.internal.pixelbuffer.PixelWriterHost.PixelWriter;
import com.aspose.imaging.internal.pixelbuffer.ReadableBuffer;
import com.aspose.imaging.internal.metafile.RasterData;

public class YcckPackedLoader extends PackedRowConverter {

    public YcckPackedLoader(Bitmap sourceRaster, LockOptions options, RasterData rasterDataFrame) {
        super(sourceRaster, options, rasterDataFrame);
    }

    @Override
    protected PixelWriter needsConversion() {
        return new PixelWriter() {
            @Override
            public void write(ReadableBuffer buffer, OutputBuffer sourceBuffer) {
                final int ch1 = 0xff & sourceBuffer.readByte();
                final int ch2 = 0xff & sourceBuffer.readByte();
                final int ch3 = 0xff & sourceBuffer.readByte();
                final int ch4 = 0xff & sourceBuffer.readByte();
                final int ch5 = 0xff & sourceBuffer.readByte();
                final int ch6 = 0xff & sourceBuffer.readByte();
                // The third word, made from bytes 5-6, is written first and the first word last.
                buffer.put((ch6 << 8) | ch5);
                buffer.put((ch4 << 8) | ch3);
                buffer.put((ch2 << 8) | ch1);
            }
        };
    }

    @Override
    protected int readPixel(OutputBuffer sourceBuffer) {
        final int ch1 = 0xff & sourceBuffer.readByte();
        final int ch2 = 0xff & sourceBuffer.readByte();
        final int y1 = 0xff & sourceBuffer.readByte();
        final int y2 = 0xff & sourceBuffer.readByte();
        final int cb = 0xff & sourceBuffer.readByte();
        final int cr = 0xff & sourceBuffer.readByte();

        // The byte read second is the high half of the word; ch1=0xcd and ch2=0xab give
        // to8Bit(0xabcd), which is masked to its low byte.
        int yi = ImageCropper.to8Bit((ch2 << 8) | ch1) & 0xff;
        int y = ImageCropper.to8Bit((y2 << 8) | y1) & 0xff;
        int cbi = ImageCropper.to8Bit((cr << 8) | cb) & 0xff;

        // The yi, y and cbi values fill the blue, green and red bytes, and alpha is fixed at 0xff.
        return 0xff000000 | (cbi << 16) | (y << 8) | yi;
    }
}
