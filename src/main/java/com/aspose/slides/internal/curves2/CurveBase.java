package com.aspose.slides.internal.curves2;

import com.aspose.slides.internal.clut.Clut;
import com.aspose.slides.internal.clut.ColorMatrix2;

/**
 * Holds the parts of a multi-stage curve tag: three curve arrays, a lookup table and a matrix.
 * Each part is created by its obtain method on the first call and returned unchanged on later
 * calls, whatever arguments are then passed. Subclass readers must set inputCount and outputCount
 * before these calls, because the arrays and table are sized from them at creation. The get
 * methods return null for any part not yet obtained.
 */
public abstract class CurveBase extends CurveFactory {
    protected boolean singleInput = true;
    protected byte inputCount = 0;
    protected byte outputCount = 0;

    protected CurveSegment[] inputCurves = null;
    protected CurveSegment[] outputCurves = null;
    protected CurveSegment[] curves = null;
    private Clut _clut = null;
    private ColorMatrix2 _matrix = null;

    private long rangeStart = 0x3F3F3F3F;
    private long rangeEnd = 0x3F3F3F3F;

    public final CurveSegment[] obtainInputCurves() {

        // With singleInput left at its default of true, input curves get one slot per output
        // channel, while output curves and the main curve array get one slot per input channel.
        return inputCurves != null
                ? inputCurves
                : (inputCurves = new CurveSegment[!singleInput ? inputCount : outputCount]);
    }


    public final Clut obtainClut(byte pointsNumber, byte channelsSize) {
        return _clut != null
                ? _clut
                : (_clut = Clut.create(inputCount, outputCount, pointsNumber, channelsSize));
    }

    public final CurveSegment[] obtainOutputCurves() {
        return outputCurves != null
                ? outputCurves
                : (outputCurves = new CurveSegment[singleInput ? inputCount : outputCount]);
    }

    public final ColorMatrix2 obtainMatrix(float[] source) {
        return _matrix != null
                ? _matrix
                : (_matrix = new ColorMatrix2(source));
    }

    public final CurveSegment[] obtainCurves() {

        return (curves != null)
                ? curves
                : (curves = new CurveSegment[singleInput ? inputCount : outputCount]);
    }

    public void setRange(long startOffset, long size) {
        rangeStart = startOffset;
        // rangeEnd receives the size, not an end offset.
        rangeEnd = size;
    }

    public final boolean isSingleInput() {
        return singleInput;
    }


    public final byte getInputCount() {
        return inputCount;
    }


    public final byte getOutputCount() {
        return outputCount;
    }


    public final CurveSegment[] getInputCurves() {
        return inputCurves;
    }

    public final CurveSegment[] getOutputCurves() {
        return outputCurves;
    }

    public final CurveSegment[] getCurves() {
        return curves;
    }

    public final Clut getClut() {
        return _clut;
    }

    public final ColorMatrix2 getMatrix() {
        return _matrix;
    }


    public boolean isSampled() {
        return false;
    }

}
