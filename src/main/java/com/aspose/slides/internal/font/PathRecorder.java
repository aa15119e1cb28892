/*
 * Splits a flat stream of doubles into two jagged arrays, one block after the other. Each block
 * begins with a row count, stores the absolute value of each later number, and moves to the next
 * row on a negative number. Once both blocks are complete, append ignores any further values.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

class PathRecorder {
	private double[][] firstData;
	private double[][] secondData;
	private int secondRemaining;
	private int firstRemaining;
	private boolean active;
	private int column;

	public PathRecorder() {
		this.active = false;
	}

	public final double[][] getSecondData() {
		return this.secondData;
	}

	public final double[][] getFirstData() {
		return this.firstData;
	}

	/**
	 * Clears only the active flag; the recorded arrays and counters stay.
	 */
	public final void reset() {
		this.active = false;
	}

	public final void append(double d) {
		// The first value of each block is its row count; a negative value ends the current row.
		if (this.firstData == null) {
			this.firstRemaining = TypeChecks.toInt(d, 14);
			this.firstData = new double[this.firstRemaining][];
		} else if (this.firstRemaining > 0) {
			this.firstData[this.firstData.length - this.firstRemaining][this.column] = MathHelper.abs(d);
			if (d < 0.0) {
				this.firstRemaining--;
				this.column = 0;
			}
		} else if (this.secondData == null) {
			this.secondRemaining = TypeChecks.toInt(d, 14);
			this.secondData = new double[this.secondRemaining][];
		} else if (this.secondRemaining > 0) {
			this.secondData[this.secondData.length - this.secondRemaining][this.column] = MathHelper.abs(d);
			if (d < 0.0) {
				this.secondRemaining--;
				this.column = 0;
			}
		}
	}
}
