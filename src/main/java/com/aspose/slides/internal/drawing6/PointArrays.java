/*
 * Holds parallel x and y coordinate arrays. Once lock() is called, the public setters silently
 * ignore new arrays, while the package-private Internal setters still replace them, and nothing
 * here unlocks.
 */
package com.aspose.slides.internal.drawing6;

public final class PointArrays {
	private float[] xs;
	private float[] ys;
	boolean locked = false;

	public PointArrays() {
		this.xs = new float[1];
		this.ys = new float[1];
	}

	public PointArrays(int pointCount) {
		this.xs = new float[pointCount];
		this.ys = new float[pointCount];
	}

	void lock() {
		this.locked = true;
	}

	public float[] getYs() {
		return this.ys;
	}

	public float[] getXs() {
		return this.xs;
	}

	public void setYs(float[] value) {
		if (this.locked) {
			return;
		}
		this.ys = value;
	}

	public void setXs(float[] value) {
		if (this.locked) {
			return;
		}
		this.xs = value;
	}

	void setYsInternal(float[] value) {
		this.ys = value;
	}

	void setXsInternal(float[] value) {
		this.xs = value;
	}
}
