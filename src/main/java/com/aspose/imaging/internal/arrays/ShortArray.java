/*
 * Holds a fixed-length sequence of short values in a ShortPagedArray that the AbstractArray base
 * keeps as its storage. Boxed getValue/setValue, readShort/writeShort, readShortAt/writeShortAt
 * and getObject are thin forwards to that single paged store, so int and long indices address the
 * same slots. copyTo and copyFrom reject null, negative and overrunning ranges before moving data.
 * They then copy through the storage's object copy for a native Java array, through
 * PagedArray.copy for another AbstractArray, or element by element through ShortSequence for any
 * other collection. deepClone allocates a same-length array on the same allocator and fills it
 * with copyTo.
 */
package com.aspose.imaging.internal.arrays;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.allocators.ArrayAllocator;
import com.aspose.imaging.internal.binaryio.ShortSequence;
import com.aspose.imaging.internal.collections.IndexedCollection;
import com.aspose.imaging.internal.enumerator.ShortEnumerator;
import com.aspose.imaging.internal.pagedarray.PagedArray;
import com.aspose.imaging.internal.pagedarray.ShortPagedArray;

public class ShortArray extends AbstractArray implements ShortSequence
{
    /**
     * Typed handle on the base storage, set once in the constructor so short accessors need no
     * cast per call.
     */
    private final ShortPagedArray<Short> values;

    /**
     * Every element starts at zero, and the default allocator is used further down the chain.
     */
    public ShortArray(int length)
    {
        this(length, (short) 0);
    }

    /**
     * The int length widens to long when this delegates, so both int-length constructors end in
     * the long form.
     */
    public ShortArray(int length, Short value)
    {
        this(length, value, ArrayAllocator.getDefault());
    }

    public ShortArray(long length, ArrayAllocator allocator)
    {
        this(length, (short) 0, allocator);
    }

    public ShortArray(long length, Short value, ArrayAllocator allocator)
    {
        // The paged array is built before the base constructor runs and becomes its storage, and a
        // null allocator is replaced by the default for the base.
        super(allocator != null ? allocator : ArrayAllocator.getDefault(), new ShortPagedArray<>(length, allocator, value));
        // The cast holds because storage is the ShortPagedArray passed to the base above.
        values = (ShortPagedArray<Short>) storage;
    }


    /**
     * Boxes the primitive from readShort; getObject returns this boxed form.
     */
    public Short getValue(int index)
    {
        return readShort(index);
    }

    @Override
    public void setValue(int index, Short value)
    {
        writeShort(index, value);
    }

    public Short getValue(long index)
    {
        return readShortAt(index);
    }

    @Override
    public void setValue(long index, Short value)
    {
        writeShortAt(index, value);
    }

    @Override
    public final short readShort(int index)
    {
        return values.getShort(index);
    }

    @Override
    public final void writeShort(int index, short value)
    {
        values.setShort(index, value);
    }

    @Override
    public final short readShortAt(long index)
    {
        return values.getShort(index);
    }


    @Override
    public final void writeShortAt(long index, short value)
    {
        values.setShort(index, value);
    }

    /**
     * False marks this as paged storage, so peers never treat it as a plain Java array.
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


    public final ShortEnumerator getEnumerator()
    {
        return new ShortEnumerator(values, true, false);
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

        // A native destination is a plain Java array, copied by the storage over the whole range.
        if (!destArray.isNativeArray())
        {
            if (!(destArray.getArray() instanceof AbstractArray))
            {
                // copy element by element through the typed setter
                ShortSequence floatApplier = (ShortSequence) destArray;
                // Post-decrement yields exactly length iterations, and both indices step forward
                // together.
                while (length-- > 0)
                {
                    floatApplier.writeShortAt(destIndex++, readShortAt(selfIndex++));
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

        if (!sourceArray.isNativeArray())
        {
            if (!(sourceArray.getArray() instanceof AbstractArray))
            {
                // copy element by element through the typed getter
                ShortSequence floatApplier = (ShortSequence) sourceArray;
                // Reads source slots sourceIndex to sourceIndex + length - 1 into consecutive
                // target slots from selfIndex. For example, sourceIndex 0 and length 4 fill
                // selfIndex through selfIndex + 3.
                for (long i = sourceIndex; i < sourceIndex + length; i++)
                {
                    writeShortAt(selfIndex++, floatApplier.readShortAt(i));
                }
            }
            else
            {
                // both sides are paged arrays
                PagedArray.copy(sourceArray.getAbstractArray().storage, sourceIndex, this.storage, selfIndex, length);
            }
        }
        else
        {
            this.storage.copyToObject(selfIndex, sourceArray.getArray(), sourceIndex, length);
        }
    }

    @Override
    public final Object deepClone() {
        // The clone gets a separate zero-filled paged store of the same length on this allocator,
        // and copyTo then overwrites every element.
        ShortArray clone = new ShortArray(longSize(), allocator);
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
