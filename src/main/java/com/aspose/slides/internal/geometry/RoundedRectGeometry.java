/*
 * Describes a preset shape with type id 39 and one adjustment, adj, which is clamped between 28570
 * and 100000 and defaults to 44444. buildGeometry creates a GeometryPath3 with two segments, each
 * made of one added point followed by a move, using values derived from adj and the format height.
 */
package com.aspose.slides.internal.geometry;

public class RoundedRectGeometry extends PresetGeometryBase
{
   @Override
   public int getTypeId()
   {
      return 39;
   }

   @Override
   public TextWarpShape duplicate()
   {
      // The duplicate carries only the adj value; nothing else is set on it.
      RoundedRectGeometry retVal = new RoundedRectGeometry();
      retVal.getAdjustments().set("adj", getAdjustments().get("adj"));
      return retVal;
   }

   @Override
   public GeometryPath3 buildGeometry()
   {
      double adj = clamp(28570.0, getAdjustments().get("adj"), 100000.0);
      double a1 = scale(adj, getFormat().getSize().getHeight(), 100000.0);
      double x1 = proportion(0.0, a1, 0.0);
      double x3 = proportion(0.0, scale(proportion(getFormat().getSize().getHeight(), 0.0, a1), 1.0, 4.0), 0.0);

      GeometryPath3 path = new GeometryPath3(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
      path.newSegment();
      path.addPoint(0, x3);
      path.moveTo(getFormat().getSize().getWidth(), 0);
      path.newSegment();
      path.addPoint(0, getFormat().getSize().getHeight());
      path.moveTo(getFormat().getSize().getWidth(), x1);

      return path;
   }

   @Override
   protected void addDefaults(ShapeAdjustments.AdjustmentValues adjustments)
   {
      adjustments.set("adj", 44444.0);
   }

   @Override
   public Object cloneT()
   {
      return duplicate();
   }
}
