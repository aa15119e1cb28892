/*
 * Serves an indexed image's raster bytes to a PNG scanline encoder unchanged, as palette indices.
 * The sample format is chosen from the bit depth in the PNG settings. Only depths 1, 2, 4 and 8
 * are accepted. Unlike the RGB sources, the buffer is passed through unchanged, so nothing needs
 * to be restored. Loading pixels is not supported.
 */
package com.aspose.slides.internal.imaging4;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.buffering.GeometryDefaults;
import com.aspose.slides.internal.buffering.PixelLayout;
import com.aspose.slides.internal.buffering.Rectangle2;
import com.aspose.slides.internal.buffering.SampleFormat;
import com.aspose.slides.internal.pixels.PixelSource;
import com.aspose.slides.internal.pixels.PixelStorage;
import com.aspose.slides.internal.pixels.ScanlineEncoder;
import com.aspose.slides.internal.png.PngSettings;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

class IndexedPixelSource implements PixelSource {
    private final BufferedImage image;
    private final PixelLayout layout;

    IndexedPixelSource(BufferedImage image, PngSettings writingParams) {
        this.image = image;
        this.layout = new PixelLayout();
        this.layout.setImageInfo(writingParams.getImageInfo());
        // An unsupported bit depth fails here, while the source is being constructed, before any
        // encoding starts.
        this.layout.setSampleFormat(toBitDepth(writingParams));
    }

    private SampleFormat toBitDepth(PngSettings wParams) {
        // The byte is masked to an unsigned value, so a stored byte of -1 is read as 255 and
        // rejected rather than treated as negative.
        int bitDepth = wParams.getBitDepth() & 0xFF;
        switch (bitDepth) {
            case 1:
                return SampleFormat.indexed1();
            case 2:
                return SampleFormat.indexed2();
            case 4:
                return SampleFormat.indexed4();
            case 8:
                return SampleFormat.indexed8();
            default:
                // Depth 16 and any other value are rejected with the parameter name bitDepth.
                throw new ArgumentOutOfRangeException("bitDepth", "Must be one of (1, 2, 4, 8)");
        }
    }

    @Override
    public void loadPixels(Rectangle2 value, PixelStorage varstorage) {
        throw new NotImplementedException("Aspose PNG load pixels is not supported");
    }

    @Override
    public boolean isWritable() {
        return true;
    }

    @Override
    public PixelLayout getLayout() {
        return layout;
    }

    @Override
    public void copyPixels(Rectangle2 rect, PixelLayout imgParam, ScanlineEncoder destination) {
        // The array is the raster's own data and must be byte-backed for this cast to succeed.
        byte[] buff = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();

        destination.encode(rect, buff, new GeometryDefaults(), new GeometryDefaults());
    }
}
