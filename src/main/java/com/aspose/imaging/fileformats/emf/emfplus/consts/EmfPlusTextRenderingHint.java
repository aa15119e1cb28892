/*
 * Defines six byte constants, 0 to 5, for text rendering hints, and registers a nested SimpleEnum
 * table with the Enum base when the class is first initialized, pairing each constant's name with
 * its value.
 */
package com.aspose.imaging.fileformats.emf.emfplus.consts;

public final class EmfPlusTextRenderingHint extends com.aspose.imaging.system.Enum
{
 public static final byte TextRenderingHintSystemDefault = 0;
 public static final byte TextRenderingHintSingleBitPerPixelGridFit = 1;
 public static final byte TextRenderingHintSingleBitPerPixel = 2;
 public static final byte TextRenderingHintAntialiasGridFit = 3;
 public static final byte TextRenderingHintAntialias = 4;
 public static final byte TextRenderingHintClearTypeGridFit = 5;
 static
 {
  com.aspose.imaging.system.Enum.register(new TextRenderingHintValues());
 }
 private EmfPlusTextRenderingHint()
 {
 }

 private static final class TextRenderingHintValues extends com.aspose.imaging.system.Enum.SimpleEnum
 {
  TextRenderingHintValues()
  {
   // Byte.class matches the byte type of the fields; the int literals 0 to 5 passed below all fit
   // in that range, as any new value would need to.
   super(EmfPlusTextRenderingHint.class, Byte.class);
   addConstant("TextRenderingHintSystemDefault", 0);
   addConstant("TextRenderingHintSingleBitPerPixelGridFit", 1);
   addConstant("TextRenderingHintSingleBitPerPixel", 2);
   addConstant("TextRenderingHintAntialiasGridFit", 3);
   addConstant("TextRenderingHintAntialias", 4);
   addConstant("TextRenderingHintClearTypeGridFit", 5);
  }
 }
 
}
