/*
 * Builds a closed outline from one adjustment, adj, and draws each of its four corners by a
 * cubicTo call with the same size a on both axes. buildGeometry sets a text rectangle inset by
 * round. createPoint computes the same inset from a given width and height and reports an enlarged
 * size. addDefaults supplies adj.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class BevelGeometry extends PresetGeometry
{
   public BevelGeometry(TextWarpFormat format)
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
      double round = scale(a, 29289, 100000);
      double x2_1 = proportion(getFormat().getSize().getWidth(), 0, round);
      double y2_2 = proportion(getFormat().getSize().getHeight(), 0, round);
      GeometryPath path = new GeometryPath(getFormat());
      path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
      path.moveTo(0, a);
      path.cubicTo(a, a, 10800000, 5400000);
      path.lineTo(x2, 0);
      path.cubicTo(a, a, 16200000, 5400000);
      path.lineTo(getFormat().getSize().getWidth(), y2);
      path.cubicTo(a, a, 0, 5400000);
      path.lineTo(a, getFormat().getSize().getHeight());
      path.cubicTo(a, a, 5400000, 5400000);
      path.close();
      path.setTextBounds(new ShapeBounds(round, round, x2_1, y2_2));
      return path;
   }

   /**
    * Repeats the derivation of round from buildGeometry for the given w and h, then adds it twice
    * to each dimension. A change to either calculation has to be made in both places, or the
    * reported size and the text inset will disagree.
    */
   @Override
   public Size2 createPoint(float w, float h)
   {
      double adj = clamp(0, getAdjustments().get("adj"), 50000);
      double a = scale(scale(MathHelper.min(h, w), adj, 100000), 29289, 100000);
      return new Size2((w + (a * 2)), (h + (a * 2)));
   }

   @Override
   protected void addDefaults(ShapeAdjustments.AdjustmentValues adjustments)
   {
      adjustments.set("adj", 16667.0);
   }
}
