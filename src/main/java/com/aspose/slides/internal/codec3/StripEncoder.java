/*
 * Feeds pixel data through a pixel writer into an LZW encoder split into strips. The first
 * decodeInts or decodeBytes call builds the writer from the factory with the current options, size
 * and rowsPerStrip. The same call wraps a started LzwEncoder in a StripWriter, so setRowsPerStrip
 * and setBitsPerSample only take effect before it. StripWriter is the ByteSink and FlushTarget
 * handed to the pixel writer, and its advance count decides when one strip closes and the next
 * begins.
 */
package com.aspose.slides.internal.codec3;

import com.aspose.slides.internal.compression3.LzwEncoder;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;
import com.aspose.slides.internal.render4.ByteSink;
import com.aspose.slides.internal.render4.FlushTarget;
import com.aspose.slides.ms.System.MathHelper;

/**
 * Encodes raster image into a strip of LZW-compressed data.
 */
public class StripEncoder extends TiffWriterFactory {

    private StripWriter chunkWriter;
    private int predictor;
    private int bitsPerSample;
    private int samplesPerPixel2;
    private int rowsPerStrip;
    private int compressionMode;
    private PixelWriterBase encoder;

    public StripEncoder(TiffOptions2 options, int width, int height)
    {
        super(options, width, height);
        // Taken from the options until setRowsPerStrip replaces it.
        rowsPerStrip = getRowsPerStrip();
    }

    public final void setPredictor(int value)
    {
        predictor = value;
    }

    public final void setBitsPerSample(int value)
    {
        bitsPerSample = value;
    }

    public final void setSamplesPerPixel(int value)
    {
        samplesPerPixel2 = value;
    }

    public final void setRowsPerStrip(int value)
    {
        rowsPerStrip = value;
    }

    public final void setCompressionMode(int value)
    {
        compressionMode = value;
    }

    @Override
    public void decodeInts(int[] data, IntRectangle bounds, ByteSink sink)
    {
        if (encoder == null)
        {
            encoder = createWriter(getOptions(), getWidth(), getHeight(), rowsPerStrip);

            LzwEncoder wrapper = new LzwEncoder(sink, bitsPerSample);
            wrapper.begin();
            chunkWriter = new StripWriter(wrapper, getHeight(), rowsPerStrip);
        }
        encoder.writeInts(data, chunkWriter);
    }

    /**
     * Writes the given sample bytes through the strip encoder into a sink.
     */
    @Override
    public void decodeBytes(byte[] bytes, IntRectangle bounds, ByteSink sink,
                            com.aspose.slides.internal.imaging3.RenderSettings settings)
    {
        if (encoder == null)
        {
            // Whichever decode method runs first creates the shared encoder; this path uses the
            // factory method that also takes the render settings.
            encoder = createWriterWithProfile(getOptions(), getWidth(), getHeight(), rowsPerStrip, settings);

            LzwEncoder wrapper = new LzwEncoder(sink, bitsPerSample);
            wrapper.begin();
            chunkWriter = new StripWriter(wrapper, getHeight(), rowsPerStrip);
        }
        encoder.writeBytes(bytes, chunkWriter);
    }

    /**
     * Counts down the rows of the current strip, built with the image height as total and rows per
     * strip as strip size.
     */
    private static class StripWriter implements ByteSink, FlushTarget {

        private final LzwEncoder writer;
        private int currentStripSize;
        private int remainingSize;
        private int stripRemaining;
        private final int stripSize;
        private final int totalSize;

        /**
         * Initializes a new instance of the StripWriter class.
         */
        public StripWriter(LzwEncoder writer, int totalSize, int stripSize)
        {
            this.stripSize = stripSize;
            this.writer = writer;
            this.totalSize = totalSize;
            reset();
        }

        @Override
        public final void advanceOne() {
            advance(1);
        }

        @Override
        public final void advance(int count) {
            stripRemaining -= count;

            // Example: height 10 and 4 rows per strip give strips of 4, 4 and 2; after the last
            // one remainingSize is -2 and no new block begins. A strip ends only when the count
            // lands exactly on zero.
            if (stripRemaining == 0)
            {
                // The last strip may be shorter, so its count is capped by the rows left.
                writer.setByteCount(MathHelper.min(currentStripSize, remainingSize));
                remainingSize -= currentStripSize;
                if (remainingSize > 0)
                {
                    stripRemaining = MathHelper.min(currentStripSize, remainingSize);
                    writer.begin();
                }
            }
        }

        @Override
        public final void writeBytes(byte[] array, int count) {
            writer.writeBytes(array, count);
        }

        @Override
        public final void reset()
        {
            // Restores the full count and begins the first strip.
            currentStripSize = stripSize;
            remainingSize = totalSize;
            stripRemaining = currentStripSize;
            writer.begin();
        }
    }
}
