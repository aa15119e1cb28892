/*
 * Encodes TIFF image data as JPEG by forwarding each ARGB rectangle to a JpegStripWriter. The
 * writer is created on the first call with that call's processor and reused afterwards. Raw byte
 * input is not accepted, and releaseResources disposes the writer.
 */
package com.aspose.imaging.internal.tiffpixel;

import com.aspose.imaging.IAdvancedBufferProcessor;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.tiffrawloader.TiffBufferedRawLoader;

public class JpegBufferedLoader extends TiffBufferedRawLoader {
    private final int width;
    private final int height;
    private JpegStripWriter writer;

    public JpegBufferedLoader(TiffOptions options, int width, int height) {
        super(options, width, height);
        // Kept to size the JpegStripWriter when it is created.
        this.width = width;
        this.height = height;
    }

    @Override
    public void readArgb32Pixels(int[] pixels, Rectangle rectangle, IAdvancedBufferProcessor processor) {
        // Processors passed to later calls are ignored; all output goes to the one bound here.
        if (this.writer == null) {
            this.writer = new JpegStripWriter(this.width, this.height, processor, this.getOptions(), this.getContext());
        }

        this.writer.writePixels(pixels, rectangle);
    }

    @Override
    public void readRawData(byte[] pixels, Rectangle rectangle,
                            IAdvancedBufferProcessor processor,
                            RawDataSettings rawDataSecttings) {
        throw new NotImplementedException();
    }

    @Override
    protected void releaseResources() {
        if (this.writer != null) {
            this.writer.dispose();
            this.writer = null;
        }

        super.releaseResources();
    }
}
