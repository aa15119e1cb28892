/*
 * Static helpers for curve and mesh code: scalar and vector math, mapping normalized coordinates
 * to pixels, packing colours into bytes, swapping values held in one-element arrays, and a 2D
 * segment intersection test. The methods share no state and can be called in any order.
 */
package com.aspose.slides.internal.curves;

import com.aspose.slides.ms.System.MathHelper;

public class GeometryUtils2 {
	/**
	 * Returns the largest of result and every value, so productOf(1, 3, 2) gives 3; with no
	 * values, result comes back unchanged.
	 */
	public static float productOf(float result, float... values) {
		for (float value : values) {
			result = MathHelper.max(result, value);
		}
		return result;
	}

	/**
	 * Scales degrees by the degrees-to-radians factor, so 180 gives about 3.1416; the product is
	 * computed in double and then narrowed to float.
	 */
	public static float toRadians(float angleInDegrees) {
		return (float) (0.0174532925199432957692222250 * angleInDegrees);
	}

	public static double toRadiansDouble(double angleInDegrees) {
		return 0.0174532925199432957692222250 * angleInDegrees;
	}

	/**
	 * Maps x from [-1, 1] to [0, width] and flips y so +1 lands at row 0. For width 200, x = 0
	 * gives 100 and y = 1 gives 0.
	 */
	public static Vector2I normalizedToPixel(Color2 ndc, int width, int height) {
		return new Vector2I(
						  com.aspose.slides.internal.od.TypeChecks.toInt((float)((1f + ndc.getX()) * width * 0.5f), 13), // 0x0000000D
						  com.aspose.slides.internal.od.TypeChecks.toInt((float)((1f - ndc.getY()) * height * 0.5f), 13)); // 0x0000000D
	}

	public static Vector2I vectorToPixel(Vector3F ndc, int width, int height) {
		return new Vector2I(
						  com.aspose.slides.internal.od.TypeChecks.toInt((float)((1f + ndc.getX()) * width * 0.5f), 13), // 0x0000000D
						  com.aspose.slides.internal.od.TypeChecks.toInt((float)((1f - ndc.getY()) * height * 0.5f), 13)); // 0x0000000D
	}

	/**
	 * Swaps the elements at index 0 of two one-element arrays, which stand in for by-reference
	 * arguments. The first value is copied before it is overwritten; the other swap methods follow
	 * the same pattern.
	 */
	public static void swapPoints(Vector2I[] t1, Vector2I[] t2) {
		Vector2I tempValue = t1[0].copy();
		t1[0] = t2[0];
		t2[0] = tempValue;
	}
	public static void swapShapes(Descriptor.Snapshot[] s1, Descriptor.Snapshot[] s2) {
		Descriptor.Snapshot tempValue = s1[0].copy();
		s1[0] = s2[0];
		s2[0] = tempValue;
	}

	public static void swapIntegers(Integer[] t1, Integer[] t2) {
		Integer tempValue = new Integer(t1[0].intValue());
		t1[0] = t2[0];
		t2[0] = tempValue;
	}

	public static void swapFloats(Float []f1, Float []f2) {
		Float tempValue = new Float(f1[0].floatValue());
		f1[0] = f2[0];
		f2[0] = tempValue;
	}

	public static void swapVectors2(Vector2F[] t1, Vector2F[] t2) {
		Vector2F tempValue = t1[0].copy();
		t1[0] = t2[0];
		t2[0] = tempValue;
	}

	public static void swapVectors3(Vector3F[] t1, Vector3F[] t2) {
		Vector3F tempValue = t1[0].copy();
		t1[0] = t2[0];
		t2[0] = tempValue;
	}

	public static void swapColors(Color2[] t1, Color2[] t2) {
		Color2 tempValue = t1[0].copy();
		t1[0] = t2[0];
		t2[0] = tempValue;
	}

	public static void swapByteArrays(byte[][] t1, byte[][] t2) {
		// The byte array is cloned, so t2 ends up holding a separate copy of t1's old contents
		// rather than the same array object.
		byte[] tempValue = t1[0].clone();
		t1[0] = t2[0];
		t2[0] = tempValue;
	}

	/**
	 * With f = 0 the result is a and with f = 1 it is b; f outside [0, 1] extrapolates, so lerp(2,
	 * 6, 0.25) gives 3 and lerp(2, 6, 2) gives 10.
	 */
	public static float lerp(float a, float b, float f) {
		return a + f * (b - a);
	}

