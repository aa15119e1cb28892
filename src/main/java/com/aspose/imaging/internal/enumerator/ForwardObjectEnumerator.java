/*
 * Fixes the object enumerator's direction to forward. The index constructor starts just before
 * index, so the first hasNext lands on it.
 */
package com.aspose.imaging.internal.enumerator;

import com.aspose.imaging.internal.pagedarray.GenericPagedArray;

/// <summary>
    /// Forward enumeration wrapper for <c>Object[]</c> based arrays.
    /// </summary>
	public final class ForwardObjectEnumerator<T> extends ObjectEnumerator<T> {

		public ForwardObjectEnumerator(GenericPagedArray<T> source, boolean readOnly)
	    {
		        super(source, readOnly, false);
		}

		public ForwardObjectEnumerator(GenericPagedArray<T> source, int index,
				boolean readOnly) {
			super(source, index, readOnly, false);
		}
	}
