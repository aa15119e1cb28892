package com.aspose.imaging.internal.effects3;

import com.aspose.imaging.internal.graphics.ArgbColor;

/**
 * Light source base interface.
 */
public interface LightSource2 {
    /**
     * True if all the rays are parallel.  This allows optimization.
     *
     * @return True if all the rays are parallel.  This allows optimization.
     */
    boolean isDirectional();

    /**
     * Determines the light vector for a specified point.
     *
     * @param posX x coordinate of point.
     * @param posY y coordinate of point.
     * @param posZ z coordinate of point.
     * @param result Output vector.
     */
    public void getLightVector(float posX , float posY , float posZ , float[] result);

    /**
     * Bulk routine for determining tracing vectors for several rows.
     *
     * @param posX x coordinate of first point.
     * @param posY y coordinate of first row.
     * @param posZ Increment in x between successive points of a row.
     * @param zIncrement Increment in y between successive rows.
     * @param width Width of one row.
     * @param horzBlocks Number of rows.
     * @param points Input points of each row; the height is the fourth coordinate.
     * @return Result.
     */
    float[][][] shadeBlocks(float posX, float posY, float posZ, float zIncrement, int width, int horzBlocks, float[][][] points);

    /**
     * Bulk routine for determining tracing vectors for one row.
     *
     * @param posX x coordinate of first point.
     * @param posY y coordinate of the row.
     * @param xIncrement Increment in x between successive source points.
     * @param width Width of the row.
     * @param points Input points; the height is the fourth coordinate.
     * @param result Output array, or null to allocate a new one.
     * @return Result.
     */
    float[][] shadeRows(float posX, float posY, float xIncrement, int width, float[][] points, float[][] result);

    /**
     * Get color of the light.
     *
     * @param translatedColor true to translate colour
     */
    float[] getColor(boolean translatedColor);

    /**
     * Set a new (R, G, B) color for the light, with no transparency.
     *
     * @param color Color
     */
    void setColor(ArgbColor color);
}
