/*
 * Declares three int alignment constants, 0 to 2, and registers a SimpleEnum table naming each one
 * when the class is first initialized.
 */
package com.aspose.imaging.fileformats.emf.emfplus.consts;

public final class EmfPlusStringAlignment extends com.aspose.imaging.system.Enum
{
 public static final int StringAlignmentNear = 0;
 public static final int StringAlignmentCenter = 1;
 public static final int StringAlignmentFar = 2;
 static
 {
  com.aspose.imaging.system.Enum.register(new StringAlignmentValues());
 }
 private EmfPlusStringAlignment()
 {
 }

 private static final class StringAlignmentValues extends com.aspose.imaging.system.Enum.SimpleEnum
 {
  StringAlignmentValues()
  {
   // Integer.class states the table's value type and agrees with the int type of the public fields
   // above.
   super(EmfPlusStringAlignment.class, Integer.class);
   addConstant("StringAlignmentNear", 0);
   addConstant("StringAlignmentCenter", 1);
   addConstant("StringAlignmentFar", 2);
  }
 }
}
