/*
 * Turns a Bitmap into one bit per pixel by summing three bytes of each four-byte pixel and
 * comparing the sum with a threshold. Both public methods first call toPixelBuffer, then packRows
 * writes the bits row by row with a BitWriter. toBytes returns rows of width / 8 bytes rounded up,
 * while binarize writes rows into a new bitmap of format 0x30101 using that bitmap's stride.
 */
package com.aspose.imaging.internal.tiff;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.interop.Marshal;
import com.aspose.imaging.internal.io.BitWriter;
import com.aspose.imaging.internal.metafile.RasterData;

public class ImageBinarizer {
    /**
     * Compared with the sum of three bytes, which ranges from 0 to 765; a sum of exactly 500 sets
     * no bit in either mode.
     */
    private static final int THRESHOLD = 500;
    /**
     * False on a new instance. binarize sets it to true and nothing here resets it, so later
     * toBytes calls on the same instance use the inverted test.
     */
    private boolean inverted;

    public byte[] toBytes(Bitmap image) {
        PixelBuffer data = toPixelBuffer(image);
        // Bytes per packed row, which is the pixel width divided by 8 and rounded up: a
        // 10-pixel-wide image gives 1 + 1 = 2.
        int nibbles = data.getBitsPerPixel() / 8 + (data.getBitsPerPixel() % 8 > 0 ? 1 : 0);

        return packRows(data, nibbles);
    }

    public Bitmap binarize(Bitmap image) {
        this.inverted = true;

        PixelBuffer data = toPixelBuffer(image);
        // If anything throws before the return, ok is still false and tmp is disposed; on success
        // the caller owns the returned bitmap.
        boolean ok = false;
        Bitmap tmp = new Bitmap(image.getWidth(), image.getHeight(), 0x30101);
        try {
            tmp.setResolution(image.getHorizontalResolution(), image.getVerticalResolution());
            RasterData bitmapData = tmp.lockRegion(
                    new IntRect(0, 0, tmp.getWidth(), tmp.getHeight()), 2, 0x30101);
            try {
                byte[] bytes = packRows(data, bitmapData.getStride());
                Marshal.copy(bytes, 0, bitmapData.getData(), bytes.length);
            } finally {
                tmp.unlockRegion(bitmapData);
            }
            ok = true;

            return tmp;
        } finally {
            if (!ok)
                tmp.dispose();
        }
    }

    private byte[] packRows(PixelBuffer data, int stride) {
        // Given how PixelBuffer fills its fields, getWidth returns the region height and getHeight
        // returns the region stride. So height here is the row count and width is the byte step
        // between source rows.
        int height = data.getWidth();
        int width = data.getHeight();
        byte[] res = new byte[height * stride];
        BitWriter wr = new BitWriter(res);
        for (int row = 0; row < height; row++) {
            int pos = row * width;
            wr.seek(row * stride);
            packRow(data, wr, pos);
        }
        wr.flush();

        return res;
    }

    /**
     * getBitsPerPixel holds the region width, so this loop visits one pixel per column and steps 4
     * bytes each time.
     */
    private void packRow(PixelBuffer data, BitWriter wr, int pos) {
        byte[] src = data.getData();
        for (int x = 0; x < data.getBitsPerPixel(); x++) {
            // sum of bytes 1..3 of each 4-byte pixel, compared with the threshold
            int val = ((int) src[pos + 1] & 0xff) + ((int) src[pos + 2] & 0xff) + ((int) src[pos + 3] & 0xff);
            // Example: bytes 200, 200 and 150 sum to 550, which sets the bit when inverted and
            // leaves it clear otherwise.
            boolean bit = this.inverted ? val > THRESHOLD : val < THRESHOLD;
            if (bit) {
                wr.setBit();
            }
            wr.moveNext();
            pos += 4;
        }
    }

    private static PixelBuffer toPixelBuffer(Bitmap image) {
        Bitmap tmp = null;
        try {
            // An image already in format 0x26200A is read directly; any other image is first drawn
            // onto a new bitmap of that format at the same resolution.
            if (image.getPixelFormat() != 0x26200A) {
                tmp = new Bitmap(image.getWidth(), image.getHeight(), 0x26200A);
                tmp.setResolution(image.getHorizontalResolution(), image.getVerticalResolution());

                GraphicsRenderer gr = GraphicsFactory.fromImage(tmp);
                try {
                    gr.fillAt(image, 0, 0);
                } finally {
                    gr.dispose();
                }
            } else {
                tmp = image;
            }
            RasterData data = tmp.lockRegion(
                    new IntRect(0, 0, tmp.getWidth(), tmp.getHeight()), 1, 0x26200A);
            try {
                // PixelBuffer copies the locked bytes, so the returned buffer stays valid after
                // unlockRegion and after tmp is disposed.
                return new PixelBuffer(data);
            } finally {
                tmp.unlockRegion(data);
            }
        } finally {
            // Disposes only a bitmap created here, never the caller's image.
            if (tmp != image && tmp != null)
                tmp.dispose();
        }
    }
}
