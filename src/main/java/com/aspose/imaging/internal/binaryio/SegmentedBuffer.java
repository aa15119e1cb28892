/*
 * Stores totalCount elements of one type and passes each element access to an inner collection.
 * onPositionChanged is given an old and a new position and creates or replaces that collection. A
 * position of zero or less asks for a managed in-memory array, falling back to a fixed-size
 * AbstractArray when that cannot be made. A positive position moves the data into an AbstractArray
 * whose allocation request has that position as its maximum size. Buffers built from a rectangle
 * keep it as bounds, which getSegments needs for sub-rectangles and getChunkLength uses to size
 * chunks by rows.
 */
package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.imaging.internal.Exceptions.OverflowException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.arrays.AbstractArray;
import com.aspose.imaging.internal.collections.IndexedCollection;
import com.aspose.imaging.internal.collections.ManagedArray;
import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.helpers.BufferUtils;
import com.aspose.imaging.internal.pixelregions.EmptyIterator;
import com.aspose.imaging.internal.pixelregions.ObjectRegionEnumerator;
import com.aspose.imaging.internal.pixelregions.PixelEnumerator;
import com.aspose.imaging.internal.pixelregions.RectangleEnumerator;
import com.aspose.imaging.internal.storage.AllocationRequest;
import com.aspose.imaging.internal.util2.TypeSizes;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;

public class SegmentedBuffer<T> extends ClippedBuffer implements IndexedCollection<T>
{
	private final Rectangle bounds = new Rectangle();
	private IndexedCollection<T> inner;
	/**
	 * This is set to true at the end of every onPositionChanged, so a false value can only take
	 * effect on the first call.
	 */
	private boolean allowFallback;
	/**
	 * Counts elements, not bytes; getLimit multiplies it by the element size.
	 */
	private long totalCount;
	private Class<?> elementType;
	private final T defaultValue;

	public SegmentedBuffer(Class<T> elementType, Guid guid, BufferFactory factory, long totalCount, boolean allowFallback,
			T defaultValue)
	{
		// Bounds stay default-constructed here, and a negative count is rejected with
		// OverflowException.
		this(elementType, guid, factory, allowFallback, defaultValue);
		this.elementType = elementType;
		this.totalCount = totalCount;
		if (totalCount < 0)
			throw new OverflowException();
	}

	public SegmentedBuffer(Class<?> elementType, Guid guid, BufferFactory factory, Rectangle bounds, boolean allowFallback,
			T defaultValue)
	{
		this(elementType, guid, factory, allowFallback, defaultValue);
		// normalize() is called on the caller's rectangle itself. The area is taken in long, so
		// 50000 by 50000 gives 2500000000 without int overflow.
		bounds.normalize();
		this.totalCount = (long) bounds.getWidth() * bounds.getHeight();
		bounds.CloneTo(this.bounds);
	}

	private SegmentedBuffer(Class<?> elementType, Guid guid, BufferFactory bufferFactory, boolean allowFallback, T defaultValue)
	{
		super(guid, bufferFactory);

		this.elementType = elementType;
		this.allowFallback = allowFallback;
		this.defaultValue = defaultValue;
	}

	@Override
	public long getLimit()
	{
		// byte size rounded up to a whole number of chunks
		long chunkLen = getChunkLength();
		// Example: 1000 four-byte elements with 87040-byte chunks give guess 4000. 4000 / 87040 is
		// 0 and the remainder is nonzero, which adds one chunk, so the limit is 87040.
		long guess = totalCount * TypeSizes.getTypeSize(this.elementType);
		return (guess / chunkLen + MathUtils.sign(guess % chunkLen)) * chunkLen;
	}

	@Override
	public Rectangle getBounds()
	{
		return bounds;
	}

	public IndexedCollection<T> getInnerBuffer()
	{
		return this.inner;
	}

	@Override
	public final int getSize()
	{
		// These delegating members need onPositionChanged to have created inner first; until then
		// inner is null.
		return this.inner.getSize();
	}

