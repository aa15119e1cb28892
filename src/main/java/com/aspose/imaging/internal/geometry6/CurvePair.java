package com.aspose.imaging.internal.geometry6;

public class CurvePair {
    private final CurveSplitter[] rightCurves;
    private final CurveSplitter[] leftCurves;

    /**
     * Each getter returns the field of the other side, so getRightCurves yields the array passed
     * as leftCurves.
     */
    public CurveSplitter[] getRightCurves() {
        return leftCurves;
    }

    public CurveSplitter[] getLeftCurves() {
        return rightCurves;
    }

    public CurvePair(CurveSplitter[] leftCurves, CurveSplitter[] rightCurves) {
        this.leftCurves = leftCurves;
        this.rightCurves = rightCurves;
    }
}
