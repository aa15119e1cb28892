/*
 * Pairs a color with a float offset as a copyable value type. copy fills a new empty stop through
 * copyTo, which shares the color reference, and clone and Clone both return that copy. equals
 * compares by value.
 */
package com.aspose.slides;

import com.aspose.slides.internal.types.Struct;
import com.aspose.slides.ms.System.ObjectHelper;

class ColorStop extends Struct {
	public ColorValue color;
	public float offset;

	public ColorStop() {
	}

	public ColorStop(ColorValue color, float offset) {
		this.color = color;
		this.offset = offset;
	}

	public void copyTo(ColorStop target) {
		target.color = color;
		target.offset = offset;
	}

	public ColorStop copy() {
		ColorStop stop = new ColorStop();
		copyTo(stop);
		return stop;

	}

	@Override
	public Object clone() {
		return copy();
	}

	private boolean valuesEqual(ColorStop other) {
		// Offsets are compared with exact ==, so a NaN offset never matches and 0.0 matches -0.0.
		return ObjectHelper.areEqual(other.color, color) &&
				other.offset == this.offset;

	}

	@Override
	public boolean equals(Object obj) {
		if (ObjectHelper.referenceEquals(null, obj)) {
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj)) {
			return true;
		}
		if (!(obj instanceof ColorStop)) {
			return false;
		}
		return valuesEqual((ColorStop) obj);
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object obj) {
		copyTo((ColorStop) obj);
	}

}
