/*
 * Holds the settings for CannyEdgeDetector: a low and a high hysteresis threshold, plus a kernel
 * size and sigma that the detector passes to its Gaussian blur. Constructors that omit kernel size
 * or sigma use 2 and 1.4.
 */
package com.aspose.imaging.internal.edgedetection;

import com.aspose.imaging.imagefilters.filteroptions.FilterOptionsBase;

public class CannyFilterOptions extends FilterOptionsBase {
    /**
     * The thresholds are signed bytes and the detector masks them with 255, so levels above 127
     * are given as negative bytes.
     */
    private byte lowThreshold;
    private byte highThreshold;
    private int kernelSize;
    private double sigma;

    public CannyFilterOptions(byte lowThreshold, byte highThreshold) {
        this(lowThreshold, highThreshold, 2, 1.4);
    }

    public CannyFilterOptions(byte lowThreshold, byte highThreshold, double sigma) {
        this(lowThreshold, highThreshold, 2, sigma);
    }

    public CannyFilterOptions(byte lowThreshold, byte highThreshold, int kernelSize, double sigma) {
        this.lowThreshold = lowThreshold;
        this.highThreshold = highThreshold;
        this.kernelSize = kernelSize;
        this.sigma = sigma;
    }

    /**
     * The defaults are low threshold 20 and high threshold 100.
     */
    public CannyFilterOptions() {
        this((byte) 20, (byte) 100, 2, 1.4);
    }

    public final byte getLowThreshold() {
        return this.lowThreshold;
    }

    public final void setLowThreshold(byte value) {
        this.lowThreshold = value;
    }

    public final byte getHighThreshold() {
        return this.highThreshold;
    }

    public final void setHighThreshold(byte value) {
        this.highThreshold = value;
    }

    public final int getKernelSize() {
        return this.kernelSize;
    }

    public final void setKernelSize(int value) {
        this.kernelSize = value;
    }

    public final double getSigma() {
        return this.sigma;
    }

    public final void setSigma(double value) {
        this.sigma = value;
    }
}
