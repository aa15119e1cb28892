/*
 * Carries the graphics target and paint used while rendering math boxes. copy and copyInto
 * transfer only the two references, so every copy draws on the same GraphicsContext.
 * renderChildren depends on this when it scales the shared brush for each child. Equality compares
 * both fields with ObjectHelper.objectEquals.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.events2.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;

class MathRenderContext extends CloneableValue
{
   @Override
   public Object clone()
   {
       return copy();
   }

    private boolean equalsState(final MathRenderContext other)
    {
        // Both fields must match; the brush and transform are compared through
        // ObjectHelper.objectEquals, not by reference alone.
        return ObjectHelper.objectEquals(other.brush, brush) &&
               ObjectHelper.objectEquals(other.transform, transform);
    }

   @Override
   public boolean equals(final Object obj)
   {
       if (ObjectHelper.referenceEquals(null, obj))
       {
           return false;
       }

       if (ObjectHelper.referenceEquals(this, obj))
       {
           return true;
       }

       if (!(obj instanceof MathRenderContext))
       {
           return false;
       }

       return equalsState((MathRenderContext) obj);
   }

    public GraphicsContext brush;
    public TransformedPaint transform;

    public MathRenderContext()
    {
    }

    public void copyInto(final MathRenderContext target)
    {
       target.brush = brush;
       target.transform = transform;
    }

    public MathRenderContext copy()
    {
       MathRenderContext result = new MathRenderContext();
       copyInto(result);
       return result;
    }

   @Override
   public Object Clone()
   {
       return copy();
   }

   @Override
   public void CloneTo(Object target)
   {
       // Casts its argument, so anything other than a MathRenderContext throws ClassCastException.
       copyInto((MathRenderContext) target);
   }
}
