/*
 * Holds fill, line and effect settings and stores a copy of each value it is given. setFill and
 * setLine reject null, while setEffect accepts it. Each setter ignores a value that is the same
 * reference it already holds.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.IGenericCloneable;
import com.aspose.slides.exceptions.ArgumentNullException;

public final class ShapeProperties implements IGenericCloneable
{
   private FillFormat fill = new FillFormat();
   private LineFormat line = new LineFormat();
   private TriangleMesh effect;

   public void setFill(FillFormat value)
   {
      if (null == value)
         throw new ArgumentNullException("value");

      if (fill == value)
         return;
      fill = value.copy();
   }

   public void setLine(LineFormat value)
   {
      if (null == value)
         throw new ArgumentNullException("value");

      if (line == value)
         return;
      line = value.copy();
   }

   public void setEffect(TriangleMesh value)
   {
      if (effect == value)
         return;
      effect = (null != value ? value.copy() : null);
   }

   public ShapeProperties()
   {
   }

   public ShapeProperties copy()
   {
      return new ShapeProperties(this);
   }

   /**
    * Goes through the setters, so the new object holds the results of copy() on the source's fill,
    * line and effect instead of the same references.
    */
   private ShapeProperties(ShapeProperties from)
   {
      setFill(from.fill);
      setLine(from.line);
      setEffect(from.effect);
   }

   @Override
   public Object cloneT()
   {
      return copy();
   }
}
