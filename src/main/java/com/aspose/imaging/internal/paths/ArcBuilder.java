package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.io.AngleUtils;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;

public final class ArcBuilder {
	/**
	 * Builds arc path from bounds, start point and end point in the shortest direction
	 * 
	 * @param bounds
	 *            Bounds
	 * @param start
	 *            Start point
	 * @param end
	 *            End point
	 * @return Arc segment
	 */
	public ArcSegment buildArc(final RectangleD bounds, final PathPoint start, final PathPoint end) {
		return buildArc(bounds, start, end, ArcDirection.Shortest);
	}

	/**
	 * Builds arc path from bounds, start point, end point and direction
	 * 
	 * @param bounds
	 *            Bounds
	 * @param start
	 *            Start point
	 * @param end
	 *            End point
	 * @param direction
	 *            Arc direction
	 * @return Arc segment
	 */
	public static ArcSegment buildArc(final RectangleD bounds, final PathPoint start, final PathPoint end,
									  int direction) {
		// The center is the middle of the bounds, and the angles are taken from it to the start
		// and end points.
		final SizeF2 radius = new SizeF2(bounds.getWidth() / 2.0F, bounds.getHeight() / 2.0F);
		final PathPoint center = new PathPoint(bounds.getX() + radius.getWidth(), bounds.getY() + radius.getHeight());
		final double angle1 = MathUtils.atan2(start.getY() - center.getY(), start.getX() - center.getX());
		final double angle2 = MathUtils.atan2(end.getY() - center.getY(), end.getX() - center.getX());
		final double sweep = sweepAngle(angle1, angle2, direction);
		final double startAngle = AngleUtils.toDegrees(angle1);
		return new ArcSegment(bounds, startAngle, sweep);
	}

	private static double sweepAngle(final double angle1, double angle2, int direction) {
		final double sweepAngle = rawSweep(angle1, angle2, direction);
		// When the raw sweep is zero, start and end coincide and the arc becomes a full 360-degree
		// ellipse.
		if (sweepAngle == 0) {
			return 360;
		}
		final double sweep;
		// Shortest wraps the sweep into the range minus pi to pi; the other directions keep the
		// raw sweep.
		if (direction == ArcDirection.Shortest) {
			sweep = normalizeAngle(sweepAngle);
		} else {
			sweep = sweepAngle;
		}

		return AngleUtils.toDegrees(sweep);
	}

	private static double normalizeAngle(final double angle) {
		final double result;
		if (angle > Math.PI) {
			result = angle - 2 * Math.PI;
		} else if (angle < -Math.PI) {
			result = angle + 2 * Math.PI;
		} else {
			result = angle;
		}

		return result;
	}

	private static double rawSweep(double angle1, double angle2, final int direction) {
		switch (direction) {
		case ArcDirection.Clockwise:
			// Clockwise adds a full turn so the sweep is never negative.
			if (angle2 < angle1) {
				angle2 += 2 * Math.PI;
			}

			break;
		case ArcDirection.Counterclockwise:
			// Counterclockwise adds a full turn to the start so the sweep is never positive.
			if (angle2 > angle1) {
				angle1 += 2 * Math.PI;
			}
			break;
		default:
			break;
		}

		return angle2 - angle1;
	}
}
