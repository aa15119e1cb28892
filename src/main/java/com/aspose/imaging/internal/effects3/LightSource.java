/*
 * Keeps a light's colour as three floats in 0..1 and fills light vectors in bulk, row by row, by
 * calling getLightVector for each point. The base getLightVector writes nothing, so real vectors
 * come from subclasses that override it or that override shadeRows. getColor returns the colour
 * either as stored or converted from sRGB to linear.
 */
package com.aspose.imaging.internal.effects3;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.converters.ByteArrayConverter;
import com.aspose.imaging.internal.graphics.ArgbColor;

/**
 * Base class for all light sources.
 */
public abstract class LightSource implements LightSource2 {

    /**
     * getColor returns zeros until setColor has stored three components.
     */
    private float[] color = ByteArrayConverter.EMPTY_FLOAT_ARRAY;

    public LightSource() {
    }

    public LightSource(ArgbColor color) {
        this.setColor(color.cloneColor());
    }

    @Override
    public void setColor(ArgbColor color) {
        // Alpha is dropped; red 128 becomes 128 / 255, about 0.502.
        this.color = new float[3];
        this.color[0] = (float) (color.getR() & 255) / 255f;
        this.color[1] = (float) (color.getG() & 255) / 255f;
        this.color[2] = (float) (color.getB() & 255) / 255f;
    }

    @Override
    public boolean isDirectional()
    {
        return true;
    }

    @Override
    public void getLightVector(float posX, float posY, float posZ, float[] result) {
        // the default implementation leaves the result unchanged
    }

    /**
     * Below the threshold the value is divided by 12.92; above it, (v + 0.055) / 1.055 is raised
     * to the power 2.4, so 0.5 maps to about 0.214.
     */
    public static float srgbToLinear(float value)
    {
        final float alpha = (float)0.055;
        final float gamma = (float)2.4;

        if (value <= 0.003928)
            return value / (float)12.92;
        else
            return (float) MathUtils.pow((value + alpha) / (1 + alpha), gamma);
    }


    public float[] getColor(final boolean translated)
    {
        float[] output = new float[3];
        if (color.length == 3)
        {
            if (!translated)
            {
                output[0] = color[0];
                output[1] = color[1];
                output[2] = color[2];
            }
            else
            {
                output[0] = srgbToLinear(color[0]);
                output[1] = srgbToLinear(color[1]);
                output[2] = srgbToLinear(color[2]);
            }
        }
        return output;
    }

    /**
     * posZ is passed on as the x step within each row, and posY advances by zIncrement for each
     * row; every row gets a newly allocated result.
     */
    public float[][][] shadeBlocks(float posX, float posY, float posZ, float zIncrement, int width, int horzBlocks, float[][][] points) {
        float[][][] result = new float[horzBlocks][][];

        for (int i = 0; i < horzBlocks; i++)
        {
            result[i] = shadeRows(posX, posY, posZ, width, points[i], null);

            posY += zIncrement;
        }

        return result;
    }

    /**
     * A null result becomes a width-by-3 matrix; element 3 of each point is its height.
     */
    public float[][] shadeRows(float posX, float posY, float xIncrement, int width, float[][] points, float[][] result) {
        if (result == null) {
            result = FloatMatrix.createMatrix(width, 3);
        }

        for (int i = 0; i < width; i++)
        {
            getLightVector(posX, posY, points[i][3], result[i]);
            posX += xIncrement;
        }

        return result;
    }
}
