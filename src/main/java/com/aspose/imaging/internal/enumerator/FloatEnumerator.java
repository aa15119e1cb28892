/*
 * Float view over a paged array that reads and writes the element at the current position in the
 * cached float[] page.
 */
package com.aspose.imaging.internal.enumerator;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.pagedarray.PagedArray;

public class FloatEnumerator extends EnumeratorBase
{

	public FloatEnumerator(PagedArray<Float> source, int index, boolean readOnly,
			boolean reverse) {
		super(source, index, readOnly, reverse);
	}

	public FloatEnumerator(PagedArray<Float> source, boolean readOnly, boolean reverse)
    {
        super(source, readOnly, reverse);
    }

    public final float getCurrent()
    {
        float[] chunk = // get chunk of float array
                (float[])this.getChunk();
        if (chunk == null)
        {
            // With no page cached, because the position is outside the array, the source's
            // getData() value is unboxed and returned.
            return ((Float)this.source.getData()).floatValue();
        }
        return (float)chunk[(int)(this.position % this.source.pageSize)];
    }

    public final void setCurrent(float value)
    {
        if (this.readOnly)
        {
            throw new NotSupportedException("Can not perform set operation in read-only enumerator.");
        }

        float[] chunk = // get chunk of float array
                (float[])this.getChunk();
        if (chunk == null)
        {
            // Out-of-range writes are ignored; read-only enumerators throw before reaching this
            // point.
            return;
        }

        chunk[(int)(this.position % this.source.pageSize)] = value;
    }
}
