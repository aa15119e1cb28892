/*
 * Solver term that projects points onto a fixed direction and pushes adjustments back along it;
 * the direction's length is computed once, at construction, and divides every projection.
 */
package com.aspose.slides.internal.font;

public class DirectionTerm
		extends
			SolverTerm {
	private UnitVector direction;
	private double length;

	public DirectionTerm(UnitVector direction) {
		this.direction = direction;
		this.length = com.aspose.slides.ms.System.MathHelper
				.sqrt((this.direction.getXComponent() * this.direction.getXComponent())
						+ (this.direction.getYComponent() * this.direction.getYComponent()));
	}

	@Override
	public double evaluate(double pointX, double pointY) {
		// Dot product over the stored length: for direction (0.6, 0.8) and point (10, 5) this
		// gives (6 + 4) / 1 = 10.
		return ((pointX * this.direction.getXComponent())
				+ (pointY * this.direction.getYComponent())) / this.length;
	}

	@Override
	public void accumulate(GlyphDataBuffer buffer, int index, double value) {
		double deltaX = value * this.direction.getXComponent();
		double deltaY = value * this.direction.getYComponent();
		// Both axes receive a share of the value and both are marked touched, unlike the
		// single-axis terms.
		buffer.xDeltas[index] += deltaX;
		buffer.yDeltas[index] += deltaY;
		buffer.xTouched[index] = true;
		buffer.yTouched[index] = true;
	}
}
