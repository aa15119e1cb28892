/*
 * Generic version of the byte region enumerator: it assembles the rectangle bounds from source
 * segments laid out as the clip raster and yields it as blocks of whole rows. Each hasNext call
 * copies runs into the current ObjectBlock, publishes it as current when full, and prepares the
 * next block, reusing its array unless it is a shorter last block. next just returns current. When
 * memory is limited, block height is derived from the pool's available memory, the region width
 * and the size that TypeSizes gives for type.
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
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.util2.TypeSizes;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;

import java.util.Arrays;

public class ObjectRegionEnumerator<T> implements IGenericEnumerable<BufferSegment<T>>, IGenericEnumerator {
    /**
     * Element class, used to allocate block arrays and, when memory is limited, to look up the
     * per-element size.
     */
    Class type;
    
    private final Rectangle bounds = new Rectangle();
    
    private final Rectangle clip = new Rectangle();
    
    private final IGenericEnumerator<BufferSegment<T>> source;
    
    private final BufferFactory pool;
    
    /**
     * First point below the region; the cursor equals it once the region is complete or the source
     * is exhausted.
     */
    private final Point end;
    
    private final Point cursor = new Point();
    
    private BufferSegment<T> current;
    
    private ObjectBlock<T> block;
    
    /**
     * Segment being read, with pendingIndex its next unread index; null until the first hasNext
     * and after reset.
     */
    private BufferSegment<T> pending;
    
    private int pendingIndex;
    
    /**
     * Initializes a new instance of the {@link ObjectRegionEnumerator} class.
     * @param type The element type.
     * @param bounds The bounds rectangle.
     * @param clip The clip rectangle.
     * @param source The source.
     * @param pool The pool
     */
    public ObjectRegionEnumerator(Class type, Rectangle bounds, Rectangle clip, IGenericEnumerator<BufferSegment<T>> source,
            BufferFactory pool) {
        this.type = type;
        bounds.CloneTo(this.bounds);
        clip.CloneTo(this.clip);
        this.source = source;
        this.pool = pool;

        this.bounds.getLocation().CloneTo(this.cursor);
        this.end = new Point(this.bounds.getLeft(), this.bounds.getBottom());
    }
    
    /**
     * Gets the current pixel block
     * @return the current pixel block
     */
    public final BufferSegment<T> getCurrent() {
        return current;
    }

    @Override
    public final IGenericEnumerator<BufferSegment<T>> iterator() {
        return this;
    }

    @Override
    public final boolean hasNext() {
        // After completion or source exhaustion every call returns false without touching the
        // source.
        if (Point.op_Equality(this.cursor, this.end)) {
            return false;
        }

        // First call after construction or reset: fetch a segment and allocate the first block.
        if (this.pending == null) {
            if (!this.source.hasNext()) {
                return false;
            }

            this.pending = this.source.next();
            this.pendingIndex = (int) this.pending.offset;
            this.block = this.createBlock();
        }

        do {
            int[]  intRef1 = new int[]{this.pendingIndex};
            // cursor itself is passed, so copyRun may move it to the block's first position;
            // CloneTo then overwrites it with the returned resume point.
            this.block.copyRun(this.cursor, (T[])this.pending.array, intRef1, (int)(this.pending.length - (intRef1[0] - this.pending.offset))).CloneTo(cursor);
            this.pendingIndex = intRef1[0];

            // Once the cursor is past the block's last row, the block is full and is published.
            if (this.cursor.getY() >= this.block.getBounds().getBottom()) {
                this.current = new BufferSegment<T>(this.block.getData(), this.block.getBounds());
                if (this.block.getBounds().getBottom() < this.end.getY()) {
                    // there are still some pixels in the image:
                    int count = MathUtils.min(this.block.getBounds().getHeight(), this.end.getY() - this.block.getBounds().getBottom());
                    Object[] data = this.block.getData();
                    // Only the shorter last block gets a new array; otherwise current and the next
                    // block share one array, which later calls overwrite.
                    if (count < this.block.getBounds().getHeight()) {
                        data = Arrays.copyOf(data, count * this.block.getBounds().getWidth());
                    }

                    this.block = new ObjectBlock<T>(new Rectangle(this.block.getBounds().getX(), this.block.getBounds().getY()
                        + this.block.getBounds().getHeight(), this.block.getBounds().getWidth(), count), this.clip,
                    (T[])data);

                }

                return true;
            }

            // Exhausted mid-block: the cursor is forced to end and the partial block is dropped.
            if (!this.source.hasNext()) {
                // read all we can
                end.CloneTo(this.cursor);
                return false;
            }

            this.pending = source.next();
            this.pendingIndex = (int) this.pending.offset;
        }
        while (true);
    }

    @Override
    public final void reset() {
        // Restores the starting state so the next hasNext reloads from the reset source.
        this.bounds.getLocation().CloneTo(this.cursor);
        this.current = null;
        this.pending = null;
        this.block = null;
        this.pendingIndex = 0;
        source.reset();
    }

    @Override
    public final void dispose() {
        // Releases this enumerator to the pool, then disposes the source.
        this.pool.release(this);
        this.source.dispose();
    }
    
    /**
     * Creates the block.
     * @return The block.
     */
    // maximize block size
    @SuppressWarnings("unchecked")
    private ObjectBlock<T> createBlock() {
        ArrayBlock allocated;
        if (this.pool.isLimited()) {
            // E.g. 4000 available, width 100 and element size 4 give 10 rows, capped at the region
            // height; zero rows throws OutOfMemoryException.
            long available =
                this.pool.getAvailableMemory(this) / this.bounds.getWidth() / TypeSizes.getTypeSize(this.type);
            if (available == 0) {
                throw new OutOfMemoryException();
            }

            int rows = (int) MathUtils.min(available, this.bounds.getHeight());
            int columns = this.bounds.getWidth();
            allocated = AllocatorFactory.createAllocator(0).allocate(this.type, columns, rows);
        } else {

            allocated = AllocatorFactory.createAllocator(0).allocate(this.type, this.bounds.getWidth(), this.bounds.getHeight());
        }

        return new ObjectBlock<T>(new Rectangle(this.bounds.getLocation(), new Size(allocated.getRows(), 
        allocated.getColumns())), this.clip, (T[])allocated.getData());
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return getCurrent();
    }

    /**
     * Row-major buffer for one horizontal band of the region; bounds places it in clip
     * coordinates.
     */
    private static class ObjectBlock<T> {
        private final Rectangle bounds = new Rectangle();

        private final Rectangle clip = new Rectangle();

        private final T[] data;

        /**
         * Initializes a new instance of the {@link ObjectBlock} class.
         * @param bounds The bounds.
         * @param clip The clip rectangle
         * @param data The data.
         */
        public ObjectBlock(Rectangle bounds, Rectangle clip, T[] data) {
            bounds.CloneTo(this.bounds);
            clip.CloneTo(this.clip);
            this.data = data;
        }

        /**
         * Gets the bounds.
         * @return The bounds.
         */
        public final Rectangle getBounds() {
            return this.bounds;
        }

        /**
         * Gets the data.
         * @return The data.
         */
        public final T[] getData() {
            return this.data;
        }

        /**
         * Copies into data the elements of one run that lie inside this block and returns where
         * the run resumes in clip coordinates. runIndex[0] advances past every element consumed,
         * including skipped elements and those outside the block's columns. With clip x 0 width
         * 10, a block at x 2 width 5 over rows 1 to 3, start (0,0) and 42 elements, it skips 12,
         * copies 5 per row and returns (2,4).
         */
        public final Point copyRun(Point position, T[] runBuffer, int[] runIndex, int runRemains) {
            // position of the next uncopied pixel in the run
            Point runEndPosition = this.positionAt(position, runRemains);
            // first position in the block
            Point blockFirstPosition = new Point(this.bounds.getX(), MathUtils.max(position.getY(), this.bounds.getY()));
            // pixels of the run lying before the block are skipped
            int skip = this.distance(position, blockFirstPosition);
            // Only a forward gap counts; a zero or negative distance means position is already in
            // the block's rows.
            if (skip > 0) {
                runIndex[0] += skip;
                runRemains -= skip;

                if (runRemains <= 0) {
                    return runEndPosition;
                }

                blockFirstPosition.CloneTo(position);
            }

            // Clip elements, gaps included, from position to the end of the block's last row.
            int blockRemains = this.distance(position, new Point(this.bounds.getRight(), this.bounds.getBottom() - 1));
            if (blockRemains <= 0) {
                return runEndPosition;
            }

            if (this.bounds.getWidth() == this.clip.getWidth()) {
                // rows are contiguous, copy at once
                int blockCopy = MathUtils.min(runRemains, blockRemains);
                ArrayFactory.copy(runBuffer, runIndex[0], this.data, this.indexOf(position), blockCopy);
                runIndex[0] += blockCopy;
                return this.positionAt(position, blockCopy);
            }

            // copy row by row
            int blockIndex = this.indexOf(position);
            int clipWidth = this.clip.getWidth();
            int bndWidth = this.bounds.getWidth();

            int processedCount = 0;
            while (runRemains > 0 && blockRemains > 0) {
                ArrayFactory.copy(runBuffer, runIndex[0], this.data, blockIndex, MathUtils.min(MathUtils.min(bndWidth, blockRemains), runRemains));

                // Counted in clip elements, including each row's part outside the block, so
                // positionAt can turn it into a point.
                processedCount += MathUtils.min(runRemains, clipWidth);

                runIndex[0] += clipWidth;
                blockIndex += bndWidth;
                runRemains -= clipWidth;
                blockRemains -= clipWidth;
            }

            return this.positionAt(position, processedCount);
        }

        /**
         * Steps skip elements through the clip raster, wrapping to bounds.left on the next row if
         * x reaches the block's right edge; (5,1) plus 3 in a clip of width 10 at x 0 with block
         * edge 7 gives (2,2).
         */
        private Point positionAt(Point position, int skip) {
            int clipIndex = position.getX() - this.clip.getLeft() + skip;

            Point result = new Point(
                this.clip.getLeft() + (clipIndex % this.clip.getWidth()), position.getY() + (clipIndex / this.clip.getWidth()));
            if (result.getX() >= this.bounds.getRight()) {
                result = new Point(this.bounds.getLeft(), result.getY() + 1);
            }

            return result;
        }

        /**
         * Offset into data, row-major with the block's width.
         */
        private int indexOf(Point point) {
            return ((point.getY() - this.bounds.getTop()) * this.bounds.getWidth()) + point.getX() - this.bounds.getLeft();
        }

        /**
         * Offset in the clip raster, the order in which runs arrive.
         */
        private int clipIndexOf(Point point) {
            return ((point.getY() - this.clip.getTop()) * this.clip.getWidth()) + point.getX() - this.clip.getLeft();
        }

        private int distance(Point first, Point second) {
            return this.clipIndexOf(second) - this.clipIndexOf(first);
        }
    }
}
