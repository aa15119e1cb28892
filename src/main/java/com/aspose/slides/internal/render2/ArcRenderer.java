/*
 * Turns an arc record into a Geometry and renders it. The record's eight values give a start
 * point, an end point and the edges of a bounding rectangle. Each point's direction from the
 * rectangle's centre becomes an angle, and the arc between the two angles is added to a Geometry.
 * That Geometry is then rendered with the layout state's paint and fill.
 */
package com.aspose.slides.internal.render2;

public class ArcRenderer extends RecordRenderer
{
    @Override
    public void drawArc(com.aspose.slides.internal.state.Owner owner,
                        com.aspose.slides.internal.graphics.GraphicsContext gc,
                        com.aspose.slides.internal.layout.LayoutState layoutState)
    {
        // The owner must be a ShortRecordB, or the cast throws ClassCastException. Its fourth and
        // third values are the start point's x and y, and its second and first are the end
        // point's.
        com.aspose.slides.internal.state.ShortRecordB arcState =
            (com.aspose.slides.internal.state.ShortRecordB) owner;
        com.aspose.slides.internal.fs.PointF2 startPoint =
            new com.aspose.slides.internal.fs.PointF2(arcState.getFourth(), arcState.getThird());
        com.aspose.slides.internal.fs.PointF2 endPoint =
            new com.aspose.slides.internal.fs.PointF2(arcState.getSecond(), arcState.getFirst());
        // Only each point's direction from this rectangle's midpoint is used, so the start and end
        // points need not lie on the ellipse itself.
        com.aspose.slides.internal.fs.FloatRectangle bounds = com.aspose.slides.internal.fs.FloatRectangle
                                                                  .fromEdges(arcState.getEighth(), arcState.getSeventh(),
                                                                             arcState.getSixth(), arcState.getFifth())
                                                                  .copy();
        com.aspose.slides.internal.fs.PointF2 centerPoint = new com.aspose.slides.internal.fs.PointF2(
            bounds.getX() + bounds.getWidth() / 2.0F, bounds.getY() + bounds.getHeight() / 2.0F);
        // The arguments are in (y, x) order, as atan2 takes them. So this angle is measured
        // from the x axis.
        double angleStart = com.aspose.slides.ms.System.MathHelper.atan2(
            startPoint.getY() - centerPoint.getY(), startPoint.getX() - centerPoint.getX());
        double angleEnd = com.aspose.slides.ms.System.MathHelper.atan2(endPoint.getY() - centerPoint.getY(),
                                                                       endPoint.getX() - centerPoint.getX());
        // Multiplying by this factor turns atan2's radians into degrees. The next two lines then
        // move negative angles into [0, 360); for example, -π/2 becomes -90 and then 270.
        float startAngle = (float) (angleStart * 57.29577951308232);
        float endAngle = (float) (angleEnd * 57.29577951308232);
        startAngle = (float) (startAngle < 0.0F ? 360.0 + startAngle : (float) startAngle);
        endAngle = (float) (endAngle < 0.0F ? 360.0 + endAngle : (float) endAngle);
        // The arc runs counterclockwise, GDI's default direction, so the sweep is passed negated.
        float sweepAngle = startAngle - endAngle;
        sweepAngle = (float) (sweepAngle < 0.0F ? 360.0 + sweepAngle : sweepAngle);
        com.aspose.slides.internal.drawing6.Geometry arcGeometry = new com.aspose.slides.internal.drawing6.Geometry();
        arcGeometry.addArc(bounds.copy(), startAngle, -sweepAngle);
        arcGeometry.finish();
        // Either call, both or neither can run, depending on which of paint and fill the layout
        // state holds, and the paint call comes first.
        if (layoutState.getPaint() != null)
            gc.drawStringResource(layoutState.getPaint(), arcGeometry);
        if (layoutState.getFill() != null)
            gc.drawString(layoutState.getFill(), arcGeometry);
    }
}
