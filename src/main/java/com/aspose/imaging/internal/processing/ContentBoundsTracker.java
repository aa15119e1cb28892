/*
 * Finds the bottom-most row and right-most column, in image coordinates, that hold a pixel
 * differing from the background color, scanning one rectangle of the image per call. Each
 * extendBounds call only grows the stored bounds, so calls over several tiles add up to the bounds
 * of the whole image. Both bounds stay -1 until content is found, and reset returns to that state.
 */
package com.aspose.imaging.internal.processing;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;

class ContentBoundsTracker extends BaseRasterProcessor
{
    private int bottomBound = -1;
    private int rightBound = -1;

    /** Creates a tracker of the content bounds of the image.
     * @param image The image which bounds shall be found.
     * @param backgroundColor The ARGB color treated as background.
     */
    ContentBoundsTracker(RasterImage image, int backgroundColor)
    {
        super(image, backgroundColor);
    }

    /** Returns true if the content bounds of the image have been found.
     */
    @Override
    boolean hasBounds()
    {
        return this.bottomBound != -1 && this.rightBound != -1;
    }

    int getBottomBound()
    {
        return this.bottomBound;
    }

    int getRightBound()
    {
        return this.rightBound;
    }

    /**
     * Extends the found content bounds by the last non-background pixels inside the given rectangle.
     * @param rect The rectangle to scan.
     */
    @Override
    public void extendBounds(Rectangle rect)
    {
        // A rectangle lying wholly within the known bounds cannot move them, so its pixels are not
        // loaded.
        if (this.hasBounds() && rect.getRight() <= this.rightBound && rect.getBottom() <= this.bottomBound)
        {
            return;
        }

        int[] pixels = image.loadArgb32Pixels(rect);
        int rightBound = rect.getWidth() - 1;

        int bottomStart = 0;
        int bottom = -1;
        int right = -1;
        int topBound = rect.getHeight() - 1;
        int width = rect.getWidth();

        if (!this.hasBounds() || rect.getBottom() > this.bottomBound || rect.getRight() > this.rightBound)
        {
            if (this.hasBounds() && rect.getTop() < this.bottomBound && rect.getRight() <= this.rightBound)
            {
                // Rows above the known bottom bound were covered earlier, so the upward scan ends
                // at that row. For example, bottomBound 40 and a rectangle top of 30 make it stop
                // at local row 10.
                bottomStart += this.bottomBound - rect.getTop();
            }

            // Scans rows from the bottom, and each row from the right. The first content pixel
            // gives the last content row, and the right-most content pixel of that row only.
            for (int startRow = topBound; startRow >= bottomStart; startRow--)
            {
                for (int columnIndex = rightBound; columnIndex >= 0; columnIndex--)
                {
                    if (pixels[columnIndex + startRow * width] != backgroundColor)
                    {
                        bottom = startRow;
                        right = columnIndex;
                        //first non-background pixel
                        break;
                    }
                }

                if (bottom != -1 || right != -1)
                {
                    break;
                }
            }
        }

        // Passes when both values were set or both stayed -1; only one of them being set means the
        // scan gave an inconsistent result.
        if (right != -1 && bottom != -1 || bottom == right)
        {
            // Content in higher rows may lie further right than the pixel found in the bottom row,
            // so the columns to its right are scanned again over rows 0 to bottom. When bottom is
            // 0, the first scan already gave the right-most pixel of the only row.
            if (right != -1 && bottom > 0)
            {
                if (!this.hasBounds() || this.rightBound < rect.getRight())
                {
                    int tmpRightBound = right + rect.getX();
                    // Columns left of the known right bound cannot raise it, so the search starts
                    // past that bound.
                    if (this.hasBounds() && tmpRightBound < this.rightBound)
                    {
                        right += this.rightBound - tmpRightBound;
                    }

                    //search right bound
                    boolean breakOuterLoop = false;
                    for (int rowIndex = rightBound; rowIndex > right; rowIndex--)
                    {
                        for (int columnIndex = bottom; columnIndex >= 0; columnIndex--)
                        {
                            if (pixels[rowIndex + columnIndex * width] != backgroundColor)
                            {
                                right = rowIndex;
                                breakOuterLoop = true;
                                break;
                            }
                        }

                        if (breakOuterLoop)
                        {
                            break;
                        }
                    }
                }
            }

            if (right < 0 || bottom < 0)
            {
                return;
            }

            // Local indices become image coordinates by adding the rectangle's origin. For
            // example, bottom 5 and right 7 in a rectangle at (10, 20) give bottomBound 25 and
            // rightBound 17, and stored values only increase.
            int tmpBottomBound = bottom + rect.getY();
            if (this.bottomBound == -1 || this.bottomBound < tmpBottomBound)
            {
                this.bottomBound = tmpBottomBound;
            }

            int tmpRightBound = right + rect.getX();
            if (this.rightBound == -1 || this.rightBound < tmpRightBound)
            {
                this.rightBound = tmpRightBound;
            }
        }
        else
        {
            throw new com.aspose.imaging.internal.Exceptions.ArithmeticException("Result is not valid, algorithm must be corrected");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    void reset()
    {
        this.bottomBound = -1;
        this.rightBound = -1;
    }
}
