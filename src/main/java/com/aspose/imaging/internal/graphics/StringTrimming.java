/*
 * Codes 0 to 5 for how text is cut when it overflows, registered by name.
 * StringFormat2.setTrimming accepts exactly this range and starts new formats at 1, Character; the
 * generic typographic format uses 0, None.
 */
package com.aspose.imaging.internal.graphics;

public final class StringTrimming extends com.aspose.imaging.system.Enum {

    public static final int None = 0;
    public static final int Character = 1;
    public static final int Word = 2;
    public static final int EllipsisCharacter = 3;
    public static final int EllipsisWord = 4;
    public static final int EllipsisPath = 5;
    static {
  		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(StringTrimming.class, Integer.class) {
  			{
  				addConstant("None", 0);
  				addConstant("Character", 1);
  				addConstant("Word", 2);
  				addConstant("EllipsisCharacter", 3);
  				addConstant("EllipsisWord", 4);
  				addConstant("EllipsisPath", 5);
  	       } 
  	   } 
  	);
  	}
}
