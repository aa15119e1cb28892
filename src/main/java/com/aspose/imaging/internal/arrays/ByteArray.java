/*
 * Byte array backed by paged storage that also serves as a ByteStore for stream input and output.
 * Element access goes through a typed alias of the storage. Stream methods walk the requested
 * range segment by segment with the inherited enumerate. copyTo and copyFrom validate the range,
 * then choose a bulk copy for native arrays or other paged arrays, or fall back to element-wise
 * copying for any other ByteStore.
 */
package com.aspose.imaging.internal.arrays;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.allocation.MemoryAllocator;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.collections.IndexedCollection;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.memory.Segment;
import com.aspose.imaging.internal.pagedarray.BytePagedArray;
import com.aspose.imaging.internal.pagedarray.PagedArray;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.Stream;

import java.util.Iterator;

public class ByteArray extends AbstractArray implements ByteStore
{
	/**
	 * Same object as storage, cast once in the constructor to skip casting on every element
	 * access.
	 */
	private final BytePagedArray byteStorage;

	public ByteArray(long size)
	{
		// Every constructor chains into the four-argument one, and the default value falls back to
		// zero.
		this(size, (byte) 0);
	}

	public ByteArray(long size, byte defaultValue)
	{
		this(size, defaultValue, MemoryAllocator.getDefault());
	}

	public ByteArray(long size, MemoryAllocator allocator)
	{
		this(size, (byte)0, allocator);
	}

	public ByteArray(long size, Byte defaultValue, MemoryAllocator allocator)
	{
		super(allocator, new BytePagedArray(size, allocator, defaultValue));
		// This cast cannot fail because super has just been given a new BytePagedArray.
		this.byteStorage = (BytePagedArray) super.storage;
	}

	@Override
	public Byte getValue(int i)
	{
		// Boxing chain: getValue calls getBoxed, which calls get, and the primitive result is
		// autoboxed.
		return this.getBoxed(i);
	}

	public Byte getBoxed(int i)
	{
		return this.get(i);
	}

	@Override
	public void setValue(int i, Byte value)
	{
		// Unboxing a null value throws NullPointerException before storage is touched.
		this.set(i, (byte)value);
	}

	@Override
	public Byte getValue(long i)
	{
		return this.getBoxed(i);
	}


	public Byte getBoxed(long i)
	{
		return this.getAt(i);
	}

	@Override
	public void setValue(long i, Byte value)
	{
		this.setAt(i, (byte)value);
	}

	@Override
	public boolean isNativeArray()
	{
		// Returning false together with unwrap returning this makes copy partners treat this array
		// as paged storage and use PagedArray.copy.
		return false;
	}

	@Override
	public <ArrayType> ArrayType unwrap()
	{
		return (ArrayType) this;
	}

	@Override
	public AbstractArray asAbstractArray()
	{
		return this;
	}

	@Override
	public final byte get(int i)
	{
		return this.byteStorage.getByte(i);
	}

	@Override
	public final void set(int i, byte value)
	{
		this.byteStorage.setByte(i, value);
	}

	@Override
	public final byte getAt(long i)
	{
		return this.byteStorage.getByte(i);
	}

	@Override
	public final void setAt(long i, byte value)
	{
		this.byteStorage.setByte(i, value);
	}

	@Override
	public final void readFrom(Stream sourceStream)
	{
		// Covers the full range from index 0 to longSize().
		readFrom(sourceStream, 0, this.longSize());
	}

