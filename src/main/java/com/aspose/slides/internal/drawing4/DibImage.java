/*
 * Holds a bitmap as a header object plus palette and pixel bytes, and turns it into a complete
 * bitmap file in memory. toBytes fills in a missing palette where it can, then writes a 14-byte
 * BitmapFileHeader, the image header, the palette and the pixels into a buffer sized exactly for
 * them. toBitmap decodes those bytes into a Bitmap and falls back to a blank one on failure, and
 * toPixelArray decodes that Bitmap into an int array. Width and height come from whichever of the
 * two supported header types is set.
 */
package com.aspose.slides.internal.drawing4;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.codec.PixelDecoder;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.internal.thumbnails.ObjectBase;
import com.aspose.slides.internal.thumbnails.PackedItems;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectHelper;

public class DibImage extends ObjectBase {
    private ImageHeader headerType;

    public final ImageHeader getHeaderType() {
        return headerType;
    }

    public final void setHeaderType(ImageHeader value) {
        headerType = value;
    }

    /**
     * For a BitmapInfo header the width is masked to its low 16 bits and read as unsigned, so a
     * stored -1 comes back as 65535. A BitmapInfoHeader2 width is returned unchanged, and any
     * other header type, including null, throws.
     */
    public final int getWidth() {
        if (TypeChecks.isOfType(getHeaderType(), BitmapInfo.class))
            return TypeChecks.cast(getHeaderType(), BitmapInfo.class).getWidth() & 0xFFFF;
        if (TypeChecks.isOfType(getHeaderType(), BitmapInfoHeader2.class))
            return TypeChecks.cast(getHeaderType(), BitmapInfoHeader2.class).getWidth();
        throw new ArgumentException("Unknown Header type.");
    }

    /**
     * Masked the same way as the width. A BitmapInfoHeader2 height may be negative, which is why
     * toBitmap passes its absolute value to the fallback Bitmap.
     */
    public final int getHeight() {
        if (TypeChecks.isOfType(getHeaderType(), BitmapInfo.class))
            return TypeChecks.cast(getHeaderType(), BitmapInfo.class).getHeight() & 0xFFFF;
        if (TypeChecks.isOfType(getHeaderType(), BitmapInfoHeader2.class))
            return TypeChecks.cast(getHeaderType(), BitmapInfoHeader2.class).getHeight();
        throw new ArgumentException("Unknown Header type.");
    }

    private byte[] palette;

    public final byte[] getPalette() {
        return palette;
    }

    public final void setPalette(byte[] value) {
        palette = value;
    }

    private byte[] pixels;

    public final byte[] getPixels() {
        return pixels;
    }

    public final void setPixels(byte[] value) {
        pixels = value;
    }

    /**
     * The palette is filled on this object, not on a copy, so after a call equals and hashCode see
     * the new palette. pixels must be set, since its length is read unconditionally.
     */
    public final byte[] toBytes(PackedItems items) {
        // 1bpp images without a palette get a default black-and-white one
        if ((getHeaderType().getBitCount()) == 1 &&
                (getPalette() == null || getPalette().length == 0) &&
                (getHeaderType().getBitCount()) == 1) {
            // Two 4-byte entries: index 0 is four zero bytes, index 1 is three 0xFF bytes followed
            // by a zero byte.
            setPalette(new byte[]{0x00, 0x00, 0x00, 0x00, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x00});
        }

        // 8bpp images without a palette take it from the given items, stored as BGR plus a reserved byte
        if ((getHeaderType().getBitCount()) == 8 &&
                (getPalette() == null || getPalette().length == 0) &&
                items != null) {
            int pi = 0;
            // Each item takes 4 bytes, so 256 items give a 1024-byte palette. If items is null and
            // no palette is set, none is written and the pixels follow the header directly.
            setPalette(new byte[items.getCount() * 4]);
            for (int i = 0; i < items.getCount() * 4; i += 4) {
                ArgbColor c = items.getItems()[pi++].toArgbColor();

                getPalette()[i] = c.getB();
                getPalette()[i + 1] = c.getG();
                getPalette()[i + 2] = c.getR();
                getPalette()[i + 3] = (byte) 0;
            }
        }

        // The buffer is sized exactly for what is written. For example, a 40-byte header, a
        // 1024-byte palette and 1000 pixel bytes give 14 + 40 + 1024 + 1000 = 2078 bytes.
        long len = 14 + (getHeaderType().getHeaderSize() & 0xFFFFFFFFL) + (palette != null ? palette.length : 0) + pixels.length;
        byte[] records = new byte[(int) (len & 0xFFFFFFFFL)];
        MemoryStream2 ms = new MemoryStream2(records);
        try {
            EscherOutputStream bw = new EscherOutputStream(ms);
            try {
                BitmapFileHeader bitmapFileHeader = new BitmapFileHeader();
                bitmapFileHeader.setSize(records.length);
                // Pixel data starts right after the file header, image header and palette: 14 + 40
                // + 1024 = 1078 in the example above.
                bitmapFileHeader
                        .setOffBits(14 + (int) getHeaderType().getHeaderSize() + (palette != null ? palette.length : 0));
                bitmapFileHeader.writeTo(bw);
                getHeaderType().writeTo(bw);
                if (palette != null && palette.length > 0) {
                    bw.write(palette);
                }
                bw.write(pixels);
            } finally {
                // The writer is disposed before the stream it wraps, and both are disposed even
                // when a write throws.
                if (bw != null) {
                    bw.dispose();
                }
            }
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }

        return records;
    }

    protected final boolean isSameAs(DibImage other) {
        return
                ObjectHelper.equals(headerType, other.headerType) &&
                        DrawingHelper.equalsBytes(palette, other.palette) &&
                        DrawingHelper.equalsBytes(pixels, other.pixels);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
            return false;
        return isSameAs((DibImage) obj);
    }

    @Override
    public int hashCode() {
        return
                (((headerType != null ? headerType.hashCode() : 0) * 397) ^ (palette != null ? ArrayHolder.wrap(palette)
                        .hashCode() : 0)) * 397 ^ (pixels != null ? ArrayHolder.wrap(pixels).hashCode()
                        : 0);
    }

    /**
     * Convert DIB to Bitmap.
     *
     * @return An empty bitmap of the DIB's size if the DIB cannot be decoded.
     */
    public final Bitmap toBitmap(PackedItems items) {
        // Any RuntimeException from building or decoding the bytes is caught here. getWidth and
        // getHeight can still throw from the fallback path if the header is of neither supported
        // type.
        try {
            return (Bitmap)ImageTypes.fromStream(new MemoryStream2(toBytes(items)));
        } catch (RuntimeException __dummyCatchVar0) {
            DebugLog.writeLine("Error:Unable to convert DIB to Bitmap");
            return new Bitmap(getWidth(), MathHelper.abs(getHeight()));
        }

    }

    public final int[] toPixelArray(PackedItems items) {
        // Because it goes through toBitmap, a DIB that cannot be decoded yields the pixels of the
        // blank fallback bitmap instead of an exception.
        return PixelDecoder.decodePixels(toBitmap(items));
    }
}
