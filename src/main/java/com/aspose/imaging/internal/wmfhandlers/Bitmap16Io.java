/*
 * Reads and writes the bitmap structure that some records embed. readBitmap16 fills the header
 * fields in stream order and rejects any plane count other than 1. It then reads either a fixed
 * 4-byte bits field for pattern brushes or bit data sized from the header. writeBitmap16 emits the
 * same header with the plane count written as 1.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.fileformats.wmf.objects.WmfBitmap16;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Reads and writes WmfBitmap16 structures embedded in some records
 */
public final class Bitmap16Io {

    public static void readBitmap16(WmfBitmap16 bitmap16, WmfStreamReader reader, boolean isPatternBrush) {
        bitmap16.setType(reader.readInt16());
        bitmap16.setWidth(reader.readInt16());
        bitmap16.setHeight(reader.readInt16());
        bitmap16.setWidthBytes(reader.readInt16());
        bitmap16.setPlanes(reader.readByte());
        // Masked so the byte is compared as an unsigned value.
        if ((bitmap16.getPlanes() & 0xFF) != 1) {
            throw new ImageLoadException("WmfBitmap16.Planes must be 0x01");
        }

        bitmap16.setBitsPixel(reader.readByte());
        // Pattern brushes carry only a 4-byte bits field here; their pattern data is read
        // separately by the caller.
        if (!isPatternBrush) {
            bitmap16.setBits(reader.readBytes(getBitsLength(bitmap16)));
        } else {
            bitmap16.setBits(reader.readBytes(4));
        }
    }

    public static void writeBitmap16(WmfBitmap16 bitmap16, WmfStreamWriter writer) {
        writer.writeWord(bitmap16.getType());
        writer.writeWord(bitmap16.getWidth());
        writer.writeWord(bitmap16.getHeight());
        writer.writeWord(bitmap16.getWidthBytes());
        writer.writeByte((byte) 1);
        writer.writeByte(bitmap16.getBitsPixel());
        if (bitmap16.getBits() != null) {
            writer.writeBytes(bitmap16.getBits());
        } else {
            // A null bits array is written as 4 zero bytes, the same size read in pattern-brush
            // mode.
            writer.writeBytes(new byte[4]);
        }
    }

    /**
     * Rows are padded to whole 16-bit words: (15 + width * bitsPerPixel) >> 4 words, << 1 bytes,
     * times height. For example, width 10, 1 bit per pixel and height 3 gives (15 + 10) >> 4 = 1
     * word, so 2 bytes per row and 6 in all. Long arithmetic keeps the product from wrapping
     * before the int limit is checked.
     */
    private static int getBitsLength(WmfBitmap16 bitmap16) {
        long width = bitmap16.getWidth();
        long height = bitmap16.getHeight();
        if (width < 0 || height < 0) {
            throw new ImageLoadException("WmfBitmap16 dimensions must not be negative");
        }

        long length = (((15L + (width * (bitmap16.getBitsPixel() & 0xFF))) >> 4) << 1) * height;
        if (length > Integer.MAX_VALUE) {
            throw new ImageLoadException("WmfBitmap16 data is too large");
        }

        return (int) length;
    }

    private Bitmap16Io() {
    }
}
