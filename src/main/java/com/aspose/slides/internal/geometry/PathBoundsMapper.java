/*
 * Holds a bounding rectangle and maps coordinates against it. The rectangle is either the union of
 * item extents or a copy of a given rectangle. The array constructor takes the horizontal limits
 * from every item, but the vertical limits only from items whose owner shape has content.
 * toNormalizedX and toNormalizedY then scale against the stored rectangle.
 */
package com.aspose.slides.internal.geometry;

class PathBoundsMapper
{
   private Rectangle2D2 bounds = new Rectangle2D2();

   public Rectangle2D2 getBounds()
   {
      return bounds;
   }

   public PathBoundsMapper(ItemBounds[] shape)
   {
      // An empty array yields a fresh default rectangle instead of one built from the extreme
      // starting values below.
      if (shape.length == 0)
      {
         bounds = new Rectangle2D2();
      }
      else
      {
         // Each starting value lies beyond any real extent, so the first item sets each limit. If
         // no item has content, top and bottom keep these starting values.
         double left = Double.MAX_VALUE;
         double right = -Double.MAX_VALUE;
         double top = Double.MAX_VALUE;
         double bottom = -Double.MAX_VALUE;

         for (int i = 0; i < shape.length; i++)
         {
            ItemBounds item = shape[i];
            Rectangle2D2 b = item.getExtent().copy();
            if (b.getLeft() < left)
               left = b.getLeft();
            if (b.getRight() > right)
               right = b.getRight();
            // only items with content contribute to the vertical extent
            if (item.getOwner().getShape().getCount() > 0)
            {
               if (b.getTop() < top)
                  top = b.getTop();
               if (b.getBottom() > bottom)
                  bottom = b.getBottom();
            }
         }

         bounds = new Rectangle2D2(left, top, right, bottom);
      }
   }

   public PathBoundsMapper(Rectangle2D2 shape)
   {
      shape.copyTo(bounds);
   }

   public double toNormalizedY(double y)
   {
      double normal = (bounds.getRight() - y) / bounds.width();
      // keep the result strictly above zero
      if (normal == 1.0)
         normal -= 1.0e-10;
      return (1.0 - normal);
   }

   public double toNormalizedX(double x)
   {
      double normal = (bounds.getBottom() - x) / bounds.height();
      // keep the result strictly above zero
      if (normal == 1.0)
         normal -= 1.0e-10;
      return (1.0 - normal);
   }
}
