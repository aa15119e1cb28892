/*
 * Serves a TYPE_3BYTE_BGR image's raster bytes to a PNG scanline encoder as 24-bit RGB samples.
 * copyPixels works directly on the image's backing array. It swaps each pixel's first and third
 * bytes, encodes, and then swaps them back. Loading pixels is not supported.
 */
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

class Bgr24PixelSource implements PixelSource {
    private final BufferedImage image;
    private final PixelLayout layout;

    public Bgr24PixelSource(BufferedImage image, PngSettings wParam) {
        this.image = image;
        this.layout = new PixelLayout();
        this.layout.setImageInfo(wParam.getImageInfo());
        this.layout.setSampleFormat(SampleFormat.rgb24());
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
        // This is the raster's live array rather than a copy, which is why the reordering must be
        // undone afterwards. The cast requires a byte-backed raster.
        byte[] buff = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();

        // swap the first and third byte of each pixel in place, restored after encoding
        for (int i = 0; i < buff.length; i += 3) {
            // For example, stored bytes B=10, G=20, R=30 become 30, 20, 10, which is the RGB order
            // that the rgb24 layout expects.
            byte tmp = buff[i];
            byte tmp2 = buff[i + 1];

            buff[i] = buff[i + 2];
            // The middle (green) byte stays in place.
            buff[i + 1] = tmp2;
            buff[i + 2] = tmp;
        }

        try {
            destination.encode(rect, buff, new GeometryDefaults(), new GeometryDefaults());
        } finally {
            // The swap is its own inverse, so repeating it in finally restores the image even if
            // encode throws.
            for (int i = 0; i < buff.length; i += 3) {
                byte tmp = buff[i];
                byte tmp2 = buff[i + 1];

                buff[i] = buff[i + 2];
                buff[i + 1] = tmp2;
                buff[i + 2] = tmp;
            }
        }
    }
}
