/*
 * Abstract base for the context models that the scan coders use. It carries per-image coding
 * settings through plain accessors. It also declares the steps a concrete model must supply for
 * each sample: reconstruction from a prediction, a run-mode test on two inputs, context and
 * gradient mapping, and run-length lookup. Subclasses also get a helper that computes a ceiling
 * base-2 logarithm.
 */
package com.aspose.imaging.internal.jpeg;

public abstract class ContextModel {

    public static final int BLOCK_SIZE = 64;
    private int width;
    private int height;
    private int bitsPerSample;
    private int lineBytes;
    private int componentCount;
    private int spectralStart;
    private int interleaveMode;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getBitsPerSample() {
        return bitsPerSample;
    }

    public void setBitsPerSample(int bitsPerSample) {
        this.bitsPerSample = bitsPerSample;
    }

    public int getLineBytes() {
        return lineBytes;
    }

    public void setLineBytes(int lineBytes) {
        this.lineBytes = lineBytes;
    }

    public int getComponentCount() {
        return componentCount;
    }

    public void setComponentCount(int componentCount) {
        this.componentCount = componentCount;
    }

    public int getSpectralStart() {
        return spectralStart;
    }

    public void setSpectralStart(int spectralStart) {
        this.spectralStart = spectralStart;
    }

    public int getInterleaveMode() {
        return interleaveMode;
    }

    public void setInterleaveMode(int interleaveMode) {
        this.interleaveMode = interleaveMode;
    }

    public abstract int reconstructSample(int prediction);

    public abstract boolean isRunMode(int ra, int rb);

    public abstract int computeContext(int context);

    public abstract int computeGradient(int value, int predicted);

    public abstract int getRunLength(int runLenght);

    /**
     * Returns the smallest log for which 1 << log is at least value, found by raising log until
     * that power reaches value. For example, 5 gives 3, 8 gives 3 and 9 gives 4, and any value of
     * 1 or less gives 0.
     */
    protected static int ceilLog2(int value) {
        int log = 0;
        while (true) {
            if (value > 1 << log) {
                ++log;
            } else {
                return log;
            }
        }
    }
}
