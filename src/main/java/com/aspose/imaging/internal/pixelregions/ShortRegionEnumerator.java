/*
 * Regroups a stream of short source blocks, each laid out row by row across the clip rectangle,
 * into row buffers that cover the source rectangle, and yields each filled buffer as a
 * BufferSegment with its bounds. hasNext drives everything: it draws blocks from the source
 * enumerator into pending, lets the nested ShortRowBuffer copy what fits from currentPoint on, and
 * keeps fetching until the buffer is full. currentPoint, pending and pendingOffset hold progress
 * between calls, so one block may span several buffers. Buffer height follows the BufferFactory's
 * memory limit, and next only returns the last buffer, so it must follow a true hasNext.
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

/**
 * Buffer size enumerator for input region and clipping rectangle.
 */
public class ShortRegionEnumerator implements IGenericEnumerable<BufferSegment<Short>>, IGenericEnumerator
{
    /**
     * sourceRect fixes the buffer width, the height limit, the start and the end; clipRect is the
     * row layout of the incoming data.
     */
    private final Rectangle sourceRect = new Rectangle();
    private final Rectangle clipRect = new Rectangle();
    private final IGenericEnumerator<BufferSegment<Short>> source;
    private final BufferFactory memoryManager;
    /**
     * Left edge of the row just below sourceRect; hasNext returns false once currentPoint equals
     * it.
     */
    private final Point endPoint;
    /**
     * Next position, in clip coordinates, that incoming data will fill.
     */
    private final Point currentPoint = new Point();
    private BufferSegment<Short> current;
    /**
     * Buffer being filled; after each yield it is replaced by one directly below it.
     */
    private ShortRowBuffer rowBuffer;
    /**
     * Block still being consumed; null only before the first hasNext or after reset, which is when
     * a row buffer is allocated.
     */
    private BufferSegment<Short> pending;
    /**
     * Index in pending.array of the first element not yet copied, so a block can feed several
     * buffers.
     */
    private int pendingOffset;

    /**
     * Initializes a new instance of the {@link ShortRegionEnumerator} class.
     *
     * @param sourceRectangle The source rectangle.
     * @param clipRectangle   The clip rectangle.
     * @param source          The source.
     * @param memoryManager   The buffer memory provider.
     */
    public ShortRegionEnumerator(
            Rectangle sourceRectangle,
            Rectangle clipRectangle,
            IGenericEnumerator<BufferSegment<Short>> source,
            BufferFactory memoryManager)
    {
        sourceRectangle.CloneTo(sourceRect);
        clipRectangle.CloneTo(clipRect);
        this.source = source;
        this.memoryManager = memoryManager;
        sourceRect.getLocation().CloneTo(currentPoint);
        endPoint = new Point(sourceRect.getLeft(), sourceRect.getBottom());
    }

    /**
     * Gets current buffer.
     *
     * @return The current buffer.
     */
    public final BufferSegment<Short> getCurrent()
    {
        return current;
    }

    /**
     * Returns an enumerator that iterates through a collection.
     *
     * @return An enumerator that can be used to iterate through the collection.
     */
    @Override
    public final IGenericEnumerator<BufferSegment<Short>> iterator()
    {
        // Returns this, so all iterations share one position; reset is needed to walk again.
        return this;
    }