	@Override
	public final long getLongSize()
	{
		return this.inner.getLongSize();
	}

	@Override
	public boolean isInMemory()
	{
		return this.inner != null && this.inner.isInMemory();
	}

	@Override
	public <ArrayType> ArrayType getBuffer()
	{
		return inner.getBuffer();
	}

	@Override
	public AbstractArray getExtra()
	{
		return inner.getExtra();
	}

	@Override
	public final T getValue(int index)
	{
		return this.inner.getValue(index);
	}

	@Override
	public final void setValue(int index, T value)
	{
		this.inner.setValue(index, value);
	}

	@Override
	public final T getValue(long index)
	{
		return this.inner.getValue(index);
	}

	@Override
	public final void setValue(long index, T value)
	{
		this.inner.setValue(index, value);
	}

	public final IGenericEnumerable<BufferSegment<T>> getSegments(boolean isLeftToRight)
	{
		return this.getSegments(0, this.totalCount, isLeftToRight, true);
	}

	public final IGenericEnumerable<BufferSegment<T>> getSegments(long offset, long length, boolean isLeftToRight)
	{
		return this.getSegments(offset, length, isLeftToRight, true);
	}

	public final IGenericEnumerable<BufferSegment<T>> getSegments(long offset, long length, boolean isLeftToRight, boolean allowRectSplit)
	{
		if (this.inner == null)
			throw new NullReferenceException("Internal buffer is empty");
		BufferUtils.checkRange(this.inner, offset, length);

		return new PixelEnumerator<T>(this.elementType, this.inner, this.bounds, offset, length, isLeftToRight, allowRectSplit);
	}

	public IGenericEnumerable<BufferSegment<T>> getSegments(Rectangle bounds, boolean usePixelEnumerator)
	{
		if (this.bounds.isEmpty())
			throw new NotSupportedException("Current buffer does not support operations with rectangular areas.");
		
		// Clones are passed so that this.bounds is not altered, but the caller's rectangle is
		// clipped in place to the intersection.
		if (!bounds.intersectsWith(this.bounds.Clone()))
			return new EmptyIterator<>();

		bounds.intersect(this.bounds.Clone());

		if (Rectangle.op_Equality(bounds, this.bounds))
			return this.getSegments(true);

		// off is the row-major index of the clipped rectangle's top-left element. With bounds 100
		// wide at the origin, a region starting at row 2, column 5 gives 100 * 2 + 5 = 205.
		int off = this.bounds.getWidth() * (bounds.getTop() - this.bounds.getTop()) + bounds.getLeft() - this.bounds.getLeft();
		long size = (long) (this.bounds.getWidth() * (bounds.getBottom() - this.bounds.getTop()) + bounds.getRight() - this.bounds.getRight()) - off;
		// The range is enumerated with rectangle splitting off and then wrapped: in an
		// ObjectRegionEnumerator when usePixelEnumerator is true, otherwise in a
		// RectangleEnumerator.
		IGenericEnumerable<BufferSegment<T>> enumerable = this.getSegments(off, size, true, false);
		if (usePixelEnumerator)
		{
			return new ObjectRegionEnumerator<T>(this.elementType, bounds, this.bounds, enumerable.iterator(), getContext());
		}
		else
		{
			return new RectangleEnumerator<T>(bounds, this.bounds, enumerable.iterator());
		}
	}

	@Override
	protected void releaseManagedResources()
	{
		// inner is cleared after disposal, so later calls find it null.
		BufferUtils.disposeBuffer(this.inner);
		this.inner = null;

		super.releaseManagedResources();
	}