	public static float clamp01(float value) {
		return MathHelper.min(1f, MathHelper.max(0f, value));
	}

	public static Vector3F clampVector3(Vector3F value) {
		return new Vector3F(
						  MathHelper.min(1f, MathHelper.max(0f, value.getX())),
						  MathHelper.min(1f, MathHelper.max(0f, value.getY())),
						  MathHelper.min(1f, MathHelper.max(0f, value.getZ())));
	}

	/**
	 * Writes four bytes (x, y, z, w) starting at rowIndex, so targetData needs room for rowIndex +
	 * 3. Each channel is clamped to [0, 1] before scaling, which keeps out-of-range components at
	 * 0 or 255.
	 */
	public static void writeColorBytes(Color2 color, byte[] targetData, int rowIndex) {
		int i = rowIndex;

		targetData[i] = com.aspose.slides.internal.od.TypeChecks.toByte(clamp01(color.getX()) * 255f, 13); ++i;
		targetData[i] = com.aspose.slides.internal.od.TypeChecks.toByte(clamp01(color.getY()) * 255f, 13); ++i;
		targetData[i] = com.aspose.slides.internal.od.TypeChecks.toByte(clamp01(color.getZ()) * 255f, 13); ++i;
		targetData[i] = com.aspose.slides.internal.od.TypeChecks.toByte(clamp01(color.getW()) * 255f, 13);
	}

	public static boolean nearlyEqual(Vector2F a, Vector2F b) {
		return nearlyEqualWithin(a, b, 0.001f);
	}

	/**
	 * The comparison is strict and is done per component, so a difference exactly equal to epsilon
	 * counts as not equal.
	 */
	public static boolean nearlyEqualWithin(Vector2F a, Vector2F b, float epsilon) {
		return MathHelper.abs(a.getX() - b.getX()) < epsilon
					&& MathHelper.abs(a.getY() - b.getY()) < epsilon;
	}

	/**
	 * Tests the segments aMin→aMax and bMin→bMax. Each rejection check compares a cross-product
	 * numerator against 0 and against rxsProduct, with the direction set by the sign of
	 * rxsProduct. This keeps both segment parameters in range without dividing until the end. For
	 * example, (0,0)→(2,0) against (1,-1)→(1,1) gives rxsProduct 4 and numerator 2, so the
	 * parameter is 0.5 and the point is (1,0).
	 */
	public static boolean intersectSegments(Vector2F aMin, Vector2F aMax, Vector2F bMin, Vector2F bMax, Vector2F[] intersection) {
		// Preset to NaN so that every false return leaves the output as NaN.
		intersection[0] = new Vector2F(Float.NaN, Float.NaN);
		 Vector2F rVector = Vector2F.subtract(aMax, aMin).copy();
		 Vector2F sVector = Vector2F.subtract(bMax, bMin).copy();
		float rxsProduct = rVector.getX() * sVector.getY() - sVector.getX() * rVector.getY();
		// A zero cross product means the segments are parallel or collinear; overlapping collinear
		// segments also return false.
		if (rxsProduct == 0f)
			return false;

		boolean rxsGreaterThanZero = rxsProduct > 0f;
		 Vector2F delta = Vector2F.subtract(aMin, bMin).copy();

		boolean rxDelta = (rVector.getX() * delta.getY() - rVector.getY() * delta.getX() < 0f);
		if (rxDelta == rxsGreaterThanZero)
			return false;

		boolean sxDelta = (sVector.getX() * delta.getY() - sVector.getY() * delta.getX() < 0f);
		if (sxDelta == rxsGreaterThanZero)
			return false;

		boolean rxsLessThanRxs = (rVector.getX() * delta.getY() - rVector.getY() * delta.getX() > rxsProduct);
		if (rxsLessThanRxs == rxsGreaterThanZero)
			return false;

		boolean sxsLessThanRxs = (sVector.getX() * delta.getY() - sVector.getY() * delta.getX() > rxsProduct);
		if (sxsLessThanRxs == rxsGreaterThanZero)
			return false;

		float endpointDistance = (sVector.getX() * delta.getY() - sVector.getY() * delta.getX()) / rxsProduct;

		intersection[0] = new Vector2F(aMin.getX() + endpointDistance * rVector.getX(), aMin.getY() + endpointDistance * rVector.getY());

		return true;
	}

}
