/*
 * Rebuilds the rectangular byte region bounds from a source whose segments deliver pixels of the
 * raster clip in row-major runs, and hands the region out as blocks of whole rows. hasNext does
 * all the work: it pulls segments, lets the inner ByteBlock copy the parts of each run that fall
 * inside the block, and once the cursor passes the block's last row it publishes that block as
 * current and prepares the block below. Block height is capped by the pool's available memory.
 * next only returns current, so each hasNext call advances one block and must come before next.
 */
package com.aspose.imaging.internal.pixelregions;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.allocation.ArrayBlock;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.binaryio.BufferSegment;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;

import java.util.Arrays;

public class ByteRegionEnumerator implements IGenericEnumerable<BufferSegment<Byte>>, IGenericEnumerator
{
    /**
     * Row-major buffer for part of the region, with bounds as its area in clip coordinates and
     * clip as the layout of incoming runs.
     */
    private static class ByteBlock
    {
        private final Rectangle bounds = new Rectangle();

        private final Rectangle clip = new Rectangle();

        private final byte[] data;

        /**
         * Initializes a new instance of the {@link ByteBlock} class.
         * @param bounds The bounds.
         * @param data The data.
         * @param clip The clip rectangle
         */
        public ByteBlock(Rectangle bounds, Rectangle clip, byte[] data)
        {
            bounds.CloneTo(this.bounds);
            clip.CloneTo(this.clip);
            this.data = data;
        }

        /**
         * Gets the bounds.
         * @return The bounds.
         */
        public final Rectangle getBounds()
        {
            return this.bounds;
        }

        /**
         * Gets the data.
         * @return The data.
         */
        public final byte[] getData()
        {
            return this.data;
        }

        /**
         * Copies the in-block part of a run of runRemains clip pixels that starts at position,
         * advances runIndex[0] past every pixel consumed, and returns where the next run resumes.
         * Example: clip x 0 width 10, block x 2 width 5 over rows 1 to 3, position (0,0), run 42.
         * Then 12 pixels are skipped, rows 1 to 3 copy 5 pixels each, runIndex rises by 42, and
         * the result is (2,4), below the block.
         */
        public final Point copyRun(Point position, byte[] runBuffer, int[] runIndex, int runRemains)
        {
            // skip beyond of block area

            Point runEndPosition = this.positionAt(position, runRemains); // position of next uncopied pixel in the run
            Point blockFirstPosition = new Point(this.bounds.getX(), MathUtils.max(position.getY(), this.bounds.getY())); // first position in block
            int skip = this.distance(position, blockFirstPosition); // we need to skip this amount of pixels in order to find the first pixel inside block
            // Only a forward gap is skipped; when position is already inside the block's rows,
            // skip is zero or negative and is ignored.
            if (skip > 0)
            {
                runIndex[0] += skip;
                runRemains -= skip;

                // The run ends before reaching the block, so all of it is consumed without
                // copying.
                if (runRemains <= 0)
                {
                    return runEndPosition;
                }

                blockFirstPosition.CloneTo(position);
            }

            // Counts clip pixels, gaps included, from position to the end of the block's last row;
            // in the example above, 25.
            int blockRemains = this.distance(position, new Point(this.bounds.getRight(), this.bounds.getBottom() - 1));
            if (blockRemains <= 0)
            {
                return runEndPosition;
            }

            // With equal widths the run carries block rows back to back, so one arraycopy spans
            // several rows.
            if (this.bounds.getWidth() == this.clip.getWidth())
            {
                // simple...
                int blockCopy = MathUtils.min(runRemains, blockRemains);
                System.arraycopy(runBuffer, runIndex[0], this.data, this.indexOf(position), blockCopy);
                runIndex[0] += blockCopy;
                return this.positionAt(position, blockCopy);
            }

            // complex...
            int blockIndex = this.indexOf(position);
            int clipWidth = this.clip.getWidth();
            int bndWidth = this.bounds.getWidth();

            int processedCount = 0;
            while (runRemains > 0 && blockRemains > 0)
            {
                int blockCopy = MathUtils.min(MathUtils.min(bndWidth, blockRemains), runRemains);
                System.arraycopy(runBuffer, runIndex[0], this.data, blockIndex, blockCopy);

                // Progress is counted in clip pixels, including the part of each row outside the
                // block, so positionAt can map it back to a point.
                processedCount += MathUtils.min(runRemains, clipWidth);

                // Both indices jump one whole row: clipWidth in the run, bndWidth in the block.
                runIndex[0] += clipWidth;
                blockIndex += bndWidth;
                runRemains -= clipWidth;
                blockRemains -= clipWidth;
            }

            return this.positionAt(position, processedCount);
        }

