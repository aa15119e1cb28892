/*
 * Builds a six-segment shape from one adjustment, adj, which sets the inset a of an inner
 * rectangle from the smaller of height and width. The first five segments are closed shapes: the
 * inner rectangle, then the top, bottom, left and right trapezoids that join each outer edge to
 * it. Each of them is opened by addSegment with its own third argument (0, 4, 2, 3, 1). The last
 * segment, opened with a final argument of true, draws the outer rectangle, the inner rectangle
 * and four lines that join their corners. The inner rectangle is also the text rectangle.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class ShapeGeometryQuad extends PresetGeometry
{
   public ShapeGeometryQuad(TextWarpFormat format)
   {
      super(format);
   }

   @Override
   public GeometryPath buildGeometry()
   {
      double adj = clamp(0, getAdjustments().get("adj"), 50000);
      double a = scale(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj, 100000);
      double x2 = proportion(getFormat().getSize().getWidth(), 0, a);
      double y2 = proportion(getFormat().getSize().getHeight(), 0, a);
      GeometryPath path = new GeometryPath(getFormat());
      path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, false);
      path.moveTo(a, a);
      path.lineTo(x2, a);
      path.lineTo(x2, y2);
      path.lineTo(a, y2);
      path.close();
      path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 4, false, false);
      path.moveTo(0, 0);
      path.lineTo(getFormat().getSize().getWidth(), 0);
      path.lineTo(x2, a);
      path.lineTo(a, a);
      path.close();
      path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 2, false, false);
      path.moveTo(0, getFormat().getSize().getHeight());
      path.lineTo(a, y2);
      path.lineTo(x2, y2);
      path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
      path.close();
      path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 3, false, false);
      path.moveTo(0, 0);
      path.lineTo(a, a);
      path.lineTo(a, y2);
      path.lineTo(0, getFormat().getSize().getHeight());
      path.close();
      path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 1, false, false);
      path.moveTo(getFormat().getSize().getWidth(), 0);
      path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
      path.lineTo(x2, y2);
      path.lineTo(x2, a);
      path.close();
      path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
      path.moveTo(0, 0);
      path.lineTo(getFormat().getSize().getWidth(), 0);
      path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
      path.lineTo(0, getFormat().getSize().getHeight());
      path.close();
      // The inner rectangle is traced again so that it belongs to the last segment as well as to
      // the first.
      path.moveTo(a, a);
      path.lineTo(x2, a);
      path.lineTo(x2, y2);
      path.lineTo(a, y2);
      path.close();
      // These four open strokes connect each outer corner to the matching inner corner and are
      // left unclosed.
      path.moveTo(0, 0);
      path.lineTo(a, a);
      path.moveTo(0, getFormat().getSize().getHeight());
      path.lineTo(a, y2);
      path.moveTo(getFormat().getSize().getWidth(), 0);
      path.lineTo(x2, a);
      path.moveTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
      path.lineTo(x2, y2);
      path.setTextBounds(new ShapeBounds(a, a, x2, y2));
      return path;
   }

   @Override
   protected void addDefaults(ShapeAdjustments.AdjustmentValues adjustments)
   {
      adjustments.set("adj", 12500.0);
   }
}
