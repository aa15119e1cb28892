/*
 * A mutable three-component float vector with Euclidean length and in-place normalisation.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.ms.System.MathHelper;

public final class Vector3
{
	public float x;
	public float y;
	public float z;

	public Vector3(float x, float y, float z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float length()
	{
		return (float)MathHelper.sqrt(x * x + y * y + z * z);
	}

	public void normalize()
	{
		float len = length();
		// A zero vector is left unchanged rather than divided by zero; (3, 4, 0) has length 5 and
		// becomes (0.6, 0.8, 0).
		if (len != 0)
		{
			x /= len;
            y /= len;
            z /= len;
		}
	}
}
