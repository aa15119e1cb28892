/*
 * Defines four int digit-substitution constants, 0 through 3 written in hex, and, when the class
 * is first initialized, registers a nested SimpleEnum table that pairs each constant's name with
 * its value.
 */
package com.aspose.imaging.fileformats.emf.emfplus.consts;

public final class EmfPlusStringDigitSubstitution extends com.aspose.imaging.system.Enum
{
 public static final int StringDigitSubstitutionUser = 0x00000000;
 public static final int StringDigitSubstitutionNone = 0x00000001;
 public static final int StringDigitSubstitutionNational = 0x00000002;
 public static final int StringDigitSubstitutionTraditional = 0x00000003;
 static
 {
  com.aspose.imaging.system.Enum.register(new StringDigitSubstitutionValues());
 }
 private EmfPlusStringDigitSubstitution()
 {
 }

 private static final class StringDigitSubstitutionValues extends com.aspose.imaging.system.Enum.SimpleEnum
 {
  StringDigitSubstitutionValues()
  {
   super(EmfPlusStringDigitSubstitution.class, Integer.class);
   // These hex literals repeat the field values one for one, so a value changed in a field must be
   // changed here as well to keep both in step.
   addConstant("StringDigitSubstitutionUser", 0x00000000);
   addConstant("StringDigitSubstitutionNone", 0x00000001);
   addConstant("StringDigitSubstitutionNational", 0x00000002);
   addConstant("StringDigitSubstitutionTraditional", 0x00000003);
  }
 }
 
}
