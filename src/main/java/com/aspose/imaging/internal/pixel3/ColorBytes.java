package com.aspose.imaging.internal.pixel3;

import com.aspose.imaging.internal.conversion.ByteConverter;

/**
 * Converts packed {@code int} ARGB colors back into raw byte arrays. Each
 * {@code toBytes}* method handles a single pixel depth (8 / 16 / 24 / 32
 * bits-per-pixel) and returns all colors in one byte array.
 * <p>
 * This class cannot be instantiated.
 */
public final class ColorBytes {
    /**
     * Converts each color to a single byte by taking the first byte of its
     * 32-bit representation.
     *
     * @param colors the packed colors.
     * @return one byte per color.
     */
    public static byte[] toBytes8(int[] colors) {
        // An empty input gives an empty array.
        final byte[] result = new byte[colors.length];
        for (int i = 0; i < colors.length; i++) {
            final byte[] colorAsPixel = ByteConverter.getInt32Bytes(colors[i]);
            result[i] = colorAsPixel[0];
        }

        return result;
    }

    /**
     * Converts each color to a 15-bit (555) pixel, setting the top bit as well
     * when {@code hasAlpha} is true (1555). Each pixel is held in two bytes.
     *
     * @param colors   the packed colors.
     * @param hasAlpha whether the top (alpha) bit is set.
     * @return two bytes per color.
     */
    public static byte[] toBytes16(int[] colors, boolean hasAlpha) {
        final byte[] result = new byte[colors.length * 2];
        for (int i = 0; i < colors.length; i++) {
            final byte[] colorAsPixel = ByteConverter.getInt32Bytes(colors[i]);
            // The three bytes are packed as 5:5:5, taking the top five bits of each. Byte 0 fills
            // bits 10 to 14, byte 1 bits 5 to 9 and byte 2 bits 0 to 4. For example, bytes 0xFF,
            // 0x80, 0x08 give 31*1024 + 16*32 + 1 = 0x7E01, or 0xFE01 with alpha.
            final int newColor16 = (hasAlpha ? 0x8000 : 0x0000)
                    + ((colorAsPixel[0] & 0xFF) >> 3) * 32 * 32
                    + ((colorAsPixel[1] & 0xFF) >> 3) * 32
                    + ((colorAsPixel[2] & 0xFF) >> 3);

            // The sum is at most 0x8000 + 0x7FFF = 0xFFFF, so it always fits the unsigned 16-bit
            // range.
            final byte[] newColor16Bytes = ByteConverter.getUInt16Bytes(newColor16 & 0xFFFF);

            System.arraycopy(newColor16Bytes, 0, result, i * 2, newColor16Bytes.length);
        }

        return result;
    }

    /**
     * Converts each color to a 24-bit pixel, dropping the last byte of its
     * 32-bit representation.
     *
     * @param colors the packed colors.
     * @return three bytes per color.
     */
    public static byte[] toBytes24(int[] colors) {
        final byte[] result = new byte[colors.length * 3];
        for (int i = 0; i < colors.length; i++) {
            final byte[] colorAsPixel = ByteConverter.getInt32Bytes(colors[i]);
            // Only the first three of the four bytes are copied, and pixels are packed back to
            // back with no padding.
            System.arraycopy(colorAsPixel, 0, result, i * 3, colorAsPixel.length - 1);
        }

        return result;
    }

    /**
     * Converts each color to a 32-bit pixel, keeping all bytes of its 32-bit
     * representation.
     *
     * @param colors the packed colors.
     * @return four bytes per color.
     */
    public static byte[] toBytes32(int[] colors) {
        final byte[] result = new byte[colors.length * 4];
        for (int i = 0; i < colors.length; i++) {
            final byte[] colorAsPixel = ByteConverter.getInt32Bytes(colors[i]);
            System.arraycopy(colorAsPixel, 0, result, i * 4, colorAsPixel.length);
        }

        return result;
    }

    private ColorBytes() {
    }
}
