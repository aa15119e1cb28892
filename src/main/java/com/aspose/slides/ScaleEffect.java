package com.aspose.slides;

import java.awt.geom.Point2D;

public class ScaleEffect extends Behavior implements IScaleEffect
{
	/**
	 * NaN on both axes marks a point as unset; the public docs describe the default values
	 * PowerPoint then uses.
	 */
	com.aspose.slides.internal.fs.PointF2 fromPoint = new com.aspose.slides.internal.fs.PointF2(Float.NaN, Float.NaN);
	com.aspose.slides.internal.fs.PointF2 toPoint = new com.aspose.slides.internal.fs.PointF2(Float.NaN, Float.NaN);
	com.aspose.slides.internal.fs.PointF2 byPoint = new com.aspose.slides.internal.fs.PointF2(Float.NaN, Float.NaN);

	/** 
	 The 'zoomContent' attribute settings makes it possible for a user to specify whether viewing an animation target object at a different scale must also scale the object's associated text.
	 <p> If 'zoomContent' attribute is set to true, both the specified object and its text are scaled up or down.
	 <p> If 'zoomContent' attribute is set to false, then the object's text remains the same size. In this case, text scales with an object. If text is set twice as small and the same object is scaled up at the same time, the text will take up the original size again.
	 
	*/
	
	byte zoomContent;
	public final byte getZoomContent()
	{
		return zoomContent;
	}

	public final void setZoomContent(byte value)
	{
		zoomContent = value;
	}
	

	public ScaleEffect()
	{
		// -1 is the initial zoomContent value, distinct from the 0 and 1 a caller would normally
		// set.
		this.zoomContent = (byte)-1;
	}
	/** 
	 Scale Point of Origin: Zooming the specified object from a certain point on a page as a center. For example: if an object is scaled 'from' (0, 0) and it is ca's 'to' (0.5, 0.6), the top left corner of the object is selected as the point of origin, and the objects will be zoomed in.
	 By default, the ‘From.X’ and ‘From.Y’ property is set to Single.NaN. It removes the unpredictability of the origin used to produce this result in the PowerPoint user interface. In this case, Scale Point of Origin has the following value: [0.5, 0.5]
	 
	*/
	
	public final Point2D.Float getFrom()
	{
		// The getters return a converted Point2D built from the internal point, so changing the
		// returned object does not change the effect.
		return com.aspose.slides.internal.fs.PointF2.toPoint2D(getFromPoint());
	}

	com.aspose.slides.internal.fs.PointF2 getFromPoint()
	{
		return fromPoint;
	}

	public final void setFrom(Point2D.Float value)
	{
		setFromPoint(com.aspose.slides.internal.fs.PointF2.fromPoint2D(value));
	}

	void setFromPoint(com.aspose.slides.internal.fs.PointF2 value)
	{
		// The setters copy the value into the existing field object instead of replacing it, so
		// the field instances created at construction are kept for the object's lifetime.
		value.copyTo(fromPoint);
	}

	/** 
	 Ending point and appearance: The ‘To.X’ property sets the width, and the ‘To.Y’ property sets the height of the object after change/scaling is complete.
	 By default, the ‘To.X’ and ‘To.Y’ properties is set to Single.NaN. It removes the unpredictability of using ending points in the PowerPoint user interface. In this case, Ending value has the following value: [1, 1], means the object will not change its appearance as a result of scaling (if CanvasScale is [1, 1] as well).
	 
	*/
	public final Point2D.Float getTo()
	{
		return com.aspose.slides.internal.fs.PointF2.toPoint2D(getToPoint());
	}

	com.aspose.slides.internal.fs.PointF2 getToPoint()
	{
		return toPoint;
	}

	public final void setTo(Point2D.Float value)
	{
		setToPoint(com.aspose.slides.internal.fs.PointF2.fromPoint2D(value));
	}

	void setToPoint(com.aspose.slides.internal.fs.PointF2 value)
	{
		// Same copy-in rule as setFromPoint: toPoint keeps its identity.
		value.copyTo(toPoint);
	}

	/** 
	 This optional attribute defines the step to zoom the destination/animated object to in horizontal and vertical direction, with respect to the canvas.
	 <p> By default, the 'By.X' and 'By.Y' properties is set to Single.NaN. It removes the unpredictability of the origin used to produce this result in PowerPoint user interface. In this case, Scale Step has the following value: [1, 1],
	 <p> Scale Step does not affect visual appearance of the object when both coordinates of Scale Step are equal to 1 (by default).
	 
	*/
	public final Point2D.Float getBy()
	{
		return com.aspose.slides.internal.fs.PointF2.toPoint2D(getByPoint());
	}

	com.aspose.slides.internal.fs.PointF2 getByPoint()
	{
		return byPoint;
	}

	public final void setBy(Point2D.Float value)
	{
		setByPoint(com.aspose.slides.internal.fs.PointF2.fromPoint2D(value));
	}

	void setByPoint(com.aspose.slides.internal.fs.PointF2 value)
	{
		// Same copy-in rule: byPoint keeps its identity.
		value.copyTo(byPoint);
	}

}
