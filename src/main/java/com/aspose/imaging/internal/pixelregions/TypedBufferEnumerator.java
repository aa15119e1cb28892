/*
 * Builds frames for BufferEnumerator without position information; every frame carries an empty
 * rectangle. When the source is rightToLeft and the segment is not whole, the frame works on a
 * private copy sized to the segment, and release writes that copy back into the segment's array at
 * its offset unless the source is bottomUp. Otherwise the frame is a view of the segment's own
 * array, offset and length, and release has nothing to do.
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
public class TypedBufferEnumerator<T> extends BufferEnumerator<T>
{
    private final Class<T> elementType;
    /**
     * Copy made for the current segment, or null when the frame views the segment directly.
     */
    private Object buffer;

    /**
     * Initializes a new instance of the TypedBufferEnumerator class.
     *
     * @param elementType     Type of the element.
     * @param array           The source.
     * @param pixelEnumerator The enumerator.
     */
    public TypedBufferEnumerator(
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
        if (source.rightToLeft && !segment.isWhole())
        {
            // Holds exactly segment.length elements copied from the segment's offset, so the frame
            // begins at index 0.
            buffer = ValueConverter.newArray(this.elementType, new int[] { (int) segment.length });
            ArrayFactory.copy(
                    segment.getArray(),
                    (int) segment.offset,
                    buffer,
                    0,
                    (int) segment.length);

            return new BufferSegment<T>(buffer, Rectangle.getEmpty());
        }
        else
        {
            // Cleared so release does not write a previous segment's copy into this one.
            buffer = null;
            return new BufferSegment<T>(
                    segment.getArray(),
                    segment.offset,
                    segment.length,
                    Rectangle.getEmpty());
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
            // With bottomUp the copy is discarded without being written back.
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
}
