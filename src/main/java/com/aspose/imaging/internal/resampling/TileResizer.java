/*
 * Crops a target-sized window out of a source image that arrives as a series of pixel chunks, and
 * passes the window on to a loader once enough of it has arrived. The constructor picks a corner
 * or centre placement for the window and allocates a tile buffer that covers the whole window.
 * Each process call copies the chunk's overlap into the pending tile and returns while the tile
 * still reaches past the chunk. Otherwise it flushes the tile to the loader in target coordinates.
 * The cursor fields then advance and a new tile is allocated for the remaining rows or for the
 * rest of the current row, so state persists between calls. Once nothing of the window remains,
 * the tile is released and later calls do nothing.
 */
package com.aspose.imaging.internal.resampling;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.binaryio.BufferSegment;
import com.aspose.imaging.internal.binaryio.IntBuffer2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

public class TileResizer extends Resampler
{
    /**
     * Crop window in source coordinates; its size always equals the target size.
     */
    private final Rectangle bounds;
    /**
     * Buffer for the tile being filled; it is null once the whole window has been delivered.
     */
    private IntBuffer2 tile;
    /**
     * Source-coordinate area of the current tile; an empty value means the next tile's area must
     * be computed before copying.
     */
    private Rectangle tileRect = new Rectangle();
    /**
     * The current tile's area relative to the window, that is, in target coordinates; it is used
     * when segments are handed to the loader.
     */
    private Rectangle tileOffset = new Rectangle();
    /**
     * Source position where the next tile starts.
     */
    private int curX;
    private int curY;

    public TileResizer(int resizeType, int srcWidth, int srcHeight, int targetWidth, int targetHeight, IPartialArgb32PixelLoader loader, BufferFactory bufferFactory)
    {
        super(srcWidth, srcHeight, targetWidth, targetHeight, loader, bufferFactory);
        Rectangle rectangle = new Rectangle(0, 0, getTargetWidth(), getTargetHeight());
        // The first tile spans the whole target, so a chunk that covers the window can be
        // delivered in one pass.
        tile = getContext().createIntBuffer(rectangle, true);
        // Types 1 to 5 anchor the window at the top-left, top-right, bottom-right and bottom-left
        // corners and at the centre; any other value throws.
        switch (resizeType)
        {
            case 1:
                bounds = new Rectangle(0, 0, getTargetWidth(), getTargetHeight());
                break;
            case 2:
                bounds = new Rectangle(getSourceWidth() - getTargetWidth(), 0, getTargetWidth(), getTargetHeight());
                break;
            case 3:
                bounds = new Rectangle(getSourceWidth() - getTargetWidth(), getSourceHeight() - getTargetHeight(), getTargetWidth(), getTargetHeight());
                break;
            case 4:
                bounds = new Rectangle(0, getSourceHeight() - getTargetHeight(), getTargetWidth(), getTargetHeight());
                break;
            case 5:
                // Example: a 100x80 source with a 40x30 target gives a window at (30, 25) sized
                // 40x30; integer division drops any odd half pixel.
                bounds = new Rectangle((getSourceWidth() - getTargetWidth()) / 2, (getSourceHeight() - getTargetHeight()) / 2, getTargetWidth(), getTargetHeight());
                break;
            default:
                throw new ArgumentOutOfRangeException("resizeType", "The resize type is not supported.");
        }
        this.curX = this.bounds.getLeft();
        this.curY = this.bounds.getTop();
    }
    
