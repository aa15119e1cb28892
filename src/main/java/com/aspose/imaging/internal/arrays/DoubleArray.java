/*
 * Double array backed by paged storage that also serves as a DoubleStore. Element access goes
 * through a typed alias of the storage. copyTo and copyFrom validate the whole range first, then
 * choose a bulk copy for native arrays or other paged arrays, or copy element by element to or
 * from any other DoubleStore. deepClone builds a same-sized array and copies everything into it.
 */
package com.aspose.imaging.internal.arrays;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.allocation.MemoryAllocator;
import com.aspose.imaging.internal.binaryio.DoubleStore;
import com.aspose.imaging.internal.collections.IndexedCollection;
import com.aspose.imaging.internal.pagedarray.DoublePagedArray;
import com.aspose.imaging.internal.pagedarray.PagedArray;

public class DoubleArray extends AbstractArray implements DoubleStore
{
	/**
	 * Same object as storage, cast once in the constructor so element access needs no cast.
	 */
	private final DoublePagedArray doubleStorage;

	public DoubleArray(long size)
	{
		// Constructors chain into the four-argument one, with 0d as the default value and the
		// default allocator.
		this(size, 0d);
	}

	public DoubleArray(long size, Double defaultValue)
	{
		this(size, defaultValue, MemoryAllocator.getDefault());
	}

	public DoubleArray(long size, MemoryAllocator allocator)
	{
		this(size, 0d, allocator);
	}

	public DoubleArray(long size, Double defaultValue, MemoryAllocator allocator)
	{
		super(allocator, new DoublePagedArray(size, allocator, defaultValue));
		// The cast is always valid because super has just received a new DoublePagedArray.
		this.doubleStorage = (DoublePagedArray) super.storage;
	}

	@Override
	public Double getValue(int i)
	{
		return this.getBoxed(i);
	}

	public Double getBoxed(int i)
	{
		return this.get(i);
	}

	@Override
	public void setValue(int i, Double value)
	{
		// Unboxing a null Double throws NullPointerException before storage is written.
		this.set(i, (double) value);
	}

	@Override
	public Double getValue(long i)
	{
		return this.getBoxed(i);
	}


	public Double getBoxed(long i)
	{
		return this.getAt(i);
	}

	@Override
	public void setValue(long i, Double value)
	{
		this.setAt(i, (double) value);
	}

	@Override
	public boolean isNativeArray()
	{
		// Returning false together with unwrap returning this lets another paged array copy with
		// this one through PagedArray.copy.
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
	public final double get(int i)
	{
		return this.doubleStorage.getDouble(i);
	}

	@Override
	public final void set(int i, double value)
	{
		this.doubleStorage.setDouble(i, value);
	}

	@Override
	public final double getAt(long i)
	{
		return this.doubleStorage.getDouble(i);
	}

	@Override
	public final void setAt(long i, double value)
	{
		this.doubleStorage.setDouble(i, value);
	}

	@Override
	public final void copyTo(long selfIndex, IndexedCollection<?> destArray, long destindex, long length)
	{
		// Null, negative and overflowing ranges are all rejected before any element moves.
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

		// Example: a destination of size 8 with destindex 6 accepts at most length 2.
		if (destindex + length > destArray.longSize())
		{
			throw new ArgumentException("length", "length is greater than the number of elements from destination index to the end of destination array.");
		}

		if (!destArray.isNativeArray())
		{
			if (!(destArray.unwrap() instanceof AbstractArray))
			{
				long sourcePos = selfIndex;
				long destPos = destindex;
				long len = length;

				// A destination that is neither native nor paged must be a DoubleStore, or this
				// cast throws.
				DoubleStore destDoubleStore = (DoubleStore)destArray;

				while (len-- > 0)
				{
					// Both positions advance together, one element per iteration, until len
					// reaches zero.
					destDoubleStore.setAt(destPos++, this.getAt(sourcePos++));
				}
			}
			else
			{
				PagedArray.copy(storage, selfIndex, destArray.asAbstractArray().storage, destindex, length);
			}
		}
		else
		{
			// Bulk path for a native destination, handed over as the object returned by unwrap.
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

		// The source must hold sourceIndex plus length elements, counted from its own longSize().
		if (sourceIndex + length > sourceArray.longSize())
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
				// A non-paged, non-native source must implement DoubleStore, or this cast throws.
				DoubleStore sourceDoubleStore = (DoubleStore) sourceArray;
				// i walks the source range while selfIndex advances as the write position.
				for (long i = sourceIndex; i < sourceIndex + length; i++)
				{
					this.setAt(selfIndex++, (double) sourceDoubleStore.getAt(i));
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
		// The clone starts as zeros with the same size and allocator before the full copy
		// overwrites it.
		DoubleArray clone = new DoubleArray(this.longSize(), this.allocator);
		this.copyTo(clone);
		return clone;
	}
}
