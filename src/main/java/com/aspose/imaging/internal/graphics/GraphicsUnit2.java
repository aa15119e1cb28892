/*
 * Defines integer codes for measurement units. The static block registers each name with its value
 * in the shared Enum registry, so the codes can be looked up or printed by name, and the
 * registered pairs must match the fields.
 */
package com.aspose.imaging.internal.graphics;

public final class GraphicsUnit2 extends com.aspose.imaging.system.Enum {
     public static final int Display = 1;
     public static final int Document = 5;
     public static final int Em = 32;
     public static final int Inch = 4;
     public static final int Millimeter = 6;
     public static final int Pixel = 2;
     public static final int Point = 3; 
     public static final int World = 0; 
            
     static {
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(GraphicsUnit2.class, Integer.class) {
			{
				addConstant("Display", 1);
				addConstant("Document", 5);
				addConstant("Em", 32);
				addConstant("Inch", 4);
				addConstant("Millimeter", 6);
				addConstant("Pixel", 2);
				addConstant("Point", 3);
				addConstant("World", 0);
	      } 
	  } 
	);
	}
}
