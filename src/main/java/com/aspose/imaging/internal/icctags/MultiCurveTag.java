package com.aspose.imaging.internal.icctags;

import com.aspose.imaging.internal.colorlookup.ColorLookupTable;
import com.aspose.imaging.internal.colorlookup.ColorMatrix2;

/**
 * Holds the shared parts of lookup tags: channel counts, three tone-curve arrays, an optional CLUT
 * and an optional matrix. The get methods create these lazily on first use, so channel counts must
 * be set before the first call, since array lengths and CLUT size are fixed then. The peek methods
 * return the current value, null if never created.
 */
public abstract class MultiCurveTag extends IccTag 
{
	/**
	 * When true, curvesFirst is sized by outputChannels, and curvesSecond and curvesThird by
	 * inputChannels; when false, these sizes swap.
	 */
	protected boolean sameChannels = true;
	protected byte inputChannels = 0;
	protected byte outputChannels = 0;

	protected ToneCurve[] curvesFirst = null;
	protected ToneCurve[] curvesSecond = null;
	protected ToneCurve[] curvesThird = null;
	
	private ColorLookupTable clut = null;

	private ColorMatrix2 matrix = null;

	public ToneCurve[] getCurvesFirst() {
		if (curvesFirst == null) {
			curvesFirst = new ToneCurve[sameChannels ? outputChannels : inputChannels];
		}
		return curvesFirst;
	}

	/**
	 * The arguments only matter on the first call; later calls return the existing table
	 * unchanged.
	 */
	public ColorLookupTable getClut(byte gridPoints, byte bytesPerElement) {
		if (clut == null) {			
			clut = ColorLookupTable.create(inputChannels, outputChannels, gridPoints, bytesPerElement);
		}
		return clut;
	}

	public ToneCurve[] getCurvesSecond() {
		if (curvesSecond == null) {
			curvesSecond = new ToneCurve[sameChannels ? inputChannels : outputChannels];
		}
		return curvesSecond;
	}

	public ColorMatrix2 getMatrix(float[] matrixCoefficients) {
		if (matrix == null) {
			this.matrix = new ColorMatrix2(matrixCoefficients);
		}
		return this.matrix;
	}

	public ToneCurve[] getCurvesThird() {
		if (curvesThird == null) {
			curvesThird = new ToneCurve[sameChannels ? inputChannels : outputChannels];
		}
		return curvesThird;
	}

	/**
	 * Default does nothing; Lut8Tag overrides it to build its matrix.
	 */
	public void reset(long lutAtoB, long lutBtoA) {}

	public boolean isSameChannels() {
		return sameChannels;
	}

	public byte getInputChannels() {
		return inputChannels;
	}

	public byte getOutputChannels() {
		return outputChannels;
	}

	public ToneCurve[] peekCurvesFirst() {
		return curvesFirst;
	}

	public ToneCurve[] peekCurvesSecond() {
		return curvesSecond;
	}

	public ToneCurve[] peekCurvesThird() {
		return curvesThird;
	}

	public ColorLookupTable peekClut() {
		return clut;
	}

	public ColorMatrix2 peekMatrix() {
		return this.matrix;
	}

	public boolean hasWideEntries() {
		return false;
	}
}
