/*
 * Approximates a radial gradient between two circles by sampling its color function at 21 evenly
 * spaced offsets across its domain, stored with both centers and radii. normalize maps the two
 * centers through a matrix but leaves the radii unchanged, so a scaling matrix moves the circles
 * without resizing them. Centers are copied on every get and set; the color and offset arrays are
 * returned as stored.
 */
package com.aspose.slides.internal.gradient;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.objects.BaseArray;
import com.aspose.slides.internal.colors.ColorSpace;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.drawing6.Matrix2;

public class SampledRadialGradient {

	public final PointF2 getStartCenter() {
		return startCenter.copy();
	}

	private void setStartCenter(PointF2 value) {
		startCenter = value.copy();
	}

	private void setStartRadius(float value) {
		startRadius = value;
	}

	public final PointF2 getEndCenter() {
		return endCenter.copy();
	}

	private void setEndCenter(PointF2 value) {
		endCenter = value.copy();
	}

	public final float getEndRadius() {
		return endRadius;
	}

	private void setEndRadius(float value) {
		endRadius = value;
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

	public SampledRadialGradient(
			PointF2 startCenter,
			float startRadius,
			PointF2 endCenter,
			float endRadius,
			ColorSpace colorSpace,
			BaseArray domain) {
		float start = 0f;
		float end = 1f;
		// The first two domain values replace the default 0..1 range, e.g. domain 2..4 gives
		// offsets 2, 2.1, and so on up to 4.
		if (domain != null) {
			float[] domainArr = domain.toFloats();
			start = domainArr[0];
			end = domainArr[1];
		}

		final int steps = 20;
		float step = (end - start) / steps;
		float[] offsets = new float[steps + 1];
		for (int i = 0; i < offsets.length; ++i)
			offsets[i] = start + i * step;

		// Colors line up with offsets by index, one sample for each.
		List<ArgbColor> colors = ColorSampler.sampleColors(offsets, colorSpace);

		setStartCenter(startCenter.copy());
		setStartRadius(startRadius);

		setEndCenter(endCenter.copy());
		setEndRadius(endRadius);

		setColors(colors.toArray(new ArgbColor[0]));
		setOffsets(offsets);
	}

	public final void normalize(Matrix2 matrix) {
		PointF2[] arr = new PointF2[]{getStartCenter(), getEndCenter()};
		// Only the centers are passed to the matrix; the radii stay in their original units.
		matrix.transformPoints(arr);
		setStartCenter(arr[0].copy());
		setEndCenter(arr[1].copy());
	}

	private PointF2 startCenter = new PointF2();
	private float startRadius;
	private PointF2 endCenter = new PointF2();
	private float endRadius;
	private ArgbColor[] colors;
	private float[] offsets;
}
