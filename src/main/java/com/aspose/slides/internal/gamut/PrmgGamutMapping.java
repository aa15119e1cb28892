package com.aspose.slides.internal.gamut;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.colorprofile.transform.PcsConverter;
import com.aspose.slides.internal.types.TypeChecks;

public class PrmgGamutMapping implements GamutMappingContext
{
	/** 
	Initializes a new instance of the <see cref="PrmgGamutMapping"/> class.
	
	@param clipper The clipping strategy to apply when a value is outside the color gamut.*/
	public PrmgGamutMapping(GamutClipper clipper)
	{
		this.clipper = clipper;
		// The assignment comes first, so the field is set before the null check throws.
		if (this.clipper == null)
			throw new ArgumentNullException("clippingStrategy");
	}

	/** 
	Maps a device-independent (L*a*b*) color to the target color gamut.
	
	@param lab The device-independent (L*a*b*) color to map to the target gamut.
	@param gamutPredicate A delegate to test whether a color is in gamut.*/
	@Override
	public final void mapToGamut(float[] lab, GamutPredicate gamutPredicate)
	{
		// The predicate is stored so checkGamut can use it later; a null predicate makes
		// checkGamut use the table-based fallback.
		inGamutTest = gamutPredicate;
		if (this.clipper != null)
		{
			clipper.clipToGamut(lab, new GamutPredicate()
				{
					@Override
					public String getDelegateId() {
						return "Aspose.Icc.Strategies.PrmgGamutMappingContext.IsInGamut(System.Single[])";
					}
	
					@Override
					public boolean isInGamut(float[] lab) {
						return checkGamut(lab);
					}
				}, this);
		}
	}

	/** 
	Checks whether a device-independent (L*a*b*) color is in the target color gamut.
	
	@param lab The device-independent (L*a*b*) color to check.	
	@return If color is in gamut returns <c>true</c>, otherwise <c>false</c>.*/
	public final boolean checkGamut(float[] lab)
	{
		return (inGamutTest != null ? inGamutTest.isInGamut(lab) : isInGamutFallback(lab));
	}

	/** 
	Calculates the maximum chroma at a specific lightness and hue.
	
	@param hue The hue.
	@param lightness The lightness.	
	@return The maximum chroma at a specific lightness and hue.*/
	@Override
	public final float getMaxChroma(float hue, float lightness)
	{
		if (lightness < getMinLightness() || lightness > getMaxLightness())
		{
			return -1;
		}

		int hueSector; // pHue = 10 * p + f

		int lightnessSector1 = 0; // pLightness = 5 * q + g;
		int lightnessSector2 = 0; // pLightness = 5 * (q + 1) + h;

		float a1;
		float b1; // (p + a, q + b)

		float maxChroma1, maxChroma2, maxChroma3, maxChroma4;

		// Wraps any hue into [0, 360) so the sector index stays in range.
		while (hue < 0)
		{
			hue += 360f;
		}

		while (hue >= 360)
		{
			hue -= 360f;
		}

		// Hue is in 0..360 here, so hueSector is 0..35 and hueSector + 1 stays within the 37 table
		// rows; the last row repeats the first, closing the hue circle.
		hueSector = TypeChecks.castToInt(hue / getHueStep(), 13);
		a1 = (hue - hueSector * getHueStep()) / getHueStep();

		int lightnessSector;
		// Below 5, the fraction is scaled over 3.1373..5 so the minimum lightness maps to column 0
		// instead of a negative fraction.
		if (lightness < getLightnessStep())
		{
			// Linear scaling between the minimum lightness and the first lightness step
			lightnessSector = 0;
			b1 = (lightness - getMinLightness()) / (getLightnessStep() - getMinLightness());
		}
		else if (lightness >= getMaxLightness())
		{
			// Flat color gamut after L=100
			lightnessSector = 19;
			b1 = 1.0f;
		}
		else
		{
			// Example: lightness 37 gives sector (32 / 5 -> 6) + 1 = 7 and b1 = (37 - 35) / 5 =
			// 0.4.
			lightnessSector = TypeChecks.castToInt((lightness - getLightnessStep()) / getLightnessStep(), 13) + 1;
			b1 = (lightness - lightnessSector * getLightnessStep()) / getLightnessStep();
		}

		maxChroma1 = maxChromaTable[hueSector][lightnessSector];
		maxChroma2 = maxChromaTable[hueSector + 1][lightnessSector];
		maxChroma3 = maxChromaTable[hueSector][lightnessSector + 1];
		maxChroma4 = maxChromaTable[hueSector + 1][lightnessSector + 1];
		double oneMinusB1 = 1.0 - b1;
		// Bilinear blend: a1 weights the next hue row, and b1 weights the next lightness column.
		// With a1 = 0 and b1 = 0.4, the result is 0.6 * table[p][q] + 0.4 * table[p][q+1].
		float maxChroma = (float) ((maxChroma1 * oneMinusB1 + maxChroma3 * b1) * (1.0 - a1) + (maxChroma2 * oneMinusB1 + maxChroma4 * b1) * a1);
		return maxChroma;
	}