	@Override
	protected void onPositionChanged(long oldPos, long newPos)
	{
		if (newPos <= 0L)
		{
			// no limit: try to keep the data in memory, falling back to a backed array when that fails
			if (this.inner == null || !this.inner.isInMemory())
			{
				// Both catch blocks below handle the count check and heap exhaustion the same way.
				try
				{
					// The count is converted to int exactly, so counts above the int range cannot fit in a
					// managed array.
					ManagedArray newTable = ManagedArray.create(this.elementType, Math.toIntExact(totalCount), defaultValue);
					if (this.inner != null)
					{
						// Existing contents are copied before the old collection is disposed, so
						// the data survives the move back into memory.
						BufferUtils.copyBuffer(this.inner, newTable, totalCount);
						BufferUtils.disposeBuffer(this.inner);
					}
					this.inner = newTable;
				}
				catch (ArithmeticException ex)
				{
					if (allowFallback)
					{
						if (this.inner != null)
						{
							AbstractArray array = (AbstractArray) this.inner;
							// An existing backed array is kept rather than replaced; it is given
							// Long.MAX_VALUE as its offset and marked fixed-size.
							array.setOffset(Long.MAX_VALUE);
							array.setFixedSize(true);
						}
						else
						{
							this.inner = AbstractArray.create(this.elementType, totalCount, defaultValue, createAllocation(Long.MAX_VALUE));
							((AbstractArray) this.inner).setFixedSize(true);
						}
					}
					else
					{
						// Rethrown only when fallback is off, which can happen only on the first
						// call.
						throw ex;
					}
				}
				catch (OutOfMemoryError ex)
				{
					if (allowFallback)
					{
						if (this.inner != null)
						{
							AbstractArray array = (AbstractArray) this.inner;
							array.setOffset(Long.MAX_VALUE);
							array.setFixedSize(true);
						}
						else
						{
							this.inner = AbstractArray.create(this.elementType, totalCount, defaultValue, createAllocation(Long.MAX_VALUE));
							((AbstractArray) this.inner).setFixedSize(true);
						}
					}
					else
					{
						throw ex;
					}
				}
			}
		}
		else if (newPos != oldPos)
		{
			if (this.inner != null && this.inner.isInMemory())
			{
				// To leave memory, the data is copied into a new backed array whose allocation
				// request has newPos as its maximum size.
				IndexedCollection newTable = AbstractArray.create(this.elementType, totalCount, defaultValue, createAllocation(newPos));
				BufferUtils.copyBuffer(this.inner, newTable, totalCount);
				this.inner = newTable;
			}
			else if (this.inner != null)
			{
				AbstractArray array = (AbstractArray) this.inner;
				// An array that is already backed is retargeted in place, and its fixed-size flag
				// is cleared.
				array.setOffset(newPos);
				array.setFixedSize(false);
			}
			else
			{
				this.inner = AbstractArray.create(this.elementType, totalCount, defaultValue, createAllocation(newPos));
			}
		}

		this.allowFallback = true;
	}

	private AllocationRequest createAllocation(long size)
	{
		AllocationRequest allocRequest = AllocationRequest.create();
		// Each request uses the location from PathResolver and this buffer's chunk length.
		allocRequest.setLocation(PathResolver.resolve());
		allocRequest.setMaxSize(size);
		allocRequest.setChunkSize(this.getChunkLength());
		return allocRequest;
	}

	private int getChunkLength()
	{
		// for rectangular buffers the chunk holds whole rows
		if (bounds.getWidth() > 0 && bounds.getHeight() > 0)
		{
			int elemSize = TypeSizes.getTypeSize(this.elementType);
			// Example with four-byte elements and bounds 1000 wide over 500 rows: lineSize is
			// 21760 and the count 500000 exceeds it, so a chunk is 21 rows, 21 * 1000 * 4 = 84000
			// bytes.
			int lineSize = 87040 / elemSize;
			// A buffer with fewer elements than lineSize gets a single chunk that holds all of
			// them.
			if (totalCount < lineSize)
				return (int) totalCount * elemSize;
			// A row wider than the budget gives a chunk of one whole row.
			return Math.max(lineSize / bounds.getWidth(), 1) * bounds.getWidth() * elemSize;
		}
		return 87040;
	}
}
