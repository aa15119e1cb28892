package com.aspose.imaging.internal.rawdata2;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.helpers.ArgbUtils;
import com.aspose.imaging.internal.conversion.MathUtils;

/**
 * Represents 1-bpp indexed image with entries of two colors.
 */
public class Bw1BppImage {
    /**
     * Bit masks for byte values.
     */
    private static final byte[] BIT_MASKS =
        new byte[] {0x01, 0x02, 0x04, 0x08, 0x10, 0x20, 0x40, (byte) 0x80};

    /**
     * The row table.
     */
    private final int[][] lookupTable;

    /**
     * Bitonal image data.
     */
    private final byte[] data;

    /**
     * The image width.
     */
    private final int width;

    /**
     * Initializes a new instance of the <see cref="Bw1BppImage"/> class.
     *
     * @param white Alpha value of white color.
     * @param data Image data.
     * @param bounds Image bounds.
     * @param palette Destination palette.
     */
    public Bw1BppImage(byte white, byte[] data, Rectangle bounds, IColorPalette palette) {
        // An empty array is rejected the same way as null, so every instance holds at least one
        // byte of pixel data.
        if (data == null || (data.length == 0)) {
            throw new ArgumentNullException("bw1BppIndexedImage");
        }

        lookupTable = buildLookupTable(endpointColors(white, palette));
        this.data = data;
        this.width = bounds.getWidth();
    }

    /**
     * Gets a pair of colors representing available color entries.
     *
     * @param white Alpha value of white color.
     * @param palette Destination palette.
     * @return Pair of colors.
     */
    private static int[] endpointColors(byte white, IColorPalette palette) {
        // Both endpoints share the alpha from white. For white 0x80 they are 0x80FFFFFF and
        // 0x80000000 before any palette mapping.
        int color1 = ((white & 0x000000FF) << 24) | (ArgbUtils.getWhite() & 0x00FFFFFF);
        int color2 = ((white & 0x000000FF) << 24) | (ArgbUtils.getBlack() & 0x00FFFFFF);

        if (palette != null && (palette.getEntriesCount() != 0)) {
            color1 = palette.getArgb32Color(palette.getNearestColorIndex(color1));
            color2 = palette.getArgb32Color(palette.getNearestColorIndex(color2));

            // Both mapped to one palette entry, so fall back to the first and last entries to keep
            // two distinct colors.
            if (color2 == color1) {
                color1 = palette.getArgb32Color(0);
                color2 = palette.getArgb32Color(palette.getEntriesCount() - 1);
            }
        }

        // Reached with a one-entry palette, or one whose first and last entries are equal. The
        // lookup table needs two distinct colors.
        if (color1 == color2) {
            throw new ArgumentException("Palette does not have enough color entries", "palette");
        }

        return new int[] {color1, color2};
    }

    /**
     * Fills the lookup table.
     *
     * @param colors Pair of colors to fill table with.
     * @return LookupTable
     */
    private static int[][] buildLookupTable(int[] colors) {
        // One row per possible byte value, each holding the ARGB colors of its 8 pixels.
        final int[][] table = new int[256][];
        for (int i = 0; i < 256; i++) {
            table[i] = new int[8];
            for (int ix = 0; ix < 8; ix++) {
                // Bit ix of the byte, least significant first, picks pixel ix: a clear bit gives
                // colors[0] and a set bit colors[1]. For 0x05, pixels 0 and 2 get colors[1] and
                // the rest colors[0].
                table[i][ix] = colors[(i & ((int) BIT_MASKS[ix] & 0xFF)) >>> ix];
            }
        }

        return table;
    }

    /**
     * Gets the pixel from specified position.
     *
     * @param x The x.
     * @param y The y.
     * @return Pixel color in ARGB format.
     */
    public int getPixel(int x, int y) {
        return readPixels(new Rectangle(x, y, 1, 1))[0];
    }

    /**
     * Reads the pixels from specified area of the image data.
     *
     * @param rectangle The rectangle.
     * @return Pixels in ARGB format.
     */
    public int[] readPixels(Rectangle rectangle) {
        final int rectangleWidth = rectangle.getWidth();
        int height = rectangle.getHeight();
        // The rectangle has to lie inside the image, or reading data fails with an index error.
        final int[] pixels = new int[rectangle.getWidth() * height];
        int pixelIndex = 0;

        // Pixels are packed with no per-row padding, so pixel (x, y) is bit x + y * width of the
        // stream. With width 10, left 3 and top 1, the first bit is 13: byte 1, bit 5.
        int startBitIndex = rectangle.getLeft() + rectangle.getTop() * this.width;

        // Copy row by row
        for (int y = 0; y < height; y++) {
            int rowIndex = pixelIndex;
            int bitIndex = startBitIndex % 8;
            int width = rectangleWidth;
            // The first byte of a row may start mid-byte, so it yields at most 8 - bitIndex
            // pixels.
            int pixelsCount = MathUtils.min(8 - bitIndex, width);

            int lookupIndex = startBitIndex / 8;

            // Process each byte
            while (pixelsCount > 0) {
                System.arraycopy(lookupTable[(this.data[lookupIndex] & 255)], bitIndex, pixels, rowIndex, pixelsCount);

                rowIndex += pixelsCount;
                width -= pixelsCount;
                // Every later byte of the row is read from its first bit.
                bitIndex = 0;
                pixelsCount = MathUtils.min(8, width);
                lookupIndex++;
            }

            pixelIndex += rectangleWidth;
            startBitIndex += this.width;
        }

        return pixels;
    }
}
