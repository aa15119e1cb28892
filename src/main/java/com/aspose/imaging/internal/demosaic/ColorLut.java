/*
 * Holds a 65536-entry float table and a 3-by-4 float matrix, both zero-filled by the constructor;
 * the setters replace them without any size check.
 */
package com.aspose.imaging.internal.demosaic;

public class ColorLut {
    private float[] entries;
    private float[][] matrix;

    public ColorLut() {
        entries = new float[65536];
        matrix = new float[3][4];
    }

    public float[] getEntries() {
        return entries;
    }

    public void setEntries(float[] value) {
        entries = value;
    }

    public float[][] getMatrix() {
        return matrix;
    }

    public void setMatrix(float[][] value) {
        matrix = value;
    }
}
