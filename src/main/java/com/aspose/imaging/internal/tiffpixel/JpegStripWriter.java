/*
 * Collects ARGB rectangles into an in-memory JpegImage configured from the TIFF options. Once
 * pixels covering the whole width × height area have arrived, it saves the JPEG to a memory stream
 * and passes the bytes to the processor, followed by finishRows for all rows.
 */
package com.aspose.imaging.internal.tiffpixel;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IAdvancedBufferProcessor;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.jpeg.JpegImage;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffShortType;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.tiffutils.TiffYCbCrLayouts;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.jpegoptions.JfifOptions;
import com.aspose.imaging.internal.helpers.ColorTypeMapper;
import com.aspose.imaging.system.io.MemoryStream;

class JpegStripWriter extends DisposableObject {

    private final IAdvancedBufferProcessor processor;
    private final int height;
    private final int width;
    private int pixelsRemaining;
    private JpegImage jpeg;

    JpegStripWriter(int width, int height, IAdvancedBufferProcessor processor, TiffOptions options,
                    BufferFactory bufferFactory) {
        this.width = width;
        this.height = height;
        this.processor = processor;
        // Counts down by each rectangle's area. Output happens only when it reaches exactly 0, so
        // the rectangles must cover the image once, without overlap.
        this.pixelsRemaining = this.height * this.width;
        JfifOptions jfifOptions = new JfifOptions();
        jfifOptions.setColorType(ColorTypeMapper.mapPhotometric(options.getPhotometric()));
        jfifOptions.setQuality(options.getCompressedQuality());
        // YCbCr photometric: take the subsampling from tag 530
        if (options.getPhotometric() == 6) {
            jfifOptions.setYCbCrComponents(TiffYCbCrLayouts.createYCbCrComponents(((TiffShortType) options.getTagByType(530)).getValues()));
        }

        // Bits per channel come from the first sample only; 8 bits selects compression type 0, and
        // any other depth selects type 2.
        jfifOptions.setBitsPerChannel((byte) options.getBitsPerSample()[0]);
        jfifOptions.setCompressionType((jfifOptions.getBitsPerChannel() & 255) == 8 ? 0 : 2);
        this.jpeg = new JpegImage(jfifOptions, width, height);
        // The image is initialized with the buffer factory before any pixels are saved into it.
        this.jpeg.initialize(bufferFactory, false);
    }

    public void writePixels(int[] pixels, Rectangle rectangle) {
        this.jpeg.saveArgb32Pixels(rectangle, pixels);
        this.pixelsRemaining -= rectangle.getWidth() * rectangle.getHeight();
        if (this.pixelsRemaining == 0) {
            MemoryStream stream = new MemoryStream();
            try {
                // Encoding happens once, on the call that completes the image, and the stream is
                // closed in finally whether or not the processor succeeds.
                this.jpeg.save(stream);
                byte[] bytes = stream.toArray();
                this.processor.processBuffer(bytes, bytes.length);
                this.processor.finishRows(this.height);
            } finally {
                stream.close();
            }
        }
    }

    @Override
    protected void releaseManagedResources() {
        if (this.jpeg != null) {
            // Nulled so that a repeated release does not dispose the image twice.
            this.jpeg.dispose();
            this.jpeg = null;
        }

        super.releaseManagedResources();
    }

}
