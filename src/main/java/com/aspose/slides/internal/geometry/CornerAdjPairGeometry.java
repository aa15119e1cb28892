/*
 * Builds a closed outline in which only the top-left corner is drawn by a cubicTo call, with size
 * a1 derived from adj1. The top-right corner is cut by one straight line set by a2, derived from
 * adj2, and both bottom corners stay square. buildGeometry derives these offsets from the format
 * size and sets a text rectangle. addDefaults gives both adjustments the same value.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class CornerAdjPairGeometry extends PresetGeometry
{
   public CornerAdjPairGeometry(TextWarpFormat format)
   {
      super(format);
   }

   @Override
   public GeometryPath buildGeometry()
   {
      double adj1 = clamp(0, getAdjustments().get("adj1"), 50000);
      double adj2 = clamp(0, getAdjustments().get("adj2"), 50000);
      double a1 = scale(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj1, 100000);
      double a2 = scale(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj2, 100000);
      double x3 = proportion(getFormat().getSize().getWidth(), 0, a2);
      double dr = scale(a1, 29289, 100000);
      double wd2 = mix(x3, getFormat().getSize().getWidth(), 2);
      GeometryPath path = new GeometryPath(getFormat());
      path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
      path.moveTo(a1, 0);
      path.lineTo(x3, 0);
      path.lineTo(getFormat().getSize().getWidth(), a2);
      path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
      path.lineTo(0, getFormat().getSize().getHeight());
      path.lineTo(0, a1);
      path.cubicTo(a1, a1, 10800000, 5400000);
      path.close();
      // The text rectangle reaches the full height at the bottom because the bottom corners are
      // square. Its right edge comes from mix over x3 and the width.
      path.setTextBounds(new ShapeBounds(dr, dr, wd2, getFormat().getSize().getHeight()));
      return path;
   }

   @Override
   protected void addDefaults(ShapeAdjustments.AdjustmentValues adjustments)
   {
      adjustments.set("adj1", 16667.0);
      adjustments.set("adj2", 16667.0);
   }
}
