/*
 * Converts one RGB triple in place between linear and gamma-encoded form with a fixed exponent of
 * 2.2, each channel passed as element zero of its own array.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.ms.System.MathHelper;

public class GammaCorrection
{
	public static void encodeGamma(float[] r, float[] g, float[] b)
	{
		// For example, 0.5 becomes about 0.73 when encoded and about 0.22 when decoded.
		r[0] = (float)MathHelper.pow(r[0], (1.0 / 2.2));
		g[0] = (float)MathHelper.pow(g[0], (1.0 / 2.2));
		b[0] = (float)MathHelper.pow(b[0], (1.0 / 2.2));
	}

	public static void decodeGamma(float[] r, float[] g, float[] b)
	{
		r[0] = (float)MathHelper.pow(r[0], 2.2);
		g[0] = (float)MathHelper.pow(g[0], 2.2);
		b[0] = (float)MathHelper.pow(b[0], 2.2);
	}
}