    /**
     * Advances the enumerator to the next element of the collection.
     *
     * @return True if the enumerator was successfully advanced to the next element;
     * false if the enumerator has passed the end of the collection.
     */
    @Override
    public final boolean hasNext()
    {
        // When complete
        if (Point.op_Equality(currentPoint, endPoint))
        {
            return false;
        }

        // Only the first call after construction or reset allocates a row buffer; an empty source
        // at that point returns false without allocating.
        if (pending == null)
        {
            if (!source.hasNext())
            {
                // Empty input data with non-empty rectangle
                return false;
            }

            pending = source.next();
            pendingOffset = (int) pending.offset;
            rowBuffer = createRowBuffer();
        }

        while (true)
        {
            // Out parameter that copyRows moves past every element it reads or skips.
            int[] offsets = new int[] { pendingOffset };
            // The count is what remains of the block: length 6 at offset 2 with pendingOffset 7
            // leaves 1.
            rowBuffer.copyRows(
                    currentPoint,
                    (short[]) pending.array,
                    offsets,
                    (int) (pending.length - (offsets[0] - pending.offset))).CloneTo(currentPoint);
            pendingOffset = offsets[0];

            // currentPoint above the buffer's bottom edge means the buffer still has room.
            if (currentPoint.getY() < rowBuffer.getBounds().getBottom())
            {
                // Need next source block
                if (!source.hasNext())
                {
                    // The source ended mid-buffer; jumping to endPoint makes later calls return
                    // false immediately, and the partial buffer never becomes current.
                    endPoint.CloneTo(currentPoint);
                    return false;
                }

                pending = source.next();
                pendingOffset = (int) pending.offset;
            }
            else
            {
                // The data array is shared with rowBuffer and is reused by the next buffer when
                // its height is unchanged, so a consumer must finish with current before calling
                // hasNext again.
                current = new BufferSegment<Short>(rowBuffer.getData(), rowBuffer.getBounds().Clone());
                // Runs only when rows remain below; the next buffer sits one buffer height lower
                // and shrinks to the rows left. For example, source height 10 with 4-row buffers
                // gives buffers at rows 0, 4 and 8, the last 2 rows tall.
                if (rowBuffer.getBounds().getBottom() < endPoint.getY())
                {
                    // Reduce next log rows count on last iteration.
                    int rows = MathUtils.min(
                            rowBuffer.getBounds().getHeight(),
                            endPoint.getY() - rowBuffer.getBounds().getBottom());
                    short[] buffer = rowBuffer.getData();
                    if (rows < rowBuffer.getBounds().getHeight())
                    {
                        // A shorter buffer gets a truncated copy, so the array length equals rows
                        // times width.
                        buffer = Arrays.copyOf(buffer, rows * rowBuffer.getBounds().getWidth());
                    }

                    rowBuffer = new ShortRowBuffer(
                            new Rectangle(
                                    rowBuffer.getBounds().getX(),
                                    rowBuffer.getBounds().getY() + rowBuffer.getBounds().getHeight(),
                                    rowBuffer.getBounds().getWidth(),
                                    rows),
                            clipRect,
                            buffer);
                }

                return true;
            }
        }
    }

    /**
     * Releases the memory reservation and disposes the source enumerator.
     */
    @Override
    public final void dispose()
    {
        // Releases the reservation made for this instance, the same object passed to
        // getAvailableMemory.
        memoryManager.release(this);
        source.dispose();
    }

    /**
     * Sets the enumerator to its initial position, which is before the
     * first element in the collection.
     */
    @Override
    public final void reset()
    {
        // Rewinds this enumerator together with its source; the next hasNext reads a new first
        // block and allocates a new row buffer.
        sourceRect.getLocation().CloneTo(currentPoint);
        current = null;
        pending = null;
        rowBuffer = null;
        pendingOffset = 0;
        source.reset();
    }

    private ShortRowBuffer createRowBuffer()
    {
        ArrayBlock block;
        if (memoryManager.isLimited())
        {
            long memoryPerFrame = memoryManager.getAvailableMemory(this);
            // Two bytes per short: 4000 available bytes at width 100 give 20 rows, then capped at
            // the source height.
            long rows = memoryPerFrame / sourceRect.getWidth() / 2;
            if (rows == 0)
            {
                // Less memory than one row of the source width leaves no usable buffer.
                throw new OutOfMemoryException();
            }

            rows = MathUtils.min(rows, sourceRect.getHeight());
            block = AllocatorFactory.createAllocator(0)
                    .allocate(
                            short.class,
                            sourceRect.getWidth(),
                            (int) rows);
        }
        else
        {
            // With no limit, one buffer spans the whole source rectangle, so at most one segment
            // is yielded.
            block = AllocatorFactory.createAllocator(0)
                    .allocate(
                            short.class,
                            sourceRect.getWidth(),
                            sourceRect.getHeight());
        }

        return new ShortRowBuffer(
                new Rectangle(
                        sourceRect.getLocation(),
                        new Size(block.getRows(), block.getColumns())),
                clipRect,
                (short[]) block.getData());
    }

    /**
     * Row buffer placed at bounds inside the clip rectangle's grid; clipBounds gives the row
     * stride of incoming data, and bounds gives the origin and row stride of data.
     */
    private static class ShortRowBuffer
    {
        private final Rectangle bounds = new Rectangle();
        private final Rectangle clipBounds = new Rectangle();
        private final short[] data;

        public ShortRowBuffer(Rectangle bounds, Rectangle clipBounds, short[] data)
        {
            bounds.CloneTo(this.bounds);
            clipBounds.CloneTo(this.clipBounds);
            this.data = data;
        }

        public final Rectangle getBounds()
        {
            return this.bounds;
        }

        public final short[] getData()
        {
            return this.data;
        }

