/*
 * Tracks the smallest row and the smallest column, in image coordinates, that hold a
 * non-background pixel, across all the rectangles passed to saveRegion. The two are kept as
 * separate minimums, so they need not come from the same pixel. A value of -1 means nothing has
 * been found yet, and reset sets both back to -1.
 */
package com.aspose.imaging.internal.processing;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;

public class BoundingBoxFinder extends BaseRasterProcessor
{
    private int top = -1;
    private int left = -1;

    public BoundingBoxFinder(RasterImage image, int backgroundColor) {
        super(image, backgroundColor);
    }

    @Override
    public boolean hasBounds()
    {
        return top != -1 && left != -1;
    }

    public int getTop()
    {
        return top;
    }

    public int getLeft()
    {
        return left;
    }
    
    @Override
    public void saveRegion(Rectangle rectangle)
    {
        // A rectangle that starts at or below the known top and at or right of the known left
        // cannot lower either bound, so its pixels are never loaded.
        if (hasBounds() && rectangle.getX() >= left && rectangle.getY() >= top)
        {
            return;
        }

        final int[] pixels = image.loadArgb32Pixels(rectangle.Clone());
        int width = rectangle.getWidth();
        int height = rectangle.getHeight();
        int row = -1;
        int col = -1;
        int idxLeft = 0;
        if (!hasBounds() || rectangle.getY() < top)
        {
            // Only the rows above the known top can hold a new top. For example, y=0 with height
            // 10 and top 4 gives height 10−6 = 4, so rows 0..3 are scanned.
            if (hasBounds() && rectangle.getBottom() > top)
            {
                height -= rectangle.getBottom() - top;
            }

            // Rows are scanned from the top, so the first hit gives the smallest row, and its
            // column is where the column search begins.
            while (idxLeft < height)
            {
                for (int j = 0; j < width; j++)
                {
                    if (pixels[j + idxLeft * width] != backgroundColor)
                    {
                        row = idxLeft;
                        col = j;
                        break;
                    }
                }

                if (row != -1 || col != -1)
                {
                    break;
                }

                idxLeft++;
            }
        }

        if (row == -1 && hasBounds() && rectangle.getX() < left)
        {
            // No hit above the known top; the rows from the known top down may still hold content left of left.
            row = Math.max(0, top - rectangle.getY());
            col = left - rectangle.getX();
        }

        if (col == -1 || row == -1)
        {
            // If both are -1, nothing was found. If only one is -1, the state is invalid and an
            // exception is thrown.
            if (row == col)
            {
                return;
            }

            throw new com.aspose.imaging.internal.Exceptions.ArithmeticException("Result is not valid, algorithm must be corrected");
        }

        int imageHeight = rectangle.getHeight();
        if (col != -1 && row < imageHeight)
        {
            if (!hasBounds() || rectangle.getX() < left)
            {
                int currentX = col + rectangle.getX();
                // The column is lowered so that it never points right of the known left, because
                // only columns left of it can improve the bound.
                if (hasBounds() && currentX > left)
                {
                    col -= currentX - left;
                }

                boolean isEmpty = true;

                // Columns are scanned left to right, from the found row down, so the first hit is
                // the leftmost content column at or below that row.
                for (int a = 0; a < Math.min(col, width); a++)
                {
                    for (int b = row; b < imageHeight; b++)
                    {
                        if (pixels[a + b * width] != backgroundColor)
                        {
                            col = a;
                            isEmpty = false;
                            break;
                        }
                    }

                    if (!isEmpty)
                    {
                        break;
                    }
                }
            }
        }

        if (col >= 0 && row >= 0)
        {
            // The local row and column become image coordinates and are kept only when they are
            // smaller than what is stored.
            int a = row + rectangle.getY();
            if (top == -1 || top > a)
            {
                top = a;
            }

            a = col + rectangle.getX();
            if (left == -1 || left > a)
            {
                left = a;
            }
        }
    }

    @Override
    public void reset()
    {
        this.top = -1;
        this.left = -1;
    }
}
