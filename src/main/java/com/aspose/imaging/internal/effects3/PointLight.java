package com.aspose.imaging.internal.effects3;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.graphics.ArgbColor;

/**
 * Light source which models a point source.
 */

public class PointLight extends LightSource {
    private float posX;
    private float posY;
    private float posZ;

    /**
     * Constructor.
     *
     * @param x x coordinate of the point.
     * @param y y coordinate of the point.
     * @param z z coordinate of the point.
     * @param color Color of the point light.
     */
    public PointLight(float x, float y, float z, ArgbColor color) {
        super(color.cloneColor());

        this.posX = x;
        this.posY = y;
        this.posZ = z;
    }

    /**
     * Rays come from one point, so the vector changes with position and has to be computed per
     * point.
     */
    @Override
    public boolean isDirectional() {
        return false;
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    public float getPosZ() {
        return posZ;
    }

    /**
     * Writes the normalized vector from the given point to the light into the result.
     */
    public void fillLightVector(float posX, float posY, float posZ, float[] result) {
        // The vector points from the given point towards the light. For example, a light at (0, 0,
        // 10) seen from the origin gives (0, 0, 1).
        float x = this.posX - posX;
        float y = this.posY - posY;
        float z = this.posZ - posZ;

        float length = (float)MathUtils.sqrt((double)(x * x + y * y + z * z));
        // When the point coincides with the light the length is 0, and the zero vector is written
        // unnormalized.
        if (length > 0) {
            length = 1 / length;
            x *= length;
            y *= length;
            z *= length;
        }

        result[0] = x;
        result[1] = y;
        result[2] = z;
    }
}