	/** 
	Gets the cusp lightness at a specific hue.
	
	@param hue The hue.	
	@return The cusp lightness at a specific hue*/
	@Override
	public final float getCuspLightness(float hue)
	{
		int hueSector;
		float a1;
		float cuspLightness, cuspLightness1, cuspLightness2;

		while (hue < 0)
		{
			hue += 360f;
		}

		while (hue >= 360)
		{
			hue -= 360f;
		}

		hueSector = TypeChecks.castToInt(hue / getHueStep(), 13);
		a1 = (hue - hueSector * getHueStep()) / getHueStep();

		cuspLightness1 = cuspTable[hueSector];
		cuspLightness2 = cuspTable[hueSector + 1];
		// Linear blend between neighbouring hue entries. For example, hue 55 gives sector 5 and a1
		// = 0.5, so the result is (55 + 70) / 2 = 62.5.
		cuspLightness = (float) (cuspLightness1 * (1.0 - a1) + cuspLightness2 * a1);

		return cuspLightness;
	}


	/**
	 * Compares the chroma against the table maximum; out-of-range lightness counts as out of
	 * gamut.
	 */
	private boolean isInGamutFallback(float[] lab)
	{
		float[] labValue = new float[3];
		System.arraycopy(lab, 0, labValue, 0, labValue.length);
		PcsConverter.denormalizeLab(labValue);
		float[] lch = PcsConverter.labToLch(labValue);

		float maxChroma = getMaxChroma(lch[2], lch[0]);
		if (maxChroma < 0) return false;
		return !(lch[1] > maxChroma); // true if in-gamut
	}

	/**
	 * Hue table rows are spaced 10 degrees apart; changing this step requires rebuilding both
	 * tables.
	 */
	public final float getHueStep()
	{
		return 10f;
	}

	/**
	 * Lightness columns 1..20 correspond to lightness 5..100 in steps of 5; column 0 is the
	 * minimum lightness.
	 */
	public final float getLightnessStep()
	{
		return 5f;
	}

	public final float getMinLightness()
	{
		return 3.1373f;
	}

	public final float getMaxLightness()
	{
		return 100;
	}

