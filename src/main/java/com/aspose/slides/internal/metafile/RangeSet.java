/*
 * Holds a declared count and an array of PointF2 ranges, with value equality, a hash and a byte
 * size. The count is kept apart from the array, and getSize reads only the count, never the array.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.internal.runtime.Operators;
import com.aspose.slides.ms.System.ArrayExt;
import com.aspose.slides.ms.System.ObjectExt;

public final class RangeSet extends RangeBase {

  private int count;
  public final int getCount() {
      return count;
  }

  public final void setCount(int value) {
      count = value;
  }


  private PointF2[] ranges;
  public final PointF2[] getRanges() {
      return ranges;
  }

  public final void setRanges(PointF2[] value) {
      ranges = value;
  }



  private boolean equalsData(RangeSet obj)
  {
      // The arrays are compared element by element through DrawingHelper.equalsObjects, not by
      // reference, and the counts must also match.
      return count == obj.count && DrawingHelper.equalsObjects(ranges, obj.ranges);
  }

  @Override
  public boolean equals(Object obj)
  {
      if (ObjectExt.referenceEquals(null, obj))
          return false;
      if (ObjectExt.referenceEquals(this, obj))
          return true;
      return Operators.is(obj, RangeSet.class) && equalsData((RangeSet) ((obj instanceof RangeSet) ? obj : null));
  }

  @Override
  public int hashCode()
  {
      {
          // The array is wrapped through ArrayExt before hashing, and null ranges add 0.
          return count * 397 ^ ((ranges != null) ? ArrayExt.wrap(ranges).hashCode() : 0);
      }
  }

  @Override
  public int getSize()
  {
      // 4 plus 8 per range as given by count. For example, count 3 gives 4 + 24 = 28.
      return 4 + count * 8;
  }

}
