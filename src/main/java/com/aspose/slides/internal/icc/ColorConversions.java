/*
 * Static helpers that move pixel triplets between the encodings used by neighbouring transforms in
 * a chain: normalized Lab, raw Lab, XYZ scaled by 32768/65535, and two Lab code ranges that differ
 * by 65280/65535. convertPixels reads the output space of the previous transform, the input space
 * of the next one and whether each is table-based, then applies the matching conversion in place.
 * Every method mutates the passed array and touches only its first three entries.
 */
package com.aspose.slides.internal.icc;

import com.aspose.slides.ms.System.MathHelper;

class ColorConversions {
	private static float[] whitePoint = new float[] {
			0.9642f,
			1.0f,
			0.8249f
	};

	// Signatures: 1281450528 = 'Lab ', 1482250784 = 'XYZ '
	public static void convertPixels(float[] pixel, ColorTransform previousTransform, ColorTransform transform)
	{
		int prevInType = transform.getSourceSignature();
		// With no previous transform this sentinel matches neither Lab nor XYZ, so only the
		// default branch can apply.
		int prevOutType = previousTransform != null ? previousTransform.getTargetSignature() : 1061109567;
		boolean useTable = transform.isLutBased();
		boolean prevuseTable = previousTransform != null ? previousTransform.isLutBased() : false;
		boolean fitTo100 = true;

		switch (prevInType)
		{
			case 1281450528:
				switch (prevOutType)
				{
					case 1281450528:
						// When both sides are Lab, only a change between table-based and other
						// encodings needs rescaling; e.g. a table-based producer feeding a
						// non-table consumer is widened by 65535/65280.
						if (prevuseTable && !useTable)
						{
							toV4Range(pixel, fitTo100);
						}
						else if (!prevuseTable && useTable)
						{
							toV2Range(pixel, fitTo100);
						}
						break;
					// XYZ into a Lab input: a table-based consumer gets Lab in the narrower range,
					// others get normalized Lab.
					case 1482250784:
						if (useTable)
						{
							roundTripEncoding(pixel, fitTo100);
						}
						else
						{
							xyzToLabPipeline(pixel, fitTo100);
						}
						break;
					// Any other producer, including none, feeding a table-based Lab input is
					// narrowed.
					default:
						if (useTable)
						{
							toV2Range(pixel, fitTo100);
						}
						break;
				}
				break;

			case 1482250784:
				// Only Lab into XYZ needs work here; any other pair of spaces passes through
				// unchanged.
				if (prevOutType == 1281450528)
				{
					if (prevuseTable)
					{
						decodeOutput(pixel, fitTo100);
					}
					else
					{
						labToXyzPipeline(pixel, fitTo100);
					}
				}
				break;
		}
	}
	public static void encodeIfNeeded(float[] pixel, ColorTransform transform)
	{
		// Only table-based transforms that output Lab have their result widened back to the full
		// range.
		if (transform.getTargetSignature() == 1281450528 && transform.isLutBased())
		{
			toV4Range(pixel, true);
		}
	}

	public static void labToXyzPipeline(float[] pixel, boolean fitTo100)
	{
		denormalizeLab(pixel);
		labToXyz(pixel);
		toUnitRange(pixel);

		if (fitTo100)
		{
			IccHelper.clampUnitVector(pixel);
		}
	}
	public static void xyzToLabPipeline(float[] pixel, boolean fitTo100)
	{
		// Input is clamped before expansion and the Lab result clamped again after normalization.
		if (fitTo100)
		{
			IccHelper.clampUnitVector(pixel);
		}

		fromUnitRange(pixel);
		xyzToLab(pixel);
		normalizeLab(pixel);

		if (fitTo100)
		{
			IccHelper.clampUnitVector(pixel);
		}
	}

	public static void decodeOutput(float[] pixel, boolean fitTo100)
	{
		toV4Range(pixel, fitTo100);
		labToXyzPipeline(pixel, fitTo100);
	}
	public static void roundTripEncoding(float[] pixel, boolean fitTo100)
	{
		xyzToLabPipeline(pixel, fitTo100);
		toV2Range(pixel, fitTo100);
	}

