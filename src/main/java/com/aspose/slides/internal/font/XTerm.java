/*
 * Solver term for the x axis alone: evaluation returns x, and accumulation adds to and marks only
 * the x delta.
 */
package com.aspose.slides.internal.font;

public class XTerm
		extends
			SolverTerm {
	@Override
	public double evaluate(double pointX, double pointY) {
		return pointX;
	}

	@Override
	public void accumulate(GlyphDataBuffer buffer, int index, double value) {
		buffer.xDeltas[index] += value;
		buffer.xTouched[index] = true;
	}
}
