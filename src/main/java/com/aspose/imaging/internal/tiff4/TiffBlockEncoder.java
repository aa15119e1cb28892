package com.aspose.imaging.internal.tiff4;

import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.TiffColorMapper;
import com.aspose.imaging.internal.jpeg4.JpegImage2;
import com.aspose.imaging.internal.jpeg4.NoPredictor;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * The Tiff block encoder class.
 * 
 */
public  class TiffBlockEncoder {
    private final com.aspose.imaging.internal.codec4.BufferedByteWriter sink;
    private final JpegImage2 encoder;
    private final int height;
    private final int width;
    private int remainingPixels;

    /**
     * Initializes a new instance of the <see cref="TiffBlockEncoder"/> class.
     *
     * @param width The width.
     * @param height The height.
     * @param sink The sink.
     * @param directory The directory.
     */
    public TiffBlockEncoder(int width, int height,
            com.aspose.imaging.internal.codec4.BufferedByteWriter sink, com.aspose.imaging.internal.options2.TiffDirectory directory) {
        this.width = width;
        this.height = height;
        this.sink = sink;
        // The countdown assumes the tile rectangles passed to writeRows cover width * height
        // pixels exactly once; overlap or a gap means the count never reaches zero and nothing is
        // written.
        this.remainingPixels = this.height * this.width;

        com.aspose.imaging.internal.options2.JpegOptions2 options2Options = new com.aspose.imaging.internal.options2.JpegOptions2();
        options2Options.setSubsampling(TiffColorMapper.toColorModel(directory.getPhotometric()));
        this.encoder = new JpegImage2(options2Options, width, height);
        this.encoder.setJfif(new NoPredictor());
    }

    /**
     * This is a method for encoding JPEG tiled tiff files.
     * 
     *            Writes pixels to the internal JpegImage. Once all pixels
     *            are written, writes the JPEG data to the sink followed
     *            by the height.
     *            <param name="pixels">The pixels.</param>
     *            <param name="rect">  
     * The rect.
     */
    public final void writeRows(int[] pixels, Rectangle2 rect) {
        encoder.writePixels(rect, pixels);

        // The pixels fill the whole rectangle, so its area is subtracted; callers must keep rect
        // in step with the pixels they send.
        remainingPixels -= rect.getWidth() * rect.getHeight();
        if (remainingPixels == 0) {
            MemoryStream stream = new MemoryStream();
            try
            {
                encoder.save(stream);
                byte[] jpeg = stream.getBuffer();

                // getBuffer can be longer than the written data, so only getLength bytes are
                // copied.
                sink.write(jpeg, (int) stream.getLength());
                // The height follows the JPEG data, in the same way RowBuffer writes a row count
                // after each flushed buffer.
                sink.writeByte(height);
            }
            finally
            {
                stream.dispose();
            }
        }
    }
}
