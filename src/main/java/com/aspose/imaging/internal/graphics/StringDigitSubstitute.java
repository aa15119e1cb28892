/*
 * Codes 0 to 3 for digit substitution, registered by name; StringFormat2.setDigitSubstitution
 * stores the chosen code without checking its range.
 */
package com.aspose.imaging.internal.graphics;

public final class StringDigitSubstitute extends com.aspose.imaging.system.Enum {

    public static final int User = 0;
    public static final int None = 1;
    public static final int National = 2;
    public static final int Traditional = 3;
    static {
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(StringDigitSubstitute.class, Integer.class) {
			{
				addConstant("User", 0);
				addConstant("None", 1);
				addConstant("National", 2);
				addConstant("Traditional", 3);
	       } 
	   } 
	);
	}
}
