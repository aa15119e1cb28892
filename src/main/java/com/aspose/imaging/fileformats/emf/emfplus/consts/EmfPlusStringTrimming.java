/*
 * Declares six int trimming constants, 0 to 5, and, on class initialization, registers a nested
 * SimpleEnum table that lists each constant's name with the same value.
 */
package com.aspose.imaging.fileformats.emf.emfplus.consts;

public final class EmfPlusStringTrimming extends com.aspose.imaging.system.Enum
{
 public static final int StringTrimmingNone = 0;
 public static final int StringTrimmingCharacter = 1;
 public static final int StringTrimmingWord = 2;
 public static final int StringTrimmingEllipsisCharacter = 3;
 public static final int StringTrimmingEllipsisWord = 4;
 public static final int StringTrimmingEllipsisPath = 5;
 static
 {
  com.aspose.imaging.system.Enum.register(new StringTrimmingValues());
 }
 /**
  * The private constructor blocks instances; the class is used only through its static fields and
  * the registered table.
  */
 private EmfPlusStringTrimming()
 {
 }

 private static final class StringTrimmingValues extends com.aspose.imaging.system.Enum.SimpleEnum
 {
  StringTrimmingValues()
  {
   super(EmfPlusStringTrimming.class, Integer.class);
   // Each name string matches its field name exactly, and each value matches that field, so the
   // two lists must be edited together.
   addConstant("StringTrimmingNone", 0);
   addConstant("StringTrimmingCharacter", 1);
   addConstant("StringTrimmingWord", 2);
   addConstant("StringTrimmingEllipsisCharacter", 3);
   addConstant("StringTrimmingEllipsisWord", 4);
   addConstant("StringTrimmingEllipsisPath", 5);
  }
 }
 
}
