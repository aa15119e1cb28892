package com.aspose.slides.internal.geometry2;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.buffering.Point2;
import com.aspose.slides.internal.drawing.PointF2;
import com.aspose.slides.internal.geom.FloatPoint;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.StringUtil;

public class PointConverter {
	public static FloatPoint toDoublePoint(PointF2 point) {
		return new FloatPoint(point.getX(), point.getY());
	}

	public static FloatPoint[] toDoublePointsFromArray(ArrayHolder points, boolean relative, boolean close) {
		// A null result from safeCast sends control on to the PointF2 attempt, and an array of
		// neither type ends in the ArgumentException below.
		Point2[] intPoints = TypeChecks.safeCast(ArrayHolder.toJavaArray(points), Point2[].class);
		if (intPoints != null)
			return convertIntPoints(intPoints, 0, points.getLength(), relative, close);

		PointF2[] floatPoints = TypeChecks.safeCast(ArrayHolder.toJavaArray(points), PointF2[].class);
		if (floatPoints != null) {
			return convertFloatPoints(floatPoints, 0, points.getLength(), relative, close);
		}

		throw new ArgumentException(
				StringUtil.format("Support only {0} or {1} arrays.",
						TypeChecks.typeOf(Point2.class).getName(),
						TypeChecks.typeOf(PointF2.class).getName()),
				"pointsArray");
	}

	public static FloatPoint[] convertIntPoints(Point2[] values, int offset, int count, boolean relative, boolean close) {
		// The offset must index an existing element, so an empty values array always throws here,
		// even when count is 0.
		if ((offset < 0) || (offset > values.length - 1))
			throw new ArgumentOutOfRangeException("offset");
		if (offset + count > values.length)
			throw new ArgumentOutOfRangeException("count");

		FloatPoint[] result = (FloatPoint[]) (FloatPoint[]) ArrayHolder.toJavaArray(ArrayHolder
				.createInstance(TypeChecks.typeOf(FloatPoint.class), count + (close ? 1 : 0)));

		// In relative mode each output is the current source point plus the previous source point,
		// not the previous output, so (1,1),(2,3),(4,4) become (1,1),(3,4),(6,7).
		if (relative) {
			float x = 0.0F;
			float y = 0.0F;
			for (int index = 0; index < count; ++index) {
				result[index] = new FloatPoint(values[(index + offset)].getX() + x,
						values[(index + offset)].getY() + y);
				x = values[(index + offset)].getX();
				y = values[(index + offset)].getY();
			}
		} else {
			for (int index = 0; index < count; ++index) {
				result[index] = new FloatPoint(values[(index + offset)].getX(),
						values[(index + offset)].getY());
			}
		}
		if (close) {
			// This runs after the loop, so the closing point carries result[0]'s coordinates with
			// any relative shift already applied.
			result[0].copyTo(result[(result.length - 1)]);
		}
		return result;
	}

	/**
	 * Same bounds checks and steps as convertIntPoints, applied to PointF2 input.
	 */
	public static FloatPoint[] convertFloatPoints(PointF2[] values, int offset, int count, boolean relative, boolean close) {
		if ((offset < 0) || (offset > values.length - 1))
			throw new ArgumentOutOfRangeException("offset");
		if (offset + count > values.length) {
			throw new ArgumentOutOfRangeException("count");
		}
		FloatPoint[] result = (FloatPoint[]) (FloatPoint[]) ArrayHolder.toJavaArray(ArrayHolder
				.createInstance(TypeChecks.typeOf(FloatPoint.class), count + (close ? 1 : 0)));

		if (relative) {
			float x = 0.0F;
			float y = 0.0F;
			for (int index = 0; index < count; ++index) {
				result[index] = new FloatPoint(values[(index + offset)].getX() + x,
						values[(index + offset)].getY() + y);
				x = values[(index + offset)].getX();
				y = values[(index + offset)].getY();
			}
		} else {
			for (int index = 0; index < count; ++index) {
				result[index] = new FloatPoint(values[(index + offset)].getX(),
						values[(index + offset)].getY());
			}
		}
		if (close) {
			result[0].copyTo(result[(result.length - 1)]);
		}
		return result;
	}
}
