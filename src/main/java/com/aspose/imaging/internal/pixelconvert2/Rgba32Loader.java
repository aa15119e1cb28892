package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.pixelbuffer.OutputBuffer;
import com.aspose.imaging.internal.pixelbuffer.PixelWriterHost.PixelWriter;
import com.aspose.imaging.internal.pixelbuffer.ReadableBuffer;
import com.aspose.imaging.internal.metafile.RasterData;

public class Rgba32Loader extends PackedRowConverter {

    public Rgba32Loader(Bitmap sourceRaster, LockOptions options, RasterData rasterDataFrame) {
        super(sourceRaster, options, rasterDataFrame);
    }

    @Override
    protected PixelWriter needsConversion() {
        return new PixelWriter() {
            @Override
            public void write(ReadableBuffer destBuffer, OutputBuffer sourceBuffer) {
                int r = (sourceBuffer.readByte() & 0xff);
                int g = (sourceBuffer.readByte() & 0xff);
                int b = (sourceBuffer.readByte() & 0xff);
                int a = (sourceBuffer.readByte() & 0xff);

                // Bytes 0x11, 0x22, 0x33, 0x44 become 0x44332211, with each destination int
                // holding the bytes in reverse order.
                int pixel = (a << 24) | (b << 16) | (g << 8) | r;
                destBuffer.put(pixel);
            }
        };
    }

    @Override
    protected int readPixel(OutputBuffer sourceBuffer) {
        int red = sourceBuffer.readByte() & 0xff;
        int green = sourceBuffer.readByte() & 0xff;
        int blue = sourceBuffer.readByte() & 0xff;
        int alpha = sourceBuffer.readByte() & 0xff;

        // the alpha byte is ignored for this pixel format
        alpha = getPixelFormat() == 139273 ? 255 : alpha;

        return (alpha << 24) | (blue << 16) | (green << 8) | red;
    }
}
