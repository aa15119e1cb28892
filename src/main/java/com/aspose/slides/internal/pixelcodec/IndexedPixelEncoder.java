package com.aspose.slides.internal.pixelcodec;

import com.aspose.slides.internal.bitmap3.ImageLayout;
import com.aspose.slides.internal.codecs.ColorConversion;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.rasterio.PackedBuffer;

/**
 * Writes eight bytes per pixel. For blue, green and red in that order it writes a 16-bit entry
 * from the shared ColorConversion table keyed by that channel and alpha, then two bytes derived
 * from alpha alone. The table index has the channel in its high byte, so channel 0x12 with alpha
 * 0xFF reads entry 0x12FF.
 */
public class IndexedPixelEncoder extends LookupPixelEncoder {

    public IndexedPixelEncoder(Bitmap bitmap, ImageLayout layout) {
        super(bitmap, layout);
    }

    @Override
    protected void writePixel(int argb, PackedBuffer buffer) {
        int a = ((argb >> 24) & 0xFF);
        int r = ((argb >> 16) & 0xFF);
        int g = ((argb >> 8) & 0xFF);
        int b = ((argb) & 0xFF);

        writeLookup(buffer, b, a);
        writeLookup(buffer, g, a);
        writeLookup(buffer, r, a);

        // Alpha is multiplied by 32 and split by 255: alpha 255 gives 8160, written as 0 then 32.
        int l = (a & 0xFF) << 5;
        buffer.writeByte((byte) (l % 255));
        buffer.writeByte((byte) ((l / 255) & 0xFF));
    }

    // writes the table entry for a channel and alpha, high byte first
    private void writeLookup(PackedBuffer buffer, int defaultColor, int a) {
        int lookup = ColorConversion.lookupTable()[(defaultColor << 8 | a) & 0xFFFF];

        buffer.writeByte((byte) ((lookup >> 8) & 0xFF));
        buffer.writeByte((byte) (lookup & 0xFF));
    }
}