	// Maximum chroma indexed by hue step and lightness step.
	private final float[][] maxChromaTable = {
		{0, 11, 26, 39, 52, 64, 74, 83, 91, 92, 91, 87, 82, 75, 67, 57, 47, 37, 25, 13, 0},
		{0, 10, 24, 38, 50, 62, 73, 82, 90, 92, 91, 87, 82, 75, 67, 58, 48, 37, 26, 13, 0},
		{0, 10, 23, 37, 50, 62, 73, 84, 93, 94, 94, 90, 85, 78, 70, 60, 50, 39, 27, 14, 0},
		{0, 9, 22, 35, 48, 61, 74, 86, 98, 100, 101, 96, 90, 83, 75, 65, 54, 42, 30, 15, 0},
		{0, 8, 21, 34, 47, 60, 73, 83, 93, 97, 101, 99, 97, 90, 83, 73, 61, 47, 34, 17, 0},
		{0, 8, 20, 32, 43, 55, 66, 77, 88, 95, 99, 101, 100, 98, 92, 85, 72, 56, 40, 20, 0},
		{0, 7, 17, 27, 37, 47, 57, 67, 76, 84, 91, 96, 100, 102, 103, 98, 90, 72, 51, 26, 0},
		{0, 6, 16, 25, 34, 43, 52, 60, 68, 76, 83, 90, 96, 100, 104, 107, 109, 100, 74, 37, 0},
		{0, 6, 15, 23, 32, 40, 48, 57, 64, 71, 78, 85, 91, 97, 103, 107, 110, 113, 110, 70, 0},
		{0, 6, 14, 22, 30, 39, 47, 55, 62, 68, 75, 82, 88, 95, 101, 106, 112, 117, 120, 123, 0},
		{0, 6, 14, 22, 30, 38, 46, 54, 61, 68, 74, 81, 88, 94, 100, 106, 109, 112, 112, 92, 0},
		{0, 6, 14, 22, 31, 39, 47, 55, 63, 69, 76, 83, 89, 96, 100, 103, 106, 107, 102, 75, 0},
		{0, 6, 15, 24, 32, 41, 49, 58, 66, 73, 80, 87, 93, 98, 101, 102, 99, 91, 73, 50, 0},
		{0, 6, 16, 25, 35, 44, 54, 63, 72, 80, 87, 93, 97, 101, 99, 94, 86, 73, 56, 34, 0},
		{0, 7, 18, 28, 38, 48, 57, 67, 77, 86, 95, 98, 101, 97, 93, 85, 75, 61, 44, 26, 0},
		{0, 7, 19, 30, 40, 51, 62, 72, 83, 92, 97, 99, 96, 91, 85, 76, 66, 52, 37, 22, 0},
		{0, 7, 20, 32, 44, 56, 68, 80, 92, 96, 99, 97, 92, 87, 79, 70, 59, 46, 33, 19, 0},
		{0, 8, 20, 32, 43, 53, 64, 75, 85, 91, 96, 93, 89, 82, 75, 65, 55, 42, 30, 17, 0},
		{0, 8, 20, 31, 41, 52, 62, 72, 81, 87, 92, 90, 86, 79, 71, 61, 52, 40, 28, 15, 0},
		{0, 8, 20, 30, 40, 50, 60, 68, 76, 82, 87, 85, 82, 76, 69, 60, 50, 39, 27, 14, 0},
		{0, 8, 20, 30, 38, 47, 56, 63, 70, 76, 82, 81, 77, 72, 66, 58, 49, 38, 27, 14, 0},
		{0, 8, 20, 29, 37, 46, 53, 60, 66, 73, 79, 80, 75, 70, 64, 57, 49, 38, 27, 14, 0},
		{0, 8, 20, 29, 37, 45, 52, 59, 65, 71, 76, 75, 72, 68, 63, 56, 48, 38, 27, 14, 0},
		{0, 9, 20, 29, 38, 46, 53, 59, 65, 70, 75, 73, 71, 66, 61, 54, 46, 36, 26, 13, 0},
		{0, 10, 22, 31, 40, 48, 55, 61, 67, 71, 74, 70, 66, 61, 56, 49, 41, 32, 23, 12, 0},
		{0, 11, 24, 34, 43, 51, 59, 65, 70, 73, 71, 68, 63, 58, 52, 45, 38, 30, 21, 11, 0},
		{0, 14, 27, 38, 48, 57, 64, 69, 73, 73, 70, 66, 61, 56, 50, 43, 35, 28, 20, 10, 0},
		{0, 17, 32, 45, 55, 65, 70, 75, 75, 73, 70, 66, 61, 55, 49, 42, 34, 27, 19, 10, 0},
		{0, 21, 42, 55, 68, 75, 81, 80, 79, 76, 72, 67, 61, 55, 49, 41, 34, 26, 18, 9, 0},
		{0, 26, 52, 68, 83, 86, 89, 87, 84, 80, 75, 69, 63, 57, 50, 42, 35, 27, 18, 10, 0},
		{0, 25, 69, 82, 95, 94, 93, 91, 88, 85, 79, 73, 66, 59, 52, 44, 36, 28, 19, 10, 0},
		{0, 21, 51, 74, 91, 97, 100, 98, 95, 90, 84, 77, 70, 63, 55, 47, 39, 30, 20, 10, 0},
		{0, 18, 41, 62, 79, 91, 102, 101, 98, 95, 89, 83, 76, 68, 60, 51, 42, 32, 22, 11, 0},
		{0, 16, 35, 53, 71, 82, 91, 100, 104, 102, 98, 91, 84, 76, 67, 57, 47, 36, 24, 12, 0},
		{0, 14, 31, 46, 61, 73, 83, 92, 101, 103, 99, 95, 89, 80, 71, 61, 50, 38, 26, 13, 0},
		{0, 12, 28, 42, 55, 68, 77, 86, 94, 96, 93, 90, 85, 77, 68, 58, 48, 37, 25, 13, 0},
		{0, 11, 26, 39, 52, 64, 74, 83, 91, 92, 91, 87, 82, 75, 67, 57, 47, 37, 25, 13, 0}
	};

	// Cusp lightness for each hue step.
	private final float[] cuspTable = {45, 45, 50, 50, 50, 55, 70, 80, 85, 95, 90, 85, 75, 65, 60, 55, 50, 50, 50, 50, 50,
	55, 50, 50, 50, 45, 45, 40, 30, 30, 20, 30, 30, 40, 45, 45, 45
	};

	private final GamutClipper clipper;

	private GamutPredicate inGamutTest;
}
