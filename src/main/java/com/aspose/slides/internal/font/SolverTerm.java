/*
 * Solver term contract: evaluate a point to a scalar, and accumulate a value into one buffer
 * entry.
 */
package com.aspose.slides.internal.font;

abstract class SolverTerm {
	public abstract double evaluate(double pointX, double pointY);

	public abstract void accumulate(GlyphDataBuffer buffer, int index, double value);
}
