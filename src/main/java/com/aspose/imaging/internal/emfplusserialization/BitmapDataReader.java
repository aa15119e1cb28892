/*
 * Turns a bitmap's assembled payload into EmfPlusBitmapData: an optional palette, then height rows
 * of pixel bytes copied without their stride padding. The row width comes from width and bits per
 * pixel, and the rows are checked against the bytes left in the stream before the array is
 * allocated.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.coreexceptions.imageformats.EmfException;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBitmap;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBitmapData;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.flags.BitFlags;
import com.aspose.imaging.system.io.Stream;

public class BitmapDataReader
{
    /**
     * Supplies the pixel format, width, height and stride used to lay out the rows.
     */
    private final EmfPlusBitmap bitmap;

    public BitmapDataReader(EmfPlusBitmap bitmap)
    {
        this.bitmap = bitmap;
    }

    /**
     * The stream must be positioned at the payload start; for example, width 10 at 24 bits per
     * pixel gives 30-byte rows, stride 32 skips 2 bytes after each row, and 4 rows yield 120
     * bytes.
     */
    public EmfPlusBitmapData readPixelData(Stream stream)
    {
        EmfPlusBitmapData bitmapData = new EmfPlusBitmapData();
        // The palette is read from the same stream, so available below counts only the bytes after
        // it.
        if (BitFlags.hasBit16(bitmap.getPixelFormat()))
        {
            DataInput reader = new DataInput(stream);
            bitmapData.setColors(PaletteCodec.readPalette(reader));
        }

        int bitsPerPixel = BitFlags.getHighByte(bitmap.getPixelFormat());
        long rowWidthLong = (long) bitmap.getWidth() * bitsPerPixel / 8; // Width in bytes without padding.
        int height = bitmap.getHeight();
        long available = stream.getLength() - stream.getPosition();
        if (rowWidthLong < 0 || height < 0 || rowWidthLong > available
                || rowWidthLong * height > available)
        {
            throw new EmfException("Bitmap dimensions exceed the available pixel data.");
        }

        int rowWidth = (int) rowWidthLong;
        // The gap between rows, in bytes, skipped after each copied row.
        int padding = bitmap.getStride() - rowWidth;

        byte[] pixelData = new byte[height * rowWidth];
        int offset = 0;
        for (int i = 0; i < height; i++)
        {
            stream.read(pixelData, offset, rowWidth);
            offset += rowWidth;
            // Skip the row padding, relative to the current position.
            stream.seek(padding, 1);
        }

        bitmapData.setPixelData(pixelData);

        return bitmapData;
    }
}
