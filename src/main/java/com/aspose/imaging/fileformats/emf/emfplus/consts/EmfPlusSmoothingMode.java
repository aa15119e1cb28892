/*
 * Defines six byte constants, numbered 0 to 5 for smoothing modes, and registers a nested
 * SimpleEnum table with the shared Enum base when the class is first initialized.
 */
package com.aspose.imaging.fileformats.emf.emfplus.consts;

public final class EmfPlusSmoothingMode extends com.aspose.imaging.system.Enum
{
 public static final byte SmoothingModeDefault = 0;
 public static final byte SmoothingModeHighSpeed = 1;
 public static final byte SmoothingModeHighQuality = 2;
 public static final byte SmoothingModeNone = 3;
 public static final byte SmoothingModeAntiAlias8x4 = 4;
 public static final byte SmoothingModeAntiAlias8x8 = 5;
 /**
  * The table built here repeats every public field by name and value, so a field added or changed
  * above must be changed in the constructor too, or the two will disagree.
  */
 static
 {
  com.aspose.imaging.system.Enum.register(new SmoothingModeValues());
 }
 /**
  * The private constructor leaves no way to make an instance; callers use only the static
  * constants.
  */
 private EmfPlusSmoothingMode()
 {
 }

 private static final class SmoothingModeValues extends com.aspose.imaging.system.Enum.SimpleEnum
 {
  SmoothingModeValues()
  {
   super(EmfPlusSmoothingMode.class, Byte.class);
   addConstant("SmoothingModeDefault", 0);
   addConstant("SmoothingModeHighSpeed", 1);
   addConstant("SmoothingModeHighQuality", 2);
   addConstant("SmoothingModeNone", 3);
   addConstant("SmoothingModeAntiAlias8x4", 4);
   addConstant("SmoothingModeAntiAlias8x8", 5);
  }
 }
 
}
