/*
 * Holds a fixed-length sequence of float values in a FloatPagedArray that the AbstractArray base
 * keeps as its storage. Boxed getValue/setValue, primitive get/set and getAt/setAt, and the
 * untyped getObject all forward to that one paged store, so the int and long index forms reach the
 * same elements. copyTo and copyFrom check both index ranges first. They then pick one of three
 * paths based on the other collection: a native Java array goes through the storage's object copy,
 * another AbstractArray through a page-to-page PagedArray.copy, and anything else element by
 * element through its typed float interface. deepClone builds a same-length array on the same
 * allocator and fills it with copyTo.
 */
package com.aspose.imaging.internal.arrays;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.allocators.ArrayAllocator;
import com.aspose.imaging.internal.binaryio.FloatStore;
import com.aspose.imaging.internal.binaryio.FloatWriter;
import com.aspose.imaging.internal.collections.IndexedCollection;
import com.aspose.imaging.internal.enumerator.FloatEnumerator;
import com.aspose.imaging.internal.pagedarray.FloatPagedArray;
import com.aspose.imaging.internal.pagedarray.PagedArray;

public class FloatArray extends AbstractArray implements FloatStore
{
    /**
     * Typed view of the base-class storage, set once in the constructor so each float read or
     * write avoids a cast.
     */
    private final FloatPagedArray values;

    public FloatArray(long length)
    {
        // Every element starts at 0.0f and the default allocator is used.
        this(length, 0.0f);
    }

    public FloatArray(long length, Float value)
    {
        this(length, value, ArrayAllocator.getDefault());
    }

    public FloatArray(long length, ArrayAllocator allocator)
    {
        this(length, 0.0f, allocator);
    }

    public FloatArray(long length, Float value, ArrayAllocator allocator)
    {
        // The paged array is built before the base constructor runs and handed to it, and a null
        // allocator is replaced by the default for the base.
        super(allocator != null ? allocator : ArrayAllocator.getDefault(), new FloatPagedArray(length, allocator, value));
        // The cast holds because the base keeps the paged array passed above as storage.
        values = (FloatPagedArray) storage;
    }

    /**
     * Boxes the primitive read by get, which goes straight to the paged store.
     */
    public Float getValue(int index)
    {
        return get(index);
    }

    @Override
    public void setValue(int index, Float value)
    {
        set(index, value);
    }

    public Float getValue(long index)
    {
        return getAt(index);
    }

    @Override
    public void setValue(long index, Float value)
    {
        setAt(index, value);
    }

    /**
     * Returning false makes copy code treat this as a paged array rather than a plain Java array.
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

    public final FloatEnumerator getEnumerator()
    {
        return new FloatEnumerator(values, true, false);
    }

    @Override
    public final float get(int index)
    {
        return values.getFloat(index);
    }


    @Override
    public final void set(int index, float value)
    {
        values.setFloat(index, value);
    }

    @Override
    public final float getAt(long index)
    {
        return values.getFloat(index);
    }

    @Override
    public final void setAt(long index, float value)
    {
        values.setFloat(index, value);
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

        // A native destination is a plain Java array, which the storage handles as a whole range.
        if (!destArray.isNativeArray())
        {
            if (!(destArray.getArray() instanceof AbstractArray))
            {
                // copy element by element through the typed setter
                FloatWriter floatApplier = (FloatWriter) destArray;
                // The post-decrement runs the body exactly length times, and both indices advance
                // by one each pass.
                while (length-- > 0)
                {
                    floatApplier.setAt(destIndex++, getAt(selfIndex++));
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
                FloatStore floatStore = (FloatStore) sourceArray;
                // Reads source slots sourceIndex through sourceIndex + length - 1 while selfIndex
                // tracks the target. For example, sourceIndex 2 with length 3 reads slots 2, 3 and
                // 4 into selfIndex, selfIndex + 1 and selfIndex + 2.
                for (long i = sourceIndex; i < sourceIndex + length; i++)
                {
                    setAt(selfIndex++, floatStore.getAt(i));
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
    public final Object deepClone()
    {
        // The clone gets its own paged store of the same length, with this allocator and all
        // zeros, before copyTo overwrites every element.
        FloatArray clone = new FloatArray(longSize(), allocator);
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
