/*
 * A mutable value of three shorts with field-by-field copying, cloning and equality, plus Clone
 * and CloneTo methods inherited from CloneableValue.
 */
package com.aspose.slides.internal.drawing5;

import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;

public class ShortTriple extends CloneableValue {
   /**
    * Declaration order (second, first, third) differs from constructor parameter order, but every
    * method assigns by name, so the order has no effect.
    */
   public short second;
   public short first;
   public short third;

   public ShortTriple() {
      this.second = 0;
      this.first = 0;
      this.third = 0;
   }

   public ShortTriple(short first, short second, short third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }

   /**
    * Casting keeps only the low 16 bits; for example, 70000 becomes 4464.
    */
   public ShortTriple(int first, int second, int third) {
      this((short) first, (short) second, (short) third);
   }

   /**
    * startIndex counts triples, not shorts: index 2 reads shorts[6], shorts[7] and shorts[8].
    */
   public static ShortTriple fromShortArray(short[] shorts, int startIndex) {
      int shortOffset = startIndex * 3;
      return new ShortTriple(shorts[shortOffset], shorts[shortOffset + 1], shorts[shortOffset + 2]);
   }

   public void copyTo(ShortTriple other) {
      other.second = this.second;
      other.first = this.first;
      other.third = this.third;
   }

   public ShortTriple copy() {
      ShortTriple other = new ShortTriple();
      this.copyTo(other);
      return other;
   }

   @Override
   public Object clone() {
      return this.copy();
   }

   private boolean fieldsEqual(ShortTriple other) {
      return other.second == this.second && other.first == this.first && other.third == this.third;
   }

   @Override
   public boolean equals(Object obj) {
      if (ObjectHelper.referenceEquals((Object) null, obj)) {
         return false;
      } else if (ObjectHelper.referenceEquals(this, obj)) {
         return true;
      } else {
         if (!(obj instanceof ShortTriple)) {
            return false;
         } else {
            return this.fieldsEqual((ShortTriple) obj);
         }
      }
   }

   @Override
   public Object Clone() {
      return this.copy();
   }

   @Override
   public void CloneTo(Object other) {
      this.copyTo(((ShortTriple) other));
   }
}
