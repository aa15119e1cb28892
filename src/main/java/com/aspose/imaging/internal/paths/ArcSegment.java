package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.io.AngleUtils;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.enums.ValueConverter;

public class ArcSegment {
	/**
	 * Default angle for arc builder.
	 */
	private static final double DEFAULT_ANGLE = 45.0;

	/**
	 * Center of the arc.
	 */
	private final PathPoint center;
	/**
	 * Radius of arc.
	 */
	private final SizeF2 radius;
	/**
	 * Start angle.
	 */
	private double startAngle;
	/**
	 * Sweep angle.
	 */
	private double sweepAngle;

	public ArcSegment() {
		// Copies of EMPTY are used because center and radius are final and later updated in place
		// through copyTo.
		center = PathPoint.EMPTY.copy();
		radius = SizeF2.EMPTY.copy();
	}

	public ArcSegment(final RectangleD pageLink, final double startAngle, final double sweepAngle) {
		this();
		pageLink.getLocation().copyTo(center);
		// The rectangle size is stored as the full width and height; getHalfRadius halves it.
		pageLink.getSize().copyTo(radius);
		this.startAngle = startAngle;
		this.sweepAngle = sweepAngle;
	}

	public ArcSegment(final RectangleD bounds) {
		this(bounds, 0.0, 360.0);
	}

	public PathPoint getStartPoint() {
		return pointAt(AngleUtils.toRadians(startAngle));
	}

	public PathPoint getEndPoint() {
		return pointAt(AngleUtils.toRadians(startAngle + sweepAngle));
	}

	public BezierCurve2[] toBezierSegments() {

		// One segment per full 45 degrees, plus one for any remainder, capped at 8; for 100
		// degrees 2 whole segments plus a remainder gives 3.
		int segmentsCount = ValueConverter.toInt(MathUtils.abs(sweepAngle) / DEFAULT_ANGLE);
		if ((sweepAngle % DEFAULT_ANGLE) != 0) {
			segmentsCount++;
		}
		segmentsCount = MathUtils.min(segmentsCount, ValueConverter.toInt(8.0));
		final BezierCurve2[] result = new BezierCurve2[segmentsCount];

		// Split the entire angle into segments spanning at most
		// 45 degrees.
		double currentAngle = startAngle;
		// Only the sign of the sweep is used here, giving the stepping direction.
		final double segmentAngle = MathUtils.sign(sweepAngle);
		for (int i = 0; i < segmentsCount; i++) {
			// Each step covers up to 45 degrees of what remains, so the last step takes the
			// remainder; for 100 degrees the steps are 45, 45 and 10.
			final double partAngle = MathUtils.min(DEFAULT_ANGLE, MathUtils.abs(startAngle + sweepAngle - currentAngle))
					* segmentAngle;
			result[i] = createBezier(currentAngle, partAngle);
			currentAngle += partAngle;
		}
		return result;
	}

	private BezierCurve2 createBezier(final double angle, final double sweep) {
		final double angle1 = AngleUtils.toRadians(angle);
		final double sweep1 = AngleUtils.toRadians(sweep);
		final double angle2 = parametricAngle(angle1);
		final double angle3 = parametricAngle(angle1 + sweep1);
		// Despite its name this holds the whole parametric sweep of the segment.
		final double halfSweep = (angle3 - angle2);

		// Length of the control point tangents for the unit circle.
		final double k = Math.sin(halfSweep) * (Math.sqrt(4.0 + 3.0 * MathUtils.pow(MathUtils.tan(halfSweep / 2), 2)) - 1) / 3;

		final BezierCurve2 result = new BezierCurve2();
		result.copyStartPointTo(pointAt(angle1));
		result.copyEndPointTo(pointAt(angle1 + sweep1));
		final SizeF2 half = getHalfRadius();
		final PathPoint start = result.getStartPoint();
		final PathPoint end = result.getEndPoint();

		// Control points lie on the tangents, scaled by the ellipse radii.
		result.copyControlPoint1To(new PathPoint(
				(float) (start.getX() - half.getWidth() * k * Math.sin(angle2)),
				(float) (start.getY() + half.getHeight() * k * Math.cos(angle2))));

		result.copyControlPoint2To(new PathPoint((float) (end.getX() + half.getWidth() * k * Math.sin(angle3)),
				(float) (end.getY() - half.getHeight() * k * Math.cos(angle3))));
		return result;
	}

	private PathPoint pointAt(final double angle) {

		// Converts the angle to the ellipse's parametric angle so the point lies on the ray at the
		// given angle; a zero width or height gives infinite terms here.
		final double angle1 = parametricAngle(angle);
		final SizeF2 half = getHalfRadius();
		final PathPoint offset = getOffsetCenter();

		return new PathPoint((float) (offset.getX() + half.getWidth() * Math.cos(angle1)),
				(float) (offset.getY() + half.getHeight() * Math.sin(angle1)));
	}

	// calculates transformed angle of the given ellipse against unit circle
	private double parametricAngle(final double angle) {
		final SizeF2 half = getHalfRadius();
		return Math.atan2(1d / half.getHeight() * Math.sin(angle), 1d / half.getWidth() * Math.cos(angle));
	}

	/**
	 * Gets the center.
	 * 
	 * @return The center.
	 */
	public PathPoint getCenter() {
		return center;
	}

	/**
	 * Copies the provided point into the center.
	 * 
	 * @param target
	 *            The point.
	 */
	public void copyCenterTo(final PathPoint target) {
		target.copyTo(this.center);
	}

	/**
	 * Gets the radius.
	 * 
	 * @return The radius.
	 */
	public SizeF2 getRadius() {
		return radius;
	}

	/**
	 * Copies the provided size into the radius.
	 * 
	 * @param target
	 *            The size.
	 */
	public void copyRadiusTo(final SizeF2 target) {
		target.copyTo(this.radius);
	}

	/**
	 * Gets the start angle.
	 * 
	 * @return The start angle.
	 */
	public double getStartAngle() {
		return startAngle;
	}

	/**
	 * Sets the start angle.
	 * 
	 * @param startAngle
	 *            The start angle.
	 */
	public void setStartAngle(double startAngle) {
		this.startAngle = startAngle;
	}

	/**
	 * Gets the sweep angle.
	 * 
	 * @return The sweep angle.
	 */
	public double getSweepAngle() {
		return sweepAngle;
	}

	/**
	 * Sets the sweep angle.
	 * 
	 * @param sweepAngle
	 *            The sweep angle.
	 */
	public void setSweepAngle(double sweepAngle) {
		this.sweepAngle = sweepAngle;
	}

	public SizeF2 getHalfRadius() {
		return new SizeF2(radius.getWidth() / 2f, radius.getHeight() / 2f);
	}

	public PathPoint getOffsetCenter() {
		// getOffsetCenter is the centre of the bounding rectangle, found as its corner plus half
		// the size.
		return new PathPoint(center.getX() + getHalfRadius().getWidth(), center.getY() + getHalfRadius().getHeight());
	}

}
