/*
 * Builds a closed eight-sided outline from straight lines only. a1, derived from adj1, sets the
 * offsets of the points around the top corners, and size, derived from adj2, sets those around the
 * bottom corners. buildGeometry derives these offsets from the format size, traces the outline
 * from the top edge around, and sets a text rectangle. addDefaults supplies adj1 and adj2 when
 * none are set.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class ArrowAdjPairGeometry extends PresetGeometry
{
   public ArrowAdjPairGeometry(TextWarpFormat format)
   {
      super(format);
   }

   @Override
   public GeometryPath buildGeometry()
   {
      double adj1 = clamp(0, getAdjustments().get("adj1"), 50000);
      double adj2 = clamp(0, getAdjustments().get("adj2"), 50000);
      double a1 = scale(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj1, 100000);
      double x2 = proportion(getFormat().getSize().getWidth(), 0, a1);
      double size = scale(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj2, 100000);
      double x4 = proportion(getFormat().getSize().getWidth(), 0, size);
      double y4 = proportion(getFormat().getSize().getHeight(), 0, size);
      // The left text inset is half of the value that combine derives from a1 and size. Its
      // mirror, round2, is taken against the width, so the text rectangle narrows as either corner
      // grows.
      double round = scale(combine(proportion(a1, 0, size), a1, size), 1, 2);
      double round2 = proportion(getFormat().getSize().getWidth(), 0, round);
      double round3 = scale(a1, 1, 2);
      double base = mix(y4, getFormat().getSize().getHeight(), 2);
      GeometryPath path = new GeometryPath(getFormat());
      path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
      path.moveTo(a1, 0);
      path.lineTo(x2, 0);
      path.lineTo(getFormat().getSize().getWidth(), a1);
      path.lineTo(getFormat().getSize().getWidth(), y4);
      path.lineTo(x4, getFormat().getSize().getHeight());
      path.lineTo(size, getFormat().getSize().getHeight());
      path.lineTo(0, y4);
      path.lineTo(0, a1);
      path.close();
      path.setTextBounds(new ShapeBounds(round, round3, round2, base));
      return path;
   }

   @Override
   protected void addDefaults(ShapeAdjustments.AdjustmentValues adjustments)
   {
      adjustments.set("adj1", 16667.0);
      adjustments.set("adj2", 0.0);
   }
}
