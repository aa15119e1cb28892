/*
 * Paints a two-color linear gradient, turned by a radian angle, over a shape's surface. build must
 * run before paintTo and release. It converts the angle to degrees, measures the rotated shape's
 * bounding box, creates a brush three box-sizes long, and prepares a transform that rotates about
 * the shape center. paintTo fills the surface with the start color, then hands the transform and
 * brush to the graphics context. release disposes the brush.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.drawing6.GradientBrush;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.drawing6.PathData;
import com.aspose.slides.ms.System.MathHelper;

class RotatedGradientShape extends LayoutBase3
{
	/**
	 * The angle is in radians. build converts it by angle / PI × 180, so PI / 2 becomes 90
	 * degrees.
	 */
	private double angle;
	private Matrix2 transform;
	private FloatRectangle gradientBounds = new FloatRectangle();
	private SizeF2 rotatedSize;
	private GradientBrush gradientBrush;

	public RotatedGradientShape(Size2 context)
	{
		super(context.getContext());
		rotatedSize = new SizeF2();
		transform = new Matrix2();
	}

	public final double getAngle()
	{
		return angle;
	}

	public final void setAngle(double value)
	{
		angle = value;
	}

	@Override
	public void build()
	{
		double degrees = getAngle() / Math.PI * 180.0;
		computeRotatedBounds(Size2.of(shape).toSizeF(), (float) degrees).copyTo(rotatedSize);

		PathData blend = new PathData(4);
		blend.setTypes(new ArgbColor[] { ArgbColor.getStartColor(), ArgbColor.getStartColor(), ArgbColor.getEndColor(), ArgbColor.getEndColor() });
		// The positions pair with the four colors above: the start color at 0 and 1/3, the end
		// color at 2/3 and 1. Because the brush is three rotated sizes long, the span from 1/3 to
		// 2/3 equals one rotated size.
		blend.setValues(new float[] { 0, 1 / 3f, 2 / 3f, 1 });

		// Gradient spans three times the rotated bounds
		SizeF2 diag = SizeF2.add(SizeF2.add(rotatedSize, rotatedSize), rotatedSize).copy();
		gradientBrush = GradientBrush.createLinear(new FloatRectangle(PointF2.ZERO.copy(), diag.copy()), ArgbColor.getStartColor(), ArgbColor.getEndColor(), 0);
		gradientBrush.setPath(blend);
		gradientBounds = new FloatRectangle(PointF2.ZERO.copy(), diag.copy());

		PointF2 center = new PointF2(0.5f * shape.getWidth(), 0.5f * shape.getHeight());
		transform.setIdentity();
		transform.rotateAround((float) degrees, center.copy(), 0);
		// Shifts by the offset between the box's half size and the shape center. For a 100 × 50
		// shape at 90 degrees, the box is 50 × 100 and the shift is (25, -25).
		transform.translate5(-(rotatedSize.getWidth() / 2 - center.getX()), -(rotatedSize.getHeight() / 2 - center.getY()), 0);
	}

	@Override
	public void release()
	{
		// Needs build to have set the brush first. Afterwards the field stays null until build
		// runs again.
		gradientBrush.dispose();
		gradientBrush = null;
	}

	@Override
	public void paintTo(GraphicsContext graphics, float opacity)
	{
		graphics.setPaint3(ArgbColor.getStartColor().toNative());
		graphics.fillRectangle(getSurface(), 0, 0);
		graphics.setStrokeHint(transform, 0);
		// The value passed is -opacity × 2 × the rotated width. For example, it is -100 for a
		// width of 100 at opacity 0.5, and 0 at opacity 0.
		graphics.setScale(-opacity * (rotatedSize.getWidth() + rotatedSize.getWidth()), 0.0F, 0);
		graphics.fillResource(gradientBrush, gradientBounds.copy());
		graphics.restore();
	}

	/**
	 * Returns the size of the bounding box of a rectangle of the given size rotated by the given angle.
	 */
	private static SizeF2 computeRotatedBounds(SizeF2 size, float angle)
	{
		// Rotates the four corners of a rectangle centered on the origin and measures the span
		// between their minimum and maximum. A 100 × 50 rectangle gives 50 × 100 at 90 degrees and
		// about 106.1 × 106.1 at 45 degrees.
		SizeF2 half = size.copy();
		half.setWidth(half.getWidth() / 2f);
		half.setHeight(half.getHeight() / 2f);
		PointF2[] points = new PointF2[] { new PointF2(-half.getWidth(), -half.getHeight()), new PointF2(half.getWidth(), -half.getHeight()), new PointF2(half.getWidth(), half.getHeight()), new PointF2(-half.getWidth(), half.getHeight()), };
		Matrix2 mt = new Matrix2();
		mt.setIdentity();
		mt.rotate6(angle);
		mt.transformPoints(points);
		PointF2 minPoint = new PointF2(Float.MAX_VALUE, Float.MAX_VALUE);
		PointF2 maxPoint = new PointF2(-Float.MAX_VALUE, -Float.MAX_VALUE);
		for (int i = 0; i < points.length; i++)
		{
			PointF2 point = points[i].copy();

			minPoint.setX(MathHelper.min(minPoint.getX(), point.getX()));
			minPoint.setY(MathHelper.min(minPoint.getY(), point.getY()));
			maxPoint.setX(MathHelper.max(maxPoint.getX(), point.getX()));
			maxPoint.setY(MathHelper.max(maxPoint.getY(), point.getY()));
		}
		return new SizeF2(maxPoint.getX() - minPoint.getX(), maxPoint.getY() - minPoint.getY());
	}
}
