/*
 * Builds a closed outline whose top-right and top-left corners are drawn with size a, derived from
 * adj1, and whose bottom-right and bottom-left corners use size b, derived from adj2, with one
 * cubicTo call per corner. buildGeometry derives the edge positions from the format size, traces
 * the outline from the top edge around, and sets a text rectangle. addDefaults supplies both
 * adjustments.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class ChordGeometryAdjPair extends PresetGeometry
{
   public ChordGeometryAdjPair(TextWarpFormat format)
   {
      super(format);
   }

   @Override
   public GeometryPath buildGeometry()
   {
      double adj1 = clamp(0, getAdjustments().get("adj1"), 50000);
      double adj2 = clamp(0, getAdjustments().get("adj2"), 50000);
      double a = scale(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj1, 100000);
      double x1 = proportion(getFormat().getSize().getWidth(), 0, a);
      double b = scale(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj2, 100000);
      double x2 = proportion(getFormat().getSize().getWidth(), 0, b);
      double y2 = proportion(getFormat().getSize().getHeight(), 0, b);
      double x3 = proportion(a, 0, b);
      double round = scale(a, 29289, 100000);
      double round2 = scale(b, 29289, 100000);
      // The left text inset x4 comes from combine over x3 and both scaled sizes. The top inset
      // uses only round, taken from a, and the bottom edge y5 uses only round2, taken from b.
      double x4 = combine(x3, round, round2);
      double x5 = proportion(getFormat().getSize().getWidth(), 0, x4);
      double y5 = proportion(getFormat().getSize().getHeight(), 0, round2);
      GeometryPath path = new GeometryPath(getFormat());
      path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
      path.moveTo(a, 0);
      path.lineTo(x1, 0);
      path.cubicTo(a, a, 16200000, 5400000);
      path.lineTo(getFormat().getSize().getWidth(), y2);
      path.cubicTo(b, b, 0, 5400000);
      path.lineTo(b, getFormat().getSize().getHeight());
      path.cubicTo(b, b, 5400000, 5400000);
      path.lineTo(0, a);
      path.cubicTo(a, a, 10800000, 5400000);
      path.close();
      path.setTextBounds(new ShapeBounds(x4, round, x5, y5));
      return path;
   }

   @Override
   protected void addDefaults(ShapeAdjustments.AdjustmentValues adjustments)
   {
      adjustments.set("adj1", 16667.0);
      adjustments.set("adj2", 0.0);
   }
}
