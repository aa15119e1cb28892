/*
 * Declares seven int unit-type constants, 0 through 6 written in hex, and, on first class
 * initialization, registers a nested SimpleEnum table that gives each constant's name and value.
 */
package com.aspose.imaging.fileformats.emf.emfplus.consts;

public final class EmfPlusUnitType extends com.aspose.imaging.system.Enum
{
 /**
  * The values run without gaps from 0 to 6, and the table in the constructor repeats each one, so
  * both places must stay in step.
  */
 public static final int UnitTypeWorld = 0x00000000;
 public static final int UnitTypeDisplay = 0x00000001;
 public static final int UnitTypePixel = 0x00000002;
 public static final int UnitTypePoint = 0x00000003;
 public static final int UnitTypeInch = 0x00000004;
 public static final int UnitTypeDocument = 0x00000005;
 public static final int UnitTypeMillimeter = 0x00000006;
 static
 {
  com.aspose.imaging.system.Enum.register(new UnitTypeValues());
 }
 private EmfPlusUnitType()
 {
 }

 private static final class UnitTypeValues extends com.aspose.imaging.system.Enum.SimpleEnum
 {
  UnitTypeValues()
  {
   // Integer.class is the value type of the table and agrees with the int fields.
   super(EmfPlusUnitType.class, Integer.class);
   addConstant("UnitTypeWorld", 0x00000000);
   addConstant("UnitTypeDisplay", 0x00000001);
   addConstant("UnitTypePixel", 0x00000002);
   addConstant("UnitTypePoint", 0x00000003);
   addConstant("UnitTypeInch", 0x00000004);
   addConstant("UnitTypeDocument", 0x00000005);
   addConstant("UnitTypeMillimeter", 0x00000006);
  }
 }
 
}
