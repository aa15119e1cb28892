/*
 * Contract for run-based row decoding: position queries, phase, runs, advancing, moving to the
 * next row, setting runs and skipping.
 */
package com.aspose.imaging.internal.fw;

public interface IRunLengthReader
{
	boolean isRowStart();

	boolean isRowEnd();

	int getRowIndex();

	int getPhase();

	boolean hasMore();

	int[] getRuns();

	void advance();

	void nextRow();

	void setRun(int columnId, int tone);

	void skip(int columnId);
}
