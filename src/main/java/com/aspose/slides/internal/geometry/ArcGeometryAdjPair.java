/*
 * Builds a closed outline whose four corners are each drawn by one cubicTo call: the top-right and
 * bottom-left corners use x2, derived from adj2, and the bottom-right and top-left corners use x0,
 * derived from adj1. buildGeometry reads the adjustments and the format size, derives the edge
 * positions, traces the outline from the top edge around, and sets a text rectangle. addDefaults
 * supplies the adjustments used when none are set.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class ArcGeometryAdjPair extends PresetGeometry
{
   public ArcGeometryAdjPair(TextWarpFormat format)
   {
      super(format);
   }

   @Override
   public GeometryPath buildGeometry()
   {
      // Both adjustments are passed to clamp with the bounds 0 and 50000. Each result is then
      // scaled against the smaller of height and width, so both corner sizes follow the shorter
      // side.
      double adj1 = clamp(0, getAdjustments().get("adj1"), 50000);
      double adj2 = clamp(0, getAdjustments().get("adj2"), 50000);
      double x0 = scale(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj1, 100000);
      double x1 = proportion(getFormat().getSize().getHeight(), 0, x0);
      double x2 = scale(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj2, 100000);
      double x3 = proportion(getFormat().getSize().getWidth(), 0, x2);
      double x4 = proportion(getFormat().getSize().getHeight(), 0, x2);
      double round = scale(x0, 29289, 100000);
      double round2 = scale(x2, 29289, 100000);
      // The text inset x7 is built by combine from both scaled corner values, so the text
      // rectangle set at the end depends on adj1 and adj2 together.
      double x7 = combine(proportion(round, 0, round2), round, round2);
      double x8 = proportion(getFormat().getSize().getWidth(), 0, x7);
      double x9 = proportion(getFormat().getSize().getHeight(), 0, x7);
      GeometryPath path = new GeometryPath(getFormat());
      path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
      path.moveTo(x0, 0);
      path.lineTo(x3, 0);
      path.cubicTo(x2, x2, 16200000, 5400000);
      path.lineTo(getFormat().getSize().getWidth(), x1);
      path.cubicTo(x0, x0, 0, 5400000);
      path.lineTo(x2, getFormat().getSize().getHeight());
      path.cubicTo(x2, x2, 5400000, 5400000);
      path.lineTo(0, x0);
      path.cubicTo(x0, x0, 10800000, 5400000);
      path.close();
      path.setTextBounds(new ShapeBounds(x7, x7, x8, x9));
      return path;
   }

   @Override
   protected void addDefaults(ShapeAdjustments.AdjustmentValues adjustments)
   {
      adjustments.set("adj1", 16667.0);
      adjustments.set("adj2", 0.0);
   }
}
