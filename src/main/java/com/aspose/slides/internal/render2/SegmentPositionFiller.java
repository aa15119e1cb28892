/*
 * Builds a point array sized by the record's count and links each element into the matching record
 * item's offset list. It then draws the points with the layout brush, passing the layout bounds,
 * and with the layout pen, skipping whichever of the two is null.
 */
package com.aspose.slides.internal.render2;

public class SegmentPositionFiller extends EexecBase {
  @Override
  public void apply(com.aspose.slides.internal.state.Owner owner,
                    com.aspose.slides.internal.drawing.GraphicsContext graphics,
                    com.aspose.slides.internal.layout.LayoutContext layout) {
    com.aspose.slides.internal.state.PositionRecord action =
        (com.aspose.slides.internal.state.PositionRecord) owner;
    com.aspose.slides.internal.fs.PointF2[] points = (com.aspose.slides.internal.fs.PointF2[])
        (com.aspose.slides.internal.fs.PointF2[]) com.aspose.slides.ms.System.ArrayHolder.wrapArray(com.aspose.slides.ms.System.ArrayHolder.newArray(com.aspose.slides.internal.runtime.Operators.arrayTypeOf(com.aspose.slides.internal.fs.PointF2.class), action.getCount()));

    // The record's item array must have at least getCount() entries, since each index is used on
    // both arrays.
    for (int index = 0; index < points.length; index++) {
      action.getItems()[index].getOffsets().add(points[index]);
    }

    if (layout.getBrush() != null) {
      // Brush and pen are independent, so a shape may get both calls, one, or none.
      graphics.drawPathResource(layout.getBrush(), points, layout.getBounds());
    }

    if (layout.getPen() != null) {
      graphics.fillPolyline(layout.getPen(), points);
    }
  }
}