        /**
         * Advances skip pixels through the clip raster and, when x lands at or beyond the block's
         * right edge, wraps to bounds.left on the next row. Example: clip x 0 width 10, block x 2
         * to 7, (5,1) plus 3 gives (8,1), which wraps to (2,2).
         */
        private Point positionAt(Point position, int skip)
        {
            int clipIndex = position.getX() - this.clip.getLeft() + skip;

            Point result = new Point(
                this.clip.getLeft() + (clipIndex % this.clip.getWidth()), position.getY() + (clipIndex / this.clip.getWidth()));
            if (result.getX() >= this.bounds.getRight())
            {
                result = new Point(this.bounds.getLeft(), result.getY() + 1);
            }

            return result;
        }

        /**
         * Offset into data, which is laid out row-major with the block's width.
         */
        private int indexOf(Point point)
        {
            return ((point.getY() - this.bounds.getTop()) * this.bounds.getWidth()) + point.getX() - this.bounds.getLeft();
        }

        /**
         * Offset in the clip raster, the order in which source runs deliver pixels.
         */
        private int clipIndexOf(Point point)
        {
            return ((point.getY() - this.clip.getTop()) * this.clip.getWidth()) + point.getX() - this.clip.getLeft();
        }

        private int distance(Point first, Point second)
        {
            return this.clipIndexOf(second) - this.clipIndexOf(first);
        }
    }
    
    private final Rectangle bounds = new Rectangle();

    private final Rectangle clip = new Rectangle();

    /**
     * Each segment supplies length pixels of its array starting at offset.
     */
    private final IGenericEnumerator<BufferSegment<Byte>> source;

    private final BufferFactory pool;

    private final Point end;

    /**
     * Clip position of the next pixel the source will deliver.
     */
    private final Point cursor = new Point();

    private BufferSegment<Byte> current;

    private ByteBlock block;

    /**
     * Segment being consumed, with pendingIndex as its next unread array index; null before the
     * first hasNext and after reset.
     */
    private BufferSegment<Byte> pending;

    private int pendingIndex;

    /**
     * Initializes a new instance of the {@link ByteRegionEnumerator} class.
     * @param bounds The bounds rectangle.
     * @param clip The clip rectangle.
     * @param source The source.
     * @param pool The pool
     */
    public ByteRegionEnumerator(Rectangle bounds, Rectangle clip, IGenericEnumerator<BufferSegment<Byte>> source,
            BufferFactory pool)
    {
        bounds.CloneTo(this.bounds);
        clip.CloneTo(this.clip);
        this.source = source;
        this.pool = pool;

        this.bounds.getLocation().CloneTo(this.cursor);
        this.end = new Point(this.bounds.getLeft(), this.bounds.getBottom()); // first pixel outside area to be copied
    }

    /**
     * Gets the current pixel block
     * @return the current pixel block
     */
    public final BufferSegment<Byte> getCurrent()
    {
        return this.current;
    }

    @Override
    public final IGenericEnumerator<BufferSegment<Byte>> iterator()
    {
        return this;
    }

