/*
 * Approximates an axial gradient by sampling its color function at 21 evenly spaced offsets over
 * its domain, then storing the start and end points with the resulting colors and offsets.
 * normalize maps both points through a matrix. Points are copied on every get and set, so callers
 * never share them; the color and offset arrays are returned as stored.
 */
package com.aspose.slides.internal.gradient;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.objects.BaseArray;
import com.aspose.slides.internal.colors.ColorSpace;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.drawing6.Matrix2;

public class SampledGradient {

	public final PointF2 getStartPoint() {
		return startPoint.copy();
	}

	private void setStartPoint(PointF2 value) {
		startPoint = value.copy();
	}

	public final PointF2 getEndPoint() {
		return endPoint.copy();
	}

	private void setEndPoint(PointF2 value) {
		endPoint = value.copy();
	}

	public final ArgbColor[] getColors() {
		return colors;
	}

	private void setColors(ArgbColor[] value) {
		colors = value;
	}

	public final float[] getOffsets() {
		return offsets;
	}

	private void setOffsets(float[] value) {
		offsets = value;
	}

	public SampledGradient(PointF2 startPoint, PointF2 endPoint, ColorSpace colorSpace, BaseArray domain) {
		float start = 0f;
		float end = 1f;
		// Without a domain the offsets span 0..1; otherwise the first two domain values give the
		// range.
		if (domain != null) {
			float[] domArr = domain.toFloats();
			start = domArr[0];
			end = domArr[1];
		}

		// Twenty steps give twenty-one offsets with both ends included, e.g. the default domain
		// gives 0, 0.05, and so on up to 1.
		final int steps = 20;
		float step = (end - start) / steps;
		float[] offsets = new float[steps + 1];
		for (int i = 0; i < offsets.length; ++i) {
			// Offsets start at the domain start. Example: domain 2..4 gives step
			// 0.1 and offsets 2..4.
			offsets[i] = start + i * step;
		}

		// One color is sampled per offset, so colors and offsets line up by index.
		List<ArgbColor> colors = ColorSampler.sampleColors(offsets, colorSpace);

		setStartPoint(startPoint.copy());
		setEndPoint(endPoint.copy());
		setColors(colors.toArray(new ArgbColor[0]));
		setOffsets(offsets);
	}

	public final void normalize(Matrix2 matrix) {
		PointF2[] arr = new PointF2[]{getStartPoint(), getEndPoint()};
		// The getters supply copies, and the transformed points are read back from the array.
		matrix.transformPoints(arr);
		setStartPoint(arr[0].copy());
		setEndPoint(arr[1].copy());
	}

	private PointF2 startPoint = new PointF2();
	private PointF2 endPoint = new PointF2();
	private ArgbColor[] colors;
	private float[] offsets;
}
