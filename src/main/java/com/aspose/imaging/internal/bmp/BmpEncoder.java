package com.aspose.imaging.internal.bmp;

import com.aspose.imaging.internal.arrays.ArrayUtils;
import com.aspose.imaging.internal.conversion.CacheLocker;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.buffers.ByteArrayWriter;
import com.aspose.imaging.internal.metafile.ImageFormat;
import com.aspose.imaging.internal.metafile.RasterData;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * Low-level BMP encoding utilities: bit-depth bucketing, raw-pixel row flipping,
 * and BMP file header assembly.
 */
public final class BmpEncoder {

    /**
     * Normalize a bit-per-pixel value to one of the BMP-supported standard
     * values: 1, 4, 8, 16, 24 or 32. Unknown values default to 32.
     */
    public static short normalizeBitDepth(int bitsPerPixel) {
        switch (bitsPerPixel) {
            case 1: return 1;
            case 4: return 4;
            case 8: return 8;
            case 16: return 16;
            case 24: return 24;
            default: return 32;
        }
    }

    /**
     * Convert raw scan-line pixel data (bottom-up rows) through an internal
     * {@link Bitmap} round-trip into a PNG byte array.
     */
    public static byte[] encodeRawPixels(int width, int height, byte[] pixelData) {
        // The pixel format code is passed straight to Bitmap.
        Bitmap bitmap = new Bitmap(width, height, 2498570);
        try {
            byte[] backup = ArrayUtils.copyArray(pixelData);
            RasterData rasterData = bitmap.lockRegion(
                    new IntRect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    3,
                    bitmap.getPixelFormat());
            // Bytes per pixel comes from the bitmap's format, not from the input, so pixelData
            // must supply at least height x width x bytesPerPixel bytes or the loop overruns it.
            int bytesPerPixel = BaseImage.getBitsPerSample(bitmap.getPixelFormat()) / 8;
            int count = 0;
            int limit = rasterData.getHeight();

            int length = rasterData.getWidth() * bytesPerPixel;
            int stride = rasterData.getStride();
            CacheLocker data = rasterData.getData();

            // the input rows fill the bitmap from its last row upward
            for (int row = limit - 1; row >= 0; row--) {
                // The stride may exceed the row length; only the first length bytes of each row
                // are written and any padding is left untouched.
                int num = row * stride;
                for (int j = 0; j < length; j++) {
                    ByteArrayWriter.writeByte(data, num + j, pixelData[count++]);
                }
            }
            // Only the copy is cleared; pixelData itself is never changed.
            ArrayUtils.clearArray(backup);
            // The region is unlocked before saving, so the save sees the written pixels.
            bitmap.unlockRegion(rasterData);
            MemoryStream ms = new MemoryStream(width * height);
            try {
                bitmap.save(ms, ImageFormat.getPng());
                return ms.toArray();
            } finally {
                ms.dispose();
            }
        } finally {
            bitmap.dispose();
        }
    }

    /**
     * Assemble a complete BMP file byte array from decoded pixel data.
     *
     * @param width        pixel width
     * @param height       pixel height
     * @param bitsPerPixel bits per pixel
     * @param palette      palette bytes or null
     * @param pixelData    raw pixel scan lines
     * @return the complete BMP file as a byte array
     */
    public static byte[] buildBmpFile(short width, short height, int bitsPerPixel, byte[] palette, byte[] pixelData) {
        short bitDepth = normalizeBitDepth(bitsPerPixel);
        int paletteSize = (palette != null) ? palette.length : 0;
        // The two HEADER_SIZE terms cancel, leaving 14 + 12 + palette bytes + pixel bytes; the
        // palette sits between the info header and the pixel data.
        byte[] result = new byte[BitmapFileHeader.HEADER_SIZE + BitmapFileHeader.HEADER_SIZE - BitmapFileHeader.HEADER_SIZE + 12 + paletteSize + pixelData.length];

        BitmapFileHeader header = new BitmapFileHeader();
        // The value stored is only the pixel byte count, not the total file length.
        header.setFileSize(pixelData.length);
        // 14 bytes of file header plus a 12-byte info header plus the palette.
        header.setDataOffset(14 + 12 + paletteSize);

        // A one-element array lets the write helpers advance a shared position.
        int[] pos = {0};
        header.writeHeaderTo(result, pos);

        // info header size
        writeInt(result, pos, 12);
        // width
        writeShort(result, pos, width);
        // height
        writeShort(result, pos, height);

        // planes
        writeShort(result, pos, (short) 1);

        // bits per pixel
        writeShort(result, pos, bitDepth);

        if (palette != null) {
            System.arraycopy(palette, 0, result, pos[0], paletteSize);
            pos[0] += paletteSize;
        }

        System.arraycopy(pixelData, 0, result, pos[0], pixelData.length);

        return result;
    }

    /**
     * Write a 32-bit little-endian integer to the byte array, advancing the position.
     */
    public static void writeInt(byte[] data, int[] pos, int value) {
        // Low byte first; 0x12345678 is written as 78 56 34 12.
        data[pos[0]++] = (byte) value;
        data[pos[0]++] = (byte) (value >> 8);
        data[pos[0]++] = (byte) (value >> 16);
        data[pos[0]++] = (byte) (value >> 24);
    }

    /**
     * Write a 16-bit little-endian integer to the byte array, advancing the position.
     */
    public static void writeShort(byte[] data, int[] pos, short value) {
        // Low byte first; 0x0102 is written as 02 01.
        data[pos[0]++] = (byte) value;
        data[pos[0]++] = (byte) (value >> 8);
    }

    private BmpEncoder() {
    }
}
