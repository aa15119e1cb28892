/*
 * Represents one SVG transform as a kind code plus a matrix. The rotation angle and center are
 * kept separately so a rotation can be written back in its short form. Instances come from
 * identity(), rotation() or the public constructor. toSvgTransform produces a compact
 * underscore-separated string, and toTransformAttribute produces the value of an SVG transform
 * attribute; both choose their output by kind. The static helpers add null handling around those
 * two methods, and isIdentity decides when nothing is written at all.
 */
package com.aspose.slides;

import com.aspose.slides.internal.geometry.PointF;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.ms.System.Strings;
import com.aspose.slides.ms.System.Xml.XmlConvert;

final class SvgTransform {

	private int kind; // 0 identity, 1 translation, 2 scaling, 3 rotation, 4 matrix
	private Matrix2 matrix;
	private float angle;
	private float centerX; // used only for rotation
	private float centerY;

	private SvgTransform(int kind, Matrix2 matrix, float angle, float centerX, float centerY) {
		this.kind = kind;
		this.matrix = matrix;
		this.angle = angle;
		this.centerX = centerX;
		this.centerY = centerY;
	}

	public static SvgTransform identity()
	{
		// No matrix is stored here; isIdentity tests kind first, so the null matrix is never read.
		return new SvgTransform(0, null, 0, 0, 0);
	}

	public static SvgTransform rotation(float rotateAngle, float cx, float cy)
	{
		// normalize the angle to [0, 360)
		float angle = rotateAngle % 360;
		// Java's % keeps the sign of the dividend, so -90 stays -90 and is shifted to 270, while
		// 450 becomes 90 and 360 becomes 0.
		if (angle < 0)
			angle += 360;

		// A zero or full-turn rotation collapses to identity, so no rotate is written for it.
		if (angle == 0) return identity();

		int kind = 3;
		
		Matrix2 result = new Matrix2();
		// The matrix is built as well, so isIdentity has a non-null matrix to test for this kind.
		result.rotateAround(angle, new PointF(cx, cy));

		return new SvgTransform(kind, result, angle, cx, cy);
	}

	private void setMatrix(Matrix2 value) {
		matrix = value;
		// A null or identity matrix gives kind 0; any other matrix gives the general matrix kind.
		kind = (value == null || value.isIdentity())
				? 0
				: 4;
	}

	public SvgTransform(Matrix2 value, int initialKind) {
		setMatrix(value);
		// initialKind replaces the kind that setMatrix derived, so the caller decides how the
		// matrix is written. Angle and center stay 0, and any kind other than 0 needs a non-null
		// matrix for isIdentity.
		kind = initialKind;
	}

	public final String toSvgTransform() {
		// An identity transform writes nothing, even when kind is not 0 but the matrix is the
		// identity.
		if (isIdentity()) return Strings.EMPTY;
		switch (kind) {
		case 3:
			return Strings.format(
					"tr{0}_{1}_{2}e",
					XmlConvert.formatFloat(angle),
					XmlConvert.formatFloat(centerX),
					XmlConvert.formatFloat(centerY));
		case 4:
			return Strings.format(
					"tm{0}_{1}_{2}_{3}_{4}_{5})",
					XmlConvert.formatFloat(matrix.toFloatArray()[0]),
					XmlConvert.formatFloat(matrix.toFloatArray()[1]),
					XmlConvert.formatFloat(matrix.toFloatArray()[2]),
					XmlConvert.formatFloat(matrix.toFloatArray()[3]),
					XmlConvert.formatFloat(matrix.toFloatArray()[4]),
					XmlConvert.formatFloat(matrix.toFloatArray()[5]));
		// Translation writes only array elements 4 and 5, and scaling writes only elements 0 and
		// 3; the other elements are dropped.
		case 1:
			return Strings.format(
					"tt{0}_{1}e",
					XmlConvert.formatFloat(matrix.toFloatArray()[4]),
					XmlConvert.formatFloat(matrix.toFloatArray()[5]));
		case 2:
			return Strings.format(
				"ts{0}_{1}e",
					XmlConvert.formatFloat(matrix.toFloatArray()[0]),
					XmlConvert.formatFloat(matrix.toFloatArray()[3]));
		default:
			return Strings.EMPTY;
		}
	}

