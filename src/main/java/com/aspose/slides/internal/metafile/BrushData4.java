/*
 * Holds a brush's data flags, wrap mode and optional image transform, with value equality, a hash
 * that agrees with that equality, a readable string and a byte size. Equality and hashing cover
 * all three fields. The transform is compared through ObjectExt.equals, so two null transforms
 * match. getSize adds the transform's own size to a fixed 8.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.enums.BrushDataFlagsEnum;
import com.aspose.slides.internal.enums.WrapModeEnum;
import com.aspose.slides.internal.runtime.Operators;
import com.aspose.slides.ms.System.ObjectExt;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.ToStringExtensions;

public final class BrushData4 extends BrushAttributesBase {

  /**
   * Flag bits kept as a long; toString renders them through BrushDataFlagsEnum rather than as a
   * raw number.
   */
  private long brushDataFlags;
  public final long getBrushDataFlags() {
    return brushDataFlags;
  }

  public final void setBrushDataFlags(long value) {
    brushDataFlags = value;
  }


  private long wrapMode;
  public final long getWrapMode() {
    return wrapMode;
  }

  public final void setWrapMode(long value) {
    wrapMode = value;
  }


  private ImageTransform optionalData;
  public final ImageTransform getOptionalData() {
    return optionalData;
  }

  public final void setOptionalData(ImageTransform value) {
    optionalData = value;
  }



  @Override
  public String toString()
  {
      return StringExtensions.format("BrushDataFlags: {0}, WrapMode: {1}, OptionalData: [{2}]", ToStringExtensions.toEnumString(BrushDataFlagsEnum.class, brushDataFlags), ToStringExtensions.toEnumString(WrapModeEnum.class, wrapMode), optionalData);
  }

  private boolean equalsData(BrushData4 obj)
  {
      return brushDataFlags == obj.brushDataFlags && wrapMode == obj.wrapMode && ObjectExt.equals(optionalData, obj.optionalData);
  }

  @Override
  public boolean equals(Object obj)
  {
      if (ObjectExt.referenceEquals(null, obj))
          return false;
      if (ObjectExt.referenceEquals(this, obj))
          return true;
      // The && stops at a failed type check, so the conditional cast only runs on a BrushData4 and
      // never passes null to equalsData.
      return Operators.is(obj,BrushData4.class) && equalsData((BrushData4) ((obj instanceof BrushData4) ? obj : null));
  }

  @Override
  public int hashCode()
  {
      {
          // Both long fields are narrowed to int before mixing. Each step multiplies by 397 and
          // XORs the next value. A null transform adds 0, which matches equals treating two nulls
          // as equal.
          return ((int)brushDataFlags * 397 ^ (int)wrapMode) * 397 ^ ((optionalData != null) ? optionalData.hashCode() : 0);
      }
  }

  @Override
  public int getSize()
  {
      // Fixed 8 plus the transform's size, so optionalData must be set before this is called.
      return 8 + optionalData.getSize();
  }

}
