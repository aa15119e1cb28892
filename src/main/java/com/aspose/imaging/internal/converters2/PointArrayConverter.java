/*
 * Static helpers turn Point2 and PointF2 values into PathPoint (or PointDefaults), one at a time
 * or as arrays. The range converters check offset and length. They can also treat each point as
 * relative to the previous input point, and can append a copy of the first point to close the
 * shape. toPointArray and toPointArrayRange take an untyped ArrayFactory and dispatch on its
 * element type, trying Point2 first and then PointF2, to the matching range converter.
 */
package com.aspose.imaging.internal.converters2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.PointF2;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.PointDefaults;

public class PointArrayConverter {
	public static PointDefaults toPointF(Point2 point) {
		return new PointDefaults(point.getX(), point.getY());
	}

	public static PathPoint toPointD(PointF2 point) {
		return new PathPoint(point.getX(), point.getY());
	}

	/**
	 * Returns null for a null input; otherwise output slot i holds a new PathPoint with the X and
	 * Y of input point i.
	 */
	public static PathPoint[] toPointFArray(Point2[] points) {
		if (points == null)
			return null;

		PathPoint[] pointsF = (PathPoint[]) ArrayFactory.unwrap(ArrayFactory.createInstance(ValueConverter.getTypeInfo(PathPoint.class),
				points.length));
		for (int i = 0; i < points.length; i++) {
			pointsF[i] = new PathPoint(points[i].getX(), points[i].getY());
		}

		return pointsF;
	}

	/**
	 * The output is one longer than the input: slot 0 receives pointF through copyTo and input
	 * point i lands in slot i + 1, so 3 points give a 4-element array. A null points array returns
	 * null before pointF is touched.
	 */
	public static PathPoint[] toPointFArrayWithStart(Point2[] points, PathPoint pointF) {
		if (points == null)
			return null;

		PathPoint[] pointsF = (PathPoint[]) ArrayFactory
				.unwrap(ArrayFactory.createInstance(ValueConverter.getTypeInfo(PathPoint.class), points.length + 1));
		pointF.copyTo(pointsF[0]);

		for (int i = 0; i < points.length; i++) {
			pointsF[i + 1] = new PathPoint(points[i].getX(), points[i].getY());
		}

		return pointsF;
	}

	/**
	 * The outer array must not be null; a null inner array yields a null row because toPointFArray
	 * passes null through.
	 */
	public static PathPoint[][] toPointFArrays(Point2[][] pointArrays) {
		PathPoint[][] pointsFArray = new PathPoint[pointArrays.length][];
		for (int i = 0; i < pointArrays.length; i++) {
			pointsFArray[i] = toPointFArray(pointArrays[i]);
		}

		return pointsFArray;
	}

	/**
	 * Converts the whole array, from offset 0 over its full length; Point2 is tried first, then
	 * PointF2, and any other element type throws ArgumentException.
	 */
	public static PathPoint[] toPointArray(ArrayFactory pointsArray, boolean relativePoints, boolean closeGeometry) {
		Point2[] pointF = ValueConverter.tryCast(ArrayFactory.unwrap(pointsArray), Point2[].class);
		if (pointF != null) {
			return convertPointFRange(pointF, 0, pointsArray.getLength(), relativePoints, closeGeometry);
		}

		PointF2[] pointD = ValueConverter.tryCast(ArrayFactory.unwrap(pointsArray), PointF2[].class);
		if (pointD != null) {
			return convertPointDRange(pointD, 0, pointsArray.getLength(), relativePoints, closeGeometry);
		}

		throw new ArgumentException(
				StringUtils2.format("Support only {0} or {1} arrays.",
						new Object[]{ValueConverter.getTypeInfo(Point2.class).getName(), ValueConverter.getTypeInfo(PointF2.class).getName()}),
				"pointsArray");
	}

