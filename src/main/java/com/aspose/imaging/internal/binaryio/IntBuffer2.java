/*
 * Stores a large int sequence in a segmented buffer. The readInt and writeInt accessors, by int or
 * long index, all forward to the inner IntSequence from getChunkLength. A rectangle within the
 * buffer's bounds is clipped and converted to a single row-major segment span, which an int region
 * or rectangle enumerator walks. The static copy overloads take long offsets and counts and unwrap
 * IntBuffer2 arguments. They use a direct array copy or an IntArray's own copy when the store
 * types allow it, and otherwise copy element by element after range checks.
 */
package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.boxedarray.IntArrayAdapter;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.bigarrays.IntArray;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.internal.pixelregions.EmptyIterator;
import com.aspose.imaging.internal.pixelregions.IntRegionEnumerator;
import com.aspose.imaging.internal.pixelregions.IntegerRectangleEnumerator;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.sequences.IndexedCollection;
import com.aspose.imaging.internal.helpers.BufferUtils;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;

public class IntBuffer2 extends SegmentedBuffer<Integer> implements IntSequence {
    public IntBuffer2(Guid bufferId, BufferFactory bufferFactory, long rawSize, boolean isFixedSize, Integer defaultValue) {
        super(int.class, bufferId, bufferFactory, rawSize, isFixedSize, defaultValue);
    }

    public IntBuffer2(Guid bufferId, BufferFactory bufferFactory, Rectangle bounds, boolean isFixedSize, Integer defaultValue) {
        super(int.class, bufferId, bufferFactory, bounds, isFixedSize, defaultValue);
    }


    @Override
    public int readInt(int index) {
        return getChunkLength().readInt(index);
    }

    @Override
    public void writeInt(int index, int value) {
        getChunkLength().writeInt(index, value);
    }

    @Override
    public int readIntAt(long index) {
        return getChunkLength().readIntAt(index);
    }

    @Override
    public void writeIntAt(long index, int value) {
        getChunkLength().writeIntAt(index, value);
    }

    /**
     * Casts the base class's inner buffer, which must be an IntSequence.
     */
    public IntSequence getChunkLength() {
        return (IntSequence) super.getInnerBuffer();
    }

    @Override
    public final IGenericEnumerable<BufferSegment<Integer>> getSegments(Rectangle bounds, boolean intoContext) {
        Rectangle hostBuffer = getBounds();

		if (hostBuffer.isEmpty())
		{
			throw new NotSupportedException("Current buffer does not support operations with rectangular areas.");
		}

        // The overlap test runs on the caller's rectangle before any copy is made, so the empty
        // case allocates no clone.
        if(!bounds.intersectsWith(hostBuffer)) {
            return new EmptyIterator<BufferSegment<Integer>>();
        }

		// The clone absorbs the in-place intersect, so the caller's rectangle is not changed.
		bounds = bounds.Clone();
		bounds.intersect(hostBuffer);

		// When the area equals the host, every segment is returned.
		if (Rectangle.op_Equality(bounds, hostBuffer))
		{
			return getSegments(true);
		}

		// Start index in row-major order relative to the host origin. Example: a host at (0,0)
		// that is 8 wide, with bounds left 1 and top 3, gives 3*8+1 = 25.
		int segmentOffset = bounds.getTop() * hostBuffer.getWidth() + bounds.getLeft() - hostBuffer.getTop() * hostBuffer.getWidth() - hostBuffer.getLeft();
		// Length up to just past the last element. For bounds 2 wide and 2 high (right 3, bottom
		// 5), this is 5*8+3-0-8 = 35, less 25 gives 10, which covers indices 25 to 34.
		long segmentLength = (long) (bounds.getBottom() * hostBuffer.getWidth() + bounds.getRight() - hostBuffer.getTop() * hostBuffer.getWidth() - hostBuffer.getRight()) - segmentOffset;

		IGenericEnumerable<BufferSegment<Integer>> segments = this.getSegments(segmentOffset, segmentLength, true, false);
        // With intoContext set, the enumerator also receives the buffer context.
        if(intoContext)
		{
			return new IntRegionEnumerator(bounds, hostBuffer, segments.iterator(), getContext());
		}
		else
		{
			return new IntegerRectangleEnumerator(bounds, hostBuffer, segments.iterator());
		}
	}

	public static void copy(IntSequence sourceBuffer, long sourceOffset,
							IntSequence destinationBuffer, long destinationOffset, long count)
	{
        if (sourceBuffer == null)
        {
            throw new ArgumentNullException("sourceBuffer");
        }

        if (destinationBuffer == null)
        {
            throw new ArgumentNullException("destinationBuffer");
        }

        // Unwraps IntBuffer2 arguments so that dispatch sees the real storage.
        if (ValueConverter.isInstance2(sourceBuffer, IntBuffer2.class))
        {
            sourceBuffer = ((IntBuffer2)sourceBuffer).getChunkLength();
        }
        if (ValueConverter.isInstance2(destinationBuffer, IntBuffer2.class))
        {
            destinationBuffer = ((IntBuffer2)destinationBuffer).getChunkLength();
        }

        // When both stores are IntArrayAdapter instances, one direct array copy is made, with
        // offsets and count narrowed to int. Otherwise an IntArray source copies to the other
        // store, or an IntArray destination copies from it.
        if (ValueConverter.isInstance2(sourceBuffer, IntArrayAdapter.class) && ValueConverter.isInstance2(destinationBuffer, IntArrayAdapter.class))
        {
            ArrayFactory.copy(sourceBuffer.getArray(), (int)sourceOffset, destinationBuffer.getArray(), (int)destinationOffset, (int)count);
        }
        else if (ValueConverter.isInstance2(sourceBuffer, IntArray.class))
        {
            ((IntArray) sourceBuffer).copyTo(sourceOffset, destinationBuffer, destinationOffset, count);
        }
        else if (ValueConverter.isInstance2(destinationBuffer, IntArray.class))
        {
            ((IntArray) destinationBuffer).copyFrom(destinationOffset, sourceBuffer, sourceOffset, count);
        }
        else
        {
            // Both ranges are validated before the first write.
            BufferUtils.checkRange(sourceBuffer, sourceOffset, count);
            BufferUtils.checkRange(destinationBuffer, destinationOffset, count);

            // Forward copy through the long-index accessors; a count of 0 does nothing.
            while (count-- > 0)
            {
                destinationBuffer.writeIntAt(destinationOffset++, sourceBuffer.readIntAt(sourceOffset++));
            }
        }
	}

    public static void copy(int[] sourceBuffer, long sourceOffset,
							IntSequence destinationBuffer, long destinationOffset, long count)
	{
        // Wraps the raw array in IntArrayAdapter, which lets the direct array path apply when the
        // other side is an adapter too. A null array is passed through so the null check reports
        // it.
        copy(sourceBuffer!=null? new IntArrayAdapter(sourceBuffer):null, sourceOffset, destinationBuffer, destinationOffset, count);
	}

    public static void copy(IntSequence sourceBuffer, long sourceOffset,
                            int[] destinationBuffer, long destinationOffset, long count)
	{
        // Wraps a destination array in the same way.
        copy(sourceBuffer, sourceOffset, destinationBuffer!=null? new IntArrayAdapter(destinationBuffer):null, destinationOffset, count);
	}

    @Override
    public IntSequence getInnerBuffer() {
        // Forwards to getChunkLength, which reads the inner buffer through super, so this override
        // does not recurse.
        return getChunkLength();
    }
}
