/*
 * Builds frames for BufferEnumerator whose bounds stack downward: each segment becomes a tile as
 * wide as the source bounds and as many rows tall as whole rows fit in its length, placed below
 * the rows already handed out. When the source is rightToLeft and the segment is not whole, the
 * frame works on a private copy of the segment, which release writes back unless the source is
 * bottomUp. Otherwise the frame views the segment's array directly. flush zeroes the row counter,
 * so the next pass starts again at the top.
 */
package com.aspose.imaging.internal.pixelregions;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.arrays.AbstractArray;
import com.aspose.imaging.internal.binaryio.BufferSegment;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.memory.Segment;

/**
 * Typed buffered iterator
 *
 * @param <T> the element type
 */
public class TiledBufferEnumerator<T> extends BufferEnumerator<T>
{
    private final Class<T> elementType;
    /**
     * Rows covered by tiles since construction or the last flush; it gives the next tile's Y
     * offset.
     */
    private int rowsAllocated;
    /**
     * Private copy made by createFrame for the current segment, or null when the frame views the
     * segment directly.
     */
    private Object buffer;

    /**
     * Initializes a new instance of the TiledBufferEnumerator class.
     *
     * @param elementType     Type of the element.
     * @param array           The source.
     * @param pixelEnumerator The enumerator.
     */
    public TiledBufferEnumerator(
            Class<T> elementType,
            AbstractArray array,
            PixelEnumerator<T> pixelEnumerator)
    {
        super(array, pixelEnumerator);

        this.elementType = elementType;
    }

    /**
     * Create frame cache buffer
     */
    @Override
    protected BufferSegment<T> createFrame(Segment segment)
    {
        Rectangle bounds = source.bounds.Clone();
        Rectangle tileBounds = new Rectangle();
        // Empty bounds give an empty tile and leave rowsAllocated unchanged.
        if (bounds.isEmpty())
        {
            Rectangle.getEmpty().CloneTo(tileBounds);
        }
        else
        {
            // Integer division drops a partial row: with width 50 and length 150 the tile is 3
            // rows tall at bounds.Y plus rowsAllocated, and the next tile starts 3 rows lower.
            int rows = (int) (segment.length / bounds.getWidth());
            tileBounds = new Rectangle(
                    bounds.getX(),
                    bounds.getY() + rowsAllocated,
                    bounds.getWidth(),
                    rows);
            rowsAllocated += rows;
        }

        if (source.rightToLeft && !segment.isWhole())
        {
            // A copy of exactly segment.length elements of the element type, filled from the
            // segment's offset, so the frame starts at index 0.
            buffer = ValueConverter.newArray(this.elementType, new int[] { (int) segment.length });
            ArrayFactory.copy(
                    segment.getArray(),
                    (int) segment.offset,
                    buffer,
                    0,
                    (int) segment.length);
            return new BufferSegment<T>(buffer, tileBounds);
        }
        else
        {
            // Clearing the copy here keeps release from writing an earlier segment's buffer into
            // this one.
            buffer = null;
            return new BufferSegment<T>(
                    segment.getArray(),
                    segment.offset,
                    segment.length,
                    tileBounds);
        }
    }

    /**
     * Release cache buffer
     */
    @Override
    protected void release(Segment segment)
    {
        if (buffer != null)
        {
            // With bottomUp the copy is dropped without being written back.
            if (!source.bottomUp)
            {
                ArrayFactory.copy(
                        buffer,
                        0,
                        segment.getArray(),
                        (int) segment.offset,
                        (int) segment.length);
            }

            buffer = null;
        }
    }

    /**
     * Flush source
     */
    @Override
    public void flush()
    {
        // Cleared before the base flush, so tiles after the next advance start at bounds.Y again.
        rowsAllocated = 0;
        super.flush();
    }
}
