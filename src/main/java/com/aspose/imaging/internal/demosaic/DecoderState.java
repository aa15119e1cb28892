/*
 * Holds the buffers and tables of one decode: raw pixels, source and output buffers, three int
 * planes for red, green and blue, parameters, a noise profile, a lookup table and black levels.
 * Each field has its own setter. release drops them all at once, after which every getter returns
 * null until a setter runs again.
 */
package com.aspose.imaging.internal.demosaic;

import com.aspose.imaging.fileformats.dng.decoder.ImageParameters;
import com.aspose.imaging.internal.buffers.OutputBuffer;
import com.aspose.imaging.internal.buffers.SourceData;

import java.util.Arrays;

public class DecoderState {
    private short[] pixels;
    private SourceData sourceData;
    private OutputBuffer outputBuffer;
    private int[][] redPlane;
    private int[][] greenPlane;
    private int[][] bluePlane;
    private ImageParameters parameters;
    private NoiseProfile noiseProfile;
    private LookupTable lookupTable;
    private BlackLevelTable blackLevels;

    public short[] getPixels() {
        return pixels;
    }

    public void setPixels(short[] value) {
        pixels = value;
    }

    public SourceData getSourceData() {
        return sourceData;
    }

    public void setSourceData(SourceData value) {
        sourceData = value;
    }

    public OutputBuffer getOutputBuffer() {
        return outputBuffer;
    }

    public void setOutputBuffer(OutputBuffer value) {
        outputBuffer = value;
    }

    public int[][] getRedPlane() {
        return redPlane;
    }

    public void setRedPlane(int[][] value) {
        redPlane = value;
    }

    public int[][] getGreenPlane() {
        return greenPlane;
    }

    public void setGreenPlane(int[][] value) {
        greenPlane = value;
    }

    public int[][] getBluePlane() {
        return bluePlane;
    }

    public void setBluePlane(int[][] value) {
        bluePlane = value;
    }

    public ImageParameters getParameters() {
        return parameters;
    }

    public void setParameters(ImageParameters value) {
        parameters = value;
    }

    public NoiseProfile getNoiseProfile() {
        return noiseProfile;
    }

    public void setNoiseProfile(NoiseProfile value) {
        noiseProfile = value;
    }

    public LookupTable getLookupTable() {
        return lookupTable;
    }

    public void setLookupTable(LookupTable value) {
        lookupTable = value;
    }

    public BlackLevelTable getBlackLevels() {
        return blackLevels;
    }

    public void setBlackLevels(BlackLevelTable value) {
        blackLevels = value;
    }

    /**
     * The nulling steps touch independent fields, so their order does not matter. A second call
     * does no harm, because each plane branch checks for null first.
     */
    public void release() {
        if (redPlane != null) {
            // Filling the outer array with null before dropping it also clears the rows for any
            // other code that still holds this same outer array from getRedPlane.
            Arrays.fill(redPlane, (int[]) null);
            redPlane = (int[][]) null;
        }
        outputBuffer = null;
        blackLevels = null;
        lookupTable = null;
        parameters = null;
        if (greenPlane != null) {
            // Same row clearing as the red plane.
            Arrays.fill(greenPlane, (int[]) null);
            greenPlane = (int[][]) null;
        }
        if (bluePlane != null) {
            // Same row clearing as the red plane.
            Arrays.fill(bluePlane, (int[]) null);
            bluePlane = (int[][]) null;
        }
        pixels = (short[]) null;
        sourceData = null;
        noiseProfile = null;
    }
}
