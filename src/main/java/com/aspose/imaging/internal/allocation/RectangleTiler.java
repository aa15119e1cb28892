/*
 * Walks a rectangle row by row, yielding tiles of at most the given width and height, clipped at
 * the right and bottom edges. Call moveNext before each getCurrentTile; before the first call the
 * tile is an empty Rectangle.
 */
package com.aspose.imaging.internal.allocation;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.MathUtils;

public class RectangleTiler
{
    private final Rectangle bounds;

    private final int tileWidth;
    private final int tileHeight;
    private int cursorX;
    private int cursorY;
    private Rectangle currentTile = new Rectangle();

    public RectangleTiler(final Rectangle rectangle, final int tileWidth, final int tileHeight)
    {
        this.bounds = new Rectangle();
        rectangle.CloneTo(this.bounds);
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.cursorX = rectangle.getX();
        this.cursorY = rectangle.getY();
    }

    public final boolean moveNext()
    {
        // At the right edge the cursor returns to the left and moves down one tile height. Bounds
        // (0,0,10,5) with 4 by 3 tiles give widths 4, 4, 2 on rows of height 3 then 2, six tiles
        // in all.
        if (this.cursorX >= this.bounds.getRight())
        {
            this.cursorX = this.bounds.getX();
            int step = MathUtils.min(this.bounds.getBottom() - this.cursorY, this.tileHeight);
            this.cursorY += step;
        }

        if (this.cursorY < this.bounds.getBottom())
        {
            int stepX = MathUtils.min(this.bounds.getRight() - this.cursorX, this.tileWidth);
            int stepY = MathUtils.min(this.bounds.getBottom() - this.cursorY, this.tileHeight);
            this.currentTile = new Rectangle(this.cursorX, this.cursorY, stepX, stepY);
            this.cursorX += stepX;
            return true;
        }

        return false;
    }

    public final Rectangle getCurrentTile()
    {
        return this.currentTile;
    }
}
