package com.aspose.imaging.internal.djvu;

import com.aspose.imaging.coreexceptions.imageformats.DjvuImageException;
import com.aspose.imaging.fileformats.djvu.DjvuPage;
import com.aspose.imaging.fileformats.djvu.DjvuRaster;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.helpers.ArgbUtils;

/**
 * Provides utility methods for creating <see cref="DjvuRaster"/> instances.
 *
 */
public final class DjvuRasterUtils {
    /**
     * Computes a stride that is a multiple of 4.
     *
     * @param width         The width of the <see cref="DjvuRaster"/>.
     * @param bytesPerPixel The number of bytes per pixel.
     * @return The aligned stride.
     */
    public static int alignedStride(int width, int bytesPerPixel) {
        // Rounds the row byte count up to a multiple of 4. For width 5 at 3 bytes per pixel, 15
        // bytes become 16.
        return 4 * ((width * bytesPerPixel + 3) / 4);
    }

    /**
     * Creates a <see cref="DjvuRaster"/> instance for the given width and height.
     *
     * @param width  The width of the <see cref="DjvuRaster"/>.
     * @param height The height of the <see cref="DjvuRaster"/>.
     * @return The created <see cref="DjvuRaster"/> instance.
     */
    public static DjvuRaster createRaster(DjvuPage ownerPage, int width, int height) {
        // Without an explicit fill, the raster is black.
        return createRaster(ownerPage, width, height, ArgbUtils.getBlack());
    }

    /**
     * Creates a <see cref="DjvuRaster"/> instance for the given width and height.
     *
     * @param width  The width of the <see cref="DjvuRaster"/>.
     * @param height The height of the <see cref="DjvuRaster"/>.
     * @param fill   Pixels color
     * @return The created <see cref="DjvuRaster"/> instance.
     */
    public static DjvuRaster createRaster(DjvuPage ownerPage, int width, int height, int fill) {
        FillPixelLoader loader = new FillPixelLoader(ownerPage, fill);
        // No pixel array is allocated here. The fill loader produces the color whenever pixels are
        // requested.
        return new DjvuRaster(width, height, loader);
    }

    /**
     * Tries to parse the text to a number.
     *
     * @param text   The string to parse.
     * @param number When the method is finished will hold the number as int or 0 if was not possible to parse.
     * @return True if was able to parse the string, otherwise false.
     */
    public static boolean tryParseInt(String text, int[] number) {
        // Any RuntimeException from parsing becomes a false result with number[0] set to 0. number
        // must have at least one element.
        try {
            number[0] = IntFormatter.parse(text);
            return true;
        } catch (RuntimeException ex) {
            number[0] = 0;
            return false;
        }
    }

    static void validateStride(int length, int stride) {
        // Length 12 with stride 4 passes, while stride 5 throws. A zero stride throws
        // ArithmeticException before the message can be reached.
        if (length % stride != 0) {
            throw new DjvuImageException("Array length modulo to stride width must be 0");
        }
    }

    private DjvuRasterUtils() {
    }
}
