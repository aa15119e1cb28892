/*
 * Holds a fixed-length sequence of int values in an IntPagedArray that the AbstractArray base
 * keeps as its storage. The boxed getValue/setValue pair, readInt/writeInt, readIntAt/writeIntAt
 * and getObject all reach that one paged store, with int and long index forms addressing the same
 * elements. copyTo and copyFrom validate both ranges before any data moves. They then copy in one
 * of three ways: through the storage's object copy for a native Java array, through
 * PagedArray.copy for another AbstractArray, or slot by slot through the IntSequence interface
 * otherwise. deepClone creates a same-length array on the same allocator and fills it by copyTo.
 */
package com.aspose.imaging.internal.arrays;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.allocators.ArrayAllocator;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.collections.IndexedCollection;
import com.aspose.imaging.internal.enumerator.IntEnumerator;
import com.aspose.imaging.internal.pagedarray.IntPagedArray;
import com.aspose.imaging.internal.pagedarray.PagedArray;

public class IntArray extends AbstractArray implements IntSequence
{
    /**
     * Typed handle on the base storage, cast once in the constructor and used by every int
     * accessor.
     */
    private final IntPagedArray values;

    /**
     * Only this constructor takes an int length; the int widens to long when passed on, and every
     * element starts at 0.
     */
    public IntArray(int length)
    {
        this(length, 0);
    }

    public IntArray(long length, int value)
    {
        this(length, value, ArrayAllocator.getDefault());
    }

    public IntArray(long length, ArrayAllocator allocator)
    {
        this(length, 0, allocator);
    }

    public IntArray(long length, int value, ArrayAllocator allocator)
    {
        // The paged array is created before the base constructor runs and becomes the base
        // storage, and the base receives the default allocator when none is given.
        super(allocator != null ? allocator : ArrayAllocator.getDefault(), new IntPagedArray(length, allocator, value));
        // The cast is valid because storage is the IntPagedArray passed to the base just above.
        values = (IntPagedArray) storage;
    }

    /**
     * Boxes the value from readInt; getObject relies on this boxing.
     */
    public Integer getValue(int index)
    {
        return readInt(index);
    }

    @Override
    public void setValue(int index, Integer value)
    {
        writeInt(index, value);
    }

    public Integer getValue(long index)
    {
        return readIntAt(index);
    }

    @Override
    public void setValue(long index, Integer value)
    {
        writeIntAt(index, value);
    }

    @Override
    public int readInt(int index)
    {
        return values.getInt(index);
    }

    @Override
    public void writeInt(int index, int value)
    {
        values.setInt(index, value);
    }

    @Override
    public int readIntAt(long index)
    {
        return values.getInt(index);
    }

    @Override
    public void writeIntAt(long index, int value)
    {
        values.setInt(index, value);
    }

    /**
     * False tells copy code this is a paged array, not a plain Java array.
     */
    @Override
    public boolean isNativeArray()
    {
        return false;
    }

    @Override
    public <ArrayType> ArrayType getArray()
    {
        return (ArrayType) this;
    }

    @Override
    public AbstractArray getAbstractArray()
    {
        return this;
    }

    @Override
    public final void copyTo(long selfIndex, IndexedCollection<?> destArray, long destIndex, long length)
    {
        if (destArray == null)
            throw new ArgumentNullException("destArray", "destination array is null.");

        if (selfIndex < 0)
            throw new ArgumentOutOfRangeException("selfIndex", "self index is less than the lower bound of current array.");

        if (destIndex < 0)
            throw new ArgumentOutOfRangeException("selfIndex", "destination index is less than the lower bound of destination array.");

        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "length is less than zero.");

        if (selfIndex + length > longSize())
            throw new ArgumentException("length", "length is greater than the number of elements " +
                    "from self index to the end of current array.");

        if (destIndex + length > destArray.longSize())
            throw new ArgumentException("length", "length is greater than the number of elements " +
                    "from destination index to the end of destination array.");

        if (!destArray.isNativeArray())
        {
            if (!(destArray.getArray() instanceof AbstractArray))
            {
                // copy element by element through the typed setter
                IntSequence intApplier = (IntSequence) destArray;
                // Runs exactly length passes, moving both indices forward together.
                while (length-- > 0)
                {
                    intApplier.writeIntAt(destIndex++, readIntAt(selfIndex++));
                }
            }
            else
            {
                // both sides are paged arrays
                PagedArray.copy(this.storage, selfIndex, destArray.getAbstractArray().storage, destIndex, length);
            }
        }
        else
        {
            this.storage.copyFromObject(selfIndex, destArray.getArray(), destIndex, length);
        }
    }

    @Override
    public final void copyFrom(long selfIndex, IndexedCollection<?> sourceArray, long sourceIndex, long length)
    {
        if (sourceArray == null)
            throw new ArgumentNullException("sourceArray", "source array is null.");

        if (selfIndex < 0)
            throw new ArgumentOutOfRangeException("selfIndex", "self index is less than the lower bound of current array.");

        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException("selfIndex", "source index is less than the lower bound of source array.");

        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "length is less than zero.");

        if (selfIndex + length > longSize())
            throw new ArgumentException("length", "length is greater than the number of elements " +
                    "from self index to the end of current array.");

        if (sourceIndex + length > sourceArray.longSize())
            throw new ArgumentException("length", "length is greater than the number of elements " +
                    "from source index to the end of source array.");

        if (sourceArray.isNativeArray())
        {
            this.storage.copyToObject(selfIndex, sourceArray.getArray(), sourceIndex, length);
        }
        else
        {
            // Another paged array can be copied page to page without per-element calls.
            if (sourceArray.getArray() instanceof AbstractArray)
                PagedArray.copy(sourceArray.getAbstractArray().storage, sourceIndex, this.storage, selfIndex, length);
            else
            {
                // copy element by element through the typed getter
                IntSequence intSequence = (IntSequence) sourceArray;
                // Walks source slots sourceIndex to sourceIndex + length - 1, with selfIndex
                // advancing in step. For example, sourceIndex 4 and length 2 read slots 4 and 5.
                for (long i = sourceIndex; i < sourceIndex + length; i++)
                {
                    writeIntAt(selfIndex++, intSequence.readIntAt(i));
                }
            }
        }
    }


    public IntEnumerator getEnumerator()
    {
        // Starts at index 0 over the raw storage rather than the typed values field.
        return new IntEnumerator(this.storage, 0L, true, false);
    }

    @Override
    public final Object deepClone()
    {
        // The clone owns a new paged store of equal length on this allocator, zero-filled, which
        // copyTo then overwrites in full.
        IntArray clone = new IntArray(longSize(), allocator);
        this.copyTo(clone);
        return clone;
    }

    @Override
    public Object getObject(long index)
    {
        return getValue(index);
    }

    @Override
    public Object getObject(int index)
    {
        return getValue(index);
    }
}
