/*
 * Collects pixel regions into one JpegImage2 sized for the whole tile and, once their areas add up
 * to width times height, saves it to memory and writes the bytes to the sink. JPEG metadata comes
 * from the TIFF options: color space from the photometric interpretation, subsampling from tag 530
 * (YCbCrSubsampling) when that value is 6 (YCbCr), and precision from the first bits-per-sample
 * value.
 */
package com.aspose.slides.internal.codec3;

import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;
import com.aspose.slides.internal.render4.ByteSink;
import com.aspose.slides.internal.tiff3.IntArrayValue;
import com.aspose.slides.internal.tiffcolor.YcbcrSubsampling;

/**
 * Encodes pixels into a tile of a tiled TIFF image.
 */
class TileEncoder extends com.aspose.slides.internal.imaging3.DisposableFilter {

    private ByteSink sink;
    private int height;
    private int width;
    private int remainingPixels;
    private com.aspose.slides.internal.codec2.JpegImage2 encoder;

    public TileEncoder(int width, int height, ByteSink sink, TiffOptions2 options)
    {
        this.width = width;
        this.height = height;
        this.sink = sink;
        this.remainingPixels = this.height * this.width;

        com.aspose.slides.internal.jpeg4.MetadataTreeImpl metadata = new com.aspose.slides.internal.jpeg4.MetadataTreeImpl();
        metadata.setColorSpace(com.aspose.slides.internal.imaging3.PhotometricMapper.toColorSpace(options.getPhotometricInterpretation()));

        if (options.getPhotometricInterpretation() == 6) {
            metadata.setSubsampling(YcbcrSubsampling.buildSubsamplingEntries(((IntArrayValue) options.getTag(530)).getData()));
        }

        metadata.setPrecision((byte) options.getBitsPerSample()[0]);
        metadata.setProcess(metadata.getPrecision() == 8 ? 0 : 2);
        encoder = new com.aspose.slides.internal.codec2.JpegImage2(metadata, width, height);
    }

    public final void encodeTile(int[] data, IntRectangle bounds)
    {
        encoder.encodeRegion(bounds.copy(), data);
        // Regions are counted by area only, and output happens only when the count reaches exactly
        // zero.
        remainingPixels -= (bounds.getWidth() * bounds.getHeight());
        // Once all pixels have been written, encode the image and pass it to the sink:
        if (remainingPixels == 0)
        {
            MemoryStream2 stream = new MemoryStream2();
            try
            {
                encoder.save(stream);
                byte[] bytes = stream.toArray();
                sink.writeBytes(bytes, bytes.length);
                // The sink is advanced by the tile height once, after the whole encoded tile is
                // written.
                sink.advance(height);
            }
            finally { if (stream != null) { stream.dispose(); } }
        }
    }

    @Override
    protected void releaseResources()
    {
        // The null check means a second release skips the encoder.
        if (encoder != null)
        {
            encoder.dispose();
            encoder = null;
        }
        super.releaseResources();
    }
}
