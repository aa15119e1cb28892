/*
 * Bit flags for text layout options, registered as a flagged enum so that values combine by
 * bitwise OR and print as sets of names. Each constant is a distinct power of two, so any
 * combination can be split back into its parts.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.conversion.TypeAttribute;

@TypeAttribute
public final class StringFormatFlags extends com.aspose.imaging.system.Enum {

  public static final int DirectionRightToLeft = 1;
  public static final int DirectionVertical = 2;
  public static final int DisplayFormatControl = 32;
  public static final int FitBlackBox = 4;
  public static final int LineLimit = 8192;
  public static final int MeasureTrailingSpaces = 2048;
  public static final int NoClip = 16384;
  public static final int NoFontFallback = 1024;
  public static final int NoWrap = 4096;
  static {
		// StringFormat2.createGenericTypographic uses 24580, which is LineLimit, NoClip and
		// FitBlackBox combined.
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.FlaggedEnum(StringFormatFlags.class, Integer.class) {
			{
				addConstant("DirectionRightToLeft", 1);
				addConstant("DirectionVertical", 2);
				addConstant("DisplayFormatControl", 32);
				addConstant("FitBlackBox", 4);
				addConstant("LineLimit", 8192);
				addConstant("MeasureTrailingSpaces", 2048);
				addConstant("NoClip", 16384);
				addConstant("NoFontFallback", 1024);
				addConstant("NoWrap", 4096);
	       } 
	   } 
	);
	}
}
