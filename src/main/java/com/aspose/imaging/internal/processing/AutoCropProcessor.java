/*
 * Finds the crop bounds of an image by running two finders over each region they are given, both
 * built from the same image and background color. The bounding-box finder always runs first, and
 * the second finder runs only after that. hasBounds is true only when both finders report bounds,
 * and reset clears both.
 */
package com.aspose.imaging.internal.processing;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.helpers.RectangleProcessor;

public class AutoCropProcessor extends BaseRasterProcessor
{
    private final ReverseBoundsFinder reverseBoundsFinder;
    private final BoundingBoxFinder boundsFinder;

    public AutoCropProcessor(RasterImage image, int autoCropColor) {
        super(image, autoCropColor);

        this.reverseBoundsFinder = new ReverseBoundsFinder(image, autoCropColor);
        this.boundsFinder = new BoundingBoxFinder(image, autoCropColor);
    }

    @Override
    public boolean hasBounds()
    {
        return boundsFinder.hasBounds() && reverseBoundsFinder.hasBounds();
    }

    public int getTop()
    {
        return boundsFinder.getTop();
    }

    public int getLeft()
    {
        return boundsFinder.getLeft();
    }

    public int getReverseTop()
    {
        return reverseBoundsFinder.getTop();
    }

    public int getReverseLeft()
    {
        return reverseBoundsFinder.getLeft();
    }

    @Override
    public void saveRegion(Rectangle rectangle)
    {
        // RectangleProcessor receives a copy of the rectangle, so the caller's rectangle is left
        // as it was.
        RectangleProcessor.processWithListener(rectangle.Clone(), boundsFinder, image);

        if (boundsFinder.hasBounds())
        {
            // The second pass is skipped when the found top and left both sit on the rectangle's
            // last row and column. For example, with (0,0,100,50), top 49 and left 99 skip it,
            // while top 10 runs it.
            if (getTop() < rectangle.getY() + rectangle.getHeight() - 1 ||
                    getLeft() < rectangle.getX() + rectangle.getWidth() - 1)
            {
                RectangleProcessor.processWithListener(rectangle.Clone(), reverseBoundsFinder, image);
            }
        }
    }

    @Override
    public void reset()
    {
        boundsFinder.reset();
        reverseBoundsFinder.reset();
    }
}
