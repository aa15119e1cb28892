/*
 * Holds the per-scan settings shared by the JPEG-LS coders and derives per-component scaled values
 * from two byte tables. computeQuantizationLevels must run after componentCount, factorA, factorB,
 * valuesA and valuesB are set. It fills maxA, maxB, quantizedA and quantizedB. The scan decoder
 * then hands these to each band coder, and the regular-mode coder reads quantizedA as the end
 * position of a run in that component.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.fileformats.jpeg.JpegLsPresetCodingParameters;
import com.aspose.imaging.internal.jpeg.common.IntMath;

/**
 * Represents the JPEG LS coding parameters
 */
public class CodingParameters {
    /**
     * Also read directly by the multi-component run decoding as the line length a run may reach.
     */
    private int factorA;
    private int factorB;
    private int nearLimit;
    private int threshold;
    private int componentCount;
    private int resetValue;
    // Interleave mode of the scan
    private int interleaveMode;
    // The preset parameters as defined in JPEG LS standard.   
    private JpegLsPresetCodingParameters presetParameters;
    // The bit precision used for sample values inside the frame.    
    private int precision = 0;
    /**
     * Per-component bytes read as unsigned 0..255; each table needs at least componentCount
     * entries.
     */
    private byte[] valuesA;
    private byte[] valuesB;

    /**
     * factorA scaled per component by its valuesA entry relative to the largest one; null until
     * computeQuantizationLevels runs.
     */
    private int[] quantizedA;

    private int[] quantizedB;

    /**
     * Largest valuesA entry kept as a byte, so values above 127 come back negative and callers
     * must mask with 0xff.
     */
    private byte maxA;

    private byte maxB;

    public int getFactorA() {
        return factorA;
    }

    public void setFactorA(int factorA) {
        this.factorA = factorA;
    }

    public int getFactorB() {
        return factorB;
    }

    public void setFactorB(int factorB) {
        this.factorB = factorB;
    }

    public int getNearLimit() {
        return nearLimit;
    }

    public void setNearLimit(int nearLimit) {
        this.nearLimit = nearLimit;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public int getComponentCount() {
        return componentCount;
    }

    public void setComponentCount(int componentCount) {
        this.componentCount = componentCount;
    }

    public int getResetValue() {
        return resetValue;
    }

    public void setResetValue(int resetValue) {
        this.resetValue = resetValue;
    }

    public int getInterleaveMode() {
        return interleaveMode;
    }

    public void setInterleaveMode(int interleaveMode) {
        this.interleaveMode = interleaveMode;
    }

    public JpegLsPresetCodingParameters getPresetParameters() {
        return presetParameters;
    }

    public void setPresetParameters(JpegLsPresetCodingParameters presetParameters) {
        this.presetParameters = presetParameters;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public byte[] getValuesA() {
        return valuesA;
    }

    public void setValuesA(byte[] valuesA) {
        this.valuesA = valuesA;
    }

    public byte[] getValuesB() {
        return valuesB;
    }

    public void setValuesB(byte[] valuesB) {
        this.valuesB = valuesB;
    }

    public byte getMaxA() {
        return this.maxA;
    }

    public void setMaxA(byte maxA) {
        this.maxA = maxA;
    }

    public byte getMaxB() {
        return this.maxB;
    }

    public void setMaxB(byte maxB) {
        this.maxB = maxB;
    }

    public int[] getQuantizedA() {
        return quantizedA;
    }

    public void setQuantizedA(int[] quantizedA) {
        this.quantizedA = quantizedA;
    }

    public int[] getQuantizedB() {
        return quantizedB;
    }

    public void setQuantizedB(int[] quantizedB) {
        this.quantizedB = quantizedB;
    }

    public void computeQuantizationLevels() {
        int maxA = 0;
        int maxB = 0;

        // Finds the largest unsigned entry of each table over the first componentCount components.
        for (int cpi = 0; cpi < componentCount; ++cpi) {
            if ((getValuesA()[cpi] & 0xff) > maxA) {
                maxA = getValuesA()[cpi] & 0xff;
            }

            if ((getValuesB()[cpi] & 0xff) > maxB) {
                maxB = getValuesB()[cpi] & 0xff;
            }
        }

        this.maxA = (byte) maxA;
        this.maxB = (byte) maxB;

        // New arrays on each call, replacing any set through the setters.
        this.quantizedA = new int[componentCount];
        this.quantizedB = new int[componentCount];

        // Each entry is divideCeil of value × factor by the table maximum. Example: valuesA {2, 1}
        // with factorA 100 gives maxA 2 and quantizedA {100, 50}.
        for (int cpi = 0; cpi < componentCount; ++cpi) {
            this.getQuantizedA()[cpi] = IntMath.divideCeil((getValuesA()[cpi] & 0xff) * factorA, maxA);
            this.getQuantizedB()[cpi] = IntMath.divideCeil((getValuesB()[cpi] & 0xff) * factorB, maxB);
        }
    }
}
