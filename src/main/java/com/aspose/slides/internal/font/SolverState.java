/*
 * Holds a solver's working state as package-visible fields: direction vectors, the active terms, a
 * four-slot parameter array, iteration counters and matrix views over a glyph buffer. The matrix
 * fields stay null until loadFrom runs.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Hashtable;

class SolverState {
	UnitVector directionX;

	UnitVector directionY;

	SolverTerm xTerm;

	SolverTerm yTerm;

	UnitVector direction;

	double[] parameters;

	double lastValue;

	double prevValue;

	boolean initialized;

	PsOperandStack solverOptions;

	int iterationCount;

	int stepIndex = 0;

	int stepCount;

	int maxIter;

	int minIter;

	boolean converged = false;

	int phase;

	int mode;

	double error;

	Hashtable cache;

	TablePair xMatrix;

	TablePair baseMatrix;

	TablePair yMatrix;

	TablePair zMatrix;

	TablePair wMatrix;

	public SolverState() {
		this.solverOptions = new PsOperandStack();
		this.cache = new Hashtable();
		parameters = new double[4];
		for (int i = 0; i < 4; i++)
			parameters[i] = 0.0;

		this.directionX = new UnitVector();
		this.directionX.setDirection(1.0, 0.0);

		this.directionY = new UnitVector();
		this.directionY.setDirection(1.0, 0.0);

		this.direction = new UnitVector();
		this.direction.setDirection(1.0, 0.0);
		this.xTerm = new XTerm();
		this.yTerm = new XTerm();
		this.lastValue = 0.0;
		this.prevValue = 0.0;
		this.initialized = true;
		this.maxIter = 1;
		this.stepCount = 1;
		this.iterationCount = 1;
	}

	public final void loadFrom(LayoutCache source) {
		// The source must return a GlyphDataBuffer or the cast fails; all five matrix fields then
		// alias one TablePair, so a change made through any of them is seen through all of them.
		this.baseMatrix = new TablePair((GlyphDataBuffer) source.getSource());
		xMatrix = baseMatrix;
		yMatrix = baseMatrix;
		zMatrix = baseMatrix;
		wMatrix = baseMatrix;
	}
}
