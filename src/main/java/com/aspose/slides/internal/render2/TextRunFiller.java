/*
 * Builds one closed path out of several polygons that a text-run block holds as a flat list of
 * items. Each length entry says how many items belong to the next polygon; those points are linked
 * into the items, added to the path, and the figure is closed. The finished path is drawn with the
 * layout brush and then the pen, skipping either when it is null.
 */
package com.aspose.slides.internal.render2;

public class TextRunFiller extends EexecBase {
  @Override
  public void apply(com.aspose.slides.internal.state.Owner owner,
                    com.aspose.slides.internal.drawing.GraphicsContext graphics,
                    com.aspose.slides.internal.layout.LayoutContext layout) {
    com.aspose.slides.internal.state.TextRunBlock fragment =
        (com.aspose.slides.internal.state.TextRunBlock) owner;
    // cursor is the index of the first item of the current polygon in the flat list.
    int cursor = 0;
    com.aspose.slides.internal.drawing6.Geometry path = new com.aspose.slides.internal.drawing6.Geometry(layout.getBounds());
    // Count and lengths are read as unsigned 16 bits.
    for (int idx = 0; idx < (fragment.getCount() & 0xFFFF); idx++) {
      int pointCount = fragment.getLengths()[idx] & 0xFFFF;

      com.aspose.slides.internal.fs.PointF2[] points = (com.aspose.slides.internal.fs.PointF2[])
          (com.aspose.slides.internal.fs.PointF2[]) com.aspose.slides.ms.System.ArrayHolder.wrapArray(com.aspose.slides.ms.System.ArrayHolder.newArray(com.aspose.slides.internal.runtime.Operators.arrayTypeOf(com.aspose.slides.internal.fs.PointF2.class), pointCount));
      for (int i = 0; i < pointCount; ++i) {
        fragment.getItems()[cursor + i].getOffsets().add(points[i]);
      }

      path.addPoints(points);

      // Closing after each polygon keeps separate polygons from joining into one figure.
      path.close();

      // With lengths {3, 4}, the first polygon uses items 0 to 2 and the second uses items 3 to 6.
      cursor += pointCount;
    }

    if (layout.getBrush() != null) {
      graphics.drawStringResource(layout.getBrush(), path);
    }

    if (layout.getPen() != null) {
      graphics.drawString(layout.getPen(), path);
    }
  }
}
