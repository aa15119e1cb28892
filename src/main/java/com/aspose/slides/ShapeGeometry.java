/*
 * Draws a shape centered in its layout area: a circle when the rectangular flag is set, otherwise
 * a four-point diamond, sized from the area's diagonal. updateSize computes the radius from the
 * current size and flag, so it should run after setRectangular and before draw. draw scales that
 * radius, rebuilds the reused path and passes it to the graphics context after drawing the layer
 * image.
 */
package com.aspose.slides;

import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.MathHelper;

class ShapeGeometry extends LayoutBase3 {
   private float radius;
   /**
    * Four-entry vertex buffer, overwritten on each non-rectangular draw.
    */
   private final PointF2[] points;
   private boolean rectangular;

   public final boolean isRectangular() {
      return this.rectangular;
   }

   public final void setRectangular(boolean rectangular) {
      this.rectangular = rectangular;
   }

   private PointF2 center = new PointF2();
   private final Geometry path = new Geometry();

   public ShapeGeometry(Size2 size) {
      super(size.toSize());
      // The center is set only here; updateSize changes the radius but not the center.
      this.center = new PointF2(0.5F * this.size.getWidth(), 0.5F * this.size.getHeight());
      this.points = (PointF2[])ArrayHolder.unbox(ArrayHolder.createInstance(TypeChecks.typeOf(PointF2.class), 4));
   }

   @Override
   public void updateSize() {
      // Half the diagonal: a 3x4 size gives 2.5, or about 3.54 after the square-root-of-two factor
      // when not rectangular.
      this.radius = (float)(MathHelper.sqrt((double)size.getWidth() * size.getWidth() + (double)size.getHeight() * size.getHeight()) / 2.0D);
      if (!this.isRectangular()) {
         this.radius *= (float)MathHelper.sqrt(2.0D);
      }

   }

   @Override
   public void draw(GraphicsContext graphics, float scaleFactor) {
      float _radius = this.radius * scaleFactor;
      // Clearing first keeps shapes from earlier draws out of the reused path.
      this.path.reset();
      if (this.isRectangular()) {
         // Square bounds of side 2r around the center: radius 5 at center (10,10) gives x 5, y 5,
         // width 10, height 10.
         this.path.addEllipse(this.center.getX() - _radius, this.center.getY() - _radius, _radius + _radius, _radius + _radius);
      } else {
         fillRotatedPoints(this.points, this.center.clone(), _radius);
         this.path.addPolygon(this.points);
      }

      graphics.setPaint3(ArgbColor.defaultColor().toColor());
      graphics.drawImage(this.getImage(), 0, 0);
      graphics.setRenderingHint(this.path, 4);
      graphics.setPaint3(ArgbColor.defaultColor().toColor());
      graphics.save();
   }

   // Fills the four vertices of a diamond of the given radius around the center.
   private static void fillRotatedPoints(PointF2[] points, PointF2 center, float radius) {
      SizeF2 offset = new SizeF2(center.clone());
      // Vertices go round in order so the polygon never crosses itself: center (50,40) and radius
      // 10 give (50,50), (60,40), (50,30), (40,40).
      PointF2.add(new PointF2(0.0F, radius), offset).copyTo(points[0]);
      PointF2.add(new PointF2(radius, 0.0F), offset).copyTo(points[1]);
      PointF2.add(new PointF2(0.0F, -radius), offset).copyTo(points[2]);
      PointF2.add(new PointF2(-radius, 0.0F), offset).copyTo(points[3]);
   }
}