	@Override
	public final void readFrom(Stream sourceStream, long index, long length)
	{
		// enumerate rejects a bad index or length before any stream call; segments are requested
		// with the write flag set.
		Iterator<Segment> iterator = this.enumerate(index, length, true).iterator();
		try
		{
			while (iterator.hasNext())
			{
				Segment segment = iterator.next();
				// Each segment exposes its backing byte array together with an offset and length
				// inside it, which are narrowed to int for the stream call.
				sourceStream.write(((byte[])segment.getArray()), (int)segment.offset, (int)segment.length);
			}
		}
		finally
		{
			// Runs even when the stream call throws, so a disposable iterator is always released.
			if (ValueConverter.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
	}

	@Override
	public final int writeTo(Stream destinationStream, long index, long length)
	{
		// Running sum of the counts the stream reports, which can end up below length.
		int totalReadedLength = 0;

		// Segments are requested with the write flag cleared.
		Iterator<Segment> iterator = this.enumerate(index, length, false).iterator();
		try
		{
			while (iterator.hasNext())
			{
				Segment segment = iterator.next();
				final int readedBytes = destinationStream.read(((byte[])segment.getArray()), (int)segment.offset, (int)segment.length);
				totalReadedLength += readedBytes;
				// A short count ends the walk. Example: with length 100 split into segments of 64
				// and 36, if the second call returns 20 the method returns 84.
				if(readedBytes<segment.length)
					break;
			}
		}
		finally
		{
			if (ValueConverter.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		return totalReadedLength;
	}

	@Override
	public final void copyTo(long selfIndex, IndexedCollection<?> destArray, long destindex, long length)
	{
		// All checks run before any element moves, so a failed check never leaves a partial copy.
		if (destArray == null)
		{
			throw new ArgumentNullException("destArray", "destination array is null.");
		}

		if (selfIndex < 0)
		{
			throw new ArgumentOutOfRangeException("selfIndex", "self index is less than the lower bound of current array.");
		}

		if (destindex < 0)
		{
			throw new ArgumentOutOfRangeException("selfIndex", "destination index is less than the lower bound of destination array.");
		}

		if (length < 0)
		{
			throw new ArgumentOutOfRangeException("length", "length is less than zero.");
		}

		if (selfIndex + length > this.longSize())
		{
			throw new ArgumentException("length", "length is greater than the number of elements from self index to the end of current array.");
		}

		if (destindex + length > destArray.longSize())
		{
			throw new ArgumentException("length", "length is greater than the number of elements from destination index to the end of destination array.");
		}

		// Three paths are possible: a native array goes through copyFromObject, another paged
		// array through PagedArray.copy, and anything else element by element.
		if (!destArray.isNativeArray())
		{
			if (!(destArray.unwrap() instanceof AbstractArray))
			{
				long sourcePos = selfIndex;
				long destPos = destindex;
				long len = length;

				// A non-paged destination must implement ByteStore, or this cast throws
				// ClassCastException.
				ByteStore destByteStore = (ByteStore)destArray;

				while (len-- > 0)
				{
					// Example: selfIndex 2, destindex 5 and length 3 copy source 2, 3 and 4 into
					// destination 5, 6 and 7.
					destByteStore.setAt(destPos++, this.getAt(sourcePos++));
				}
			}
			else
			{
				PagedArray.copy(storage, selfIndex, destArray.asAbstractArray().storage, destindex, length);
			}
		}
		else
		{
			// The native array is passed as the object returned by unwrap, together with both
			// indices and the length.
			this.storage.copyFromObject(selfIndex, destArray.unwrap(), destindex, length);
		}
	}

	@Override
	public final void copyFrom(long selfIndex, IndexedCollection<?> sourceArray, long sourceIndex, long length)
	{
		if (sourceArray == null)
		{
			throw new ArgumentNullException("sourceArray", "source array is null.");
		}

		if (selfIndex < 0)
		{
			throw new ArgumentOutOfRangeException("selfIndex", "self index is less than the lower bound of current array.");
		}

		if (sourceIndex < 0)
		{
			throw new ArgumentOutOfRangeException("selfIndex", "source index is less than the lower bound of source array.");
		}

		if (length < 0)
		{
			throw new ArgumentOutOfRangeException("length", "length is less than zero.");
		}

		if (selfIndex + length > this.longSize())
		{
			throw new ArgumentException("length", "length is greater than the number of elements from self index to the end of current array.");
		}

		// The source size is read once and then used for the range check.
		long sourceSize = sourceArray.longSize();

		if (sourceIndex + length > sourceSize)
		{
			throw new ArgumentException("length", "length is greater than the number of elements from source index to the end of source array.");
		}

		if (!sourceArray.isNativeArray())
		{
			if (sourceArray.unwrap() instanceof AbstractArray)
			{
				PagedArray.copy(sourceArray.asAbstractArray().storage, sourceIndex, this.storage, selfIndex, length);
			}
			else
			{
				// A non-paged source must implement ByteStore, or this cast throws
				// ClassCastException.
				ByteStore sourceByteStore = (ByteStore) sourceArray;
				for (int i = 0; i < length; i++)
				{
					// selfIndex advances as the write position, while sourceIndex stays fixed and
					// i supplies the offset.
					this.setAt(selfIndex++, (byte) sourceByteStore.getAt(sourceIndex + i));
				}
			}
		}
		else
		{
			this.storage.copyToObject(selfIndex, sourceArray.unwrap(), sourceIndex, length);
		}
	}

	@Override
	public final Object deepClone()
	{
		// The clone starts filled with zeros at the same size and allocator, and the full copyTo
		// then overwrites every element.
		ByteArray clone = new ByteArray(this.longSize(), this.allocator);
		this.copyTo(clone);
		return clone;
	}

	public void setLength(long length)
	{
		// Changes the element count of the shared storage, which is what size(), longSize() and
		// the range checks read.
		storage.resize(length);
	}
}
