/*
 * Short view over a paged array that reads and writes the element at the current position in the
 * cached short[] page.
 */
package com.aspose.imaging.internal.enumerator;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.pagedarray.PagedArray;

public class ShortEnumerator extends EnumeratorBase {

	public ShortEnumerator(PagedArray<Short> source, int index, boolean readOnly,
			boolean reverse) {
		super(source, index, readOnly, reverse);
	}

	public ShortEnumerator(PagedArray<Short> source, boolean readOnly, boolean reverse) {
		super(source, readOnly, reverse);
	}

	public final float getCurrent() {
		short[] chunk = // get chunk of short array
		(short[]) this.getChunk();
		if (chunk == null) {
			// With no page cached, because the position is outside the array, the source's
			// getData() value stands in for the element.
			return ((Short) this.source.getData()).shortValue();
		}
		return (float) chunk[(int) (this.position % this.source.pageSize)];
	}

	public final void setCurrent(short value) {
		if (this.readOnly) {
			throw new NotSupportedException(
					"Can not perform set operation in read-only enumerator.");
		}

		short[] chunk = // get chunk of short array
		(short[]) this.getChunk();
		if (chunk == null) {
			// Out-of-range positions have no page, so the write is skipped silently.
			return;
		}

		chunk[(int) (this.position % this.source.pageSize)] = value;
	}
}
