/*
 * Generic object array backed by paged storage, keeping its element Class for building new
 * instances. Elements are read and written through a typed alias of the storage, and the array can
 * be iterated forward. convert maps every element into a new array of another type. copyTo and
 * copyFrom validate the range, then use a bulk copy for native or paged partners, or setValue and
 * getValue for any other IndexedCollection.
 */
package com.aspose.imaging.internal.arrays;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.allocation.MemoryAllocator;
import com.aspose.imaging.internal.collections.IndexedCollection;
import com.aspose.imaging.internal.conversion.ConverterDelegate;
import com.aspose.imaging.internal.enumerator.ForwardObjectEnumerator;
import com.aspose.imaging.internal.pagedarray.GenericPagedArray;
import com.aspose.imaging.internal.pagedarray.PagedArray;
import com.aspose.imaging.internal.util2.TypeInstances;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;

public class ObjectArray<T> extends AbstractArray implements IndexedCollection<T>, IGenericEnumerable<T>
{
	/**
	 * Kept so deepClone can build a new array of the same element type.
	 */
	private final Class<T> elementType;
	/**
	 * Same object as storage, typed as GenericPagedArray so reads return T.
	 */
	private final GenericPagedArray<T> typedStorage;

	public ObjectArray(Class<T> elementType, long size)
	{
		// Without an explicit default, the element default comes from TypeInstances for
		// elementType.
		this(elementType, size, TypeInstances.<T>getInstance(elementType));
	}

	public ObjectArray(Class<T> elementType, long size, T defaultValue)
	{
		this(elementType, size, defaultValue, MemoryAllocator.getDefault());
	}

	public ObjectArray(Class<T> elementType, long size, MemoryAllocator allocator)
	{
		this(elementType, size, TypeInstances.<T>getInstance(elementType), allocator);
	}

	public ObjectArray(Class<T> elementType, long size, T defaultValue, MemoryAllocator allocator)
	{
		// Raw construction of GenericPagedArray; the element type and default are both forwarded
		// to the storage.
		super(allocator, new GenericPagedArray(size, allocator, elementType, defaultValue));
		this.elementType = elementType;
		this.typedStorage = (GenericPagedArray<T>) super.storage;
	}

	@Override
	public T getValue(int i)
	{
		return this.typedStorage.get(i);
	}

	@Override
	public void setValue(int i, T value)
	{
		this.typedStorage.set(i, value);
	}

	@Override
	public T getValue(long i)
	{
		return this.typedStorage.get(i);
	}

	@Override
	public void setValue(long i, T value)
	{
		this.typedStorage.set(i, value);
	}


	public T getAt(long i)
	{
		// Same lookup as getValue(long), provided under the getAt name.
		return this.typedStorage.get(i);
	}

	public void setAt(long i, T value)
	{
		this.typedStorage.set(i, value);
	}

	@Override
	public boolean isNativeArray()
	{
		// Returning false together with unwrap returning this sends copies between two paged
		// arrays through PagedArray.copy.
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
	public final IGenericEnumerator<T> iterator()
	{
		// Iterates the typed storage directly rather than going through getValue.
		return new ForwardObjectEnumerator<>(this.typedStorage, true);
	}


	/**
	 * Builds a new array of the same size and allocator, filling index 0 to size minus 1 in order.
	 * Example: with three elements the converter is invoked three times, and its results land at
	 * indices 0, 1 and 2.
	 */
	public final <TOutput> ObjectArray<TOutput> convert(Class<TOutput> c, ConverterDelegate<T, TOutput> converter)
	{
		if (converter == null)
		{
			// A null converter is rejected before the result array is allocated.
			throw new ArgumentNullException("converter", "converter is null.");
		}

		long size = this.longSize();
		// The result starts with TypeInstances defaults for c, and every slot is then overwritten.
		ObjectArray<TOutput> result = new ObjectArray<TOutput>(c, size, allocator);

		for (long i = 0; i < size; i++)
		{
			result.setValue(i, converter.invoke(this.getValue(i)));
		}

		return result;
	}

	@Override
	public final void copyTo(long selfIndex, IndexedCollection destArray, long destindex, long length)
	{
		// All checks finish before any element moves, so a rejected call copies nothing.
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

		// The destination's own longSize() bounds the write range.
		if (destindex + length > destArray.longSize())
		{
			throw new ArgumentException("length", "length is greater than the number of elements from destination index to the end of destination array.");
		}

		if (!destArray.isNativeArray())
		{
			if (!(destArray.unwrap() instanceof AbstractArray))
			{
				// Element-wise copy for collections without paged storage
				long sourcePos = selfIndex;
				long destPos = destindex;
				long len = length;

				while (len-- > 0)
				{
					// The generic setValue lets any IndexedCollection take part, and the cast to T
					// is unchecked.
					destArray.setValue(destPos++, (T) this.getValue(sourcePos++));
				}
			}
			else
			{
				PagedArray.copy(storage, selfIndex, destArray.asAbstractArray().storage, destindex, length);
			}
		}
		else
		{
			// Bulk path for a native destination, passed as the object returned by unwrap.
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

		// The source size is read once; both the range check and the loop below use it.
		long sourceSize = sourceArray.longSize();

		if (sourceIndex + length > sourceSize)
		{
			throw new ArgumentException("length", "length is greater than the number of elements from source index to the end of source array.");
		}

		if (!sourceArray.isNativeArray())
		{
			if (!(sourceArray.unwrap() instanceof AbstractArray))
			{
				// Element-wise copy for collections without paged storage
				long sourcePos = sourceIndex;
				long destPos = selfIndex;

				// length counts down as elements are written, so exactly length elements are
				// copied once the range check has passed.
				while (sourcePos < sourceSize && length > 0)
				{
					this.setValue(destPos++, (T) sourceArray.getValue(sourcePos++));

					if (--length <= 0)
					{
						break;
					}
				}
			}
			else
			{
				// Both sides are paged, so the storages are copied directly.
				PagedArray.copy(sourceArray.asAbstractArray().storage, sourceIndex, this.storage, selfIndex, length);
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
		// The clone gets the same element type, size and allocator, and the full copyTo then fills
		// it.
		ObjectArray<T> clone = new ObjectArray<T>(this.elementType, this.longSize(), this.allocator);
		this.copyTo(clone);
		return clone;
	}
}
