/*
 * Paints every pixel of a given rectangle of the image with one fixed ARGB color. It does this by
 * saving a width×height buffer filled with that color.
 */
package com.aspose.imaging.internal.processing;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.helpers.RegionSaver;

public class ColorFillProcessor implements RegionSaver
{
    private final RasterImage image;
    private final int fillColor;

    public ColorFillProcessor(RasterImage image, int fillColor) {
        this.image = image;
        this.fillColor = fillColor;
    }

    @Override
    public void saveRegion(Rectangle rectangle)
    {
        // A rectangle of zero width or height gives an empty buffer.
        int len = rectangle.getHeight() * rectangle.getWidth();
        int[] buffer = new int[len];
        for (int i = 0; i < len; i++) {
            buffer[i] = fillColor;
        }

        image.saveArgb32Pixels(rectangle, buffer);
    }
}
