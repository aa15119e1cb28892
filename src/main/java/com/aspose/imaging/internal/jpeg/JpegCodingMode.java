/*
 * Defines three integer constants for JPEG stream coding modes and registers them by display name
 * with the shared Enum registry in a static initializer.
 */
package com.aspose.imaging.internal.jpeg;

/**
 * JPEG stream coding modes.
 */
public final class JpegCodingMode extends com.aspose.imaging.system.Enum {

   private JpegCodingMode() {}

   static {
       com.aspose.imaging.system.Enum.register(new ModeRegistrar());
   }

   public static final int interchange = 0;
   public static final int abbreviatedImage = 1;
   public static final int abbreviatedTables = 2;
   /**
    * Pairs each constant with the name the Enum registry reports for it.
    */
   private static final class ModeRegistrar extends SimpleEnum {
       ModeRegistrar() {
           super(JpegCodingMode.class, Integer.class);
           addConstant("Interchange", interchange);
           addConstant("AbbreviatedImage", abbreviatedImage);
           addConstant("AbbreviatedTables", abbreviatedTables);
       }
   }
}
