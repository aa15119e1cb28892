/*
 * Wraps a paged storage object as a fixed-type array and adds range-checked copying, segment
 * enumeration and a factory. Subclasses pass a freshly built paged array to the constructor and
 * keep a typed alias of it. Size, offset, the fixed-size flag and disposal are all read from or
 * forwarded to that one storage object. The factory picks the subclass from the requested element
 * type.
 */
package com.aspose.imaging.internal.arrays;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.allocation.MemoryAllocator;
import com.aspose.imaging.internal.collections.IndexedCollection;
import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.memory.Segment;
import com.aspose.imaging.internal.pagedarray.PagedArray;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;

public abstract class AbstractArray implements DeepCloneable, IDisposable
{
	/**
	 * Shared paged store behind every operation; subclasses hold a second, typed reference to this
	 * same object.
	 */
	protected final PagedArray<?> storage;
	/**
	 * Never null after construction; subclasses reuse it when they build clones.
	 */
	protected final MemoryAllocator allocator;

	public final void copyTo(IndexedCollection<?> destArray)
	{
		// Copies the whole array into the start of destArray, so destArray must hold at least
		// longSize() elements or the subclass check throws.
		copyTo(0, destArray, 0, longSize());
	}

	public final void copyTo(IndexedCollection<?> destArray, long length)
	{
		copyTo(0, destArray, 0, length);
	}

	public final void copyTo(IndexedCollection<?> destArray, long destindex, long length)
	{
		copyTo(0, destArray, destindex, length);
	}

	/**
	 * Implementations validate every index and length before copying anything, so a rejected call
	 * leaves both arrays unchanged.
	 */
	public abstract void copyTo(long selfIndex, IndexedCollection<?> destArray, long destIndex, long length);

	public abstract void copyFrom(long selfIndex, IndexedCollection<?> sourceArray, long sourceIndex, long length);

	public AbstractArray(MemoryAllocator allocator, PagedArray<?> storage)
	{
		// A null allocator is replaced by the default, so later code such as deepClone can rely on
		// a non-null allocator.
		this.allocator = allocator != null ? allocator : MemoryAllocator.getDefault();
		this.storage = storage;
	}

	public int size()
	{
		// Narrowing cast; for arrays longer than the int range only longSize() gives the true
		// count.
		return (int)storage.getSize();
	}

	public long longSize()
	{
		return storage.getSize();
	}

	public final long getOffset()
	{
		// Offset and fixed-size flag live in storage.state, so any object sharing this storage
		// sees the same values.
		return storage.state.getOffset();
	}

	public final void setOffset(long offset)
	{
		storage.state.setOffset(offset);
	}

	public final boolean isFixedSize()
	{
		return storage.state.isFixedSize();
	}

	public final void setFixedSize(boolean value)
	{
		storage.state.setFixedSize(value);
	}

	@Override
	public final void dispose()
	{
		// Only the storage is disposed here; the allocator is left as it is.
		storage.dispose();
	}

	public final IGenericEnumerable<Segment> enumerate(long offset, long length, boolean write)
	{
		// Example: with size 10, offset 4 and length 6 pass the checks, but length 7 throws
		// because 4 + 7 exceeds 10.
		if (offset < 0)
			throw new ArgumentOutOfRangeException("offset", "offset is less than the lower bound of current array.");
		if (length < 0)
			throw new ArgumentOutOfRangeException("count", "count is less than zero.");
		if (offset + length > longSize())
			throw new ArgumentException("count", "count is greater than the number of elements from offset to the end of current array.");

		// The write flag is passed to the storage unchanged, so callers that fill the segments
		// must request true.
		return storage.segments(offset, length, write);
	}

	public static <T> IndexedCollection<T> create(Class elementType, int size)
	{
		// The int size is widened to long, and the null default makes the longer overload fall
		// back to zero for primitive types.
		return create(elementType, size, null, MemoryAllocator.getDefault());
	}

	// Primitive element types get specialized arrays; everything else is stored as objects.
	public static <T> IndexedCollection<T> create(Class elementType, long size, T defaultValue, MemoryAllocator allocator)
	{
		// A null default becomes the type's zero; a non-null default must be the matching wrapper,
		// or the cast throws ClassCastException. Example: create(Integer.TYPE, 5) yields an
		// IntArray of five zeros.
		if (elementType == Byte.TYPE || elementType == Byte.class)
		{
			return (IndexedCollection<T>) new ByteArray(size, (Byte) (defaultValue != null ? defaultValue : (byte) 0), allocator);
		}
		else if (elementType == Short.TYPE || elementType == Short.class)
		{
			return (IndexedCollection<T>) new ShortArray(size, (Short) (defaultValue != null ? defaultValue : (short) 0), allocator);
		}
		else if (elementType == Integer.TYPE || elementType == Integer.class)
		{
			return (IndexedCollection<T>) new IntArray(size, (Integer) (defaultValue != null ? defaultValue : 0), allocator);
		}
		else if (elementType == Float.TYPE || elementType == Float.class)
		{
			return (IndexedCollection<T>) new FloatArray(size, (Float) (defaultValue != null ? defaultValue : 0f), allocator);
		}
		else if (elementType == Double.TYPE || elementType == Double.class)
		{
			return (IndexedCollection<T>) new DoubleArray(size, (Double) (defaultValue != null ? defaultValue : 0d), allocator);
		}
		else
		{
			// Any other type keeps defaultValue as given, including null.
			return new ObjectArray<>(elementType, size, defaultValue, allocator);
		}
	}
}
