/*
 * Holds character ranges and tab-stop positions, with element-wise equality, a hash, a byte size
 * summed from the contents and a string listing both arrays. Either array may be null, and each
 * method treats a null array as empty or 0 instead of failing. TextFormatSettings reads both
 * arrays when it builds a string format, and adds this size to its own.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.ArrayExt;
import com.aspose.slides.ms.System.FloatExtensions;
import com.aspose.slides.ms.System.ObjectExt;
import com.aspose.slides.ms.System.StringExtensions;

public class TabRangeData extends ComponentBase {

  private Range[] charRanges;
  public final Range[] getCharRanges() {
      return charRanges;
  }

  public final void setCharRanges(Range[] value) {
      charRanges = value;
  }


  private float[] tabStops;
  public final float[] getTabStops() {
      return tabStops;
  }

  public final void setTabStops(float[] value) {
      tabStops = value;
  }



  protected final boolean equalsData(TabRangeData obj)
  {
      // Both arrays must match. Ranges are compared as objects, and tab stops through a
      // float-specific helper instead of ==.
      return DrawingHelper.equalsObjects(charRanges, obj.charRanges) && DrawingHelper.equalsFloats(tabStops, obj.tabStops);
  }

  @Override
  public boolean equals(Object obj)
  {
      if (ObjectExt.referenceEquals(null, obj))
          return false;
      if (ObjectExt.referenceEquals(this, obj))
          return true;
      if (ObjectExt.getType(obj) != ObjectExt.getType(this))
          return false;
      return equalsData((TabRangeData) obj);
  }

  @Override
  public int hashCode()
  {
      {
          // Null arrays add 0. The range hash is scaled by 397 before being XORed with the
          // tab-stop hash.
          return ((charRanges != null) ? ArrayExt.wrap(charRanges).hashCode() : 0) * 397 ^((tabStops != null) ? ArrayExt.wrap(tabStops).hashCode() : 0);
      }
  }

  @Override
  public int getSize()
  {
      // 4 bytes per tab stop plus each range's own size. For example, 3 stops and no ranges gives
      // 12, and two null arrays give 0.
      int size = 0;
      if (tabStops != null)
          size = size + tabStops.length * 4;
      if (getCharRanges() != null)
          for (Range range : getCharRanges())
              size = size + range.getSize();

      return size;
  }

  @Override
  public String toString()
  {
      // Each array is gathered into its own accumulator, and every item goes through withSeparator
      // with a comma.
      StringAccumulator tabStopBuilder = new StringAccumulator();
      if (getTabStops() != null)
          for (float stop : getTabStops())
          {
              tabStopBuilder.append(StringExtensions.withSeparator(FloatExtensions.toString(stop), ","));
          }

      StringAccumulator charRangeBuilder = new StringAccumulator();
      if (charRanges != null)
          for (Range range : charRanges)
          {
              charRangeBuilder.append(StringExtensions.withSeparator(range.toString(), ","));
          }

      // Ranges are printed first even though tab stops are gathered first. A null array leaves its
      // accumulator empty.
      return StringExtensions.format("CharRange: [{0}], TabStops: [{1}]", charRangeBuilder, tabStopBuilder);
  }

}
