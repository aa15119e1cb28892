/*
 * Holds a two-dimensional int array that can only be written, through setElements. It compares
 * arrays by content with DrawingHelper.equalsObjects, hashes them through ArrayHolder, and reports
 * a constant byte size.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;

public class MatrixData extends DataBase {
	private int[][] elements;

	public final void setElements(int[][] value) {
		elements = value;
	}


	protected final boolean equalsFields(MatrixData other) {
		return DrawingHelper.equalsObjects(elements, other.elements);
	}


	@Override
	public boolean equals(Object obj) {
		if (ObjectHelper.referenceEquals(null, obj)) {
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj)) {
			return true;
		}
		if (ObjectHelper.getClassOf(obj) != ObjectHelper.getClassOf(this)) {
			return false;
		}
		return equalsFields((MatrixData) obj);
	}

	@Override
	public int hashCode() {
		// A null array hashes to 0; otherwise the hash comes from the wrapped array.
		return elements != null ? ArrayHolder.wrap(elements, 1, true).hashCode() : 0;
	}


	@Override
	public int getDataSize() {
		// A constant 100, whatever the size of elements or whether it is null.
		return 100;
	}
}
