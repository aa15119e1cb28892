/*
 * Allocates int pixel buffers for a rectangle, shrinking the rectangle while allocation fails, and
 * offers helpers for java.awt.Color and packed 32-bit ARGB ints. allocatePixels returns the buffer
 * with the size it actually covers, which callers must read instead of assuming the requested one.
 */
package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.imaging.internal.palettes.ArrayHelper;

import java.awt.Color;

public class PixelBufferFactory {
    /**
     * Shared pixel-count limit; zero or below disables the check in allocatePixels.
     */
    private static int threshold = 0;

    public static int getThreshold() {
        return threshold;
    }

    public static void setThreshold(int threshold) {
        PixelBufferFactory.threshold = threshold;
    }

    /**
     * Halves height first, with a divisor that doubles after each failure; once height reaches
     * one, the divisor restarts and width shrinks instead. Example for 100x8: height 8 to 4, 4/4
     * to 1, then width 100/2 to 50, 50/4 to 12, 12/8 to 1; failing at 1x1 rethrows.
     */
    public static PixelData allocatePixels(Rectangle2 info) {
        int[] pixels = null;
        int reduceFactor = 2;
        Rectangle2 suggestedSize = info.copy();
        while (pixels == null) {
            try {
                // The product is computed as a long; a rectangle too large for an int array shrinks.
                long pixelCount = (long) suggestedSize.getWidth() * suggestedSize.getHeight();
                if (pixelCount > Integer.MAX_VALUE) {
                    throw new OutOfMemoryError();
                }
                int numberOfPixels = (int) pixelCount;

                if (getThreshold() > 0 && (numberOfPixels > getThreshold())) {
                    throw new OutOfMemoryException();
                }

                pixels = ArrayHelper.createIntArray(numberOfPixels);
            } catch (OutOfMemoryError error) {
                if (suggestedSize.getHeight() > 1) {
                    suggestedSize.setHeight(suggestedSize.getHeight() / reduceFactor);
                    if (suggestedSize.getHeight() <= 1) {
                        suggestedSize.setHeight(1);
                        reduceFactor = 1;
                    }
                } else {
                    if (suggestedSize.getWidth() > 1) {
                        suggestedSize.setWidth(suggestedSize.getWidth() / reduceFactor);
                        if (suggestedSize.getWidth() < 1) {
                            suggestedSize.setWidth(1);
                        }
                    } else //still out of memory even for one pixel, nothing to do
                        throw error;
                }

                reduceFactor <<= 1;
            }
        }

        // Buffer length is width times height of suggestedSize, possibly smaller than info.
        return new PixelData(suggestedSize.copy(), pixels);
    }


    /**
     * Creates a copy of color.
     *
     * @param other The original color.
     * @return Copy of the original color.
     */
    public static Color copyColor(Color other) {
        // Passing true keeps the alpha byte of getRGB.
        return new Color(other.getRGB(), true);
    }

    public static Color makeColor(int A, int R, int G, int B) {
        return new Color(R, G, B, A);
    }

    public static Color makeOpaqueColor(int R, int G, int B) {
        return new Color(R, G, B, 0xff);
    }

    public static Color argbToColor(int argb) {
        // For example, 0x80FF0000 gives A=128, R=255, G=0, B=0.
        return makeColor(argb >>> 24 & 0xff, argb >>> 16 & 0xff, argb >>> 8 & 0xff, argb & 0xff);
    }

    public static int colorToArgb(Color c) {
        return c.getRGB();
    }

    public static int packArgb(int alpha, int red, int green, int blue) // 0-255 values
    {
        int a = (alpha & 0xff);
        int r = (red & 0xff);
        int g = (green & 0xff);
        int b = (blue & 0xff);

        // Arguments wrap to their low byte: packArgb(255, 256, 0, 1) yields 0xFF000001.
        return a << 24 | r << 16 | g << 8 | b << 0;
    }

    public static int packRgb(int red, int green, int blue) {
        return PixelBufferFactory.packArgb(0xff, red, green, blue);
    }

    public static byte getAlphaByte(int argb) {
        // Values above 127 come back negative; mask with 0xff to read 0–255.
        return (byte) ((argb >>> 24) & 0xff);
    }

    public static byte getRedByte(int argb) {
        return (byte) ((argb >>> 16) & 0xff);
    }

    public static byte getGreenByte(int argb) {
        return (byte) ((argb >>> 8) & 0xff);
    }

    public static byte getBlueByte(int argb) {
        return (byte) ((argb >>> 0)& 0xff);
    }
}
