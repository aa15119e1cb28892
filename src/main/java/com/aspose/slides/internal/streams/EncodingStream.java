/*
 * Turns each buffer written to it into encoded image data, using ImageEncoder with one component,
 * no interlacing and no progressive mode. The result goes to the inner stream. The row width,
 * quality and bit depth come from the constructor.
 */
package com.aspose.slides.internal.streams;

import com.aspose.slides.internal.drawing5.ImageEncoder;
import com.aspose.slides.internal.io.Stream2;

public class EncodingStream extends DelegatingStream {
    private final int width;

    private final int bits;
    private final float quality;

    public EncodingStream(Stream2 stream, int width, float quality, int bits)
    {
        super(stream);
        this.width = width;
        this.quality = quality;
        this.bits = bits;
    }

    /**
     * A new encoder is built for every call, so each write is encoded on its own.
     */
    @Override
    public void write(byte[] srcBuffer, int srcOffset, int srcCount)
    {
        ImageEncoder encoder = new ImageEncoder();
        encoder.setComponentCount(1);
        encoder.setInterlaced(false);
        encoder.setProgressive(false);
        encoder.encode(srcBuffer, width, quality, bits, inner);
    }
}
