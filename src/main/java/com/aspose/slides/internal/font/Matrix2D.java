/*
 * Holds six doubles, the four matrix cells and two offsets, behind getters and setters. It
 * implements IMatrix, whose copy and deepClone each return a new Matrix2D built from the current
 * values, so later setter calls on one object never affect the other. The owner reference is
 * stored through the package-private setOwner.
 */
package com.aspose.slides.internal.font;

public class Matrix2D implements IMatrix {
	private double m11;
	private double m21;
	private double dx;
	private double m12;
	private double m22;
	private double dy;
	private FontItemCollection owner;

	/**
	 * Arguments come row by row (m11, m12, then m21, m22, then dx, dy), which differs from the
	 * order of the field declarations.
	 */
	public Matrix2D(double m11, double m12, double m21, double m22, double dx, double dy) {
		this.m11 = m11;
		this.m12 = m12;
		this.m21 = m21;
		this.m22 = m22;
		this.dx = dx;
		this.dy = dy;
	}

	public final double getM11() {
		return this.m11;
	}

	public final void setM11(double value) {
		this.m11 = value;
	}

	public final double getM12() {
		return this.m12;
	}

	public final void setM12(double value) {
		this.m12 = value;
	}

	public final double getM21() {
		return this.m21;
	}

	public final void setM21(double value) {
		this.m21 = value;
	}

	public final double getM22() {
		return this.m22;
	}

	public final void setM22(double value) {
		this.m22 = value;
	}

	public final double getDx() {
		return this.dx;
	}

	public final void setDx(double value) {
		this.dx = value;
	}

	public final double getDy() {
		return this.dy;
	}

	public final void setDy(double value) {
		this.dy = value;
	}

	/**
	 * Builds the copy with the same row-by-row argument order as the constructor, so no cells are
	 * swapped.
	 */
	@Override
	public final IMatrix copy() {
		return new Matrix2D(this.m11, this.m12, this.m21, this.m22, this.dx, this.dy);
	}

	@Override
	public final void translate(double offsetX, double offsetY) {
		this.m11 += offsetX;
		this.m12 += offsetY;
		this.m21 += offsetX;
		this.m22 += offsetY;
		this.dx += offsetX;
		this.dy += offsetY;
	}

	final void setOwner(FontItemCollection fontItemCollection) {
		this.owner = fontItemCollection;
	}

	@Override
	public final Object deepClone() {
		return new Matrix2D(this.m11, this.m12, this.m21, this.m22, this.dx, this.dy);
	}
}