	public static void toV4Range(float[] pixel, boolean fitTo100)
	{
		// Example: 0.5 becomes about 0.50195, and values near the top of the range are pulled back
		// to 1 when clamping is requested.
		pixel[0] = (pixel[0] * 65535.0f) / 65280.0f;
		pixel[1] = (pixel[1] * 65535.0f) / 65280.0f;
		pixel[2] = (pixel[2] * 65535.0f) / 65280.0f;

		if (fitTo100)
		{
			IccHelper.clampUnitVector(pixel);
		}
	}
	public static void toV2Range(float[] pixel, boolean fitTo100)
	{
		// Inverse scaling of toV4Range, applied without any clamping.
		pixel[0] = (pixel[0] * 65280.0f) / 65535.0f;
		pixel[1] = (pixel[1] * 65280.0f) / 65535.0f;
		pixel[2] = (pixel[2] * 65280.0f) / 65535.0f;
	}

	public static void normalizeLab(float[] pixel)
	{
		// L in 0..100 maps to 0..1, and a and b in -128..127 map to 0..1; e.g. a = 0 becomes
		// 128/255, about 0.502.
		pixel[0] = pixel[0] / 100.0f;
		pixel[1] = (pixel[1] + 128.0f) / 255.0f;
		pixel[2] = (pixel[2] + 128.0f) / 255.0f;
	}
	public static void denormalizeLab(float[] pixel)
	{
		pixel[0] = pixel[0] * 100.0f;
		pixel[1] = pixel[1] * 255.0f - 128.0f;
		pixel[2] = pixel[2] * 255.0f - 128.0f;
	}

	public static float toUnitEncoding(float f)
	{
		// Example: 1.0 becomes about 0.5000076, so unit XYZ sits near the middle of the encoded
		// range.
		return (f * 32768.0f) / 65535.0f;
	}

	public static float fromUnitEncoding(float f)
	{
		return (f * 65535.0f) / 32768.0f;
	}

	public static void toUnitRange(float[] pixel)
	{
		for (int i = 0; i < 3; i++)
		{
			pixel[i] = toUnitEncoding(pixel[i]);
		}
	}
	public static void fromUnitRange(float[] pixel)
	{
		for (int i = 0; i < 3; i++)
		{
			pixel[i] = fromUnitEncoding(pixel[i]);
		}
	}

	public static void labToXyz(float[] pixel)
	{
		// Example: L = 100 and a = b = 0 give fx = fy = fz = 1, so the result equals the white
		// point.
		float fy = (pixel[0] + 16.0f) / 116.0f;
		float fx = fy + pixel[1] / 500.0f;
		float fz = fy - pixel[2] / 200.0f;

		pixel[0] = labGammaDecode(fx) * whitePoint[0];
		pixel[1] = labGammaDecode(fy) * whitePoint[1];
		pixel[2] = labGammaDecode(fz) * whitePoint[2];
	}
	public static void xyzToLab(float[] pixel)
	{
		float fx = labGammaEncode(pixel[0] / whitePoint[0]);
		float fy = labGammaEncode(pixel[1] / whitePoint[1]);
		float fz = labGammaEncode(pixel[2] / whitePoint[2]);

		pixel[0] = 116.0f * fy - 16.0f;
		pixel[1] = 500.0f * (fx - fy);
		pixel[2] = 200.0f * (fy - fz);
	}

	private static float labGammaEncode(float f)
	{
		// The linear segment below 0.008856 avoids the infinite slope of the cube root near zero.
		if (f > 0.008856)
		{
			return (float)MathHelper.pow(f, 0.3333333333333333);
		}
		return (float)(7.787037037037037 * f + 0.13793103448275862);
	}

	private static float labGammaDecode(float f)
	{
		// About 0.2069 is the cube root of the encode threshold, so cubing inverts the power
		// branch above it; at or below the linear offset 0.1379, which encodes zero, the result is
		// 0.
		if (f > 0.20689303448275861)
		{
			return f * f * f;
		}
		if (f > 0.13793103448275862)
		{
			return (float)((f - 0.13793103448275862) / 7.787037037037037);
		}
		return 0.0f;
	}

}
