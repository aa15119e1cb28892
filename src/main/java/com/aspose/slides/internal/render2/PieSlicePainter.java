/*
 * Derives a start angle and a sweep from a PieRecord the same way as for an arc, using an integer
 * rectangle. It then sends them to drawImageResource and to fillImage, each only when the matching
 * resource or image is present, so both calls can run.
 */
package com.aspose.slides.internal.render2;

import com.aspose.slides.internal.drawing.GraphicsContext;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.state.PieRecord;
import com.aspose.slides.internal.playback.DeviceState;
import com.aspose.slides.ms.System.MathHelper;

public class PieSlicePainter extends EexecBase
{
	@Override
	public void paint(Owner owner, GraphicsContext graphics, DeviceState slice)
	{
		PieRecord state = (PieRecord)owner;

		PointF2 startPoint = new PointF2(state.getFourth(), state.getThird());
		PointF2 endPoint = new PointF2(state.getSecond(), state.getFirst());
		IntRectangle ellipseRect = IntRectangle.fromEdges(state.getEighth(), state.getSeventh(), state.getSixth(), state.getFifth()).copy();

		// Integer division truncates, so a rectangle at x 0 with width 7 puts the center at x 3,
		// not 3.5.
		PointF2 center = new PointF2(ellipseRect.getX() + ellipseRect.getWidth() / 2,
			ellipseRect.getY() + ellipseRect.getHeight() / 2);

		// angles of the radial end points, in degrees
		float startAngle = (float)(MathHelper.atan2((startPoint.getX() - center.getX()), (startPoint.getY() - center.getY())) * (180.0 / Math.PI));
		float endAngle = (float)(MathHelper.atan2((endPoint.getX() - center.getX()), (endPoint.getY() - center.getY())) * (180.0 / Math.PI));

		// Negative angles move into the 0 to 360 range, so -45 becomes 315.
		startAngle = startAngle < 0 ? 360 + startAngle : startAngle;
		endAngle = endAngle < 0 ? 360 + endAngle : endAngle;
		float sweepAngle = endAngle - startAngle;
		sweepAngle = sweepAngle < 0 ? 360 + sweepAngle : sweepAngle;

		startAngle -= 90;

		// The resource and image checks are independent, so a state holding both gets both drawn
		// with the same rectangle and angles.
		if (slice.getImageResource() != null)
		{
			graphics.drawImageResource(slice.getImageResource(), ellipseRect.copy(), startAngle, sweepAngle);
		}
		if (slice.getImage() != null)
		{
			graphics.fillImage(slice.getImage(), ellipseRect.copy(), startAngle, sweepAngle);
		}
	}
}
