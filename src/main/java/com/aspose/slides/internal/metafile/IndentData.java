/*
 * Value object for left, right and first-line integer indents. It has exact-type equality, a hash
 * built from the same three values in the same order, and a constant size of 12 that does not
 * depend on the values.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.ms.System.ObjectExt;

public class IndentData extends DataBase {

  private int leftIndent;
  public final int getLeftIndent() {
    return leftIndent;
  }

  public final void setLeftIndent(int value) {
    leftIndent = value;
  }


  private int rightIndent;
  public final int getRightIndent() {
    return rightIndent;
  }

  public final void setRightIndent(int value) {
    rightIndent = value;
  }


  private int firstLineIndent;
  public final int getFirstLineIndent() {
    return firstLineIndent;
  }

  public final void setFirstLineIndent(int value) {
    firstLineIndent = value;
  }



  protected final boolean equalsData(IndentData obj)
  {
      return getLeftIndent() == obj.getLeftIndent() && getRightIndent() == obj.getRightIndent() && getFirstLineIndent() == obj.getFirstLineIndent();
  }

  @Override
  public boolean equals(Object obj)
  {
      if (ObjectExt.referenceEquals(null, obj))
          return false;
      if (ObjectExt.referenceEquals(this, obj))
          return true;
      // Requires the exact same runtime type, so a subclass instance never equals a plain
      // IndentData even with equal indents, and equals stays symmetric.
      if (ObjectExt.getType(obj) != ObjectExt.getType(this))
          return false;
      return equalsData((IndentData) obj);
  }

  @Override
  public int hashCode()
  {
      {
          // Folds the fields in order, each step multiplying by 397 and XORing the next. For
          // indents 1, 2, 3: 1*397 = 397, 397^2 = 399, 399*397 = 158403, 158403^3 = 158400.
          int result = getLeftIndent();
          result = (result * 397) ^ getRightIndent();
          result = (result * 397) ^ getFirstLineIndent();
          return result;
      }
  }

  @Override
  public int getSize()
  {
      return 12;
  }
}
