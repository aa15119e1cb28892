package com.aspose.slides.internal.gamut;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.colorprofile.transform.PcsConverter;
import com.aspose.slides.ms.System.MathHelper;

public class BisectionClipper implements GamutClipper {
	/** 
	Clips a given device-independent (L*a*b*) color so that it falls inside the target color 
	gamut. This method uses bisection methods.
	
	@param lab An out parameter. A device-independent (L*a*b*) color.
	@param gamutPredicate A delegate to test whether a color is in gamut.
	@param gamutMappingContext A gamut mapping context object. */
	@Override
	public final void clipToGamut(float[] lab, GamutPredicate gamutPredicate, GamutMappingContext gamutMappingContext) {

		// An input already in gamut is returned untouched, so a null context is only rejected for
		// colors that need clipping.
		if (gamutPredicate.isInGamut(lab)) {
			return;
		}

		if (gamutMappingContext == null) {
			throw new ArgumentNullException("gamutMappingContext");
		}

		// LCH coordinates of the point to clip
		float[] pointLab = new float[3];
		// Works on a copy so the caller's array is only written once the clipped result is ready.
		System.arraycopy(lab, 0, pointLab, 0, pointLab.length);
		PcsConverter.denormalizeLab(pointLab);
		float[] pointLch = PcsConverter.labToLch(pointLab);
		float l0 = pointLch[0];
		float c0 = pointLch[1];
		float h0 = pointLch[2];

		// Line parameters (lightness = m1 * chroma + b1)
		float l1 = gamutMappingContext.getCuspLightness(h0);
		// This line runs from the input point (c0, l0) to the cusp lightness on the neutral axis
		// (chroma 0); the clipped point lies on it.
		double m1 = (l1 - l0) / (0.0 - c0);
		double b1 = l0 - m1 * c0;

		// Angle of the line (for criterion)
		float theta = (float) (MathHelper.atan2(c0, l1 - l0) * 180.0 / Math.PI);

		// Current bisection guess
		float threshold = 0.005f;
		// The search starts at the input's lightness, and step starts at the cusp lightness so the
		// first move halves the gap toward it.
		float lightness = l0;

		// Upper and lower bounds.
		float upperChroma = -1f;
		float lowerChroma = -1f;
		float upperLightness = -1f;
		float lowerLightness = -1f;

		// The loop keeps shrinking the search interval [lowerLightness, upperLightness]
		// until the maximum chroma is found within a threshold (0.005)
		float step = l1;
		float chroma = gamutMappingContext.getMaxChroma(h0, lightness);

		// A negative result means the lightness is outside the table range, so the color is left
		// unclipped.
		if (chroma < 0) {
			// Found an invalid MaxChroma
			return;
		}

		// The loop only exits once both a bound outside and a bound inside the line are within
		// 0.005 degrees of theta; if one side never gets that close it does not terminate.
		do {
			double angle = (float) MathHelper.atan2(chroma, l1 - lightness) * 180.0 / Math.PI;
			if (angle - theta > 0) // outside gamut
			{
				if (MathHelper.abs(angle - theta) <= threshold) {
					// sufficiently close to the boundary
					upperChroma = chroma;
					upperLightness = lightness;
					if (lowerChroma >= 0) {
						break;
					}
				}
				// Move halfway back towards the previous guess
				float previousLightness = lightness;
				// Each move halves the distance to the previous guess, so the interval shrinks
				// geometrically.
				lightness -= (float) (MathHelper.abs(step - lightness) / 2.0);
				step = previousLightness;
			} else {
				if (MathHelper.abs(angle - theta) <= threshold) {
					// sufficiently close to the boundary
					lowerChroma = chroma;
					lowerLightness = lightness;
					if (upperChroma >= 0) {
						break;
					}
				}
				// Move halfway back towards the previous guess
				float previousLightness = lightness;
				lightness += (float) (MathHelper.abs(step - lightness) / 2.0);
				step = previousLightness;
			}
			chroma = gamutMappingContext.getMaxChroma(h0, lightness);
		} while (true);

		// Formula is y = m2x + b2.
		double m2 = (upperLightness - lowerLightness) / (upperChroma - lowerChroma);
		double b2 = lowerLightness - m2 * lowerChroma;

		// Clipped Lab
		double clipChroma = (b2 - b1) / (m1 - m2);
		double clipLightness = m1 * clipChroma + b1;

		pointLch[0] = (float) clipLightness;
		pointLch[1] = (float) clipChroma;
		pointLch[2] = h0;

		float[] resultLab = PcsConverter.lchToLab(pointLch);
		// Results are converted back to the normalized 0..1 encoding the caller passed in.
		PcsConverter.normalizeLabEncoding(resultLab);
		System.arraycopy(resultLab, 0, lab, 0, resultLab.length);
	}
}
