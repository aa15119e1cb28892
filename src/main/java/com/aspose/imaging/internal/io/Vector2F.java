package com.aspose.imaging.internal.io;

import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.MathUtils;

/**
 * Represent the vector in 2D space
 * 
 */
public class Vector2F
{

	public final float x;
	public final float y;
	
	public Vector2F(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
	
	public static float dot(Vector2F a, Vector2F b)
	{
		return a.x * b.x + a.y * b.y;
	}
	
	/**
	 * Length of the vector
	 * @return Length of the vector.
	 */
	public final float length()
	{
		return (float)MathUtils.sqrt(x * x + y * y);
	}
	
	/**
	 * Angle of the vector
	 * @return Angle of the vector. 
	 */
	public final float angle()
	{
		// Result is in radians, between -pi and pi.
		return (float)MathUtils.atan2(y, x);
	}
	
	/**
	 * Angle between this vector and another one.
	 * @param v The other vector.
	 * @return The angle, or NaN if it cannot be computed.
	 */
	public final float angleTo(Vector2F v)
	{
		// A zero-length vector gives NaN or infinity here, which is turned into NaN.
		float res = dot(this, v) / (this.length() * v.length());
		return (FloatConverter.isNaN(res) || FloatConverter.isInfinity(res)) ? Float.NaN : (float)MathUtils.acos(res);
	}

	public final Vector2F negate()
	{
		return new Vector2F(-x, -y);
	}
	
	/**
	 * Returns a vector of the given length, rotated from this one by the given angle.
	 * @param angle The angle to add.
	 * @param r The length of the result.
	 * @return The rotated vector.
	 */
	public final Vector2F rotate(float angle, float r)
	{
		float ang = this.angle();
		ang += angle;
		// Sets the length to r instead of keeping the original length.
		return new Vector2F(r * (float)MathUtils.cos(ang), r * (float)MathUtils.sin(ang));
	}
}
