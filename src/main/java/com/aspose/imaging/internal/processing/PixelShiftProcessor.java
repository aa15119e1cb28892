/*
 * Moves the pixels of each rectangle it is given by (−offsetX, −offsetY) within the same image. It
 * then paints the strips left behind at the rectangle's bottom and right edges with a fill color,
 * using ColorFillProcessor through RectangleProcessor. A zero offset on both axes changes nothing.
 */
package com.aspose.imaging.internal.processing;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.helpers.RegionSaver;
import com.aspose.imaging.internal.helpers.RectangleProcessor;

public class PixelShiftProcessor implements RegionSaver
{
    private final RasterImage image;
    private final int fillColor;
    private final int offsetY;
    private final int offsetX;

    public PixelShiftProcessor(RasterImage image, int fillColor, int offsetY, int offsetX) {
        this.image = image;
        this.fillColor = fillColor;
        this.offsetY = offsetY;
        this.offsetX = offsetX;
    }

    @Override
    public void saveRegion(Rectangle rectangle)
    {
        if (offsetY == 0 && offsetX == 0)
        {
            return;
        }

        int newY = rectangle.getY() - offsetY;
        int newX = rectangle.getX() - offsetX;

        final Rectangle shiftedAreaRectangle = new Rectangle(newX, newY, rectangle.getWidth(), rectangle.getHeight());
        // The whole rectangle is loaded before the shifted save, because the two areas overlap and
        // saving first would overwrite pixels that have not been read yet.
        final int[] loadedPixels = image.loadArgb32Pixels(rectangle.Clone());
        image.saveArgb32Pixels(shiftedAreaRectangle.Clone(), loadedPixels);

        // Filling runs after the move, so it paints over the uncovered part of the original
        // rectangle and not the moved pixels.
        fillVacatedArea(rectangle.Clone());
    }

    private void fillVacatedArea(Rectangle rectangle)
    {
        int height;
        // The strip is as tall as the offset only when the offset is positive, the rectangle is
        // not at the top of the image, and the offset fits. A negative offset, or one that does
        // not fit, fills the full height, and an offset of 0 fills nothing.
        if (offsetY > 0 && rectangle.getTop() > 0 && offsetY <= rectangle.getHeight())
        {
            height = offsetY;
        }
        else if (offsetY == 0)
        {
            height = 0;
        }
        else
        {
            height = rectangle.getHeight();
        }

        int width;
        // The width follows the same rule as the height, this time for offsetX and the rectangle's
        // left edge.
        if (offsetX > 0 && rectangle.getLeft() > 0 && offsetX <= rectangle.getWidth())
        {
            width = offsetX;
        }
        else if (offsetX == 0)
        {
            width = 0;
        }
        else
        {
            width = rectangle.getWidth();
        }

        Rectangle verticalAreaRect = Rectangle.getEmpty();
        ColorFillProcessor fillProcessor = new ColorFillProcessor(image, fillColor);
        if (height > 0)
        {
            // For example, with a rectangle of (10,20,100,50) and offsetY 5, the pixels move up to
            // y 15, and rows 65..69 are filled.
            verticalAreaRect = new Rectangle(rectangle.getX(), rectangle.getBottom() - height, rectangle.getWidth(), height);

            RectangleProcessor.processWithListener(verticalAreaRect, fillProcessor, image);
        }

        if (width > 0)
        {
            Rectangle horizontalAreaRect = new Rectangle(rectangle.getRight() - width, rectangle.getY(), width, rectangle.getHeight());
            // When both strips are filled, the right strip is shortened by the bottom strip's
            // height, so the corner they share is painted only once.
            if (!verticalAreaRect.isEmpty() && !horizontalAreaRect.equals(verticalAreaRect))
            {
                horizontalAreaRect = new Rectangle(rectangle.getRight() - width, rectangle.getY(), width, rectangle.getHeight() - height);
            }

            RectangleProcessor.processWithListener(horizontalAreaRect, fillProcessor, image);
        }
    }
}
