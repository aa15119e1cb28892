/*
 * Converts between BufferedImage pixels and packed ARGB ints, one int per pixel in row-major order
 * with alpha in the top byte. toRgbArray reads a whole image, toRgbRow reads one row, and
 * fromRgbArray writes a whole array back; each switches on the image type. The int and byte
 * layouts of the common types are read from or written to the raster's backing array directly. The
 * other listed types go through the ColorModel one pixel at a time, using a reusable element
 * buffer from createPixelBuffer. Any type not listed throws IllegalArgumentException.
 */
package com.aspose.slides.internal.imageconvert;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferInt;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Holds only static methods, and being abstract it cannot be instantiated directly.
 */
public abstract class ImagePixelConverter {
    /**
     * Returns a new array of width * height pixels. The direct paths read the backing array from
     * element 0 with rows packed back to back: one int per pixel, or three or four bytes per
     * pixel.
     */
    public static int[] toRgbArray(BufferedImage image) {
        WritableRaster raster = image.getRaster();
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];

        switch (image.getType()) {
            case BufferedImage.TYPE_INT_RGB:
                fillRgbFromIntRgb(raster, pixels);
                break;

            case BufferedImage.TYPE_INT_ARGB:
                copyIntArgb(raster, pixels);
                break;

            case BufferedImage.TYPE_INT_BGR:
                fillRgbFromBgrInt(raster, pixels);
                break;

            case BufferedImage.TYPE_3BYTE_BGR:
                fillRgbFromBgrBytes(raster, pixels);
                break;

            case BufferedImage.TYPE_4BYTE_ABGR:
                fillRgbFromAbgrBytes(raster, pixels);
                break;

            // These types, including the premultiplied and indexed ones, are decoded by the
            // ColorModel, whose getRGB yields non-premultiplied default-sRGB ARGB.
            case BufferedImage.TYPE_BYTE_GRAY:
            case BufferedImage.TYPE_CUSTOM:
            case BufferedImage.TYPE_INT_ARGB_PRE:
            case BufferedImage.TYPE_4BYTE_ABGR_PRE:
            case BufferedImage.TYPE_BYTE_BINARY:
            case BufferedImage.TYPE_BYTE_INDEXED:
            case BufferedImage.TYPE_USHORT_GRAY:
            case BufferedImage.TYPE_USHORT_565_RGB:
            case BufferedImage.TYPE_USHORT_555_RGB:
                fillRgbFromGeneric(image, pixels);
                break;

            default:
                throw new IllegalArgumentException(String.format("Unexpected image type %s", image.getType()));
        }

