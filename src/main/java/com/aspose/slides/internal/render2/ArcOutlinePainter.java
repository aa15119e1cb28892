/*
 * Builds an ellipse rectangle and two radial points from a ShortRecord's eight values, derives a
 * start angle and a sweep in degrees from them, and passes the rectangle and angles to the
 * graphics context's drawImage when the device state holds an image. The owner is cast without a
 * check, so it must be a ShortRecord.
 */
package com.aspose.slides.internal.render2;

import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.drawing.GraphicsContext;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.state.ShortRecord;
import com.aspose.slides.internal.playback.DeviceState;
import com.aspose.slides.ms.System.MathHelper;

public class ArcOutlinePainter extends EexecBase
{
	@Override
	public void paint(Owner owner, GraphicsContext graphics, DeviceState slice)
	{
		ShortRecord state = (ShortRecord)owner;
		PointF2 startPoint = new PointF2(state.getFourth(), state.getThird());
		PointF2 endPoint = new PointF2(state.getSecond(), state.getFirst());
		FloatRectangle ellipseRect = FloatRectangle.fromEdges(state.getEighth(), state.getSeventh(), state.getSixth(), state.getFifth()).copy();
		PointF2 center = new PointF2(ellipseRect.getX() + ellipseRect.getWidth() / 2.0f, ellipseRect.getY() + ellipseRect.getHeight() / 2.0f);
		// angles of the radial end points, in degrees
		float startAngle = (float)(MathHelper.atan2((startPoint.getX() - center.getX()), (startPoint.getY() - center.getY())) * (180.0 / Math.PI));
		// atan2 takes the x offset first and the y offset second, so a point 10 right of center
		// (dx 10, dy 0) gives 90 degrees and one at dx 0, dy 10 gives 0.
		float endAngle = (float)(MathHelper.atan2((endPoint.getX() - center.getX()), (endPoint.getY() - center.getY())) * (180.0 / Math.PI));
		startAngle = startAngle < (float)0.0 ? (float)360.0 + startAngle : startAngle;
		endAngle = endAngle < (float)0.0 ? (float)360.0 + endAngle : endAngle;
		float sweepAngle = endAngle - startAngle;
		// A negative difference wraps forward: start 300 and end 30 give -270, then a sweep of 90;
		// equal angles give 0.
		sweepAngle = sweepAngle < (float)0.0 ? (float)360.0 + sweepAngle : sweepAngle;
		// Only the start is shifted, after the sweep is taken, so the sweep stays unchanged.
		startAngle -= (float)90.0;
		if (slice.getImage() != null)
		{
			graphics.drawImage(slice.getImage(), ellipseRect.copy(), startAngle, sweepAngle);
		}
	}
}
