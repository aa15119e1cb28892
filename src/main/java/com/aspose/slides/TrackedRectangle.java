/*
 * Wraps a fractional rectangle held as a location plus a size offset, and keeps a version counter
 * that most mutators increment so callers can detect changes. setRight and setBottom take absolute
 * edges and store them as offsets from the location. transform maps the fractional rectangle into
 * concrete bounds. Equality compares the wrapped rectangle, and hashCode is a constant so equal
 * instances always share a hash.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.util.TypeChecks;

class TrackedRectangle {
	public TrackedRectangle() {
		this.data = new GradientFillRect(PointF2.DEFAULT_LOCATION.copy(),
				PointF2.DEFAULT_SIZE.copy());
		// Only this constructor and the copy constructor bump the version; the others leave it at
		// 0.
		incrementVersion();
	}

	public TrackedRectangle(GradientFillRect data0) {
		// Copies into the GradientFillRect created by the field initializer, which runs before
		// this body.
		data0.copyTo(this.data);
	}

	public TrackedRectangle(PointF2 location, PointF2 factor) {
		this.data = new GradientFillRect(location.copy(), factor.copy());
	}

	public TrackedRectangle(float x, float y, float right, float bottom) {
		this.data = new GradientFillRect(x, y, right, bottom);
	}

	public TrackedRectangle(TrackedRectangle from) {
		from.data.copyTo(this.data);
		incrementVersion();
	}

	public final void copyTo(TrackedRectangle from) {
		from.data.copyTo(this.data);
	}

	public final PointF2 getLocation() {
		return data.location;
	}

	public final PointF2 getBottomRight() {
		// Returns the stored size offset, not an absolute corner; getRight and getBottom read the
		// same offset.
		return data.size;
	}

	public final float getX() {
		return data.location.x;
	}

	public final void setX(float value) {
		this.data.location.x = value;
		incrementVersion();
	}

	public final float getY() {
		return data.location.y;
	}

	public final void setY(float value) {
		this.data.location.y = value;
		incrementVersion();
	}

	public final float getRight() {
		return data.size.x;
	}

	public final float getBottom() {
		return data.size.y;
	}

	public final void setRight(float value) {
		// Stores the edge minus x. Example: with x 0.2, setRight(0.9) stores 0.7, so getRight then
		// returns 0.7.
		this.data.size.x = value - this.data.location.x;
		incrementVersion();
	}

	public final void setBottom(float value) {
		this.data.size.y = value - this.data.location.y;
		incrementVersion();
	}

	public final void set(GradientFillRect value) {
		value.copyTo(this.data);
		incrementVersion();
	}

	public final GradientFillRect getData() {
		return data;
	}

	/**
	 * Example: bounds (100, 50, 200 wide, 100 high) with location (0.1, 0.2) and size (0.5, 0.5)
	 * give (120, 70, 100, 50).
	 */
	public final FloatRectangle transform(FloatRectangle bounds) {
		return new FloatRectangle(bounds.getX()
				+ this.data.location.x * bounds.getWidth(), bounds.getY()
				+ this.data.location.y * bounds.getHeight(), this.data.size.x
				* bounds.getWidth(), this.data.size.y * bounds.getHeight());
	}

	/**
	 * True when either the location or the size differs from the PointF2 defaults.
	 */
	public static boolean isValid(GradientFillRect rect) {
		return PointF2.notEquals(rect.location, PointF2.DEFAULT_LOCATION)
				|| PointF2.notEquals(rect.size, PointF2.DEFAULT_SIZE);
	}

	/**
	 * Bumps the version even when the rectangle is already the default.
	 */
	public final void setToDefault() {
		set(new GradientFillRect(PointF2.DEFAULT_LOCATION.copy(),
				PointF2.DEFAULT_SIZE.copy()));
	}

	@Override
	public boolean equals(Object obj) {
		TrackedRectangle other = TypeChecks.castOrNull(obj, TrackedRectangle.class);
		if (other == null) {
			return false;
		}

		return equalsRect(other);
	}

	public final boolean equalsRect(TrackedRectangle other) {
		if (other == null) {
			return false;
		}

		return GradientFillRect.areEqual(data, other.data);
	}

	@Override
	public int hashCode() {
		// A constant stays consistent with equals however the data changes.
		return 23454;
	}

	private GradientFillRect data = new GradientFillRect();
	/**
	 * Incremented once per tracked mutation and never reset.
	 */
	private long version;

	private void incrementVersion() {
		version++;
	}

	public final long getVersion() {
		return version;
	}
}
