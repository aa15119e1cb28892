/*
 * Solver term for the y axis alone: evaluation returns y, and accumulation adds to and marks only
 * the y delta.
 */
package com.aspose.slides.internal.font;

public class YTerm
		extends
			SolverTerm {
	@Override
	public double evaluate(double pointX, double pointY) {
		return pointY;
	}

	@Override
	public void accumulate(GlyphDataBuffer buffer, int index, double value) {
		buffer.yDeltas[index] += value;
		buffer.yTouched[index] = true;
	}
}