        return pixels;
    }



    /**
     * Converts row index into pixels. The given array is reused when it holds at least width
     * entries; otherwise, including when it is null, a new one is allocated, so callers must use
     * the returned array. Only the first width entries are written, and any extra entries keep
     * their old values. index must lie in 0..height-1.
     */
    public static int[] toRgbRow(BufferedImage image, int index, int[] pixels) {
        WritableRaster raster = image.getRaster();
        int width = image.getWidth();

        if (pixels == null || pixels.length < width) {
            pixels = new int[width];
        }

        switch (image.getType()) {
            case BufferedImage.TYPE_INT_RGB:
                fillRgbRowIntRgb(raster, index, pixels);
                break;

            case BufferedImage.TYPE_INT_ARGB:
                copyIntArgbRow(raster, index, pixels);
                break;

            case BufferedImage.TYPE_INT_BGR:
                fillRgbRowBgrInt(raster, index, pixels);
                break;

            case BufferedImage.TYPE_3BYTE_BGR:
                fillRgbRowBgrBytes(raster, index, pixels);
                break;

            case BufferedImage.TYPE_4BYTE_ABGR:
                fillRgbRowAbgrBytes(raster, index, pixels);
                break;

            case BufferedImage.TYPE_BYTE_GRAY:
            case BufferedImage.TYPE_CUSTOM:
            case BufferedImage.TYPE_INT_ARGB_PRE:
            case BufferedImage.TYPE_4BYTE_ABGR_PRE:
            case BufferedImage.TYPE_BYTE_BINARY:
            case BufferedImage.TYPE_BYTE_INDEXED:
            case BufferedImage.TYPE_USHORT_GRAY:
            case BufferedImage.TYPE_USHORT_565_RGB:
            case BufferedImage.TYPE_USHORT_555_RGB:
                fillRgbRowGeneric(image, index, pixels);
                break;

            default:
                throw new IllegalArgumentException(String.format("Unexpected image type %s", image.getType()));
        }

        return pixels;
    }



    /**
     * Reads each pixel's raw data elements into one reused buffer and asks the ColorModel for its
     * ARGB value, filling pixels row by row. This does not depend on how the raster stores its
     * samples.
     */
    private static void fillRgbFromGeneric(BufferedImage image, int[] pixels) {
        ColorModel colorModel = image.getColorModel();
        Raster raster = image.getRaster();

        Object pixelBuf = createPixelBuffer(raster);
        int index = 0;
        int width = raster.getWidth();
        int height = raster.getHeight();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixelBuf = raster.getDataElements(x, y, pixelBuf);
                int argb = colorModel.getRGB(pixelBuf);
                pixels[index++] = argb;
            }
        }
    }

    /**
     * Same per-pixel ColorModel decoding as fillRgbFromGeneric, limited to row y.
     */
    private static void fillRgbRowGeneric(BufferedImage image, int y, int[] pixels) {
        ColorModel colorModel = image.getColorModel();
        Raster raster = image.getRaster();

        Object pixelBuf = createPixelBuffer(raster);
        int width = raster.getWidth();
        for (int x = 0; x < width; x++) {
            pixelBuf = raster.getDataElements(x, y, pixelBuf);
            pixels[x] = colorModel.getRGB(pixelBuf);
        }
    }

    /**
     * TYPE_INT_RGB holds 0xRRGGBB with an unused top byte, so alpha is forced to opaque:
     * 0x00123456 becomes 0xFF123456.
     */
    private static void fillRgbFromIntRgb(Raster raster, int[] pixels) {
        int[] data = ((DataBufferInt) raster.getDataBuffer()).getData();
        for (int i = 0; i < pixels.length; i++) {
            int p = data[i];
            int a = 0xff;
            int r = (p >> 16) & 0xff;
            int g = (p >> 8) & 0xff;
            int b = p & 0xff;
            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
    }

    /**
     * Row y starts at element y * width; with width 100, row 3 reads elements 300..399.
     */
    private static void fillRgbRowIntRgb(Raster raster, int y, int[] pixels) {
        int[] data = ((DataBufferInt) raster.getDataBuffer()).getData();
        int width = raster.getWidth();
        int dataIndex = y * width;
        for (int x = 0; x < width; x++) {
            int p = data[dataIndex++];
            int a = 0xff;
            int r = (p >> 16) & 0xff;
            int g = (p >> 8) & 0xff;
            int b = p & 0xff;
            pixels[x] = (a << 24) | (r << 16) | (g << 8) | b;
        }
    }

    /**
     * TYPE_INT_ARGB already matches the output layout, so pixels.length values are copied from the
     * start of the buffer unchanged.
     */
    private static void copyIntArgb(Raster raster, int[] pixels) {
        int[] data = ((DataBufferInt) raster.getDataBuffer()).getData();
        System.arraycopy(data, 0, pixels, 0, pixels.length);
    }

    /**
     * Copies the width values of row y, starting at element y * width.
     */
    private static void copyIntArgbRow(Raster raster, int y, int[] pixels) {
        int[] data = ((DataBufferInt) raster.getDataBuffer()).getData();
        int width = raster.getWidth();
        System.arraycopy(data, y * width, pixels, 0, width);
    }

    /**
     * TYPE_INT_BGR keeps red in the low byte and blue in bits 16..23, so the two are swapped and
     * alpha is set opaque: 0x00563412 becomes 0xFF123456.
     */
    private static void fillRgbFromBgrInt(Raster raster, int[] pixels) {
        int[] data = ((DataBufferInt) raster.getDataBuffer()).getData();
        for (int i = 0; i < pixels.length; i++) {
            int p = data[i];
            int a = 0xff;
            int r = p & 0xff;
            int g = (p >> 8) & 0xff;
            int b = (p >> 16) & 0xff;
            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
    }

    /**
     * Row version of the BGR int swap, starting at element y * width.
     */
    private static void fillRgbRowBgrInt(Raster raster, int y, int[] pixels) {
        int[] data = ((DataBufferInt) raster.getDataBuffer()).getData();
        int width = raster.getWidth();
        int dataIndex = y * width;
        for (int x = 0; x < width; x++) {
            int p = data[dataIndex++];
            int a = 0xff;
            int r = p & 0xff;
            int g = (p >> 8) & 0xff;
            int b = (p >> 16) & 0xff;
            pixels[x] = (a << 24) | (r << 16) | (g << 8) | b;
        }
    }

    /**
     * TYPE_3BYTE_BGR stores three bytes per pixel in blue, green, red order. Each byte is masked
     * with 0xff to undo sign extension, and alpha is set opaque, so bytes 0x56, 0x34, 0x12 give
     * 0xFF123456.
     */
    private static void fillRgbFromBgrBytes(Raster raster, int[] pixels) {
        byte[] data = ((DataBufferByte) raster.getDataBuffer()).getData();
        int width = raster.getWidth();
        int height = raster.getHeight();
        int dataIndex = 0;
        int pIndex = 0;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int b = data[dataIndex++] & 0xff;
                int g = data[dataIndex++] & 0xff;
                int r = data[dataIndex++] & 0xff;
                int a = 0xff;
                pixels[pIndex++] = (a << 24) | (r << 16) | (g << 8) | b;
            }
        }
    }

    private static void fillRgbRowBgrBytes(Raster raster, int y, int[] pixels) {
        byte[] data = ((DataBufferByte) raster.getDataBuffer()).getData();
        int width = raster.getWidth();
        // Each row spans width * 3 bytes, so row 2 of a 10-pixel-wide image starts at byte 60.
        int dataIndex = y * width * 3;
        for (int x = 0; x < width; x++) {
            int b = data[dataIndex++] & 0xff;
            int g = data[dataIndex++] & 0xff;
            int r = data[dataIndex++] & 0xff;
            int a = 0xff;
            pixels[x] = (a << 24) | (r << 16) | (g << 8) | b;
        }
    }

    /**
     * TYPE_4BYTE_ABGR stores alpha, blue, green, red per pixel, reassembled here as ARGB: bytes
     * 0x80, 0x56, 0x34, 0x12 give 0x80123456.
     */
    private static void fillRgbFromAbgrBytes(Raster raster, int[] pixels) {
        byte[] data = ((DataBufferByte) raster.getDataBuffer()).getData();
        int width = raster.getWidth();
        int height = raster.getHeight();
        int dataIndex = 0;
        int pIndex = 0;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int a = data[dataIndex++] & 0xff;
                int b = data[dataIndex++] & 0xff;
                int g = data[dataIndex++] & 0xff;
                int r = data[dataIndex++] & 0xff;
                pixels[pIndex++] = (a << 24) | (r << 16) | (g << 8) | b;
            }
        }
    }

    private static void fillRgbRowAbgrBytes(Raster raster, int y, int[] pixels) {
        byte[] data = ((DataBufferByte) raster.getDataBuffer()).getData();
        int width = raster.getWidth();
        // Four bytes per pixel, so row y starts at byte y * width * 4.
        int dataIndex = y * width * 4;
        for (int x = 0; x < width; x++) {
            int a = data[dataIndex++] & 0xff;
            int b = data[dataIndex++] & 0xff;
            int g = data[dataIndex++] & 0xff;
            int r = data[dataIndex++] & 0xff;
            pixels[x] = (a << 24) | (r << 16) | (g << 8) | b;
        }
    }



    /**
     * Writes width * height ARGB values into image in the row-major order that toRgbArray
     * produces, so pixels must hold at least that many entries. The image's own type picks the
     * encoding, through the same grouping of cases as the readers.
     */
    public static void fromRgbArray(int[] pixels, BufferedImage image) {
        WritableRaster raster = image.getRaster();
        int height = image.getHeight();
        int width = image.getWidth();

        switch (image.getType()) {
            // Both types share the 0x..RRGGBB bit positions, so the array is copied without
            // conversion.
            case BufferedImage.TYPE_INT_RGB:
            case BufferedImage.TYPE_INT_ARGB:
                copyIntArrayToRaster(raster, pixels);
                break;

            case BufferedImage.TYPE_4BYTE_ABGR:
                writeAbgrBytes(raster, width, height, pixels);
                break;

            case BufferedImage.TYPE_3BYTE_BGR:
                writeBgrBytes(raster, width, height, pixels);
                break;

            case BufferedImage.TYPE_INT_BGR:
                writeBgrIntRaster(raster, pixels);
                break;

            case BufferedImage.TYPE_BYTE_GRAY:
            case BufferedImage.TYPE_CUSTOM:
            case BufferedImage.TYPE_INT_ARGB_PRE:
            case BufferedImage.TYPE_4BYTE_ABGR_PRE:
            case BufferedImage.TYPE_BYTE_BINARY:
            case BufferedImage.TYPE_BYTE_INDEXED:
            case BufferedImage.TYPE_USHORT_GRAY:
            case BufferedImage.TYPE_USHORT_565_RGB:
            case BufferedImage.TYPE_USHORT_555_RGB:
                writeGenericImage(image, width, height, pixels);
                break;

            default:
                throw new IllegalArgumentException(String.format("Unexpected image type %s", image.getType()));
        }
    }

    /**
     * Inverse of fillRgbFromGeneric. The ColorModel encodes each ARGB value into the reused
     * element buffer, which is then stored at (x, y). Colours the model cannot represent, for
     * example in gray or indexed images, are not kept exactly.
     */
    private static void writeGenericImage(BufferedImage image, int width, int height, int[] pixels) {
        ColorModel colorModel = image.getColorModel();
        WritableRaster raster = image.getRaster();

        Object pixelBuf = createPixelBuffer(raster);
        int pIndex = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = pixels[pIndex++];
                pixelBuf = colorModel.getDataElements(rgb, pixelBuf);
                raster.setDataElements(x, y, pixelBuf);
            }
        }
    }

    private static void copyIntArrayToRaster(Raster raster, int[] pixels) {
        int[] data = ((DataBufferInt) raster.getDataBuffer()).getData();
        // Copies width * height values, one per pixel of the raster.
        System.arraycopy(pixels, 0, data, 0, raster.getWidth() * raster.getHeight());
    }

    /**
     * Loops over the backing array's length and packs each value as 0xFFBBGGRR, the reverse of
     * fillRgbFromBgrInt: 0x00123456 is stored as 0xFF563412.
     */
    private static void writeBgrIntRaster(Raster raster, int[] pixels) {
        int[] data = ((DataBufferInt) raster.getDataBuffer()).getData();
        for (int i = 0; i < data.length; i++) {
            int argb = pixels[i];
            int a = 0xff;
            int r = (argb >> 16) & 0xff;
            int g = (argb >> 8) & 0xff;
            int b = argb & 0xff;
            data[i] = (a << 24) | (b << 16) | (g << 8) | r;
        }
    }

    /**
     * Writes three bytes per pixel in blue, green, red order; the alpha byte of each input value
     * is dropped.
     */
    private static void writeBgrBytes(Raster raster, int width, int height, int[] pixels) {
        byte[] data = ((DataBufferByte) raster.getDataBuffer()).getData();
        int pIndex = 0;
        int dataIndex = 0;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int argb = pixels[pIndex++];
                byte r = (byte) ((argb >> 16) & 0xff);
                byte g = (byte) ((argb >> 8) & 0xff);
                byte b = (byte) (argb & 0xff);
                data[dataIndex++] = b;
                data[dataIndex++] = g;
                data[dataIndex++] = r;
            }
        }
    }

    /**
     * Writes alpha, blue, green, red per pixel and keeps the input alpha: 0x80123456 becomes bytes
     * 0x80, 0x56, 0x34, 0x12.
     */
    private static void writeAbgrBytes(Raster raster, int width, int height, int[] pixels) {
        byte[] data = ((DataBufferByte) raster.getDataBuffer()).getData();
        int pIndex = 0;
        int dataIndex = 0;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int argb = pixels[pIndex++];
                byte a = (byte) ((argb >> 24) & 0xff);
                byte r = (byte) ((argb >> 16) & 0xff);
                byte g = (byte) ((argb >> 8) & 0xff);
                byte b = (byte) (argb & 0xff);
                data[dataIndex++] = a;
                data[dataIndex++] = b;
                data[dataIndex++] = g;
                data[dataIndex++] = r;
            }
        }
    }



    /**
     * Allocates a one-pixel element array whose primitive type matches the raster's DataBuffer and
     * whose length is the band count, for use with getDataElements and setDataElements. Data types
     * not listed here, such as DataBuffer.TYPE_SHORT, reach the default case and throw
     * IllegalArgumentException.
     */
    public static Object createPixelBuffer(Raster raster) {
        Object pixelBuf;
        int type = raster.getDataBuffer().getDataType();
        switch (type) {
            case DataBuffer.TYPE_BYTE:
                pixelBuf = new byte[raster.getNumBands()];
                break;

            case DataBuffer.TYPE_USHORT:
                pixelBuf = new short[raster.getNumBands()];
                break;

            case DataBuffer.TYPE_INT:
                pixelBuf = new int[raster.getNumBands()];
                break;

            case DataBuffer.TYPE_FLOAT:
                pixelBuf = new float[raster.getNumBands()];
                break;

            case DataBuffer.TYPE_DOUBLE:
                pixelBuf = new double[raster.getNumBands()];
                break;

            default:
                throw new IllegalArgumentException("Unknown data buffer type: " + type);
        }
        return pixelBuf;
    }
}