    @Override
    public void process(Rectangle bounds, int[] pixels, Point anchor1, Point anchor2)
    {
        // Returns at once after the last tile has been released.
        if (this.tile == null)
            return;
        boolean hasNext;
        do
        {
            hasNext = false;

            // A new tile starts here. If the cursor is at the window's left edge and the buffer is
            // as wide as the window, the tile is a band of full rows clipped to the window bottom.
            // Otherwise it is a one-row run from the cursor to the end of that row.
            if (this.tileRect.isEmpty())
            {
                int nextX = this.curX + this.tile.getBounds().getWidth();
                if (this.curX == this.bounds.getLeft() && nextX == this.bounds.getRight())
                {
                    int nextY = this.curY + this.tile.getBounds().getHeight();
                    if (nextY > this.bounds.getBottom())
                        nextY = this.bounds.getBottom();

                    this.tileRect = new Rectangle(this.curX, this.curY, this.tile.getBounds().getWidth(), nextY - this.curY);
                }
                else
                {
                    if (nextX > this.bounds.getRight())
                        nextX = this.bounds.getRight();

                    this.tileRect = new Rectangle(this.curX, this.curY, nextX - this.curX, 1);
                }

                // Subtracting the window origin puts the tile in target space; tile (30, 25) in
                // window (30, 25) gives (0, 0).
                this.tileOffset = new Rectangle(this.tileRect.getLeft() - this.bounds.getLeft(), this.tileRect.getTop() - this.bounds.getTop(),
                    this.tileRect.getWidth(), this.tileRect.getHeight());
            }

            // Only the part of the chunk that lies inside the tile is copied; a chunk that misses
            // the tile copies nothing.
            Rectangle boundsToProcess = Rectangle.intersect(bounds, this.tileRect);
            if (boundsToProcess.getWidth() > 0 && boundsToProcess.getHeight() > 0)
            {
                Point pos = boundsToProcess.getLocation();
                // offsetX and offsetY locate the overlap inside the chunk, whose row stride is the
                // chunk width, while the overlap itself is shifted to tile-local coordinates for
                // the destination index.
                int offsetX = pos.getX() - bounds.getLeft();
                int offsetY = pos.getY() - bounds.getTop();
                boundsToProcess.offset(-this.tileRect.getLeft(), -this.tileRect.getTop());

                int bottom = boundsToProcess.getBottom();
                int top = boundsToProcess.getTop();
                int srcStride = bounds.getWidth();
                int left = boundsToProcess.getLeft();
                int right = boundsToProcess.getRight();
                int destStride = this.tileOffset.getWidth();

                for (int y = boundsToProcess.getTop(); y < bottom; y++)
                {
                    // Example: chunk (0, 20, 100, 20) and tile (30, 25, 40, 30) overlap at (30,
                    // 25, 40, 15), so offsetX is 30, offsetY is 5, and tile row 0 reads from chunk
                    // index 30 + 5 * 100 = 530.
                    int srcIndex = offsetX + offsetY * srcStride + (y - top) * srcStride;
                    for (int x = left; x < right; x++)
                    {
                        int destIndex = x + y * destStride;
                        this.tile.writeInt(destIndex, pixels[srcIndex++]);
                    }
                }
            }

            Rectangle sourceBounds = new Rectangle(0, 0, getSourceWidth(), getSourceHeight());
            Rectangle sourceTile = Rectangle.intersect(sourceBounds, this.tileRect);
            // If the tile, clipped to the source image, extends right of or below this chunk, more
            // data is needed. continue reaches the loop test with hasNext false, so the call
            // returns and keeps the partly filled tile. In the example above, tile bottom 55
            // exceeds chunk bottom 40.
            if (sourceTile.getWidth() != 0 && sourceTile.getHeight() != 0 && (sourceTile.getRight() > bounds.getRight() || sourceTile.getBottom() > bounds.getBottom()))
                continue;

            // A complete tile goes to the loader segment by segment, each clipped to the tile's
            // target area and given its top-left and bottom-right corners as the two points.
            Iterator iterator = this.tile.getSegments(true).iterator();
            try
            {
                while (iterator.hasNext())
                {
                    BufferSegment segment = (BufferSegment) iterator.next();
                    Rectangle rectangle = Rectangle.intersect(segment.bounds.Clone(), this.tileOffset);
                    if (!rectangle.isEmpty())
                        this.getLoader().process(rectangle, segment.getInts(), rectangle.getLocation(), new Point(rectangle.getRight(), rectangle.getBottom()));
                }
            }
            finally
            {
                // The iterator is disposed even if the loader throws.
                if (ValueConverter.isInstance(iterator, IDisposable.class))
                    ((IDisposable) iterator).dispose();
            }

            // Moves the cursor past the delivered tile and wraps to the start of the next row at
            // the window's right edge.
            this.curX += this.tileRect.getWidth();
            if (this.curX == this.bounds.getRight())
            {
                this.curY += this.tileRect.getHeight();
                this.curX = this.bounds.getLeft();
            }

            // Empties the tile area so that the next pass computes a fresh one.
            Rectangle.getEmpty().CloneTo(this.tileRect);

            Rectangle nextTile;
            // The next buffer covers all remaining rows when the cursor is at a row start, and
            // otherwise only the rest of the current row.
            if (this.curX == this.bounds.getLeft())
                nextTile = new Rectangle(0, 0, this.bounds.getWidth(), this.bounds.getBottom() - this.curY);
            else
                nextTile = new Rectangle(0, 0, this.bounds.getRight() - this.curX, 1);

            // When nothing of the window remains, the buffer is released, so every later call
            // returns at once.
            if (nextTile.getWidth() > 0 && nextTile.getHeight() > 0)
            {
                // The old buffer is freed before the next one is allocated.
                this.releaseTile();
                this.tile = getContext().createIntBuffer(nextTile, true);
                // Another pass runs at once if the cursor still lies inside this chunk, or if this
                // chunk ends at the source's bottom-right corner.
                if (this.curY < bounds.getBottom() && this.curX < bounds.getRight() ||
                    bounds.getBottom() == getSourceHeight() && bounds.getRight() == this.getSourceWidth())
                {
                    hasNext = true;
                }
            }
            else this.releaseTile();
        } while (hasNext);
    }

    @Override
    protected void releaseManagedResources() 
    {
        // The tile buffer is freed before the base class releases its own resources.
        this.releaseTile();
        super.releaseManagedResources();
    }

    private void releaseTile()
    {
        if (this.tile == null)
            return;

        this.tile.dispose();
        this.tile = null;
    }
}
