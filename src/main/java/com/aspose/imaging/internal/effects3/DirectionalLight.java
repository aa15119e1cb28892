package com.aspose.imaging.internal.effects3;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.graphics.ArgbColor;

/**
 * Light source which models a distant source of light such as the Sun.  For the purposes of
 * this light source, rays are assumed to be traveling parallel.
 */

public class DirectionalLight extends LightSource {
    /**
     * Kept only for the getters. The light vector is fixed at construction.
     */
    private float azimuth;
    private float elevation;
    private float lightX;
    private float lightY;
    private float lightZ;

    /**
     * Constructor.
     *
     * @param azimuth Azimuth of the light, in degrees.
     * @param elevation Elevation of the light, in degrees.
     * @param color Colour of the light source.
     */
    public DirectionalLight(float azimuth, float elevation, ArgbColor color) {
        super(color.cloneColor());

        this.azimuth = azimuth;
        this.elevation = elevation;

        // Converts the angles to a unit vector. For example, azimuth 0 and elevation 0 give (1, 0,
        // 0), and elevation 90 gives about (0, 0, 1).
        lightX = (float)MathUtils.cos((Math.PI / 180) * azimuth) * (float)MathUtils.cos((Math.PI / 180) * elevation);
        lightY = (float)MathUtils.sin((Math.PI / 180) * azimuth) * (float)MathUtils.cos((Math.PI / 180) * elevation);
        lightZ = (float)MathUtils.sin((Math.PI / 180) * elevation);
    }

    @Override
    public boolean isDirectional() {
        return true;
    }

    public float getAzimuth() {
        return azimuth;
    }

    public float getElevation() {
        return elevation;
    }

    /**
     * The rays are parallel, so the position is ignored and every point gets the same vector.
     */
    public void fillLightVector(float posX, float posY, float posZ, float[] result) {
        result[0] = lightX;
        result[1] = lightY;
        result[2] = lightZ;
    }

    @Override
    public float[][] shadeRows(float xMin, float xTop, float yIncrement, int width, float[][] rowNormalCache, float[][] result) {
        int i;

        // When allocating, every entry shares one array. Writing into one row's vector changes all
        // of them.
        if (result == null) {
            result = new float[width][];

            float[] lightVector = new float[3];
            lightVector[0] = lightX;
            lightVector[1] = lightY;
            lightVector[2] = lightZ;

            for (i = 0; i < width; i++) {
                result[i] = lightVector;
            }
        }
        else {
            // A supplied result must hold width entries of at least 3 floats. Its arrays are
            // overwritten in place.
            float x = lightX;
            float y = lightY;
            float z = lightZ;
            for (i = 0; i < width; i++) {
                result[i][0] = x;
                result[i][1] = y;
                result[i][2] = z;
            }
        }

        return result;
    }
}
