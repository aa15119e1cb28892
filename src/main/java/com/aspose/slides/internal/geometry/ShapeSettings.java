/*
 * Holds an OutlineStyle bounds and an integer side count on top of AdjustableGeometry, built with
 * 1. The defaults are bounds of 50 on all four values and 3 sides. Bounds go through a setter that
 * rejects null, which both constructors use. copy builds a new instance from a copy of the bounds
 * and the side count, then calls copyTo on it.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.exceptions.ArgumentNullException;

public final class ShapeSettings
	extends AdjustableGeometry {
	public ShapeSettings() {
		super(1);
		setBounds(new OutlineStyle(50.0, 50.0, 50.0, 50.0));
		setSides(3);
	}

	public ShapeSettings(OutlineStyle bounds, int sides) {
		super(1);
		setBounds(bounds);
		setSides(sides);
	}

	private OutlineStyle bounds;

	public final OutlineStyle getBounds() {
		return bounds;
	}

	public final void setBounds(OutlineStyle value) {

		{
			if (null == value) throw new ArgumentNullException("value");

			bounds = value;
		}
	}

	private int sides;

	public final int getSides() {
		return sides;
	}

	public final void setSides(int value) {
		sides = value;
	}

	@Override
	public Anchor copy() {
		final ShapeSettings result = new ShapeSettings(getBounds().copy(),
			getSides());
		copyTo(result);
		return result;
	}

	@Override
	public Object cloneT() {
		return this.copy();
	}
}
