/*
 * Models a cone-shaped light at an origin aimed at a target. For a surface point it yields the
 * unit vector toward the light and a brightness factor: zero outside the cone, fading to zero at
 * the rim, and following alpha^exponent inside. applyLight scales a colour by that factor,
 * storeLight packs vector and factor into one 4-element array, and computeRow fills such arrays
 * along a row.
 */
package com.aspose.imaging.internal.effects3;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.graphics.ArgbColor;

public class SpotLight extends LightSource
{
	private float originX;
	private float originY;
	private float originZ;
	private float targetX;
	private float targetY;
	private float targetZ;
	private float exponent;
	private float coneAngle;
	private float cosCutoff;
	private final float[] direction = new float[3];
	public SpotLight(float originX, float originY, float originZ, float targetX, float targetY, float targetZ, float exponent, float coneAngle, ArgbColor color)
	{
		super(color.toRgbArray());
		this.originX = originX;
		this.originY = originY;
		this.originZ = originZ;
		this.targetX = targetX;
		this.targetY = targetY;
		this.targetZ = targetZ;
		this.exponent = exponent;
		this.coneAngle = coneAngle;
		// coneAngle is in degrees; 30 gives a cutoff cosine of about 0.866, and direction below
		// becomes the unit cone axis.
		cosCutoff = (float)MathUtils.cos(Math.PI / 180 * coneAngle);
		
		direction[0] = targetX - originX;
		direction[1] = targetY - originY;
		direction[2] = targetZ - originZ;
		float factor = 1.0f / (float) MathUtils.sqrt(direction[0] * direction[0] + 
				direction[1] * direction[1] + direction[2] * direction[2]);
		direction[0] *= factor;
		direction[1] *= factor;
		direction[2] *= factor;
	}
	
    public float computeLight(float px, float py, float pz, float[] dest)
    {
    	float a0 = originX - px;
    	float a1 = originY - py;
    	float a2 = originZ - pz;
    	float factor = 1.0f / (float) MathUtils.sqrt(a0 * a0 + a1 * a1 + a2 * a2);
    	
    	a0 *= factor;
    	a1 *= factor;
    	a2 *= factor;
    	
    	// alpha is the cosine of the angle between the cone axis and the ray from the light to the
    	// point. dest still gets the unit vector toward the light when the point falls outside the
    	// cone.
    	float alpha = -(a0 * direction[0] + a1 * direction[1] + a2 * direction[2]);
    	
    	dest[0] = a0;
    	dest[1] = a1;
    	dest[2] = a2;
    	
        if (alpha <= cosCutoff)
            return 0.0f;

        // soft edge: 1 - (cosCutoff / alpha)^64
        float k1 = cosCutoff / alpha;
        // Four squarings take k1^2 to k1^32, and a*a gives k1^64. On the axis of a 30-degree cone
        // k1 is 0.866 and k1^64 is about 0.0001, so falloff is near 1; it drops to 0 as alpha
        // nears cosCutoff.
        float a = k1 * k1;
        a *= a;
        a *= a;
        a *= a;
        a *= a;
        
        float falloff = 1 - a * a;
        
        return falloff * (float) MathUtils.pow(alpha, this.exponent);
    }

    @Override
    public boolean isUniform()
    {
        return false;
    }

	public float getOriginX() {
		return originX;
	}

	public float getOriginY() {
		return originY;
	}

	public float getOriginZ() {
		return originZ;
	}

	public float getTargetX() {
		return targetX;
	}

	public float getTargetY() {
		return targetY;
	}

	public float getTargetZ() {
		return targetZ;
	}

	public float getExponent() {
		return exponent;
	}

	public float getConeAngle() {
		return coneAngle;
	}
	
	public void applyLight(float px, float py, float pz, float[] color2)
    {
        float alpha = computeLight(px, py, pz, new float[3]);

        color2[0] *= alpha;
        color2[1] *= alpha;
        color2[2] *= alpha;
    }

    public void storeLight(float px, float py, float pz, float[] color)
    {
        // color needs at least 4 slots: the light vector fills slots 0-2 and the factor goes into
        // slot 3.
        color[3] = computeLight(px, py, pz, color);
    }

    /**
     * Point i sits at px + i·dx on row py, with its z taken from normals[i][3].
     */
    public float[][] computeRow(float px, float py, float dx, int count, float[][] normals, float[][] colors)
    {
        if (colors == null)
            colors = FloatArrays.create(count, 4);

        for (int i = 0; i < count; i++)
        {
            storeLight(px, py, normals[i][3], colors[i]);
            px += dx;
        }

        return colors;
    }
}
