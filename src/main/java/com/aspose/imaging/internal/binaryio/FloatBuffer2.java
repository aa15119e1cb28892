/*
 * Stores a large float sequence in a segmented buffer. Every element accessor forwards to the
 * inner FloatStore from getChunkLength. Rectangular requests are clipped to the buffer's bounds
 * and turned into one linear segment span, which a float region or rectangle enumerator walks. The
 * static copy overloads take int offsets and counts and unwrap FloatBuffer2 arguments. They then
 * pick a bulk path by store type, falling back to a checked element loop.
 */
package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.bigarrays.FloatArray;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.internal.pixelregions.EmptyIterator;
import com.aspose.imaging.internal.pixelregions.FloatRectangleEnumerator;
import com.aspose.imaging.internal.pixelregions.FloatRegionEnumerator;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.sequences.IndexedCollection;
import com.aspose.imaging.internal.sequences.IntArrayWrapper;
import com.aspose.imaging.internal.helpers.BufferUtils;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;

/**
 * Implements float sequence for big arrays
 */
public class FloatBuffer2 extends SegmentedBuffer<Float> implements FloatStore {
    public FloatBuffer2(Guid bufferId, BufferFactory bufferFactory, long rawSize, boolean isFixedSize, Float defaultValue)
	{
		super(float.class, bufferId, bufferFactory, rawSize, isFixedSize, defaultValue);
	}
    public FloatBuffer2(Guid bufferId, BufferFactory bufferFactory, Rectangle bounds, boolean isFixedSize, Float defaultValue)
	{
		super(float.class, bufferId, bufferFactory, bounds, isFixedSize, defaultValue);
	}
	
	
	@Override
	public float get(int index)
	{
		return getChunkLength().get(index);
	}

	@Override
	public void set(int index, float value)
	{
		getChunkLength().set(index, value);
	}

	@Override
	public float getAt(long index)
	{
		return getChunkLength().getAt(index);
	}

	@Override
	public void setAt(long index, float value)
	{
		getChunkLength().setAt(index, value);
	}

    /**
     * Casts the base class's inner buffer, so it must implement FloatStore.
     */
    public FloatStore getChunkLength() {
        return (FloatStore) super.getInnerBuffer();
    }

    @Override
    public final IGenericEnumerable<BufferSegment<Float>> getSegments(Rectangle bounds, boolean intoContext) {
        Rectangle hostBuffer = getBounds();

		if (hostBuffer.isEmpty())
		{
			throw new NotSupportedException("Current buffer does not support operations with rectangular areas.");
		}

		// Copies bounds so the in-place intersect leaves the caller's rectangle untouched.
		bounds = bounds.Clone();

		if (!bounds.intersectsWith(hostBuffer))
		{
			// No overlap with the host yields an empty enumeration.
			return new EmptyIterator<BufferSegment<Float>>();
		}

		bounds.intersect(hostBuffer);

		// When the area is the whole host, every segment is returned.
		if (Rectangle.op_Equality(bounds, hostBuffer))
		{
			return getSegments(true);
		}

		// Row-major start of the area relative to the host origin. Example: a host at (5,0) that
		// is 4 wide, with bounds left 6 and top 2, gives 2*4+6-0-5 = 9.
		int segmentOffset = bounds.getTop() * hostBuffer.getWidth() + bounds.getLeft() - hostBuffer.getTop() * hostBuffer.getWidth() - hostBuffer.getLeft();
		// Span length up to just past the last element. With that example and bounds 2 wide and 1
		// high (right 8, bottom 3, host right 9), this is 3*4+8-0-9 = 11, less 9 gives 2.
		long segmentLength = (long) (bounds.getBottom() * hostBuffer.getWidth() + bounds.getRight() - hostBuffer.getTop() * hostBuffer.getWidth() - hostBuffer.getRight()) - segmentOffset;

		IGenericEnumerable<BufferSegment<Float>> segments = this.getSegments(segmentOffset, segmentLength, true, false);
		// intoContext selects the region enumerator, which also gets the buffer context.
		if (intoContext)
		{
			return new FloatRegionEnumerator(bounds, hostBuffer, segments.iterator(), getContext());
		}
		else
		{
			return new FloatRectangleEnumerator(bounds, hostBuffer, segments.iterator());
		}
	}

	public static void copy(FloatStore sourceBuffer, int sourceOffset,
							FloatStore destinationBuffer, int destinationOffset, int count)
	{
		if (sourceBuffer == null)
		{
			throw new ArgumentNullException("sourceBuffer");
		}

		if (destinationBuffer == null)
		{
			throw new ArgumentNullException("destinationBuffer");
		}

        // Replaces FloatBuffer2 arguments with their inner stores before dispatching on type.
        if (ValueConverter.isInstance2(sourceBuffer, FloatBuffer2.class))
		{
			sourceBuffer = ((FloatBuffer2)sourceBuffer).getChunkLength();
		}
        if (ValueConverter.isInstance2(destinationBuffer, FloatBuffer2.class))
		{
			destinationBuffer = ((FloatBuffer2)destinationBuffer).getChunkLength();
		}

        // When both stores are IntArrayWrapper instances, the backing arrays are copied directly.
        // Otherwise a FloatArray on the source side, then on the destination side, performs the
        // copy.
        if (ValueConverter.isInstance2(sourceBuffer, IntArrayWrapper.class) && ValueConverter.isInstance2(destinationBuffer, IntArrayWrapper.class))
		{
			ArrayFactory.copy(sourceBuffer.getArray(), sourceOffset, destinationBuffer.getArray(), destinationOffset, count);
		}
        else if (ValueConverter.isInstance2(sourceBuffer, FloatArray.class))
		{
			((FloatArray) sourceBuffer).copyTo(sourceOffset, destinationBuffer, destinationOffset, count);
		}
        else if (ValueConverter.isInstance2(destinationBuffer, FloatArray.class))
		{
			((FloatArray) destinationBuffer).copyFrom(destinationOffset, sourceBuffer, sourceOffset, count);
		}
		else
		{
			// The fallback validates both ranges before writing anything.
			BufferUtils.checkRange(sourceBuffer, sourceOffset, count);
			BufferUtils.checkRange(destinationBuffer, destinationOffset, count);

			// Element loop with int indices through get and set; a count of 0 copies nothing.
			while (count-- > 0)
			{
				destinationBuffer.set(destinationOffset++, sourceBuffer.get(sourceOffset++));
			}
		}
	}

    public static void copy(int[] sourceBuffer, int sourceOffset,
							FloatStore destinationBuffer, int destinationOffset, int count)
	{
        // Wraps int[] sources in IntArrayWrapper. A null array is passed on as null, so the main
        // overload throws ArgumentNullException naming the argument.
        copy(sourceBuffer!=null? new IntArrayWrapper(sourceBuffer):null, sourceOffset, destinationBuffer, destinationOffset, count);
	}

    public static void copy(FloatStore sourceBuffer, int sourceOffset,
                            int[] destinationBuffer, int destinationOffset, int count)
	{
        // Wraps a destination array in the same way.
        copy(sourceBuffer, sourceOffset, destinationBuffer!=null? new IntArrayWrapper(destinationBuffer):null, destinationOffset, count);
	}

    @Override
    public IndexedCollection getInnerBuffer() {
        // No recursion: getChunkLength reads the inner buffer through super.
        return getChunkLength();
    }
}
