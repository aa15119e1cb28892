/*
 * Stores a large byte sequence in a segmented buffer. Every element read, element write and stream
 * transfer goes to the inner ByteStore returned by getChunkLength. Rectangular access maps a
 * rectangle of the buffer's bounds onto one linear span of segments and wraps that span in a
 * region or rectangle enumerator. The static copy overloads unwrap ByteBuffer2 instances to their
 * inner stores and pick a bulk path by store type. If none applies, they copy element by element.
 */
package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.boxedarray.IntArrayAdapter;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.arrays.ByteArray;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.internal.pixelregions.ByteRectangleEnumerator;
import com.aspose.imaging.internal.pixelregions.ByteRegionEnumerator;
import com.aspose.imaging.internal.pixelregions.EmptyIterator;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.sequences.ByteArrayWrapper;
import com.aspose.imaging.internal.sequences.IndexedCollection;
import com.aspose.imaging.internal.helpers.BufferUtils;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.io.Stream;

/**
 * Implements byte sequence for big arrays
 */
public class ByteBuffer2 extends SegmentedBuffer<Byte> implements ByteStore {
	public ByteBuffer2(Guid bufferId, BufferFactory bufferFactory, long rawSize, boolean isFixedSize, Byte defaultValue)
	{
		super(byte.class, bufferId, bufferFactory, rawSize, isFixedSize, defaultValue);
	}
	public ByteBuffer2(Guid bufferId, BufferFactory bufferFactory, Rectangle bounds, boolean isFixedSize, Byte defaultValue)
	{
		super(byte.class, bufferId, bufferFactory, bounds, isFixedSize, defaultValue);
	}
	
	/**
	 * Copies count bytes from the start of sourceBuffer to the start of destinationBuffer.
	 */
	public static void copy(ByteStore sourceBuffer, ByteBuffer2  destinationBuffer, long count)
	{
		copy(sourceBuffer, 0, destinationBuffer, 0, count);
	}

	@Override
	public byte get(int index)
	{
		return getChunkLength().get(index);
	}

	@Override
	public void set(int index, byte value)
	{
		getChunkLength().set(index, value);
	}

	@Override
	public final byte getAt(long index)
	{
		return getChunkLength().getAt(index);
	}

	@Override
	public final void setAt(long index, byte value)
	{
		getChunkLength().setAt(index, value);
	}

    /**
     * Casts the inner buffer held by the base class, so that buffer must implement ByteStore or
     * the cast fails.
     */
    public ByteStore getChunkLength() {
        return (ByteStore) super.getInnerBuffer();
    }

