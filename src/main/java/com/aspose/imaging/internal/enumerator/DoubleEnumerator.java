/*
 * Double view over a paged array that reads and writes the current element in the cached double[]
 * page. For example, with pageSize 8 and position 10, that is slot 2 of page 1.
 */
package com.aspose.imaging.internal.enumerator;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.pagedarray.PagedArray;

public class DoubleEnumerator extends EnumeratorBase
{

	public DoubleEnumerator(PagedArray<Double> source, int index, boolean readOnly, boolean reverse) {
		super(source, index, readOnly, reverse);
	}

	public DoubleEnumerator(PagedArray<Double> source, boolean readOnly, boolean reverse)
    {
        super(source, readOnly, reverse);
    }

    public final double getCurrent()
    {
        double[] chunk = // get chunk of double array
                (double[])this.getChunk();
        if (chunk == null)
        {
            // Before the first element or past the last one no chunk is loaded, so the source's
            // getData() value stands in.
            return ((Double)this.source.getData()).doubleValue();
        }
        return (double)chunk[(int)(this.position % this.source.pageSize)];
    }

    public final void setCurrent(double value)
    {
        if (this.readOnly)
        {
            throw new NotSupportedException("Can not perform set operation in read-only enumerator.");
        }

        double[] chunk = // get chunk of double array
                (double[])this.getChunk();
        if (chunk == null)
        {
            // An out-of-range position has no page to write into, so the call does nothing rather
            // than fail.
            return;
        }

        chunk[(int)(this.position % this.source.pageSize)] = value;
    }
}
