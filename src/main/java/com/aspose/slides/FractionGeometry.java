/*
 * Positions a numerator box against a denominator box. computeOffsets derives one shift per box
 * from their bounds and the gaps in LayoutParams. computeCorners then applies those shifts to all
 * four corners and combines the results with FloatUtils.clamp, so the offsets must be computed
 * first.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.MathUtil;

class FractionGeometry {
	/**
	 * Each offset is floored at its minimum. Example: leftGap 2, bottomExt 0, numeratorGap 0, a
	 * numerator bottom of 10 and topMinimum 0 give offset.x = 12.
	 */
	public static Offset computeOffsets(Bounds numerator, Bounds denominator, float bottomExt, LayoutParams params) {
		Offset offset = new Offset();
		offset.x = MathUtil.max(
				params.leftGap + bottomExt + params.numeratorGap + numerator.bottom,
				params.topMinimum);
		offset.y = MathUtil.max(
				bottomExt + params.denominatorGap + denominator.top - params.leftGap,
				params.bottomMinimum);
		return offset;
	}

	public static Bounds computeCorners(Bounds numerator, Bounds denominator, float bottomExt, LayoutParams params, Offset offset) {
		Bounds corners = new Bounds();
		// Left and top use offsetLowerBound, and right and bottom use offsetUpperBound. Each call
		// gets its own copies of offset and params.
		corners.left = offsetLowerBound(numerator.left, denominator.left, bottomExt, offset.copy(), params.copy());
		corners.top = offsetLowerBound(numerator.top, denominator.top, bottomExt, offset.copy(), params.copy());
		corners.right = offsetUpperBound(numerator.right, denominator.right, bottomExt, offset.copy(), params.copy());
		corners.bottom = offsetUpperBound(numerator.bottom, denominator.bottom, bottomExt, offset.copy(), params.copy());
		return corners;
	}

	private static float offsetLowerBound(
			float numeratorCorner,
			float denominatorCorner,
			float bottomExt,
			Offset offset, LayoutParams params) {
		// The numerator corner is shifted by +offset.x and the denominator corner by -offset.y
		// before clamp combines them with leftGap + bottomExt.
		return FloatUtils.clamp(
				numeratorCorner + offset.x,
				denominatorCorner - offset.y,
				params.leftGap + bottomExt);
	}

	private static float offsetUpperBound(
			float numeratorCorner,
			float denominatorCorner,
			float bottomExt,
			Offset offset, LayoutParams params) {
		// This mirrors offsetLowerBound with the signs reversed: -offset.x on the numerator and
		// +offset.y on the denominator.
		return FloatUtils.clamp(
				numeratorCorner - offset.x,
				denominatorCorner + offset.y,
				params.leftGap + bottomExt);
	}
}
