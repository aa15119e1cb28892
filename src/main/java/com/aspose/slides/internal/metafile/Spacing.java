/*
 * Value object for before and after integer spacing, with exact-type equality, a matching hash and
 * a constant size of 8.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.ms.System.ObjectExt;

public class Spacing extends DataBase {

  private int before;
  public final int getBefore() {
    return before;
  }

  public final void setBefore(int value) {
    before = value;
  }


  private int after;
  public final int getAfter() {
    return after;
  }

  public final void setAfter(int value) {
    after = value;
  }



  protected final boolean equalsData(Spacing obj)
  {
      return getBefore() == obj.getBefore() && getAfter() == obj.getAfter();
  }

  @Override
  public boolean equals(Object obj)
  {
      if (ObjectExt.referenceEquals(null, obj))
          return false;
      if (ObjectExt.referenceEquals(this, obj))
          return true;
      // An exact runtime-type match keeps a subclass from equalling a plain Spacing and keeps
      // equals symmetric.
      if (ObjectExt.getType(obj) != ObjectExt.getType(this))
          return false;
      return equalsData((Spacing) obj);
  }

  @Override
  public int hashCode()
  {
      {
          // Evaluates as (before * 397) ^ after. For example, before 1 and after 2 gives 397 ^ 2 =
          // 399.
          return getBefore() * 397 ^ getAfter();
      }
  }

  @Override
  public int getSize()
  {
      return 8;
  }

}