	public final String toTransformAttribute() {
		if (isIdentity()) return null;
		switch (kind) {
		case 3: {
				// The short rotate(a) form is used only when both center coordinates are 0. For
				// example, rotation(90, 0, 0) yields rotate(90), while rotation(90, 10, 0) yields
				// rotate(90, 10, 0).
				if (centerY == 0) {
					if (centerX == 0) {
						return Strings.format(
							"rotate({0})",
								XmlConvert.formatFloat(angle));
					}
					return Strings.format(
							"rotate({0}, {1}, {2})",
								XmlConvert.formatFloat(angle),
								XmlConvert.formatFloat(centerX),
								XmlConvert.formatFloat(centerY));
				}
				return Strings.format(
					"rotate({0}, {1}, {2})",
						XmlConvert.formatFloat(angle),
						XmlConvert.formatFloat(centerX),
						XmlConvert.formatFloat(centerY));
			}
		case 4:
			return Strings.format(
					"matrix({0}, {1}, {2}, {3}, {4}, {5})",
							XmlConvert.formatFloat(matrix.toFloatArray()[0]),
							XmlConvert.formatFloat(matrix.toFloatArray()[1]),
							XmlConvert.formatFloat(matrix.toFloatArray()[2]),
							XmlConvert.formatFloat(matrix.toFloatArray()[3]),
							XmlConvert.formatFloat(matrix.toFloatArray()[4]),
							XmlConvert.formatFloat(matrix.toFloatArray()[5]));
		case 1:
			// The y translation is left out when it is 0, so offsets 5 and 0 give translate(5).
			return matrix.toFloatArray()[5] != 0 
					? Strings.format(
							"translate({0}, {1})",
									XmlConvert.formatFloat(matrix.toFloatArray()[4]),
									XmlConvert.formatFloat(matrix.toFloatArray()[5]))
					: Strings.format(
							"translate({0})",
									XmlConvert.formatFloat(matrix.toFloatArray()[4]));
		case 2:
			// Equal scales collapse to one argument: 2 and 2 give scale(2), while 2 and 3 give
			// scale(2, 3).
			return matrix.toFloatArray()[3] != matrix.toFloatArray()[0] 
					? Strings.format(
						"scale({0}, {1})",
							XmlConvert.formatFloat(matrix.toFloatArray()[0]),
							XmlConvert.formatFloat(matrix.toFloatArray()[3]))
					: Strings.format(
						"scale({0})",
							XmlConvert.formatFloat(matrix.toFloatArray()[0]));
		default:
			return null;
		}
	}

	/// Generates a string in SVG transform format for the non-null transform. If a null transform object is passed to the method,
	/// returns an empty string.
	public static String toStringOrEmpty(SvgTransform other) {
		return other == null ? Strings.EMPTY : other.toSvgTransform();
	}

	/// Formats the string using the provided format string and the non-null transform's string representation. 
	/// If the transform is null, returns an empty string.
	public static String formatWith(SvgTransform transform, String format) {
		return (transform == null)
				? Strings.EMPTY
				: Strings.format(format, transform.toSvgTransform());
	}

	/// Generates a transform attribute string for the non-null transform. If the transform is null, returns null.
	public static String toAttributeOrNull(SvgTransform transform) {
		return transform == null ? null : transform.toTransformAttribute();
	}

	public final boolean isIdentity() {
		// Order matters here: kind 0 returns before the matrix, which may be null, is touched.
		return kind == 0 // Identity
			|| matrix.isIdentity(); // Matrix
	}
}