        /**
         * Copies elements starting at point into data and returns where the next incoming element
         * would land; offsets[0] is moved past every element read or skipped.
         */
        public final Point copyRows(
                Point point,
                short[] sourceData,
                int[] offsets,
                int count)
        {
            // Fallback result when nothing is copied: point advanced by the whole count, as if the
            // block lay outside this buffer.
            Point result = pointAtOffset(point.Clone(), count).Clone();
            Point rowStart = new Point(
                    bounds.getX(),
                    MathUtils.max(point.getY(), bounds.getY()));

            // Skip part of data is necessary.
            int skipCount = indexDelta(point.Clone(), rowStart.Clone());
            // Positive when point lies before the buffer's first pixel in clip order, for example
            // on rows above it; if the skip uses up the block, the fallback result is returned.
            if (skipCount > 0)
            {
                offsets[0] += skipCount;
                count -= skipCount;
                if (count <= 0)
                {
                    return result;
                }

                rowStart.CloneTo(point);
            }

            // Element count, in clip order, from point to just past the buffer's last row; zero or
            // less means the buffer is full.
            int rowsLeft = indexDelta(point.Clone(), new Point(bounds.getRight(), bounds.getBottom() - 1));
            if (rowsLeft <= 0)
            {
                return result;
            }

            int dataIndex;
            // Equal widths make buffer rows contiguous with source rows, so one arraycopy is
            // enough. With clip width 4, bounds 4x2 at the origin, point (0,0) and count 6, it
            // copies 6 and returns (2,1); a following count of 5 copies 2 and returns (0,2).
            if (bounds.getWidth() == clipBounds.getWidth())
            {
                int n = MathUtils.min(count, rowsLeft);
                System.arraycopy(sourceData, offsets[0], data, bufferIndex(point.Clone()), n);
                offsets[0] += n;
                return pointAtOffset(point.Clone(), n);
            }

            dataIndex = bufferIndex(point.Clone());
            int clipStep = clipBounds.getWidth();
            int dataStep = bounds.getWidth();
            int sourceLength = 0;
            // Otherwise each pass copies at most one buffer row, then steps the source by the clip
            // width and the destination by the buffer width, passing over clip columns outside the
            // buffer.
            while (count > 0 && rowsLeft > 0)
            {
                System.arraycopy(
                        sourceData,
                        offsets[0],
                        data,
                        dataIndex,
                        MathUtils.min(MathUtils.min(dataStep, rowsLeft), count));

                // Counts every source element consumed, passed-over columns included, so the
                // returned point is placed correctly.
                sourceLength += MathUtils.min(count, clipStep);
                count -= clipStep;
                rowsLeft -= clipStep;
                offsets[0] += clipStep;
                dataIndex += dataStep;
            }

            return pointAtOffset(point.Clone(), sourceLength);
        }

        /**
         * Moves point forward by count elements in clip-row order, wrapping at the clip width; an
         * X at or past the buffer's right edge goes to the buffer's left edge one row down. With
         * clip left 0, width 10, point (3,2) and count 12, the result is (5,3) when the buffer
         * reaches past X 5.
         */
        private Point pointAtOffset(Point point, int count)
        {
            int offset = point.getX() - clipBounds.getLeft() + count;
            Point result = new Point(
                    clipBounds.getLeft() + (offset % clipBounds.getWidth()),
                    point.getY() + (offset / clipBounds.getWidth()));

            if (result.getX() >= bounds.getRight())
            {
                result = new Point(
                        bounds.getLeft(),
                        result.getY() + 1);
            }

            return result;
        }

        /**
         * Index into data, whose rows are bounds.width long.
         */
        private int bufferIndex(Point point)
        {
            return ((point.getY() - bounds.getTop()) * bounds.getWidth()) +
                    point.getX() -
                    bounds.getLeft();
        }

        /**
         * Index in the clip rectangle's row-major order, used to measure distances between points.
         */
        private int regionIndex(Point point)
        {
            return ((point.getY() - clipBounds.getTop()) * clipBounds.getWidth()) +
                    point.getX() -
                    clipBounds.getLeft();
        }

        private int indexDelta(Point point, Point other)
        {
            return regionIndex(other.Clone()) - regionIndex(point.Clone());
        }

    }
    @Override
    public void remove() {
        throw new UnsupportedOperationException();

    }
    /**
     * Does not advance; returns the segment set by the last true hasNext, or null before the first
     * one and after reset.
     */
    @Override
    public Object next()
    {
        return (current);
    }
}