    @Override
    public IGenericEnumerable<BufferSegment<Byte>> getSegments(Rectangle bounds, boolean intoContext)
	{
		Rectangle hostBuffer = getBounds();

		if (hostBuffer.isEmpty())
		{
			throw new NotSupportedException("Current buffer does not support operations with rectangular areas.");
		}

		// Works on a copy, so the in-place intersect below leaves the caller's rectangle
		// unchanged.
		bounds = bounds.Clone();

		// A rectangle wholly outside the host yields no segments.
		if (!bounds.intersectsWith(hostBuffer))
		{
			return new EmptyIterator<BufferSegment<Byte>>();
		}

		bounds.intersect(hostBuffer);

		// When the clipped area is the whole host, every segment is returned with no offset math.
		if (Rectangle.op_Equality(bounds, hostBuffer))
		{
			return getSegments(true);
		}

		// Row-major index of the area's top-left element, relative to the host's top-left.
		// Example: a host at (0,0) that is 10 wide, with bounds left 2 and top 1, gives 1*10+2 =
		// 12.
		int segmentOffset = bounds.getTop() * hostBuffer.getWidth() + bounds.getLeft() - hostBuffer.getTop() * hostBuffer.getWidth() - hostBuffer.getLeft();
		// End index just past the area's last element, minus the start. In the same example, with
		// bounds 3 wide and 2 high (right 5, bottom 3), this is 3*10+5-0-10 = 25, less 12 gives
		// 13. That covers indices 12 through 24, including the host elements outside the area
		// between its rows.
		long segmentLength = (long) (bounds.getBottom() * hostBuffer.getWidth() + bounds.getRight() - hostBuffer.getTop() * hostBuffer.getWidth() - hostBuffer.getRight()) - segmentOffset;

		IGenericEnumerable<BufferSegment<Byte>> segments = this.getSegments(segmentOffset, segmentLength, true, false);
		// intoContext picks the enumerator that also receives the buffer context. Both enumerators
		// get the span together with the clipped bounds and the host rectangle.
		if (intoContext)
		{
			return new ByteRegionEnumerator(bounds, hostBuffer, segments.iterator(), getContext());
		}
		else
		{
			return new ByteRectangleEnumerator(bounds, hostBuffer, segments.iterator());
		}
	}
	public static void copy(ByteStore sourceBuffer, long sourceOffset,
							ByteStore destinationBuffer, long destinationOffset, long count)
	{
		if (sourceBuffer == null)
		{
			throw new ArgumentNullException("sourceBuffer");
		}

		if (destinationBuffer == null)
		{
			throw new ArgumentNullException("destinationBuffer");
		}

		// Unwraps ByteBuffer2 arguments so that the type checks below see the actual storage.
		if (ValueConverter.isInstance2(sourceBuffer, ByteBuffer2.class))
		{
			sourceBuffer = ((ByteBuffer2)sourceBuffer).getChunkLength();
		}
		if (ValueConverter.isInstance2(destinationBuffer, ByteBuffer2.class))
		{
			destinationBuffer = ((ByteBuffer2)destinationBuffer).getChunkLength();
		}
		// When both stores are IntArrayAdapter instances, their getArray results are copied
		// directly, with offsets and count narrowed to int. Otherwise a ByteArray on the source
		// side, then on the destination side, does the copy itself.
		if (ValueConverter.isInstance2(sourceBuffer, IntArrayAdapter.class) && ValueConverter.isInstance2(destinationBuffer, IntArrayAdapter.class))
		{
			ArrayFactory.copy(sourceBuffer.getArray(), (int)sourceOffset, destinationBuffer.getArray(), (int)destinationOffset, (int)count);
		}
		else if (ValueConverter.isInstance2(sourceBuffer, ByteArray.class))
		{
			((ByteArray)sourceBuffer).copyTo(sourceOffset, destinationBuffer, destinationOffset, count);
		}
		else if (ValueConverter.isInstance2(destinationBuffer, ByteArray.class))
		{
			((ByteArray)destinationBuffer).copyFrom(destinationOffset, sourceBuffer, sourceOffset, count);
		}
		else
		{
			// Generic path: both ranges are checked first, so a bad range fails before any element
			// is written.
			BufferUtils.checkRange(sourceBuffer, sourceOffset, count);
			BufferUtils.checkRange(destinationBuffer, destinationOffset, count);

			// Copies forward one element at a time; a count of 0 copies nothing.
			while (count-- > 0)
			{
				destinationBuffer.setAt(destinationOffset++, sourceBuffer.getAt(sourceOffset++));
			}
		}
	}

    public static void copy(byte[] sourceBuffer, long sourceOffset,
							ByteStore destinationBuffer, long destinationOffset, long count)
	{
        // Wraps a raw array in ByteArrayWrapper. A null array stays null, so the main overload
        // throws ArgumentNullException naming the argument.
        copy(sourceBuffer!=null? new ByteArrayWrapper(sourceBuffer):null, sourceOffset, destinationBuffer, destinationOffset, count);
	}

    public static void copy(ByteStore sourceBuffer, long sourceOffset,
                            byte[] destinationBuffer, long destinationOffset, long count)
	{
        // Wraps the destination array in the same way.
        copy(sourceBuffer, sourceOffset, destinationBuffer!=null? new ByteArrayWrapper(destinationBuffer):null, destinationOffset, count);
	}

    @Override
    public final void readFrom(Stream sourceStream) {
        // Covers the whole buffer: offset 0 and a length of getLongSize().
        readFrom(sourceStream, 0, getLongSize());
    }

    @Override
    public final void readFrom(Stream sourceStream, long byteOffset, long length) {
        getChunkLength().readFrom(sourceStream, byteOffset, length);
    }

    @Override
    public final int writeTo(Stream destinationStream, long byteOffset, long length) {
        return getChunkLength().writeTo(destinationStream, byteOffset, length);
    }

    public void createAllocation(long newSize)
	{
		// Nothing to do when the size is unchanged.
		if(newSize == getLongSize()) return;

		ByteStore sb = getChunkLength();

		// Only ByteArrayWrapper and ByteArray inner stores are resized. Any other store type is
		// left as it is.
		if(sb instanceof ByteArrayWrapper) {
			((ByteArrayWrapper) sb).resize(newSize);
		}
		else if(sb instanceof ByteArray) {
			((ByteArray) sb).setLength(newSize);
		}
	}

    @Override
    public IndexedCollection getInnerBuffer() {
        // Calling getChunkLength here does not recurse, because it reads the base class's inner
        // buffer through super.
        return getChunkLength();
    }
}
