/*
 * Converts lengths between points, pixels, inches, millimetres, twips and EMU. Most scale factors
 * are derived from the mutable static pointsPerInch.
 */
package com.aspose.slides.internal.util;

import com.aspose.slides.internal.conversion.TypeChecks;

public class UnitConverter {
	public static double pixelsToInches(double pixels) {
		// Divides by getMmThousandthScale, about 0.0028346, so 1.0 gives roughly 352.8.
		return pixels / getMmThousandthScale();
	}

	public static int inchesToRoundedUnits(double inches) {
		return TriangleEdge.round(pixelsToInches(inches));
	}

	public static int pointsToPixelsRounded(double points) {
		return TriangleEdge.round(toPixelsAt96(points));
	}

	public static double toPixelsAt96(double points) {
		return scaleByDpi(points, 96.0);
	}

	/// <summary>
	/// Convert points to pixels according the resolution of source image
	/// </summary>
	public static double scaleByDpi(double points, double horizontalPixelResolutionOfImage) {
		// At 96 DPI, 72 points give 72 / 72 * 96 = 96 pixels; scaleValue below does the inverse.
		return points / pointsPerInch * horizontalPixelResolutionOfImage;
	}

	public static double pixelsToPointsAt96(double pixels) {
		return scaleValue(pixels, 96.0);
	}

	public static double scaleValue(double value, double horizontalPixelResolutionOfImage) {
		return (value / horizontalPixelResolutionOfImage) * pointsPerInch;
	}

	public static double pointsToInches(double points) {
		return points / pointsPerInch;
	}

	public static double inchesToPoints(double inches) {
		// Multiplies by getPointsPerMm, which is 72 / 25.4 ≈ 2.835 when pointsPerInch is 72.
		return inches * getPointsPerMm();
	}

	public static double mmToPoints(double mm) {
		// Multiplies by points per centimetre, about 28.35.
		return mm * getPointsPerCm();
	}

	public static int pointsToTwips(double points) {
		return TriangleEdge.round(points * 20);
	}

	public static int pointsToEmu(double points) {
		// One point becomes 12700, so 1.5 points give 19050 before rounding.
		return TriangleEdge.round((points * 12700));
	}

	public static double pixelsToPoints(int value) {
		// Divides by 72 * 127 * 100 = 914400, so 914400 gives 1.0.
		return value / getPointsToEmuFactor();
	}

	public static final int defaultSpacing = TypeChecks.toInt(50.0, 14);

	/**
	 * This field is public and non-final, so assigning it changes the result of every method that
	 * reads it.
	 */
	public static double pointsPerInch = 72.0f;

	public static float getHundredthPointScale() {
		// Gives 0.72f when pointsPerInch is 72.
		return (float) pointsPerInch * 0.01f;
	}

	public static float getThousandthPointScale() {
		return (float) pointsPerInch * 0.001f;
	}

	// points per millimetre
	private static double getPointsPerMm() {
		return pointsPerInch / 25.4;
	}

	public static float getMmTenthScale() {
		return ((float) getPointsPerMm()) * 0.1f;
	}

	public static float getMmHundredthScale() {
		return ((float) getPointsPerMm()) * 0.01f;
	}

	public static float getMmThousandthScale() {
		return ((float) getPointsPerMm()) * 0.001f;
	}

	private static double getPointsPerCm() {
		return getPointsPerMm() * 10.0;
	}

	private static double getPointsToEmuFactor() {
		return (pointsPerInch * 127 * 100);
	}

}
