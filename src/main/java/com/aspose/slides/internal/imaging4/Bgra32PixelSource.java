package com.aspose.slides.internal.imaging4;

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

/**
 * Serves a TYPE_4BYTE_ABGR image's raster bytes to a PNG scanline encoder as 32-bit RGBA samples.
 * copyPixels reverses each 4-byte group of the image's backing array, hands it to the encoder, and
 * then reverses it again. The image therefore ends up with its original byte order. Loading pixels
 * is not supported.
 */
class Bgra32PixelSource implements PixelSource {
    private final BufferedImage image;
    private final PixelLayout layout;

    public Bgra32PixelSource(BufferedImage image, PngSettings wParam) {
        this.image = image;
        this.layout = new PixelLayout();
        this.layout.setImageInfo(wParam.getImageInfo());
        this.layout.setSampleFormat(SampleFormat.rgba32());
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
        // This is the raster's live array, so the reordering below changes the image itself until
        // it is undone.
        byte[] buff = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();

        // reverse the byte order of each pixel in place, restored after encoding
        for (int i = 0; i < buff.length; i += 4) {
            // The raster stores each pixel as A, B, G, R. For example, bytes 1, 2, 3, 4 become 4,
            // 3, 2, 1, which gives R, G, B, A for the rgba32 layout.
            byte tmp = buff[i];
            byte tmp2 = buff[i + 1];
            byte tmp3 = buff[i + 2];

            buff[i] = buff[i + 3];
            buff[i + 1] = tmp3;
            buff[i + 2] = tmp2;
            buff[i + 3] = tmp;
        }

        try {
            destination.encode(rect, buff, new GeometryDefaults(), new GeometryDefaults());
        } finally {
            // Reversing is its own inverse, so running the same loop in finally restores the
            // original order whether or not encode throws.
            for (int i = 0; i < buff.length; i += 4) {
                byte tmp = buff[i];
                byte tmp2 = buff[i + 1];
                byte tmp3 = buff[i + 2];

                buff[i] = buff[i + 3];
                buff[i + 1] = tmp3;
                buff[i + 2] = tmp2;
                buff[i + 3] = tmp;
            }
        }

    }
}
