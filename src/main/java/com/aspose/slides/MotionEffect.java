/*
 * Stores the settings of a motion animation behavior: from, to, by and rotation-center points,
 * origin, path, path edit mode and angle. Public accessors exchange java.awt Point2D.Float values
 * and route through package-level accessors that work with PointF2, which is the type the fields
 * hold.
 */
package com.aspose.slides;

public class MotionEffect extends Behavior implements IMotionEffect
{
	@Override
	public final java.awt.geom.Point2D.Float getFrom()
	{
		return com.aspose.slides.internal.fs.PointF2.toPoint2D(getFromPoint());
	}
	com.aspose.slides.internal.fs.PointF2 getFromPoint()
	{
		return this.fromValue;
	}
	@Override
	public final void setFrom(java.awt.geom.Point2D.Float value)
	{
		setFromPoint(com.aspose.slides.internal.fs.PointF2.fromPoint2D(value));
	}
	void setFromPoint(com.aspose.slides.internal.fs.PointF2 value)
	{
		// Writes value into the existing fromValue object through copyTo instead of reassigning
		// the field, so the field keeps the same instance and a PointF2 obtained earlier from
		// getFromPoint is that same object.
		value.copyTo(this.fromValue);
	}
	/**
	 * Starts as NaN, NaN until setFrom or setFromPoint writes into it; getFromPoint hands out this
	 * instance itself.
	 */
	com.aspose.slides.internal.fs.PointF2 fromValue = new com.aspose.slides.internal.fs.PointF2(Float.NaN, Float.NaN);
	@Override
	public final java.awt.geom.Point2D.Float getTo()
	{
		return com.aspose.slides.internal.fs.PointF2.toPoint2D(getToPoint());
	}
	com.aspose.slides.internal.fs.PointF2 getToPoint()
	{
		return this.toValue;
	}
	@Override
	public final void setTo(java.awt.geom.Point2D.Float value)
	{
		setToPoint(com.aspose.slides.internal.fs.PointF2.fromPoint2D(value));
	}
	void setToPoint(com.aspose.slides.internal.fs.PointF2 value)
	{
		value.copyTo(this.toValue);
	}
	com.aspose.slides.internal.fs.PointF2 toValue = new com.aspose.slides.internal.fs.PointF2(Float.NaN, Float.NaN);
	@Override
	public final java.awt.geom.Point2D.Float getBy()
	{
		return com.aspose.slides.internal.fs.PointF2.toPoint2D(getByPoint());
	}
	com.aspose.slides.internal.fs.PointF2 getByPoint()
	{
		return this.byValue;
	}
	@Override
	public final void setBy(java.awt.geom.Point2D.Float value)
	{
		setByPoint(com.aspose.slides.internal.fs.PointF2.fromPoint2D(value));
	}
	void setByPoint(com.aspose.slides.internal.fs.PointF2 value)
	{
		value.copyTo(this.byValue);
	}
	com.aspose.slides.internal.fs.PointF2 byValue = new com.aspose.slides.internal.fs.PointF2(Float.NaN, Float.NaN);
	@Override
	public final java.awt.geom.Point2D.Float getRotationCenter()
	{
		return com.aspose.slides.internal.fs.PointF2.toPoint2D(getRotationCenterPoint());
	}
	com.aspose.slides.internal.fs.PointF2 getRotationCenterPoint()
	{
		return this.rotationCenterValue;
	}
	@Override
	public final void setRotationCenter(java.awt.geom.Point2D.Float value)
	{
		setRotationCenterPoint(com.aspose.slides.internal.fs.PointF2.fromPoint2D(value));
	}
	void setRotationCenterPoint(com.aspose.slides.internal.fs.PointF2 value)
	{
		value.copyTo(this.rotationCenterValue);
	}
	/**
	 * Also starts as NaN, NaN, like the from, to and by points.
	 */
	com.aspose.slides.internal.fs.PointF2 rotationCenterValue = new com.aspose.slides.internal.fs.PointF2(Float.NaN,
		Float.NaN);
	@Override
	public final int getOrigin()
	{
		return origin;
	}
	@Override
	public final void setOrigin(int value)
	{
		origin = value;
	}
	/**
	 * Package-visible, so code in the package can read and write it without the accessors.
	 */
	int origin;

	@Override
	public final IMotionPath getPath()
	{
		return this.path;
	}
	@Override
	public final void setPath(IMotionPath value)
	{
		// Casts to MotionPath, so an IMotionPath of any other implementation throws
		// ClassCastException; null passes the cast and is stored.
		this.path = (MotionPath)value;
	}
	MotionPath path;

	@Override
	public final int getPathEditMode()
	{
		return this.pathEditMode;
	}
	@Override
	public final void setPathEditMode(int value)
	{
		this.pathEditMode = value;
	}
	int pathEditMode;

	@Override
	public final float getAngle()
	{
		return this.angle;
	}
	@Override
	public final void setAngle(float value)
	{
		this.angle = value;
	}
	float angle;
}
