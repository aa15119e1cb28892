package com.aspose.slides.internal.pixelcodec;

import com.aspose.slides.internal.bitmap3.ImageLayout;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.internal.imaging.ColorPalette2;
import com.aspose.slides.internal.rasterio.NibbleBuffer;
import com.aspose.slides.internal.rasterio.PackedBuffer;
import com.aspose.slides.internal.pixelaccess.RegionIterator;

import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;

/**
 * Writes a rectangular region of 4-bit pixels from a byte array back into the image, two pixels
 * per byte. When the region starts on an even column, writeRaster copies whole bytes with
 * packNibbles. Otherwise it walks the region with RegionIterator over a NibbleBuffer and sets each
 * raster sample separately. mapPixel looks a pixel value up directly in the default palette.
 */
public class NibblePixelEncoder extends BufferedImageConverter {

    public NibblePixelEncoder(Bitmap bitmap, ImageLayout layout, BitmapData bitmapdata) {
        super(bitmap, layout, bitmapdata);
    }

    @Override
    protected void writeRaster() {
        byte[] buffer = getSourceBytes();

        if (x % 2 == 0) {
            packNibbles(buffer);
        } else {
            // an odd start column splits bytes, so samples are written one by one
            final WritableRaster raster = getRaster2();
            final PackedBuffer accessor = createDataAccessor(buffer);

            new RegionIterator(x, y, width, height, accessor)
                    .forEach(new RegionIterator.SampleAction() {
                        @Override
                        public void visit(int x, int y, int cx, int cy, PackedBuffer sample) {
                            byte b = sample.readByte();
                            raster.setSample(cx, cy, 0, b);
                        }
                    });
        }
    }

    // two pixels per byte
    private void packNibbles(byte[] buffer) {
        byte[] pixels = ((DataBufferByte) getDataBuffer2()).getData();

        // Bytes per image row, rounded up: an image 7 pixels wide uses 4.
        int stride = (int) Math.ceil(getBufferedImage().getWidth() / 2f);
        int width = (int) Math.ceil(this.width / 2f);

        boolean oddWidth = this.width % 2 != 0;
        boolean reachesRightEdge = this.x + this.width >= getBufferedImage().getWidth();

        // Start byte of the region. x is even here, so x / 2 is exact; for example, x 4 and y 2 in
        // a 7-pixel-wide image give 2 + 2 * 4 = 10.
        int destIndex = x / 2 + y * stride;
        int sourceIndex = 0;

        for (int i = 0; i < height; i++) {
            // Whole bytes are copied when the width is even or the region runs to the image's
            // right edge. An odd width ending inside the image, such as 3 pixels from column 4 in
            // a 10-pixel image, must merge its last byte instead.
            if(!oddWidth || reachesRightEdge) {
                System.arraycopy(buffer, sourceIndex, pixels, destIndex, width);
            } else {
                // the last byte holds only one pixel of the row, in its high nibble
                System.arraycopy(buffer, sourceIndex, pixels, destIndex, width - 1);
                // The low nibble belongs to the neighbouring pixel outside the region, so it is
                // kept and only the high nibble is replaced.
                pixels[destIndex + width - 1] = (byte) ((pixels[destIndex + width - 1] & 0x0F)
                        | (buffer[sourceIndex + width - 1] & 0xF0));
            }

            destIndex += stride;
            // Source rows use the same rounded-up byte width, plus stride extra bytes after each
            // row.
            sourceIndex += width + this.stride;
        }
    }

    @Override
    protected PackedBuffer createDataAccessor(byte[] buffer) {
        return new NibbleBuffer(width, stride, buffer);
    }

    @Override
    protected int mapPixel(int pixel) {
        return ColorPalette2.defaultColors16[pixel];
    }
}
