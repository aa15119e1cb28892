/*
 * Allocates a float[][] indexed first by width and then by height, with every element starting at
 * zero.
 */
package com.aspose.imaging.internal.effects3;

/**
 * Helper class for creation of float[][].
 */
public final class FloatMatrix
{
    public static float[][] createMatrix(int width, int height)
    {
        float[][] result = new float[width][];
        for (int i = 0; i < width; i++)
        {
            result[i] = new float[height];
        }

        return result;
    }

    private FloatMatrix()
    {

    }
}
