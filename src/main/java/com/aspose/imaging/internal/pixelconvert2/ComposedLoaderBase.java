package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.pixelbuffer.OutputBuffer;
import com.aspose.imaging.internal.pixelbuffer.PixelWriterHost;
import com.aspose.imaging.internal.pixelbuffer.PixelWriterHost.PixelWriter;
import com.aspose.imaging.internal.pixelbuffer.ReadableBuffer;

public abstract class ComposedLoaderBase extends RasterLoaderBase {
    protected ComposedLoaderBase(Bitmap sourceRaster, LockOptions options) {
        super(sourceRaster, options);
    }

    @Override
    protected void fillBytes(byte[] bytes) {
        ReadableBuffer srcBuffer = new ReadableBuffer(x, y, width, height, getImage());
        OutputBuffer destBuffer = createReader(bytes);
        PixelWriterHost host = new PixelWriterHost(x, y, width, height, srcBuffer, destBuffer);
        host.run(createPixelWriter());
    }

    /**
     * This is called once on each fillBytes call, and its writer handles every pixel of the
     * rectangle.
     */
    protected abstract PixelWriter createPixelWriter();
}
