package com.aspose.imaging.internal.enumerator;

import com.aspose.imaging.internal.pagedarray.PagedArray;

/**
 * Reverse enumeration wrapper for Object[] based arrays.
*/
public final class ReverseObjectEnumerator<T> extends ObjectEnumerator<T> {

	/**
	 * Reverse order: hasNext walks positions from size-1 down to 0.
	 */
	public ReverseObjectEnumerator(PagedArray source, boolean readOnly) {
		super(source, readOnly, true);
	}

	/**
	 * Position starts one past index, so the first hasNext moves onto index.
	 */
	public ReverseObjectEnumerator(PagedArray source, int index, boolean readOnly) {
		super(source, index, readOnly, true);
	}

}