    @Override
    public final boolean hasNext()
    {
        // Once the cursor has reached end, every later call returns false without reading the
        // source.
        if (Point.op_Equality(this.cursor, this.end))
        {
            return false;
        }

        // First call after construction or reset: fetch the first segment and allocate the first
        // block.
        if (this.pending == null)
        {
            if (!this.source.hasNext())
            {
                return false;
            }

            this.pending = this.source.next();
            this.pendingIndex = (int) this.pending.offset;
            this.block = this.createBlock();
        }

        do
        {

            // The one-element array lets copyRun return the advanced index. A copy of cursor is
            // passed, because copyRun may move the point it receives before its result replaces
            // cursor.
            int[] ref1 = new int[]{this.pendingIndex};
            this.block.copyRun(this.cursor.Clone(), (byte[]) this.pending.array, ref1, 
            (int)(this.pending.length - (ref1[0] - this.pending.offset))).CloneTo(
                this.cursor);
            this.pendingIndex = ref1[0];

            // The cursor has left the block's last row, so the block is complete.
            if (this.cursor.getY() >= this.block.getBounds().getBottom())
            {
                this.current = new BufferSegment<Byte>(this.block.getData(), this.block.getBounds());
                // The next block starts right below and takes min(block height, rows left) rows.
                // For a 100-row region filled 30 rows at a time, that gives three blocks of 30
                // rows and a final block of 10.
                if (this.block.getBounds().getBottom() < this.end.getY())
                {
                    // there are still some pixels in the image:
                    int count = MathUtils.min(this.block.getBounds().getHeight(), this.end.getY() - this.block.getBounds().getBottom());
                    byte[] data = this.block.getData();
                    // Only a shorter final block gets a new, truncated array; otherwise the
                    // published array is reused for the next block and is overwritten by later
                    // calls.
                    if (count < this.block.getBounds().getHeight())
                    {
                        data = Arrays.copyOf(data, count * this.block.getBounds().getWidth());
                    }

                    this.block = new ByteBlock(
                        new Rectangle(
                            this.block.getBounds().getX(),
                            this.block.getBounds().getY() + this.block.getBounds().getHeight(),
                            this.block.getBounds().getWidth(),
                            count),
                        this.clip,
                        data);

                }

                return true;
            }

            // The source ran out mid-block: the cursor jumps to end and the partly filled block is
            // never published.
            if (!this.source.hasNext())
            {
                // read all we can
                this.end.CloneTo(this.cursor);
                return false;
            }

            this.pending = this.source.next();
            this.pendingIndex = (int) this.pending.offset;
        } while (true);

    }

    @Override
    public final void reset()
    {
        // Rewinds to the region's top-left; the next hasNext fetches a segment and allocates a
        // fresh block.
        this.bounds.getLocation().CloneTo(this.cursor);
        this.current = null;
        this.pending = null;
        this.block = null;
        this.pendingIndex = 0;

        this.source.reset();
    }

    @Override
    public final void dispose()
    {
        // Hands this enumerator back to the pool before disposing the source.
        this.pool.release(this);
        this.source.dispose();
    }

    /**
     * Creates the block.
     * @return The block.
     */
    // maximize block size
    private ByteBlock createBlock()
    {
        ArrayBlock allocated;
        if (this.pool.isLimited())
        {
            long elementsCount = this.pool.getAvailableMemory(this);
            // Rows that fit, e.g. 2500 available for width 100 gives 25 rows, then capped at the
            // region height; less than one row throws.
            long available = (long)(elementsCount / this.bounds.getWidth());
            if (available == 0)
            {
                throw new OutOfMemoryException();
            }

            int rows = (int)MathUtils.min(available, this.bounds.getHeight());
            int columns = this.bounds.getWidth();
            allocated = AllocatorFactory.createAllocator(0).allocate(byte.class, columns, rows);
        }
        else
        {

            allocated = AllocatorFactory.createAllocator(0).allocate(byte.class, this.bounds.getWidth(), this.bounds.getHeight());
        }

        return new ByteBlock(
            new Rectangle(this.bounds.getLocation(), new Size(allocated.getRows(), allocated.getColumns())),
            this.clip,
            (byte[])allocated.getData());
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next()
    {
        // Does not advance; it returns what the last hasNext produced, or null before the first
        // call.
        return getCurrent();
    }
}
