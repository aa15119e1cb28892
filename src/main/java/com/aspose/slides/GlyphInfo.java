package com.aspose.slides;

import com.aspose.slides.internal.events2.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;

/**
 * Mutable three-float value; copy and clone duplicate all three fields.
 */
class GlyphInfo extends CloneableValue
{
   @Override
   public Object clone()
   {
       return copy();
   }

    /**
     * Uses float ==, so a NaN component makes a value unequal even to its own copy, while 0.0f
     * equals -0.0f.
     */
    private boolean equalsVector(final GlyphInfo other)
    {
        return other.x == x && other.y == y && other.z == z;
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

       if (!(obj instanceof GlyphInfo))
       {
           return false;
       }

       return equalsVector((GlyphInfo) obj);
   }

    public float x;
    public float y;
    public float z;

    public GlyphInfo()
    {
    }

    public void copyInto(final GlyphInfo target)
    {
       target.x = x;
       target.y = y;
       target.z = z;
    }

    public GlyphInfo copy()
    {
       GlyphInfo result = new GlyphInfo();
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
       // A target that is not a GlyphInfo throws ClassCastException.
       copyInto((GlyphInfo) target);
   }
}
