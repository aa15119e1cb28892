/*
 * A value-style holder pairing a sequence of PatternEntry items with a PointF2 array. duplicate,
 * both clone methods and CloneTo all go through copyTo, and equals compares the two fields through
 * ObjectHelper.areEqual.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;

class ComponentList extends CloneableValue {
	public IGenericEnumerable<PatternEntry> entries;
	public PointF2[] elements;

	public ComponentList() {
	}

	/**
	 * Copies the two references, not their contents, so the destination shares the same enumerable
	 * and the same array as this instance.
	 */
	public void copyTo(ComponentList destination) {
		destination.entries = this.entries;
		destination.elements = this.elements;
	}

	public ComponentList duplicate() {
		ComponentList clone = new ComponentList();
		this.copyTo(clone);
		return clone;
	}

	@Override
	public Object clone() {
		return this.duplicate();
	}

	private boolean isEqualTo(ComponentList obj) {
		return ObjectHelper.areEqual(obj.entries, this.entries) && ObjectHelper.areEqual(obj.elements, this.elements);
	}

	@Override
	public boolean equals(Object obj) {
		if (ObjectHelper.referenceEquals(null, obj))
			return false;

		if (ObjectHelper.referenceEquals(this, obj))
			return true;

		if (!(obj instanceof ComponentList))
			return false;

		return isEqualTo((ComponentList) obj);
	}

	@Override
	public Object Clone() {
		return this.duplicate();
	}

	@Override
	public void CloneTo(Object destination) {
		// The cast means a destination of any other type raises ClassCastException.
		this.copyTo((ComponentList) destination);
	}
}