	/**
	 * Same dispatch as toPointArray, but over the caller's offset and length, which the range
	 * converters validate.
	 */
	public static PathPoint[] toPointArrayRange(ArrayFactory pointsArray, int offset, int length,
												boolean relativePoints, boolean closeGeometry) {
		Point2[] pointF = ValueConverter.tryCast(ArrayFactory.unwrap(pointsArray), Point2[].class);
		if (pointF != null) {
			return convertPointFRange(pointF, offset, length, relativePoints, closeGeometry);
		}

		PointF2[] pointD = ValueConverter.tryCast(ArrayFactory.unwrap(pointsArray), PointF2[].class);
		if (pointD != null) {
			return convertPointDRange(pointD, offset, length, relativePoints, closeGeometry);
		}

		throw new ArgumentException(StringUtils2.format("Support only {0} or {1} arrays.",
				new Object[]{ValueConverter.getTypeInfo(Point2.class).getName(), ValueConverter.getTypeInfo(PointF2.class).getName()}),
				"pointsArray");
	}

	/**
	 * Offset must lie in 0 to points.length - 1, so an empty array always fails the offset check,
	 * and offset + length must not pass the end of the array.
	 */
	public static PathPoint[] convertPointFRange(Point2[] points, int offset, int length, boolean relativePoints,
												 boolean closeGeometry) {
		if ((offset < 0) || (offset > (points.length - 1)))
			throw new ArgumentOutOfRangeException("offset");

		if (offset + length > points.length)
			throw new ArgumentOutOfRangeException("count");

		// One extra slot is reserved when closeGeometry is set, to hold the closing copy of the
		// first point.
		PathPoint[] pointsF = (PathPoint[]) ArrayFactory.unwrap(
				ArrayFactory.createInstance(ValueConverter.getTypeInfo(PathPoint.class), length + (closeGeometry ? 1 : 0)));
		// Each output point adds the previous input point, not a running sum: inputs (1,1), (2,3),
		// (4,0) give (1,1), (3,4), (6,3).
		if (relativePoints) {
			float X = 0.0f;
			float Y = 0.0f;
			for (int i = 0; i < length; i++) {
				pointsF[i] = new PathPoint(points[i + offset].getX() + X, points[i + offset].getY() + Y);
				X = points[i + offset].getX();
				Y = points[i + offset].getY();
			}
		} else {
			for (int i = 0; i < length; i++)
				pointsF[i] = new PathPoint(points[i + offset].getX(), points[i + offset].getY());
		}

		// The last slot takes the first converted point via copyTo, so a closed 3-point range
		// yields 4 entries with the first one repeated at the end.
		if (closeGeometry == true) {
			pointsF[0].copyTo(pointsF[pointsF.length - 1]);
		}
		return pointsF;
	}

	/**
	 * Mirror of convertPointFRange for PointF2 input, with the same range checks, relative
	 * handling and closing slot.
	 */
	public static PathPoint[] convertPointDRange(PointF2[] points, int offset, int length, boolean relativePoints,
												 boolean closeGeometry) {
		if ((offset < 0) || (offset > (points.length - 1)))
			throw new ArgumentOutOfRangeException("offset");

		if (offset + length > points.length)
			throw new ArgumentOutOfRangeException("count");

		PathPoint[] pointsF = (PathPoint[]) ArrayFactory.unwrap(
				ArrayFactory.createInstance(ValueConverter.getTypeInfo(PathPoint.class), length + (closeGeometry ? 1 : 0)));
		if (relativePoints) {
			float X = 0.0f;
			float Y = 0.0f;
			for (int i = 0; i < length; i++) {
				pointsF[i] = new PathPoint(points[i + offset].getX() + X, points[i + offset].getY() + Y);
				X = points[i + offset].getX();
				Y = points[i + offset].getY();
			}
		} else {
			for (int i = 0; i < length; i++)
				pointsF[i] = new PathPoint(points[i + offset].getX(), points[i + offset].getY());
		}

		if (closeGeometry == true) {
			pointsF[0].copyTo(pointsF[pointsF.length - 1]);
		}
		return pointsF;
	}
}
