package com.aspose.imaging.internal.geometry6;

public class CurvePair {
    private final CurveSplitter[] rightCurves;
    private final CurveSplitter[] leftCurves;

    /**
     * Each getter returns the array passed for its own side, so getRightCurves yields the array
     * passed as rightCurves.
     */
    public CurveSplitter[] getRightCurves() {
        return rightCurves;
    }

    public CurveSplitter[] getLeftCurves() {
        return leftCurves;
    }

    public CurvePair(CurveSplitter[] leftCurves, CurveSplitter[] rightCurves) {
        this.leftCurves = leftCurves;
        this.rightCurves = rightCurves;
    }
}
