/*
 * Turns stored bitmap fields (width, height, stride, pixel format, type) and a wrapped BitmapNode
 * into a Bitmap. When type is 1 the wrapped node builds the bitmap itself. For any other type the
 * wrapped node is read as a BitmapRecord, and its palette entries and pixel rows are copied into a
 * newly locked bitmap. toImage wraps the result, getBytes defers to the wrapped node, and
 * equality, hashing and size combine the scalar fields with the wrapped node.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.buffers.ByteBuffers;
import com.aspose.slides.internal.drawing.ImageBase;
import com.aspose.slides.internal.drawing.ImageWrapper;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.internal.hatch.BitmapType;
import com.aspose.slides.internal.hatch.PixelFormat;
import com.aspose.slides.internal.imaging.ColorPalette2;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public final class ArrayNode extends BitmapNode {

    public final BitmapNode getData() {
        return data;
    }

    public final void setData(BitmapNode value) {
        data = value;
    }

    /**
     * Wrapped node. For type 1 it builds the bitmap; otherwise it is read as a BitmapRecord.
     * getBytes and getDataSize also defer to it.
     */
    private BitmapNode data;

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        height = value;
    }

    private int height;

    public final long getPixelFormat() {
        return pixelFormat;
    }

    public final void setPixelFormat(long value) {
        pixelFormat = value;
    }

    private long pixelFormat;

    public final int getStride() {
        return stride;
    }

    public final void setStride(int value) {
        stride = value;
    }

    private int stride;

    public final long getType() {
        return type;
    }

    public final void setType(long value) {
        type = value;
    }

    private long type;

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int value) {
        width = value;
    }

    private int width;

    @Override
    public Bitmap createBitmap() {
        // type 1: the wrapped node builds the bitmap itself
        if (getType() == 1L) {
            return getData().createBitmap();
        } else {
            // For any type other than 1, the record's header supplies the palette and its pixel
            // rows supply the image bytes.
            BitmapRecord bitmapRecord = TypeChecks.tryCast(getData(), BitmapRecord.class);

            // The stored long is narrowed to int and used both to create the bitmap and to lock
            // its bits.
            int pixelFormat = (int)getPixelFormat();
            Bitmap bitmap = new Bitmap(getWidth(), getHeight(), pixelFormat);
            // formats with this flag carry a palette; copy its entries into the bitmap
            if ((pixelFormat & 0x10000) == 65536) {
                ColorPalette2 palette = bitmap.getPalette();
                ArgbColor[] sourceEntries = bitmapRecord.getHeader().getPaletteEntries();
                // The header count is read as unsigned 32-bit and capped by both arrays; for
                // example, a header count of 256 with 16 source entries and a 256-entry palette
                // copies 16 colors.
                long paletteCount = Math.min(bitmapRecord.getHeader().getPaletteCount() & 0xFFFFFFFFL,
                        Math.min(sourceEntries.length, palette.getEntries().length));
                for (int i = 0; i < paletteCount; i++) {
                    sourceEntries[i].toColor().copyTo(palette.getEntries()[i]);
                }
                bitmap.setPalette(palette);
            }
            BitmapData data = bitmap.lockBits(new IntRectangle(0, 0, getWidth(), getHeight()), 2, pixelFormat);
            Guid address = data.getPixelBuffer();
            // Bits per pixel are taken from the second-lowest byte of the pixel format.
            long bitsPerPixel = (pixelFormat >> 8) & 0xFF;
            // Rows are padded to a multiple of 4 bytes: width 10 at 24 bits gives (240 + 31) / 32
            // = 8 words, so 32 bytes.
            long rowSize = (((long)getWidth() * bitsPerPixel + 31) / 32) * 4;
            // Destination capacity (height 3 in that example gives 96 bytes); it limits the copy
            // so rows never write past the locked buffer.
            long remaining = Math.max(0L, (long)getHeight() * rowSize);
            // copy each pixel row and move the destination address past it
            for (int i = 0; i < bitmapRecord.getPixelRows().length; i++) {
                // Each row is cut to what remains, and once nothing remains the loop stops even if
                // more rows exist.
                int length = (int)Math.min(bitmapRecord.getPixelRows()[i].length, remaining);
                if (length <= 0)
                    break;
                ByteBuffers.writeBytes(bitmapRecord.getPixelRows()[i], 0, address, length);
                address = new Guid(address.toLong() + length);
                remaining -= length;
            }
            bitmap.unlockBits(data);

            return bitmap;
        }
    }

    @Override
    public ImageBase toImage() {
        return new ImageWrapper(createBitmap());
    }

    @Override
    public byte[] getBytes() {
        return getData().getBytes();
    }

    private boolean contentEquals(ArrayNode other) {
        return ObjectHelper.objectEquals(data, other.data)
            && height == other.height
            && pixelFormat == other.pixelFormat
            && stride == other.stride
            && type == other.type
            && width == other.width;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        return TypeChecks.isInstance(obj, ArrayNode.class) && contentEquals((ArrayNode)obj);
    }

    @Override
    public int hashCode() {
        // Fields are folded by multiplying by 397 and XOR-ing; a null node contributes 0, and the
        // long fields keep only their low 32 bits.
        int hashCode = ((data != null) ? data.hashCode() : 0);
        hashCode = (hashCode * 397) ^ height;
        hashCode = (hashCode * 397) ^ (int)pixelFormat;
        hashCode = (hashCode * 397) ^ stride;
        hashCode = (hashCode * 397) ^ (int)type;
        hashCode = (hashCode * 397) ^ width;
        return hashCode;
    }

    @Override
    public int getDataSize() {
        // A fixed 20 bytes is added on top of the wrapped node's own size.
        return 20 + getData().getDataSize();
    }

    @Override
    public String toString() {
        // Pixel format and type are shown as PixelFormat and BitmapType names.
        return StringUtil.format("[BitmapData: {0}, Height: {1}, PixelFormat: {2}, Stride: {3}, Type: {4}, Width: {5}]", data, height, Enums.toEnumString(PixelFormat.class, pixelFormat), stride, Enums.toEnumString(BitmapType.class, type), width);
    }
}
